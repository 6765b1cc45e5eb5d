/*
 * Shows the server's list of finished lessons and decides, when one is tapped, whether its
 * recording can be opened in ReviewLessonActivity. onCreateView builds the list and subscribes to
 * RxBus for ReviewPlayBean events, which mark a lesson as fully downloaded in ReviewLessonTable.
 * It also starts NetworkStateService and registers a receiver for the network-state broadcast. The
 * list is loaded the first time setUserVisibleHint reports the fragment visible, then again on
 * each later onStart and on each pull-to-refresh. A tap passes checks on local files, server
 * state, network type and free storage, then a write-storage permission request, before the
 * activity starts; onDestroy releases the subscription, receiver and service.
 */
package com.zenvevio.course.am.reviewlesson;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.activeandroid.query.Update;
import com.liulishuo.filedownloader.FileDownloader;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.ReviewLessonTable;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.zenvevio.course.am.reviewlesson.bean.UnConnectBean;
import com.zenvevio.course.am.reviewlesson.holder.CourseReviewHolder;
import com.zenvevio.lib.common.customview.CustomTaost;
import com.zenvevio.lib.common.dialog.CommonDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.service.NetworkStateService;
import com.zenvevio.lib.core.application.CoreApplication;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.FileSizeUtil;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.ToastUtils;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.lesson.ReviewListBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListLessonBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The fragment is its own refresh listener, so a pull-to-refresh gesture on the list calls
 * onRefresh and reloads from the server.
 */
public class CourseReviewFragment extends BaseButterKnifeFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CourseReviewFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initRecyclerView while reviewlessonList is still unassigned; rows only arrive later
     * through addAll in getData.
     */
    private EfficientRecyclerAdapter<ReviewListBean> madapter;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private Context mcontext;
    private Subscription subscription;
    private UserTable user = null;
    private Intent intent2;

    /**
     * Assigned only when an RxBus event inserts a new row; startActivity reads its percent, or
     * sends "0" while it is unset.
     */
    ReviewLessonTable table;
    private NetStateReceiver receiver;
    /**
     * Holds the last networkStatus value received by NetStateReceiver.
     */
    private int recordState = 0;
    /**
     * 2 while the last known state was Wi-Fi, otherwise 0; NetStateReceiver uses it to detect the
     * moment Wi-Fi is lost.
     */
    private int tempState = 0;
    private List<ReviewListBean> reviewlessonList;

    /**
     * Request code passed to the parent fragment's requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private int CODE_FOR_WRITE_PERMISSION = 0;
    /**
     * Static holder for the last tapped row, so the permission callback can still open it; being
     * static, it is shared by every instance of this fragment.
     */
    private static Object objectTemp;
    /**
     * True until the first visible hint; after that, onStart takes over the reloads.
     */
    private boolean isfirstload = true;
    private boolean istoconnected = false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.courses_review, null);
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superrecycler_view);
        mcontext = getActivity();
        // mcontext must be set first, because getLayoutManager builds the LinearLayoutManager from
        // it.
        initRecyclerView();
        DealData();
        intent2 = new Intent(getActivity(), NetworkStateService.class);
        getActivity().startService(intent2);
        // Seeds tempState so that a first non-Wi-Fi broadcast counts as a loss of Wi-Fi.
        if (NetworkUtils.isWifiConnected(mcontext)) {
            tempState = 2;
        }
        // A receiver left from an earlier view creation is unregistered first, so two are never
        // registered at once.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.text.android.network.state");
        getActivity().registerReceiver(receiver, filter);

        return view;

    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,R.color.colorAccent,
                R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        madapter = new EfficientRecyclerAdapter<>(R.layout.courses_review_head, CourseReviewHolder.class,reviewlessonList);
        madapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<ReviewListBean>() {
            @Override
            public void onItemClick(EfficientAdapter<ReviewListBean> adapter, View view, final ReviewListBean object, int position) {
                com.zenvevio.lib.core.log.Log.d("开始", "" + object);
                objectTemp = object;
                // If the lesson folder does not hold its three files, the server must report
                // clientState "3"; any other value shows a reminder dialog and stops. The ""
                // concatenation lets the comparison work whatever type getClientState returns.
                if (!isExistsFile(object.getUid())) {
                    if (!"3".equals(object.getClientState() + "")) {
                        CommonDialogStyle style = new CommonDialogStyle("录像正在合成，休息一会再来看吧。", "好的", "", false,
                                R.color.textBlack_95, R.color.redBackground, R.color.textBlack_95, 0, "提醒", true, 0);
                        CommonDialog dialog2 = new CommonDialog(mcontext, style, new CommonDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void rightBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                            }
                        });
                        dialog2.show();
                        return;
                    }
                    // On mobile data without Wi-Fi, a confirm dialog appears: the left button runs
                    // the same storage check used on Wi-Fi, and the right button only closes the
                    // dialog.
                    if (!NetworkUtils.isWifiConnected(mcontext) && NetworkUtils.isNetworkConnected(mcontext)) {
                        CommonDialogStyle style = new CommonDialogStyle("建议使用Wi-Fi网络",
                                "继续", "取消", true, R.color.textBlack_95, R.color.redBackground, R.color.textBlack_95,
                                0, "您当前未使用网络，继续可能产生移动流量", true, 0);
                        CommonDialog dialog = new CommonDialog(mcontext, style, new CommonDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                                // 100 * 1024 * 1024 = 104,857,600 bytes, so more than 100 MiB of
                                // free external storage is required.
                                if (FileSizeUtil.externalMemoryAvailable() && FileSizeUtil.getAvailableExternalMemorySize() > 100 * 1024 * 1024) {
                                    checkPermission(object);
                                } else {
                                    (new CustomTaost(getActivity(), "内存不足。请检查手机内存！")).show();
                                }
                            }

                            @Override
                            public void rightBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                        // Both analytics SDKs record the "notWifi" event each time the mobile-data
                        // dialog is shown.
                        MobclickAgent.onEvent(getActivity(), "notWifi");
                        TCAgent.onEvent(getActivity(), "notWifi");
                    } else if (NetworkUtils.isWifiConnected(mcontext)) {
                        if (FileSizeUtil.externalMemoryAvailable() && FileSizeUtil.getAvailableExternalMemorySize() > 100 * 1024 * 1024) {
                            checkPermission(object);
                        } else {
                            (new CustomTaost(getActivity(), "内存不足。请检查手机内存！")).show();
                        }
                        // On Wi-Fi, every FileDownloader task is paused after the check, whether
                        // or not the activity was started.
                        FileDownloader.getImpl().pauseAll();
                    } else {
                        (new CustomTaost(getActivity(), "当前网络已断开连接，请检查网络是否可用")).show();
                        return;
                    }
                } else {
                    checkPermission(object);
                }
            }
        });
        mSuperRecyclerView.setAdapter(madapter);
    }

    /**
     * Overloads Fragment.startActivity(Intent); the call at the end resolves to the Intent
     * version, not to this method.
     */
    public void startActivity(ReviewListBean object) {
        Intent intent = new Intent(getActivity(), ReviewLessonActivity.class);
        if (table != null) {
            intent.putExtra("filepercent", table.percent + "");
        } else {
            intent.putExtra("filepercent", "0");
        }
        intent.putExtra("lessonUId", object.getUid());
        intent.putExtra("startTime", dealTime(object.getStartTime()));
        intent.putExtra("subject", object.getSubject());
        intent.putExtra("lessonType", object.getType());
        // teacherName is filled from the lesson's student name, or "" when there is no student.
        if (object.getStudent() != null)
            intent.putExtra("teacherName", object.getStudent().getName());
        else
            intent.putExtra("teacherName", "");
        startActivity(intent);
    }


    /**
     * Visitor mode sends empty credentials; otherwise a request goes out only when the stored user
     * has both a mobile and a password, and the password is decrypted with AES before sending.
     */
    private void getDataFromServer() {
        user = DbUtils.getUser();
        if (CoreApplication.isVisitorModel()) {
            getData("", "");
        } else if (user != null && user.mobile != null && user.password != null) {
            getData(user.mobile, AES.getDecryptStr(user.password));
        }
    }

    /**
     * onError and onNext both schedule hideRefresh, so the spinner stops whether the request
     * succeeds or fails.
     */
    private void getData(String mobile, String pasword) {
        NetworkWrapper.LessonEndList(mobile, pasword, mcontext, (new Subscriber<ReviewListLessonBean>() {
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            public void onError(Throwable e) {
                hideRefresh();
                com.zenvevio.lib.core.log.Log.d("Test", "" + e);
                ToastUtils.show(mcontext, "请求不到数据。请稍后在试");
            }

            public void onNext(ReviewListLessonBean reviewLesson) {
                com.zenvevio.lib.core.log.Log.d("Test", "onnext");
                hideRefresh();
                // Only code "0" with data replaces the list: the adapter is cleared, then refilled
                // with the new list, then CourseReviewHolder.setIconmap runs; other codes leave
                // the list unchanged.
                if ("0".equals(reviewLesson.getCode())) {
                    if (reviewLesson.getData() != null) {
                        madapter.clear();
                        madapter.notifyDataSetChanged();
                        reviewlessonList = reviewLesson.getData().getList();
                        madapter.addAll(reviewlessonList);
                        CourseReviewHolder.setIconmap();
                    }
                    return;
                }

            }
        }));
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mcontext);
    }


    public void onRefresh() {
        com.zenvevio.lib.core.log.Log.d("Test", "onrefresh");
        getDataFromServer();
    }

    /**
     * Formats epoch milliseconds with the device's default time zone; for example, 0 in a UTC zone
     * gives "1970年01月01日 00:00".
     */
    public String dealTime(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Long time1 = new Long(t);
        return sdf.format(new Date(time1));
    }

    /**
     * Any earlier bus subscription is dropped first, so repeated calls keep only one listener.
     */
    public void DealData() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ReviewPlayBean) {
                    if (o != null) {
                        // hasalready=true means the recording is complete: a missing row is
                        // inserted with percent "100%", state "完成" and the start time, and an
                        // existing row keyed by lessonUid gets percent and state overwritten
                        // through an ActiveAndroid Update.
                        if (((ReviewPlayBean) o).hasalready) {
                            com.zenvevio.lib.core.log.Log.d("test2", "加入数据库");
                            ReviewLessonTable reviewLessonTable = DbUtils.getReviewLesson(((ReviewPlayBean) o).lessonUid);
                            if (reviewLessonTable == null) {
                                table = new ReviewLessonTable();
                                table.lessonUid = ((ReviewPlayBean) o).lessonUid;
                                table.percent = "100%";
                                table.state = "完成";
                                table.starttime = ((ReviewPlayBean) o).filestarttime;
                                table.save();
                                com.zenvevio.lib.core.log.Log.d("test2", "加入成功");
                            } else {
                                if (new Update(ReviewLessonTable.class).set("percent = ?,state=?", "100%", "完成").where("lessonUid = ?", ((ReviewPlayBean) o).lessonUid) != null) {
                                    (new Update(ReviewLessonTable.class)).set("percent = ?,state=?", "100%", "完成").where("lessonUid = ?", ((ReviewPlayBean) o).lessonUid).execute();
                                    com.zenvevio.lib.core.log.Log.d("test2", "更新成功");

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing while detached. Without write-storage permission, it asks through the parent
     * fragment, and the tapped row waits in objectTemp for onRequestPermissionsResult.
     */
    public void checkPermission(ReviewListBean object) {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                getParentFragment().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
            } else {
                startActivity(object);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if( requestCode == (CODE_FOR_WRITE_PERMISSION)){
            // The activity starts only if the first result is granted and the first permission is
            // WRITE_EXTERNAL_STORAGE; any other outcome shows a toast while attached.
            if (grantResults.length > 0 && permissions.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startActivity((ReviewListBean) objectTemp);
            } else {
                if(getActivity()!=null){
                    ToastUtils.show(getContext(),"不好意思，没有打开存储权限，请检查");
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped before the first visible hint, so setUserVisibleHint performs the first load and
        // onStart performs every later one.
        if (!isfirstload) {
            getDataFromServer();
            Log.i(TAG, "setUserVisibleHint3333333");
        }
        Log.i(TAG, "setUserVisibleHint4444444");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every row is rebound each time the fragment resumes.
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases, in order, the bus subscription, then the receiver and the service started in
        // onCreateView, both only while an activity is still attached.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            getActivity().stopService(intent2);
        }
    }


    /**
     * Returns true only for a path that lists exactly three entries, at external storage +
     * "/sdcard/zenvevio/" + lessonUid. A folder with two files returns false, and a missing path
     * or a plain file returns false because File.list gives null for anything that is not a
     * directory.
     */
    public boolean isExistsFile(String lessonUid) {
        String filepathprex = Environment.getExternalStorageDirectory() + "/sdcard/zenvevio/" + lessonUid;
        File file = new File(filepathprex);
        if (!file.exists() || file.list() == null) {
            return false;
        } else if (file.list() != null && file.list().length == 3) {
            return true;
        } else
            return false;
    }

    /**
     * Stops the spinner 1000 ms later instead of at once; the null check runs inside the delayed
     * Runnable.
     */
    public void hideRefresh() {
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Logger.d( "mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                }
            }
        }, 1000);

    }

    /**
     * Only the first true hint loads data and clears isfirstload; later true hints and any false
     * hint only log.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.i(TAG, "setUserVisibleHint00000000");

            if (isfirstload) {
                isfirstload = false;
                getDataFromServer();
                Log.i(TAG, "setUserVisibleHint111111111");
            } else {
                Log.i(TAG, "setUserVisibleHint222222222");
            }
        } else {
            Log.i(TAG, "setUserVisibleHint33333333");
        }
        Log.i(TAG, "setUserVisibleHint" + isVisibleToUser + "/" + isfirstload);
        super.setUserVisibleHint(isVisibleToUser);

    }


    /**
     * Turns the service's networkStatus broadcasts into a single "Wi-Fi lost" reaction.
     */
    public class NetStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra is unboxed as Integer; 2 is the same Wi-Fi value that onCreateView seeds
            // into tempState.
            recordState = (Integer) intent.getSerializableExtra("networkStatus");
            if (recordState == 2) {
                tempState = recordState;
            } else {
                // Acts only on the change from 2 to any other value: it pauses all downloads and
                // posts an UnConnectBean with isConnected false on RxBus. Further non-2 broadcasts
                // do nothing, because tempState is already 0.
                if (tempState == 2) {
                    FileDownloader.getImpl().pauseAll();
                    UnConnectBean unbean = new UnConnectBean();
                    unbean.isConnected = false;
                    RxBus.getInstance().send(unbean);
                }
                tempState = 0;
            }
        }
    }

}

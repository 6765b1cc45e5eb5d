/*
 * Shows a paged list of recorded past lessons and lets the user filter it by subject, download
 * status, year-month and search keyword, then play a lesson, open its courseware or start its
 * download. Every filter change goes through loadReviewLesson and Operation, whose onNext merges
 * the page into reviewlessonList, rebuilds the subject options and filters rows by whether the
 * lesson's local configuration.txt exists before handing them to the adapter. Download progress
 * arrives on RxBus and is stored in ReviewLessonTable, while NetStateReceiver tracks Wi-Fi and
 * pauses all downloads when Wi-Fi is lost. The evaluation callbacks build answer rows for
 * OnJudgeDialog and submit them through the presenter. onDestroy undoes the receiver, service and
 * bus subscription set up in onCreate.
 */
package com.zenvevio.course.am.reviewlesson;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.liulishuo.filedownloader.FileDownloader;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.currentlesson.dialog.OnJudgeDialog;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.ReviewDownTable;
import com.zenvevio.course.am.db.ReviewLessonTable;
import com.zenvevio.course.am.db.UserTable;
import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.bean.UnConnectBean;
import com.zenvevio.course.am.reviewlesson.holder.CourseAdapter;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.zenvevio.course.am.reviewlesson.presenter.LessonReportPresenterImp;
import com.zenvevio.course.am.reviewlesson.view.ReviewLessonView;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.apad.dependence.constants.AppConstants;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.service.NetworkStateService;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListLessonBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseReviewActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, ReviewLessonView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.tv_series)
    TextView tvSeries;

    @BindView(R.id.rl_series)
    RelativeLayout rlSeries;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @BindView(R.id.rl_lesson_time)
    RelativeLayout rlLessonTime;

    @BindView(R.id.ly_category)
    LinearLayout lyCategory;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.mashangyuyue)
    Button mashangyuyue;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * Rows gathered from the server across pages: page 1 replaces the list and later pages are
     * appended. The status-filtered lists are built from it on each response.
     */
    private List<ReviewListBean> reviewlessonList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CourseAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Year-month picker built in initTimePicker. Picking a value sets year and month and reloads
     * page 1.
     */
    private TimePickerView pvTime;
    /**
     * Raw subject names from the latest successful response, copied into subjectList as popup
     * options.
     */
    private ArrayList<String> subList;
    /**
     * Page number that the next load-more request asks for. onNext sets it from the server's page
     * number and then adds one, so after page 1 is shown it holds 2.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last response. onMoreAsked stops requesting once pageIndex exceeds
     * it.
     */
    private int allPage = 1;
    /**
     * year, month, keypoint and subjectCheck start empty and are sent as they are with every list
     * request. They are set by the picker, the search screen and the subject popup.
     */
    private String year = "";
    private String month = "";
    private String keypoint = "";
    private String subjectCheck = "";
    /**
     * Holds 2 while the last known network state is Wi-Fi and 0 otherwise. The receiver uses a
     * change from 2 to anything else to pause downloads.
     */
    private int tempState = 0;
    /**
     * Intent that started NetworkStateService, kept so onDestroy stops the same service.
     */
    private Intent intent;
    private NetStateReceiver receiver;
    private List<ReviewListBean> historyList;
    private List<ReviewListBean> tempReviewList;
    private List<ReviewListBean> temphistoryList;
    private List<ReviewListBean> tempunDownList;
    private List<ReviewListBean> unDownList;
    /**
     * The search screen's result is acted on only when both this result code and REQUEST_CODE
     * match.
     */
    private final int RESULT_CODE = 101;
    private final int REQUEST_CODE = 1;
    private boolean isShowfrm = true;
    /**
     * Subject options built from server data, with their check flags used by ReviewPopWindow.
     */
    private ArrayList<SubjectBean> subjectList;
    /**
     * The three fixed download-status options. Their label text is what onNext compares against to
     * choose the filter.
     */
    private ArrayList<SubjectBean> subjectStateList;
    private ReviewPopWindow reviewPopWindow;
    /**
     * Footer state passed with each setDataList call. It becomes "0" while more pages remain and
     * "2" once the last page has been appended. Loading page 1 leaves it unchanged.
     */
    private String footValue = "";
    /**
     * Last networkStatus value received by NetStateReceiver.
     */
    private int recordState = 0;
    private ProgressDialog mProgressDialog;
    private LessonReportPresenterImp lessonReportPresenterImp;
    /**
     * Read when an evaluation is submitted. Submission goes ahead only when both this and
     * lessonType are non-empty.
     */
    private String lessonUid;
    /**
     * Non-null while an evaluation dialog exists. onDismissDialog clears it so that a later
     * showEvaluate can build a new dialog.
     */
    private OnJudgeDialog onJudgeDialog;
    private String lessonType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_course_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // The adapter and its permission callbacks are created here, before the first load at the
        // end of onCreate delivers data into them.
        initRecyclerView();
        initState();
        rlSubject.setOnClickListener(this);
        rlSeries.setOnClickListener(this);
        rlLessonTime.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        mashangyuyue.setOnClickListener(this);
        initTimePicker();
        lessonReportPresenterImp = new LessonReportPresenterImp(this, this);
        // Initial load: page 1 of 20 rows with all filters empty and the progress dialog shown.
        loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);
        netWorkState();
        initSubscription();
    }

    /**
     * Kept so onDestroy can unsubscribe from the bus.
     */
    private Subscription rxSubscription;

    /**
     * Listens on RxBus and ignores every event that is not a DownFileBean with a lessonUid. For a
     * lesson that already has a ReviewLessonTable row, the stored percent is updated only when
     * currentValue is non-empty. For a lesson with no row, a new row is saved with whatever
     * currentValue holds. Either write is followed by a full adapter refresh so the rows redraw
     * with the stored progress.
     */
    private void initSubscription() {
        rxSubscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof DownFileBean) {
                            if (event != null && !StringUtils.isEmpty(((DownFileBean) event).lessonUid)) {
                                ReviewLessonTable reviewLessonTable = DbUtils.getReviewLesson(((DownFileBean) event).lessonUid);
                                if (reviewLessonTable != null) {
                                    // The second operand only builds a query object. The row is
                                    // written by the execute call below, so an empty currentValue
                                    // leaves the stored percent untouched.
                                    if (!StringUtils.isEmpty(((DownFileBean) event).currentValue)
                                            && new Update(ReviewLessonTable.class)
                                            .set("percent = ?", ((DownFileBean) event).currentValue)
                                            .where("lessonUid = ?", ((DownFileBean) event).lessonUid) != null) {
                                        new Update(ReviewLessonTable.class)
                                                .set("percent = ?", ((DownFileBean) event).currentValue)
                                                .where("lessonUid = ?", ((DownFileBean) event).lessonUid)
                                                .execute();
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // No row exists yet, so one is inserted even when currentValue
                                    // is empty. Later events then take the update branch above.
                                    ReviewLessonTable reviewLessonTable1 = new ReviewLessonTable();
                                    reviewLessonTable1.lessonUid = ((DownFileBean) event).lessonUid;
                                    reviewLessonTable1.percent = ((DownFileBean) event).currentValue;
                                    reviewLessonTable1.save();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * @Title: netWorkState
     * @Description: 检测网络变化启动服务
     */
    private void netWorkState() {
        // Seeding tempState from the current Wi-Fi state means that losing Wi-Fi before any Wi-Fi
        // broadcast has arrived still pauses downloads in the receiver.
        if (NetworkUtils.isWifiConnected(CourseReviewActivity.this)) {
            tempState = 2;
        }
        intent = new Intent(this, NetworkStateService.class);
        startService(intent);

        // The receiver registered here is unregistered in onDestroy, so this method must run
        // exactly once per onCreate.
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.text.android.network.state");
        // Android 14 refuses an app action's receiver that does not say whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Builds the status options in a fixed order: all, downloaded, not downloaded, each unchecked.
     * The popup reports a position that indexes this list, and the chosen label text later drives
     * the filter in onNext.
     */
    private void initState() {
        subjectStateList = new ArrayList<>();
        SubjectBean subjectBean = new SubjectBean();
        SubjectBean subjectBean1 = new SubjectBean();
        SubjectBean subjectBean2 = new SubjectBean();
        subjectBean.setSubjectName("全部");
        subjectBean.setCategoryCheck(false);
        subjectBean1.setSubjectName("已下载");
        subjectBean1.setCategoryCheck(false);
        subjectBean2.setSubjectName("未下载");
        subjectBean2.setCategoryCheck(false);
        subjectStateList.add(subjectBean);
        subjectStateList.add(subjectBean1);
        subjectStateList.add(subjectBean2);
    }

    /**
     * Sets up a linear list with pull-to-refresh and load-more (threshold 1), hides the
     * more-progress view until it is needed, and wires three adapter callbacks. Each callback
     * wraps its action in a runtime storage-permission request and only shows a toast when
     * permission is denied.
     */
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        mAdapter = new CourseAdapter(CourseReviewActivity.this, mSuperRecyclerView.getRecyclerView());
        // With no item animator, the frequent notifyDataSetChanged calls from download progress
        // events redraw rows without change animations.
        mSuperRecyclerView.getRecyclerView().setItemAnimator(null);
        mSuperRecyclerView.getMoreProgressView().setVisibility(View.INVISIBLE);
        mSuperRecyclerView.getMoreProgressView().setVisibility(View.GONE);
        mSuperRecyclerView.hideMoreProgress();
        mSuperRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemListener(new CourseAdapter.onItemClick() {
            @Override
            public void onItemClick(ReviewListBean dataBean, int pos) {
                String[] permissons = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                requestRunPermisssion(permissons, new BaseAppCompatActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Only client state "3" allows playback. Any other value, including null,
                        // shows a single-button notice dialog instead.
                        if (!"3".equals(dataBean.getClientState())) {
                            CommonDialogStyle style = new CommonDialogStyle("录像正在合成，休息一会再来看吧。", "",
                                    "好的", false, 0, 0, 0, 3, "提醒", true,0);
                            WithoutFoxDialog dialog2 = new WithoutFoxDialog(CourseReviewActivity.this, style, new WithoutFoxDialog.dialogOnClickListener() {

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
                        } else {
                            // A lesson whose configuration.txt exists locally, or any lesson while
                            // on Wi-Fi, plays at once. Otherwise, with no network the no-network
                            // dialog appears, and on mobile data a confirmation dialog appears
                            // whose right button plays the lesson.
                            if (isCompleted(dataBean.getUid()) || NetworkUtils.isWifiConnected(CourseReviewActivity.this)) {

                                playItem(dataBean, pos);
                            } else if (!NetworkUtils.isNetworkConnected(CourseReviewActivity.this)) {
                                showNoNetDialog();
                            } else {
                                showNoWifiDialog(dataBean, pos);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastDialog.showToast(CourseReviewActivity.this, "不好意思，没有打开存储权限");
                    }
                });

            }
        });
        // The download button asks only for write permission, then hands the same bean, holder and
        // position back to the adapter's beginDown.
        mAdapter.setOnPermission(new CourseAdapter.onPermission() {
            @Override
            public void onPermissonAsk(ReviewListBean dataBean, CourseAdapter.ItemViewHolder itemViewHolder, int position) {
                String[] permissons = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                requestRunPermisssion(permissons, new BaseAppCompatActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        mAdapter.beginDown(dataBean,itemViewHolder,position);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastDialog.showToast(CourseReviewActivity.this, "不好意思。权限没有被获取。");
                    }
                });
            }
        });

        mAdapter.setonReadPermission(new CourseAdapter.onReadPermission() {
            @Override
            public void onPermissonAsk(ReviewListBean dataBean) {
                String[] permissons = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                requestRunPermisssion(permissons, new BaseAppCompatActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                            // Courseware counts as present only if this directory exists and has
                            // at least one entry. Otherwise the toast is chosen from the download
                            // record: no row or a percent of "0" or "0%" gives the download-first
                            // message, and any other percent gives the not-uploaded message.
                            String subjectDic = AppConstants.getSubjectDic + "imagecache/" + dataBean.getUid();
                            if (isExistFile(subjectDic)) {
                                Intent intent = new Intent(CourseReviewActivity.this, ImagePagerActivity.class);
                                intent.putExtra("title", dataBean.getSubject());
                                intent.putExtra("uid", dataBean.getUid());
                                startActivity(intent);// 课件
                                AgentConstant.onEvent("3_1dui1_huiafang_kejian");
                            } else {
                                ReviewLessonTable reviewDownTable = DbUtils.getReviewLesson(dataBean.getUid());

                                if (reviewDownTable == null || "0".equals(reviewDownTable.percent) || "0%".equals(reviewDownTable.percent)) {
                                    ToastDialog.showToast(CourseReviewActivity.this, "下载后才可以查看");
                                } else {
                                    ToastDialog.showToast(CourseReviewActivity.this, "老师暂未上传课件");
                                }
                            }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastDialog.showToast(CourseReviewActivity.this, "不好意思。权限没有被获取。");
                    }
                });
            }
        });
    }

    /**
     * Copies the row's fields into extras for ReviewLessonActivity. The start time is converted
     * from a long to a string, and the teacher name falls back to an empty string when there is no
     * teacher, so that extra is present in every case.
     */
    private void playItem(ReviewListBean dataBean, int pos) {
        Intent intent = new Intent(this, ReviewLessonActivity.class);
        intent.putExtra("lessonUId", dataBean.getUid());
        intent.putExtra("fileType", dataBean.getFileType());
        intent.putExtra("fileUrl", dataBean.getFileUrl());
        intent.putExtra("startTime", TimeUtils.longToStr(dataBean.getStartTime()));
        intent.putExtra("subject", dataBean.getSubject());
        intent.putExtra("lessonType", dataBean.getType());
        intent.putExtra("coursePos", pos);
        if (dataBean.getTeacher() != null) {
            intent.putExtra("teacherName", dataBean.getTeacher().getName());
        } else {
            intent.putExtra("teacherName", "");
        }
        startActivity(intent);
    }

    /**
     * The left button only dismisses. The right button dismisses and then plays the same bean at
     * the same position.
     */
    private void showNoWifiDialog(ReviewListBean dataBean, int pos) {
        CommonDialogStyle style = new CommonDialogStyle("当前为非WIFI环境\n是否继续使用3G/4G播放？",
                "取消", "继续播放", true, 0, 0, 0, 3, "流量提醒",true,0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(CourseReviewActivity.this, style, new WithoutFoxDialog.dialogOnClickListener() {


            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                playItem(dataBean, pos);
            }
        });
        dialog.show();
    }

    /**
     * Both buttons only dismiss, since without a network there is nothing to retry.
     */
    private void showNoNetDialog() {
        CommonDialogStyle style = new CommonDialogStyle("当前没有网络连接", "",
                "知道了", false, 0, 0, 0, 3, "温馨提醒",true,0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(CourseReviewActivity.this, style, new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Load-more passes false for showProgress so paging does not cover the list with a dialog.
     * delay is forwarded untouched: evaluateSuccess passes "delayComment" and every other caller
     * passes "".
     */
    private void loadReviewLesson(int pageNo, int pageSize, String keyPoint, String subject, String year, String month,
                                  String delay, boolean showProgress) {
        if (showProgress)
            showProgress();
        Operation(pageNo, pageSize, keyPoint, subject, year, month, delay);
    }

    /**
     * Requests one page and handles the reply in the subscriber. onError only clears the
     * indicators and shows a toast. onNext merges, filters and displays the page, and for a short
     * middle page it also calls itself for the following page.
     */
    public void Operation(final int pageNo, final int pageSize, final String keyPoint, final String subject, final String year, final String month,
                          final String delay) {
        NetworkWrapperAppLib.reviewlesson(CourseReviewActivity.this.getApplicationContext(), pageNo, pageSize, keyPoint, subject, year, month, delay, new Subscriber<ReviewListLessonBean>() {

            @Override
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                // Dialogs and toasts are touched only while the activity is not destroyed.
                if (CourseReviewActivity.this != null && !CourseReviewActivity.this.isDestroyed()) {
                    hiddenProgress();
                    hideRefresh();
                    ToastDialog.showToast(CourseReviewActivity.this, "请求不到数据。请稍后再试");
                }
            }

            @Override
            public void onNext(ReviewListLessonBean reviewLesson) {

                hideRefresh();
                hiddenProgress();
                // A reply counts as a success only when its code is "1" and it carries data.
                // Otherwise the server message is shown if it is non-empty, with the indicators
                // already hidden above.
                if ("1".equals(reviewLesson.getCode()) && reviewLesson.getData() != null) {

                    // pageIndex takes the server's page number here, and the increment near the
                    // end of this method turns it into the next page to request.
                    pageIndex = reviewLesson.getData().getPageNo();
                    allPage = reviewLesson.getData().getPageCount();

                    // The first reply ever adopts that page's list object itself, so later appends
                    // go into the same object.
                    if (reviewlessonList == null) {
                        reviewlessonList = new ArrayList<>();
                        reviewlessonList = reviewLesson.getData().getList();
                    }
                    // Page 1 (a refresh or a filter change) replaces the whole list. Any other
                    // page is appended.
                    if (pageIndex == 1) {//更新
                        reviewlessonList = reviewLesson.getData().getList();
                    } else {
                        reviewlessonList.addAll(reviewLesson.getData().getList());
                        // A short page that is not the last page triggers a request for the next
                        // page. For example, page 2 of 5 returning 12 items requests page 3.
                        if (pageIndex < allPage) {
                            // A full page of 20 only sets the footer and waits for the next scroll
                            // before asking for more.
                            if (reviewLesson.getData().getList() != null && reviewLesson.getData().getList().size() == 20) {
                                footValue = "0";
                            } else if (reviewLesson.getData().getList() != null && reviewLesson.getData().getList().size() < 20) {
                                footValue = "0";
                                Operation(pageIndex + 1, pageSize, keyPoint, subject, year, month, delay);
                            }
                        } else {
                            // On or past the last page, the footer switches to "2" and no further
                            // request is made from here.
                            footValue = "2";
                        }
                    }
                    // Each successful reply that carries subjects rebuilds the options with every
                    // check flag cleared. A missing or empty subject list keeps the previous
                    // options.
                    subList = reviewLesson.getData().getSubjects();
                    if (subList != null && subList.size() > 0) {
                        subjectList = new ArrayList<>();
                        for (String subject1 : subList) {
                            SubjectBean subjectBean = new SubjectBean();
                            subjectBean.setSubjectName(subject1);
                            subjectBean.setCategoryCheck(false);
                            subjectList.add(subjectBean);
                        }
                    }
                    // The status label chooses the view. The downloaded label keeps rows whose
                    // configuration.txt exists, the not-downloaded label keeps the rest, and any
                    // other text, including the initial label, shows the full list. For example,
                    // 20 rows of which 3 are complete show 3 rows or 17 rows.
                    if ("已下载".equals(tvSeries.getText())) {
                        List<ReviewListBean> historyList = new ArrayList<>();
                        if (reviewlessonList != null && reviewlessonList.size() > 0) {
                            for (int i = 0; i < reviewlessonList.size(); i++) {
                                ReviewListBean dataBean = reviewlessonList.get(i);
                                boolean completed = isCompleted(dataBean.getUid());
                                if (completed) {
                                    historyList.add(dataBean);
                                }
                            }
                        }
                        mAdapter.setDataList(historyList, footValue);
                    } else if ("未下载".equals(tvSeries.getText())) {
                        List<ReviewListBean> historyList = new ArrayList<>();

                        if (reviewlessonList != null && reviewlessonList.size() > 0) {
                            for (int i = 0; i < reviewlessonList.size(); i++) {
                                ReviewListBean dataBean = reviewlessonList.get(i);
                                boolean completed = isCompleted(dataBean.getUid());
                                if (!completed) {
                                    historyList.add(dataBean);
                                }
                            }
                        }
                        mAdapter.setDataList(historyList, footValue);
                    } else {
                        mAdapter.setDataList(reviewlessonList, footValue);
                    }
                    // For example, a server page number of 3 becomes 4 here, so the next
                    // onMoreAsked requests page 4.
                    pageIndex += 1;
                    // pageNo is the requested page, not the server's number, so only first-page
                    // requests jump the list back to the top.
                    if (pageNo == 1) {
                        mLayoutManager.scrollToPosition(0);
                    }
                } else {
                    String msg = reviewLesson.getMessage();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastDialog.showToast(CourseReviewActivity.this, msg);
                    }
                }

            }
        });
    }

    /**
     * A running pull-to-refresh spinner is cleared after a 1000 ms delay, with a null check inside
     * the delayed task. The load-more spinner is hidden at once.
     */
    public void hideRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                    }
                }
            }, 1000L);
        }

        if (mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_subject:
                // The subject popup opens only after a reply has supplied subjects. Before that,
                // tapping does nothing.
                if (subjectList != null && subjectList.size() > 0) {
                    reviewPopWindow = new ReviewPopWindow(this, subjectList,
                            new ReviewPopWindow.DataCallBack() {
                                @Override
                                public void GetDataFromServer(int cateindex, int position) {

                                    SubjectBean subject = subjectList.get(position);
                                    // subjectCheck first takes the current label text. It is
                                    // overwritten only when a different subject is picked, and
                                    // re-picking the shown subject just closes the popup without
                                    // reloading.
                                    subjectCheck = tvSubject.getText().toString().trim();
                                    if (subject != null && subject.getSubjectName() != null
                                            && !subject.getSubjectName().equals(tvSubject.getText())) {
                                        subjectCheck = subject.getSubjectName();
                                        tvSubject.setText(subject.getSubjectName());
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            tvSubject.setTextColor(getResources().getColor(R.color.red_fb5156, null));
                                        } else {
                                            tvSubject.setTextColor(getResources().getColor(R.color.red_fb5156));
                                        }
                                        setBg(R.mipmap.arrow_down_red, tvSubject);
                                        // Exactly one option ends up checked: the one at the
                                        // picked position.
                                        for (int i = 0; i < subjectList.size(); i++) {
                                            SubjectBean subject1 = subjectList.get(i);
                                            if (i == position) {
                                                subject1.setCategoryCheck(true);
                                            } else {
                                                subject1.setCategoryCheck(false);
                                            }
                                            subjectList.set(i, subject1);
                                        }
                                        // A new subject reloads page 1 and keeps the keyword, year
                                        // and month filters.
                                        loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);
                                        Log.d("onMoreAskedonMoreAsked", "6");
                                    }
                                    reviewPopWindow.dismiss();
                                }
                            });
                    reviewPopWindow.showAsDropDown(lyCategory);
                    AgentConstant.onEvent("3_1dui1_huiafang_xueke");
                }
                break;
            case R.id.rl_series:
                if (subjectStateList != null && subjectStateList.size() > 0) {
                    reviewPopWindow = new ReviewPopWindow(this, subjectStateList,
                            new ReviewPopWindow.DataCallBack() {
                                @Override
                                public void GetDataFromServer(int cateindex, int position) {
                                    SubjectBean subject = subjectStateList.get(position);
                                    if (subject != null && subject.getSubjectName() != null
                                            && !subject.getSubjectName().equals(tvSeries.getText())) {
                                        tvSeries.setText(subject.getSubjectName());
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            tvSeries.setTextColor(getResources().getColor(R.color.red_fb5156, null));
                                        } else {
                                            tvSeries.setTextColor(getResources().getColor(R.color.red_fb5156));
                                        }
                                        setBg(R.mipmap.arrow_down_red, tvSeries);
                                        for (int i = 0; i < subjectStateList.size(); i++) {
                                            SubjectBean subject1 = subjectStateList.get(i);
                                            if (i == position) {
                                                subject1.setCategoryCheck(true);
                                            } else {
                                                subject1.setCategoryCheck(false);
                                            }
                                            subjectStateList.set(i, subject1);
                                        }
                                        // A status change rescans the download directory first,
                                        // and the scan's completion then reloads page 1. onNext
                                        // reads the new label text set above to filter the rows.
                                        getLocalHistorySubject("");
                                    }
                                    reviewPopWindow.dismiss();
                                }
                            });

                    reviewPopWindow.showAsDropDown(lyCategory);
                    AgentConstant.onEvent("3_1dui1_huiafang_zhuangtai");
                }
                break;
            case R.id.rl_lesson_time:
                if (pvTime != null) {
                    pvTime.show(v);
                    // The strip is first set from a color resource and then to plain white, so
                    // white is what stays.
                    lyCategory.setBackgroundColor(getResources().getColor(R.color.whiteBackground));
                    lyCategory.setBackgroundColor(Color.WHITE);
                    AgentConstant.onEvent("3_1dui1_huiafang_shijian");
                }
                break;
            case R.id.rl_content:
                // The current search text is handed to the search screen. Its reply arrives in
                // onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("serchcontent", searchContent.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE);
                AgentConstant.onEvent("3_1dui1_huiafang_sousuo");
                break;
            case R.id.mashangyuyue:
                // Opens the booking screen through an implicit intent whose action string is
                // "ReactViewContainActivity". User name, mobile and grade are added only when a
                // user row exists. Version, platform, version code, channel and push registration
                // id are always added, and a null registration id becomes the text "null" through
                // string concatenation.
                UserTable userTable = DbUtils.getUser();

                Intent bookingIntent = new Intent("ReactViewContainActivity");
                Bundle bundle = new Bundle();
                bookingIntent.putExtra("target", "OrderForm");
                if (userTable != null) {
                    bundle.putString("userName", userTable.realName);
                    bundle.putString("mobile", userTable.mobile);
                    bundle.putString("grade", userTable.grade);
                }


                bundle.putString("version", PackageUtils.getAppVersionName(CourseReviewActivity.this));
                bundle.putString("platform", "AM");
                bundle.putString("version_code", PackageUtils.getAppVersionCode(CourseReviewActivity.this) + "");
                // The UMENG_CHANNEL meta-data value is passed to PackerNg as its second argument.
                bundle.putString("channelProgram", PackerNg.getMarket(this, PackageUtils.getAppMetaData(this, "UMENG_CHANNEL")));
                bundle.putString("deviceId", PushAgent.getInstance(this).getRegistrationId() + "");
                bookingIntent.putExtra("params", bundle);
                startActivity(bookingIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        stopService(intent);
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * @Title: initTimePicker
     * @Description: 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int curYear = endDate.get(Calendar.YEAR);
        int curMonth = endDate.get(Calendar.MONTH);
        int curDay = endDate.get(Calendar.DATE);
        // Re-setting today's year, month and day keeps the current time of day in the end bound.
        endDate.set(curYear, curMonth, curDay);
        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year = getYear(date);
                month = getMonth(date);
                loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);
                Log.d("onMoreAskedonMoreAsked", "7");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setBgColor(0xfff5f5f5)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(0xffdddddd)
                .setTitleColor(0xff333333)
                .setLineSpacingMultiplier(2.0f)
                .setLabel("", "", "", "", "", "")
                .setContentSize(16)//设置选择内容字体
                .setTitleSize(16)//设置标题字体
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .build();
    }

    /**
     * Four-digit year of the picked date, in the default time zone.
     */
    private String getYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    // 获取月份
    private String getMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }

    /*
     * 将时间戳转换为时间
     */
    public String dealYearTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Long time = new Long(timestamp);
        return sdf.format(new Date(time));
    }

    /**
     * Formats epoch milliseconds as a two-digit month, for example "01" for January.
     */
    public String dealMonthTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Long time = new Long(timestamp);
        return sdf.format(new Date(time));
    }

    @Override
    public void onRefresh() {
        Log.d("onMoreAskedonMoreAsked", "0");
        loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);

    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, final int maxLastVisiblePosition) {
        if (pageIndex <= allPage) {
            if (maxLastVisiblePosition <= 4) {
                mSuperRecyclerView.hideMoreProgress();
            }
            loadReviewLesson(pageIndex, 20, keypoint, subjectCheck, year, month, "", false);

        } else {
            mSuperRecyclerView.hideMoreProgress();
            if (maxLastVisiblePosition > 5) {

                hasNoData();
            }
        }
    }

    /**
     * Its action scrolls smoothly back to the first row.
     */
    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView,
                "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                    }
                })
                .show();
    }

    /**
     * setCompoundDrawables draws a drawable using the bounds it already has, so the bounds are set
     * to the drawable's minimum size before attaching it on the right.
     */
    public void setBg(int drawablesource, TextView tv) {
        Drawable downdraw = getResources().getDrawable(drawablesource);
        downdraw.setBounds(0, 0, downdraw.getMinimumWidth(), downdraw.getMinimumHeight());
        tv.setCompoundDrawables(null, null, downdraw, null);
    }

    @Override
    public void queryEvaluate(EvaluateSimpleBean detailBean) {

    }

    @Override
    public void showEvaluate(EvaluateBean detailBean) {

        List<EvaluateBean.DataBean> datalist = detailBean.getData();
        List<EvaluateBean.DataBean.AnswersBean> ansList = new ArrayList();
        List<String> questionIds = new ArrayList<>();
        if (datalist != null && datalist.size() > 0) {
            for (int i = 0; i < datalist.size(); i++) {
                EvaluateBean.DataBean dataBean = datalist.get(i);
                String ques = dataBean.getQuestion();
                String showtype = dataBean.getShowType();
                String quesId = dataBean.getId();
                questionIds.add(quesId);
                List<EvaluateBean.DataBean.AnswersBean> answerslist = dataBean.getAnswers();
                if (answerslist != null && answerslist.size() > 0) {
                    for (int j = 0; j < answerslist.size(); j++) {
                        EvaluateBean.DataBean.AnswersBean answersBean = answerslist.get(j);
                        answersBean.setAnsid(quesId);
                        answersBean.setAnsquestion(ques);
                        answersBean.setFocus(true);
                        if (j == 0) {//设置第一个答案为标题显示
                            answersBean.setIsanstitle(true);
                        } else {
                            answersBean.setIsanstitle(false);
                        }
                        answersBean.setAnstype(showtype);
                        ansList.add(answersBean);
                    }
                } else {//可能没有答案
                    EvaluateBean.DataBean.AnswersBean answersBean = new EvaluateBean.DataBean.AnswersBean();
                    answersBean.setIsanstitle(true);
                    answersBean.setAnsquestion(ques);
                    answersBean.setAnstype(showtype);
                    answersBean.setAnsid(quesId);
                    answersBean.setFocus(true);
                    ansList.add(answersBean);
                }
            }
            // Only one dialog at a time: a call while a dialog exists is ignored.
            if (onJudgeDialog == null) {
                onJudgeDialog = new OnJudgeDialog(this, ansList, lessonType, questionIds, new OnJudgeDialog.dialogOnClickListener() {
                    @Override
                    public void BtnOnclick(JsonArray jsonArray) {
                        // Submission decrypts the stored password and sends it with the mobile
                        // number. It is skipped when there is no user row or the lesson uid or
                        // type is empty, but the dialog is dismissed and the event is logged in
                        // every case.
                        UserTable userTable = DbUtils.getUser();
                        if (userTable != null) {
                            String mobile = userTable.mobile;
                            String pwd = AES.getDecryptStr(userTable.password);
                            if (!StringUtils.isEmpty(lessonType) && !StringUtils.isEmpty(lessonUid)) {
                                lessonReportPresenterImp.submitEvaluate(CourseReviewActivity.this, lessonUid, lessonType, jsonArray, mobile, pwd);
                            }
                        }
                        onJudgeDialog.dismiss();
                        AgentConstant.onEvent("3_kechengpingjia_tijiao");
                    }

                    @Override
                    public void onDismissDialog() {
                        // Clearing the field lets the next showEvaluate build a new dialog.
                        onJudgeDialog = null;
                    }
                });
                if (onJudgeDialog != null && !onJudgeDialog.isShowdialog()) {
                    onJudgeDialog.show();
                    isShowfrm = true;
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are dropped without a toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
            isShowfrm = true;
        }
    }

    @Override
    public void evaluateSuccess(String msg) {
        // After a successful evaluation, page 1 is reloaded with delay "delayComment" and the
        // current filters.
        ToastDialog.showToast(this, msg);
        loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "delayComment", true);
        Log.d("onMoreAskedonMoreAsked", "2");
    }

    /**
     * Tracks the networkStatus extra sent on the action registered in netWorkState. On a change
     * from Wi-Fi to any other state, it pauses every FileDownloader task and posts an
     * UnConnectBean with isConnected false on RxBus. Further non-Wi-Fi broadcasts do nothing,
     * because tempState is already 0.
     */
    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            recordState = (Integer) intent.getSerializableExtra("networkStatus");

            // 2 表示 WIFI 连接
            if (recordState == 2) {
                tempState = recordState;
            } else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String result = data.getStringExtra("inputtext");
            searchContent.setText(result);
            imgSearch.setVisibility(View.GONE);
            keypoint = result;
            Log.d("onMoreAskedonMoreAsked", "3");
            loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);
        }
    }

    /**
     * Runs the directory scan on the IO scheduler and reloads page 1 from onCompleted on the main
     * thread. If the scan throws, onError receives the error, onCompleted is not called and no
     * reload happens.
     */
    private void getLocalHistorySubject(String delay) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(searchFile());
                subscriber.onCompleted();
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

                loadReviewLesson(1, 20, keypoint, subjectCheck, year, month, "", true);
                Log.d("onMoreAskedonMoreAsked", "4");

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * Empties ReviewDownTable, then rebuilds it from the subject directory's entries. The empty
     * string returned only serves as the value passed to onNext.
     */
    private String searchFile() {
        String filepath = AppConstants.getSubjectDic;
        File file = new File(filepath);
        new Delete().from(ReviewDownTable.class).execute();
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null) {
                display(files);
            }
        }
        return "";
    }

    /**
     * Treats each entry name as a lesson uid. Entries with a configuration.txt get a
     * ReviewDownTable row if they have none, and rows for the other entries are deleted.
     */
    private void display(File[] files) {

        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                if (isCompleted(fileName)) {
                    ReviewDownTable reviewDownTable = DbUtils.getReviewHistory(fileName);
                    if (reviewDownTable == null) {
                        ReviewDownTable reviewDownTable1 = new ReviewDownTable();
                        reviewDownTable1.uid = fileName;
                        reviewDownTable1.save();
                    }
                    Log.d("localHistoryBean", "fileName11=" + fileName);
                } else {
                    new Delete().from(ReviewDownTable.class).where("uid  = ?", fileName).execute();
                }
                Log.d("localHistoryBean", "fileName=" + fileName);
            }
        }
    }

    /**
     * A lesson counts as downloaded exactly when its configuration.txt exists. Playback, the
     * status filters and the table rebuild all rely on this check.
     */
    public boolean isCompleted(String lessonUid) {
        String filename = AppConstants.getSubjectDic + lessonUid + "/configuration.txt";
        File file = new File(filename);
        return file.exists();
    }

    /**
     * Returns 3 only when the lesson directory exists and holds exactly three entries. Any other
     * case returns 0, including a directory with 2 or 4 entries or no directory at all.
     */
    public int Filecount(String lessonUid) {
        String filepathprex = AppConstants.getSubjectDic + lessonUid;
        File file = new File(filepathprex);
        int filecount = 0;
        if (file.exists()) {
            if (file.list() != null && file.list().length == 3) {
                filecount = 3;
            } else {
                filecount = 0;
            }
        }
        return filecount;
    }

    /**
     * The dialog is created on first use and reused for later loads.
     */
    public void showProgress() {
        if (mProgressDialog == null)
            mProgressDialog = showProgressDialog(this, "数据加载...");
        mProgressDialog.show();
    }

    public void hiddenProgress() {
        if (mProgressDialog != null)
            dismissDialog(mProgressDialog);
    }

    /**
     * True only for an existing directory with at least one entry. A plain file makes listFiles
     * return null, so the result is false, and any exception also gives false.
     */
    public boolean isExistFile(String path) {
        boolean flag = false;
        try {
            File file = new File(path);
            if (file != null && file.exists()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    flag = true;
                }
            }
        } catch (Exception e) {

        }
        return flag;
    }
}

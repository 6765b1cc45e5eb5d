/*
 * Shows a paged, pull-to-refresh list of the signed-in user's lessons that have not started yet,
 * and lets the user enter one. A LessonPresenter fetches each page and reports back through
 * showCourseSuccess or showCourseFail, which track the page numbers and fill the adapter; reaching
 * the end of the list asks for the next page through onMoreAsked. A tap on a lesson arrives as an
 * RxBus event and runs a pre-start check with the stored credentials, going first through a pad
 * dialog on tablets when the last response enabled it. When that check returns code 0, the lesson
 * details go into ClassParamsUtils and the live lesson screen opens. Lesson start and end events,
 * pull-to-refresh and a return after onStop all reload page 1 and ask for the current lesson
 * again.
 */
package com.zenvevio.course.am.mycourses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.CheckResult;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity;
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;
import com.zenvevio.course.am.currentlesson.dialog.OnJudgeDialog;
import com.zenvevio.course.am.currentlesson.presenters.LessonPresenter;
import com.zenvevio.course.am.currentlesson.presenters.LessonPreseterImp;
import com.zenvevio.course.am.currentlesson.view.LessonView;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.dialog.PadDialog;
import com.zenvevio.course.am.dialog.PadUtils;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.course.am.mycourses.bean.CurrentLessonDataBean;
import com.zenvevio.course.am.mycourses.holder.CoursesTypeViewHolder;
import com.zenvevio.course.am.mycourses.network.CurrentLessonRequest;
import com.zenvevio.course.am.mycourses.network.CurrentLessonResponseListener;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.reviewlesson.CourseReviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.lib.core.application.CoreApplication;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.lesson.BeforStartBean;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as its own refresh listener, load-more listener and LessonView, so every presenter result
 * for this list comes back through the methods below.
 */
public class CoursesTypeFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, LessonView {
    private static final String TAG = CoursesTypeFragment.class.getSimpleName();
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.img_calendar)
    ImageView imgCalendar;

    @BindView(R.id.revise)
    TextView revise;

    /**
     * Kept so onDestroy can unsubscribe; the bus listener is registered in onCreate and lives
     * until then.
     */
    private Subscription rxSubscription;
    /**
     * Read again from the database on every item-tap event, and read later by EnterClass when the
     * pad dialog confirms entry.
     */
    private UserTable mUser;

    private EfficientRecyclerAdapter<CoursesTypeDataBean.DataEntity> mAdapter;
    /**
     * Holds the lesson list of the last accepted page; rows reach the adapter only through clear
     * and addAll in showCourseSuccess.
     */
    private List<CoursesTypeDataBean.DataEntity> myCoursesDataBeanList;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set in onStop and checked in onStart, so coming back to the screen reloads page 1 once. The
     * bus handlers clear it after their own reload so that the reload is not repeated.
     */
    private boolean joinStop;

    private OnJudgeDialog onJudgeDialog;
    /**
     * Both values come from preferences in onStart; lessonUid is later passed to the evaluation
     * screen.
     */
    private String lessonType;
    private String lessonUid;
    private LessonPresenter lessonPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Taken from the most recent page response and false until one arrives; it decides whether a
     * tap on a tablet goes through the pad dialog.
     */
    private boolean showPadFrm;


    @Override
    protected int getLayoutId() {
        return R.layout.coursestype_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the bus subscription below, because the event handlers
        // call loadData, which uses it.
        lessonPresenter = new LessonPreseterImp(this);
        // The current-lesson request has to be built here, before any event or onActivityCreated
        // can call loadCurrentLesson.
        initCurrentLessonNetwork();
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof LessonEndBean) {

                    // When a lesson ends, the list restarts at page 1, the current lesson is
                    // queried again, and joinStop is cleared so onStart does not reload a second
                    // time.
                    mCurPage = 1;
                    loadData(mCurPage);
                    joinStop = false;
                    loadCurrentLesson();
                } else if (event instanceof LessonStartBean) {
                    // Same reset when a lesson starts.
                    mCurPage = 1;
                    loadData(mCurPage);
                    joinStop = false;
                    loadCurrentLesson();

                } else if (event instanceof CoursesTypeDataBean.DataEntity) {
                    //课程item点击
                    mUser = DbUtils.getUser();
                    // The tapped item travels over the bus as the event object itself.
                    final CoursesTypeDataBean.DataEntity dataBean = (CoursesTypeDataBean.DataEntity) event;
                    //上pad
                    if (ScreenUtils.isPad(getContext()) && showPadFrm) {
                        // On a tablet with the pad option on, entry waits for the pad dialog,
                        // whose EnterClass callback then runs the same pre-start path as the else
                        // branch.
                        new PadUtils(getContext()).loadData(2, new EnterClass(dataBean));
                    } else {
                        // The progress dialog is created once and reused for later taps.
                        if (mProgressDialog == null) {
                            mProgressDialog = showProgressDialog(getActivity(), "进入课堂中...");
                        }
                        mProgressDialog.show();
                        if (mUser != null) {
                            initBeforStartNetwork(mUser, dataBean);
                        } else {

                            ToastDialog.showToast(getActivity(), "用户数据获取失败，请重新登录");
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends the lesson UID, the user's mobile and the decrypted password to the pre-start
     * endpoint. The progress dialog is dismissed in onNext and onCompleted, and in onError only
     * while the activity is still alive.
     */
    private void initBeforStartNetwork(UserTable user, final CoursesTypeDataBean.DataEntity dataEntity) {

        NetworkWrapper.BeforStart(dataEntity.getLessonUID(), user.mobile, AES.getDecryptStr(user.password), new Subscriber<BeforStartBean>() {
            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted");
                dismissDialog(mProgressDialog);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError");
                // The error toast and the dismissal happen only when the activity still exists and
                // is not destroyed.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    ToastDialog.showToast(getActivity(), "网络异常,请重试");
                    dismissDialog(mProgressDialog);
                }
            }

            @Override
            public void onNext(BeforStartBean beforStartBean) {
                Log.i(TAG, "onNext");
                dismissDialog(mProgressDialog);
                if (beforStartBean != null) {
                    Log.i(TAG, "onNext;;;;beforStartBean:" + beforStartBean.toString());
                    //判断一下code
                    if (beforStartBean.code == 0) {
                        AgentConstant.onEvent("3_1dui1_shangke");
                        // The lesson fields are copied into the shared ClassParamsUtils instance
                        // before the lesson activity opens, so they are already set when it
                        // starts.
                        ClassParamsUtils.getInstance()
                                .setLessonId(dataEntity.getLessonId())
                                .setLessonUid(dataEntity.getLessonUID())
                                .setStartTime(dataEntity.getStartTime())
                                .setEndTime(dataEntity.getEndTime())
                                .setDuration(dataEntity.getLastMin())
                                .setSubject(dataEntity.getSubject() + dataEntity.getType())
                                .setTeacherName(dataEntity.teacherName)
                                .setHasTencentChannel(dataEntity.isHasTencentChannel());
                        CurrentLessonActivity.openCurrentLessonActivity(getActivity(), 102);

                    } else {
                        // Shows the first server message when there is one, and a generic failure
                        // text otherwise.
                        String[] msg = beforStartBean.msg;
                        if (msg != null && msg.length > 0) {
                            ToastDialog.showToast(getActivity(), msg[0]);
                        } else {
                            ToastDialog.showToast(getActivity(), "进入课堂失败，请稍后重试");
                        }
                    }
                }
            }
        });
    }




    /**
     * Asks only when a user is stored, with an empty parameter map; the answer arrives in the
     * listener built in initCurrentLessonNetwork.
     */
    private void loadCurrentLesson() {
        UserTable userTable = DbUtils.getUser();
        if (userTable != null) {
            //发送请求
            mCurrentLessonRequest.requestAsyn(new HashMap<String, Object>());
        }
    }

    /**
     * Hold the server's current lesson. They are reset to null on failure, on an error status, and
     * on any response that lacks either id.
     */
    private String mLessonId;
    private String mLessonUID;
    private CurrentLessonRequest mCurrentLessonRequest;
    private ProgressDialog mProgressDialog;

    /**
     * Builds the listener and request once. Each override calls super first, so the base
     * listener's handling runs before the fields are updated.
     */
    private void initCurrentLessonNetwork() {
        CurrentLessonResponseListener mCurrentLessonResponseListener = new CurrentLessonResponseListener(getActivity()) {
            @Override
            public void onFinalDataSuccess(CurrentLessonDataBean bean) {
                super.onFinalDataSuccess(bean);
                Log.i(TAG, "mCurrentLessonResponseListener--onFinalDataSuccess");
                // 判断 bean 不为空
                if (bean != null) {
                    // 判断 bean.lessonId 不为空
                    if (!StringUtils.isEmpty(bean.lessonId) && !StringUtils.isEmpty(bean.lessonUID)) {
                        Log.i(TAG, "bean.lessonId:" + bean.lessonId);
                        mLessonId = bean.lessonId;
                        mLessonUID = bean.lessonUID;
                    } else {
                        // 赋值为 null
                        mLessonId = null;
                        mLessonUID = null;
                    }
                } else {
                    // 赋值为 null
                    mLessonId = null;
                    mLessonUID = null;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mCurrentLessonResponseListener--onFailure");
                mLessonId = null;
                mLessonUID = null;
            }

            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
                mLessonId = null;
                mLessonUID = null;
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mCurrentLessonResponseListener--onBefore");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mCurrentLessonResponseListener--onFinish");
            }
        };

        mCurrentLessonRequest = new CurrentLessonRequest(mCurrentLessonResponseListener, getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSuperRecycleView();

        // The calendar is opened only while the fragment is attached to an activity.
        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    AgendaCalendarActivity.openAgendaCalendarActivity(getActivity());
                }
            }
        });

        revise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Opens the review screen and logs an analytics event for it.
                    startActivity(new Intent(getActivity(), CourseReviewActivity.class));
                    AgentConstant.onEvent("3_1dui1_huiafang");
                }
            }
        });
    }

    /**
     * mCurPage is the last page number accepted in showCourseSuccess, and mTotalPageCount is the
     * page count from that same response. Both start at 1, so onMoreAsked asks for nothing before
     * the first response.
     */
    private int mCurPage = 1;
    private int mTotalPageCount = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens only when a user record exists; without one the list stays empty.
        UserTable userTable = DbUtils.getUser();
        //如果用户信息存在，则加载数据，否则不加载
        if (userTable != null) {
            loadData(mCurPage);
            loadCurrentLesson();
        }

    }

    public void hasNoMoreData() {
        // The snackbar's action scrolls smoothly back to item 0.
        Snackbar.make(mSuperRecyclerView, "没有更多数据了!", Snackbar.LENGTH_LONG)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);

                    }
                }).show();

    }

    @Override
    public void onStart() {
        super.onStart();
        // These keys are cleared in loadedData, so the evaluation screen opens once per stored
        // lesson.
        lessonUid = PreferencesUtils.getString(getActivity(), "isLessonUid");
        lessonType = PreferencesUtils.getString(getActivity(), "lessonType");
        UserTable userTable = DbUtils.getUser();
        if (userTable != null) {
            String mobile = userTable.mobile;
            String pwd = AES.getDecryptStr(userTable.password);
            // Both values must be non-empty before the evaluation data is requested.
            if (!StringUtils.isEmpty(lessonType) && !StringUtils.isEmpty(lessonUid)) {
                lessonPresenter.loadData(getActivity(), lessonType, mobile, pwd);
            }
        }
        // Reloads page 1 only after the fragment passed through onStop, not on its first start.
        if (joinStop) {
            mCurPage = 1;
            loadData(mCurPage);
            loadCurrentLesson();
            joinStop = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        joinStop = true;
    }

    /**
     * Sends type "unstartlessons" and the page number as a string, so page 3 becomes "3". It never
     * changes mCurPage; that happens only when showCourseSuccess accepts the response.
     */
    private void loadData(int page) {
        UserTable userTable = DbUtils.getUser();

        if (userTable != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "unstartlessons");
            map.put("index", page+"");
            lessonPresenter.getCourseType(getContext(), map);
        }
    }


    private void initSuperRecycleView() {


        //初始化 SuperRecycleView
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        //下拉刷新
        mSuperRecyclerView.setRefreshListener(this);
        //设置更多  设置阙值在现有的课程下边加载更多
        mSuperRecyclerView.setupMoreListener(this, 1);
        //设置下拉刷新进度条颜色
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);

        // Kept so that showRefresh, hideRefresh and isRefreshing can drive the spinner directly.
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();

        //设置 Adapter
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.coursestype_item, CoursesTypeViewHolder.class, myCoursesDataBeanList);
        mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<CoursesTypeDataBean.DataEntity>() {
            @Override
            public void onItemClick(EfficientAdapter<CoursesTypeDataBean.DataEntity> adapter, View view, CoursesTypeDataBean.DataEntity object, int position) {
                // Items whose type text contains that marker do not open the detail screen.
                if(!object.getType().contains("调试")){
                    CourseDetailActivity.openCourseDetailActivity(getContext(),object.getLessonId(),"");
                }
            }
        });
        mSuperRecyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public void onRefresh() {
        // 当前页码设置为 1
        mCurPage = 1;
        loadData(mCurPage);
        loadCurrentLesson();
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // For example, with mCurPage 2 and mTotalPageCount 3, page 3 is requested. When the two
        // are equal, the loading spinner stops, and the no-more snackbar appears only if the last
        // visible position is past 5, so short lists never show it.
        if (mCurPage < mTotalPageCount) {
            loadData(mCurPage + 1);
        } else {
            // 判断 SuperRecycleView 不为空
            if (mSuperRecyclerView != null) {
                mSuperRecyclerView.setLoadingMore(false);
                mSuperRecyclerView.hideMoreProgress();
                if (maxLastVisiblePosition > 5) {
                    hasNoMoreData();
                }
            }
        }
    }


    public void hideRefresh() {
        // The spinner is hidden after 1000 ms; the null check runs when the delay ends, not when
        // it is posted.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                }
            }
        }, 1000);
    }

    /**
     * 显示刷新
     */
    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }


    @CheckResult
    protected boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this fragment once it is destroyed.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        if (onJudgeDialog != null) {
            onJudgeDialog = null;
        }
    }

    @Override
    public void loadedData(EvaluateBean detailBean) {
        // Acts only while the activity is alive. It clears the stored lesson keys first, so the
        // next onStart does not request the same evaluation again.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            PreferencesUtils.putString(getActivity(), "isLessonUid", "");
            PreferencesUtils.putString(getActivity(), "lessonType", "");

            Intent intent = new Intent(getContext(), ReactOperationActivity.class);
            intent.putExtra("target", "ImmediateEvaluation");
            Bundle bundle = new Bundle();
            // The evaluation screen gets the session id and the lessonUid read in onStart, wrapped
            // in the "params" bundle.
            bundle.putString("sessionid", CoreApplication.getSessonId());
            bundle.putString("lessonUid", lessonUid);
            intent.putExtra("params", bundle);
            startActivity(intent);

        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are ignored.
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showCourseSuccess(CoursesTypeDataBean bean) {
        // The refresh spinner is hidden on every response, whether or not the page is used.
        hideRefresh();
        // 判断 bean 不是空
        if (bean != null) {
            showPadFrm = bean.isShowPadFrm();
            int curPage = bean.getPageNo();
            int totalPageCount = bean.getPageCount();
            // 大于 0 说明成功
            if (curPage > 0 && totalPageCount > 0 && curPage <= totalPageCount) {
                // 判断当前页大于设置的页码页(小于只能是第一页)
                if (curPage > mCurPage || curPage == 1) {
                    // 重新设置当前页码
                    mCurPage = curPage;
                    mTotalPageCount = totalPageCount;

                    myCoursesDataBeanList = bean.getUnStartList();
                    // 判断集合不是空
                    if (!ListUtils.isEmpty(myCoursesDataBeanList)) {
                        //防止下拉刷新重复加载
                        if (mCurPage == 1) {
                            mAdapter.clear();
                        }
                        // 添加数据
                        mAdapter.addAll(myCoursesDataBeanList);

                    } else {
                        //将初始化的数据及所有的集合全部清掉
                        mAdapter.clear();

                    }

                }
            } else {
                // 将初始化的数据及所有的集合全部清掉
                mAdapter.clear();
            }

        } else {
            //将初始化的数据及所有的集合全部清掉
            mAdapter.clear();
        }
    }

    @Override
    public void showCourseFail(String message) {
        // Any exception from hideRefresh is caught and ignored here.
        try {
            hideRefresh();
        } catch (Exception e) {

        }
    }

   /**
    * Holds the tapped lesson until the pad dialog reports entry. It then uses the mUser that was
    * stored by the tap event.
    */
   class EnterClass implements PadDialog.OnEnterClassListener{
        private CoursesTypeDataBean.DataEntity dataBean;

        public EnterClass(CoursesTypeDataBean.DataEntity dataBean){
            this.dataBean = dataBean;
        }

       @Override
       public void onEnterClass() {
           // Shares the lazily created progress dialog with the phone path in onCreate.
           if (mProgressDialog == null) {
               mProgressDialog = showProgressDialog(getActivity(), "进入课堂中...");}

           mProgressDialog.show();
           if (mUser != null) {
               initBeforStartNetwork(mUser, dataBean);
           } else {

               ToastDialog.showToast(getActivity(), "用户数据获取失败，请重新登录");
           }
       }
   }
}

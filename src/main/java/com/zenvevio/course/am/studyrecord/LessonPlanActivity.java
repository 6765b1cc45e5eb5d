/*
 * Shows a student's course plan for one subject, with a summary and a paged list of plan items. On
 * creation it reads the stored user and asks the presenter for the subject list.
 * loadSubjectSuccess picks the first subject and requests its plan. loadLessonPlanSuccess fills
 * the summary fields and hands the item list to the adapter. The shared pageNo/allpage pair drives
 * paging: subject changes and swipe refresh reset pageNo to 1, and scroll-to-end requests the next
 * page. When no subjects or no plan come back, the plan panel is hidden and a description panel is
 * shown instead.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.LessonPlanAdapter;
import com.zenvevio.course.am.studyrecord.popwindow.SubjectPopWindow;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.course.am.usercenter.SetMealPackageActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonPlanActivity extends BaseActivity implements LessonPlanView, SwipeRefreshLayout.OnRefreshListener, OnMoreListener, View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private StudyPresenterImp studyPresenter;
    private LessonPlanAdapter lessonPlanAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String userId;
    private ProgressDialog mProgressDialog;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh or subject change, and is
     * otherwise set from the server's page number plus one after each loaded page.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last plan response; onMoreAsked stops requesting once pageNo goes
     * past it.
     */
    private int allpage = 1;
    private int pageSize = 20;
    private SubjectPopWindow subjectPopWindow;
    /**
     * Subjects from loadSubjectSuccess; the subject picker only opens when this holds more than
     * one entry.
     */
    private List<String> subLists;
    /**
     * Currently selected subject, sent with every plan request from refresh and load-more.
     */
    private String subject;
    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.sellerName)
    TextView sellerName;
    @BindView(R.id.guihuakeshi)
    TextView guihuakeshi;
    @BindView(R.id.yikeshi)
    TextView yikeshi;
    @BindView(R.id.ruxueshijian)
    TextView ruxueshijian;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.scrollview_des)
    ScrollView scrollviewDes;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.content)
    TextView content;
    /**
     * Plan items handed to the adapter: replaced when page 1 arrives and appended to for later
     * pages.
     */
    private List<LessonPlanBean.DataBean.ItemPageBean.PlanItemListBean> planItemList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lesson_total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, getResources().getString(R.string.curriculum_planning));
        // getColor(int, Theme) exists only from API 23; older devices use the single-argument
        // form. The same branch repeats wherever the toolbar colour changes.
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));

        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));

        }
        // The order button stays hidden until loadSubjectSuccess finds no subjects; INVISIBLE
        // keeps its layout space.
        btnOrder.setVisibility(View.INVISIBLE);
        btnOrder.setOnClickListener(this);

        tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one subject there is nothing to switch to, so the tap is ignored.
                if (subLists != null && subLists.size() > 1) {
                    subjectPopWindow = new SubjectPopWindow(LessonPlanActivity.this, subLists, new SubjectPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(String data) {
                            // Choosing a subject resets pageNo to 1 so the response replaces the
                            // list instead of appending to it. It also restores the window alpha
                            // that was dimmed while the popup showed.
                            subjectPopWindow.dismiss();
                            tvSubject.setText(data);
                            subject = data;
                            pageNo=1;
                            studyPresenter.getCoursePlan(LessonPlanActivity.this, userId, data, pageNo, pageSize);
                            backgroundAlpha(1.0f);

                        }

                        @Override
                        public void Dismiss() {
                               backgroundAlpha(1.0f);
                        }
                    });
                    subjectPopWindow.showAsDropDown(toolbar);

                    // 设置背景颜色变暗
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        toolbar.getLocationOnScreen(location);
                           backgroundAlpha(0.5f);
                        subjectPopWindow.showAtLocation(toolbar,Gravity.NO_GRAVITY,0,location[1]+toolbar.getHeight());

                    }else {
                        backgroundAlpha(0.5f);
                        subjectPopWindow.showAsDropDown(toolbar);
                    }
                    // The same event id goes to both analytics services each time the picker
                    // opens.
                    MobclickAgent.onEvent(LessonPlanActivity.this, "1_xuwqing_guihua_xueke");
                    TCAgent.onEvent(LessonPlanActivity.this, "1_xuwqing_guihua_xueke");
                }
            }
        });

        initRecyclerView();

        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        // If no stored user exists, userId stays null, no subjects are requested, and only the
        // bare greeting is shown.
        UserInfoBean user = UserInfoDaoHelper.get();
        if (user != null) {
            userId = user.getStuId();
            studyPresenter.getSubjects(LessonPlanActivity.this, userId);

            String realName = user.getRealName();
            if (!StringUtils.isEmpty(realName)) {
                // Names longer than three characters are shown as they are, while shorter names
                // are wrapped in the greeting text. A missing or empty name gets the greeting
                // alone.
                if (realName.length()>3){
                    username.setText(realName);
                }else{
                    username.setText("亲爱的" + realName + "同学");
                }

            } else {
                username.setText("亲爱的同学");

            }
        } else {
            username.setText("亲爱的同学");
        }
    }

    /**
     * Dims or restores the whole activity window by changing its alpha: 0.5f while the subject
     * popup is open and 1.0f once it closes.
     */
    public void backgroundAlpha(float bgAlpha)
    {
                   WindowManager.LayoutParams lp = getWindow().getAttributes();
                 lp.alpha = bgAlpha; //0.0-1.0
                  getWindow().setAttributes(lp);

           }
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSuperRecyclerView.setRefreshListener(this);
        // The 1 is the library's load-more threshold, so onMoreAsked fires when the list is
        // scrolled to within one item of its end.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        lessonPlanAdapter=new LessonPlanAdapter(this);
        mSuperRecyclerView.setAdapter(lessonPlanAdapter);

    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Runs after the presenter's getSubjects call. The first subject becomes the default and its
     * plan is requested with the current pageNo, which is 1 at startup. A null result or an empty
     * list switches the screen to the purchase prompt.
     */
    @Override
    public void loadSubjectSuccess(CourseSubjectBean subjectBean) {
        if (subjectBean != null) {
            subLists = subjectBean.getData();
            if (subLists != null && subLists.size() > 0) {
                tvSubject.setVisibility(View.VISIBLE);
                subject = subLists.get(0);
                tvSubject.setText(subject);
                studyPresenter.getCoursePlan(LessonPlanActivity.this, userId, subject, pageNo, pageSize);
            } else {
                //没有课程信息,立即购买
                rlPlan.setVisibility(View.GONE);
                scrollviewDes.setVisibility(View.VISIBLE);
                tvSubject.setVisibility(View.GONE);
                btnOrder.setVisibility(View.VISIBLE);
                content.setText(getResources().getString(R.string.plan_buy_content));
                if(Build.VERSION.SDK_INT>=23) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));

                }else{
                    toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));

                }
            }
        }else{
            //没有课程信息,立即购买
            rlPlan.setVisibility(View.GONE);
            tvSubject.setVisibility(View.GONE);
            scrollviewDes.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            content.setText(getResources().getString(R.string.plan_buy_content));
            if (Build.VERSION.SDK_INT >= 23) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));

            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));

            }
        }
    }

    @Override
    public void loadLessonPlanSuccess(LessonPlanBean lessonPlanBean) {
        tvSubject.setVisibility(View.VISIBLE);
        // A null bean or null data means the course is bought but no plan exists yet. The items
        // are cleared and a waiting message is shown, with the order button left hidden.
        if (lessonPlanBean != null&&lessonPlanBean.getData()!=null ) {
            LessonPlanBean.DataBean dataBean = lessonPlanBean.getData();
            if (dataBean != null) {
                rlPlan.setVisibility(View.VISIBLE);
                scrollviewDes.setVisibility(View.GONE);
                teacher.setText(dataBean.getTeaName());
                sellerName.setText(dataBean.getSellerName());
                guihuakeshi.setText(dataBean.getPlanMins());
                // Used minutes are converted to hours with two decimals: 90 minutes gives 1.5f,
                // which formats as "1.50".
                Long usedMins = new Long(dataBean.getUsedMins());
                float x = usedMins / 60f;
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String s = df.format(x);
                yikeshi.setText(s);
                ruxueshijian.setText(dealTime(dataBean.getCourseAt()));
                if (dataBean.getItemPage() != null) {
                    // The server's page number decides whether to replace or append. For example,
                    // a response for page 2 of 3 is appended, and pageNo then becomes 3.
                    // onMoreAsked still requests more because 3 <= 3.
                    pageNo = dataBean.getItemPage().getPageNo();
                    allpage = dataBean.getItemPage().getTotalPage();
                    if(planItemList==null){
                            planItemList = new ArrayList<>();
                           planItemList = dataBean.getItemPage().getPlanItemList();
                    }
                    if(pageNo==1){
                        planItemList=dataBean.getItemPage().getPlanItemList();
                    }else{
                       planItemList.addAll(dataBean.getItemPage().getPlanItemList());
                    }
                    lessonPlanAdapter.setDataList(planItemList);
                    // Advancing here makes the next onMoreAsked ask for the following page.
                    pageNo++;
                }
                // The toolbar turns red while a plan is shown and stays pink on the prompt
                // screens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.red_fb5156, null));

                } else {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.red_fb5156));

                }
            }else {
                if(planItemList!=null) {
                    planItemList.clear();
                }
                lessonPlanAdapter.notifyDataSetChanged();
                rlPlan.setVisibility(View.GONE);
                btnOrder.setVisibility(View.INVISIBLE);
                scrollviewDes.setVisibility(View.VISIBLE);
                if(Build.VERSION.SDK_INT>=23) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));
                }else{
                    toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));
                }
                content.setText("您已购买课程，请耐心等待课程规划结果");
            }
        }else{
            if(planItemList!=null) {
                planItemList.clear();
            }
            lessonPlanAdapter.notifyDataSetChanged();
            rlPlan.setVisibility(View.GONE);
            scrollviewDes.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.INVISIBLE);
            if(Build.VERSION.SDK_INT>=23) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));
            }else{
                toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));
            }
            content.setText("您已购买课程，请耐心等待课程规划结果");
        }

    }


    /**
     * Formats epoch milliseconds as year-month-day in the device's default time zone; 0 gives
     * "1970-01-01" under UTC.
     */
    public String dealTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long mills = new Long(timestamp);
        return sdf.format(new Date(Long.parseLong(String.valueOf(mills))));

    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages are dropped rather than shown as a blank toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once, lazily, and reused for every later load.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the current items.
        pageNo = 1;
        studyPresenter.getCoursePlan(LessonPlanActivity.this, userId, subject, pageNo, pageSize);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNo has already moved past the last loaded page, so pageNo <= allpage means another
        // page exists.
        if (pageNo <= allpage) {
            studyPresenter.getCoursePlan(LessonPlanActivity.this, userId, subject, pageNo, pageSize);
        } else {
            // With no pages left, the load-more spinner is stopped. The snackbar only appears once
            // the list has been scrolled past position 5, so short lists finish silently.
            mSuperRecyclerView.hideMoreProgress();
            if (maxLastVisiblePosition > 5) {
                hasNoData();
            }

        }
    }

    private void hasNoData() {
        if (mSuperRecyclerView != null) {
            Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).
                    setAction("返回顶部", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The snackbar action scrolls the list back to its first item.
                            mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                        }
                    }).show();
        }
    }
    @Override
    public void onClick(View v) {
        // Only the order button is registered with this listener; it opens the package purchase
        // screen.
        switch (v.getId()){
            case R.id.btn_order:
                Intent intent=new Intent(LessonPlanActivity.this, SetMealPackageActivity.class);
                startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the activity is going away; the null check covers an onDestroy
        // without a completed onCreate.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}

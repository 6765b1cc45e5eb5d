/*
 * Shows homework questions one at a time, in either report mode or wrong-question mode, depending
 * on the type extra of the launching intent. onCreate reads the extras into a request map and asks
 * the presenter for the question list. The view callbacks onSuccess and onFail then fill beanList
 * and a parallel indexList of question numbers. currentSubject is shared by the previous and next
 * buttons, the number-picker popup and removal; each of them moves the highlighted status in
 * indexList and then calls loadData to redraw. Two WebViews are built once and reused for every
 * question, and their pause, resume and destroy follow the activity lifecycle.
 */
package com.zenvevio.course.am.afterwork;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.IndexAdapter;
import com.zenvevio.course.am.afterwork.bean.DetailBean;
import com.zenvevio.course.am.afterwork.bean.IndexBean;
import com.zenvevio.course.am.afterwork.bean.WrongCountBean;
import com.zenvevio.course.am.afterwork.presenter.ReportWrongPresenter;
import com.zenvevio.course.am.afterwork.presenter.ReportWrongPresenterImp;
import com.zenvevio.course.am.afterwork.view.ReportWrongView;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomWebView;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//课后作业 checkpoint （报告/错题）— 详情
public class ReportWrongActivity extends BaseActivity implements ReportWrongView, LoadingLayout.onReloadListener {
    //报告
    public static final int TYPE_REPORT = 1;
    /**
     * Wrong-question mode: unlike TYPE_REPORT, it shows the mastered button and sends the
     * wrong-question request instead of the report request.
     */
    public static final int TYPE_WRONG = 2;

    /**
     * Intent extra keys: enter writes them and onCreate reads them back, so both sides must use
     * these same constants.
     */
    public static final String PARAM_HOMEWORK_ID = "homeworkId";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_SUBJECT = "subject";
    public static final String PARAM_KNOWLEDGEID = "knowledgeId";
    public static final String PARAM_YEAR = "year";
    public static final String PARAM_MOENTH = "month";
    public static final String PARAM_QUESTYPELIST = "quesTypeList";

    /**
     * Status codes used on this layout: 1 when the returned list is empty, 2 when there is data,
     * -1 on failure; the reload callback is onReload.
     */
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fl_me_answer)
    FrameLayout flMeAnswer;
    @BindView(R.id.tv_me_text)
    TextView tvMeText;
    @BindView(R.id.tv_me_answer)
    TextView tvMeAnswer;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_grasp)
    TextView tvGrasp;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    private String homeworkId;//作业id
    private int type;//页面类型  报告还是错题本
    /**
     * Zero-based position in both beanList and indexList of the question on screen; the navigation
     * code keeps it within 0..size-1.
     */
    private int currentSubject;//当前测试题下标
    /**
     * Set once in onSuccess to the number of loaded questions; removeSuccess does not change it,
     * and it is read only to size the popup.
     */
    private int totalSubject;
    private String subject;
    private String knowledgeId;//知识点id
    private String year;//年份
    private String month;//月
    private String questTypeList;//题型id

    private LayoutInflater inflater;
    private CustomPopWindow popWindow;//弹窗
    private View popView;

    private IndexAdapter indexAdapter;
    /**
     * One entry per question with a 1-based label; status 1 marks the current question and status
     * 2 marks every other one.
     */
    private ArrayList<IndexBean> indexList;

    private ReportWrongPresenter presenter;
    private ArrayList<DetailBean> beanList;
    /**
     * Request parameters kept for onReload; the removal request shares this map and clears it
     * before use.
     */
    private HashMap<String, Object> map;
    private ProgressDialog dialog;

    private CustomWebView webContent;//题目的webview
    private CustomWebView webMeAnswer;//本人作答的webview


    public static void enter(Context context) {

    }

    /**
     * Every argument becomes an extra, but onCreate reads back only homeworkId in report mode and
     * only the other five strings in wrong mode.
     */
    public static void enter(Context context, int type, String homeworkId, String subject, String knowledgeId, String year,
                             String month, String quesTypeList) {
        Intent i = new Intent(context, ReportWrongActivity.class);
        i.putExtra(PARAM_TYPE, type);//1报告,2错题
        i.putExtra(PARAM_HOMEWORK_ID, homeworkId);
        i.putExtra(PARAM_SUBJECT, subject);
        i.putExtra(PARAM_KNOWLEDGEID, knowledgeId);
        i.putExtra(PARAM_YEAR, year);
        i.putExtra(PARAM_MOENTH, month);
        i.putExtra(PARAM_QUESTYPELIST, quesTypeList);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_wrong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing type extra falls back to report mode, where the mastered button is hidden,
            // so removal can only start in wrong mode.
            type = getIntent().getIntExtra(PARAM_TYPE, TYPE_REPORT);
            tvGrasp.setVisibility(type == TYPE_REPORT ? View.GONE : View.VISIBLE);
        }

        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);

        // The presenter, web views and popup are set up before any request is sent, because
        // loadData writes into the web views and onSuccess fills the popup adapter.
        presenter = new ReportWrongPresenterImp(this);
        inflater = LayoutInflater.from(this);
        initWebView();
        initPopView();

        map = new HashMap<String, Object>();
        dialog = new ProgressDialog(this);
        // If type matches neither constant, no request is sent and the progress dialog never
        // appears.
        if (type == TYPE_REPORT) {
            homeworkId = getIntent().getStringExtra(PARAM_HOMEWORK_ID);
            map.put("homeworkId", homeworkId);
            presenter.reportDetail(this, map);
            dialog.setMessage("数据加载中...");
            dialog.show();
        } else if (type == TYPE_WRONG) {
            AgentConstant.onEvent("5_zuoye_ctxq");
            subject = getIntent().getStringExtra(PARAM_SUBJECT);
            knowledgeId = getIntent().getStringExtra(PARAM_KNOWLEDGEID);
            year = getIntent().getStringExtra(PARAM_YEAR);
            month = getIntent().getStringExtra(PARAM_MOENTH);
            questTypeList = getIntent().getStringExtra(PARAM_QUESTYPELIST);

            // Null or empty extras are sent as empty strings, so every key is always present in
            // the request.
            map.put("subject", StringUtils.isEmpty(subject) ? "" : subject);
            map.put("knowledgeId", StringUtils.isEmpty(knowledgeId) ? "" : knowledgeId);
            map.put("type", StringUtils.isEmpty(year) ? "" : year);
            map.put("month", StringUtils.isEmpty(month) ? "" : month);
            map.put("quesTypeList", StringUtils.isEmpty(questTypeList) ? "" : questTypeList);

            presenter.wrongDetail(this, map);
            dialog.setMessage("数据加载中...");
            dialog.show();
        }
    }

    /**
     * Both web views get the same settings and share one LayoutParams instance: full width, height
     * wrapping the loaded content.
     */
    private void initWebView() {
        webContent = new CustomWebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        WebSettings contentSettings = webContent.getSettings();
        contentSettings.setJavaScriptEnabled(true);
        contentSettings.setDefaultTextEncodingName("UTF-8");
        contentSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentSettings.setLoadWithOverviewMode(true);
        contentSettings.supportMultipleWindows();
        contentSettings.setSupportMultipleWindows(true);
        contentSettings.setDomStorageEnabled(true);
        webContent.setHorizontalScrollBarEnabled(false);
        webContent.setVerticalScrollBarEnabled(false);
        flContent.addView(webContent, params);

        webMeAnswer = new CustomWebView(this);
        WebSettings meSettings = webMeAnswer.getSettings();
        meSettings.setJavaScriptEnabled(true);
        meSettings.setDefaultTextEncodingName("UTF-8");
        meSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        meSettings.setLoadWithOverviewMode(true);
        meSettings.supportMultipleWindows();
        meSettings.setSupportMultipleWindows(true);
        meSettings.setDomStorageEnabled(true);
        webMeAnswer.setHorizontalScrollBarEnabled(false);
        webMeAnswer.setVerticalScrollBarEnabled(false);
        flMeAnswer.addView(webMeAnswer, params);
    }

    /**
     * The picker content is inflated once and reused on every tv_index tap; its adapter stays
     * empty until onSuccess adds the numbers.
     */
    private void initPopView() {
        popView = inflater.inflate(R.layout.work_choose_index, null);
        GridView indexGridView = (GridView) popView.findViewById(R.id.gridview);
        indexAdapter = new IndexAdapter(this, new ArrayList<IndexBean>());
        indexGridView.setAdapter(indexAdapter);
        indexGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // Demote the old current entry to 2 and promote the tapped position to 1, so
                // exactly one number stays highlighted; grid position i equals the beanList index
                // because the labels are built in list order.
                indexList.get(currentSubject).setStatus(2);
                currentSubject = i;
                indexList.get(currentSubject).setStatus(1);
                indexAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    @Override
    public void onSuccess(ArrayList<DetailBean> beanList) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A null or empty result only switches the layout to its empty state; beanList, indexList
        // and currentSubject are left as they were.
        if (ListUtils.isEmpty(beanList)) {
            loadLayout.setStatus(1);
        } else {
            loadLayout.setStatus(2);
            // loadData runs before indexList is built, which works because loadData reads only
            // beanList and currentSubject.
            totalSubject = beanList.size();

            this.beanList = beanList;
            currentSubject = 0;
            loadData();

            indexList = new ArrayList<>();
            // For three questions this builds labels "1", "2", "3" with statuses 1, 2, 2, matching
            // currentSubject = 0.
            for (int i = 0; i < totalSubject; i++) {
                IndexBean bean;
                if (i == 0) {
                    bean = new IndexBean(String.valueOf(i + 1), 1);
                } else {
                    bean = new IndexBean(String.valueOf(i + 1), 2);
                }
                indexList.add(bean);
            }
            indexAdapter.addIndexs(indexList);
        }
    }

    @Override
    public void onFail(String msg) {
        // Returns early once the activity is destroyed, so no dialog or view is touched
        // afterwards.
        if (this == null || isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadLayout != null) {
            // Switches to the failure state, where a reload tap reaches onReload.
            loadLayout.setStatus(-1);
            ToastDialog.showToast(this, msg);
        }
    }

    @Override
    public void removeSuccess() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Removes the question on screen. Removing the last of three (index 2) leaves size 2, so
        // the branch below steps back to index 1. Removing index 1 of three keeps index 1, which
        // now holds the former third question.
        beanList.remove(currentSubject);
        // A WrongCountBean is posted on RxBus with allRemove set to whether the list is now empty.
        // When it is empty, the activity shows a toast and closes instead of redrawing.
        WrongCountBean countBean = new WrongCountBean();
        if (beanList.isEmpty()) {
            countBean.setAllRemove(true);
            RxBus.getInstance().send(countBean);
            ToastDialog.showToast(this, "选出来的错题已经全部掌握啦！");
            finish();
        } else {
            countBean.setAllRemove(false);
            RxBus.getInstance().send(countBean);

            indexAdapter.removeIndex();
            // Only the last-position case needs an index fix; currentSubject equals the new size
            // only when the removed item was the last one.
            if (currentSubject == beanList.size()) {
                currentSubject--;
                indexList.get(currentSubject).setStatus(1);
            }
            indexAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    public void removeFail(String msg) {
        // On a failed removal the list and the current question stay as they were; only the dialog
        // is closed and the message shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastDialog.showToast(this, msg);
    }

    /**
     * Redraws every view from beanList[currentSubject]; it needs a non-empty beanList and a valid
     * index. It is called after each change of index or list.
     */
    private void loadData() {
        if (scrollView.getScaleY() != 0) {
            scrollView.scrollTo(0, 0);
        }
        DetailBean bean = beanList.get(currentSubject);
        initToolbarBackWhite(toolbar, bean.getName());
        // Filled with currentSubject + 1 and the current list size, so the second of five
        // questions passes 2 and 5.
        tvIndex.setText(String.format(getResources().getString(R.string.index_total), currentSubject + 1, beanList.size()));
        String result = String.format(getResources().getString(R.string.answer_result),
                bean.getCorrectResultText()
        );
        // An unknown result code keeps the default black_66 color.
        int correctResult = bean.getCorrectResult();
        int colorId = R.color.black_66;
        switch (correctResult) {
            case 0: //  0 未作答，空
                colorId = R.color.black_66;
                break;
            case 1: // 1 正确，绿色
                colorId = R.color.green_2eaf4e;
                break;
            case 2: // 2 错误，红色
                colorId = R.color.add_red;
                break;
            case 3: // 3 部分正确，黄色
                colorId = R.color.yellow_ffa600;
                break;
        }
        // Only characters from offset 5 to the end of the formatted result text get the color.
        tvResult.setText(StringUtils.setSpanCorlorString(this, result, 5, result.length(), colorId));
        tvScore.setText(String.format(getResources().getString(R.string.stu_score),
                bean.getStuGetScore(), bean.getScore()));

        int subjectSource = bean.getSubjectSource();
        // Source 2 loads the content alone, with the bundled katex asset folder as base URL for
        // relative references. Other sources wrap content, answer and analysis, separated by blank
        // lines, between AfterWorkConstant.start and end.
        if (subjectSource == 2) {
            webContent.loadDataWithBaseURL("file:///android_asset/katex/", bean.getContent(), "text/html", "charset=UTF-8", null);
        } else {
            webContent.loadDataWithBaseURL(null, AfterWorkConstant.start + bean.getContent() + "<br/><br/>" +
                    bean.getAnswer() + "<br/><br/>" + bean.getAnalyse() + AfterWorkConstant.end, "text/html", "charset=UTF-8", null);
        }

        // 0 单选，1 填空， 2 解答, 3 多选
        int subjectType = bean.getSubjectType();
        String stuAnswer = bean.getStuAnswer();
        // The same views are reused from question to question, so each branch sets the visibility
        // of every answer view it relies on.
        switch (subjectType) {
            // Single-choice questions hide the answer views left by the previous question.
            case 0:
                flMeAnswer.setVisibility(View.GONE);
                tvMeText.setVisibility(View.GONE);
                tvMeAnswer.setVisibility(View.GONE);
                llImg.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
                flMeAnswer.setVisibility(View.GONE);
                tvMeText.setVisibility(View.VISIBLE);
                tvMeAnswer.setVisibility(View.VISIBLE);
                llImg.setVisibility(View.GONE);
                if (StringUtils.isEmpty(stuAnswer)) {
                    tvMeAnswer.setText("本题未作答");
                    tvMeAnswer.setTextColor(getResources().getColor(R.color.add_red));
                } else {
                    tvMeAnswer.setTextColor(getResources().getColor(R.color.black_66));
                    tvMeAnswer.setText(stuAnswer);
                }
                break;
            case 2:
                // addImgView inserts views, so images from the previous question must be cleared
                // before this question's images are added.
                if (llImg.getChildCount() > 0) {
                    llImg.removeAllViews();
                }
                tvMeText.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(stuAnswer)) {
                    tvMeAnswer.setVisibility(View.VISIBLE);
                    flMeAnswer.setVisibility(View.GONE);
                    llImg.setVisibility(View.GONE);
                    tvMeAnswer.setText("本题未作答");
                    tvMeAnswer.setTextColor(getResources().getColor(R.color.add_red));
                } else {
                    tvMeAnswer.setVisibility(View.GONE);
                    if (bean.isPcAnswered()) { //是否为电脑作答
                        llImg.setVisibility(View.GONE);

                        // For a computer answer from source 2, the student's answer is hidden
                        // entirely. Other sources render the answer HTML in webMeAnswer using the
                        // same start/end wrapper.
                        if (subjectSource == 2) {
                            tvMeText.setVisibility(View.GONE);
                            flMeAnswer.setVisibility(View.GONE);
                        } else {
                            tvMeText.setVisibility(View.VISIBLE);
                            flMeAnswer.setVisibility(View.VISIBLE);
                            webMeAnswer.loadDataWithBaseURL(null, AfterWorkConstant.start + stuAnswer + AfterWorkConstant.end, "text/html", "charset=UTF-8", null);
                        }
                    } else {
                        flMeAnswer.setVisibility(View.GONE);
                        llImg.setVisibility(View.VISIBLE);

                        // Otherwise the answer is treated as comma-separated image paths:
                        // "a.jpg,b.jpg" gives two thumbnails at indexes 0 and 1, and both share
                        // one list for the browser.
                        if (stuAnswer.contains(",")) {
                            String[] split = stuAnswer.split(",");
                            final ArrayList<String> list = new ArrayList<>(Arrays.asList(split));
                            for (int i = 0; i < split.length; i++) {
                                addImgView(split[i], list, i);
                            }
                        } else {
                            final ArrayList<String> list = new ArrayList<>(Arrays.asList(stuAnswer));
                            addImgView(stuAnswer, list, 0);
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_pre, R.id.tv_next, R.id.tv_grasp, R.id.tv_index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_index:
                AgentConstant.onEvent("5_zuoye_ctxq_tihao");
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The popup is rebuilt on every tap around the same popView, with a width of the
                // screen minus 32dp.
                popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(popView)
                        .size(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32),
                                // 错题超过60道时限制弹窗高度为屏幕的2/3
                                type == TYPE_REPORT || totalSubject <= 60 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                                        ScreenUtils.getScreenHeight(this) * 2 / 3)
                        .setBackgroundColor(R.drawable.index_bg)
                        .setBgDarkAlpha(0.7f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .create();

                // It is placed 16dp from the left edge and directly below the tapped view: the
                // view's top on screen plus its height. This leaves 16dp margins on both sides of
                // the reduced width.
                popWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                        ScreenUtils.dp2px(this, 16),
                        location[1] + view.getHeight());
                break;
            case R.id.tv_pre:
                AgentConstant.onEvent("5_zuoye_ctxq_syt");
                // Stops at the first question; otherwise it moves the highlight and the index back
                // by one before redrawing.
                if (currentSubject == 0) {
                    ToastDialog.showToast(this, "已是第一题");
                } else {
                    indexList.get(currentSubject).setStatus(2);
                    currentSubject--;
                    indexList.get(currentSubject).setStatus(1);
                    indexAdapter.notifyDataSetChanged();
                    loadData();
                }
                break;
            case R.id.tv_grasp:
                AgentConstant.onEvent("5_zuoye_ctxq_ycctb");
                // The map is reused: it is cleared and given only the current questionId. The
                // result arrives in removeSuccess or removeFail.
                map.clear();
                map.put("questionId", beanList.get(currentSubject).getQuestionId());
                presenter.wrongRemove(this, map);
                dialog.setMessage("正在移除...");
                dialog.show();
                break;
            case R.id.tv_next:
                AgentConstant.onEvent("5_zuoye_ctxq_xyt");
                // Guards against a tap before data has arrived, when beanList is still null.
                if (!ListUtils.isEmpty(beanList)) {
                    if (currentSubject == beanList.size() - 1) {
                        ToastDialog.showToast(this, "已是最后一题");
                    } else {
                        indexList.get(currentSubject).setStatus(2);
                        currentSubject++;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    }
                }
                break;
        }
    }

    /**
     * Set anew each time getImageParam runs; every thumbnail uses the same value.
     */
    private int imgWidth;
    /**
     * Adds one read-only answer thumbnail at the given position; tapping it opens the image
     * browser at that index over the whole path list.
     */
    private void addImgView(String picPath, final ArrayList<String> list, final int index) {
        View picView = inflater.inflate(R.layout.answer_pic_item, null);
        ImageView imgAnswer = picView.findViewById(R.id.img_answer);
        ImageView imgClose = picView.findViewById(R.id.img_close);
        // The close button of the item layout is hidden, so the student's images cannot be removed
        // from this screen.
        imgClose.setVisibility(View.GONE);
        imgAnswer.setLayoutParams(getImageParam());

        Glide.with(this)
                .load(picPath)
                .placeholder(R.mipmap.pic_loading)//设置占位图
                .error(R.mipmap.pic_failed)//设置错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存图片（内存和磁盘）
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(ScreenUtils.dp2px(this, 3), 0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgAnswer);

        // Inserting at index while the loop runs from 0 upward keeps the images in the same order
        // as their paths.
        llImg.addView(picView, index);
        imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageBrowseActivity.open(ReportWrongActivity.this, index, list);
            }
        });
    }

    private FrameLayout.LayoutParams getImageParam() {
        // Square side = (screen width - 64dp) / 2. On a 1080px screen at 3x density, 64dp is
        // 192px, so each side is (1080 - 192) / 2 = 444px, with a 16dp left margin.
        imgWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 64)) / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        params.leftMargin = ScreenUtils.dp2px(this, 16);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both web views are paused and resumed along with the activity.
        webContent.onResume();
        webMeAnswer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webContent.onPause();
        webMeAnswer.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each web view is detached from its container and has JavaScript turned off before
        // destroy. super.onDestroy runs only after both are destroyed.
        if (webContent != null) {
            flContent.removeView(webContent);
            webContent.removeAllViews();//确保webview完全删除
            webContent.getSettings().setJavaScriptEnabled(false);
            webContent.setVisibility(View.GONE);
            webContent.destroy();
        }

        if (webMeAnswer != null) {
            flMeAnswer.removeView(webMeAnswer);
            webMeAnswer.removeAllViews();//确保webview完全删除
            webMeAnswer.getSettings().setJavaScriptEnabled(false);
            webMeAnswer.setVisibility(View.GONE);
            webMeAnswer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onReload() {
        // Repeats the initial request with the stored map; the dialog is shown even when type
        // matches neither constant.
        if (type == TYPE_REPORT) {
            presenter.reportDetail(this, map);
        } else if (type == TYPE_WRONG) {
            presenter.wrongDetail(this, map);
        }
        dialog.show();
    }
}

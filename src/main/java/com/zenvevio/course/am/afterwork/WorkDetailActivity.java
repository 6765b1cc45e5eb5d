/*
 * Shows one homework question at a time, records the student's answer and sends it to the
 * presenter before moving on, then lets the whole homework be submitted. onCreate asks the
 * presenter for the questions. showContent stores them, picks answer or read-only mode and builds
 * the number-picker states, and loadData renders the question at currentSubject. Previous, next,
 * number-picker and save-back actions set `from` and `type`; each then either moves straight away
 * or commits the pending answer. Photo answers first pass through upLoadPic and picUpLoadSuccess.
 * answerSuccess reads `from` to decide whether to move, open the submit confirmation or finish.
 */
package com.zenvevio.course.am.afterwork;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.zenvevio.course.am.afterwork.adapter.TagAnswerAdapter;
import com.zenvevio.course.am.afterwork.bean.AnswerBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.IndexBean;
import com.zenvevio.course.am.afterwork.bean.QuestionBean;
import com.zenvevio.course.am.afterwork.presenter.WorkDetailPresenter;
import com.zenvevio.course.am.afterwork.presenter.WorkDetailPresenterImp;
import com.zenvevio.course.am.afterwork.view.WorkDetailView;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomWebView;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Desc:  作业详情界面
 */
public class WorkDetailActivity extends BaseActivity implements WorkDetailView, LoadingLayout.onReloadListener {
    /**
     * Request code passed to the photo picker. onActivityResult also accepts
     * RESULT_CODE_PICK_IMAGE as a request code for the same handling.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 233;
    private static final int RESULT_CODE_PICK_IMAGE = 666;
    /**
     * Upper bound used by selectPicture, which subtracts the current child count of llImg from it
     * to get the picker's MAX_COUNT.
     */
    private final int ANSWER_PIC_MAX = 3;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.tv_save_back)
    TextView tvSaveBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_has_answer)
    TextView tvHasAnswer;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.fl_my_answer)
    FrameLayout flMyAnswer;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Receives every network request; its results come back through the WorkDetailView callbacks
     * implemented below.
     */
    private WorkDetailPresenter presenter;
    /**
     * 所有题目主体-包括子题
     */
    private ArrayList<QuestionBean.SubjectsBean> allSubjects;
    /**
     * Renders the question body. webAnswer renders a previously stored answer as HTML for photo
     * questions flagged pcAnswered.
     */
    private CustomWebView webContent;
    private CustomWebView webAnswer;
    private TagAnswerAdapter tagAnswerAdapter;
    /**
     * 当前展示题目index
     */
    private int currentSubject = 0;
    /**
     * 总体有多少题目
     */
    private int totalSubject;
    /**
     * Answer pending for the current question. loadData resets it to the saved answer, and
     * navigation compares it with that saved value to decide whether a commit is needed.
     */
    private String stuAnswer = "";
    /**
     * Answer type sent in AnswerBean: 0 for saves made while navigating or leaving, 1 for the
     * pre-submit commit, 2 for the confirmed submit.
     */
    private int type;
    /**
     * 0-保存并返回 1-上一题 2-下一题 3-指定题目 4-提交 5-提交确认
     */
    private int from;
    /**
     * Must hold a decimal integer, because showContent passes it to Integer.valueOf.
     */
    private String homeworkId;
    /**
     * Copied from the current photo question in loadData. Together with showPcDialog it decides
     * whether adding a picture first asks for confirmation.
     */
    private boolean pcAnswered;
    /**
     * Request parameters built once in onCreate and reused by onReload and modifySuccess, so
     * changing invokeVal here affects every later reload.
     */
    private HashMap<String, Object> map;
    private AnswerBean answerBean;
    private LayoutInflater inflater;
    /**
     * Paths of the current photo answer. Entries starting with "http" are already uploaded; all
     * other entries are local files that upLoadPic sends. loadData replaces this list whenever the
     * question is shown in answer mode.
     */
    private ArrayList<String> files;
    /**
     * Set when a picture is added or removed, so navigation knows the photo answer changed and
     * must be committed. answerSuccess clears it after moving to another question.
     */
    private boolean isAnswer = false;
    private ProgressDialog dialog;
    /**
     * 题号选择弹窗
     */
    private View popView;
    private CustomPopWindow popWindow;
    private IndexAdapter indexAdapter;
    /**
     * 是否可编辑，不可编辑时隐藏提交按钮
     */
    private boolean editable;
    /**
     * True while answering. showContent lowers it to false when the server marks the homework not
     * editable, and modifySuccess raises it again.
     */
    private boolean isModify;
    /**
     * URLs of the stored photo answer, passed to the image browser when a picture is tapped in
     * read-only mode.
     */
    private ArrayList<String> picList;
    /**
     * 存放题目提交状态
     */
    private ArrayList<IndexBean> indexList;
    /**
     * 标记是否展示从拍照取题进来对话框
     */
    private boolean showPcDialog;
    /**
     * Target question for a number-picker jump; answerSuccess moves here when from is 3.
     */
    private int index;

    /**
     * Starts this screen for one homework; isModify chooses answer mode (true) or review mode
     * (false).
     */
    public static void enter(Context context, String id, boolean isModify) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("homeworkId", id);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkId = getIntent().getStringExtra("homeworkId");
        // A missing extra falls back to answer mode.
        isModify = getIntent().getBooleanExtra("isModify", true);
        map = new HashMap<>();
        map.put("homeworkId", homeworkId);
        // The server is asked with 0 in answer mode and 1 in review mode; modifySuccess later
        // switches it to 0.
        map.put("invokeVal", isModify ? 0 : 1);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        presenter = new WorkDetailPresenterImp(this);
        inflater = LayoutInflater.from(this);
        // Gives the add-picture view the same square size as each answer picture.
        imgAdd.setLayoutParams(getAddImageParam());
        // Four columns, matching the four options per row that setRvLayoutParams assumes when it
        // computes the list height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvSelect.setHasFixedSize(true);
        rvSelect.setLayoutManager(layoutManager);
        rvSelect.addItemDecoration(new TagSpaceItemDecoration(ScreenUtils.dp2px(this, 15)));
        tagAnswerAdapter = new TagAnswerAdapter(this, new ArrayList<String>());
        rvSelect.setAdapter(tagAnswerAdapter);
        initWebView();
        initPopView();
        answerBean = new AnswerBean();
        // The answer arrives in showContent or onFail; the progress dialog created next is
        // dismissed there.
        presenter.getData(this, map);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    /**
     * Creates both web views in code and adds them to their containers. JavaScript and DOM storage
     * are enabled on both so the question HTML can run its scripts.
     */
    private void initWebView() {
        webContent = new CustomWebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final WebSettings webSettings = webContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webContent.setHorizontalScrollBarEnabled(false);
        webContent.setVerticalScrollBarEnabled(false);
        flContent.addView(webContent, params);

        //拍照上传Web
        webAnswer = new CustomWebView(this);
        FrameLayout.LayoutParams paramsAnswer = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final WebSettings AnswerSettings = webAnswer.getSettings();
        AnswerSettings.setJavaScriptEnabled(true);
        AnswerSettings.setPluginState(WebSettings.PluginState.ON);
        AnswerSettings.setDefaultTextEncodingName("UTF-8");
        AnswerSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        AnswerSettings.setLoadWithOverviewMode(true);
        AnswerSettings.supportMultipleWindows();
        AnswerSettings.setSupportMultipleWindows(true);
        AnswerSettings.setDomStorageEnabled(true);
        webAnswer.setHorizontalScrollBarEnabled(false);
        webAnswer.setVerticalScrollBarEnabled(false);
        flMyAnswer.addView(webAnswer, paramsAnswer);
    }


    /**
     * Inflates the question-number grid once. onViewClicked wraps the same view in a new popup
     * each time the index label is tapped.
     */
    private void initPopView() {
        popView = inflater.inflate(R.layout.work_choose_index, null);
        GridView indexGridView = (GridView) popView.findViewById(R.id.gridview);
        indexAdapter = new IndexAdapter(this, new ArrayList<>());
        indexGridView.setAdapter(indexAdapter);
        indexGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 隐藏弹窗
                if (popWindow != null) {
                    // The popup is closed first, so it disappears even when the guard below
                    // returns early.
                    popWindow.dismiss();
                }
                // Questions are not loaded yet, so there is nothing to jump to.
                if (allSubjects == null) {
                    return;
                }
                // Review mode never commits: the old question's dot becomes 2 (has answer) or 0
                // (none), the chosen one becomes 1 (current), and the new question is shown at
                // once.
                if (!isModify) {
                    if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                        indexList.get(currentSubject).setStatus(2);
                    } else {
                        indexList.get(currentSubject).setStatus(0);
                    }
                    currentSubject = position;
                    indexList.get(currentSubject).setStatus(1);
                    indexAdapter.notifyDataSetChanged();
                    loadData();
                    return;
                }
                // In answer mode the jump may wait for a commit. `index` keeps the target so that
                // answerSuccess can move there once the save succeeds.
                type = 0;
                from = 3;
                index = position;
                int subjectType = allSubjects.get(currentSubject).getSubjectType();
                // Photo question: if pictures changed, save them first (an empty list saves an
                // empty answer); otherwise move directly.
                if (subjectType == 2) {//拍照上传
                    if (isAnswer) {//代表已经开始回答，则进行提交，提交成功后跳转到其它页面
                        if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                            stuAnswer = "";
                            commit(stuAnswer);
                        } else {//上传图片返回结果之后进行提交
                            upLoadPic();
                        }
                    } else {//代表还没有回答，直接去取另一题目
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject = index;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    }
                } else if (subjectType == 1) {  //单选
                    // Single choice moves without saving when nothing was chosen or the choice
                    // equals the saved answer. Any other choice is committed, and answerSuccess
                    // performs the move.
                    if (StringUtils.isEmpty(stuAnswer) || stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject = index;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                } else if (subjectType == 3) {//多选
                    // Multiple choice only checks equality, so clearing every selection of an
                    // answered question commits an empty answer.
                    if (stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject = index;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                }
            }
        });
    }

    /**
     * 展示作业Content
     */
    @Override
    public void showContent(QuestionBean questionList) {
        // Stops the loading dialog, then sets the layout status: 1 when the list is missing or
        // empty, 2 when there is content.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (questionList == null || ListUtils.isEmpty(questionList.getAllSubjects())) {
            loadLayout.setStatus(1);
            return;
        }
        loadLayout.setStatus(2);
        editable = questionList.isEditable();
        // In answer mode the button reads as submit. In review mode an editable homework offers
        // withdraw-and-redo instead; onViewClicked picks the action by comparing this text.
        if (isModify) {
            if (editable) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText("提交");
            } else {
                tvSubmit.setVisibility(View.INVISIBLE);
            }

        } else {
            if (editable) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText("撤回重做");
            } else {
                tvSubmit.setVisibility(View.INVISIBLE);
            }

        }
        // Answer mode survives only if the homework is editable. Review mode stays as it is, so
        // the labels below follow the combined result.
        if (isModify) {
            isModify = editable;
        }
        tvSaveBack.setText(isModify ? "保存并返回" : "返回");
        tvText.setText(isModify ? "拍照上传答案" : "我的答案");
        imgAdd.setVisibility(isModify ? View.VISIBLE : View.GONE);
        allSubjects = questionList.getAllSubjects();
        totalSubject = allSubjects.size();
        loadData();
        // Built only while the list is empty. A reload after modifySuccess keeps the existing dots
        // and their positions.
        if (ListUtils.isEmpty(indexList)) {
            indexList = new ArrayList<>();
            for (int i = 0; i < totalSubject; i++) {
                String stuAnswer = allSubjects.get(i).getStuAnswer();
                IndexBean bean;
                // The first question starts as current (1) because currentSubject begins at 0. The
                // others get 2 if they already have an answer and 0 if not. For example, with
                // answers "", "A", "" the statuses are 1, 2, 0.
                if (i == 0) {
                    bean = new IndexBean(String.valueOf(i + 1), 1);
                } else {
                    if (StringUtils.isEmpty(stuAnswer)) {
                        bean = new IndexBean(String.valueOf(i + 1), 0);
                    } else {
                        bean = new IndexBean(String.valueOf(i + 1), 2);
                    }
                }
                indexList.add(bean);
            }
            indexAdapter.addIndexs(indexList);
        }
        // Throws NumberFormatException if the homework id passed to enter is not numeric.
        answerBean.setHomeworkId(Integer.valueOf(homeworkId));
    }


    @Override
    public void onFail(String message) {
        // A late failure after the screen is destroyed is ignored, so no dialog or toast is shown
        // on a dead activity.
        if (this == null || isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadLayout != null)
            loadLayout.setStatus(-1);
        ToastDialog.showToast(this, message);
    }

    /**
     * Builds the stored answer from the server's reply plus every already-uploaded URL in files,
     * each one put in front. For example, files [h1, local, h2] with reply "u" gives "h1,u" and
     * then "h2,h1,u".
     */
    @Override
    public void picUpLoadSuccess(String answer) {
        stuAnswer = answer;
        if (!files.isEmpty()) {
            for (String s : files) {
                if (s.startsWith("http")) {
                    stuAnswer = s + "," + stuAnswer;
                }
            }
        }
        commit(stuAnswer);
    }

    @Override
    public void picUpLoadFail(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            ToastDialog.showToast(this, message);
        } catch (Exception e) {
        }

    }

    /**
     * 答案提交成功
     */
    @Override
    public void answerSuccess(final ArrayList<Integer> list) {
        // Called after a commit succeeds. The saved answer is copied into the local question, so
        // later comparisons with stuAnswer see it as unchanged.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Once a photo answer is saved, the question no longer counts as answered elsewhere, so
        // the replace confirmation is not asked again.
        allSubjects.get(currentSubject).setPcAnswered(false);
        allSubjects.get(currentSubject).setStuAnswer(stuAnswer);
        if (StringUtils.isEmpty(stuAnswer)) {
            indexList.get(currentSubject).setStatus(0);
        } else {
            indexList.get(currentSubject).setStatus(2);
        }
        // Save-and-back: other screens are told to refresh through RxBus before this one closes.
        if (from == 0) {
            RxBus.getInstance().send(new HomeWorkRefreshBean());
            finish();
            return;
        } else if (from == 1) {//上一题
            currentSubject--;
            indexList.get(currentSubject).setStatus(1);
            indexAdapter.notifyDataSetChanged();
        } else if (from == 2) {//下一题
            currentSubject++;
            indexList.get(currentSubject).setStatus(1);
            indexAdapter.notifyDataSetChanged();
        } else if (from == 3) {//指定题
            currentSubject = index;
            indexList.get(currentSubject).setStatus(1);
            indexAdapter.notifyDataSetChanged();
        } else if (from == 4) {//提交
            // After the pre-submit commit, list.get(0) is the count that ensureSubmit shows. This
            // branch returns before the reset below, so stuAnswer, isAnswer and files still hold
            // the committed state when the confirmation commits again.
            ensureSubmit(list.get(0));
            return;
        } else if (from == 5) {//提交确认
            AgentConstant.onEvent("5_zuoye_tjcg");
            RxBus.getInstance().send(new HomeWorkRefreshBean());
            finish();
            return;
        }
        // Clears the pending answer state of the question just left, so loadData starts the new
        // question from its saved answer.
        stuAnswer = "";
        isAnswer = false;
        if (!files.isEmpty()) {
            files.clear();
        }
        loadData();
    }

    /**
     * Shows the server message and closes the screen instead of moving on.
     */
    @Override
    public void answerOver(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            ToastDialog.showToast(this, message);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void answerFail(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            ToastDialog.showToast(this, message);
        } catch (Exception e) {
        }
    }

    /**
     * 重做成功
     */
    @Override
    public void modifySuccess() {
        // Withdraw-and-redo succeeded: switch to answer mode and reload with invokeVal 0. The
        // other screens are told to refresh.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isModify = true;
        map.put("invokeVal", 0);
        presenter.getData(this, map);
        RxBus.getInstance().send(new HomeWorkRefreshBean());
    }

    @Override
    public void modifyFail(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            ToastDialog.showToast(this, message);
        } catch (Exception e) {
        }
    }

    /**
     * Renders allSubjects at currentSubject and resets stuAnswer to that question's saved answer.
     * Because callers change currentSubject first and then call this, the index must already be
     * valid.
     */
    private void loadData() {
        if (scrollView.getScaleY() != 0) {
            scrollView.scrollTo(0, 0);
        }
        // Throws if currentSubject is outside 0..totalSubject-1. Callers guard the first and last
        // question before moving.
        QuestionBean.SubjectsBean bean = allSubjects.get(currentSubject);
        tvName.setText(bean.getName());
        tvIndex.setText(String.format(getResources().getString(R.string.index_total), currentSubject + 1, totalSubject));
        int subjectSource = bean.getSubjectSource();
        // Rich content is loaded with the katex asset folder as its base URL so that its relative
        // references resolve there. Other content is wrapped in AfterWorkConstant.start and end
        // and loaded without a base URL.
        if (subjectSource == 2) {//富文本
            webContent.loadDataWithBaseURL("file:///android_asset/katex/", bean.getContent(), "text/html", "UTF-8", null);
        } else {//非富文本
            webContent.loadDataWithBaseURL(null, AfterWorkConstant.start + bean.getContent() + AfterWorkConstant.end, "text/html", "UTF-8", null);
        }
        //题目选项:subjectType（0：填空，1：单选，2：拍照，3：多选）
        int subjectType = bean.getSubjectType();
        // May be null if the bean returns null. The photo branch checks with isEmpty, but the
        // multiple-choice branch calls contains on it directly.
        stuAnswer = bean.getStuAnswer();
        // In review mode an unanswered question hides every answer control and shows only the
        // no-answer label. The multiple-choice hint stays visible.
        if (!isModify && StringUtils.isEmpty(stuAnswer)) {//不可作答且没有答案
            tvType.setVisibility(subjectType == 3 ? View.VISIBLE : View.GONE);
            tvHasAnswer.setVisibility(View.VISIBLE);
            rvSelect.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
        } else {//可作答或已有答案
            tvHasAnswer.setVisibility(View.GONE);
            // Only this branch replaces files; in the read-only branch the previous list stays.
            files = new ArrayList<>();
            if (subjectType == 1) {//单选
                tvType.setVisibility(View.GONE);
                // The adapter is shared by both choice types, so the previous options are removed
                // before the new ones are added.
                if (tagAnswerAdapter.getItemCount() > 0) {
                    tagAnswerAdapter.clearDatas();
                }
                rvSelect.setVisibility(View.VISIBLE);
                llAnswer.setVisibility(View.GONE);
                ArrayList<String> options = bean.getOptions();
                tagAnswerAdapter.addDatas(options);
                setRvLayoutParams(options.size());
                //是否有答案回显
                if (!StringUtils.isEmpty(stuAnswer)) {
                    // Selects the option equal to the saved answer. With no match nothing is
                    // selected, and an empty answer selects index -1.
                    for (int i = 0; i < options.size(); i++) {
                        if (stuAnswer.equals(options.get(i))) {
                            tagAnswerAdapter.setSelect(1, i);
                        }
                    }
                } else {
                    tagAnswerAdapter.setSelect(1, -1);
                }
                // Taps change the selection only in answer mode. The chosen option text becomes
                // stuAnswer but is saved only when the user navigates or submits.
                tagAnswerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                        if (isModify) {
                            tagAnswerAdapter.setSelect(1, position);
                            stuAnswer = options.get(position);
                        }
                    }
                });
            } else if (subjectType == 2) {// 拍照上传
                tvType.setVisibility(View.GONE);
                // Removes every picture from the previous question but keeps the last child,
                // before which addImgView always inserts. For example, 3 children leads to 2
                // removals.
                int count = llImg.getChildCount();
                if (count > 1) {
                    for (int i = 0; i < count - 1; i++) {
                        llImg.removeViewAt(0);
                    }
                }
                rvSelect.setVisibility(View.GONE);
                llAnswer.setVisibility(View.VISIBLE);
                pcAnswered = bean.isPcAnswered();
                // Answered on another client: the add controls appear only in answer mode, and
                // adding a picture will first ask to replace that answer.
                if (pcAnswered) {
                    //已有电脑端作答内容，添加图片前需弹出确认对话框
                    showPcDialog = true;
                    tvText.setVisibility(isModify ? View.VISIBLE : View.GONE);
                    llImg.setVisibility(isModify ? View.VISIBLE : View.GONE);
                    tvTips.setVisibility(isModify ? View.VISIBLE : View.GONE);
                    if (subjectSource == 2) {
                        tvMe.setVisibility(View.GONE);
                        flMyAnswer.setVisibility(View.GONE);
                    } else {
                        tvMe.setVisibility(View.VISIBLE);
                        flMyAnswer.setVisibility(View.VISIBLE);
                        webAnswer.loadDataWithBaseURL(null, AfterWorkConstant.start + stuAnswer + AfterWorkConstant.end, "text/html", "UTF-8", null);
                    }
                } else {
                    showPcDialog = false;
                    tvText.setVisibility(View.VISIBLE);
                    llImg.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                    tvMe.setVisibility(View.GONE);
                    flMyAnswer.setVisibility(View.GONE);
                    //是否有答案回显
                    if (!StringUtils.isEmpty(stuAnswer)) {
                        // The saved answer is a comma-separated list of image URLs; each one
                        // becomes a picture and is also kept in picList for browsing. For example,
                        // "u1,u2" adds two views at positions 0 and 1.
                        String[] split;
                        if (stuAnswer.contains(",")) {
                            split = stuAnswer.split(",");
                            picList = new ArrayList<>(Arrays.asList(split));
                            for (int i = 0; i < split.length; i++) {
                                addImgView(split[i], i);
                            }
                        } else {
                            split = new String[]{stuAnswer};
                            picList = new ArrayList<>(Arrays.asList(split));
                            addImgView(stuAnswer, 0);
                        }
                    }
                }
            } else if (subjectType == 3) {//多选
                tvType.setVisibility(View.VISIBLE);
                if (tagAnswerAdapter.getItemCount() > 0) {
                    tagAnswerAdapter.clearDatas();
                }
                rvSelect.setVisibility(View.VISIBLE);
                llAnswer.setVisibility(View.GONE);
                final ArrayList<String> options = bean.getOptions();
                tagAnswerAdapter.addDatas(options);
                setRvLayoutParams(options.size());
                // Collects the indices of every option that appears in the comma-separated saved
                // answer, for example "A,C" with options [A,B,C] gives [0,2].
                ArrayList<Integer> selects = new ArrayList<>();
                //是否有答案回显
                if (stuAnswer.contains(",")) {
                    String[] split = stuAnswer.split(",");
                    for (String s : split) {
                        for (int i = 0; i < options.size(); i++) {
                            if (s.equals(options.get(i))) {
                                selects.add(i);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < options.size(); i++) {
                        if (stuAnswer.equals(options.get(i))) {
                            selects.add(i);
                        }
                    }
                }
                tagAnswerAdapter.setMultiSelect(2, selects);
                // In answer mode a tap toggles an option and rebuilds stuAnswer from all selected
                // positions.
                tagAnswerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                    @Override
                    public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                        if (isModify) {
                            tagAnswerAdapter.setMultiSelect(2, position);
                            ArrayList<Integer> selectPositions = tagAnswerAdapter.getSelectPositions();
                            // Each option is written with a leading comma, and the first character
                            // is then dropped. For example, positions [0,2] of [A,B,C] give ",A,C"
                            // and then "A,C"; no selection gives "".
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < selectPositions.size(); i++) {
                                sb.append(",");
                                sb.append(options.get(selectPositions.get(i)));
                            }
                            if (!StringUtils.isEmpty(sb.toString())) {
                                stuAnswer = sb.substring(1);
                            } else {
                                stuAnswer = "";
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 设置参数
     */
    private void setRvLayoutParams(int size) {
        // Sizes the option list for four per row: rows = ceil(size/4) and height = 50dp per row
        // plus 15dp between rows. For example, 5 options make 2 rows, 50*2 + 15*1 = 115dp.
        int x = 4;
        int line = (size % x == 0) ? size / x : (size / x + 1);
        int height = ScreenUtils.dp2px(this, 50) * line + ScreenUtils.dp2px(this, 15) * (line - 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.leftMargin = ScreenUtils.dp2px(this, 16);
        params.rightMargin = ScreenUtils.dp2px(this, 16);
        rvSelect.setLayoutParams(params);
    }

    /**
     * 上传图片图片参数
     */
    private LinearLayout.LayoutParams getAddImageParam() {
        // Two squares fit side by side after 64dp of margins. For example, on a screen 360dp wide
        // each side is (360-64)/2 = 148dp, with a 16dp left margin.
        int i = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 64);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i / 2, i / 2);
        params.leftMargin = ScreenUtils.dp2px(this, 16);
        return params;
    }

    /**
     * 拍照上传图片参数
     */
    private FrameLayout.LayoutParams getImageParam() {
        // Same size as getAddImageParam, but as FrameLayout parameters for the image inside each
        // picture item.
        int i = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 64);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(i / 2, i / 2);
        params.leftMargin = ScreenUtils.dp2px(this, 16);
        return params;
    }

    /**
     * Handles the index label, previous, next, save-back, submit and add-picture taps. The
     * navigation cases follow the same save-or-move rules as the number picker, with `from` set to
     * 1, 2 or 0.
     */
    @OnClick({R.id.tv_index, R.id.tv_pre, R.id.tv_next, R.id.tv_save_back, R.id.tv_submit, R.id.img_add})
    public void onViewClicked(View view) {
        int[] location = new int[2];
        switch (view.getId()) {
            case R.id.tv_index:
                // 初始化弹窗
                popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(popView)
                        .size(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32), ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                        .setBackgroundColor(R.drawable.index_bg)
                        .setBgDarkAlpha(0.7f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .create();
                // The popup is placed 16dp from the left edge, directly under the tapped label.
                view.getLocationOnScreen(location);
                popWindow.showAtLocation(view, Gravity.NO_GRAVITY, ScreenUtils.dp2px(this, 16), location[1] + view.getHeight());
                break;

            case R.id.tv_pre://上一题
                // Stops at the first question before anything is saved.
                if (currentSubject == 0) {
                    ToastDialog.showToast(this, "已是第一题");
                    return;
                }
                if (allSubjects == null) {
                    return;
                }
                // Review mode moves back at once, with the same dot updates as the number picker.
                if (!isModify) {
                    if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                        indexList.get(currentSubject).setStatus(2);
                    } else {
                        indexList.get(currentSubject).setStatus(0);
                    }
                    currentSubject--;
                    indexList.get(currentSubject).setStatus(1);
                    indexAdapter.notifyDataSetChanged();
                    loadData();
                    return;
                }
                type = 0;
                from = 1;
                // In answer mode a changed answer is committed, and answerSuccess then moves back
                // one question.
                int subjectType = allSubjects.get(currentSubject).getSubjectType();
                if (subjectType == 2) {//拍照上传
                    if (isAnswer) {//代表已经开始回答，则进行提交，提交成功后跳转到其它页面
                        if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                            stuAnswer = "";
                            commit(stuAnswer);
                        } else {//上传图片返回结果之后进行提交
                            upLoadPic();
                        }
                    } else {//代表还没有回答，直接去另一题目
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject--;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    }
                } else if (subjectType == 1) {  //单选
                    if (StringUtils.isEmpty(stuAnswer) || stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject--;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                } else if (subjectType == 3) {//多选
                    if (stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject--;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                }

                break;

            case R.id.tv_next://下一题
                // Guards against moving before any question has loaded, and stops at the last
                // question.
                if (totalSubject == 0) {
                    return;
                }
                if (currentSubject == totalSubject - 1) {
                    ToastDialog.showToast(this, "已是最后一题");
                    return;
                }
                if (allSubjects == null) {
                    return;
                }
                if (!isModify) {
                    if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                        indexList.get(currentSubject).setStatus(2);
                    } else {
                        indexList.get(currentSubject).setStatus(0);
                    }
                    currentSubject++;
                    indexList.get(currentSubject).setStatus(1);
                    indexAdapter.notifyDataSetChanged();
                    loadData();
                    return;
                }
                type = 0;
                from = 2;
                int subjectType1 = allSubjects.get(currentSubject).getSubjectType();
                if (subjectType1 == 2) {//拍照上传
                    if (isAnswer) {//代表已经开始回答，则进行提交，提交成功后跳转到其它页面
                        if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                            stuAnswer = "";
                            commit(stuAnswer);
                        } else {//上传图片返回结果之后进行提交
                            upLoadPic();
                        }
                    } else {//代表还没有回答，直接去另一题目
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject++;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    }
                } else if (subjectType1 == 1) {  //单选
                    if (StringUtils.isEmpty(stuAnswer) || stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject++;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                } else if (subjectType1 == 3) {//多选
                    if (stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        if (!StringUtils.isEmpty(allSubjects.get(currentSubject).getStuAnswer())) {
                            indexList.get(currentSubject).setStatus(2);
                        } else {
                            indexList.get(currentSubject).setStatus(0);
                        }
                        currentSubject++;
                        indexList.get(currentSubject).setStatus(1);
                        indexAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                }
                break;

            case R.id.tv_save_back://保存并回退
                // Review mode, or having no questions, just closes. Otherwise an unchanged answer
                // closes directly and a changed one is committed; answerSuccess then closes with
                // from 0.
                if (!isModify || ListUtils.isEmpty(allSubjects)) {
                    finish();
                    return;
                }
                type = 0;
                from = 0;
                int subjectType2 = allSubjects.get(currentSubject).getSubjectType();
                if (subjectType2 == 2) {//拍照上传
                    if (isAnswer) {//代表已经开始回答，则进行提交，提交成功后跳转到其它页面
                        if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                            stuAnswer = "";
                            commit(stuAnswer);
                        } else {//上传图片返回结果之后进行提交
                            upLoadPic();
                        }
                    } else {//代表还没有回答，直接返回
                        finish();
                    }
                } else if (subjectType2 == 1) {  //单选
                    if (StringUtils.isEmpty(stuAnswer) || stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        finish();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                } else if (subjectType2 == 3) {//多选
                    if (stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                        finish();
                    } else {
                        if (!stuAnswer.equals(allSubjects.get(currentSubject).getStuAnswer())) {
                            commit(stuAnswer);
                        }
                    }
                }
                break;

            case R.id.tv_submit://提交
                // The action is chosen by the label that showContent set: the submit text submits,
                // any other text asks the server to redo.
                String tv = tvSubmit.getText().toString();
                if ("提交".equals(tv)) {
                    AgentConstant.onEvent("5_zuoye_tj");
                    submit();
                } else {//重做
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("homeworkId", homeworkId);
                    presenter.modify(this, map);
                    dialog.show();
                }
                break;

            case R.id.img_add://上传图片
                // The confirmation is shown only while the current question is answered elsewhere
                // and the user has not yet responded in this visit.
                if (pcAnswered && showPcDialog) {
                    AgentConstant.onEvent("5_zuoye_chcz_qkzy");
                    CommonDialogStyle style = new CommonDialogStyle("", "取消", "继续", true, 0, 0, 0,
                            3,
                            "原作业内容将清空，由拍照图片代替，是否继续？", true, 0);
                    WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            // Either button clears the flag, so after cancelling, the next tap
                            // opens the picker without asking again until loadData shows the
                            // question again.
                            showPcDialog = false;
                            dialog.cancel();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            AgentConstant.onEvent("5_zuoye_chcz_qkzy_qd");
                            showPcDialog = false;
                            dialog.cancel();
                            selectPicture();
                        }
                    });
                    dialog.show();
                } else {
                    selectPicture();
                }
                break;
        }
    }

    /**
     * Asks for storage and camera permissions, then opens the picker with the camera shown and
     * preview disabled.
     */
    private void selectPicture() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        requestRunPermisssion(permissions, new BaseAppCompatActivity.PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(WorkDetailActivity.this, PhotoPick2Activity.class);
                Bundle bundle = new Bundle();
                // Picker limit = 3 minus current children. For example, with one picture and the
                // trailing child the count is 2, so 1 more may be chosen.
                bundle.putInt("MAX_COUNT", ANSWER_PIC_MAX - llImg.getChildCount());
                bundle.putBoolean("SHOW_CAMERA", true);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastDialog.showToast(WorkDetailActivity.this, "权限没有打开，此功能暂时没有办法使用");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing, so isAnswer stays as it was.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == RESULT_CODE_PICK_IMAGE) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (!ListUtils.isEmpty(photos)) {
                for (String path : photos) {
                    // Each picked path counts as a change and is added as a new picture at browse
                    // position 0.
                    isAnswer = true;
                    addImgView(path, 0);
                }
            }
        }
    }


    /**
     * 提交答案
     */
    private void commit(String answer) {
        // Reuses the progress dialog if it is already up, for example during an upload, so only
        // one is shown.
        if (!dialog.isShowing()) {
            dialog.setMessage("上传中...");
            dialog.show();
        }
        /**
         * 做子题前置操作
         */
        ArrayList<AnswerBean.AnswerItem> answerItems = new ArrayList<>();
        AnswerBean.AnswerItem item = new AnswerBean.AnswerItem();
        QuestionBean.SubjectsBean questionBean = allSubjects.get(currentSubject);
        // A top-level question is sent as one item. A child question is wrapped in an item
        // carrying its parent's id and an empty answer, with the child as its single child item.
        if (questionBean.isParent()) {
            item.setSubjectId(questionBean.getSubjectId());
            item.setSubjectType(questionBean.getSubjectType());
            item.setStuAnswer(answer);
            answerItems.add(item);
        } else {
            ArrayList<AnswerBean.AnswerItem> childrenItems = new ArrayList<>();
            AnswerBean.AnswerItem childrenAnswer = new AnswerBean.AnswerItem();
            childrenAnswer.setSubjectId(questionBean.getSubjectId());
            childrenAnswer.setSubjectType(questionBean.getSubjectType());
            childrenAnswer.setStuAnswer(answer);
            childrenItems.add(childrenAnswer);
            item.setSubjectId(questionBean.getParentSubjectId());
            item.setSubjectType(questionBean.getSubjectType());
            item.setStuAnswer("");
            item.setChildren(childrenItems);
            answerItems.add(item);
        }
        answerBean.setStuAnswerItemDTOList(answerItems);
        // Uses the type set by the caller: 0 when navigating, 1 before submit, 2 on confirm.
        // answerSuccess later reads `from` to decide what follows.
        answerBean.setAnswerType(type);
        presenter.answer(this, answerBean);
    }

    /**
     * 上传图片 拍照题
     */
    private void upLoadPic() {
        // Local paths become multipart parts named "files", and existing URLs are joined into sb.
        // If there is any local file, the upload runs and picUpLoadSuccess rebuilds the URL list
        // itself; otherwise the joined URLs are committed at once.
        boolean hasFile = false;
        StringBuffer sb = new StringBuffer();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            String s = files.get(i);
            if (!s.startsWith("http")) {
                hasFile = true;
                File f = new File(s);
                builder.addFormDataPart("files", f.getName(),
                        RequestBody.create(MediaType.parse("image/*"), f));
            } else {
                if (i == files.size() - 1) {
                    sb.append(s);
                } else {
                    sb.append(s).append(",");
                }
            }
        }
        // With one local file the answer is built only after the upload returns, so sb is not used
        // on this path.
        if (hasFile) {
            RequestBody body = builder.build();
            presenter.picUpload(this, null, body);
            dialog.setMessage("上传中...");
            dialog.show();
        } else {
            stuAnswer = sb.toString();
            commit(stuAnswer);
        }
    }

    /**
     * Adds one picture view before the trailing child of llImg and records its path in files. The
     * close button appears only in answer mode.
     */
    private void addImgView(final String picPath, final int pos) {
        if (picPath == null) return;
        final View picView = inflater.inflate(R.layout.answer_pic_item, null);
        ImageView imgAnswer = (ImageView) picView.findViewById(R.id.img_answer);
        ImageView imgClose = (ImageView) picView.findViewById(R.id.img_close);
        imgAnswer.setLayoutParams(getImageParam());
        imgClose.setVisibility(isModify ? View.VISIBLE : View.GONE);

        Glide.with(this).load(picPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(this, 3), 0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgAnswer);

        if (llImg != null) {
            // Inserting at count-1 keeps the trailing child last, which the cleanup in loadData
            // depends on.
            llImg.addView(picView, llImg.getChildCount() - 1);
        }
        if (files != null) {
            files.add(picPath);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a picture counts as a change, so emptying the list still commits an
                // empty answer on the next move.
                isAnswer = true;
                llImg.removeView(picView);
                files.remove(picPath);
            }
        });

        // In review mode tapping opens the browser at this picture's position in picList.
        if (!isModify) {
            imgAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowseActivity.open(WorkDetailActivity.this, pos, picList);
                }
            });
        }

    }

    /**
     * 作业提交
     * 提交前，先提交自己的答案
     */
    private void submit() {
        // Submitting first saves the current answer with type 1. answerSuccess then calls
        // ensureSubmit with the count returned by the server.
        type = 1;
        from = 4;
        try {
            if (allSubjects.get(currentSubject).getSubjectType() == 2) {
                if (isAnswer) {//代表已经回答，则进行提交
                    if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                        stuAnswer = "";
                        commit(stuAnswer);
                    } else {//上传图片返回结果之后进行提交
                        upLoadPic();
                    }
                } else {//代表还没有回答，直接提交
                    // An unchanged photo question commits stuAnswer as loaded from the saved
                    // answer.
                    commit(stuAnswer);
                }
            } else {
                commit(stuAnswer);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A count of 0 selects the all-done text. Any other count is formatted into the not-complete
     * text and highlighted in the dialog.
     */
    private void ensureSubmit(int number) {
        String title;
        if (number == 0) {
            title = getString(R.string.complete_all_subject);
        } else {
            title = String.format(getString(R.string.work_not_complete), number);
        }
        CommonDialogStyle style = new CommonDialogStyle(title, getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure), true, 0, 0, 0,
                3,
                getResources().getString(R.string.warm_prompt), true, 0);
        // Only a non-zero count is passed as highlighted text.
        if (number != 0) {
            ArrayList<String> list = new ArrayList<>();
            list.add(String.valueOf(number));
            style.setHighTextlists(list);
        }
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                type = 2;
                from = 5;
                AgentConstant.onEvent("5_zuoye_tj_qd");
                // Confirming commits again with type 2 and from 5; answerSuccess then sends a
                // refresh event and closes the screen.
                if (allSubjects.get(currentSubject).getSubjectType() == 2 && isAnswer) {//提交确认，如果是拍照题，判断文件
                    if (files.isEmpty()) {//本地没有可上传的图片，直接提交空答案
                        stuAnswer = "";
                        commit(stuAnswer);
                    } else {//上传图片返回结果之后进行提交
                        upLoadPic();
                    }
                } else {
                    commit(stuAnswer);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle to the question web view only; webAnswer is not paused or resumed
        // here.
        webContent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webContent.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches the question web view from its container before destroying it, then lets the
        // base class finish.
        if (webContent != null) {
            flContent.removeView(webContent);
            webContent.removeAllViews();
            webContent.getSettings().setJavaScriptEnabled(false);
            webContent.setVisibility(View.GONE);
            webContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onReload() {
        // Repeats the initial request with the current map, so after modifySuccess it asks in
        // answer mode.
        presenter.getData(this, map);
        dialog.setMessage("加载数据...");
        dialog.show();
    }
}

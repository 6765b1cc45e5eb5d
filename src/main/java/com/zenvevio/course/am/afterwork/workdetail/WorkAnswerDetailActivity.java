/*
 * Hosts one homework's H5 answering page and turns its bridge messages into native actions.
 * onCreate requests the resource config, which supplies both the page's base address and whether
 * incomplete homework may be submitted, and loads the page only once the config arrives.
 * bridgeHandler dispatches by message type; for commitResult and uploadPhoto the page's callback
 * gets "true" or "false" later, from a dialog or a toast path. isInitFinished links the bridge to
 * back handling, and leave, saveFinished and pushHomeworkDetail each post a HomeWorkRefreshBean
 * before finishing.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.course.am.afterwork.widget.ConfirmSubmitDialogFragment;
import com.zenvevio.course.am.afterwork.widget.ContinuePhotoDialogFragment;
import com.zenvevio.course.am.afterwork.widget.QuitSaveDialogFragment;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

/**
 * Answering a homework as an H5 page: res:exam_entrance + "homework/{id}" (with the question to
 * open when it comes from a scanned code). The page reports initFinished, show/hideCard,
 * commitResult (unanswered count: confirmed with ConfirmSubmitDialogFragment where the resource
 * allows submitting incomplete homework), uploadPhoto (ContinuePhotoDialogFragment), seeLargePic,
 * saveFinished and pushHomeworkDetail (submitted: the homework list refreshes and the report
 * opens). The card button opens the answer sheet; back with unsaved answers asks to save them
 * (QuitSaveDialogFragment).
 */
public class WorkAnswerDetailActivity extends WorkDetailBaseActivity {
    /**
     * Intent extra keys. The question index is present only for the scan entry.
     */
    private static final String EXTRA_ID = "homeworkId";
    private static final String EXTRA_QUESTION_INDEX = "questionIndex";
    private static final String EXTRA_FROM_MSG = "fromMsg";

    /**
     * Message types sent by the H5 page and matched in bridgeHandler; any other type is ignored.
     */
    private static final String TYPE_SHOW_CARD = "showCard";
    private static final String TYPE_HIDE_CARD = "hideCard";
    private static final String TYPE_PUSHHOMEWORKDETAIL = "pushHomeworkDetail";
    private static final String TYPE_INITFINISHED = "initFinished";
    private static final String TYPE_COMMIT_RESULT = "commitResult";
    private static final String TYPE_UPLOAD_PHOTO = "uploadPhoto";
    private static final String TYPE_SEE_LARGE_PIC = "seeLargePic";
    private static final String TYPE_SAVE_FINISHED = "saveFinished";

    private String homeworkId;
    /**
     * Set by initFinished. Only after that does onBack ask the page about unsaved answers.
     */
    private boolean isInitFinished;
    /**
     * Set in the resource callback just before loadUrl, so the page's own messages see the
     * configured value.
     */
    private boolean canSubmitIncomplete = true;

    public static void enter(Context context, String id) {
        context.startActivity(intent(context, id));
    }

    /** From a scanned homework code: opens at that question. */
    public static void enterFromScan(Context context, String id, int questionIndex) {
        Intent intent = intent(context, id);
        intent.putExtra(EXTRA_QUESTION_INDEX, questionIndex);
        context.startActivity(intent);
    }

    /** From a message ("hwDetail://id"). */
    public static void enterFromMsg(Context context, String id) {
        Intent intent = intent(context, id);
        intent.putExtra(EXTRA_FROM_MSG, true);
        context.startActivity(intent);
    }

    /**
     * Shared intent builder, so every entry point carries the homework id.
     */
    private static Intent intent(Context context, String id) {
        Intent intent = new Intent(context, WorkAnswerDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        // -1 means no question index, and the URL then leaves that parameter out.
        final int questionIndex = getIntent().getIntExtra(EXTRA_QUESTION_INDEX, -1);
        // Stays hidden until the page sends showCard.
        tvCard.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        tvCard.setOnClickListener(this::onViewClicked);
        // The page address comes from the resource config, so loading waits for this request.
        new ResourcePresenter() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            protected void onGetResourceData(ResourceBean resources) {
                canSubmitIncomplete = resources.isEnableSubmitIncompleteHomework();
                if (webView != null) {
                    // For example, id "42" with index 3 gives entrance + "homework/42" + the
                    // common parameters + "questionIndex=3&accessToken=" + token. With index -1
                    // the token follows the common parameters directly.
                    String url = resources.getExam_entrance() + "homework/"
                            + homeworkId
                            + AppConstants.commonH5Params()
                            + (questionIndex >= 0 ? "questionIndex=" + questionIndex + "&" : "")
                            + "accessToken="
                            + HeaderParams.mAccessToken;
                    webView.loadUrl(url);
                }
            }
        }.getResourceData();
    }

    @Override
    protected void bridgeHandler(InteractionBean bean, CallBackFunction function) {
        switch (bean.getType()) {
            case TYPE_INITFINISHED:
                // From here on, back goes through the page (see onBack).
                isInitFinished = true;
                // The title stays as it was when the page sends no name.
                if (bean.getHomeworkName() != null) {
                    tvName.setText(bean.getHomeworkName());
                }
                break;
            case TYPE_SHOW_CARD:
                tvCard.setVisibility(View.VISIBLE);
                break;
            case TYPE_HIDE_CARD:
                tvCard.setVisibility(View.GONE);
                break;
            case TYPE_PUSHHOMEWORKDETAIL:
                // After submitting, the list is told to refresh, the report opens and this page
                // closes, in that order.
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                WorkReportActivity.enter(this, homeworkId);
                finish();
                break;
            case TYPE_COMMIT_RESULT:
                confirmSubmit(bean.getCount(), function);
                break;
            case TYPE_UPLOAD_PHOTO:
                // the page waits for the choice: "true" to take another photo, "false" to stop
                ContinuePhotoDialogFragment photoDialog = new ContinuePhotoDialogFragment();
                photoDialog.show(getSupportFragmentManager(), "continue");
                photoDialog.setOnChooseClickListener(answer(function));
                break;
            case TYPE_SEE_LARGE_PIC:
                // The image viewer gets a list with one item and starts at index 0.
                ArrayList<String> urls = new ArrayList<>(1);
                urls.add(bean.getUrl());
                ImageBrowseActivity.open(this, 0, urls, true);
                break;
            case TYPE_SAVE_FINISHED:
                // Reached after the save requested from onBack. The page has already saved, so
                // this closes without asking again.
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing unanswered submits at once; otherwise the student confirms, or, where the resource
     * does not allow incomplete homework, is told to finish first.
     */
    private void confirmSubmit(String count, CallBackFunction function) {
        // count arrives as text, and null counts as nothing unanswered. For example, "0" answers
        // true at once, while "3" with incomplete submission turned off shows a toast and answers
        // false.
        if (count == null || "0".equals(count)) {
            function.onCallBack("true");
        } else if (!canSubmitIncomplete) {
            ToastUtil.showShortToast("还有" + count + "题未作答，请完成后再提交");
            function.onCallBack("false");
        } else {
            ConfirmSubmitDialogFragment dialog = new ConfirmSubmitDialogFragment();
            dialog.show(getSupportFragmentManager(), "confirm_submit");
            // Runs the show transaction now so the dialog's view exists and the reminder text can
            // be set. If the view is still null, the layout's default text stays.
            getSupportFragmentManager().executePendingTransactions();
            if (dialog.getView() != null) {
                ((TextView) dialog.getView().findViewById(R.id.tv_remind)).setText("还有" + count + "题未作答，确定要提交吗？");
            }
            // The listener is attached after show; the answer comes from a button click, which can
            // only happen later.
            dialog.setOnChooseClickListener(answer(function));
        }
    }

    /** Answers the page "true" on the dialog's OK, "false" on its cancel. */
    private static BaseDialogFragment.OnChooseClickListener answer(CallBackFunction function) {
        // Each of these dialogs dismisses on its first click, so the callback is answered once per
        // dialog.
        return new BaseDialogFragment.OnChooseClickListener() {
            @Override
            public void onOk() {
                function.onCallBack("true");
            }

            @Override
            public void onCancel() {
                function.onCallBack("false");
            }
        };
    }

    /** Leaving: the page says whether there are unsaved answers; those are saved (saveFinished closes) or dropped. */
    @Override
    public void onBack() {
        // Before initFinished the page is not asked, and back leaves at once.
        if (!isInitFinished) {
            leave();
            return;
        }
        // The reply is asynchronous. "true" means there are unsaved answers; anything else, null
        // included, leaves.
        callH5Function(new InteractionBean("back"), unsaved -> {
            // If the activity closed while waiting for the reply, no dialog is shown.
            if (isDestroyed()) return;
            if (!"true".equals(unsaved)) {
                leave();
                return;
            }
            QuitSaveDialogFragment dialog = new QuitSaveDialogFragment();
            dialog.show(getSupportFragmentManager(), "quit_save");
            dialog.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                @Override
                public void onOk() {
                    // There is no callback here, so the activity stays open until the page sends
                    // saveFinished.
                    callH5Function(new InteractionBean("save"), null);
                }

                @Override
                public void onCancel() {
                    leave();
                }
            });
        });
    }

    private void leave() {
        // Every departure through here tells the homework list to refresh, whether answers were
        // saved or not.
        RxBus.getInstance().send(new HomeWorkRefreshBean());
        finish();
    }

    private void onViewClicked(View view) {
        // The back and card buttons share this handler; the card opens the answer overview for the
        // same homework.
        if (view.getId() == R.id.iv_back) {
            onBack();
        } else if (view.getId() == R.id.tv_card) {
            WorkAnswerOverviewActivity.enter(this, homeworkId);
        }
    }
}

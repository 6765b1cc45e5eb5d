/*
 * Shows the wrong-question book page in the activity's web view and links it to native dialogs.
 * `onCreate` sets the title from the request filters and loads a page built from fetched resource
 * data. The page then drives `bridgeHandler`, and three flags tie its calls together. initFinished
 * unlocks the card button, `removeWrong` marks that something was removed, and `recomRemove` gets
 * a confirmation that is shown only once. On a card click the activity asks the page for its
 * position, then shows a sheet whose picks are sent back. Leaving after a removal posts a count
 * event on `RxBus`.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.WrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.fragment.WorkWrongSheetDialogFragment;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.course.am.afterwork.widget.RemoveCompositeDialogFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

public class WorkWrongDetailActivity extends WorkDetailBaseActivity {
    public static final String TYPE_RECOMREMOVE= "recomRemove";
    public static final String TYPE_REMOVE_WRONG= "removeWrong";
    public static final String TYPE_PARAMS= "params";
    public static final String TYPE_INITFINISH = "initFinished";
    public static final String TYPE_SEELARGEPIC = "seeLargePic";
    public static final String EXTRA_DATA = "sheet_data";
    /**
     * This is null when the activity was started without the extra. A "params" request then
     * returns Gson's "null".
     */
    private WrongRequestBean wrongRequestBean;
    /**
     * This is set by the page's initFinished message. Until then, card clicks are ignored.
     */
    private boolean isInitFinished;
    /**
     * This becomes true after any removeWrong message and is never reset; `onBack` reads it.
     */
    private boolean hasRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvCard.setText("错题目录");

        Intent intent = getIntent();

        wrongRequestBean = (WrongRequestBean) intent.getSerializableExtra(EXTRA_DATA);
        // Title choice, worked through: a null bean or empty subject gives "全部错题". A subject
        // without knowledge, such as "数学", gives "全部数学错题". A non-empty knowledge is shown by
        // itself.
        if (wrongRequestBean == null) {
            tvName.setText("全部错题");
        } else {
            if (StringUtils.isEmpty(wrongRequestBean.getSubject())) {
                tvName.setText("全部错题");
            } else {
                if (StringUtils.isEmpty(wrongRequestBean.getKnowledge())) {
                    tvName.setText("全部" + wrongRequestBean.getSubject() + "错题");
                } else {
                    tvName.setText(wrongRequestBean.getKnowledge());
                }
            }
        }
        AgentConstant.onEvent("5_ctb_zy_xq");
        // The URL is the exam entrance + "homeworkWrongBook" + the common H5 params +
        // "accessToken=" + the token stored for the user. The filters are not in the URL; the page
        // gets them through "params".
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                String url = resourceBean.getExam_entrance() + "homeworkWrongBook"
                        + AppConstants.commonH5Params()
                        + "accessToken=" + UserInfoDaoHelper.getAccessToken();
                webView.loadUrl(url);
            }
        }.getResourceData();
    }

    @OnClick({R.id.iv_back, com.zenvevio.course.am.R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case com.zenvevio.course.am.R.id.tv_card:
                // A click before the page reports initFinished returns at once, and no event is
                // logged.
                if (!isInitFinished) {
                    return;
                }
                // Requests the page's "sheet" state. The reply is parsed into an `InteractionBean`
                // holding the total and current positions, and a null parse result shows no
                // dialog.
                webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("sheet")), in -> {
                            InteractionBean interactionBean = new Gson().fromJson(in, new TypeToken<InteractionBean>() {
                            }.getType());
                            if (interactionBean != null) {
                                WorkWrongSheetDialogFragment dialogFragment = WorkWrongSheetDialogFragment.instance(interactionBean.getTotal(), interactionBean.getCurrent());
                                dialogFragment.show(getSupportFragmentManager(), "wrong_sheet");
                                // A picked position is sent back as a "move" message with no reply
                                // expected.
                                dialogFragment.setOnSheetClickListener(position -> {
                                    AgentConstant.onEvent("5_ctb_zy_xq_qhth");
                                    webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("move", position)), null);
                                });
                            }
                        }
                );
                // Logged as soon as the request is sent, before the page replies.
                AgentConstant.onEvent("5_ctb_zy_xq_ctml");
                break;
        }
    }

    @Override
    public void bridgeHandler(InteractionBean interactionBean, CallBackFunction function) {
        // This stays null unless `recomRemove` shows the dialog, so the listener below is attached
        // only in that case.
        RemoveCompositeDialogFragment dialogFragment = null;
        switch (interactionBean.getType()) {
            case TYPE_SEELARGEPIC:
                ArrayList<String> urls = new ArrayList<>(1);
                urls.add(interactionBean.getUrl());
                ImageBrowseActivity.open(this, 0, urls, true);
                break;
            case TYPE_INITFINISH:
                isInitFinished = true;
                break;
            case TYPE_PARAMS:
                function.onCallBack(new Gson().toJson(wrongRequestBean));
                break;
            case TYPE_RECOMREMOVE:
                // The "removeCom" preference is written before the dialog is answered, so the
                // dialog appears at most once. Every later request is answered "true" at once.
                if (!PreferencesUtils.getBoolean("removeCom", false)) {
                    PreferencesUtils.putBoolean("removeCom",true);
                    dialogFragment = new RemoveCompositeDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "remove");
                } else {
                    function.onCallBack("true");
                }
                break;
            case TYPE_REMOVE_WRONG:
                hasRemoved = true;
                break;
        }
        // Attached after `show`; the OK and cancel buttons answer the page's pending request with
        // "true" or "false".
        if (dialogFragment != null) {
            dialogFragment.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                @Override
                public void onOk() {
                    function.onCallBack("true");
                }

                @Override
                public void onCancel() {
                    function.onCallBack("false");
                }
            });
        }
    }

    /**
     * `data` may be null, which gives the "全部错题" title and a "null" params reply.
     */
    public static void startActivity(Context context, WrongRequestBean data) {
        Intent intent = new Intent(context, WorkWrongDetailActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    /**
     * After the base back handling, a `WrongCountBean` is sent only if this screen removed a
     * question.
     */
    @Override
    public void onBack() {
        super.onBack();
        if (hasRemoved) {
            RxBus.getInstance().send(new WrongCountBean());
        }
    }
}

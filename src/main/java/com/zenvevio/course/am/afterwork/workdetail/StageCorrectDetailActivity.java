/*
 * Shows a homework's corrected detail page in a web view and links it to native controls. onCreate
 * reads the work id from the intent, fetches resource data and loads a page URL built from it. The
 * page talks back through bridgeHandler, which stores the name and subject and opens images.
 * Tapping the card asks the page for sheet data through "appToH5Action" and shows an answer-sheet
 * dialog, whose move and submit clicks are sent back the same way. The name and subject passed to
 * that dialog are set only by the page's init message, so they stay null if the card is tapped
 * before it arrives.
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
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.fragment.WorkSheetDialogFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

public class StageCorrectDetailActivity extends WorkDetailBaseActivity {

    public final static String EXTRA_ID = "homeworkId";
    public final static String TYPE_INITFINISH = "initFinished";
    public final static String TYPE_SEELARGEPIC = "seeLargePic";

    private WorkSheetDialogFragment sheetDialogFragment;
    private String homeworkId;
    private String homeworkSubject;
    private String homeworkName;

    /**
     * Puts the work id under EXTRA_ID, the key onCreate reads it back from.
     */
    public static void enter(Context context, String workId) {

        Intent intent = new Intent(context, StageCorrectDetailActivity.class);
        intent.putExtra(EXTRA_ID, workId);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean bean) {
                // The URL is loaded only if webView exists when the data arrives. onFail is empty,
                // so a failed fetch leaves the page blank with no message.
                if (null != webView) {
                    // The URL is the exam entrance, then "examDetail/", the id, the common params,
                    // and "accessToken=" with the current token. For id 42 the middle reads
                    // examDetail/42.
                    StringBuilder stringBuilder = new StringBuilder()
                            .append(bean.getExam_entrance())
                            .append("examDetail").append("/")
                            .append(homeworkId)
                            .append(AppConstants.commonH5Params())
                            .append("accessToken=")
                            .append(HeaderParams.mAccessToken);
                    String result = stringBuilder.toString();
                    webView.loadUrl(result);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        }.getResourceData();
    }

    @Override
    public void bridgeHandler(InteractionBean bean, CallBackFunction function) {
        // Only these two types are handled. Any other type does nothing, and function is never
        // invoked for any type.
        switch (bean.getType()) {
            case TYPE_INITFINISH:
                homeworkName = bean.getHomeworkName();
                homeworkSubject = bean.getHomeworkSubject();
                tvName.setText(homeworkName);
                break;
            case TYPE_SEELARGEPIC:
                // A one-item list opened at index 0 shows just the tapped picture.
                ArrayList<String> list = new ArrayList<>(1);
                list.add(bean.getUrl());
                ImageBrowseActivity.open(this, 0, list, true);
                break;
        }
    }


    @OnClick({R.id.iv_back, com.zenvevio.course.am.R.id.tv_card})
    public void OnViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBack();
        } else if (viewId == com.zenvevio.course.am.R.id.tv_card) {
            // The page's reply is parsed as SheetResultBean. If the reply is null or empty, Gson
            // yields null and no dialog opens.
            webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("sheet")), s -> {
                Gson gson = new Gson();
                SheetResultBean sheetBean = gson.fromJson(s, new TypeToken<SheetResultBean>() {
                }.getType());
                if (null == sheetBean) {
                    return;
                }
                // A dialog is made only when none exists or the last one is no longer added, so
                // repeated taps while it is showing don't stack dialogs.
                if (null == sheetDialogFragment || !sheetDialogFragment.isAdded()) {
                    sheetDialogFragment = WorkSheetDialogFragment.instance(sheetBean, homeworkId, homeworkName, homeworkSubject, 1);
                    sheetDialogFragment.show(getSupportFragmentManager(), "answer_sheet");
                    sheetDialogFragment.setOnSheetClickListener(new WorkSheetDialogFragment.OnSheetClickListener() {
                        @Override
                        public void onMoveClick(int potion) {
                            // Sends "move" with the tapped position to the page, then logs an
                            // analytics event.
                            webView.callHandler("appToH5Action", gson.toJson(new InteractionBean("move", potion)), null);
                            AgentConstant.onEvent("5_zuoye_dtk_djth");
                        }

                        @Override
                        public void onSubmitClick() {
                            // Sends "submit" to the page with no callback, so the page's answer is
                            // ignored.
                            webView.callHandler("appToH5Action", gson.toJson(new InteractionBean("submit")), null);
                        }
                    });
                }
            });
        }
    }
}

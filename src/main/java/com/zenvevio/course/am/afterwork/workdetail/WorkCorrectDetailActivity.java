/*
 * Shows a homework's corrected detail page in the activity's web view and relays messages between
 * the page and native screens. The `enter` overloads pack the homework data into the intent, and
 * `onCreate` reads it back. A caller-given URL is loaded as it is. Otherwise the address is built
 * from fetched resource data. Once the page is loaded, it calls `bridgeHandler` to get its start
 * values or to open an image. The card button opens an answer sheet whose position picks are sent
 * back to the page, and pausing the activity tells the page to stop audio.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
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

import org.json.JSONException;
import org.json.JSONObject;

public class WorkCorrectDetailActivity extends WorkDetailBaseActivity {
    /**
     * These keys are shared by the `enter` methods, which write them, and `onCreate`, which reads
     * them; renaming one side alone loses the value.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SUBJECT = "homeworkSubject";
    public static final String EXTRA_DATA = "sheet_data";
    public static final String EXTRA_ID = "homeworkId";
    public static final String EXTRA_NAME = "homeworkName";
    public static final String EXTRA_INDEX = "homeworkIndex";
    public static final String EXTRA_ILA = "isILA";
    private String url;
    private String homeworkId;
    private String homeworkName;
    private String homeworkSubject;
    private int homeworkIndex;
    private boolean isIla;
    /**
     * This is set only through the sheet-data `enter` route. On the URL route it stays null and is
     * still passed to the answer sheet dialog.
     */
    private SheetResultBean sheetResultBean;

    public static final String TYPE_INITFINISH = "initFinished";
    public static final String TYPE_SEELARGEPIC = "seeLargePic";

    /**
     * This form keeps type 1 and an ILA flag of false.
     */
    public static void enter(Context context, String homeworkId, SheetResultBean data, String name, String subject, int homeworkIndex) {
        enter(context, homeworkId, data, name, subject, homeworkIndex, 1, false);
    }

    /**
     * `type` is written under the literal key "type". `onCreate` reads that key with a default of
     * 1, and a value of 2 marks the report view used by `bridgeHandler` and the analytics events.
     */
    public static void enter(Context context, String homeworkId, SheetResultBean data, String name, String subject, int homeworkIndex, int type, boolean isIla) {
        Intent intent = new Intent(context, WorkCorrectDetailActivity.class);
        intent.putExtra(EXTRA_ID, homeworkId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_INDEX, homeworkIndex);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_ILA, isIla);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * This route always sets type 2 and puts no subject, index, sheet data or ILA flag. `onCreate`
     * therefore falls back to index 0, isIla false, and null subject and sheet data.
     */
    public static void enter(Context context, String url, String homeworkId, String name) {
        Intent intent = new Intent(context, WorkCorrectDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ID, homeworkId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        homeworkId = intent.getStringExtra(EXTRA_ID);
        homeworkName = intent.getStringExtra(EXTRA_NAME);
        homeworkSubject = intent.getStringExtra(EXTRA_SUBJECT);
        homeworkIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        isIla = intent.getBooleanExtra(EXTRA_ILA, false);
        sheetResultBean = (SheetResultBean) intent.getSerializableExtra(EXTRA_DATA);
        type = intent.getIntExtra("type", 1);

        // A non-null URL skips the resource request entirely. Only on this route can `url` later
        // feed the isMoreComment check.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            new ResourcePresenter() {
                @Override
                protected void onGetResourceData(ResourceBean resourceBean) {
                    // Example with isIla true and id "42": exam entrance + "ILAHomeworkDetails/42"
                    // + the common H5 params + "accessToken=" + the header token. With isIla
                    // false, the path segment is "homeworkDetail/".
                    if (webView != null) {
                        String url = resourceBean.getExam_entrance()
                                + (isIla ? "ILAHomeworkDetails/" : "homeworkDetail/")
                                + homeworkId + AppConstants.commonH5Params()
                                + "accessToken=" + HeaderParams.mAccessToken;
                        webView.loadUrl(url);
                    }
                }

                // A failure is ignored, so the web view stays without a page and no error is
                // shown.
                @Override
                public void onFail(String message) {

                }
            }.getResourceData();
        }
        tvName.setText(homeworkName);

        // The report event is logged only for type 2. The event with the homework id follows for
        // every entry.
        if (type == 2)
            AgentConstant.onEvent("5_zuoye_zybg_xq");
        AgentConstant.onEvent("E_zuoye_kzy_xq", "homework_id", homeworkId);

    }

    /**
     * Handles messages from the page by their type string. Types other than the two below are
     * ignored and get no callback.
     */
    @Override
    public void bridgeHandler(InteractionBean interactionBean, CallBackFunction function) {
        switch (interactionBean.getType()) {
            case TYPE_INITFINISH:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("index", homeworkIndex);
                    // `report` is true only for type 2; the URL route therefore replies
                    // {"index":0,"report":true}. If `put` throws, the exception is only printed,
                    // and the callback still gets whatever keys were set.
                    jsonObject.put("report", type == 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(jsonObject.toString());
                break;
            case TYPE_SEELARGEPIC:
                // The single image from the page is wrapped in a one-item list and opened at
                // position 0.
                ArrayList<String> urls = new ArrayList<>(1);
                urls.add(interactionBean.getUrl());
                ImageBrowseActivity.open(this, 0, urls, true);
                break;
        }
    }

    @OnClick({R.id.iv_back, com.zenvevio.course.am.R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            case com.zenvevio.course.am.R.id.tv_card:
                boolean isMoreComment = false;
                // `TextUtils.isEmpty` covers null and "". The flag is true when "isMoreComment"
                // appears anywhere in the URL, so it can only be true on the URL route.
                if (!TextUtils.isEmpty(url)) {
                    isMoreComment = url.contains("isMoreComment");
                }
                WorkSheetDialogFragment dialogFragment = WorkSheetDialogFragment.instance(sheetResultBean, homeworkId,
                        homeworkName, homeworkSubject, type, isMoreComment);
                // The dialog is shown under the tag "answer_sheet". A listener set right after
                // `show` is already in place when the user taps.
                dialogFragment.show(getSupportFragmentManager

                        (), "answer_sheet");
                // Submit clicks do nothing here; only position moves are forwarded.
                dialogFragment.setOnSheetClickListener(new WorkSheetDialogFragment.OnSheetClickListener() {
                    @Override
                    public void onSubmitClick() {
                    }

                    @Override
                    public void onMoveClick(int position) {
                        AgentConstant.onEvent("5_zuoye_dtk_djth");
                        // Sends {"move", position} through the "appToH5Action" handler. A null
                        // callback means no reply from the page is expected.
                        webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("move", position)), null);
                    }
                });
                AgentConstant.onEvent("5_zuoye_kzy_dtk");
                // The answer-sheet event is labelled by type: type 2 gets the auto-correct label,
                // and any other type gets the corrected label.
                if(type==2){
                    AgentConstant.onEventType("5_zuoye_dtk","自动批改状态");
                }else {
                    AgentConstant.onEventType("5_zuoye_dtk","已批改状态");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the page to stop audio each time the activity pauses; this is skipped when the web
        // view is null.
        if (webView != null) {
            webView.callHandler("appToH5Action", new Gson().toJson(new InteractionBean("stopAudio")), null);
        }
    }
}

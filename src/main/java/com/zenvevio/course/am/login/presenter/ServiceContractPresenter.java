/*
 * Shows the privacy policy prompt until the user agrees, and records agreement under the
 * ALTER_CONTRACT preference flag. alterContract skips the request when the flag is set; otherwise
 * it asks the server whether a contract must be shown and opens the policy dialog. Accepting sets
 * the flag, while declining opens a confirmation dialog that either returns to the policy dialog
 * or accepts and closes both. A failed request shows nothing and leaves the flag unset, so the
 * next call asks again.
 */
package com.zenvevio.course.am.login.presenter;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.dialog.PrivatePolicyDialogFragment;
import com.zenvevio.course.am.login.bean.ServiceContractBean;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.PreferencesUtils;

/**
 * 隐私服务协议
 */
public class ServiceContractPresenter {
    public static final String ALTER_CONTRACT = "hasAlterContract";

    /**
     * Returns a new instance on each call; the class keeps no fields of its own, so no instance
     * needs to be shared.
     */
    public static ServiceContractPresenter getInstance() {
        return new ServiceContractPresenter();
    }

    /**
     * 隐私服务协议
     */
    public void alterContract(final FragmentActivity activity, String contractId, String version) {
        boolean hasAltered = PreferencesUtils.getBoolean(ALTER_CONTRACT, false);
        if (hasAltered) {
            return;
        }
        NetworkWrapperAppLib.serviceContract(contractId, version, new ApiCallBack<ServiceContractBean>() {
            @Override
            public void onSuccess(ServiceContractBean t, String msg) {
                // The response can arrive after the activity is destroyed, and the dialog is
                // skipped in that case.
                if (activity.isDestroyed()) return;
                if (null != t && t.isShowContract()) {
                    showPrivatePolicyDialog(activity, t);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 同意服务协议
     * */
    public void  agreeService(Context activity){
        // The Context argument is unused; only the flag is set.
        PreferencesUtils.putBoolean(ALTER_CONTRACT, true);
    }
    /**
     * Sends the same contract request but ignores every outcome and never touches the flag.
     */
    public void contractRequest(String contractId,String version){
        NetworkWrapperAppLib.serviceContract(contractId, version, new ApiCallBack<ServiceContractBean>() {
            @Override
            public void onSuccess(ServiceContractBean t, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    private void showPrivatePolicyDialog(final FragmentActivity activity, ServiceContractBean bean) {
        final PrivatePolicyDialogFragment dialog = PrivatePolicyDialogFragment.instance(bean);
        dialog.show(activity.getSupportFragmentManager(), new PrivatePolicyDialogFragment.OnClickListener() {
            @Override
            public void onYesClick() {
                PreferencesUtils.putBoolean(ALTER_CONTRACT, true);
            }

            @Override
            public void onNoClick() {
                showChooseDialog(activity, dialog);
            }
        });
    }

    private void showChooseDialog(Context activity, final PrivatePolicyDialogFragment policyDialog) {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("使用学伴app需同意隐私政策协议", "取消", "同意", true, 0, 0, 0, 3, null, false, 0);
        new WithoutFoxDialog(activity, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                // Cancel closes only the confirmation, leaving the policy dialog open for another
                // choice.
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                // Agreeing here counts the same as accepting in the policy dialog, and both
                // dialogs close.
                PreferencesUtils.putBoolean(ALTER_CONTRACT, true);
                if (policyDialog != null) {
                    policyDialog.dismiss();
                }
            }
        }).show();
    }
}

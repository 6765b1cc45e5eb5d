/*
 * Shows an update prompt with the new version, size and release notes, and on confirm starts
 * UpdateAppService with the download URL and version. Arguments set by instance() are read in
 * onCreate. onViewCreated binds the views, subscribes to the RxBus and chooses forced mode by
 * comparing the minimum forced version with the installed version code. Confirming first requires
 * the unknown-sources install permission on Android 8.0 and later, then storage permission, whose
 * grant resumes the same start path. In forced mode the later button is hidden, and the update
 * button stays disabled behind a progress dialog until a CloseProgressBean arrives. Dismissing the
 * dialog in forced mode posts a ForceExitBean.
 */
package com.zenvevio.lib.update;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.dialog.SafeDialogFragment;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.PackageUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import rx.Subscription;
import rx.functions.Action1;

public class UpdateDialogFragment extends SafeDialogFragment {

    private TextView mUpdateVersion;
    private TextView mNewVersionSpace;
    private TextView mUpdateContextText;
    /**
     * Host captured in onAttach; it is used for permission checks, for starting the service and,
     * when it is a BaseAppCompatActivity, for showing the progress dialog.
     */
    private Context context;

    private String versionNum;
    private String appSpace;
    private String updateData;
    private String updateUrl;
    private Button againButton;
    private Button laterButton;
    /**
     * Read from the arguments with a default of 0, so when absent the dialog is never forced for a
     * positive installed version code.
     */
    private int minfouceUpdate;   //最小强制更新版本号
    /**
     * Set once in onViewCreated; it gates the bus reaction, the button locking and the exit event
     * in onDismiss.
     */
    private boolean forceUpdate = false;  //是否强制更新
    /**
     * Assigned only when the host is a BaseAppCompatActivity and a download starts in forced mode.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onViewCreated and released in onDismiss.
     */
    private Subscription rxBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Keys written here must match those read in onCreate; storing them as arguments lets the
     * values survive fragment recreation.
     */
    public static UpdateDialogFragment instance(String versionNum, String appSpace, String updateData,
                                                String updateUrl, int minfouceUpNum) {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("versionNum", versionNum);
        bundle.putString("appSpace", appSpace);
        bundle.putString("updateData", updateData);
        bundle.putString("updateUrl", updateUrl);
        bundle.putInt("minfouceUpdate",minfouceUpNum);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the strings stay null and the minimum version stays 0.
        if (bundle != null) {
            versionNum = bundle.getString("versionNum");
            appSpace = bundle.getString("appSpace");
            updateData = bundle.getString("updateData");
            updateUrl = bundle.getString("updateUrl");
            minfouceUpdate = bundle.getInt("minfouceUpdate",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_app, container, false);
        //去掉Dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUpdateVersion = view.findViewById(R.id.update_version);
        mNewVersionSpace = view.findViewById(R.id.new_version_space);
        mUpdateContextText = view.findViewById(R.id.update_context_text);
        againButton = view.findViewById(R.id.again_update_btn);
        laterButton = view.findViewById(R.id.later_update_btn);

        // Receives every bus event, but acts only on a CloseProgressBean in forced mode, which the
        // service sends after a finished download or a failure.
        rxBus = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CloseProgressBean 
                        && forceUpdate) {
                    //下载完成关闭进度条与按键恢复
                    againButton.setClickable(true);
                    // Restores the enabled background that was swapped out when the download
                    // started.
                    againButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.update_btn_select));
                    if(context instanceof BaseAppCompatActivity){
                        ((BaseAppCompatActivity) context).dismissDialog(progressDialog);
                    }
                }
            }
        });
        //获取当前版本号
        int currentVersionCode = PackageUtils.getAppVersionCode(context);
            // E.g. a minimum of 12 with installed code 10 forces the update; with an installed
            // code of 12 or higher the update stays optional.
            if (minfouceUpdate>currentVersionCode){  //强制更新
                 laterButton.setVisibility(View.GONE);             
                forceUpdate = true;
            } 
        Log.i("UpdateDialogFragment", "toString:" + toString() + ";;;;;app--version_code:" + currentVersionCode);
        if (!StringUtils.isEmpty(versionNum))
            mUpdateVersion.setText(getResources().getString(R.string.new_version, versionNum));
        // Set even when appSpace is null, unlike the version and notes, which keep the layout text
        // when empty.
        mNewVersionSpace.setText(getResources().getString(R.string.new_version_space, appSpace));

        if (!StringUtils.isEmpty(updateData))
            mUpdateContextText.setText(updateData);

        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // API 26 is Android 8.0. Without the unknown-sources grant, the settings page for
              // this package opens and the click ends here, so the user must tap again after
              // allowing it.
              if (Build.VERSION.SDK_INT>=26){ //适配Android 8.0 需要进行安装包权限询问
                   boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                  if (!hasInstallPermission){ //没有安装权限
                       ToastUtil.showShortToast("安装权限没有被获取，请重新设置相关权限");
                       // 启动安装权限设置界面(针对8.0以上版本)
                      Uri packageURI = Uri.parse("package:" + context.getPackageName());
                      Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                      startActivity(intent);
                      return;
                  }
              }

                // Request code 0 is matched in onRequestPermissionsResult, which repeats the start
                // logic below once the permission is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    requestPermissions(permission, 0);
                } else {
                    // The extra names must match those UpdateAppService reads.
                    Intent intent = new Intent(context, UpdateAppService.class);
                    intent.putExtra("updateUrl", updateUrl);
                    intent.putExtra("versionNum", versionNum);
                    context.startService(intent);
                    // Forced mode keeps the dialog up with the button locked until
                    // CloseProgressBean arrives; otherwise the dialog closes while the service
                    // keeps downloading.
                    if (forceUpdate){
                        //禁用按键
                        againButton.setClickable(false);
                        againButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_list_send_bt));
                        if(context instanceof BaseAppCompatActivity){
                            BaseAppCompatActivity baseAppCompatActivity = (BaseAppCompatActivity) context;
                             progressDialog = baseAppCompatActivity.showProgressDialog(context,"正在下载中....\r\n可在通知栏中查看下载进度！");
                            progressDialog.show();
                        }
                    } else {
                        dismiss();
                    }


                }


            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The later button is visible only when not forced, so this dismissal never posts
                // a ForceExitBean; the state-loss variant also works after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Proceeds only if the first result is a grant for the storage permission; any other
            // outcome, including an empty result from a cancelled request, shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(context, UpdateAppService.class);
                intent.putExtra("updateUrl", updateUrl);
                intent.putExtra("versionNum", versionNum);
                context.startService(intent);
                // Same forced and optional handling as the click path.
                if (forceUpdate){
                    //禁用按键
                    againButton.setClickable(false);
                    againButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_list_send_bt));
                    if(context instanceof BaseAppCompatActivity){
                        BaseAppCompatActivity baseAppCompatActivity = (BaseAppCompatActivity) context;
                        progressDialog = baseAppCompatActivity.showProgressDialog(context,"正在下载中....\r\n可在通知栏中查看下载进度！");
                        progressDialog.show();
                    }
                } else {
                    dismiss();
                }

            } else {
                ToastUtil.showShortToast("不好意思，没有获取到存储权限。请检查相应设置");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog window exists by onStart; the
        // transparent background leaves only the inflated layout visible, at full width.
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置窗体透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //外部点击
            getDialog().setCanceledOnTouchOutside(false);
            //宽高
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //显示位置
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal in forced mode posts ForceExitBean for bus subscribers to act on.
        if (forceUpdate){
            //通知强制退出
            RxBus.getInstance().send(new ForceExitBean());
        }

        // Ends the subscription so later CloseProgressBean events no longer touch this dialog's
        // views.
        if (rxBus!=null && !rxBus.isUnsubscribed()){
            rxBus.unsubscribe();
        }
    }
}

/*
 * Shows a "new version available" dialog and, on confirm, starts UpdateAppService to download the
 * update. The static factory packs the values into the fragment arguments, onCreate copies them
 * into fields, and onViewCreated fills the views and wires both buttons. The confirm path first
 * checks the install-unknown-apps permission on API 26+, then the storage permission, and only
 * then calls startUpdate, either directly or from onRequestPermissionsResult. In force-update mode
 * the dialog cannot be closed by the later button, an outside touch or the back key, and after the
 * download starts it stays open with confirm disabled. The context field is set in onAttach, so
 * the click handlers and startUpdate need the fragment to be attached.
 */
package com.welvinix.lib.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welvinix.lib.update.constant.UpdateConfig;
import com.welvinix.lib.update.constant.UpdateLog;
import com.welvinix.lib.update.listener.UpdataDialogDismissListener;
import com.welvinix.lib.update.service.UpdateAppService;

import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_FILE_NAME;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_ONLY_WIFI;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_PATH;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_URL;

public class UpdateDialogFragment extends DialogFragment {
    /**
     * Used both as the fragment-manager tag when UpdateManager shows the dialog and as the log
     * tag.
     */
    public static final String TAG ="UpdateDialogFragment";
    private String versionNum;
    private String appSpace;
    private String updateData;
    private String updateUrl;
    private String path;
    /**
     * These defaults apply when no arguments are set, so a dialog with no arguments is optional
     * and wifi-only.
     */
    private boolean forceUpdate =false;
    private boolean onlywifi =true;
    private TextView mUpdateVersion;
    private TextView mNewVersionSpace;
    private TextView mUpdateContextText;
    private UpdataDialogDismissListener listener;
    private Button againButton;
    private Button laterButton;
    public void setListener(UpdataDialogDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Set in onAttach and read by the button handlers and startUpdate for the package manager,
     * permissions, resources and startService.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    //定义一些实例化的方法
    public static UpdateDialogFragment instance(String versionNum, String appSpace, String updateData, String updateUrl, boolean forceUpdate, String path, boolean onlywifi) {
        // Values go into the arguments Bundle rather than straight into fields so they survive the
        // fragment being recreated; each key must match the one read in onCreate, for example the
        // force flag under "minfouceUpdate".
        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("versionNum", versionNum);
        arguments.putString("appSpace", appSpace);
        arguments.putString("updateData", updateData);
        arguments.putString("updateUrl", updateUrl);
        arguments.putString("path", path);
        arguments.putBoolean("minfouceUpdate", forceUpdate);
        arguments.putBoolean("onlywifi", onlywifi);
        updateDialogFragment.setArguments(arguments);
        return updateDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            versionNum = getArguments().getString("versionNum");
            appSpace = getArguments().getString("appSpace");
            updateData = getArguments().getString("updateData");
            updateUrl = getArguments().getString("updateUrl");
            path = getArguments().getString("path");
            forceUpdate = getArguments().getBoolean("minfouceUpdate");
            // The explicit default true keeps a missing "onlywifi" key wifi-only, while a missing
            // force key reads as false.
            onlywifi = getArguments().getBoolean("onlywifi",true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_app, container, false);
        // Drops the dialog's title area so only the inflated update_app layout is visible.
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
        // With the later button gone and the back key and outside touch blocked in onStart,
        // confirming is the only action left to the user.
        if (forceUpdate){
            laterButton.setVisibility(View.GONE);
            UpdateLog.i(TAG,"forceUpdate:"+forceUpdate);
        }
        // Each text is set only when non-empty, so a null or empty value leaves the layout's own
        // text; the size line is hidden instead. For example, versionNum "2.1" is formatted
        // through R.string.new_version.
        if (!TextUtils.isEmpty(versionNum))
            mUpdateVersion.setText(getResources().getString(R.string.new_version, versionNum));
        if (!TextUtils.isEmpty(appSpace)) {
            mNewVersionSpace.setVisibility(View.VISIBLE);
            mNewVersionSpace.setText(getResources().getString(R.string.new_version_space, appSpace));
        } else {
            mNewVersionSpace.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(updateData))
            mUpdateContextText.setText(updateData);

        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If installs from unknown sources are not allowed, the user is sent to that
                // settings page for this package and the click ends without downloading, so they
                // must tap confirm again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        Toast.makeText(getContext(),"安装权限没有被获取，请重新设置相关权限",Toast.LENGTH_SHORT).show();
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                        startActivity(intent);
                        return;
                    }
                }
                // When permission is missing, the download continues only from
                // onRequestPermissionsResult with request code 0; this branch starts nothing
                // itself.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限，有了权限就调用下载
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , 0);
                } else {
                    //有就直接下载
                    startUpdate();
                    // In force mode the dialog stays up, and the button is made unclickable and
                    // restyled so repeated taps cannot start the service again; otherwise the
                    // dialog closes and the listener gets true.
                    if (forceUpdate){
                        againButton.setClickable(false);
                        againButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_list_send_bt));
                    }else {
                        dismiss();
                        if (listener!=null){
                            listener.onDismiss(true);
                        }
                    }

                }
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while allowing state loss does not throw if the activity has already
                // saved its state; the listener gets false.
                dismissAllowingStateLoss();
                if (listener!=null){
                    listener.onDismiss(false);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code 0 used in the confirm handler and checks only the first entry,
        // since only one permission is requested.
        if (requestCode == 0) {
            if (grantResults.length > 0 && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Repeats the confirm handler's granted branch, so both paths end the same way in
                // force and normal mode.
                startUpdate();
                if (forceUpdate){
                    againButton.setClickable(false);
                    againButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.message_list_send_bt));
                }else {
                    dismiss();
                    if (listener!=null){
                        listener.onDismiss(true);
                    }
                }
            } else {
                // On denial the dialog stays open, and a later tap on confirm asks for the
                // permission again.
                Toast.makeText(getContext(),"不好意思，没有获取到存储权限。请检查相应设置",Toast.LENGTH_LONG).show();
                UpdateLog.e(UpdateConfig.LOG_TAG,"没有获取到存储权限,无法下载");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startUpdate() {
        // Builds the same four extras as UpdateManager.startUpdateTask; versionNum is sent under
        // the file-name key.
        Intent updateIntent = new Intent(context, UpdateAppService.class);
        updateIntent.putExtra(INTENT_URL,updateUrl);
        updateIntent.putExtra(INTENT_FILE_NAME,versionNum);
        updateIntent.putExtra(INTENT_PATH,path);
        updateIntent.putExtra(INTENT_ONLY_WIFI,onlywifi);
        context.startService(updateIntent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window tweaks go here because the dialog window exists by onStart; the transparent
        // background lets the layout's own shape show at full width.
        if (dialog != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes only the back key, so back never closes the dialog in either mode;
                    // other keys return false and are handled as usual.
                    return keyCode == KeyEvent.KEYCODE_BACK;//拦截返回键
                }
            });
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any exception from showing is caught and printed, for example a commit after the
        // activity has saved its state, so callers don't crash and the dialog simply does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

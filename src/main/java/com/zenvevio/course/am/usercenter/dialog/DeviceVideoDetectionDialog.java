/*
 * Shows a non-cancelable dialog with a close button and a rounded surface sized to two thirds of
 * the screen in each direction. Surface lifecycle events go to a CameraSurfaceCallback built from
 * the same context.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;
import com.zenvevio.course.am.widget.CameraSurfaceCallback;
import com.zenvevio.course.am.widget.RoundSurfaceView;

public class DeviceVideoDetectionDialog extends BaseDialog {
    private RoundSurfaceView surfaceView;
    private ImageButton closeImageButton;
    public DeviceVideoDetectionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        surfaceView =(RoundSurfaceView)view.findViewById(R.id.surfaceView);
        closeImageButton = (ImageButton) view.findViewById(R.id.action_detection_dialog_close);
        // Width and height each use integer math; for example, a 1080-pixel-wide screen gives
        // 1080*2/3 = 720.
        surfaceView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)*2/3, ScreenUtils.getScreenHeight(context)*2/3));
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface buffer is fixed at 200 by 200 pixels whatever the view's size, so the system
        // scales it to fit the view.
        surfaceView.getHolder().setFixedSize(200, 200);

        surfaceView.getHolder().addCallback(new CameraSurfaceCallback(context));

    }


    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detection_video;
    }
}

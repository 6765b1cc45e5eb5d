/*
 * Shows a bottom sheet for picking a grade from a wheel filled with the list passed to the
 * constructor. onCreateView builds the view and binds the list, and setUiBeforShow then wires the
 * buttons to those widgets, so it relies on onCreateView having run first. OK reports the wheel's
 * selected index to the listener set through setOkListener without closing the dialog; the exit
 * button dismisses it.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import java.util.List;

/**
 * 选择年级dialog
 */

public class GradeDialog extends BottomBaseDialog<GradeDialog> {
    private OkListenr mOkListener;
    private TextView tvExit, tvOk;
    private WheelRecyclerView mWheelView;
    private Context mContext;
    private final List<String> list;

    public GradeDialog(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.grade_dialog_layout, null);
        tvExit = inflate.findViewById(R.id.tv_exit);
        tvOk = inflate.findViewById(R.id.tv_ok);
        setCanceledOnTouchOutside(false);
        mWheelView = inflate.findViewById(R.id.wheel_province);
        mWheelView.setData(list);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOkListener is used without a null check, so setOkListener must be called before
                // the user can press OK.
                mOkListener.selectIndex(mWheelView.getSelected());
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OkListenr {
        void selectIndex(int index);
    }

    public void setOkListener(OkListenr mOkListener) {
        this.mOkListener = mOkListener;
    }
}

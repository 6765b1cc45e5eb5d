/*
 * Bottom dialog that lets the user pick one entry from a list of strings on a wheel. The
 * constructor stores the list and an initial index. onCreateView inflates the layout, gives the
 * wheel its items and then applies that index. setUiBeforShow then wires the buttons and relies on
 * onCreateView having run first, since it uses the views found there. OK passes the wheel's
 * selected index to the listener registered with setOkListener, which must be set before OK is
 * tapped; the exit button dismisses the dialog.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import java.util.List;

/**
 * 作用：题解颗粒度弹框
 */

public class StepChooseDialog extends BottomBaseDialog<StepChooseDialog> {

    private List<String> mList;
    private Context mContext;
    private WheelRecyclerView mWheelView;
    private TextView tvExit, tvOk;
    private StepChooseDialog.OkListenr mOkListener;
    private int selectPosition;

    public StepChooseDialog(Context context, List<String> mList,int selectPosition) {
        super(context);
        this.mList = mList;
        this.mContext = context;
        this.selectPosition = selectPosition;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_step_choose, null);
        tvExit = (TextView) inflate.findViewById(R.id.tv_exit);
        tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        // Tapping outside the dialog does not close it, so the exit button is the visible way out.
        setCanceledOnTouchOutside(false);
        mWheelView = (WheelRecyclerView) inflate.findViewById(R.id.wheel_step);
        mWheelView.setData(mList);
        mWheelView.setSelect(selectPosition);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler itself does not dismiss the dialog after reporting the index.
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

    public void setOkListener(StepChooseDialog.OkListenr listener) {
        mOkListener = listener;
    }

    public interface OkListenr {
        void selectIndex(int index);
    }

}

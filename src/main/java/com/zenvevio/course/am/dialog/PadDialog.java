/*
 * Builds a promotional dialog from a PadBean: a title, one text row per content string, and one or
 * two action buttons whose click types decide what happens. The constructor does all setup on the
 * inherited view and dialog, logs an analytics event for the HOME or COURSE placement, and wires
 * each button to clickType. clickType dismisses first, then logs an event, hands off to
 * OnEnterClassListener or starts a download through UpdateManager.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.welvinix.lib.update.UpdateBean;
import com.welvinix.lib.update.UpdateManager;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.bean.PadBean;
import com.dorlario.zml.R;

import java.util.ArrayList;

/**
 * 显示pad的弹框
 */

public class PadDialog extends BaseDialog{

    /**
     * Placement codes; any type other than HOME is logged under the course event names.
     */
    public static final int HOME = 1;
    public static final int COURSE = 2;
    private TextView tvContent;
    private int type;
    private TextView tvText1;
    private TextView tvText2;
    private LinearLayout llContent;
    private OnEnterClassListener listener;

    public PadDialog(Context context, PadBean data, int type, OnEnterClassListener listener, DialogInterface.OnDismissListener onDismissListener) {
        super(context);
        this.type = type;
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The opening is counted once per construction, before any view lookup.
        AgentConstant.onEvent(type == HOME ? "6_shouyetc_pad"  : "6_shangketc_pad");
        tvContent = view.findViewById(R.id.tv_content);
        tvText1 = view.findViewById(com.zenvevio.course.am.R.id.tv_text1);
        tvText2 = view.findViewById(com.zenvevio.course.am.R.id.tv_text2);
        llContent = view.findViewById(com.zenvevio.course.am.R.id.ll_content);

        tvContent.setText(data.getTitleArea());

        // Each string becomes a 14sp text row, and rows after the first get a 6dp top margin, so
        // three rows get margins of 0, 6 and 6dp.
        ArrayList<String> contentArea = data.getContentArea();
        int size = contentArea.size();
        for(int i = 0; i<size; i++){
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(i != 0){
                layoutParams.topMargin = ScreenUtils.dp2px(context, 6);
            }
            textView.setTextColor(context.getResources().getColor(com.zenvevio.course.am.R.color.black_66));
            textView.setTextSize(14);
            textView.setText(contentArea.get(i));
            llContent.addView(textView, layoutParams);
        }

        ArrayList<PadBean.BtnAreaBean> btnAreas = data.getBtnArea();
        // With exactly one button, only tvText2 shows. Any other count reads indices 0 and 1, so
        // btnArea needs one entry or at least two, and entries past the second are ignored.
        if(btnAreas.size()==1){
            tvText1.setVisibility(View.GONE);
            tvText2.setVisibility(View.VISIBLE);
            PadBean.BtnAreaBean btnAreaBean = btnAreas.get(0);
            tvText2.setText(btnAreaBean.getTitle());
            tvText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(btnAreaBean);
                }
            });
        }else{
            PadBean.BtnAreaBean btnAreaBean0 = btnAreas.get(0);
            PadBean.BtnAreaBean btnAreaBean1 = btnAreas.get(1);
            tvText1.setText(btnAreaBean0.getTitle());
            tvText2.setText(btnAreaBean1.getTitle());
            tvText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(btnAreaBean0);
                }
            });
            tvText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType(btnAreaBean1);
                }
            });
        }
        if(onDismissListener != null){
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Dismisses before acting, so every click type closes the dialog; values outside 1 to 4 do
     * nothing else.
     */
    private void clickType(PadBean.BtnAreaBean areaBean) {
        dismiss();
        switch (areaBean.getClickType()){
            // Types 1 and 2 only record a tap event.
            case 1:
            case 2:
                AgentConstant.onEvent(type == HOME ? "6_shouyetc_pad_xctx"  : "6_shangketc_pad_xctx");
                break;
            // Type 3 only notifies the listener and logs nothing.
            case 3:
                if(listener != null){
                    listener.onEnterClass();
                }
                break;
            case 4:
                AgentConstant.onEvent(type == HOME ? "6_shouyetc_pad_ljxz"  : "6_shangketc_pad_ljxz");
                // Type 4 downloads from the button's link URL and passes a fixed version label to
                // the update task.
                UpdateBean updateBeand = new UpdateBean.UpdateTaskBuilder().setDownloadUrl(areaBean.getLinkUrl()).setVersionNum("zenvevio_pad").build();
                UpdateManager.startUpdateTask(context,updateBeand);
                break;
        }
    }

    @Override
    protected int onDialogLayoutId() {
        return com.zenvevio.course.am.R.layout.dialog_pad;
    }

    public interface OnEnterClassListener{
        void onEnterClass();
    }
}

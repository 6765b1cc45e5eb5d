/*
 * Shows a dialog that offers four share icons and a close icon, built on the base dialog type of a
 * dialog library. onCreateView inflates the layout and keeps the five icons in fields, and
 * setUiBeforShow then attaches their click handlers. The two must run in that order, since the
 * handlers are attached to the views found during inflation. Each share icon reports a fixed index
 * from 0 to 3 to the listener held in onShareListener, while the close icon only dismisses.
 */
package com.zenvevio.course.am.openclass.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.ShareBottomDialog;

public class OrderSuccessDialog extends BaseDialog<OrderSuccessDialog> {


    /**
     * Kept so that onCreateView can inflate the layout with the context given at construction.
     */
    private final Context dialogContext;
    private ImageView weixinCircle;
    private ImageView weixin_friend;
    private ImageView qq;
    private ImageView weibo;
    private ImageView closeImg;
    /**
     * Holds the listener type imported from com.zenvevio.course.am.dialog, not the nested
     * OnShareListener declared in this class.
     */
    private ShareBottomDialog.OnShareListener onShareListener;

    public OrderSuccessDialog(Context context) {
        super(context);
        dialogContext = context;
    }

    @Override
    public View onCreateView() {

        // Inflated with no parent view; the icons are then looked up in this tree and kept for
        // setUiBeforShow.
        View view = View.inflate(dialogContext, R.layout.custom_signup_success_dailog,null);
        weixinCircle = (ImageView) view.findViewById(R.id.weixin_circle);
        weixin_friend = (ImageView) view.findViewById(R.id.weixin_friend);
        qq = (ImageView) view.findViewById(R.id.qq);
        weibo = (ImageView) view.findViewById(R.id.weibo);
        closeImg = (ImageView) view.findViewById(R.id.close);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Indexes are fixed by icon: 0 for weixin_circle, 1 for weixin_friend, 2 for qq and 3 for
        // weibo. The listener is read at tap time and called without a null check, so it must be
        // set before the first tap.
        weixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(0);
            }
        });

        weixin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(1);
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(2);
            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onItemClick(3);
            }
        });

        // Closing does not notify the listener; it only dismisses the dialog.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnShareListener{
        public void onItemClick(int index);
    }
    /**
     * Replaces any earlier listener. The handlers read the field when tapped, so it may be set
     * before or after the dialog is shown, as long as it is set before a share icon is tapped.
     */
    public void setOnShareListener(ShareBottomDialog.OnShareListener OnShareListener) {
        onShareListener = OnShareListener;
    }
}

/*
 * Shows a bottom sheet with four share targets and a cancel button, built on the flyco
 * BottomBaseDialog. onCreateView inflates share_dialog_layout and looks up the five views.
 * setUiBeforShow then attaches their click handlers, so it depends on onCreateView having run
 * first. Each share row reports a fixed index to an OnShareListener, while cancel only dismisses.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {


    /**
     * The context given at construction, used to inflate the layout.
     */
    private final Context shareContext;
    private TextView weixinCircle;
    private TextView weixinFriend;
    private TextView qq;
    private TextView weibo;
    private OnShareListener onShareListener;
    private TextView cancel;


    public ShareBottomDialog(Context context) {
        super(context);
        this.shareContext = context;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(shareContext, R.layout.share_dialog_layout, null);
        weixinCircle = (TextView) inflate.findViewById(R.id.weixin_circle);
        weixinFriend = (TextView) inflate.findViewById(R.id.weixin_friend);
        qq = (TextView) inflate.findViewById(R.id.qq);
        weibo = (TextView) inflate.findViewById(R.id.weibo);
        cancel = (TextView) inflate.findViewById(R.id.cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        weixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indices are 0 weixin_circle, 1 weixin_friend, 2 qq and 3 weibo. The listener
                // is called without a null check, so setOnShareListener must come before any share
                // row is tapped.
                onShareListener.onItemClick(0);
            }
        });
        weixinFriend.setOnClickListener(new View.OnClickListener() {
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });
    }

    /**
     * Receives the index of the tapped share row; the sheet does not dismiss itself on these taps.
     */
    public interface OnShareListener {
        void onItemClick(int i);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}

/*
 * Shows a bottom-sheet dialog with four share choices and a cancel entry. onCreateView inflates
 * the layout and stores the five text views, and setUiBeforShow then attaches click handlers to
 * them, so it depends on onCreateView having run first. A tap on a share entry passes its fixed
 * index to the registered OnShareListener, while cancel only dismisses.
 */
package com.zenvevio.course.am.openclass.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog>{

    private final Context shareContext;
    private TextView weixinCircle;
    private TextView weixinFriend;
    private TextView qq;
    private TextView weibo;
    private TextView cancel;
    private OnShareListener onShareListener;

    public ShareBottomDialog(Context context) {
        super(context);
        shareContext = context;
    }

    @Override
    public View onCreateView() {

        View view = View.inflate(shareContext, R.layout.share_dialog_layout,null);
        // Each lookup expects the id to exist in share_dialog_layout; setUiBeforShow uses all five
        // fields without checks.
        weixinCircle = (TextView) view.findViewById(R.id.weixin_circle);
        weixinFriend = (TextView) view.findViewById(R.id.weixin_friend);
        qq = (TextView) view.findViewById(R.id.qq);
        weibo = (TextView) view.findViewById(R.id.weibo);
        cancel = (TextView) view.findViewById(R.id.cancel);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Index mapping: weixin_circle 0, weixin_friend 1, qq 2, weibo 3. The listener is read
        // when tapped and called without a null check, so it must be set first.
        weixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                dismiss();
            }
        });
    }

    /**
     * Single-method callback that receives the share index, 0 to 3, from the handlers above.
     */
    public interface OnShareListener{
        public void onItemClick(int index);
    }
    /**
     * Stores the listener used by every share handler; a later call replaces the earlier one.
     */
    public void setOnShareListener(OnShareListener OnShareListener) {
        onShareListener = OnShareListener;
    }
}

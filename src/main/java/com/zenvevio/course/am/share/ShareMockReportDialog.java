/*
 * A bottom-sheet dialog that offers four share targets and a cancel button. onCreateView inflates
 * the layout and stores the five buttons, and setUiBeforShow then attaches click handlers to those
 * stored fields, so it has to run after onCreateView. Each target button passes a fixed platform
 * key to the registered listener. Tapping a target never closes the dialog; only cancel dismisses
 * it.
 */
package com.zenvevio.course.am.share;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;

public class ShareMockReportDialog extends BottomBaseDialog<ShareMockReportDialog> {

    private TextView wechat, weixinFriend, qq, weibo, cancel;
    public OnShareMockReportListener onShareMockListener;
    private final Context shareContext;

    public ShareMockReportDialog(Context context) {
        super(context);
        this.shareContext = context;
    }

    @Override
    public View onCreateView() {
        // Uses the same layout as SharePublicClassDialog, so both dialogs find their buttons by
        // the same view ids.
        View view = View.inflate(shareContext, R.layout.dialog_share_public_clas, null);
        wechat = (TextView) view.findViewById(R.id.wechat);
        weixinFriend = (TextView) view.findViewById(R.id.weixin_friend);
        qq = (TextView) view.findViewById(R.id.qq);
        weibo = (TextView) view.findViewById(R.id.weibo);
        cancel = (TextView) view.findViewById(R.id.cancel);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        wechat.setOnClickListener(view -> {
            doShare("WEIXIN");
        });
        weixinFriend.setOnClickListener(view -> {
            doShare("WEIXIN_CIRCLE");
        });
        qq.setOnClickListener(view -> {
            doShare("QQ");
        });
        weibo.setOnClickListener(view -> {
            doShare("SINA");
        });
        cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Taps are silently ignored when no listener has been set. The keys passed are WEIXIN,
     * WEIXIN_CIRCLE, QQ and SINA, the same strings SharePublicClassDialog uses.
     */
    private void doShare(String name) {
        if (null != onShareMockListener) {
            onShareMockListener.onShareMock(name);
        }
    }

    public void setOnShareMockListener(OnShareMockReportListener onShareMockListener) {
        this.onShareMockListener = onShareMockListener;
    }

    public interface OnShareMockReportListener {
        void onShareMock(String platform);
    }
}

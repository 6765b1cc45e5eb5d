/*
 * EditText that reports pasted text. When Paste is chosen, it reads the first item of the
 * clipboard's primary clip and passes that item's text to OnPasteCallBack. The normal paste runs
 * after that.
 */
package com.cyvozo.lib.basic.widgets.customview.codeview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 用于监听输入框粘贴事件的控件。
 */
public class PasteEditText extends AppCompatEditText {

    private OnPasteCallBack onPasteCallBack;

    public PasteEditText(Context context, OnPasteCallBack onPasteCallBack) {
        this(context, null, onPasteCallBack);
    }

    public PasteEditText(Context context, AttributeSet attrs, OnPasteCallBack onPasteCallBack) {
        this(context, attrs, 0, onPasteCallBack);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr, OnPasteCallBack onPasteCallBack) {
        super(context, attrs, defStyleAttr);
        this.onPasteCallBack = onPasteCallBack;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item itemAt = clip.getItemAt(0);
                    // Items with no text, such as URIs or intents, are skipped. A null callback
                    // passed to the constructors is tolerated as well.
                    if (onPasteCallBack != null && itemAt != null && itemAt.getText() != null) {
                        onPasteCallBack.onPaste(itemAt.getText().toString());
                    }
                }
            }
        }
        // Always delegates, so the paste is still inserted; the callback sees the text before
        // insertion happens.
        return super.onTextContextMenuItem(id);
    }

    public interface OnPasteCallBack {

        void onPaste(String content);
    }
}

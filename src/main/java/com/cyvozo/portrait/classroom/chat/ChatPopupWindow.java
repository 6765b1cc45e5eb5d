/*
 * Popup that hosts a LessonMessageView. It returns that view's root as the popup content, makes
 * the popup focusable, and exposes the view so callers can send it events.
 */
package com.cyvozo.portrait.classroom.chat;

import android.content.Context;
import android.view.View;

import com.cyvozo.portrait.classroom.widget.PortraitBasePopupWindow;

public class ChatPopupWindow extends PortraitBasePopupWindow {

    private LessonMessageView chatMessageView;

    public ChatPopupWindow(Context context) {
        super(context);

    }

    @Override
    protected View initContentView(Context context) {
        // The field stays null until the base class asks for content, so getChatView returns null
        // before that point.
        chatMessageView = new LessonMessageView(context);
        setFocusable(true);
        return chatMessageView.mParentView;
    }

    public LessonMessageView getChatView(){
        return chatMessageView;
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}

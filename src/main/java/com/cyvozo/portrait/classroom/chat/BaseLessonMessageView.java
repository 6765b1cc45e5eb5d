/*
 * Base for chat message views, each wrapping one inflated layout. The constructor inflates
 * getLayoutId() with no parent and then calls init(), so subclasses can look up children through
 * findViewById. chatMessageEvent and showHideEvent are left to subclasses, and destory drops both
 * references.
 */
package com.cyvozo.portrait.classroom.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;

public abstract class BaseLessonMessageView {

    protected View mParentView;

    protected Context mContext;

    public BaseLessonMessageView(Context context){

        this.mContext = context;
        // Both calls run inside the base constructor, before subclass field initializers, so
        // neither may rely on subclass fields.
        mParentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        init();
    }

    public <T extends View> T findViewById(int id){
        // Returns null once destory has cleared the root view.
        if (mParentView != null){
            return mParentView.findViewById(id);
        }
        return null;
    }
    public abstract @LayoutRes int getLayoutId();

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 处理消息
     */
    public abstract void chatMessageEvent(ChatMessageBean event);
    public abstract void showHideEvent();

    public void destory(){
      mParentView = null;
      mContext = null;
    }
}

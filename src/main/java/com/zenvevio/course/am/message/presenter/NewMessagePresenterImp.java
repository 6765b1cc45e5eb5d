/*
 * Connects a NewMessageView to a NewMessageModelImp that this class creates for itself. Calls go
 * down to the model. For a list request the class passes itself as the listener, so list results
 * come back through onMessageSuccess or onMessageFail and go to the view unchanged.
 */
package com.zenvevio.course.am.message.presenter;

import android.content.Context;

import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.message.model.NewMessageListener;
import com.zenvevio.course.am.message.model.NewMessageModel;
import com.zenvevio.course.am.message.model.NewMessageModelImp;
import com.zenvevio.course.am.message.view.NewMessageView;

import java.util.HashMap;

public class NewMessagePresenterImp implements NewMessagePresenter, NewMessageListener {
    private NewMessageView view;
    private NewMessageModel model;

    public NewMessagePresenterImp(NewMessageView view) {
        this.view = view;
        model = new NewMessageModelImp();
    }

    @Override
    public void newMessageList(Context context, HashMap<String, Object> map) {
        model.newMessageList(context, map, this);
    }

    @Override
    public void newMessageRead(Context context, String messageId) {
        model.newMessageRead(context, messageId);
    }

    @Override
    public void onMessageSuccess(NewMessageBean dataBean) {
        view.onMessageSuccess(dataBean);
    }

    @Override
    public void onMessageFail(String message) {
        view.onMessageFail(message);
    }

    /**
     * Read outcomes go neither to the view nor to any state here, and newMessageRead gives the
     * model no listener.
     */
    @Override
    public void onReadSuccess() {

    }

    @Override
    public void onReadFail(String msg) {

    }

}

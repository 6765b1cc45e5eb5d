/*
 * Sits between a WorkDetailView and a WorkDetailModelImp. Each request method forwards its
 * arguments to the model and passes this object as the callback. The object implements
 * CallBackDataListener<QuestionBean>, which carries the getData result, and WorkDetailListener,
 * which carries the upload, answer and modify outcomes. Every callback calls the matching view
 * method directly, so the view receives replies on whatever thread the model uses.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.AnswerBean;
import com.zenvevio.course.am.afterwork.bean.QuestionBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.WorkDetailListener;
import com.zenvevio.course.am.afterwork.model.WorkDetailModel;
import com.zenvevio.course.am.afterwork.model.WorkDetailModelImp;
import com.zenvevio.course.am.afterwork.view.WorkDetailView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class WorkDetailPresenterImp implements WorkDetailPresenter, CallBackDataListener<QuestionBean>, WorkDetailListener {

    private WorkDetailView view;
    private WorkDetailModel model;

    public WorkDetailPresenterImp(WorkDetailView view) {
        this.view = view;
        model = new WorkDetailModelImp();
    }


    @Override
    public void getData(Context context, HashMap<String, Object> paramsMap) {
        model.getData(context, paramsMap, this);
    }

    @Override
    public void picUpload(Context context, HashMap<String, Object> parameter, RequestBody body) {
        // The request body is passed through untouched, so building it, including any file
        // content, is the caller's job.
        model.answerPicUpload(context, parameter, body, this);
    }

    @Override
    public void answer(Context context, AnswerBean parameter) {
        model.answer(context, parameter, this);
    }

    @Override
    public void modify(Context context, HashMap<String, Object> parameter) {
        model.modify(context, parameter, this);
    }

    @Override
    public void getDataSuccess(QuestionBean questionList) {
        view.showContent(questionList);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }

    @Override
    public void upLoadSuccess(String data) {
        view.picUpLoadSuccess(data);
    }

    @Override
    public void upLoadFail(String msg) {
        view.picUpLoadFail(msg);
    }

    /**
     * Answering has three separate outcomes, each forwarded on its own: a list of integers on
     * success, answerOver with a message, and answerFail with a message.
     */
    @Override
    public void answerSuccess(ArrayList<Integer> list) {
        view.answerSuccess(list);
    }

    @Override
    public void answerOver(String message) {
        view.answerOver(message);
    }

    @Override
    public void answerFail(String message) {
        view.answerFail(message);
    }

    @Override
    public void modifySuccess() {
        view.modifySuccess();
    }

    @Override
    public void modifyFail(String message) {
        view.modifyFail(message);
    }


}

/*
 * Callbacks a screen implements to receive WorkDetailPresenterImp's replies. They come in success
 * and failure pairs for loading the QuestionBean, the picture upload, answering (which also has
 * answerOver) and modifying.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.QuestionBean;

import java.util.ArrayList;

public interface WorkDetailView {

    void showContent(QuestionBean questionList);

    void onFail(String msg);

    void picUpLoadSuccess(String data);

    void picUpLoadFail(String msg);

    void answerSuccess(ArrayList<Integer> list);

    void answerOver(String message);

    void answerFail(String message);

    void modifySuccess();

    void modifyFail(String message);

}

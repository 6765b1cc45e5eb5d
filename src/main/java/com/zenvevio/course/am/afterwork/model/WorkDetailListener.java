/*
 * Callbacks for homework detail actions: answer submission (indices, failure or answerOver),
 * picture upload (path or failure) and modification.
 */
package com.zenvevio.course.am.afterwork.model;

import java.util.ArrayList;

public interface WorkDetailListener {
    void answerSuccess(ArrayList<Integer> index);
    void answerFail(String message);
    void upLoadSuccess(String path);
    void upLoadFail(String message);
    void modifySuccess();
    void modifyFail(String message);
    void answerOver(String message);
}

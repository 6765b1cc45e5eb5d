/*
 * Turns the text of a scanned QR code into a QRCodeInfoBean and reports success or failure to the
 * CaptureView. Text that is empty, or that has no "homeworkId=" anywhere in it, fails. Otherwise
 * the homework id is taken up to the next "&" or the end of the text, and a numeric questionIndex
 * is added when present.
 */
package com.zenvevio.course.am.scancode;

import android.content.Context;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.base.BasePresenter;

public class CapturePresenter extends BasePresenter<CaptureView> {
    public CapturePresenter(Context context, CaptureView captureView) {
        super(context, captureView);
    }

    public void parseResult(String result) {
        // Empty input is reported as a failure before any substring work is done.
        if (StringUtils.isEmpty(result)) {
            if (view != null) {
                view.parseResultFail();
            }
            return;
        }
        if (result.contains("homeworkId=")) {
            QRCodeInfoBean queryItemData = new QRCodeInfoBean();
            // Cuts from the key to the end of the text. Example:
            // "x?homeworkId=abc&questionIndex=3" gives "homeworkId=abc&questionIndex=3".
            String nameHomeworkId = result.substring(result.indexOf("homeworkId="));
            String homeworkId;
            if (nameHomeworkId.contains("&")) {
                // 11 is the length of "homeworkId=", so the value runs from there to the first
                // "&", giving "abc" in the example. An empty value such as "homeworkId=&..."
                // yields "" and still counts as success.
                homeworkId = nameHomeworkId.substring(11, nameHomeworkId.indexOf("&"));
            } else {
                homeworkId = nameHomeworkId.substring(11);
            }
            homeworkId = homeworkId.trim();
            queryItemData.setHomeworkId(homeworkId);
            if (result.contains("questionIndex=")) {
                String nameQuestionIndex = result.substring(result.indexOf("questionIndex="));
                String questionIndex;
                if (nameQuestionIndex.contains("&")) {
                    // 14 is the length of "questionIndex=", so "questionIndex=3" gives "3".
                    questionIndex = nameQuestionIndex.substring(14, nameQuestionIndex.indexOf("&"));
                } else {
                    questionIndex = nameQuestionIndex.substring(14);
                }
                try {
                    // When parsing fails, questionIndex keeps the bean's default of 0.
                    queryItemData.setQuestionIndex(Integer.parseInt(questionIndex));
                } catch (NumberFormatException e) {
                    // a non-numeric index is ignored
                }
            }
            if (view != null) {
                view.parseResultSuccess(queryItemData);
            }
        } else {
            if (view != null) {
                view.parseResultFail();
            }
        }

    }

}

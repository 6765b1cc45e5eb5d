/*
 * Callbacks through which CapturePresenter reports a scanned code: the extracted homework data, or
 * a failure.
 */
package com.zenvevio.course.am.scancode;

public interface CaptureView {
    void parseResultSuccess(QRCodeInfoBean queryItemData);

    void parseResultFail();
}

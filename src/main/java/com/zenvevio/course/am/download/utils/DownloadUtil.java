/*
 * Helpers for the download feature: turning a whiteboard message into slide image URLs, mapping
 * such URLs to local file names, deleting download folders off the main thread, and formatting a
 * transfer speed. getJsonMsg walks the parsed events in order, remembering the last loaded slide
 * id so each later page switch can become an image URL built by createImageUrl.
 * createImageFileName reads that same URL layout back apart, so the two must change together.
 */
package com.zenvevio.course.am.download.utils;

import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadUtil {


    /**
     * Order matters: a switch-slide event uses the id from the most recent load-slides event, and
     * switches seen before any load have an empty id and are skipped. Only slides whose courseware
     * type is 0 and whose id is neither "none" nor "draftboard" give a URL; repeated pages are
     * added again. A null parse result gives an empty list.
     */
    public static ArrayList<String> getJsonMsg(String msg) {
        CopyOnWriteArrayList<WhiteBoardEventBean> eventBean = DealSocketUtil.reviewEvent(msg);
        ArrayList<String> imgs = new ArrayList<>();
        if (eventBean != null) {
            String eventId = "";
            for (int i = 0; i < eventBean.size(); i++) {
                WhiteBoardEventBean boardEventBean = eventBean.get(i);
                if (boardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    eventId = ((LoadSlidesEventOptionsBean) boardEventBean.getActionOptions()).getSlideUid();
                } else if (boardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    int pageNum = ((SwitchSlideOptionsBean) boardEventBean.getActionOptions()).getPageNum();
                    int coursewareType = SaveCoursewareData.getInstance().getCoursewareType(eventId);
                    if (!StringUtils.isEmpty(eventId) && !"none".equals(eventId) && coursewareType == 0 && !"draftboard".equals(eventId)) {
                        imgs.add(createImageUrl(eventId, pageNum));
                    }
                }
            }
        }
        // The shared courseware store is cleared after every call, including when parsing returned
        // null.
        SaveCoursewareData.getInstance().clear();
        return imgs;

    }

    public static String createImageUrl(String eventId, int p) {
        return "https://image.samplecourse.example/" + eventId + "/slide-" + p + ".png";
    }

    /**
     * Reverses createImageUrl: e.g. ".../abc/slide-3.png" leaves fileDir "abc/slide-3.png", then
     * eventId "abc" and index "3", giving "abcsamplecourse3.png". Input is expected in that URL
     * form; empty input returns null.
     */
    public static String createImageFileName(String imgUrl) {
        if (StringUtils.isEmpty(imgUrl)) {
            return null;
        }
        String fileDir = imgUrl.replace("https://image.samplecourse.example/", "");

        String eventId = fileDir.substring(0, fileDir.lastIndexOf("/"));
        String index = fileDir.substring(fileDir.lastIndexOf("-") + 1, fileDir.lastIndexOf("."));
        return eventId + "samplecourse" + index + ".png";
    }


    /**
     * Each URL's download base directory is deleted on an io thread; the subscriber ignores
     * results and errors, so callers get no signal when deletion ends.
     */
    public static void deleteFiles(final List<String> fileUrls) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (String url : fileUrls) {
                    FileUtils.deleteFile(DownloadTaskBean.getDownloadBaseDic(url).toString());
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });

    }

    /**
     * Elapsed seconds are rounded to two decimals, so under 5 ms rounds to 0 and is replaced by
     * 0.5 s to keep the divisor non-zero. Speed is computed in KB/s and shown in MB/S above 1024;
     * e.g. 2,048,000 bytes over 2 s gives 1000.0 KB/S.
     */
    public static String getSpeed(long startTime, long downloadByreSum) {
        float usedTime = deciMal(System.currentTimeMillis() - startTime, 1000);
        if (usedTime == 0) {
            usedTime = 0.5f;
        }
        float downSpeed = deciMal(downloadByreSum, 1024 * usedTime);
        String s;
        if (downSpeed > 1024) {
            s = deciMal(downSpeed, 1024) + " MB/S";
        } else {
            s = downSpeed + " KB/S";

        }
        return s;
    }

    /**
     * Divides in float, then rounds half-up to two decimal places, e.g. 1234 / 1000 = 1.234 gives
     * 1.23.
     */
    private static float deciMal(float a, float b) {
        BigDecimal b1 = new BigDecimal(a / b);
        return (float) b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

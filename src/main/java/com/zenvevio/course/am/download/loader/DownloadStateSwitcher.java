/*
 * Maps each download task update onto the stored LessonInfoBean with the same uid and drives the
 * chain of downloads for that lesson. switchState loads the lesson and picks a handler by the
 * task's status. It then deletes the lesson when its download state is 7 and updates it otherwise.
 * The completed and error handlers queue the next task through the presenter: json, then course
 * images, then mp4 or mp3 media, or else a run of zips followed by zip images. Each of these
 * stages fills its own share of the lesson's progress. getCourseDocImageList builds the image list
 * off the main thread and reports back through the presenter.
 */
package com.zenvevio.course.am.download.loader;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadStateSwitcher {

    /**
     * Receives the follow-up tasks queued here and the synthetic task updates built in
     * getCourseDocImageList.
     */
    private DownLoadPresenter presenter;

    public DownloadStateSwitcher(DownLoadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 下载任务进度状态更新
     */
    public LessonInfoBean switchState(DownloadTaskBean task) {
        // A task whose uid has no lesson record is ignored.
        LessonInfoBean lessonInfo = LessonInfoDaoHelper.get(task.getUid());
        /**当获取不到lesson或者下载状态为4时 不更新下载状态*/
        if (lessonInfo == null || lessonInfo.getDownloadState() == 4) {
            return null;
        }
        // Statuses not listed, such as start, leave the loaded lesson as it is, and it is still
        // written back below.
        switch (task.getDownloadStatus()) {
            case DownloadTaskBean.STATUS_LOADING:
                lessonInfo = handleLoadingState(task, lessonInfo);
                break;
            case DownloadTaskBean.STATUS_PAUSE:
                // A pause only changes the state; progress and speed keep their last written
                // values.
                lessonInfo.setState(4);
                break;
            case DownloadTaskBean.STATUS_ERROR:
                lessonInfo = handleErrorState(task, lessonInfo);
                break;
            case DownloadTaskBean.STATUS_COMPLETED:
                lessonInfo = handleCompletedState(task, lessonInfo);
                break;
        }
        // Null means the lesson was handed to asynchronous work, whose callbacks store or advance
        // it later, so nothing is written now.
        if (lessonInfo == null) {
            return null;
        }
        // Download state 7 removes the lesson record instead of updating it.
        if (lessonInfo.getDownloadState() == 7) {
            LessonInfoDaoHelper.delete(lessonInfo);
        } else {
            LessonInfoDaoHelper.update(lessonInfo);
        }
        return lessonInfo;
    }

    /**
     * 任务完成时操作
     */
    private LessonInfoBean handleCompletedState(DownloadTaskBean task, LessonInfoBean lessonInfo) {
        // The finished task's speed is copied before the type-specific step.
        lessonInfo.setSpeed(task.getSpeed());
        switch (task.getUrlType()) {
            case DownloadTaskBean.URL_TYPE_JSON:
                lessonInfo.setJsonState(0);
                getCourseDocImageList(true, lessonInfo.getUid(), lessonInfo.getCourseDoc());
                lessonInfo = null;
                break;
            case DownloadTaskBean.URL_TYPE_MP34:
                if (lessonInfo.getJsonState() == 0) {
                    lessonInfo.setState(3);
                } else {
                    lessonInfo.setState(3);
                }
                break;
            case DownloadTaskBean.URL_TYPE_TX:
                // Zips download one at a time, and the task's index says which one just finished.
                int currentZip = task.getIndex();
                if (currentZip < lessonInfo.getFileUrl().size() - 1) {
                    int nextZip = currentZip + 1;
                    presenter.addDownloadTask(DownloadTaskBean.createDownnloadTx(lessonInfo.getUid(), lessonInfo.getFileUrl().get(nextZip), nextZip));
                    // Example: with 4 zips, finishing zip 0 queues zip 1 and sets progress to 1 ×
                    // 0.8 / 4 = 0.2, so the zips together fill 0.8.
                    lessonInfo.setProgress(nextZip * 0.8f / lessonInfo.getFileUrl().size());
                } else {
                    // After the last zip, the lesson's PPT image urls are queued one at a time as
                    // TX images, starting at index 0.
                    List<String> strings = getCourseList(lessonInfo.getCourseDoc());
                    if (!ListUtils.isEmpty(strings)) {
                        lessonInfo.setJsonImgList(strings);
                        // The list is stored before the first image is queued, because each image
                        // completion reloads the lesson and reads the list from it.
                        LessonInfoDaoHelper.update(lessonInfo);
                        presenter.addDownloadTask(DownloadTaskBean.createDownloadTxImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(0), 0));
                        // The remaining 0.2 is shared by the images downloaded in URL_TYPE_TX_KJ.
                        lessonInfo.setProgress(0.8f);
                    } else {
                        // With no images, the lesson finishes at full progress.
                        lessonInfo.setProgress(1f);
                        lessonInfo.setState(3);
                    }
                }
                break;
            case DownloadTaskBean.URL_TYPE_KJ:
                currentZip = task.getIndex();
                // A missing or empty image list, or the last image, leads straight to the media
                // download.
                if (!ListUtils.isEmpty(lessonInfo.getJsonImgList()) && currentZip < lessonInfo.getJsonImgList().size() - 1) {
                    int nextZip = currentZip + 1;
                    presenter.addDownloadTask(DownloadTaskBean.createDownloadImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(nextZip), nextZip));
                    // Example: with 10 images, finishing image 3 queues image 4 and sets progress
                    // to 4 × 0.5 / 10 = 0.2; the images fill the first half.
                    lessonInfo.setProgress(nextZip * 0.5f / lessonInfo.getJsonImgList().size());
                } else {
                    // File type 1 selects the mp4 download and any other type the mp3 one, both
                    // starting from progress 0.5.
                    if (lessonInfo.getFileType() == 1) {
                        lessonInfo.setProgress(0.5f);
                        presenter.addDownloadTask(DownloadTaskBean.createDownloadMp4(lessonInfo));
                    } else {
                        lessonInfo.setProgress(0.5f);
                        presenter.addDownloadTask(DownloadTaskBean.createDownloadMp3(lessonInfo));
                    }
                }
                break;
            case DownloadTaskBean.URL_TYPE_TX_KJ:
                currentZip = task.getIndex();
                if (currentZip < lessonInfo.getJsonImgList().size() - 1) {
                    int nextZip = currentZip + 1;
                    presenter.addDownloadTask(DownloadTaskBean.createDownloadTxImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(nextZip), nextZip));
                    // Example: with 5 images, finishing image 1 queues image 2 and sets progress
                    // to 0.8 + 2 × 0.2 / 5 = 0.88.
                    lessonInfo.setProgress(0.8f + nextZip * 0.2f / lessonInfo.getJsonImgList().size());
                } else {
                    lessonInfo.setState(3);
                }
                break;
        }
        return lessonInfo;
    }

    /**
     * 任务出错时操作
     */
    private LessonInfoBean handleErrorState(DownloadTaskBean task, LessonInfoBean lessonInfo) {
        switch (task.getUrlType()) {
            case DownloadTaskBean.URL_TYPE_JSON:
                // A "404" in the error text marks json state 9, and the image list is then built
                // from the course documents alone.
                if (!StringUtils.isEmpty(task.getErrorCode()) && task.getErrorCode().contains("404")) {
                    lessonInfo.setJsonState(9);
                    getCourseDocImageList(false, lessonInfo.getUid(), lessonInfo.getCourseDoc());
                } else {
                    lessonInfo.setJsonState(10);
                    // Any other json error sets json state 10 and state 5, and no further task is
                    // queued.
                    lessonInfo.setState(5);
                }
                break;
            case DownloadTaskBean.URL_TYPE_MP34:
                // A failed media download sets state 8 when json state is 0. It sets state 7 when
                // the json state is 9 and the media also failed with a 404. Otherwise it sets
                // state 5.
                if (lessonInfo.getJsonState() == 0) {
                    lessonInfo.setState(8);
                } else if (lessonInfo.getJsonState() == 9 && !StringUtils.isEmpty(task.getErrorCode()) && task.getErrorCode().contains("404")) {
                    lessonInfo.setState(7);
                } else {
                    lessonInfo.setState(5);
                }
                break;
            case DownloadTaskBean.URL_TYPE_TX:

                lessonInfo.setState(5);
                break;
            case DownloadTaskBean.URL_TYPE_KJ:
                // A failed image is skipped: the next image is queued, or the media download once
                // the list is used up, so one missing image does not stop the lesson.
                int currentZip = task.getIndex();
                if (!ListUtils.isEmpty(lessonInfo.getJsonImgList()) && currentZip < lessonInfo.getJsonImgList().size() - 1) {
                    int nextZip = currentZip + 1;
                    presenter.addDownloadTask(DownloadTaskBean.createDownloadImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(nextZip), nextZip));
                    lessonInfo.setProgress((nextZip + 1) * 0.5f / lessonInfo.getJsonImgList().size());
                } else {
                    if (lessonInfo.getFileType() == 1) {
                        lessonInfo.setProgress(0.5f);
                        presenter.addDownloadTask(DownloadTaskBean.createDownloadMp4(lessonInfo));
                    } else {
                        lessonInfo.setProgress(0.5f);
                        presenter.addDownloadTask(DownloadTaskBean.createDownloadMp3(lessonInfo));
                    }
                }
                break;
            case DownloadTaskBean.URL_TYPE_TX_KJ:
                currentZip = task.getIndex();
                // TX images are skipped the same way, and a failure on the last one still finishes
                // the lesson with state 3.
                if (currentZip < lessonInfo.getJsonImgList().size() - 1) {
                    int nextZip = currentZip + 1;
                    presenter.addDownloadTask(DownloadTaskBean.createDownloadTxImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(nextZip), nextZip));
                    lessonInfo.setProgress(0.8f + nextZip * 0.2f / lessonInfo.getJsonImgList().size());
                } else {
                    lessonInfo.setState(3);
                }
                break;
        }
        return lessonInfo;
    }

    /**
     * 任务进行时操作
     */
    private LessonInfoBean handleLoadingState(DownloadTaskBean task, LessonInfoBean lessonInfo) {
        // Each loading update sets state 2 and computes the fraction of the current file, which
        // stays 0 while the total is unknown; for example, 300 of 1200 bytes gives 0.25.
        lessonInfo.setState(2);
        float progress = 0;
        if (task.getTotal() > 0) {
            progress = task.getProgress() * 1f / task.getTotal();
        }

        switch (task.getUrlType()) {
            case DownloadTaskBean.URL_TYPE_JSON:
                lessonInfo.setSpeed(task.getSpeed());
                break;
            case DownloadTaskBean.URL_TYPE_MP34:
                lessonInfo.setSpeed(task.getSpeed());
                if (lessonInfo.getJsonState() == 0) {
                    // With json state 0, the media fills the second half after the images: a
                    // fraction of 0.25 gives 0.5 + 0.125 = 0.625.
                    lessonInfo.setProgress(0.5f + 0.5f * progress);
                } else {
                    lessonInfo.setProgress(progress);
                }
                break;
            case DownloadTaskBean.URL_TYPE_TX:
                lessonInfo.setSpeed(task.getSpeed());
                // The current zip's fraction is scaled to one zip's share of the list; for
                // example, 0.5 of one zip out of 4 gives 0.125.
                progress = progress / lessonInfo.getFileUrl().size();
                progress += task.getIndex() / lessonInfo.getFileUrl().size();
                lessonInfo.setProgress(progress);
                break;
        }
        return lessonInfo;
    }

    /**
     * Collects the content urls of every PPT course document, in document order. It returns null
     * rather than an empty list when there are no documents.
     */
    private List<String> getCourseList(List<CourseDoc> courseDocs) {
        List<String> strings = null;
        if (!ListUtils.isEmpty(courseDocs)) {
            strings = new ArrayList<>();
            for (CourseDoc courseDoc : courseDocs) {
                if (courseDoc.isPPT() && !ListUtils.isEmpty(courseDoc.getPptDocContents())) {
                    strings.addAll(courseDoc.getPptDocContents());
                }
            }
        }
        return strings;
    }

    private void getCourseDocImageList(boolean jsonIsSuccess, String uid, List<CourseDoc> courseDoc) {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // This runs on an io thread, and the urls read from the json file are added only
                // when the json download succeeded.
                List<String> strings = getCourseList(courseDoc);
                if (strings == null) {
                    strings = new ArrayList<>();
                }
                if (jsonIsSuccess) {
                    strings.addAll(DownloadUtil.getJsonMsg(DownloadTaskBean.getDownloadJsonPath(uid)));
                }
                // 去重
                Set<String> set = new HashSet<>(strings);
                strings.clear();
                strings.addAll(set);
                subscriber.onNext(strings);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DownloadTaskBean task = new DownloadTaskBean();
                        task.setUid(uid);
                        task.setUrlType(DownloadTaskBean.URL_TYPE_JSON);
                        task.setStatus(DownloadTaskBean.STATUS_ERROR);
                        // A failure is reported as a json task error so handleErrorState processes
                        // it as URL_TYPE_JSON.
                        presenter.onDownloadStateChange(task);
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // With no images, a fake completed image task is reported so URL_TYPE_KJ moves
                        // straight to the media download.
                        if (ListUtils.isEmpty(strings)) {
                            DownloadTaskBean task = new DownloadTaskBean();
                            task.setUid(uid);
                            task.setUrlType(DownloadTaskBean.URL_TYPE_KJ);
                            task.setStatus(DownloadTaskBean.STATUS_COMPLETED);
                            presenter.onDownloadStateChange(task);
                        } else {
                            // Runs on the main thread; the list is saved on the lesson before the
                            // first image, at index 0, is queued.
                            LessonInfoBean lessonInfo = LessonInfoDaoHelper.get(uid);
                            lessonInfo.setJsonImgList(strings);
                            LessonInfoDaoHelper.update(lessonInfo);
                            presenter.addDownloadTask(DownloadTaskBean.createDownloadImage(lessonInfo.getUid(), lessonInfo.getJsonImgList().get(0), 0));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

}

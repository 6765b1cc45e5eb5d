/*
 * Tracks the thaw jobs that are running, one ThawPresenter per lesson, so callers can ask whether
 * a lesson is thawing and cancel it by uid. executeThaw adds a presenter to the shared list before
 * starting it. It takes the presenter out again when the thaw succeeds or fails, so the list holds
 * only jobs that are neither finished nor cancelled. The cancel paths find a presenter by uid,
 * cancel it and drop it. onDestroy cancels every presenter and nulls the list, after which no
 * other method may be called.
 */
package com.zenvevio.course.am.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 解冻助手:解冻源文件
 */
public class BatchThawHelper {

    /**
     * Presenters started through executeThaw that are still running; lookups compare by getUid,
     * and if two share a uid only the first match is cancelled.
     */
    private List<ThawPresenter> thawPresenters;

    /**
     * Keeps the given list itself rather than a copy, so the caller and this helper share it, and
     * it must allow add and remove.
     */
    public BatchThawHelper(List<ThawPresenter> thawPresenters) {
        this.thawPresenters = thawPresenters;
    }

    public BatchThawHelper() {
        thawPresenters = new LinkedList<>();
    }

    public void executeThaw(final ThawPresenter thawPresenter, final ThawPresenter.IThawCallback thawCallback) {
        if (thawPresenter == null || thawPresenter.getLessonInfoBean() == null) {
            if (thawCallback != null) {
                thawCallback.onThawError("没有相关课程信息");
            }
            return;
        }

        // Added before lessonThaw so that isLessonInfoThawing already reports the lesson while the
        // thaw runs; onThawStart leaves it in the list, and only success or error removes it.
        thawPresenters.add(thawPresenter);
        thawPresenter.lessonThaw(new ThawPresenter.IThawCallback() {
            @Override
            public void onThawStart(LessonInfoBean lessonInfoBean) {
                if (thawCallback != null) {
                    thawCallback.onThawStart(lessonInfoBean);
                }
            }

            @Override
            public void onThawSuccess(LessonInfoBean lessonInfoBean) {
                thawPresenters.remove(thawPresenter);
                if (thawCallback != null) {
                    thawCallback.onThawSuccess(lessonInfoBean);
                }
            }

            @Override
            public void onThawError(@Nullable String errorReason) {
                thawPresenters.remove(thawPresenter);
                if (thawCallback != null) {
                    thawCallback.onThawError(errorReason);
                }
            }
        });
    }


    /**
     * 停止所有的解冻
     */
    public void deleteThaw(List<LessonInfoBean> lessonInfoBeanList) {
        if (ListUtils.isEmpty(lessonInfoBeanList)) {
            return;
        }

        for (LessonInfoBean lessonInfoBean : lessonInfoBeanList) {
            // Each lesson is reset to state 0 and saved before its presenter is cancelled, so the
            // database changes even when no matching thaw is running.
            lessonInfoBean.setState(0);
            LessonInfoDaoHelper.update(lessonInfoBean);
            deleteThawByUid(lessonInfoBean.getUid());
        }
    }

    public void deleteThaw(ThawPresenter thawPresenter) {
        if (thawPresenter == null) {
            return;
        }
        deleteThawByUid(thawPresenter.getUid());

    }

    /**
     * lessonInfoBean must not be null; returns true as soon as any tracked presenter has the same
     * uid.
     */
    public boolean isLessonInfoThawing(LessonInfoBean lessonInfoBean) {
        String uid = lessonInfoBean.getUid();
        for (ThawPresenter thawPresenter : thawPresenters) {
            boolean isLesson = thawPresenter.getUid().equals(uid);
            if (isLesson) {
                return true;
            }
        }

        return false;
    }

    public void deleteThawByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        for (ThawPresenter thawPresenter : thawPresenters) {
            if (thawPresenter.getUid().equals(uid)) {
                thawPresenter.cancel();
                LogUtils.i("Thawing", uid + " 执行删除解冻");
                // Removing inside the for-each works only because the loop breaks right after;
                // taking another step would throw ConcurrentModificationException.
                thawPresenters.remove(thawPresenter);

                break;
            }
        }
    }

    public void onDestroy() {
        if (thawPresenters != null) {
            for (ThawPresenter thawPresenter : thawPresenters) {
                thawPresenter.cancel();
            }

            thawPresenters.clear();
            thawPresenters = null;
        }
    }


}

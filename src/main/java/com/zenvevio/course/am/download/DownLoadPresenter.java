/*
 * Coordinates lesson downloads for the whole process through one shared instance. It checks
 * storage permissions and the network, filters and stamps LessonInfoBean rows, and saves them with
 * greenDAO async sessions before queuing tasks on one DownloadManager. Task changes come back
 * through onDownloadStateChange. DownloadStateSwitcher turns them into lesson state, and they are
 * fanned out to the registered IDownloadStateChangeListener objects. Stop and delete paths cancel
 * tasks in the manager and update or remove rows and files. The lesson states written here are 1
 * (set before starting), 4 (stopped), 5 (no image urls), 6 (lesson info not usable) and 9 (marked
 * for thaw).
 */
package com.zenvevio.course.am.download;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.loader.DownloadManager;
import com.zenvevio.course.am.download.loader.DownloadStateSwitcher;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.course.am.download.utils.LessonStateChecker;
import com.zenvevio.lib.base.rxpermission.Permission;
import com.zenvevio.lib.base.rxpermission.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * 下载 业务逻辑
 */
public class DownLoadPresenter implements DownloadManager.DownloadStateListener {
    /**
     * Lazily created singleton; getPresenter builds it with double-checked locking on the
     * DownloadManager class object.
     */
    private static DownLoadPresenter presenter;
    private DownloadManager manager;

    private DownloadStateSwitcher stateSwitcher;
    private List<IDownloadStateChangeListener> listeners;

    public static DownLoadPresenter getPresenter() {
        if (presenter == null) {
            synchronized (DownloadManager.class) {
                if (presenter == null) {
                    presenter = new DownLoadPresenter();
                }
            }
        }

        return presenter;
    }

    /**
     * Building the singleton also runs initLoadState, which reads and writes the database on
     * whichever thread first calls getPresenter.
     */
    private DownLoadPresenter() {
        manager = new DownloadManager(this);
        this.stateSwitcher = new DownloadStateSwitcher(this);
        this.listeners = new ArrayList<>();
        this.initLoadState();
    }

    /**
     * 停止所有的下载项
     */
    public void stopAll(DownloadCallback callback) {
        // Stops every row the DAO reports as loading or idle; with none, batchStop gives the
        // callback false.
        List<LessonInfoBean> allDownloading = LessonInfoDaoHelper.getLoadingIdleList();
        batchStop(allDownloading, callback);
    }

    /**
     * Duplicates are ignored, so a listener registered twice is notified once per change, and this
     * singleton holds it until removeDownloadStateChangeListener is called.
     */
    public void addDownloadStateChangeListener(IDownloadStateChangeListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeDownloadStateChangeListener(IDownloadStateChangeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * 封装内部方法开始下载
     */
    private void startDownloadInternal(LessonInfoBean lessonInfoBean) {
        // Types 1 and 3 start with a single JSON task for the lesson uid. Type 2 queues one task
        // per image url, passing index i so the tasks for urls 0, 1 and 2 stay distinct. An empty
        // url list, or any other type, queues nothing.
        switch (lessonInfoBean.getFileType()) {
            case 1:
                //zip 加密
                manager.addTask(DownloadTaskBean.createDownloadJson(lessonInfoBean.getUid()));
                break;
            case 3:
                // zip 加密, 音频或者视频
                manager.addTask(DownloadTaskBean.createDownloadJson(lessonInfoBean.getUid()));

                break;
            case 2:
                // img
                List<String> fileUrl = lessonInfoBean.getFileUrl();
                if (ListUtils.isEmpty(fileUrl)) {

                } else {
                    String uid = lessonInfoBean.getUid();

                    int size = fileUrl.size();
                    for (int i = 0; i < size; i++) {
                        manager.addTask(DownloadTaskBean.createDownnloadTx(uid, fileUrl.get(i), i));

                    }
                }
                break;
        }
    }

    /**
     * Three gates run in order: storage permissions, then network, then checkData, which saves and
     * starts the lessons. The caller's callback is reached only through checkData, so a permission
     * refusal, a missing network or a cancelled network dialog leave it uncalled.
     */
    public void download(Activity activity, final List<LessonInfoBean> lessonInfoBeanList, final DownloadCallback callback) {
        if (ListUtils.isEmpty(lessonInfoBeanList)) {
            return;
        }

        // The analytics event is sent before any check, tagged single for one lesson and batch for
        // several.
        String type = lessonInfoBeanList.size() == 1 ? "单个" : "批量";

        AgentConstant.onEventType("3_1dui1_xiazaighuifang", type);
        this.checkPermissions(activity, new DownloadCallback() {
            @Override
            public void downloadResult(boolean isSuccess) {
                if (isSuccess) {
                    NetworkCheckPresenter.getInstance().checkNetwork(activity, new NetworkCheckPresenter.OnCheckNetListener() {
                        @Override
                        public void onMissNetwork() {
                            ToastUtil.showShortToast("网络未连接");
                        }

                        @Override
                        public void onContinue() {
                            checkData(lessonInfoBeanList, callback);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    public void startWithCheckState(Activity activity, final List<LessonInfoBean> lessonInfoBeanList, final DownloadCallback callback) {

        // LessonStateChecker decides first, and download only runs if it invokes callback.
        LessonStateChecker.checkState(activity, lessonInfoBeanList, new LessonStateChecker.OnCallback() {
            @Override
            public void callback() {
                download(activity, lessonInfoBeanList, callback);
            }
        });

    }

    /**
     * Counts the granted permissions for the latest checkPermissions call. It is a field because
     * the lambda cannot change a local, and each call resets it to 0.
     */
    private int getPermissionNum;

    public void checkPermissions(Activity activity, final DownloadCallback callback) {
        getPermissionNum = 0;
        // activity must be a FragmentActivity, or this cast throws ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // requestEach emits one Permission per name, so the lambda runs once for read and once for
        // write; each denial calls the callback with false, so if both are denied it gets false
        // twice.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Permission permission) -> {
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                            if (permission.granted) {
                                getPermissionNum += 1;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                if (callback != null) {
                                    callback.downloadResult(false);
                                }
                                ToastUtil.showShortToast("读取权限没有获取到。请重新设置相关权限");

                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                if (callback != null) {
                                    callback.downloadResult(false);
                                }
                                ToastUtil.showShortToast("读取权限没有获取到。请重新设置相关权限");

                            }
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                getPermissionNum += 1;

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                if (callback != null) {
                                    callback.downloadResult(false);
                                }

                                ToastUtil.showShortToast("写入权限没有获取到。请重新设置相关权限");

                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                if (callback != null) {
                                    callback.downloadResult(false);
                                }
                                ToastUtil.showShortToast("写入权限没有获取到。请重新设置相关权限");
                            }
                        }

                        // Success is reported only after both grants are counted: with read
                        // granted first the count is 1 and nothing is sent, then the write grant
                        // makes it 2 and sends true.
                        if (getPermissionNum == 2) {
                            if (callback != null) {
                                callback.downloadResult(true);
                            }
                        }

                });
    }


    /**
     * Changes the caller's list: lessons that needInterceptStart rejects are removed, and the rest
     * get state 1, the current user id and a creation time.
     */
    final void checkData(List<LessonInfoBean> lessonInfoBeanList, DownloadCallback downloadCallback) {
        long startTime = System.currentTimeMillis();
        Iterator<LessonInfoBean> iterator = lessonInfoBeanList.iterator();
        final String userId = UserInfoDaoHelper.getUserId();
        while (iterator.hasNext()) {
            LessonInfoBean lessonInfoBean = iterator.next();
            //验证是否可以放行
            if (needInterceptStart(lessonInfoBean)) {
                //不能放行
                iterator.remove();
                continue;
            }

            // 已经验证了所有的数据
            lessonInfoBean.setState(1);
            lessonInfoBean.setUserId(userId);
            lessonInfoBean.setCreateTime(startTime);
            // Each lesson gets a creation time one millisecond after the previous one, which keeps
            // the batch in order with distinct times: three lessons starting at 1000 get 1000,
            // 1001 and 1002.
            startTime += 1;

        }

        // If every lesson was filtered out, the callback still gets true, and nothing is saved or
        // started.
        if (lessonInfoBeanList.size() == 0) {
            if (downloadCallback != null) {
                downloadCallback.downloadResult(true);
            }

            return;
        }

        //说明完成了各种校验
        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        // Downloads start only in this main-thread completion listener, after the batch insert has
        // run, so tasks are queued for rows already written.
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                //成功插入
                for (LessonInfoBean lessonInfoBean : lessonInfoBeanList) {
                    startDownloadInternal(lessonInfoBean);
                }
                if (downloadCallback != null) {
                    downloadCallback.downloadResult(true);
                }


            }
        });
        asyncSession.insertOrReplaceInTx(LessonInfoBean.class, lessonInfoBeanList);
    }

    /**
     * 把数据库的状态标记为 解冻状态.
     */
    public void markLessonInfoBeanOnThawState(List<LessonInfoBean> lessonInfoBeanList) {
        // Uses the same filtering and stamping as checkData, but with state 9, and prunes the
        // caller's list in the same way. The save is fire-and-forget with no listener, and no
        // download is queued.
        long startTime = System.currentTimeMillis();
        Iterator<LessonInfoBean> iterator = lessonInfoBeanList.iterator();
        final String userId = UserInfoDaoHelper.getUserId();
        while (iterator.hasNext()) {
            LessonInfoBean lessonInfoBean = iterator.next();
            //验证是否可以放行
            if (needInterceptStart(lessonInfoBean)) {
                //不能放行
                iterator.remove();
                continue;
            }

            // 已经验证了所有的数据
            lessonInfoBean.setState(9);
            lessonInfoBean.setUserId(userId);
            lessonInfoBean.setCreateTime(startTime);
            startTime += 1;

        }

        if (lessonInfoBeanList.size() == 0) {
            return;
        }

        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.insertOrReplaceInTx(LessonInfoBean.class, lessonInfoBeanList);

    }

    /**
     * Single-lesson variant: it sets state 9 and the user id but keeps the lesson's existing
     * creation time, then saves without waiting.
     */
    public void markLessonInfoBeanOnThawState(LessonInfoBean lessonInfoBean) {
        if (needInterceptStart(lessonInfoBean)) {
            return;
        }


        final String userId = UserInfoDaoHelper.getUserId();

        // 已经验证了所有的数据
        lessonInfoBean.setState(9);
        lessonInfoBean.setUserId(userId);

        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.insertOrReplaceInTx(LessonInfoBean.class, lessonInfoBean);
    }


    /**
     * Saves the lesson as given, without setting state, user or time, and starts its download once
     * the insert completes; a null or rejected lesson gives the callback false at once.
     */
    public void download(final LessonInfoBean lessonInfoBean, final DownloadCallback downloadCallback) {
        if (lessonInfoBean == null || needInterceptStart(lessonInfoBean)) {
            if (downloadCallback != null) {
                downloadCallback.downloadResult(false);
            }
            return;
        }

        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                //成功插入


                startDownloadInternal(lessonInfoBean);

                if (downloadCallback != null) {
                    downloadCallback.downloadResult(true);
                }
            }
        });

        asyncSession.insertOrReplaceInTx(LessonInfoBean.class, lessonInfoBean);
    }


    /**
     * 检查是否可以开始下载
     */
    private boolean needInterceptStart(LessonInfoBean lessonInfoBean) {
        //1:不需要重新下载, 直接跳过初始化
        if (lessonInfoBean.getDownloadState() == 2
                || lessonInfoBean.getDownloadState() == 1) {
            // Download state 1 or 2 rejects the lesson without any write or notification.
            return true;
        }
        //没有获取到正确的信息获取课程信息
        if (lessonInfoBean.getFileType() == -1 || !"3".equals(lessonInfoBean.getClientState())) {
            // This is not only a check: an unusable lesson (file type -1, or client state other
            // than "3") is saved synchronously with state 6, its row id is stored in pid, and
            // listeners are told, all before it is rejected.
            lessonInfoBean.setState(6);
            long pid = LessonInfoDaoHelper.insertOrReplace(lessonInfoBean);
            lessonInfoBean.setPid(pid);

            notifyChangeAll(lessonInfoBean);
            return true;
        }

        //校验数据的完整性
        if (lessonInfoBean.getFileType() == 2
                && ListUtils.isEmpty(lessonInfoBean.getFileUrl())) {
            // 是图片视频方式, 但是没有地址
            lessonInfoBean.setState(5);
            // An image lesson without any url is saved with state 5 in the same way, and listeners
            // are notified before it is rejected.
            long pid = LessonInfoDaoHelper.insertOrReplace(lessonInfoBean);
            lessonInfoBean.setPid(pid);

            notifyChangeAll(lessonInfoBean);
            return true;
        }
        return false;
    }

    /**
     * Queues a ready-made task directly, skipping the permission, network and database steps.
     */
    public void addDownloadTask(DownloadTaskBean downloadTaskBean) {
        this.manager.addTask(downloadTaskBean);
    }

    // 停止
    public void stop(LessonInfoBean lessonInfoBean) {
        if (lessonInfoBean == null) {
            return;
        }

        // Only a lesson whose isDownloading is true is touched; its task is stopped before state 4
        // is written synchronously and listeners are told.
        if (lessonInfoBean.isDownloading()) {
            manager.stop(lessonInfoBean.getUid());
            lessonInfoBean.setState(4);
            LessonInfoDaoHelper.update(lessonInfoBean);

            notifyChangeAll(lessonInfoBean);
        }
    }

    // 批量停止
    public void batchStop(List<LessonInfoBean> lessonInfoBeanList, final DownloadCallback callback) {
        // A null or empty list reports false, and callback must not be null here because it is
        // called without a check.
        if (ListUtils.isEmpty(lessonInfoBeanList)) {
            callback.downloadResult(false);
            return;
        }

        Iterator<LessonInfoBean> iterator = lessonInfoBeanList.iterator();
        while (iterator.hasNext()) {
            LessonInfoBean lessonInfoBean = iterator.next();

            // Lessons with download state 1 or 2 are set to state 4 and stopped; all others are
            // removed from the caller's list, so after the loop it holds only the stopped ones.
            if (lessonInfoBean.getDownloadState() == 2
                    || lessonInfoBean.getDownloadState() == 1) {
                // 说明正在下载过程中, 可以停止
                lessonInfoBean.setState(4);
                manager.stop(lessonInfoBean.getUid());
            } else {
                //不能停止
                iterator.remove();
            }
        }

        // If nothing could be stopped, the callback gets true at once; otherwise it gets true
        // after the batch update completes on the main thread, and no state listener is notified
        // on this path, unlike stop.
        if (lessonInfoBeanList.size() == 0 && callback != null) {
            callback.downloadResult(true);
            return;
        }

        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // 说明结束
                if (callback != null) {
                    callback.downloadResult(true);
                }
            }
        });
        asyncSession.updateInTx(LessonInfoBean.class, lessonInfoBeanList);
    }

    // 删除
    public void delete(LessonInfoBean lessonInfoBean) {
        // Lessons with download state 0 are skipped entirely, with no event or toast.
        if (lessonInfoBean == null || lessonInfoBean.getDownloadState() == 0) {
            return;
        }

        // The task is cancelled first, then the row is deleted, the files are removed by uid, and
        // a DownloadDeleteEvent holding just this lesson is posted on RxBus, all on the calling
        // thread.
        manager.deleteTask(lessonInfoBean.getUid());

        List<String> urlList = new ArrayList<>();
        urlList.add(lessonInfoBean.getUid());

        LessonInfoDaoHelper.delete(lessonInfoBean);

        DownloadUtil.deleteFiles(urlList);

        DownloadDeleteEvent downloadDeleteEvent = new DownloadDeleteEvent();
        List<LessonInfoBean> lessonInfoBeenList = new ArrayList<>();
        lessonInfoBeenList.add(lessonInfoBean);

        downloadDeleteEvent.setInfoBeans(lessonInfoBeenList);

        RxBus.getInstance().send(downloadDeleteEvent);

        ToastUtil.showShortToast("删除成功");
    }

    // 批量删除
    public void batchDelete(final List<LessonInfoBean> lessonInfoBeanList) {

        // Tasks are cancelled for every lesson first. The rows are deleted asynchronously, and the
        // event and toast follow on the main thread once that delete finishes.
        List<String> urlList = new ArrayList<>();


        for (LessonInfoBean lessonInfoBean : lessonInfoBeanList) {
            urlList.add(lessonInfoBean.getUid());

            //删除所有的
            manager.deleteTask(lessonInfoBean.getUid());

        }

        AsyncSession asyncSession = DaoManager.getDaoSession().startAsyncSession();
        asyncSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {

                DownloadDeleteEvent downloadDeleteEvent = new DownloadDeleteEvent();
                downloadDeleteEvent.setInfoBeans(lessonInfoBeanList);
                RxBus.getInstance().send(downloadDeleteEvent);

                ToastUtil.showShortToast("删除成功");
            }
        });
        asyncSession.deleteInTx(LessonInfoBean.class, lessonInfoBeanList);


        // Files are removed right after the delete is queued rather than after it completes, so
        // for a moment the rows can still exist while their files are gone.
        DownloadUtil.deleteFiles(urlList);
    }

    public void stopDispatcher() {
        this.manager.stopDispatcher();
    }

    public void startDispatcher() {
        this.manager.startDispatcher();
    }

    @Override
    public void onDownloadStateChange(DownloadTaskBean downloadTaskBean) {

        // stateSwitcher maps the task to its lesson; a null result is dropped without notifying
        // listeners.
        LessonInfoBean lessonInfoBean = stateSwitcher.switchState(downloadTaskBean);
        if (lessonInfoBean == null) {
            return;
        }

        //下载完成, 从调度器中移除任务
        if (lessonInfoBean.isDownloadSuccess()) {
            // A finished lesson's task is removed from the dispatcher by the task's uid before
            // listeners hear of the change.
            this.manager.removeFromDispatcher(downloadTaskBean.getUid());
        }
        notifyChangeAll(lessonInfoBean);
    }

    private void initLoadState() {
        // Rows still loading or idle when the singleton is built are set to state 4, the same
        // state stop writes, and saved one at a time.
        List<LessonInfoBean> downloading = LessonInfoDaoHelper.getLoadingIdleList();

        for (LessonInfoBean lessonInfoBean : downloading) {
            lessonInfoBean.setState(4);
            LessonInfoDaoHelper.update(lessonInfoBean);
        }
    }

    /**
     * Listeners are called in registration order, on the thread that reported the change.
     */
    private void notifyChangeAll(LessonInfoBean lessonInfoBean) {
        for (IDownloadStateChangeListener listener : listeners) {
            listener.onDownloadStateChange(lessonInfoBean);
        }
    }

    /**
     * The meaning of isSuccess depends on the caller: checkPermissions sends false for a refused
     * permission, while the data paths send true once they finish, even when nothing was saved or
     * started.
     */
    public interface DownloadCallback {
        void downloadResult(boolean isSuccess);
    }
}

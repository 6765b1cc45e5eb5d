/*
 * Keeps one shared instance that asks the server for gift resource metadata and holds it in
 * memory. When the server's package version differs from the version saved in preferences, it
 * downloads a zip into the app's external "gift" folder, checks its MD5 and unpacks it. The lookup
 * methods then turn each gift's relative links into local file paths, keeping every path they find
 * in a map. The class also holds the per-session lists of received gifts and streak rewards plus a
 * send counter. init must run before any download or path lookup, and checkNewResource must
 * succeed before the catalogue lookups return anything.
 */
package com.cyvozo.portrait.classroom.gift.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.utils.MD5;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;
import com.cyvozo.portrait.classroom.utils.NumberToChinese;
import com.zenvevio.download.dl.CommonDownLoadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物资源管理
 */
public class GiftResourceManager {

    /**
     * Set while the metadata request is in flight, so repeated checks return early instead of
     * sending another request.
     */
    private boolean isResourceLoading = false;
    private boolean isResourceLoadError = false;
    /**
     * Becomes true after a verified unzip, or when no download was needed.
     */
    private boolean isUnZipSuccess = false;
    private Context context;
    private GiftResourceBean giftResourceBean;
    /**
     * Maps a relative resource link to its absolute local path. Only files that existed on disk
     * are stored, and the map is cleared before a new package is downloaded.
     */
    private Map<String, String> cachePathMap = new HashMap<>();

    private GiftResourceManager(){

    }

    /**
     * The holder idiom delays creating the instance until the first call, and JVM class
     * initialisation makes that creation happen exactly once.
     */
    public static GiftResourceManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final GiftResourceManager INSTANCE = new GiftResourceManager();
    }

    public void init(Context context){
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * && binds tighter than ||, so the early return is (loading || (bean present && unzipped)) &&
     * !isEnforce. With isEnforce true the request is always sent, even while another is still in
     * flight.
     */
    @SuppressLint("CheckResult")
    public void checkNewResource(boolean isEnforce) {
        //正在下载，就不用再重复下载了
        if ((isResourceLoading || giftResourceBean != null && isUnZipSuccess) && !isEnforce)return;

        // Set before subscribing so that calls made while this request runs are skipped.
        isResourceLoading = true;
        isResourceLoadError = false;
        HashMap<String, Object> params = new HashMap<>();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the flags are updated and the toast is shown.
        PortraitRetrofitManager.getInstance()
                .getPortraitNetApi()
                .checkGiftResource(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GiftResourceBean>>() {
                            @Override
                            public void accept(BaseBean<GiftResourceBean> giftResourceBeanBaseBean) throws Exception {
                                isResourceLoading = false;
                                // The stored bean is replaced even when the response data is null;
                                // after that, every catalogue lookup returns null.
                                GiftResourceManager.this.giftResourceBean = giftResourceBeanBaseBean.getData();

                                //本地的资源包版本和服务端返回的版本不一致就下载新的资源包
                                if (GiftResourceManager.this.giftResourceBean != null
                                        && GiftResourceManager.this.giftResourceBean.getCompress() != null
                                        && GiftResourceManager.this.giftResourceBean.getCompress().getUrl() != null
                                        && GiftResourceManager.this.giftResourceBean.getCompress().getVersion() != PreferencesUtils.getInt("giftVersion", -1)) {
                                    // The version is compared with the saved "giftVersion", which
                                    // defaults to -1, so the first run downloads unless the server
                                    // reports -1. The version and hash are passed along so the
                                    // version is saved only after the hash check passes.
                                    downloadResource(GiftResourceManager.this.giftResourceBean.getCompress().getUrl(), GiftResourceManager.this.giftResourceBean.getCompress().getVersion(), GiftResourceManager.this.giftResourceBean.getCompress().getHash());
                                } else {
                                    // Also reached when the bean, its compress info or its URL is
                                    // null, so isUnZipSuccess can be true without any package on
                                    // disk.
                                    isUnZipSuccess = true;
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure isUnZipSuccess is left as it was, and
                                // isResourceLoading is cleared so a later check can retry.
                                isResourceLoadError = true;
                                isResourceLoading = false;
                                ToastUtil.showShortToast("检查礼包版本失败");
                                throwable.printStackTrace();
                            }
                        });

    }

    private List<GiftBean> studentGiftList;

    /**
     * Builds the list once from the catalogue entries whose module is 1. If the catalogue is not
     * loaded yet it returns null and tries again on the next call. Once built, the list is kept
     * for the rest of the instance's life and is not rebuilt after a new package or by destroy.
     */
    public List<GiftBean> getStudentGiftList() {
        //首次初始化数据
        if (studentGiftList == null) {
            if (giftResourceBean != null && giftResourceBean.getAnimationList() != null) {
                studentGiftList = new ArrayList<>();
                for (GiftBean giftBean : giftResourceBean.getAnimationList()) {
                    if (giftBean.getModule() != 1)continue;
                    try {
                        // A clone is stored so that choice flags set by the caller do not change
                        // the shared catalogue entry.
                        GiftBean gift = giftBean.clone();
                        studentGiftList.add(gift);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //重置选择状态
        if (studentGiftList != null){
            // Every call clears the selections, so each caller gets an unselected list.
            for (GiftBean g : studentGiftList) {
                g.setChoice(false);
            }
        }

        return studentGiftList;
    }

    /**
     * Linear search that returns the first match. It returns the shared catalogue instance, not a
     * copy, so callers must clone before changing it.
     */
    public GiftBean getGiftBeanFromId(int giftId){
        if (giftResourceBean != null && giftResourceBean.getAnimationList() != null) {
            for (GiftBean giftBean : giftResourceBean.getAnimationList()) {
                 if (giftBean.getId() == giftId) {
                     return giftBean;
                 }
            }
        }
        return null;
    }

    /**
     * 获取本地的默认图片
     * @param giftBean
     * @return
     */
    public String getLocalDefaultImg(GiftBean giftBean) {
        // Checks the memo first. Otherwise it builds dir + separator + link, for example link
        // "img/a.png" gives "<external>/gift/img/a.png". A path is returned and cached only if
        // that file exists; otherwise the result is null and nothing is cached.
        String resPath = cachePathMap.get(giftBean.getDefaultLink());
        if (!TextUtils.isEmpty(resPath)) return resPath;

        if (!TextUtils.isEmpty(giftBean.getDefaultLink())) {
            resPath = getDiskCacheDir() + File.separator + giftBean.getDefaultLink();
            File file = new File(resPath);
            if (file.exists()) {
                cachePathMap.put(giftBean.getDefaultLink(), resPath);
                return resPath;
            }
        }

        return null;
    }

    /**
     * 获取本地的预览json资源
     * @param giftBean
     * @return
     */
    public String getLocalPreviewJson(GiftBean giftBean) {
        // Same lookup as getLocalDefaultImg, keyed on the preview link.
        String resPath = cachePathMap.get(giftBean.getPreviewLink());
        if (!TextUtils.isEmpty(resPath)) return resPath;

        if (!TextUtils.isEmpty(giftBean.getPreviewLink())) {
            resPath = getDiskCacheDir() + File.separator + giftBean.getPreviewLink();
            File file = new File(resPath);
            if (file.exists()) {
                cachePathMap.put(giftBean.getPreviewLink(), resPath);
                return resPath;
            }
        }

        return null;
    }

    /**
     * 获取本地的main json资源
     * @param giftBean
     * @return
     */
    public String getLocalMainJson(GiftBean giftBean) {
        // Same lookup as getLocalDefaultImg, keyed on the main link.
        String resPath = cachePathMap.get(giftBean.getLink());
        if (!TextUtils.isEmpty(resPath)) return resPath;

        if (!TextUtils.isEmpty(giftBean.getLink())) {
            resPath = getDiskCacheDir() + File.separator + giftBean.getLink();
            File file = new File(resPath);
            if (file.exists()) {
                cachePathMap.put(giftBean.getLink(), resPath);
                return resPath;
            }
        }

        return null;
    }

    /**
     * 获取音频文件本地路径
     * @param giftBean 礼物bean
     * @return local path, or null if resource not exist
     */
    public String getLocalAudioPath(GiftBean giftBean) {
        // Same lookup as getLocalDefaultImg, keyed on the audio link.
        String audioPath = cachePathMap.get(giftBean.getAudioLink());
        if (!TextUtils.isEmpty(audioPath)) return audioPath;

        if (!TextUtils.isEmpty(giftBean.getAudioLink())) {
            audioPath = getDiskCacheDir() + File.separator + giftBean.getAudioLink();
            File file = new File(audioPath);
            if (file.exists()) {
                cachePathMap.put(giftBean.getAudioLink(), audioPath);
                return audioPath;
            }
        }

        return null;
    }

    private List<GiftBean> receiveGiftList; //收到的礼物列表
    private List<GiftBean> correctsGiftList; //连对奖励列表
    /**
     * Plain counter for sent gifts, reset by destroy.
     */
    private int sendCount;

    /**
     * 所有收到的礼物（进入直播间获取）
     *
     * @param receivedList
     */
    public void addAllReceivedGift(List<VScreenClassMessage.PrizeSummary> receivedList) {
        // A null or empty summary leaves the lists as they were. A non-empty one fully replaces
        // both lists.
        if (receivedList != null && receivedList.size() != 0) {
            if (receiveGiftList == null) {
                receiveGiftList = new ArrayList<>();
            }
            receiveGiftList.clear();

            if (correctsGiftList == null) {
                correctsGiftList = new ArrayList<>();
            }
            correctsGiftList.clear();

            for (VScreenClassMessage.PrizeSummary prizeSummary : receivedList) {
                int prizeId = prizeSummary.getId();
                int count = prizeSummary.getAmount();
                Map<Integer, Integer> correctsMap = prizeSummary.getCorrectsMap();

                // Summaries with id 30000 are passed to addAllCorrects, one entry per streak
                // count. All other ids become one cloned gift whose num is the summary's amount;
                // ids missing from the catalogue are dropped.
                if (prizeId != 30000) {
                    GiftBean giftBean = getGiftBeanFromId(prizeId);
                    if (giftBean != null) {
                        try {
                            GiftBean giftFromList = giftBean.clone();
                            giftFromList.setNum(count);
                            receiveGiftList.add(giftFromList);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    addAllCorrects(prizeId, correctsMap);
                }
            }
        }
    }


    /**
     * A positive count only returns the catalogue entry and records nothing. A count of zero or
     * less counts as one ordinary gift received and goes through addNormGift.
     */
    public GiftBean addReceivedGift(int prizeId, int count) {
        if (count > 0) {
            return getGiftBeanFromId(prizeId);
        }
        //常规礼物
        else {
            return addNormGift(prizeId);
        }
    }

    /**
     * 添加常规礼物（相同礼物数量累加）
     *
     * @param prizeId
     */
    private GiftBean addNormGift(int prizeId) {
        GiftBean giftBean = getGiftBeanFromId(prizeId);
        if (receiveGiftList == null) {
            receiveGiftList = new ArrayList<>();
        }
        //遍历收的礼物列表
        for (GiftBean giftBeanFromList : receiveGiftList) {
            // When the id is unknown, giftBean is null, so every entry is skipped and nothing
            // below adds it. The method then returns null.
            if (giftBeanFromList == null || giftBean == null){
                continue;
            }
            if (giftBeanFromList.getId() == prizeId) {
                // An existing entry is increased by exactly one. The catalogue bean is returned,
                // not the list entry.
                giftBeanFromList.setNum(giftBeanFromList.getNum() + 1);
                return giftBean;
            }
        }
        //若没有相同的礼物则添加到列表中
        if (giftBean != null) {
            try {
                GiftBean giftFromList = giftBean.clone();
                // The first arrival of an id starts its count at 1.
                giftFromList.setNum(1);
                receiveGiftList.add(giftFromList);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return giftBean;
    }

    /**
     * 添加连对礼物，连对礼物可能有多个
     *
     * @param prizeId    连对礼物对应的prizeId
     * @param correctsMap key 是连对的数量（count），value是礼物数量（同一个连对数量可能有多个礼物）
     */
    private void addAllCorrects(int prizeId, Map<Integer, Integer> correctsMap) {
        // Relies on correctsGiftList already existing, which addAllReceivedGift ensures before
        // calling this. Entries whose key is zero or less are skipped.
        for (Map.Entry<Integer, Integer> correctsEntry : correctsMap.entrySet()) {
            if (correctsEntry.getKey() > 0){
                GiftBean giftBean = getGiftBeanFromId(prizeId);
                if (giftBean != null) {
                    try {
                        GiftBean giftFromList = giftBean.clone();
                        giftFromList.setCorrects(correctsEntry.getKey());
                        giftFromList.setNum(correctsEntry.getValue());
                        // For example, the entry {3: 2} gives a clone with corrects 3, num 2, and
                        // a name made from NumberToChinese of "3" followed by "连对".
                        giftFromList.setName(NumberToChinese.toChinese(correctsEntry.getKey() + "") + "连对");
                        correctsGiftList.add(giftFromList);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public List<GiftBean> getReceivedGiftList() {
        // Returns the internal list itself, which is null until a received gift has been added.
        return receiveGiftList;
    }

    //对记录进行排序，由小到大
    public List<GiftBean> getSortedCorrectsGiftList() {
        if (correctsGiftList != null && correctsGiftList.size() > 1) {
            // Sorts the stored list in place rather than a copy. Collections.sort is stable, so
            // entries with equal corrects keep their order.
            Collections.sort(correctsGiftList, new Comparator<GiftBean>() {
                @Override
                public int compare(GiftBean o1, GiftBean o2) {
                    // The comparator uses only the sign of the difference.
                    if (o1.getCorrects() - o2.getCorrects() > 0) {
                        return 1;
                    } else if (o1.getCorrects() - o2.getCorrects() < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return correctsGiftList;
    }

    /**
     * 增加发送礼物的计数
     */
    public void incrementSendGift() {
        sendCount++;
    }

    public void setSendGiftCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getSendGiftCount() {
        return sendCount;
    }


    /**
     * Clears only the per-session data. The catalogue bean, the path memo and the student gift
     * list are kept.
     */
    public void destroy() {
        receiveGiftList = null;
        correctsGiftList = null;
        sendCount = 0;
    }

    /**
     * Builds a minimal ParameterizedType for the raw class and arguments with a null owner. equals
     * and hashCode are not overridden.
     */
    private static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    private void downloadResource(String url, final int version, final String hash){
        // Cleared because the unzip can replace the files the cached paths point to.
        cachePathMap.clear();
        final String dir = getDiskCacheDir();
        String zipFileName = "giftResource.zip";
        // The zip is saved as a fixed name in the same folder it will be unpacked into.
        CommonDownLoadManager.getInstance().start(
                context
                , url
                , dir
                , zipFileName
                , 5
                , new DownLoadCallBack() {
                    @Override
                    public void ready(Object o, Params params, String s) {
                        Log.e("test", "ready s: " + s + " \nobject : " + o);
                    }
                    @Override
                    public void onProgress(Object o, float v, String s, String s1, String s2) {
                        Log.e("test", " onProgress float: " + v + " s: " + s + " \n s1: " + s1 + " \nobject : " + o);
                    }
                    @Override
                    public void onError(Object o, Throwable throwable, String s) {
                        throwable.printStackTrace();
                        Log.e("test", s + " \n throwable : " + throwable.getMessage());
                    }
                    @Override
                    public void onCompleted(Object o, String s) {
                        Log.e("test", " onCompleted s : " + s + " \nobject : " + o);
                        try {
                            // Hashes the downloaded zip and compares it, ignoring case, with the
                            // server's hash. If they differ, nothing is unpacked, the version is
                            // not saved and the flag is unchanged, so the next check downloads
                            // again.
                            String zipHash = MD5.getStreamMD5(dir + File.separator + zipFileName);
                            if (zipHash != null && zipHash.equalsIgnoreCase(hash)) {
                                ZipUtils.UnZipFolder(dir + File.separator + zipFileName, dir);
                                // Saved only after a successful unzip, so a failed extraction is
                                // retried on the next check.
                                PreferencesUtils.putInt("giftVersion", version);
                                isUnZipSuccess = true;
                            }
                        } catch (Exception e) {
                            // Any failure while hashing or unzipping marks the package as not
                            // ready.
                            isUnZipSuccess = false;
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onPause(Object o, String s) {

                    }
                }
        );
    }

    /**
     * Returns the app-specific external "gift" folder, or null when init has not run or external
     * storage is unavailable.
     */
    private String getDiskCacheDir() {
        String cachePath = null;
        if (context != null) {
            File dir = context.getExternalFilesDir("gift");
            if (dir != null) {
                cachePath = dir.getPath();
            }
        }

        return cachePath;
    }
}

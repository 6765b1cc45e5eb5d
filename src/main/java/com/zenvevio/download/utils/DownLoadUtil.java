/*
 * Reads a recorded whiteboard JSON file into event beans with a streaming reader, turns its
 * slide-switch events into slide image URLs and local file names, and classifies download beans by
 * numeric state codes. getJsonPicUrls calls dealForUrl and walks the events in order, so each
 * load-slides event sets the slide id that later switch-slide events use. A single static manager
 * plus a map from tag to callback list tie view lifecycles to global download listeners. regist
 * must run for a tag before attach and detach calls for it do anything. onBindViewHolder copies
 * stored state into a bean, and getCallBack builds a listener that writes the same state codes the
 * is-methods test.
 */
package com.zenvevio.download.utils;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zaldetec.download.DownLoadConfig;
import com.zaldetec.download.Params;
import com.zenvevio.download.BaseDownLoadManager;
import com.zenvevio.download.IBaseViewHolder;
import com.zenvevio.download.dl.ZMDownLoadCallBack;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.lib.base.model.LoadSlidesEventOptionsBean;
import com.zenvevio.download.model.ModelWrapper;
import com.zenvevio.lib.base.model.SwitchSlideOptionsBean;
import com.zenvevio.lib.base.model.WhiteBoardEventBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownLoadUtil {
    public static final String VEDIO_COMPOSE_TEXT = "录像正在合成，休息一会再来看吧。";

    /**
     * Returns an empty list when dealForUrl returns null after its time limit. Example: events
     * [load-slides "abc", switch-slide 3] give getImg_two_level_url() + "abc/slide-3.png". A
     * switch-slide that comes before any load-slides uses the empty id and gives "/slide-N.png"
     * after the prefix.
     */
    public static List<String> getJsonPicUrls(String path) {
        CopyOnWriteArrayList<WhiteBoardEventBean> list = dealForUrl(path);
        List<String> picUrls = new ArrayList<>();
        if (list != null) {
            // Kept across loop iterations; each load-slides event replaces it, and every later
            // switch-slide event builds its URL from it.
            String draft_board_id = "";
            for (int i = 0; i < list.size(); i++) {
                //白板解析拼接
                WhiteBoardEventBean whiteBoardEventBean = list.get(i);
                if (whiteBoardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    draft_board_id = ((LoadSlidesEventOptionsBean) whiteBoardEventBean.getActionOptions()).getSlideUid();

                } else if (whiteBoardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    int num = ((SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions()).getPageNum();
                    // Pages of the slide id "draftboard" get no URL; every other id, including the
                    // empty one, does.
                    if (!"draftboard".equals(draft_board_id)) {
                        picUrls.add(DownLoadConfig.INSTANCE.getImg_two_level_url() + draft_board_id + "/slide-" + num + ".png");
                    }
                }
            }
        }
        return picUrls;
    }

    /**
     * Builds a local file name from each image URL. With the configured prefixes stripped,
     * "abc/slide-3.png" becomes "abczenvevio3.png": the text before the last slash, then "zenvevio",
     * then the text between the last dash and the last dot.
     */
    public static List<String> getJsonPicFileNames(List<String> list) {
        List<String> picFileNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A null entry is skipped. An entry that makes substring throw, for example one with
            // no "/" left after the prefixes are removed, is printed and dropped. The output can
            // therefore be shorter than the input, and its positions need not match the input's.
            try {
                if (null != list.get(i)) {
                    // replace removes every occurrence of each prefix, not only a leading one, and
                    // it removes them in this order: base, then two-level, then three-level.
                    String temp = list.get(i).replace(DownLoadConfig.INSTANCE.getImg_base_url(), "")
                            .replace(DownLoadConfig.INSTANCE.getImg_two_level_url(), "")
                            .replace(DownLoadConfig.INSTANCE.getImg_three_level_url(), "");
                    picFileNames.add(temp.substring(0, temp.lastIndexOf("/"))
                            + "zenvevio" + temp.substring(temp.lastIndexOf("-") + 1, temp.lastIndexOf(".")) + ".png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return picFileNames;
    }

    /**
     * 错误状态
     *
     * @return true代表失败，类型不支持时标记不需要Json或者mp3下载
     */
    public static boolean isError(BaseDownLoadBean info) {
        //类型小于视频错误状态判断
        boolean isError = false;
        // Types 1 to 4 are judged by state alone, where 32 means failed. Any other type, including
        // 0 or a negative one, counts as an error and also has both its JSON and MP3 downloads
        // marked as not needed, so this check changes the bean it is given.
        if (info.getFileType() > 0 && info.getFileType() <= 4) {
            isError = info.getState() == 32;//状态错误
        } else {
            //否则不需要下载
            info.setNotNeedJson(true);
            info.setNotNeedMp3(true);
            isError = true;
        }
        return isError;
    }

    /**
     * 暂停状态
     *
     * @return true代表暂停
     */
    public static boolean isPause(BaseDownLoadBean info) {
        // 8 is the code that getCallBack's onPause writes into the holder's model.
        return info.getState() == 8;
    }

    /**
     * 视频加载或者准备状态
     *
     * @return true代表正在下载或者排队中
     */
    public static boolean isLoadingOrReady(BaseDownLoadBean info) {
        // 4 is written by the ready callback and 16 by onProgress in getCallBack, so both queued
        // and running downloads match.
        return info.getState() == 4
                || info.getState() == 16;
    }

    /**
     * 视频是否正在合成
     *
     * @return true代表正在合成
     */
    public static boolean isVideoCompose(BaseDownLoadBean info) {
        // Only the exact string "3" counts as finished. Any other value, including null, is
        // reported as still composing.
        return !"3".equals(info.getClientState());//状态判断是否处于合成
    }

    /**
     * 解析json里面的白板事件
     *
     * @return 白板事件列表，解析超时返回null
     */
    public static CopyOnWriteArrayList dealForUrl(String jsonPathTemp) {
        long temp = System.currentTimeMillis();
        CopyOnWriteArrayList<WhiteBoardEventBean> messageList = new CopyOnWriteArrayList<>();
        File jsonFile = null;
        FileInputStream inputStream = null;
        //最近一次解析到的actionName，在事件之间保留
        String actionName = "";
        try {
            jsonFile = new File(jsonPathTemp);
            inputStream = new FileInputStream(jsonFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file gives an empty list, while running out of time gives null, so callers
            // can tell the two cases apart.
            return messageList;
        }
        try {
            // Expected shape: {"whiteboard": [[time, [x, y, actionId, nameOrEnd, optionsOrEnd,
            // end, text...]], ...]}. Each inner array of "whiteboard" becomes one
            // WhiteBoardEventBean.
            JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
            reader.beginObject();//whiteboard
            while (reader.hasNext()) {
                JsonToken tagB = reader.peek();
                if (tagB == JsonToken.NAME) {//首个根节点白板
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "whiteboard":
                            JsonToken arrayStart = reader.peek();
                            // If "whiteboard" is not an array, the whole value is skipped and the
                            // result stays empty.
                            if (arrayStart == JsonToken.BEGIN_ARRAY) {//第二个根节点数组
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    JsonToken oneArrStart = reader.peek();
                                    if (oneArrStart == JsonToken.BEGIN_ARRAY) {//第三级根节点数组
                                        reader.beginArray();
                                        // The first entry reached after 60 seconds makes the
                                        // method return null, which throws away every event
                                        // already parsed. An entry begun at 59.9 seconds still
                                        // finishes.
                                        if (System.currentTimeMillis() - temp < 60 * 1000) {
                                            WhiteBoardEventBean eventBean = new WhiteBoardEventBean();
                                            int mOneIndex = 0;
                                            while (reader.hasNext()) {
                                                if (mOneIndex == 0) {//时戳
                                                    JsonToken tagOneTime = reader.peek();
                                                    if (tagOneTime != JsonToken.NUMBER) {//数字时戳不在这里读取，由下一轮跳过
                                                        reader.skipValue();
                                                    }
                                                    mOneIndex++;
                                                } else {//其他字符串
                                                    JsonToken tagOneSpe = reader.peek();
                                                    if (tagOneSpe == JsonToken.BEGIN_ARRAY) {//第四级根节点数组
                                                        reader.beginArray();
                                                        int mSpeIndex = 0;
                                                        while (reader.hasNext()) {
                                                            // Indexes 0, 1 and 2 hold x, y and actionId as
                                                            // numbers. A non-number at any of them is skipped
                                                            // and leaves that field of the bean unchanged.
                                                            if (mSpeIndex < 3) {//画笔相关
                                                                switch (mSpeIndex) {
                                                                    case 0:
                                                                        JsonToken startName = reader.peek();
                                                                        if (startName == JsonToken.NUMBER) {

                                                                            eventBean.setX(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                    case 1:
                                                                        JsonToken startAciton = reader.peek();
                                                                        if (startAciton == JsonToken.NUMBER) {
                                                                            eventBean.setY(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        JsonToken startTime = reader.peek();
                                                                        if (startTime == JsonToken.NUMBER) {
                                                                            eventBean.setActionId(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                }
                                                            } else {
                                                                switch (mSpeIndex) {
                                                                    case 3:
                                                                        JsonToken actionJsonToken = reader.peek();
                                                                        // At index 3, a boolean fills isEnd and a string
                                                                        // becomes the current actionName. A boolean here
                                                                        // leaves actionName as it was after an earlier
                                                                        // event.
                                                                        if (actionJsonToken == JsonToken.BOOLEAN) {//画笔结束值
                                                                            eventBean.setIsEnd(reader.nextBoolean());
                                                                        } else if (actionJsonToken == JsonToken.STRING) {//actionName
                                                                            actionName = reader.nextString();
                                                                            eventBean.setActionName(actionName);
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }

                                                                        break;
                                                                    case 4:
                                                                        JsonToken actionOptionsJsonToken = reader.peek();
                                                                        if (actionOptionsJsonToken == JsonToken.BOOLEAN) {//画笔结束值
                                                                            eventBean.setIsEnd(reader.nextBoolean());
                                                                        } else {
                                                                            // actionName may come from an earlier event, so an
                                                                            // event whose index 3 was a boolean reads index 4 by
                                                                            // the last name seen. The two branches below then
                                                                            // set that name on this bean as well. The initial ""
                                                                            // falls to default.
                                                                            switch (actionName) {
                                                                                case "!switch-slide"://解析加载图片相关
                                                                                    SwitchSlideOptionsBean mWrapBean = new SwitchSlideOptionsBean();
                                                                                    JsonToken start = reader.peek();
                                                                                    eventBean.setActionName("!switch-slide");
                                                                                    // Example: [10.5, 20, 7, "!switch-slide", [3]] gives
                                                                                    // x 10.5, y 20, actionId 7 and pageNum 3, which
                                                                                    // getJsonPicUrls turns into ".../slide-3.png".
                                                                                    // Elements after the first are skipped.
                                                                                    if (start == JsonToken.BEGIN_ARRAY) {
                                                                                        reader.beginArray();
                                                                                        int mChildIndex = 0;
                                                                                        while (reader.hasNext()) {
                                                                                            if (mChildIndex == 0) {//图片页数
                                                                                                JsonToken mOneStart = reader.peek();
                                                                                                if (mOneStart == JsonToken.NUMBER) {
                                                                                                    double picNum = reader.nextInt();
                                                                                                    mWrapBean.setPageNum((int) picNum);
                                                                                                } else {
                                                                                                    reader.skipValue();
                                                                                                }
                                                                                            } else {
                                                                                                reader.skipValue();
                                                                                            }
                                                                                            mChildIndex++;
                                                                                        }
                                                                                        reader.endArray();
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    // The options bean is attached even when index 4 was
                                                                                    // not an array, in which case pageNum keeps the
                                                                                    // bean's default.
                                                                                    eventBean.setActionOptions(mWrapBean);
                                                                                    break;

                                                                                case "!load-slides"://加载课件相关
                                                                                    eventBean.setActionName("!load-slides");
                                                                                    LoadSlidesEventOptionsBean loadSlidesBean = new LoadSlidesEventOptionsBean();
                                                                                    JsonToken JsonLoadStart = reader.peek();
                                                                                    // Options are [slideUid, showIndex, ratio]. Each
                                                                                    // element is read only when its type matches, and
                                                                                    // anything beyond index 2 is skipped.
                                                                                    if (JsonLoadStart == JsonToken.BEGIN_ARRAY) {
                                                                                        reader.beginArray();

                                                                                        int mLoadChildIndex = 0;
                                                                                        while (reader.hasNext()) {
                                                                                            if (mLoadChildIndex == 0) {//课件id
                                                                                                JsonToken mOneStart = reader.peek();
                                                                                                if (mOneStart == JsonToken.STRING) {
                                                                                                    loadSlidesBean.setSlideUid(reader.nextString());
                                                                                                } else {
                                                                                                    reader.skipValue();
                                                                                                }
                                                                                            } else if (mLoadChildIndex == 1) {
                                                                                                JsonToken mOneStart = reader.peek();
                                                                                                if (mOneStart == JsonToken.NUMBER) {
                                                                                                    loadSlidesBean.setShowIndex(reader.nextInt());
                                                                                                } else {
                                                                                                    reader.skipValue();
                                                                                                }
                                                                                            } else if (mLoadChildIndex == 2) {
                                                                                                JsonToken mOneStart = reader.peek();
                                                                                                if (mOneStart == JsonToken.NUMBER) {
                                                                                                    loadSlidesBean.setRatio(reader.nextDouble());
                                                                                                } else {
                                                                                                    reader.skipValue();
                                                                                                }
                                                                                            } else {//其他字符串
                                                                                                reader.skipValue();
                                                                                            }
                                                                                            mLoadChildIndex++;
                                                                                        }
                                                                                        reader.endArray();
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    eventBean.setActionOptions(loadSlidesBean);
                                                                                    break;

                                                                                // Payloads for other action names are skipped and no
                                                                                // actionOptions are set, so getJsonPicUrls ignores
                                                                                // those events.
                                                                                default:
                                                                                    reader.skipValue();
                                                                                    break;


                                                                            }

                                                                        }
                                                                        break;
                                                                    case 5:
                                                                        // Index 5 may carry the end flag. Setting isEnd
                                                                        // again here overwrites any value set at index 3 or
                                                                        // 4.
                                                                        JsonToken endJsonToken = reader.peek();
                                                                        if (endJsonToken == JsonToken.BOOLEAN) {
                                                                            eventBean.setIsEnd(reader.nextBoolean());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                    default://文字相关
                                                                        // Index 6 and later: each string overwrites text, so
                                                                        // the last string in the array wins.
                                                                        JsonToken textJsonToken = reader.peek();
                                                                        if (textJsonToken == JsonToken.STRING) {
                                                                            eventBean.setText(reader.nextString());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                }
                                                            }
                                                            mSpeIndex++;

                                                        }//第四级解析结束
                                                        // Each beginArray must be matched by endArray at the
                                                        // same depth. Without it, the next hasNext or peek
                                                        // would read the wrong level.
                                                        reader.endArray();
                                                    } else {
                                                        reader.skipValue();
                                                    }
                                                    mOneIndex++;
                                                }
                                            }//第三级解析结束
                                            messageList.add(eventBean);
                                            reader.endArray();
                                        } else {
                                            // The stream is still closed by the finally block
                                            // before null reaches the caller.
                                            return null;
                                        }
                                    } else {//第二级
                                        reader.skipValue();
                                    }
                                }//第二级解析结束
                                reader.endArray();
                            } else {
                                reader.skipValue();
                            }
                            break;
                        default:
                            // Root keys other than "whiteboard" are skipped whole, so their order
                            // in the file does not matter.
                            reader.skipValue();//其他根节点跳过不解析
                            break;
                    }

                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return messageList;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Stores the manager for all later calls. Registering a tag that already exists takes its
     * listeners off the previous manager, clears its list and starts the tag with an empty list.
     */
    public static void regist(String TAG, BaseDownLoadManager downLoadManager) {
        // The map is created on first registration. Until then, unRegist and the attach and detach
        // methods find it null and do nothing.
        if (callBackCachMap == null) {
            callBackCachMap = new ConcurrentHashMap<>(3);
        }
        if (callBackCachMap.containsKey(TAG)) {
            List<ZMDownLoadCallBack> tempList = callBackCachMap.remove(TAG);
            if (downManager != null) {
                for (ZMDownLoadCallBack callBack : tempList) {
                    downManager.removeGlobalDownloadListener(callBack);
                }
            }
            tempList.clear();
            callBackCachMap.put(TAG, new ArrayList<ZMDownLoadCallBack>(10));
        } else {
            callBackCachMap.put(TAG, new ArrayList<ZMDownLoadCallBack>(10));
        }
        // One manager serves every tag. Registering any tag replaces it for all tags, and
        // listeners added under other tags are not moved.
        downManager = downLoadManager;
    }

    public static void unRegist(String TAG) {
        // When no manager is set, the tag stays in the map. After removal, attach and detach calls
        // for this tag are ignored until it is registered again.
        if (downManager != null && callBackCachMap != null && callBackCachMap.containsKey(TAG)) {//包含则移除监听列表
            List<ZMDownLoadCallBack> tempList = callBackCachMap.remove(TAG);
            Iterator<ZMDownLoadCallBack> iterator = tempList.iterator();
            while (iterator.hasNext()) {
                ZMDownLoadCallBack temp = iterator.next();
                downManager.removeGlobalDownloadListener(temp);
            }
        }
    }

    public static void onViewAttachedToWindow(String TAG, ZMDownLoadCallBack callBack) {
        // A callback for an unregistered tag is neither stored nor added to the manager. Attaching
        // the same callback twice stores it twice.
        if (downManager != null && callBackCachMap != null && callBackCachMap.containsKey(TAG)) {//包含则向缓存列表里面塞东西
            callBackCachMap.get(TAG).add(callBack);
            downManager.addGlobalDownloadListener(callBack);
        }
    }

    public static void onViewDetachedFromWindow(String TAG, ZMDownLoadCallBack callBack) {
        if (downManager != null && callBackCachMap != null && callBackCachMap.containsKey(TAG)) {//包含则移除监听列表
            // List.remove takes out only the first equal entry.
            callBackCachMap.get(TAG).remove(callBack);
            downManager.removeGlobalDownloadListener(callBack);
        }
    }

    private static BaseDownLoadManager downManager;
    /**
     * Maps a tag to the callbacks attached under it. It is null until the first regist, and each
     * list is replaced, not shared, when its tag is registered again.
     */
    public static ConcurrentHashMap<String, List<ZMDownLoadCallBack>> callBackCachMap;

    /**
     * 绑定viewholder
     *
     * @param holder IBaseViewHolder
     */
    public static <T extends BaseDownLoadBean> void onBindViewHolder(Object object, //数据源
                                                                     IBaseViewHolder<T> holder) {//Holder
        T info = null;
        // Any other object type leaves info null, so the holder receives no model and no uid.
        if (object instanceof ModelWrapper) {
            ModelWrapper<T> modelWrapper = (ModelWrapper<T>) object;
            info = modelWrapper.model;
            holder.setModelWrapper(modelWrapper);
        } else if (object instanceof BaseDownLoadBean) {
            info = (T) object;
            holder.setModel(info);
        }

        if (downManager != null && info != null) {
            // The uid is set before the lookup. The listeners from getCallBack pass
            // holder.getUid() to isRefresh, so a recycled holder is compared against its new item.
            holder.setUid(info.getUid());
            BaseDownLoadBean temp = downManager.getAdapter().getInfoDb(info.getUid());//查库获取状态和进度
            // With no stored row, the bean keeps its own state and progress. Otherwise the stored
            // values overwrite those fields on the bean itself.
            if (temp != null) {
                info.setState(temp.getState());
                info.setProgress(temp.getProgress());
            }
        }
    }

    /**
     * 获取回调
     *
     * @param holder IBaseViewHolder
     * @return CallBcak
     */
    public static <T extends BaseDownLoadBean> ZMDownLoadCallBack getCallBack(final IBaseViewHolder<T> holder) {
        // Each call builds a new listener bound to one holder. Pass it to onViewAttachedToWindow
        // so it is added to the manager and cached under a tag.
        return new ZMDownLoadCallBack<T>() {//callback监听
            // The wrapper's current model is copied into the holder before the write, so the state
            // lands on the wrapped object. Without a wrapper, the holder's own model must already
            // be set.
            public void setState(int state) {
                if (holder.getModelWrapper() != null) {
                    holder.setModel(holder.getModelWrapper().model);
                }
                holder.getModel().setState(state);
            }

            @Override
            public void ready(T info, Params mParams, String msg) {
                // Every override calls the superclass first. The holder is updated only when
                // isRefresh accepts the holder's uid and the event's bean.
                super.ready(info, mParams, msg);
                //如果条目不一致，刷新是没有意义的
                if (isRefresh(holder.getUid(), info)) {
                    setState(4);
                    holder.ready(info, mParams, msg);
                }
            }

            @Override
            public void onPause(T info, String msg) {
                super.onPause(info, msg);
                if (isRefresh(holder.getUid(), info)) {
                    setState(8);
                    holder.onPause(info, msg);
                }
            }

            @Override
            public void onError(T info, Throwable errorMsg, String requestTag) {
                super.onError(info, errorMsg, requestTag);
                if (isRefresh(holder.getUid(), info)) {
                    // The event's own state is copied. 32 reaches holder.onError, and any other
                    // code reaches onThaw: for example 128 gives onThaw(true) and 8 gives
                    // onThaw(false).
                    setState(info.getState());
                    //如果在错误状态
                    if (info.getState() == 32) {
                        holder.onError(info, errorMsg, requestTag);
                    } else {
                        holder.onThaw(info.getState() == 128, requestTag);
                    }
                }
            }

            @Override
            public void onProgress(T info, float progress, String fraction, String url, String speed) {
                super.onProgress(info, progress, fraction, url, speed);
                if (isRefresh(holder.getUid(), info)) {
                    setState(16);
                    // The speed is stored on the event's bean, which is not necessarily the
                    // holder's model.
                    info.setSpeed(speed);
                    holder.onProgress(info, progress, fraction, url, speed);
                }
            }

            @Override
            public void onCompleted(T info, String msg) {
                super.onCompleted(info, msg);
                if (isRefresh(holder.getUid(), info)) {
                    // 64 marks completion. None of the is-methods above test for it.
                    setState(64);
                    holder.onCompleted(info, msg);
                }
            }
        };
    }
}

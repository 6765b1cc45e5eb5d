/*
 * Reads a recorded whiteboard JSON file into event beans, turns its slide events into PNG URLs and
 * local file names, and tests download-task state codes. dealForUrl streams the file's
 * "whiteboard" array into one WhiteBoardEventBean per item. getJsonPicUrls walks those beans in
 * order, remembering the slide uid from the latest load-slides event and building a URL for each
 * switch-slide event. getJsonPicFileNames maps such URLs to names. The state helpers compare
 * numeric or string codes, and isError can also change flags on the task it checks.
 */
package com.zenvevio.lib.base.utils;

import com.zaldetec.download.DownLoadConfig;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.lib.base.model.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.base.model.SwitchSlideOptionsBean;
import com.zenvevio.lib.base.model.WhiteBoardEventBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownLoadUtil {


    public static final String VEDIO_COMPOSE_TEXT="录像正在合成，休息一会再来看吧。";

    /**
     * 解析白板文件获取要下载的图片链接
     *
     * @param tempfilePath 白板文件路径
     */
    public static List<String> getJsonPicUrls(String tempfilePath) {

        // A null result means parsing ran past its 60-second limit, and then this method returns
        // an empty list; a file that can't be read gives whatever events were parsed before the
        // failure.
        CopyOnWriteArrayList<WhiteBoardEventBean> contentEntities = dealForUrl(tempfilePath);

        List<String> picUrls = new ArrayList<>();
        if (contentEntities != null) {
            // Starts empty, so a switch-slide event seen before any load-slides event yields a URL
            // with an empty uid segment, such as base + "/slide-2.png".
            String slideUid = "";
            for (int i = 0; i < contentEntities.size(); i++) {
                WhiteBoardEventBean contentEntity = contentEntities.get(i);
                // Order matters: each load-slides event sets the uid used by every following
                // switch-slide event until the next load-slides event replaces it.
                if (contentEntity.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    slideUid = ((LoadSlidesEventOptionsBean) contentEntity.getActionOptions()).getSlideUid();
                } else if (contentEntity.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    int pagenum = ((SwitchSlideOptionsBean) contentEntity.getActionOptions()).getPageNum();
                    // Pages of the "draftboard" slide get no URL. Otherwise, a load-slides uid
                    // "abc" followed by a switch to page 3 gives base + "abc/slide-3.png".
                    if (!"draftboard".equals(slideUid)) {
                        String src = DownLoadConfig.INSTANCE.getImg_two_level_url() + slideUid + "/slide-" + pagenum + ".png";
                        picUrls.add(src);
                    }
                }
            }
        }

        // Duplicates are kept, so switching to the same page twice adds the same URL twice.
        return picUrls;
    }

    /**
     * Maps each URL to a local name. It strips the known prefixes, keeps the path up to the last
     * slash, then appends "zenvevio", the text between the last "-" and the last ".", and ".png".
     * For example, "abc/slide-3.png" becomes "abczenvevio3.png".
     */
    public static List<String> getJsonPicFileNames(List<String> urls) {
        // Null entries are skipped and a failing entry is dropped inside the catch, so the result
        // can be shorter than the input and its positions may not match the input's.
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            try {
                if (urls.get(i) != null) {
                    // Each replace removes every occurrence of the prefix, not only a leading one,
                    // and the three prefixes are removed in this fixed order.
                    String imgPath = urls.get(i).replace(DownLoadConfig.INSTANCE.getImg_two_level_url(), "")
                            .replace(DownLoadConfig.INSTANCE.getImg_base_url(), "")
                            .replace(DownLoadConfig.INSTANCE.getImg_three_level_url(), "");
                    // With no "/" the first substring gets end index -1 and throws, which drops
                    // the entry. With no "-" the second substring starts at 0, so "abc/3.png"
                    // gives "abc", the marker, "abc/3" and ".png".
                    fileNames.add(imgPath
                            .substring(0, imgPath.lastIndexOf("/")) + "zenvevio" + imgPath
                            .substring(imgPath.lastIndexOf("-") + 1, imgPath.lastIndexOf(".")) + ".png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return fileNames;
    }

    /**
     * 判断任务是否出错
     *
     * @param task
     */
    public static boolean isError(BaseDownLoadBean task) {
        boolean result = false;
        // Only file types 1 to 4 are judged by state, and among them only state 32 is an error.
        // Any other type, such as 0, is always an error, and the task is also flagged so that it
        // needs neither JSON nor MP3.
        if (task.getFileType() > 0 && task.getFileType() <= 4) {
            if (task.getState() == 32) {
                result = true;
            }
        } else {
            result = true;
            task.setNotNeedJson(true);
            task.setNotNeedMp3(true);
        }
        return result;
    }

    /**
     * 判断任务是否暂停
     *
     * @param task
     */
    public static boolean isPause(BaseDownLoadBean task) {
        boolean result = false;
        // Only state code 8 counts as paused; every other code returns false.
        if (task.getState() == 8) {
            result = true;
        }

        return result;
    }

    /**
     * 下载任务是否处于准备下载状态或加载中状态
     *
     * @param task
     */
    public static boolean isLoadingOrReady(BaseDownLoadBean task) {
        // Codes 4 and 16 are the two states the doc comment above names as ready or loading.
        return task.getState() == 4 || task.getState() == 16;
    }

    /**
     * 视频是否还未生成成功
     *
     * @param bean
     */
    public static boolean isVideoCompose(BaseDownLoadBean bean) {
        // The literal is the receiver of equals, so a null client state does not throw; it counts
        // as not yet composed, like every value other than "3".
        return !"3".equals(bean.getClientState());
    }


    public static CopyOnWriteArrayList<WhiteBoardEventBean> dealForUrl(String fileName) {

        // Start time for the 60-second limit. It is checked only when an event array starts, so
        // one long event is never cut off partway through.
        long timeLimit = System.currentTimeMillis();
        CopyOnWriteArrayList<WhiteBoardEventBean> beanList = new CopyOnWriteArrayList<>();
        List<Double> tempLisst = new ArrayList<>();
        FileInputStream inputStream = null;
        JsonReader reader = null;

        try {
            // If the file can't be opened, the FileNotFoundException is caught below and an empty
            // list is returned.
            inputStream = new FileInputStream(new File(fileName));
            String tagName = "";
            // A top-level value that isn't an object makes beginObject throw
            // IllegalStateException. No catch below handles that exception, so it reaches the
            // caller.
            reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {

                if (reader.peek() == JsonToken.NAME) {
                    String keyName = reader.nextName();
                    // Values of all other keys are skipped. If "whiteboard" appears twice, both
                    // arrays are parsed into the same list.
                    if ("whiteboard".equals(keyName)) {// 白板
                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                            // 读取whiteboard数组
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Items of the whiteboard array that are not arrays are skipped
                                // and add no bean.
                                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                    reader.beginArray();
                                    long nowTime = System.currentTimeMillis();
                                    // 解析超过60秒则放弃
                                    if (nowTime - timeLimit < 60 * 1000) {
                                        WhiteBoardEventBean saveBean = new WhiteBoardEventBean();
                                        // The first element of an event is never stored. Each
                                        // later element that is an array is parsed into the same
                                        // bean, so a later array overwrites fields set by an
                                        // earlier one, and non-array elements are skipped.
                                        int baseIndex = 0;// 是否是第一个对象
                                        while (reader.hasNext()) // 遍历一个item
                                        {
                                            if (baseIndex == 0) {
                                                if (reader.peek() != JsonToken.NUMBER) {
                                                    reader.skipValue();
                                                }
                                            } else {
                                                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                                    reader.beginArray();
                                                    int j = 0;
                                                    while (reader.hasNext()) {
                                                        // Positions 0 to 2 are x, y and action id, each
                                                        // taken only when it is a number. j grows for
                                                        // skipped values too, so positions stay fixed.
                                                        if (j < 3) {
                                                            switch (j) {
                                                                case 0: {
                                                                    if (reader.peek() == JsonToken.NUMBER)
                                                                        saveBean.setX(reader.nextDouble());
                                                                    else
                                                                        reader.skipValue();
                                                                }
                                                                break;
                                                                case 1: {
                                                                    if (reader.peek() == JsonToken.NUMBER) {
                                                                        saveBean.setY(reader.nextDouble());
                                                                    } else
                                                                        reader.skipValue();
                                                                }
                                                                break;
                                                                case 2: {
                                                                    if (reader.peek() == JsonToken.NUMBER)
                                                                        saveBean.setActionId(reader.nextDouble());
                                                                    else
                                                                        reader.skipValue();
                                                                }
                                                                break;
                                                            }
                                                        } else if (j == 3) {
                                                            // Position 3 is either the end flag or the action
                                                            // name. The name is also kept in tagName, which
                                                            // tells position 4 how to read its options.
                                                            if (reader.peek() == JsonToken.BOOLEAN)
                                                                saveBean.setIsEnd(reader.nextBoolean());
                                                            else if (reader.peek() == JsonToken.STRING) {
                                                                // tagName lives outside the event loop. An event
                                                                // without a string at position 3 therefore reads its
                                                                // options using the previous event's action name.
                                                                tagName = reader.nextString();
                                                                saveBean.setActionName(tagName);
                                                            } else {
                                                                reader.skipValue();
                                                            }

                                                        } else if (j == 4) {
                                                            if (reader.peek() == JsonToken.BOOLEAN) {
                                                                saveBean.setIsEnd(reader.nextBoolean());
                                                            } else {
                                                                // tagName starts as "", and any name matched by
                                                                // neither case just skips the options value.
                                                                switch (tagName) {// actionName
                                                                    case "!load-slides":
                                                                        // 获取预加载加载文件的uid
                                                                        LoadSlidesEventOptionsBean loadS = new LoadSlidesEventOptionsBean();
                                                                        saveBean.setActionName("!load-slides");

                                                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {// value数组
                                                                            reader.beginArray();
                                                                            int h = 0;
                                                                            while (reader.hasNext()) {
                                                                                // Inside the options array, positions 0, 1 and 2 are
                                                                                // slide uid, show index and ratio; further values
                                                                                // are skipped.
                                                                                if (h == 0) {// slideUid
                                                                                    if (reader.peek() == JsonToken.STRING)
                                                                                        loadS.setSlideUid(reader.nextString());
                                                                                    else
                                                                                        reader.skipValue();
                                                                                } else if (h == 1) {// showIndex
                                                                                    if (reader.peek() == JsonToken.NUMBER)
                                                                                        loadS.setShowIndex(reader.nextInt());
                                                                                    else
                                                                                        reader.skipValue();
                                                                                } else if (h == 2) {// ratio
                                                                                    if (reader.peek() == JsonToken.NUMBER)
                                                                                        loadS.setRatio(reader.nextDouble());
                                                                                    else
                                                                                        reader.skipValue();
                                                                                } else {
                                                                                    reader.skipValue();
                                                                                }
                                                                                h++;
                                                                            }

                                                                            reader.endArray();
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        // The options bean is attached even when the value
                                                                        // was not an array, so its fields keep their
                                                                        // defaults.
                                                                        saveBean.setActionOptions(loadS);
                                                                        break;
                                                                    case "!switch-slide":// 切换页码的消息
                                                                        SwitchSlideOptionsBean switchBean = new SwitchSlideOptionsBean();
                                                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {// value数组
                                                                            reader.beginArray();
                                                                            int switchI = 0;
                                                                            while (reader.hasNext()) {
                                                                                // Only the first value, the page number, is read;
                                                                                // the rest of the options array is skipped.
                                                                                if (switchI == 0) {
                                                                                    if (reader.peek() == JsonToken.NUMBER)
                                                                                        switchBean.setPageNum(reader.nextInt());
                                                                                    else
                                                                                        reader.skipValue();
                                                                                } else {
                                                                                    reader.skipValue();
                                                                                }
                                                                                switchI++;
                                                                            }
                                                                            reader.endArray();
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        saveBean.setActionOptions(switchBean);
                                                                        saveBean.setActionName("!switch-slide");
                                                                        break;
                                                                    default:
                                                                        reader.skipValue();
                                                                        break;
                                                                }// 判断AtionName的消息类型
                                                            }
                                                        } else if (j == 5) {
                                                            // Position 5 may only be the end flag. From position
                                                            // 6 on, each string is written to text, so the last
                                                            // string wins.
                                                            if (reader.peek() == JsonToken.BOOLEAN)
                                                                saveBean.setIsEnd(reader.nextBoolean());
                                                            else
                                                                reader.skipValue();
                                                        } else if (reader.peek() == JsonToken.STRING)
                                                            saveBean.setText(reader.nextString());
                                                        else
                                                            reader.skipValue();
                                                        j++;
                                                    }// 遍历一个item的数组

                                                    reader.endArray();
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }// 遍历item
                                            baseIndex++;
                                        }
                                        // A bean is added for every array item, even one that has
                                        // no inner arrays, so it may have no action options and
                                        // getJsonPicUrls then ignores it.
                                        beanList.add(saveBean);
                                        reader.endArray();
                                    } // end 60s
                                    else {
                                        // Past the time limit every event parsed so far is
                                        // discarded, and the caller sees null. The finally block
                                        // below still closes the reader.
                                        return null;
                                    }

                                } else {
                                    reader.skipValue();
                                }
                            }// 遍历whiteboard
                            reader.endArray();

                        } else {
                            reader.skipValue();
                        }

                    } else {
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            }

            // Any IOException raised while reading, including malformed JSON, goes to the catch
            // below, and the events parsed before it are returned.
            reader.endObject();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the InputStreamReader and the file stream beneath it.
            // The stream is closed directly only when the reader was never created.
            try {
                if (reader != null) {
                    reader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The copy-on-write list holds the events in file order.
        return beanList;
    }


}

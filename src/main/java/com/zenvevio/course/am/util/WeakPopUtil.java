/*
 * Tracks how often each weak popup has been shown. The counts are kept as JSON under the
 * "weak_pop_info" preference, as a map from popup id to a list of expiry day numbers.
 * notesWeakPopShow appends one entry per display, and checkWeakPopCanShow compares the list length
 * with the popup's allowed show count. updateWeakPopInfo prunes expired entries and registers ids
 * for the three known page keys. Days are whole UTC days since the epoch, obtained by dividing the
 * current time by LONG_TO_DAY.
 */
package com.zenvevio.course.am.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakPopUtil {
    /**
     * Milliseconds per day, 86,400,000; currentTimeMillis divided by this gives the UTC day number
     * used for every stored entry.
     */
    public static final long LONG_TO_DAY= 24*60*60*1000;
    /**
     * Page keys looked up in the map passed to updateWeakPopInfo; only beans stored under these
     * three keys get an id registered.
     */
    public static final String[] KeyList =new String[]{"exercisePage","oneToOnePage","openClassPage"};

    /**
     * 更新弱弹窗展示次数信息
     */
    public static void updateWeakPopInfo(HashMap<String, WeakPopBean> homePopBeanHashMap) {
        //1．	获取local {id:[date,date,date]} (没有则construction 一个新的map，json到map或map到json的转换时判断不为null,为空则生成一个新的map)

        String weakPopInfoJson = PreferencesUtils.getString("weak_pop_info");
        Gson gson = new Gson();
        Map<Integer, List<Long>> defaultWeakPopInfoJson = null;
        // A missing or empty preference starts from a fresh map.
        if (TextUtils.isEmpty(weakPopInfoJson)){
            defaultWeakPopInfoJson = new HashMap<>();
        } else {
            Type type = new TypeToken<Map<Integer, List<Long>>>() {
            }.getType();
            defaultWeakPopInfoJson = gson.fromJson(weakPopInfoJson, type);
        }
        //删除过期日期，如果id无日期，删除id
        if (defaultWeakPopInfoJson == null) {
            defaultWeakPopInfoJson = new HashMap<>();
        } else {
            Iterator<Map.Entry<Integer, List<Long>>> weakPopInfoIterator =
                    defaultWeakPopInfoJson.entrySet().iterator();
            while (weakPopInfoIterator.hasNext()) {
                Map.Entry<Integer, List<Long>> entry = weakPopInfoIterator.next();
                List<Long> datelist = entry.getValue();
                // Removes expired days from the list in place; an id whose list is then empty or
                // null is dropped from the map.
                deleteUnableDate(datelist);
                if (datelist == null || datelist.size()<=0){
                    weakPopInfoIterator.remove();
                }
            }
        }
        // Ids of present page beans get an empty list if none is stored; those empty lists are
        // saved, then dropped again by the pruning at the start of the next call.
        for (int i =0;i<KeyList.length;i++){
             WeakPopBean weakPopBean = homePopBeanHashMap.get(KeyList[i]);
             if (weakPopBean != null){
                 List<Long> datelist = defaultWeakPopInfoJson.get(weakPopBean.getId());
                 if (datelist ==null){
                     datelist = new ArrayList<>();
                     defaultWeakPopInfoJson.put(weakPopBean.getId(),datelist);
                 }
             }
        }
        //2．	更新local，save

        PreferencesUtils.putString("weak_pop_info",gson.toJson(defaultWeakPopInfoJson));

    }
    /**
     * 检查id是否能展示
     *
     * @return 是否可以弹出，即已经展示的数量还少于展示次数
     */
    public static boolean checkWeakPopCanShow(WeakPopBean  weakPopBean){
        //1．	获取local (id(int):[date,date,date](Long))
        String weakPopInfoJson = PreferencesUtils.getString("weak_pop_info");
        Gson gson = new Gson();
        // No stored data means nothing has been shown yet, so the popup is allowed.
        if (TextUtils.isEmpty(weakPopInfoJson)){
            return true;
        }
        Type type = new TypeToken<Map<Integer, List<Long>>>() {}.getType();
        Map<Integer, List<Long>> result = gson.fromJson(weakPopInfoJson, type);
        List<Long> datelist = result.get(weakPopBean.getId());
        if (datelist == null){
            return true;
        }
        // Counts the stored entries without pruning, so an expired display still counts until
        // updateWeakPopInfo runs; with showTimes 3, two entries allow the popup and three do not.
        int size = datelist.size();
        return size < weakPopBean.getShowTimes();
    }
    /**
     * 通知该id展示
     */
    public static void notesWeakPopShow(WeakPopBean weakPopBean) {
        //1．	获取local (id(int):[date,date,date](Long))

        String weakPopInfoJson = PreferencesUtils.getString("weak_pop_info");
        Gson gson = new Gson();

        Map<Integer, List<Long>> defaultWeakPopInfoJson = null;
        if (TextUtils.isEmpty(weakPopInfoJson)){
            defaultWeakPopInfoJson = new HashMap<>();
        } else {
            Type type = new TypeToken<Map<Integer, List<Long>>>() {
            }.getType();
            defaultWeakPopInfoJson = gson.fromJson(weakPopInfoJson, type);
        }
        List<Long> datelist = defaultWeakPopInfoJson.get(weakPopBean.getId());

        if (datelist == null) {
            datelist = new ArrayList<>();
            defaultWeakPopInfoJson.put(weakPopBean.getId(), datelist);

        }
        // Stores the day on which this display expires rather than the day it happened: showRule 7
        // on day 19000 stores 19007, which deleteUnableDate removes once the current day reaches
        // 19007.
        datelist.add(weakPopBean.getShowRule() + System.currentTimeMillis() / LONG_TO_DAY);
        PreferencesUtils.putString("weak_pop_info", gson.toJson(defaultWeakPopInfoJson));

    }

    /**
     * Removes, in place, every day number at or before today; a null list is left alone.
     */
    public static void deleteUnableDate(List<Long> list) {
        if (list == null) {
            return;
        }
        long nowTime = System.currentTimeMillis() / LONG_TO_DAY;
        Iterator<Long> iterator = list.iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            if (next <= nowTime) {
                iterator.remove();
            }
        }
    }
}

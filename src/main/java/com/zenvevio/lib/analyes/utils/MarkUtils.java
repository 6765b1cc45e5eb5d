/*
 * Hands out consecutive mark ids to drawn points and remembers, per aaid and per page, where the
 * counter stood, so drawing can resume from there. setMarkIndexCachById selects the aaid's page
 * map, saveMarkIndex or saveMarkIndexById stores the counter for a page, and updateMarkIndex
 * restores it. setMarkInfo advances the counter and recoverMrak winds it back. nowPageMarkHistory
 * is the same SparseArray object that is stored in markIndexCachMap, so writing to it also updates
 * the cache entry. After clear(true) both maps are null and the cache methods do nothing.
 */
package com.zenvevio.lib.analyes.utils;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class MarkUtils {
    private int currentMarkIndex = 0;//当前笔根id
    public static final String[] mMarks = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private ArrayMap<String, SparseArray<Integer>> markIndexCachMap = new ArrayMap<>();//缓存每一页的markIndex
    private SparseArray<Integer> nowPageMarkHistory = new SparseArray<>();//当前aaid缓存

    /**
     * 为每个点分配笔根id
     *
     * @param locus 点坐标，两个值一个点
     * @return 每个点的笔根id
     */
    public ArrayList setMarkInfo(float[] locus) {
        ArrayList<Integer> markInfo = new ArrayList<>();
        // Gives one id per coordinate pair. For example, 6 floats with the counter at 4 return [4,
        // 5, 6] and leave the counter at 7. An odd length rounds up, so 5 floats also give three
        // ids.
        for (int i = 0; i < locus.length; i += 2) {
            markInfo.add(currentMarkIndex);
            currentMarkIndex++;
        }
        return markInfo;
    }

    /**
     * True from saveMarkIndexById until the next saveMarkIndex, which reads it and resets it.
     */
    private boolean isReset;

    /**
     * 保存当前页面index
     *
     * @param pageNum
     */
    public void saveMarkIndexById(int pageNum, String aaid) {
        if (nowPageMarkHistory != null && aaid != null) {
            nowPageMarkHistory.put(pageNum, currentMarkIndex);
            // Storing the current map under aaid lets a later setMarkIndexCachById with the same
            // aaid get these page counters back; any map held before under that aaid is replaced.
            markIndexCachMap.put(aaid, nowPageMarkHistory);
            isReset = true;
        }
    }


    /**
     * Drops only the cache entry. nowPageMarkHistory may still point at that map, so later saves
     * go into the detached map until setMarkIndexCachById runs again.
     */
    public void clearWhiteBoardCach(String aaid) {
        if (markIndexCachMap != null) {
            markIndexCachMap.remove(aaid);
        }
    }

    /**
     * 设置白板缓存
     *
     * @param aaid
     */
    public void setMarkIndexCachById(String aaid) {
        if (markIndexCachMap != null) {
            nowPageMarkHistory = markIndexCachMap.get(aaid);
            // An unknown aaid gets a fresh empty map, registered at once so that later saves land
            // in the cache.
            if (nowPageMarkHistory == null) {
                nowPageMarkHistory = new SparseArray<>();
                markIndexCachMap.put(aaid, nowPageMarkHistory);
            }
        }
    }

    /**
     * Skips the save once right after saveMarkIndexById, which saved the counter already; the
     * counter is reset either way.
     */
    public void saveMarkIndex(int pageNum) {//保存当前页面的参数
        if (nowPageMarkHistory != null && !isReset) {
            nowPageMarkHistory.put(pageNum, currentMarkIndex);
        }
        isReset = false;
        currentMarkIndex = 0;
    }

    public void updateMarkIndex(int pageNum) {
        // Restores only while the counter is 0, that is, before anything has been marked since the
        // last saveMarkIndex. For example, page 3 saved at 12 sets the counter to 12; a page with
        // no entry leaves it at 0.
        if (currentMarkIndex == 0 && nowPageMarkHistory != null) {
            Integer o = nowPageMarkHistory.get(pageNum);
            if (o != null) currentMarkIndex = nowPageMarkHistory.get(pageNum);
        }
    }

    /**
     * 恢复 业务同学删除了再多的笔头传给我们， 我们都应该只处理最后一根笔头
     *
     * @param locus
     */
    public void recoverMrak(ArrayList<Integer> locus) {
        // Removes as many ids as the list has entries, but only if that count is at most counter
        // plus 1. For example, counter 10 with 4 entries gives 6, while 12 entries are ignored.
        // The clamp covers the counter-plus-1 case, which would reach -1.
        if (locus != null && locus.size() <= currentMarkIndex + 1) {//每个点画的点有可能不止2个，只要不大于总数，都恢复笔画
            currentMarkIndex = currentMarkIndex - locus.size();
            if (currentMarkIndex < 0) {
                currentMarkIndex = 0;
            }
        }
    }

    /**
     * clear(false) empties both maps but keeps them, so caching resumes. clear(true) also sets
     * them to null. Neither resets currentMarkIndex.
     */
    public void clear(boolean isClearAll) {
        if (markIndexCachMap != null) {
            markIndexCachMap.clear();
        }

        if (nowPageMarkHistory != null)
            nowPageMarkHistory.clear();

        if (isClearAll) {
            markIndexCachMap = null;
            nowPageMarkHistory = null;
        }
    }
}

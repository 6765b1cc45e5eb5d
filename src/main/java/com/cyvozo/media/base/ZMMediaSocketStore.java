/*
 * Process-wide singleton list of socket message strings. canPushStrem turns true once
 * SOCKET_LESSON_START has been added and stays true until onDestroy clears the list.
 */
package com.cyvozo.media.base;

import java.util.ArrayList;

public class ZMMediaSocketStore {
    private final static String TAG = "socketStore";

    public final static String SOCKET_LESSON_START = "lesson start";

    private static volatile ZMMediaSocketStore instance;
    private ArrayList<String> sockets;
    //初始化
    private ZMMediaSocketStore(){
        sockets = new ArrayList<>();
        Dog.i(TAG, "init");
    }

    public void add(String item) {
        // Duplicates are kept; only presence matters to canPushStrem.
        sockets.add(item);
    }

    /**
     * Exact String.equals match, so text differing in case or spacing does not count.
     */
    public boolean canPushStrem() {
        return sockets.contains(SOCKET_LESSON_START);
    }

    public void onDestroy() {
        sockets.clear();
    }

    public static ZMMediaSocketStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaSocketStore.class) {
                if (instance == null) {
                    instance = new ZMMediaSocketStore();
                }
            }
        }
        return instance;
    }
}

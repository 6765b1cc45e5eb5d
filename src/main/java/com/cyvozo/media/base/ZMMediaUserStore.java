/*
 * Process-wide singleton list of ZMMediaUser entries. Entries are added once each and removed by
 * object, mobile or uid. The list is handed out live through getUsers.
 */
package com.cyvozo.media.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ZMMediaUserStore {
    private final static String TAG = "zm_media";

    private static volatile ZMMediaUserStore instance;
    private ArrayList<ZMMediaUser> users;
    //初始化
    private ZMMediaUserStore(){
        users = new ArrayList<>();
        Dog.i(TAG, "init");
    }

    public void clearUsers() {
        Dog.i(TAG, "clearUsers");
        users.clear();
    }

    public void addUser(ZMMediaUser user) {
        // contains uses ZMMediaUser.equals, which falls back to identity unless overridden, so a
        // repeat add of an equal user is ignored.
        if (!users.contains(user)) {
            users.add(user);
            Dog.i(TAG, "add user " + user);
        }
    }

    public void removeUser(ZMMediaUser user) {
        // A null user is skipped. Otherwise only the first equal entry is removed.
        if (user != null) {
            Dog.i(TAG, "removeUser user " + user);
            users.remove(user);
        }
    }

    /**
     * Removes every entry with this mobile, not just the first. Iterator.remove avoids
     * ConcurrentModificationException during the loop. A null or empty mobile does nothing, and
     * entries whose mobile is null never match.
     */
    public void removeUserByMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            Iterator<ZMMediaUser> it = users.iterator();
            while (it.hasNext()) {
                ZMMediaUser user = it.next();
                if (mobile.equals(user.getMobile())) {
                    Dog.i(TAG, "removeUserByMobile user " + user);
                    it.remove();
                }
            }
        }
    }

    /**
     * Same scan as removeUserByMobile, matching on uid instead.
     */
    public void removeUserByUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Iterator<ZMMediaUser> it = users.iterator();
            while (it.hasNext()) {
                ZMMediaUser user = it.next();
                if (uid.equals(user.getUid())) {
                    Dog.i(TAG, "removeUserByUid user " + user);
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns the store's own list, so changes by the caller change the store.
     */
    public ArrayList<ZMMediaUser> getUsers() {
        return users;
    }

    /**
     * The volatile field and the second null check inside the lock keep racing first calls from
     * building two instances.
     */
    public static ZMMediaUserStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaUserStore.class) {
                if (instance == null) {
                    instance = new ZMMediaUserStore();
                }
            }
        }
        return instance;
    }
}

/*
 * Stores Java-serialized objects as single-file entries of a lazily opened DiskLruCache. put,
 * getObjectCache and remove all go through cache(), which reopens the cache after clear or a
 * close, and every key is turned into a hash before it reaches the cache.
 */
package com.zm.http.cache;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.zm.http.ZmHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Serializable objects in a DiskLruCache under the app's cache directory; keys are hashed (MD5)
 * because the cache allows only [a-z0-9_-] keys. Errors are logged and treated as a miss.
 */
public class DiskLruCacheHelper {

    private final File mDirectory;
    private final int mAppVersion;
    private final long mMaxSize;
    private DiskLruCache mDiskLruCache;

    public DiskLruCacheHelper(Context context, String dirName, int appVersion, long maxSize) {
        // Without a context, the JVM temp directory is used instead of the app's cache directory.
        File root = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        this.mDirectory = new File(root, dirName);
        this.mAppVersion = appVersion;
        this.mMaxSize = maxSize;
    }

    private synchronized DiskLruCache cache() throws IOException {
        if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
            // One value per entry, hence file index 0 in put and getObjectCache.
            mDiskLruCache = DiskLruCache.open(mDirectory, mAppVersion, 1, mMaxSize);
        }
        return mDiskLruCache;
    }

    public void put(String key, Serializable value) {
        DiskLruCache.Editor editor = null;
        try {
            editor = cache().edit(hashKey(key));
            // edit returns null while another edit of the same key is still open; the put is then
            // dropped.
            if (editor == null) {
                return;
            }
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(editor.getFile(0)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
            // flush pushes the journal to disk right after the commit.
            editor.commit();
            cache().flush();
        } catch (IOException e) {
            Log.e(ZmHttp.TAG, "disk cache put failed: " + e);
        } finally {
            if (editor != null) {
                // After a commit this does nothing; after a failure it aborts the edit so the key
                // is not left locked.
                editor.abortUnlessCommitted();
            }
        }
    }

    public Object getObjectCache(String key) {
        try {
            DiskLruCache.Value value = cache().get(hashKey(key));
            // A missing key gives null, as does any read or class error below.
            if (value == null) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(value.getFile(0)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.e(ZmHttp.TAG, "disk cache get failed: " + e);
            return null;
        }
    }

    public void remove(String key) {
        try {
            cache().remove(hashKey(key));
        } catch (IOException e) {
            Log.e(ZmHttp.TAG, "disk cache remove failed: " + e);
        }
    }

    /**
     * Deletes every entry; the cache is opened again on the next use.
     */
    public synchronized void clear() {
        try {
            cache().delete();
        } catch (IOException e) {
            Log.e(ZmHttp.TAG, "disk cache clear failed: " + e);
        }
        // The reference is dropped even when delete failed, so a broken cache is never reused.
        mDiskLruCache = null;
    }

    private static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // %032x keeps all 32 hex digits of MD5. BigInteger drops leading zeros, so a digest
            // starting with byte 0x00 would otherwise give only 30 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            // Fallback key from hashCode. '-' becomes '_' so a negative value such as -42 yields
            // _42, which is still an allowed key.
            return String.valueOf(key.hashCode()).replace('-', '_');
        }
    }
}

package com.cyvozo.lib.basic.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the album with the system picker and hands back their Uris and local copies
 * (in the app's cache folder "pick_photo") through OnPickPhotoResultListener.
 */
public class MatisseUtils {

    /** The request code of pickPhotoFromAlbum(Activity|Fragment). */
    public static final int REQUEST_CODE_CHOOSE = 255;

    private static int sRequestCode = REQUEST_CODE_CHOOSE;
    private static int sMaxSelectable = 1;

    public interface OnPickPhotoResultListener {
        /**
         * @param uri          the first picked photo
         * @param realFilePath the local copy of the first picked photo
         * @param sourcePath   all picked photos
         * @param compressPath the local copies of all picked photos
         */
        void onResult(@Nullable Uri uri, @Nullable String realFilePath, @Nullable List<Uri> sourcePath, @Nullable List<String> compressPath);
    }

    /**
     * One photo, request code 255.
     */
    public static void pickPhotoFromAlbum(Activity activity) {
        sRequestCode = REQUEST_CODE_CHOOSE;
        sMaxSelectable = 1;
        activity.startActivityForResult(createIntent(1), REQUEST_CODE_CHOOSE);
    }

    public static void pickPhotoFromAlbum(Fragment fragment) {
        sRequestCode = REQUEST_CODE_CHOOSE;
        sMaxSelectable = 1;
        fragment.startActivityForResult(createIntent(1), REQUEST_CODE_CHOOSE);
    }

    /**
     * Up to maxSelectable photos with the given request code. The system picker has no theme,
     * camera entry or compression choice, so type, capture and compress are not used.
     */
    public static void pickPhotoFromAlbum(Fragment fragment, int type, int requestCode, int maxSelectable, boolean capture, boolean compress) {
        sRequestCode = requestCode;
        sMaxSelectable = Math.max(1, maxSelectable);
        fragment.startActivityForResult(createIntent(sMaxSelectable), requestCode);
    }

    private static Intent createIntent(int maxSelectable) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        return intent;
    }

    /**
     * Call from onActivityResult with every result. For the picker's request it answers the
     * listener: with the picked photos, or with nulls when nothing was picked.
     */
    public static void pickPhotoResultHandle(int requestCode, int resultCode, @Nullable Intent data, OnPickPhotoResultListener listener) {
        if (requestCode != sRequestCode || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onResult(null, null, null, null);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < sMaxSelectable; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            listener.onResult(null, null, null, null);
            return;
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(Utils.getContext(), uri);
            if (path != null) {
                paths.add(path);
            }
        }
        listener.onResult(uris.get(0), paths.isEmpty() ? null : paths.get(0), uris, paths);
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "pick_photo");
        dir.mkdirs();
        File file = new File(dir, "zm_" + System.currentTimeMillis() + "_" + StringUtils.getRandomString(6) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Reads a text asset from the application context's assets into one string, returning null when
 * the asset can't be opened or read.
 */
package com.zenvevio.lib.core.utils;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.IOCloseUtils;
import com.cyvozo.lib.basic.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetUtils {

    @Nullable
    public static String getStringFromAssets(String fileName) {
        InputStreamReader inputStreamReader = null;
        try {
            try {
                inputStreamReader = new InputStreamReader(Utils.getContext()
                        .getResources().getAssets().open(fileName));
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                String line;
                String Result = "";
                while ((line = bufReader.readLine()) != null) {
                    // Lines are joined with no separator, so an asset holding "a\nb" returns "ab".
                    Result += line;
                }
                return Result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Runs after the return in the inner try too, so the reader is closed on success and
            // on failure.
            IOCloseUtils.close(inputStreamReader);
        }
        return null;
    }

}

/*
 * Static helpers for null checks, progress bars, choosing a cache directory, and formatting byte
 * counts and download speeds.
 */
package com.zaldetec.download;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class Util {
    public static <T> T checkNotNull(@Nullable T nullableReference, String errorMessage) {
        if (nullableReference == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return nullableReference;
        }
    }

    public static void calcProgressToView(ProgressBar progressBar, long currentOffset, long totalLength) {
        // Scales the fraction to the bar's maximum: 250 of 1000 on a bar with a maximum of 100
        // gives 25.
        progressBar.setProgress((int) (currentOffset / (float) totalLength * progressBar.getMax()));
    }

    public static File getParentFile(@NonNull Context context) {
        final File dir = context.getExternalCacheDir();

        if (dir == null) {
            // Used when external cache storage is unavailable.
            return context.getCacheDir();
        }
        return dir;
    }

    public static String humanReadableBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the highest power of the unit that the value reaches. Example: 1 500 000 with si
        // gives exp 2, prefix M and "1.5 MB"; binary mode appends "i", as in "KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }


    public static float deciMal(float b, float number) {
        BigDecimal bigDecimal = new BigDecimal(b / number);
        // Rounds the quotient half up to two decimals.
        return (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @NonNull
    public static String getSpeed(long startTime, long podSize) {
        long time = System.currentTimeMillis() - startTime;
        float f = deciMal(time, 1000);
        // Elapsed seconds are floored at 0.5, which limits how large the rate can get when
        // callbacks come close together.
        if (f < 0.5) {
            f = 0.5f;
        }
        // The rate is in KB per second and switches to MB above 1024; a negative size reports
        // zero. Example: 500 000 bytes over 500 ms gives 976.56 K/S.
        float v = deciMal(podSize, 1024 * f);
        if (v > 1024) {
            return deciMal(v, 1024) + " MB/s";
        } else if (v < 0) {
            return "0 K/S";
        } else {
            return v + " K/S";
        }
    }
}

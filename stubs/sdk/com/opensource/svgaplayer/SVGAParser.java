// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not on Maven Central): "decodes" an
// asset or URL by reading its bytes on a worker thread and answers on the main thread: onComplete with a
// placeholder movie when the source could be read, onError when it could not.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            boolean ok = false;
            if (context != null) {
                try (InputStream in = context.getAssets().open(name)) {
                    readAll(in);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
            }
            answer(ok, name, callback);
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            boolean ok;
            try (InputStream in = url.openStream()) {
                readAll(in);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            answer(ok, url.toString(), callback);
        });
    }

    private static void readAll(InputStream in) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // only checks that the source can be read
        }
    }

    private static void answer(boolean ok, String source, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (ok) {
                callback.onComplete(new SVGAVideoEntity(source));
            } else {
                callback.onError();
            }
        });
    }
}

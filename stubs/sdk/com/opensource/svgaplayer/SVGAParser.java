// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not on Maven Central): decodes an asset or
// URL on a worker thread and answers on the main thread: onComplete with the movie when the source could be read,
// onError when it could not. Of the movie (SVGA 2: a zlib-deflated MovieEntity protobuf) it reads the frame count,
// the fps and the first image; it renders no sprites.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.InflaterInputStream;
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
            SVGAVideoEntity movie = null;
            if (context != null) {
                try (InputStream in = context.getAssets().open(name)) {
                    movie = decode(name, readAll(in));
                } catch (Exception e) {
                    movie = null;
                }
            }
            answer(movie, callback);
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            SVGAVideoEntity movie;
            try (InputStream in = url.openStream()) {
                movie = decode(url.toString(), readAll(in));
            } catch (Exception e) {
                movie = null;
            }
            answer(movie, callback);
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** MovieEntity: 2 params {3 fps, 4 frames}, 3 images map<string, bytes>. An empty movie has neither. */
    private static SVGAVideoEntity decode(String source, byte[] file) throws java.io.IOException {
        // Only the zlib-deflated protobuf form is read: a zip (SVGA 1) file fails to inflate and
        // ends in onError, while SVGAPlayer reads both forms.
        ByteBuffer movie = ByteBuffer.wrap(readAll(new InflaterInputStream(new java.io.ByteArrayInputStream(file))));
        int fps = 1;
        int frames = 1;
        Bitmap image = null;
        while (movie.hasRemaining()) {
            long tag = varint(movie);
            int field = (int) (tag >>> 3);
            int wire = (int) (tag & 7);
            if (wire == 2) {
                ByteBuffer part = slice(movie, (int) varint(movie));
                if (field == 2) {
                    while (part.hasRemaining()) {
                        long t = varint(part);
                        if ((t & 7) == 5) {
                            part.position(part.position() + 4);
                        } else if ((t >>> 3) == 3) {
                            fps = (int) varint(part);
                        } else if ((t >>> 3) == 4) {
                            frames = (int) varint(part);
                        } else {
                            varint(part);
                        }
                    }
                } else if (field == 3 && image == null) {
                    while (part.hasRemaining()) {
                        long t = varint(part);
                        ByteBuffer value = slice(part, (int) varint(part));
                        if ((t >>> 3) == 2) {
                            image = BitmapFactory.decodeByteArray(value.array(), value.arrayOffset() + value.position(), value.remaining());
                        }
                    }
                }
            } else if (wire == 5) {
                movie.position(movie.position() + 4);
            } else if (wire == 1) {
                movie.position(movie.position() + 8);
            } else {
                varint(movie);
            }
        }
        return new SVGAVideoEntity(source, frames, fps, image);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private static ByteBuffer slice(ByteBuffer in, int length) {
        ByteBuffer part = in.slice().order(ByteOrder.LITTLE_ENDIAN);
        part.limit(length);
        in.position(in.position() + length);
        return part;
    }

    private static void answer(SVGAVideoEntity movie, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (movie != null) {
                callback.onComplete(movie);
            } else {
                callback.onError();
            }
        });
    }
}

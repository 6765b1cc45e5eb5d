// Stand-in for coreprogress (io.github.lizhangqu:coreprogress, not on Maven Central): wraps a request body so that the bytes
// written are counted and reported to a ProgressUIListener on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                main.post(() -> listener.onUIProgressStart(total));
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long done = written;
                        final float percent = total > 0 ? done * 1f / total : -1f;
                        final long ms = Math.max(1, SystemClock.elapsedRealtime() - start);
                        final float speed = done * 1f / ms;
                        main.post(() -> listener.onUIProgressChanged(done, total, percent, speed));
                    }
                });
                body.writeTo(counting);
                counting.flush();
                main.post(listener::onUIProgressFinish);
            }
        };
    }
}

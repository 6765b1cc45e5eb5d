// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central). A picture is
// taken (MediaStore.ACTION_IMAGE_CAPTURE) or chosen (ACTION_GET_CONTENT, image/*) through the system's own screens, started
// from a headless fragment of the asking activity; the answer is the picture copied to a file of the app (no cropping or
// resizing). A pick that is backed out of answers the result code with no file.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

public final class RxPaparazzo {

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T> {
        private final T ui;
        private boolean internalStorage;

        SingleSelectionBuilder(T ui) {
            this.ui = ui;
        }

        /**
         * The size is ignored here, unlike RxPaparazzo, which scales the picture to it.
         */
        public SingleSelectionBuilder<T> size(Size size) {
            return this;
        }

        /**
         * The crop options are ignored here, unlike RxPaparazzo, which crops the picture through
         * UCrop.
         */
        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            return this;
        }

        public SingleSelectionBuilder<T> useInternalStorage() {
            internalStorage = true;
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        }

        private Observable<Response<T, FileData>> pick(Intent intent) {
            return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
                PickFragment fragment = new PickFragment();
                fragment.intent = intent;
                fragment.answer = (resultCode, file) -> {
                    emitter.onNext(new Response<T, FileData>(ui, file == null ? null : new FileData(file), resultCode));
                    emitter.onComplete();
                };
                fragment.internalStorage = internalStorage;
                ((FragmentActivity) ui).getSupportFragmentManager().beginTransaction().add(fragment, "RxPaparazzo").commitNow();
            }));
        }
    }

    interface Answer {
        void picked(int resultCode, File file);
    }

    /** Starts the picker and turns its result into a file. */
    public static class PickFragment extends Fragment {
        Intent intent;
        Answer answer;
        boolean internalStorage;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            File file = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    File dir = internalStorage ? requireContext().getFilesDir() : requireContext().getCacheDir();
                    file = new File(dir, "picked-" + System.currentTimeMillis() + ".png");
                    if (data.getData() != null) {
                        try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                    } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                        try (OutputStream out = new FileOutputStream(file)) {
                            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    } else {
                        file = null;
                    }
                } catch (Exception e) {
                    file = null;
                }
            }
            Answer done = answer;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (done != null) done.picked(file == null && resultCode == Activity.RESULT_OK ? Activity.RESULT_CANCELED : resultCode, file);
        }
    }
}

// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central). There is no camera or gallery to reach here, so every
// pick answers once with Activity.RESULT_CANCELED and no file, as when the user backs out of the picker.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;

public final class RxPaparazzo {

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T> {
        private final T ui;

        SingleSelectionBuilder(T ui) {
            this.ui = ui;
        }

        public SingleSelectionBuilder<T> size(Size size) {
            return this;
        }

        public SingleSelectionBuilder<T> crop(UCrop.Options options) {
            return this;
        }

        public SingleSelectionBuilder<T> useInternalStorage() {
            return this;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return Observable.just(new Response<T, FileData>(ui, null, Activity.RESULT_CANCELED));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return Observable.just(new Response<T, FileData>(ui, null, Activity.RESULT_CANCELED));
        }
    }
}

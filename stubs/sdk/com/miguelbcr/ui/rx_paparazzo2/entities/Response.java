// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central): the answer of a pick: the asking UI, the Activity result code and the file (null when nothing was picked).
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {
    private final T targetUI;
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.targetUI = targetUI;
        this.data = data;
        this.resultCode = resultCode;
    }

    public T targetUI() {
        return targetUI;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}

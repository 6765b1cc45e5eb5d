// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central): scale the picture down to a maximum side.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class CustomMaxSize extends Size {
    private final int maxImageSize;

    public CustomMaxSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public int getMaxImageSize() {
        return maxImageSize;
    }
}

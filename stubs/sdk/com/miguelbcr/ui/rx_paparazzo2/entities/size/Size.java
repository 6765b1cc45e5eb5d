// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central): the size an image is scaled to.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public abstract class Size {
}

// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central): keep the picture's own size.
package com.miguelbcr.ui.rx_paparazzo2.entities.size;

public class OriginalSize extends Size {
}

// Stand-in for RxPaparazzo 2 (com.github.miguelbcr:RxPaparazzo, served by JitPack only, not by Maven Central): a picked or taken picture file.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

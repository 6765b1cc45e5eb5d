// Stand-in for uCrop (com.github.yalantis:ucrop, served by JitPack only, not by Maven Central): the crop options that the
// picker is given; the stand-in picker (RxPaparazzo) never reaches a crop screen.
package com.yalantis.ucrop;

public class UCrop {

    public static class Options {
        private int toolbarColor;
        private float aspectX;
        private float aspectY;

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }
    }
}

package com.zenvevio.lib.zml;

public final class R {

    private R() {
    }

    /**
     * GENERATED RESOURCES
     */

    public static final class id {

        private id() {
        }

        public static final int fl_web_zml = 0x7f0901cf;
        public static final int next = 0x7f0903cb;
        public static final int pre = 0x7f090424;
        public static final int web_zml = 0x7f0908a5;
        public static final int loadingView = 0x7f090383;

    }

    public static final class layout {
        private layout() {
        }

        public static final int fragment_zml_browse = 0x7f0c0121;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_next = 0x7f080233;
        public static final int icon_pre = 0x7f080238;
        public static final int progress_bar_states = 0x7f080302;

    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100034;
    }

}

package com.zenvevio.lib.whiteboard;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int bg_input = 2131230859;

        private drawable() {
        }
    }
}

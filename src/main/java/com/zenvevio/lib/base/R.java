package com.zenvevio.lib.base;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755060;
        public static final int no_permission_to_work = 2131755218;

        private string() {
        }
    }
}

package com.ixrelor.pangolin;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0b0001;

        public static final int app_id = 0x7f0b0000;
    }

    public static final class style {
        private style() {}

        public static final int dialog_splash = 0x7f0c000a;
        
    }

    public static final class layout {
        private layout() {}

        public static final int privacy = 0x7f080001;

        public static final int splash_dialog = 0x7f080002;
    }

    public static final class id {
        private id() {}

        public static final int wv = 0x7f0600b2;
        public static final int tv_cancel = 0x7f0600ab;
        public static final int tv_confirm = 0x7f0600ac;
        public static final int tv_title = 0x7f0600af;
        public static final int tv_des = 0x7f0600ad;
        public static final int none = 0x7f060012;

        public static final int tv_agree = 0x7f0600aa;
        public static final int tv_no_agree = 0x7f0600ae;

        public static final int ll_update = 0x7f060011;
    }

    public static final class drawable {
        private drawable() {}

        public static final int round_bg = 0x7f050030;

        
    }

    public static final class color {
        private color() {}

        public static final int disagree_grey = 0x7f030021;

        
    }
}

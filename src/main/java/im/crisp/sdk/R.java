package im.crisp.sdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_down_dialog = 0x7f010027;
        public static final int slide_up_dialog = 0x7f01002a;

        private anim() {}
    }

    public static final class attr {
        public static final int primary_color = 0x7f040260;

        private attr() {}
    }

    public static final class color {
        public static final int crisp_white = 0x7f060051;

        private color() {}
    }

    public static final class id {
        public static final int crisp_view_webview = 0x7f090114;

        private id() {}
    }

    public static final class layout {
        public static final int crisp_view = 0x7f0c006b;

        private layout() {}
    }

    public static final class styleable {
        public static final int[] Crisp = {
            0x7f040260
        };
        public static final int Crisp_primary_color = 0;

        private styleable() {}
    }
}

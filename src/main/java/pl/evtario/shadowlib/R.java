package pl.evtario.shadowlib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int isShadowed = 2130969045;
        public static final int shadowLayoutBlur = 2130969390;
        public static final int shadowLayoutColor = 2130969391;
        public static final int shadowLayoutDx = 2130969392;
        public static final int shadowLayoutDy = 2130969393;
        public static final int shadowLayoutSpread = 2130969394;
        public static final int shadowLibBlur = 2130969395;
        public static final int shadowLibColor = 2130969396;
        public static final int shadowLibDx = 2130969397;
        public static final int shadowLibDy = 2130969398;
        public static final int shadowLibSpread = 2130969399;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951651;

        private string() {
        }
    }

    public static final class styleable {
        public static final int ShadowLayout_isShadowed = 0;
        public static final int ShadowLayout_shadowLayoutBlur = 1;
        public static final int ShadowLayout_shadowLayoutColor = 2;
        public static final int ShadowLayout_shadowLayoutDx = 3;
        public static final int ShadowLayout_shadowLayoutDy = 4;
        public static final int ShadowLayout_shadowLayoutSpread = 5;
        public static final int[] ShadowLayout = {R.attr.isShadowed, R.attr.shadowLayoutBlur, R.attr.shadowLayoutColor, R.attr.shadowLayoutDx, R.attr.shadowLayoutDy, R.attr.shadowLayoutSpread};

        private styleable() {
        }
    }
}

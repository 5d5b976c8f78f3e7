package com.torneza.hypnotizer.hypnotizer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class raw {
        public static final int anim_gif=0x7f040000;
    }
    public static final class string {
        public static final int appAuthor=0x7f050000;
        public static final int appDescription=0x7f050001;
        public static final int appName=0x7f050002;
    }
    public static final class xml {
        public static final int wallpaper=0x7f030000;
    }
}

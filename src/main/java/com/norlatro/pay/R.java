package com.norlatro.pay;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_background=0x7f070000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int message=0x7f080001;
        public static final int negativeButton=0x7f080000;
        public static final int positiveButton=0x7f080002;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int achievement=0x7f040000;
        public static final int boom=0x7f040001;
        public static final int button=0x7f040002;
        public static final int die=0x7f040003;
        public static final int hit=0x7f040004;
        public static final int loss=0x7f040005;
        public static final int map1=0x7f040006;
        public static final int map2=0x7f040007;
        public static final int map3=0x7f040008;
        public static final int map4=0x7f040009;
        public static final int map5=0x7f04000a;
        public static final int menu=0x7f04000b;
        public static final int pop=0x7f04000c;
        public static final int score=0x7f04000d;
        public static final int shoot=0x7f04000e;
        public static final int start=0x7f04000f;
        public static final int warn=0x7f040010;
        public static final int win=0x7f040011;
        public static final int word=0x7f040012;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050004;
        public static final int hello=0x7f050003;
        public static final int hello_world=0x7f050002;
        public static final int upay_app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Dialog=0x7f060003;
        public static final int Transparent=0x7f060002;
    }
}

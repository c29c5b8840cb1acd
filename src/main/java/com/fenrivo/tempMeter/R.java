package com.fenrivo.tempMeter;

public final class R {
    public static final class anim {
        public static final int ad=0x7f040000;
        public static final int ad1=0x7f040001;
        public static final int sv_app_enter=0x7f040002;
        public static final int sv_app_exit=0x7f040003;
        public static final int sv_dialog_enter=0x7f040004;
        public static final int sv_dialog_exit=0x7f040005;
    }
    public static final class array {
        public static final int backgrounds=0x7f070000;
        public static final int backgrounds_values=0x7f070001;
        public static final int liquids=0x7f070002;
        public static final int liquids_values=0x7f070003;
        public static final int refresh=0x7f070004;
        public static final int refresh_values=0x7f070005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int alcohol=0x7f020000;
        public static final int alcohol1=0x7f020001;
        public static final int alcohol2=0x7f020002;
        public static final int alcohol3=0x7f020003;
        public static final int back_border_b=0x7f020004;
        public static final int back_border_b1=0x7f020005;
        public static final int back_border_b2=0x7f020006;
        public static final int back_border_b_=0x7f020007;
        public static final int back_border_g=0x7f020008;
        public static final int back_border_g1=0x7f020009;
        public static final int back_border_g2=0x7f02000a;
        public static final int back_border_g_=0x7f02000b;
        public static final int back_border_r=0x7f02000c;
        public static final int back_border_r1=0x7f02000d;
        public static final int back_border_r2=0x7f02000e;
        public static final int back_border_r_=0x7f02000f;
        public static final int back_gradient1=0x7f020010;
        public static final int back_gradient_1=0x7f020011;
        public static final int back_gradient_1_=0x7f020012;
        public static final int back_gradient_2=0x7f020013;
        public static final int back_gradient_3=0x7f020014;
        public static final int back_gradient_4=0x7f020015;
        public static final int back_gradient_5=0x7f020016;
        public static final int back_gradient_6=0x7f020017;
        public static final int back_gradient_7=0x7f020018;
        public static final int back_pattern=0x7f020019;
        public static final int back_shaddow=0x7f02001a;
        public static final int back_shaddow_=0x7f02001b;
        public static final int back_shaddow__=0x7f02001c;
        public static final int background=0x7f02001d;
        public static final int background1=0x7f02001e;
        public static final int background2=0x7f02001f;
        public static final int background3=0x7f020020;
        public static final int background4=0x7f020021;
        public static final int background5=0x7f020022;
        public static final int background6=0x7f020023;
        public static final int background7=0x7f020024;
        public static final int background8=0x7f020025;
        public static final int display_in=0x7f020026;
        public static final int display_out=0x7f020027;
        public static final int icon=0x7f020028;
        public static final int in=0x7f020029;
        public static final int in1=0x7f02002a;
        public static final int info=0x7f02002b;
        public static final int note=0x7f02002c;
        public static final int out=0x7f02002d;
        public static final int out1=0x7f02002e;
        public static final int pattern=0x7f02002f;
        public static final int question=0x7f020030;
        public static final int settings=0x7f020031;
        public static final int thermometer=0x7f020032;
        public static final int thermometer1=0x7f020033;
        public static final int thermometer2=0x7f020034;
        public static final int thermometer3=0x7f020035;
        public static final int thermometer4=0x7f020036;
    }
    public static final class id {
        public static final int Ad=0x7f0a0012;
        public static final int Button02=0x7f0a0015;
        public static final int Parent=0x7f0a0009;
        public static final int TextView01=0x7f0a0006;
        public static final int about=0x7f0a0018;
        public static final int alcohol=0x7f0a000c;
        public static final int dialog_about_apps=0x7f0a0002;
        public static final int dialog_about_close=0x7f0a0001;
        public static final int dialog_about_donate=0x7f0a0003;
        public static final int dialog_background=0x7f0a0000;
        public static final int dialog_box_icon=0x7f0a0004;
        public static final int dialog_box_no=0x7f0a0008;
        public static final int dialog_box_text=0x7f0a0005;
        public static final int dialog_box_yes=0x7f0a0007;
        public static final int dialog_toast_text=0x7f0a0013;
        public static final int dis_in=0x7f0a000e;
        public static final int dis_out=0x7f0a000f;
        public static final int meter=0x7f0a000b;
        public static final int meter1=0x7f0a000d;
        public static final int pBar=0x7f0a000a;
        public static final int radio1=0x7f0a0010;
        public static final int radio2=0x7f0a0011;
        public static final int settings=0x7f0a0017;
        public static final int sv=0x7f0a0014;
        public static final int usage=0x7f0a0016;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int box_disclaimer=0x7f030001;
        public static final int main=0x7f030002;
        public static final int toast_dialog=0x7f030003;
        public static final int usage=0x7f030004;
    }
    public static final class menu {
        public static final int menu=0x7f090000;
    }
    public static final class string {
        public static final int app_description=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int app_version=0x7f060001;
    }
    public static final class style {
        public static final int DialogAnimation=0x7f080000;
    }
    public static final class xml {
        public static final int settings=0x7f050000;
    }
}

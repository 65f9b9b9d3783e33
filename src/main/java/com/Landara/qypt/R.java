package com.Landara.qypt;

public final class R {
    public static final class array {
        public static final int bundled_in_assets = 0x7f050000;
        public static final int bundled_in_lib = 0x7f050001;
        public static final int bundled_libs = 0x7f050002;
        public static final int qt_libs = 0x7f050003;
        public static final int qt_sources = 0x7f050004;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int wholeally_black=0X7F060000;
        public static final int wholeally_gray_dnine=0X7F060001;
        public static final int wholeally_gray_line=0X7F060002;
        public static final int wholeally_gray_two=0X7F060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
    }
    public static final class drawable {
        public static final int appicon = 0x7f020000;
        public static final int splash = 0x7f020001;
        public static final int splash1 = 0x7f020002;
        public static final int splbg = 0x7f020003;
        public static final int wholeally_selector_bg_dialog = 0x7f020004;
    }
    public static final class id {
        public static final int button_dialog_version_update_cancel=0X7F090004;
        public static final int button_dialog_version_update_update=0X7F090005;
        public static final int progress=0X7F090006;
        public static final int text_dialog_version_update_text=0X7F090003;
        public static final int text_dialog_version_update_title=0X7F090002;
        public static final int tv = 0x7f090000;
        public static final int webview = 0x7f090001;
    }
    public static final class layout {
        public static final int activity_webview=0X7F030000;
        public static final int splash=0X7F030001;
        public static final int wholeally_dialog_version_update=0X7F030002;
        public static final int wholeally_download_progress=0X7F030003;
    }
    public static final class string {
        public static final int action_settings = 0x7f040003;
        public static final int app_name = 0x7f040004;
        public static final int fatal_error_msg = 0x7f040000;
        public static final int hello_world = 0x7f040005;
        public static final int ministro_needed_msg = 0x7f040001;
        public static final int ministro_not_found_msg = 0x7f040002;
        public static final int wholeally_cancel=0X7F040006;
        public static final int wholeally_dialog_version_update=0X7F040007;
        public static final int wholeally_dialog_version_update_awayupdate=0X7F040008;
        public static final int wholeally_dialog_version_update_next=0X7F040009;
        public static final int wholeally_download_title=0X7F04000A;
        public static final int wholeally_version_update_name=0X7F04000B;
        public static final int unsupported_android_version = 0x7f04000c;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int SplashAppTheme = 0x7f080002;
        public static final int Theme_AppStartLoad = 0x7f080003;
        public static final int Theme_AppStartLoadTranslucent = 0x7f080004;
        public static final int fill_parent_vertical = 0x7f080005;
    }
}

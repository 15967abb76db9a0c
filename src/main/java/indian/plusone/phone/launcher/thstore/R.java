package indian.plusone.phone.launcher.thstore;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int circle_color = 0x7f010003;
        public static int circle_color_move = 0x7f010004;
        public static int shimmer_angle = 0x7f01001b;
        public static int shimmer_animation_duration = 0x7f01001c;
        public static int shimmer_auto_start = 0x7f01001d;
        public static int shimmer_color = 0x7f01001e;
        public static int shimmer_gradient_center_color_width = 0x7f01001f;
        public static int shimmer_mask_width = 0x7f010020;
        public static int shimmer_reverse_animation = 0x7f010021;
    }

    public static final class color {
        private color() {}

        public static int accent = 0x7f020000;
        public static int button_pos_sel2 = 0x7f020001;
        public static int button_text_color = 0x7f020002;
        public static int button_text_color2 = 0x7f020003;
        public static int color_button_positive = 0x7f020004;
        public static int color_button_positive_press2 = 0x7f020005;
        public static int primary = 0x7f020013;
        public static int primaryDark = 0x7f020014;
        public static int shimmer_color = 0x7f020017;
        public static int theme = 0x7f020018;
        public static int theme_text = 0x7f020019;
    }

    public static final class dimen {
        private dimen() {}

        public static int status_bar_size = 0x7f030016;
        public static int tab_height = 0x7f030017;
    }

    public static final class drawable {
        private drawable() {}

        public static int ad = 0x7f040000;
        public static int app_allapps = 0x7f040001;
        public static int app_amazon = 0x7f040002;
        public static int app_amazonprime = 0x7f040003;
        public static int app_bbm = 0x7f040004;
        public static int app_bookmyshow = 0x7f040005;
        public static int app_booster_home = 0x7f040006;
        public static int app_browser = 0x7f040007;
        public static int app_calculator = 0x7f040008;
        public static int app_calender = 0x7f040009;
        public static int app_camera = 0x7f04000a;
        public static int app_clean_master = 0x7f04000b;
        public static int app_clock = 0x7f04000c;
        public static int app_cmm_torch = 0x7f04000d;
        public static int app_contact = 0x7f04000e;
        public static int app_download = 0x7f04000f;
        public static int app_email = 0x7f040010;
        public static int app_esfilemgr = 0x7f040011;
        public static int app_facebook = 0x7f040012;
        public static int app_filecommander = 0x7f040013;
        public static int app_filemanager = 0x7f040014;
        public static int app_firefox = 0x7f040015;
        public static int app_flashlight = 0x7f040016;
        public static int app_flipkart = 0x7f040017;
        public static int app_folder = 0x7f040018;
        public static int app_fxfilemgr = 0x7f040019;
        public static int app_gallery = 0x7f04001a;
        public static int app_google = 0x7f04001b;
        public static int app_google_chrome = 0x7f04001c;
        public static int app_google_gmail = 0x7f04001d;
        public static int app_google_maps = 0x7f04001e;
        public static int app_google_music = 0x7f04001f;
        public static int app_google_photos = 0x7f040020;
        public static int app_google_play = 0x7f040021;
        public static int app_google_play_games = 0x7f040022;
        public static int app_google_plus = 0x7f040023;
        public static int app_google_youtube = 0x7f040024;
        public static int app_hotstar = 0x7f040025;
        public static int app_imo = 0x7f040026;
        public static int app_instagram = 0x7f040027;
        public static int app_launcher_setting = 0x7f040028;
        public static int app_launcher_theme = 0x7f040029;
        public static int app_line = 0x7f04002a;
        public static int app_message = 0x7f04002b;
        public static int app_messenger = 0x7f04002c;
        public static int app_music = 0x7f04002d;
        public static int app_mxplayer = 0x7f04002e;
        public static int app_netflix = 0x7f04002f;
        public static int app_oifilemgr = 0x7f040030;
        public static int app_opera_browser = 0x7f040031;
        public static int app_paytm = 0x7f040032;
        public static int app_phone = 0x7f040033;
        public static int app_pinterest = 0x7f040034;
        public static int app_power_saver = 0x7f040035;
        public static int app_radio = 0x7f040036;
        public static int app_record = 0x7f040037;
        public static int app_shareit = 0x7f040038;
        public static int app_skype = 0x7f040039;
        public static int app_snapchat = 0x7f04003a;
        public static int app_system_settings = 0x7f04003b;
        public static int app_truecaller = 0x7f04003c;
        public static int app_tumblr = 0x7f04003d;
        public static int app_twitter = 0x7f04003e;
        public static int app_uc_browser = 0x7f04003f;
        public static int app_viber = 0x7f040040;
        public static int app_video = 0x7f040041;
        public static int app_vk = 0x7f040042;
        public static int app_vlc = 0x7f040043;
        public static int app_wechat = 0x7f040044;
        public static int app_whatsapp = 0x7f040045;
        public static int app_whatsapp_biz = 0x7f040046;
        public static int button_round = 0x7f040047;
        public static int button_round_bottom = 0x7f040048;
        public static int day_1 = 0x7f04005c;
        public static int day_2 = 0x7f04005d;
        public static int day_3 = 0x7f04005e;
        public static int day_4 = 0x7f04005f;
        public static int day_5 = 0x7f040060;
        public static int day_6 = 0x7f040061;
        public static int day_7 = 0x7f040062;
        public static int default_popup = 0x7f040063;
        public static int download_button_sel = 0x7f040064;
        public static int frame2 = 0x7f040065;
        public static int gradient = 0x7f040068;
        public static int home_search_bar_bg = 0x7f040069;
        public static int home_search_bar_icon_search = 0x7f04006a;
        public static int home_search_bar_icon_voice = 0x7f04006b;
        public static int home_wallpaper = 0x7f04006c;
        public static int home_wallpaper_thumb = 0x7f04006d;
        public static int ic_close_dialog = 0x7f04006e;
        public static int ic_launcher = 0x7f04006f;
        public static int ic_privacy = 0x7f040070;
        public static int icon_ads = 0x7f040071;
        public static int icon_base = 0x7f040072;
        public static int icon_mask = 0x7f040073;
        public static int round_dialog_bg = 0x7f040080;
        public static int system_calendar_1 = 0x7f040081;
        public static int system_calendar_10 = 0x7f040082;
        public static int system_calendar_11 = 0x7f040083;
        public static int system_calendar_12 = 0x7f040084;
        public static int system_calendar_13 = 0x7f040085;
        public static int system_calendar_14 = 0x7f040086;
        public static int system_calendar_15 = 0x7f040087;
        public static int system_calendar_16 = 0x7f040088;
        public static int system_calendar_17 = 0x7f040089;
        public static int system_calendar_18 = 0x7f04008a;
        public static int system_calendar_19 = 0x7f04008b;
        public static int system_calendar_2 = 0x7f04008c;
        public static int system_calendar_20 = 0x7f04008d;
        public static int system_calendar_21 = 0x7f04008e;
        public static int system_calendar_22 = 0x7f04008f;
        public static int system_calendar_23 = 0x7f040090;
        public static int system_calendar_24 = 0x7f040091;
        public static int system_calendar_25 = 0x7f040092;
        public static int system_calendar_26 = 0x7f040093;
        public static int system_calendar_27 = 0x7f040094;
        public static int system_calendar_28 = 0x7f040095;
        public static int system_calendar_29 = 0x7f040096;
        public static int system_calendar_3 = 0x7f040097;
        public static int system_calendar_30 = 0x7f040098;
        public static int system_calendar_31 = 0x7f040099;
        public static int system_calendar_4 = 0x7f04009a;
        public static int system_calendar_5 = 0x7f04009b;
        public static int system_calendar_6 = 0x7f04009c;
        public static int system_calendar_7 = 0x7f04009d;
        public static int system_calendar_8 = 0x7f04009e;
        public static int system_calendar_9 = 0x7f04009f;
        public static int user_foler_bg = 0x7f0400a0;
    }

    public static final class id {
        private id() {}

        public static int blur_image = 0x7f05002c;
        public static int btn_apply = 0x7f05002e;
        public static int dialog_cancel = 0x7f050037;
        public static int dialog_ok = 0x7f050038;
        public static int dialog_theme_name = 0x7f050039;
        public static int frame = 0x7f05003f;
        public static int frame_image = 0x7f050040;
        public static int header = 0x7f050042;
        public static int image = 0x7f050046;
        public static int screen_pager = 0x7f050055;
        public static int screen_pager_full = 0x7f050056;
        public static int shimmer_text = 0x7f050057;
        public static int welcome_cling = 0x7f050067;
    }

    public static final class integer {
        private integer() {}

        public static int com_startapp_sdk_aar = 0x7f060000;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f070000;
        public static int dialog_setdefault_layout = 0x7f070002;
        public static int image = 0x7f070003;
        public static int splashview = 0x7f07000a;
    }

    public static final class string {
        private string() {}

        public static int activity_name = 0x7f080000;
        public static int app_name = 0x7f080001;
        public static int apply = 0x7f080002;
        public static int big_phone = 0x7f080003;
        public static int btn_install = 0x7f080004;
        public static int launcher_text = 0x7f080017;
        public static int locker_text = 0x7f080018;
        public static int set_as_lock_screen = 0x7f080019;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 0x7f090000;
        public static int AppTheme = 0x7f090001;
        public static int SplashTheme = 0x7f090002;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ShimmerLayout = { 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
                0x7f010021 };
        public static int ShimmerLayout_shimmer_angle = 0;
        public static int ShimmerLayout_shimmer_animation_duration = 1;
        public static int ShimmerLayout_shimmer_auto_start = 2;
        public static int ShimmerLayout_shimmer_color = 3;
        public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static int ShimmerLayout_shimmer_mask_width = 5;
        public static int ShimmerLayout_shimmer_reverse_animation = 6;
        public static int[] SpinnerLoading = { 0x7f010003, 0x7f010004 };
        public static int SpinnerLoading_circle_color = 0;
        public static int SpinnerLoading_circle_color_move = 1;
    }

    public static final class xml {
        private xml() {}

        public static int config = 0x7f0b0000;
    }
}

package info.garrera.horoscope;

public final class R {
    public static final class anim {
        public static final int button_pressed = 0x7f040000;
        public static final int fade = 0x7f040001;
        public static final int rotate_360_left = 0x7f040002;
        public static final int rotate_left = 0x7f040003;
        public static final int rotate_right = 0x7f040004;
    }
    public static final class array {
        public static final int druid_signs = 0x7f070005;
        public static final int fontsize_names = 0x7f070003;
        public static final int fontsize_values = 0x7f070004;
        public static final int horoscope_data_dialog_items = 0x7f070000;
        public static final int theme_names = 0x7f070001;
        public static final int theme_values = 0x7f070002;
    }
    public static final class attr {
        public static final int animationDuration = 0x7f010000;
        public static final int closedHandle = 0x7f010007;
        public static final int content = 0x7f010003;
        public static final int handle = 0x7f010002;
        public static final int linearFlying = 0x7f010004;
        public static final int openedHandle = 0x7f010006;
        public static final int position = 0x7f010001;
        public static final int weight = 0x7f010005;
    }
    public static final class color {
        public static final int blackLight = 0x7f090000;
    }
    public static final class drawable {
        public static final int a = 0x7f020000;
        public static final int apps_launcher = 0x7f020001;
        public static final int compatibility_linked = 0x7f020002;
        public static final int druid_120x120 = 0x7f020003;
        public static final int druid_60x60 = 0x7f020004;
        public static final int facebook_icon = 0x7f020005;
        public static final int icon = 0x7f020006;
        public static final int market_icon = 0x7f020007;
        public static final int menu_catch_notes = 0x7f020008;
        public static final int menu_facebook = 0x7f020009;
        public static final int menu_home = 0x7f02000a;
        public static final int next_disabled = 0x7f02000b;
        public static final int prev_disabled = 0x7f02000c;
        public static final int question_grey = 0x7f02000d;
        public static final int rabbit2011_60x60 = 0x7f02000e;
        public static final int tiger2010_60x60 = 0x7f02000f;
    }
    public static final class id {
        public static final int AppsGridView = 0x7f080008;
        public static final int about_dialog_text_1 = 0x7f08002e;
        public static final int about_dialog_text_2 = 0x7f08002f;
        public static final int about_dialog_text_3 = 0x7f080030;
        public static final int ad_container_ll = 0x7f080015;
        public static final int admob_adview = 0x7f080016;
        public static final int app_panel_launch_button_landscape = 0x7f080006;
        public static final int app_panel_launch_button_portrait = 0x7f080005;
        public static final int apps_panel = 0x7f08003a;
        public static final int apps_panel_main_container = 0x7f080004;
        public static final int apps_selector_main_layout = 0x7f080007;
        public static final int body_container = 0x7f080017;
        public static final int bottom = 0x7f080001;
        public static final int button_next = 0x7f080021;
        public static final int button_prev = 0x7f080020;
        public static final int compatibility_data = 0x7f08002c;
        public static final int compatibility_data_container = 0x7f08002a;
        public static final int compatibility_title = 0x7f08002b;
        public static final int compatiblity_connector = 0x7f08000f;
        public static final int data_container = 0x7f080013;
        public static final int data_scroller = 0x7f080012;
        public static final int dialog_text1 = 0x7f080039;
        public static final int dialog_text_title1 = 0x7f080038;
        public static final int druid_icon = 0x7f080018;
        public static final int druid_signs = 0x7f080019;
        public static final int enjoy = 0x7f080052;
        public static final int eula_button = 0x7f080032;
        public static final int eula_button_container = 0x7f080031;
        public static final int eula_dialog_link = 0x7f08001d;
        public static final int eula_dialog_post_link = 0x7f08001e;
        public static final int eula_dialog_pre_link = 0x7f08001c;
        public static final int eula_dialog_text_container = 0x7f08001b;
        public static final int general_year_desc_data = 0x7f080027;
        public static final int general_year_desc_title = 0x7f080026;
        public static final int global_container = 0x7f08001f;
        public static final int header_container = 0x7f08000c;
        public static final int header_sign_container = 0x7f08000d;
        public static final int horoscope_data = 0x7f080014;
        public static final int horoscope_data_wrapper = 0x7f080023;
        public static final int horoscope_title = 0x7f080022;
        public static final int info_button = 0x7f08000b;
        public static final int left = 0x7f080002;
        public static final int main_container = 0x7f080009;
        public static final int main_scroller = 0x7f08003b;
        public static final int mainscroll = 0x7f08001a;
        public static final int right = 0x7f080003;
        public static final int sign_character_data = 0x7f080025;
        public static final int sign_character_title = 0x7f080024;
        public static final int sign_data = 0x7f080029;
        public static final int sign_icon = 0x7f08000e;
        public static final int sign_icon_for_compatibility = 0x7f080010;
        public static final int sign_name = 0x7f080011;
        public static final int sign_title = 0x7f080028;
        public static final int sign_view_table_landscape = 0x7f08003e;
        public static final int sign_view_table_portrait = 0x7f08003d;
        public static final int signs_palette_container = 0x7f08003c;
        public static final int signs_pallete = 0x7f08000a;
        public static final int text1 = 0x7f080034;
        public static final int text2 = 0x7f080035;
        public static final int text3 = 0x7f080036;
        public static final int text4 = 0x7f080037;
        public static final int top = 0x7f080000;
        public static final int version1_7_1 = 0x7f080051;
        public static final int version1_7_1_title = 0x7f080050;
        public static final int version1_7_2 = 0x7f08004f;
        public static final int version1_7_2_title = 0x7f08004e;
        public static final int version1_8 = 0x7f08004d;
        public static final int version1_8_1 = 0x7f08004b;
        public static final int version1_8_1_title = 0x7f08004a;
        public static final int version1_8_2 = 0x7f080049;
        public static final int version1_8_2_title = 0x7f080048;
        public static final int version1_8_3 = 0x7f080047;
        public static final int version1_8_3_title = 0x7f080046;
        public static final int version1_8_4 = 0x7f080045;
        public static final int version1_8_4_title = 0x7f080044;
        public static final int version1_8_title = 0x7f08004c;
        public static final int version1_9_0 = 0x7f080043;
        public static final int version1_9_0_title = 0x7f080042;
        public static final int version1_9_X = 0x7f080041;
        public static final int version1_9_X_title = 0x7f080040;
        public static final int version_info = 0x7f08002d;
        public static final int vertical_container = 0x7f08003f;
        public static final int widget28 = 0x7f080033;
        public static final int widget_config_title = 0x7f080054;
        public static final int widget_main_container = 0x7f080053;
        public static final int widget_tiny_button = 0x7f080055;
    }
    public static final class layout {
        public static final int apps_panel = 0x7f030000;
        public static final int apps_selector = 0x7f030001;
        public static final int chinese_palette = 0x7f030002;
        public static final int compatibility_header = 0x7f030003;
        public static final int compatibility_palette = 0x7f030004;
        public static final int druid_horoscope = 0x7f030005;
        public static final int druid_palette = 0x7f030006;
        public static final int eula = 0x7f030007;
        public static final int horoview = 0x7f030008;
        public static final int horoview_chinese_yearly = 0x7f030009;
        public static final int horoview_compatibility = 0x7f03000a;
        public static final int infodialog_about = 0x7f03000b;
        public static final int infodialog_connectivity_problem = 0x7f03000c;
        public static final int infodialog_help = 0x7f03000d;
        public static final int infodialog_simple_text = 0x7f03000e;
        public static final int infodialog_unexpected_error = 0x7f03000f;
        public static final int main = 0x7f030010;
        public static final int signs_pallete = 0x7f030011;
        public static final int version_history = 0x7f030012;
        public static final int widget_config = 0x7f030013;
        public static final int widget_tiny = 0x7f030014;
    }
    public static final class string {
        public static final int EULA_accept_button = 0x7f06002b;
        public static final int EULA_reject_button = 0x7f06002c;
        public static final int EULA_title = 0x7f06002a;
        public static final int MSG_choose_your_sign = 0x7f060036;
        public static final int MSG_communicating_with_FB_servers = 0x7f060035;
        public static final int MSG_content_not_loaded_yet = 0x7f060034;
        public static final int MSG_dialog_chinese_date_picker_title = 0x7f060032;
        public static final int MSG_info_calculating = 0x7f06002f;
        public static final int MSG_info_could_not_calculate_chinese = 0x7f06002d;
        public static final int MSG_info_could_not_calculate_druid = 0x7f06002e;
        public static final int MSG_loading_horoscope = 0x7f060031;
        public static final int MSG_processing = 0x7f060030;
        public static final int MSG_text_copied = 0x7f060033;
        public static final int app_name = 0x7f06000b;
        public static final int app_name_comptibility = 0x7f06000c;
        public static final int app_name_settings = 0x7f06000d;
        public static final int app_selector_activity_title = 0x7f06000e;
        public static final int birthdate_date_picker = 0x7f060020;
        public static final int birthday_setting_title = 0x7f06001f;
        public static final int cancel_button = 0x7f060000;
        public static final int chinese_horoscope_title_for_sharing = 0x7f060029;
        public static final int choose_sign = 0x7f060019;
        public static final int content_by_footer = 0x7f060027;
        public static final int content_by_header = 0x7f060026;
        public static final int email = 0x7f06000f;
        public static final int error_dialog_title = 0x7f060003;
        public static final int help_tips_title = 0x7f060038;
        public static final int horoscope_title = 0x7f06001a;
        public static final int install_button = 0x7f060004;
        public static final int install_notes_message = 0x7f060006;
        public static final int install_notes_title = 0x7f060005;
        public static final int market_error_message = 0x7f06000a;
        public static final int menu_about = 0x7f060011;
        public static final int menu_add_alarm = 0x7f060018;
        public static final int menu_fb_share = 0x7f060017;
        public static final int menu_go_home = 0x7f060010;
        public static final int menu_help = 0x7f060012;
        public static final int menu_my_notes = 0x7f060015;
        public static final int menu_settings = 0x7f060014;
        public static final int menu_share = 0x7f060016;
        public static final int menu_update = 0x7f060013;
        public static final int notes_intent_error = 0x7f060007;
        public static final int notification_new_version_available = 0x7f060024;
        public static final int notification_updater_dismissed = 0x7f060025;
        public static final int ok_button = 0x7f060002;
        public static final int show_hints_toggle_title = 0x7f06001e;
        public static final int sign_spinner_prompt = 0x7f060028;
        public static final int sign_title = 0x7f06001b;
        public static final int theme_selection_title = 0x7f06001d;
        public static final int theme_spinner_prompt = 0x7f06001c;
        public static final int toast_quick_note = 0x7f060037;
        public static final int update_available = 0x7f060023;
        public static final int upgrade_button = 0x7f060001;
        public static final int upgrade_notes_message = 0x7f060009;
        public static final int upgrade_notes_title = 0x7f060008;
        public static final int version_history = 0x7f060039;
        public static final int whatsnew_title_no_update = 0x7f060022;
        public static final int whatsnew_title_update = 0x7f060021;
    }
    public static final class style {
        public static final int CodeFont = 0x7f0a0000;
        public static final int dialogBlack = 0x7f0a0001;
        public static final int dialogBlackNoTitle = 0x7f0a0002;
        public static final int transparentBackground = 0x7f0a0003;
    }
    public static final class styleable {
        public static final int[] Panel = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 7;
        public static final int Panel_content = 3;
        public static final int Panel_handle = 2;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 6;
        public static final int Panel_position = 1;
        public static final int Panel_weight = 5;
    }
    public static final class xml {
        public static final int preferences = 0x7f050000;
        public static final int widgetprovider = 0x7f050001;
    }
}

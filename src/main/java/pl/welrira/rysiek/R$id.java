package pl.welrira.rysiek;

/**
 * Resource id constants, one per view id, in the Android 0xPPTTEEEE layout: top byte package, next
 * byte type, low 16 bits entry. Every value here shares 0x7f09 in its high half, so all are the
 * same package and type and differ only in the entry. The fields are static but not final, so they
 * are not compile-time constants. They cannot be used as switch case labels, and callers read them
 * at run time instead of having them inlined.
 */
public final class R$id {

    /**
     * Fields are sorted by name in plain character-code order, and the values rise in the same
     * order. Uppercase sorts before lowercase, which is why the capitalised names open the list at
     * 0x7f09000a, ahead of every lowercase name. Field names match the resource names exactly as
     * spelled, so code must use each name as written.
     */
    public static int SpeedMeterAnimatedSpeedOMeter = 0x7f09000a;
    public static int SpeedMeterView = 0x7f09000b;
    public static int TestVrView = 0x7f09000c;
    public static int VRGLEnabled = 0x7f09000d;
    public static int VRPreviewToggle = 0x7f09000e;
    public static int VRStartRecording = 0x7f09000f;
    public static int VRStopRecording = 0x7f090010;
    public static int VRTestCallbackConsole = 0x7f090011;
    public static int VRTestFrame = 0x7f090012;
    public static int VRTestNextActivity = 0x7f090013;
    public static int VRTestOpenCamera = 0x7f090014;
    public static int VRTestRegisterListener = 0x7f090015;
    public static int VRTestReleaseCamera = 0x7f090016;
    public static int VRTestScrollView = 0x7f090017;
    public static int VRTestStartService = 0x7f090018;
    public static int VRTestStopService = 0x7f090019;
    public static int VRTestUnregisterListener = 0x7f09001a;
    public static int VRTimer = 0x7f09001b;
    public static int a1 = 0x7f09001c;
    public static int a2 = 0x7f09001d;
    /**
     * Values are not contiguous. The previous field is 0x7f09001d and this one is 0x7f090056, a
     * jump of 0x39. Never derive one id from another by arithmetic or treat the range as dense;
     * look each one up by its field.
     */
    public static int activity_about_build = 0x7f090056;
    public static int activity_about_id = 0x7f090057;
    public static int activity_about_logo = 0x7f090058;
    public static int activity_about_logo_bear = 0x7f090059;
    public static int activity_about_logo_wrapper = 0x7f09005a;
    public static int activity_about_producent = 0x7f09005b;
    public static int activity_about_top = 0x7f09005c;
    public static int activity_about_version = 0x7f09005d;
    public static int activity_anonymous_login_edit_text = 0x7f09005e;
    public static int activity_anonymous_login_header = 0x7f09005f;
    public static int activity_anonymous_login_next_btn = 0x7f090060;
    public static int activity_browser_close_button = 0x7f090061;
    public static int activity_browser_open_app_button = 0x7f090062;
    public static int activity_browser_progress = 0x7f090063;
    public static int activity_browser_webview = 0x7f090064;
    public static int activity_computer_list_view = 0x7f090066;
    /**
     * These three rise by one (0x7f090067 to 0x7f090069) only because their names sort next to
     * each other. Any new name that sorts between them would take a value in the middle and shift
     * the rest, so use the fields rather than an offset from the first.
     */
    public static int activity_debug_btn_1 = 0x7f090067;
    public static int activity_debug_btn_2 = 0x7f090068;
    public static int activity_debug_btn_3 = 0x7f090069;
    public static int activity_directory_cancel_btn = 0x7f09006a;
    public static int activity_directory_cancel_btn_img = 0x7f09006b;
    public static int activity_directory_cancel_btn_wrapper = 0x7f09006c;
    public static int activity_directory_header_title = 0x7f09006d;
    public static int activity_directory_list_view = 0x7f09006e;
    public static int activity_directory_new_dir_btn = 0x7f09006f;
    public static int activity_directory_new_dir_btn_img = 0x7f090070;
    public static int activity_directory_new_dir_btn_wrapper = 0x7f090071;
    public static int activity_facebook_login_header = 0x7f090072;
    public static int activity_help_pager = 0x7f090073;
    public static int activity_login_header = 0x7f090074;
    public static int activity_login_next_btn = 0x7f090075;
    public static int activity_login_nickname_edit_text = 0x7f090076;
    public static int activity_login_password_edit_text = 0x7f090077;
    public static int activity_login_remind_registration_data_button = 0x7f090078;
    public static int activity_main_address_text = 0x7f090079;
    public static int activity_main_address_text_container = 0x7f09007a;
    public static int activity_main_banner = 0x7f09007b;
    public static int activity_main_banner_holder = 0x7f09007c;
    /**
     * The six report buttons are consecutive here, 0x7f09007d to 0x7f090082, so btn_report_3
     * equals btn_report_0 + 3. That holds only while no other name sorts among them. Index into an
     * array of these fields instead of adding to the first value.
     */
    public static int activity_main_btn_report_0 = 0x7f09007d;
    public static int activity_main_btn_report_1 = 0x7f09007e;
    public static int activity_main_btn_report_2 = 0x7f09007f;
    public static int activity_main_btn_report_3 = 0x7f090080;
    public static int activity_main_btn_report_4 = 0x7f090081;
    public static int activity_main_btn_report_5 = 0x7f090082;
    public static int activity_main_hack_panel = 0x7f090083;
    public static int activity_main_indicator_dots = 0x7f090084;
    public static int activity_main_panel_outside = 0x7f090085;
    public static int activity_main_slider = 0x7f090086;
    public static int activity_main_sonar = 0x7f090087;
    public static int activity_main_speed_meter = 0x7f090088;
    public static int activity_main_text_feed = 0x7f090089;
    public static int activity_main_warning_compound = 0x7f09008a;
    public static int activity_main_warning_frame = 0x7f09008b;
    public static int activity_navigation_camera_btns_holder = 0x7f09008c;
    public static int activity_navigation_camera_min_to_medium_btn = 0x7f09008d;
    public static int activity_navigation_camera_open_fulscreen_preview_btn = 0x7f09008e;
    public static int activity_navigation_camera_preview = 0x7f09008f;
    public static int activity_navigation_camera_preview_holder = 0x7f090090;
    public static int activity_navigation_camera_record_btn = 0x7f090091;
    public static int activity_navigation_camera_timer = 0x7f090092;
    public static int activity_navigation_camera_timer_holder = 0x7f090093;
    public static int activity_navigation_current_speed = 0x7f090094;
    public static int activity_navigation_drawer_content = 0x7f090095;
    public static int activity_navigation_drawer_layout = 0x7f090096;
    public static int activity_navigation_drawer_side_menu = 0x7f090097;
    public static int activity_navigation_fab_dialog = 0x7f090098;
    public static int activity_navigation_fab_dialog2 = 0x7f090099;
    public static int activity_navigation_lock_video_btn_free_holder = 0x7f09009a;
    public static int activity_navigation_navigation_separator = 0x7f09009b;
    public static int activity_navigation_panel_report = 0x7f09009c;
    public static int activity_navigation_panel_report_holder = 0x7f09009d;
    public static int activity_navigation_panel_report_outside = 0x7f09009e;
    public static int activity_navigation_report_confirmation_compound = 0x7f09009f;
    public static int activity_navigation_report_confirmation_view = 0x7f0900a0;
    public static int activity_navigation_right_panel = 0x7f0900a1;
    public static int activity_navigation_speed_limit = 0x7f0900a2;
    public static int activity_navigation_speed_limit_gradient = 0x7f0900a3;
    public static int activity_navigation_timer = 0x7f0900a4;
    public static int activity_navigation_timer_holder = 0x7f0900a5;
    public static int activity_navigation_toolbar = 0x7f0900a6;
    public static int activity_navigation_tutorial_view = 0x7f0900a7;
    public static int activity_nickname_change_edit_text = 0x7f0900a8;
    public static int activity_nickname_change_header = 0x7f0900a9;
    public static int activity_nickname_change_next_btn = 0x7f0900aa;
    public static int activity_popup_buttons = 0x7f0900ab;
    public static int activity_popup_close_button = 0x7f0900ac;
    public static int activity_popup_icon_button = 0x7f0900ad;
    public static int activity_popup_message = 0x7f0900ae;
    public static int activity_popup_open_app_button = 0x7f0900af;
    public static int activity_popup_title = 0x7f0900b0;
    public static int activity_profile_anonymous_perks = 0x7f0900b1;
    public static int activity_profile_anonymous_scroll = 0x7f0900b2;
    public static int activity_profile_facebook_btn = 0x7f0900b3;
    public static int activity_profile_items_holder = 0x7f0900b4;
    public static int activity_profile_nickname_anonymous = 0x7f0900b5;
    public static int activity_profile_progress = 0x7f0900b6;
    public static int activity_profile_register_btn = 0x7f0900b7;
    public static int activity_profile_save_button = 0x7f0900b8;
    public static int activity_registration_email_spinner = 0x7f0900b9;
    public static int activity_registration_header = 0x7f0900ba;
    public static int activity_registration_next_btn = 0x7f0900bb;
    public static int activity_registration_nickname_edit_text = 0x7f0900bc;
    public static int activity_registration_password_edit_text = 0x7f0900bd;
    public static int activity_remind_registration_data_next_btn = 0x7f0900be;
    public static int activity_remind_registration_data_text = 0x7f0900bf;
    public static int activity_remind_registration_header = 0x7f0900c0;
    public static int activity_report_confirmation_countdown_btn = 0x7f0900c1;
    public static int activity_report_confirmation_speed_limit = 0x7f0900c2;
    public static int activity_settings_header = 0x7f0900c3;
    public static int activity_settings_list_view = 0x7f0900c4;
    public static int activity_settings_title = 0x7f0900c5;
    public static int activity_settings_tutorial_view = 0x7f0900c6;
    public static int activity_start_bear = 0x7f0900c7;
    public static int activity_start_build = 0x7f0900c8;
    public static int activity_start_facebook_btn = 0x7f0900c9;
    public static int activity_start_footer = 0x7f0900ca;
    public static int activity_start_login_btn = 0x7f0900cb;
    public static int activity_start_logo = 0x7f0900cc;
    public static int activity_start_logo_text = 0x7f0900cd;
    public static int activity_start_register_btn = 0x7f0900ce;
    public static int activity_start_scroll_view = 0x7f0900cf;
    public static int activity_start_skip_btn = 0x7f0900d0;
    public static int activity_stats_bottom_bar = 0x7f0900d1;
    public static int activity_stats_content = 0x7f0900d2;
    public static int activity_stats_fb_btn_img = 0x7f0900d3;
    public static int activity_stats_fb_btn_text = 0x7f0900d4;
    public static int activity_stats_fb_btn_wrapper = 0x7f0900d5;
    public static int activity_stats_reset_btn_img = 0x7f0900d6;
    public static int activity_stats_reset_btn_text = 0x7f0900d7;
    public static int activity_stats_reset_btn_wrapper = 0x7f0900d8;
    public static int activity_stats_share_btn_img = 0x7f0900d9;
    public static int activity_stats_share_btn_text = 0x7f0900da;
    public static int activity_stats_share_btn_wrapper = 0x7f0900db;
    public static int activity_stats_tutorial_view = 0x7f0900dc;
    public static int activity_stats_week_btn_img = 0x7f0900dd;
    public static int activity_stats_week_btn_text = 0x7f0900de;
    public static int activity_stats_week_btn_wrapper = 0x7f0900df;
    public static int activity_stats_whole_btn_img = 0x7f0900e0;
    public static int activity_stats_whole_btn_text = 0x7f0900e1;
    public static int activity_stats_whole_btn_wrapper = 0x7f0900e2;
    public static int activity_tutorial_content = 0x7f0900e3;
    public static int activity_video_directory_cancel_btn = 0x7f0900e4;
    public static int activity_video_directory_cancel_btn_img = 0x7f0900e5;
    public static int activity_video_directory_cancel_btn_wrapper = 0x7f0900e6;
    public static int activity_video_directory_delete_btn = 0x7f0900e7;
    public static int activity_video_directory_delete_btn_img = 0x7f0900e8;
    public static int activity_video_directory_delete_btn_wrapper = 0x7f0900e9;
    public static int activity_video_directory_header_delete_btn = 0x7f0900ea;
    public static int activity_video_directory_header_delete_btn_image = 0x7f0900eb;
    public static int activity_video_directory_header_delete_btn_wrapper = 0x7f0900ec;
    public static int activity_video_directory_header_title = 0x7f0900ed;
    public static int activity_video_directory_list_view = 0x7f0900ee;
    public static int activity_video_fullscreen_player_area = 0x7f0900ef;
    public static int activity_video_fullscreen_player_bar = 0x7f0900f0;
    public static int activity_video_fullscreen_player_minimize = 0x7f0900f1;
    public static int activity_video_fullscreen_player_play = 0x7f0900f2;
    public static int activity_video_fullscreen_player_progress = 0x7f0900f3;
    public static int activity_video_fullscreen_player_video = 0x7f0900f4;
    public static int activity_video_map_lic = 0x7f0900f5;
    public static int activity_video_player_area = 0x7f0900f6;
    public static int activity_video_player_bar = 0x7f0900f7;
    public static int activity_video_player_bottom_bar = 0x7f0900f8;
    public static int activity_video_player_fullscreen = 0x7f0900f9;
    public static int activity_video_player_header = 0x7f0900fa;
    public static int activity_video_player_header_title = 0x7f0900fb;
    public static int activity_video_player_info_bar = 0x7f0900fc;
    public static int activity_video_player_info_date = 0x7f0900fd;
    public static int activity_video_player_info_day = 0x7f0900fe;
    public static int activity_video_player_play = 0x7f0900ff;
    public static int activity_video_player_progress = 0x7f090100;
    public static int activity_video_player_share = 0x7f090101;
    public static int activity_video_player_speed = 0x7f090102;
    public static int activity_video_player_speed_img = 0x7f090103;
    public static int activity_video_player_time = 0x7f090104;
    public static int activity_video_player_time_img = 0x7f090105;
    public static int activity_video_player_videoview = 0x7f090106;
    public static int activity_video_zoom_in = 0x7f090107;
    public static int activity_video_zoom_out = 0x7f090108;
    public static int activity_wizard_next_button = 0x7f090109;
    public static int activity_wizard_pager = 0x7f09010a;
    public static int app_version_id = 0x7f090117;
    public static int back_dialog_cancel = 0x7f09011f;
    public static int back_dialog_close = 0x7f090120;
    public static int back_dialog_icon = 0x7f090121;
    public static int badge_details_dialog_badge = 0x7f090122;
    public static int badge_details_dialog_level_name = 0x7f090123;
    public static int badge_details_dialog_level_text = 0x7f090124;
    public static int badge_details_dialog_level_value = 0x7f090125;
    public static int badge_details_wrapper = 0x7f090126;
    public static int badge_details_wrapper_landscape = 0x7f090127;
    public static int bluetooth_devices_empty_list_textview = 0x7f09012e;
    public static int bluetooth_devices_list_view = 0x7f09012f;
    public static int bluetooth_devices_top = 0x7f090130;
    public static int button_wrapper = 0x7f090143;
    public static int bynavi = 0x7f090144;
    public static int camera_fragment_holder = 0x7f090147;
    public static int camera_preview_buttons_spacer = 0x7f090148;
    public static int camera_preview_lock_video_btn_free = 0x7f090149;
    public static int camera_preview_lock_video_btn_in_btns = 0x7f09014a;
    public static int camera_preview_lock_video_btn_in_timer = 0x7f09014b;
    public static int camera_preview_progress = 0x7f09014c;
    public static int camera_preview_timer_spacer = 0x7f09014d;
    public static int camera_preview_timer_spacer2 = 0x7f09014e;
    /**
     * Short generic names such as checkbox, container, content and text are one id each, however
     * many layouts use them. When two views in one inflated hierarchy carry the same id, a lookup
     * by id returns only one of them. Look these up from the nearest enclosing view, not from the
     * window root.
     */
    public static int checkbox = 0x7f090158;
    public static int checkboxes_container = 0x7f090159;
    public static int compound_drawer_button_image = 0x7f09016b;
    public static int compound_drawer_button_switch = 0x7f09016c;
    public static int compound_drawer_button_text = 0x7f09016d;
    public static int compound_hint_button = 0x7f09016e;
    public static int compound_hint_button_layout = 0x7f09016f;
    public static int compound_hint_text = 0x7f090170;
    public static int compound_seekbar_label = 0x7f090171;
    public static int compound_seekbar_seekbar = 0x7f090172;
    public static int compound_speed_limit_values_recycler = 0x7f090173;
    public static int container = 0x7f090176;
    public static int content = 0x7f090177;
    public static int countdown_button = 0x7f09017c;
    public static int debug_confirmation_window = 0x7f090181;
    public static int demo_day_night = 0x7f090187;
    public static int dialog_badge_btn_img = 0x7f09018e;
    public static int dialog_badge_ok = 0x7f09018f;
    public static int dialog_badge_share = 0x7f090190;
    public static int dialog_badge_share_img = 0x7f090191;
    public static int dialog_checkboxes_title = 0x7f090193;
    public static int dialog_report_cancel_button = 0x7f090194;
    public static int dialog_report_cancel_button_image = 0x7f090195;
    public static int dialog_report_cancel_button_text = 0x7f090196;
    public static int dialog_report_message = 0x7f090197;
    public static int dialog_report_opposite_direction_button = 0x7f090198;
    public static int dialog_report_opposite_direction_button_image = 0x7f090199;
    public static int dialog_report_opposite_direction_button_text = 0x7f09019a;
    public static int drawer_header = 0x7f0901aa;
    public static int drawer_header_image = 0x7f0901ab;
    public static int drawer_header_level_title = 0x7f0901ac;
    public static int drawer_header_level_title_value = 0x7f0901ad;
    public static int drawer_header_name = 0x7f0901ae;
    public static int drawer_header_points = 0x7f0901af;
    public static int drawer_header_points_value = 0x7f0901b0;
    public static int drawer_header_separator = 0x7f0901b1;
    public static int drawer_menu_about_app_button = 0x7f0901b2;
    public static int drawer_menu_autostart_button = 0x7f0901b3;
    public static int drawer_menu_debug_button = 0x7f0901b4;
    public static int drawer_menu_rate_app = 0x7f0901b5;
    public static int drawer_menu_rate_app_img = 0x7f0901b6;
    public static int drawer_menu_rate_app_red_dot = 0x7f0901b7;
    public static int drawer_menu_rate_app_txt = 0x7f0901b8;
    public static int drawer_menu_recommend = 0x7f0901b9;
    public static int drawer_menu_recommend_img = 0x7f0901ba;
    public static int drawer_menu_recommend_txt = 0x7f0901bb;
    public static int drawer_menu_recordings_button = 0x7f0901bc;
    public static int drawer_menu_settings_button = 0x7f0901bd;
    public static int drawer_menu_sound_button = 0x7f0901be;
    public static int drawer_menu_statistics_button = 0x7f0901bf;
    public static int drawer_menu_vr_screen_button = 0x7f0901c0;
    public static int drawer_menu_wrapper_bottom = 0x7f0901c1;
    public static int edit_text_v3_image = 0x7f0901c8;
    public static int edit_text_v3_input = 0x7f0901c9;
    public static int edit_text_v3_input_layout = 0x7f0901ca;
    public static int email = 0x7f0901cb;
    public static int enable_badges_switch = 0x7f0901cc;
    public static int fab_dialog_card = 0x7f0901d4;
    public static int fab_dialog_card_content = 0x7f0901d5;
    public static int fab_dialog_card_progress = 0x7f0901d6;
    public static int fab_dialog_speedlimit_sound_header = 0x7f0901d7;
    public static int fab_dialog_speedlimit_sound_ping = 0x7f0901d8;
    public static int fab_dialog_speedlimit_sound_ping_seekbar = 0x7f0901d9;
    public static int fab_dialog_speedlimit_sound_slowdown = 0x7f0901da;
    public static int fab_dialog_speedlimit_sound_slowdown_seekbar = 0x7f0901db;
    public static int fab_dialog_speedlimit_sound_wrapper = 0x7f0901dc;
    public static int fab_dialog_voice = 0x7f0901dd;
    public static int fab_dialog_wrapper = 0x7f0901de;
    public static int floating_autostart_confirmation_text = 0x7f0901e5;
    public static int floating_autostart_confirmation_view_accept_button = 0x7f0901e6;
    public static int floating_autostart_confirmation_view_decline_button = 0x7f0901e7;
    public static int floating_autostart_confirmation_view_decline_button_fake = 0x7f0901e8;
    public static int floating_autostart_goodbye_text = 0x7f0901e9;
    public static int floating_autostart_goodbye_view_accept_button = 0x7f0901ea;
    public static int floating_autostart_goodbye_view_accept_button_fake = 0x7f0901eb;
    public static int floating_dialog_layer_button = 0x7f0901ec;
    public static int floating_dialog_layer_button_1 = 0x7f0901ed;
    public static int floating_dialog_layer_button_2 = 0x7f0901ee;
    public static int floating_dialog_layer_button_wrapper = 0x7f0901ef;
    public static int floating_dialog_layer_close = 0x7f0901f0;
    public static int floating_dialog_layer_text = 0x7f0901f1;
    public static int floating_dialog_layer_text_wrapper = 0x7f0901f2;
    public static int floating_dialog_negative_button = 0x7f0901f3;
    public static int floating_dialog_negative_button_label = 0x7f0901f4;
    public static int floating_dialog_positive_button = 0x7f0901f5;
    public static int floating_dialog_positive_button_label = 0x7f0901f6;
    public static int floating_dialog_text = 0x7f0901f7;
    public static int floating_icon_app_louncher = 0x7f0901f8;
    public static int floating_icon_autostart = 0x7f0901f9;
    public static int floating_icon_autostart_goodbye = 0x7f0901fa;
    public static int floating_icon_banner = 0x7f0901fb;
    public static int floating_icon_content_wrapper = 0x7f0901fc;
    public static int floating_icon_gps_missing = 0x7f0901fd;
    public static int floating_icon_gps_missing_cancel = 0x7f0901fe;
    public static int floating_icon_gps_missing_enable = 0x7f0901ff;
    public static int floating_icon_lock_btn = 0x7f090200;
    public static int floating_icon_main = 0x7f090201;
    public static int floating_icon_main_wrapper = 0x7f090202;
    public static int floating_icon_questionmark = 0x7f090203;
    public static int floating_icon_rec_led = 0x7f090204;
    public static int floating_icon_recording_btn = 0x7f090205;
    public static int floating_icon_report_cancel_button = 0x7f090206;
    public static int floating_icon_report_cancel_button_image = 0x7f090207;
    public static int floating_icon_report_cancel_button_text = 0x7f090208;
    public static int floating_icon_report_confirmation_banner = 0x7f090209;
    public static int floating_icon_report_confirmation_countdown_btn = 0x7f09020a;
    public static int floating_icon_report_confirmation_countdown_label = 0x7f09020b;
    public static int floating_icon_report_confirmation_image_wrapper = 0x7f09020c;
    public static int floating_icon_report_confirmation_opposite_line_btn = 0x7f09020d;
    public static int floating_icon_report_confirmation_opposite_line_label = 0x7f09020e;
    public static int floating_icon_report_confirmation_opposite_line_wrapper = 0x7f09020f;
    public static int floating_icon_report_confirmation_placeholder1 = 0x7f090210;
    public static int floating_icon_report_confirmation_placeholder2 = 0x7f090211;
    public static int floating_icon_report_confirmation_speed_limit_image = 0x7f090212;
    public static int floating_icon_report_confirmation_warning_image = 0x7f090213;
    public static int floating_icon_report_message = 0x7f090214;
    public static int floating_icon_report_opposite_direction_button = 0x7f090215;
    public static int floating_icon_report_opposite_direction_button_image = 0x7f090216;
    public static int floating_icon_report_opposite_direction_button_text = 0x7f090217;
    public static int floating_icon_report_thanks_image = 0x7f090218;
    public static int floating_icon_report_thanks_message = 0x7f090219;
    public static int floating_icon_speedlimit = 0x7f09021a;
    public static int floating_icon_video_recording_controls = 0x7f09021b;
    /**
     * The six menu entries run 0x7f09021c to 0x7f090221 in name order w1 to w6. The suffix number
     * and the position in the block agree only because single digits sort in numeric order. A w10
     * would sort between w1 and w2 and break that match.
     */
    public static int floating_icon_warnigs_menu_w1 = 0x7f09021c;
    public static int floating_icon_warnigs_menu_w2 = 0x7f09021d;
    public static int floating_icon_warnigs_menu_w3 = 0x7f09021e;
    public static int floating_icon_warnigs_menu_w4 = 0x7f09021f;
    public static int floating_icon_warnigs_menu_w5 = 0x7f090220;
    public static int floating_icon_warnigs_menu_w6 = 0x7f090221;
    public static int floating_icon_warning_confirm = 0x7f090222;
    public static int floating_icon_warning_confirm_top_row = 0x7f090223;
    public static int floating_icon_warning_report = 0x7f090224;
    public static int floating_icon_warning_road = 0x7f090225;
    public static int floating_icon_warning_thanks = 0x7f090226;
    public static int floating_icon_warnings_menu = 0x7f090227;
    public static int floating_tutorial_icon = 0x7f090228;
    public static int floating_tutorial_indicator_one = 0x7f090229;
    public static int floating_tutorial_indicator_two = 0x7f09022a;
    public static int floating_tutorial_indicator_wrapper = 0x7f09022b;
    public static int floating_tutorial_text = 0x7f09022c;
    public static int floating_warning_accept = 0x7f09022d;
    public static int floating_warning_accept_button = 0x7f09022e;
    public static int floating_warning_accept_button_image = 0x7f09022f;
    public static int floating_warning_acceptdecline_tmp_wrapper = 0x7f090230;
    public static int floating_warning_acceptdecline_wrapper = 0x7f090231;
    public static int floating_warning_cancel_button = 0x7f090232;
    public static int floating_warning_decline = 0x7f090233;
    public static int floating_warning_decline_button = 0x7f090234;
    public static int floating_warning_decline_button_image = 0x7f090235;
    public static int floating_warning_distance = 0x7f090236;
    public static int floating_warning_info_current_speed = 0x7f090237;
    public static int floating_warning_info_distance = 0x7f090238;
    public static int floating_warning_info_warning_image = 0x7f090239;
    public static int floating_warning_info_warning_limit = 0x7f09023a;
    public static int floating_warning_info_wrapper = 0x7f09023b;
    public static int floating_warning_speed = 0x7f09023c;
    public static int floating_warning_speed_limit_icon = 0x7f09023d;
    public static int floating_warning_view_accept_button = 0x7f09023e;
    public static int floating_warning_view_accept_button_image = 0x7f09023f;
    public static int floating_warning_view_decline_button = 0x7f090240;
    public static int floating_warning_view_decline_button_image = 0x7f090241;
    public static int floating_warning_view_distance = 0x7f090242;
    public static int floating_warning_view_speed = 0x7f090243;
    public static int floating_warning_view_speed_limit_icon = 0x7f090244;
    public static int floating_warning_view_warning_icon = 0x7f090245;
    public static int floating_warning_warning_icon = 0x7f090246;
    /**
     * Help page buttons btn1 to btn4 sit at 0x7f090249 to 0x7f09024c. The wizard's own btn1 to
     * btn3 are a separate block further on, so a handler shared by both pages has to check both
     * sets of fields.
     */
    public static int fragment_help_slide_page_btn1 = 0x7f090249;
    public static int fragment_help_slide_page_btn2 = 0x7f09024a;
    public static int fragment_help_slide_page_btn3 = 0x7f09024b;
    public static int fragment_help_slide_page_btn4 = 0x7f09024c;
    public static int fragment_help_step = 0x7f09024d;
    public static int fragment_help_step_image = 0x7f09024e;
    public static int fragment_stats_bar_holder_icons = 0x7f09024f;
    public static int fragment_stats_fb_header = 0x7f090250;
    public static int fragment_stats_fb_icon = 0x7f090251;
    public static int fragment_stats_fb_layout = 0x7f090252;
    public static int fragment_stats_fb_text = 0x7f090253;
    public static int fragment_stats_point_progress = 0x7f090254;
    public static int fragment_stats_rank_facebook_connection = 0x7f090255;
    public static int fragment_stats_rank_layout = 0x7f090256;
    public static int fragment_stats_rank_progress = 0x7f090257;
    public static int fragment_stats_rank_view_holder = 0x7f090258;
    public static int fragment_stats_ranks = 0x7f090259;
    public static int fragment_status_bar_cb_icon = 0x7f09025a;
    public static int fragment_status_bar_gps_icon = 0x7f09025b;
    public static int fragment_status_bar_main_icon = 0x7f09025c;
    public static int fragment_status_bar_mod_icon = 0x7f09025d;
    public static int fragment_status_bar_ne_icon = 0x7f09025e;
    public static int fragment_status_bar_radio_icon = 0x7f09025f;
    public static int fragment_status_bar_settings_btn = 0x7f090260;
    public static int fragment_status_bar_users_count_text = 0x7f090261;
    public static int fragment_wizard_finish_btn = 0x7f090262;
    public static int fragment_wizard_slide_page_btn1 = 0x7f090263;
    public static int fragment_wizard_slide_page_btn2 = 0x7f090264;
    public static int fragment_wizard_slide_page_btn3 = 0x7f090265;
    public static int fragment_wizard_step = 0x7f090266;
    public static int fragment_wizard_step_image = 0x7f090267;
    public static int full_screen_report_compound_buttons_wrapper = 0x7f090269;
    public static int full_screen_report_compound_progress = 0x7f09026a;
    /**
     * Entries r1 to r6 are consecutive (0x7f09026b to 0x7f090270) and end just before the
     * viewpager id at 0x7f090271. Code that loops from r1 to r6 by adding to the value must stop
     * at r6 + 0, that is 0x7f090270, or it reaches the pager.
     */
    public static int full_screen_report_compound_r1 = 0x7f09026b;
    public static int full_screen_report_compound_r2 = 0x7f09026c;
    public static int full_screen_report_compound_r3 = 0x7f09026d;
    public static int full_screen_report_compound_r4 = 0x7f09026e;
    public static int full_screen_report_compound_r5 = 0x7f09026f;
    public static int full_screen_report_compound_r6 = 0x7f090270;
    public static int full_screen_report_compound_viewpager = 0x7f090271;
    public static int full_screen_report_compound_viewpager_indicator_one = 0x7f090272;
    public static int full_screen_report_compound_viewpager_indicator_two = 0x7f090273;
    public static int full_screen_report_compound_viewpager_indicator_wrapper = 0x7f090274;
    public static int full_screen_report_compound_vr_lock_unlock = 0x7f090275;
    public static int full_screen_report_compound_vr_start_stop = 0x7f090276;
    public static int full_screen_report_compound_vr_wrapper = 0x7f090277;
    public static int full_screen_report_compound_wrapper = 0x7f090278;
    public static int header_stats_point_badge = 0x7f090280;
    public static int header_stats_point_badge_recycler = 0x7f090281;
    public static int header_stats_point_current_badge = 0x7f090282;
    public static int header_stats_point_current_level = 0x7f090283;
    public static int header_stats_point_current_points = 0x7f090284;
    public static int header_stats_point_level_points = 0x7f090285;
    public static int header_stats_point_points_layout = 0x7f090286;
    public static int header_stats_point_points_recycler = 0x7f090287;
    public static int level_status_check_interval_checkbox = 0x7f0902a3;
    public static int level_status_check_interval_edit_text = 0x7f0902a4;
    public static int list_element_bluetooth_devices_checkbox = 0x7f0902aa;
    public static int list_element_bluetooth_devices_label = 0x7f0902ab;
    public static int list_element_checkbox_setting_checkbox = 0x7f0902ac;
    public static int list_element_checkbox_setting_details = 0x7f0902ad;
    public static int list_element_checkbox_setting_layout = 0x7f0902ae;
    public static int list_element_checkbox_setting_separator = 0x7f0902af;
    public static int list_element_checkbox_setting_text = 0x7f0902b0;
    public static int list_element_checkbox_setting_text_warapper = 0x7f0902b1;
    public static int list_element_computer_label = 0x7f0902b2;
    public static int list_element_computer_value = 0x7f0902b3;
    public static int list_element_directory_last_wrapper = 0x7f0902b4;
    public static int list_element_directory_selector_checkbox = 0x7f0902b5;
    public static int list_element_directory_selector_divider = 0x7f0902b6;
    public static int list_element_directory_selector_icon = 0x7f0902b7;
    public static int list_element_directory_selector_label = 0x7f0902b8;
    public static int list_element_directory_selector_lock = 0x7f0902b9;
    public static int list_element_directory_selector_sublabel = 0x7f0902ba;
    public static int list_element_directory_selector_value = 0x7f0902bb;
    public static int list_element_directory_selector_wrapper = 0x7f0902bc;
    public static int list_element_seekbar_setting_details = 0x7f0902bd;
    public static int list_element_seekbar_setting_seekbar = 0x7f0902be;
    public static int list_element_seekbar_setting_separator = 0x7f0902bf;
    public static int list_element_seekbar_setting_text = 0x7f0902c0;
    public static int list_element_seekbar_setting_text_warapper = 0x7f0902c1;
    public static int list_element_select_setting_details = 0x7f0902c2;
    public static int list_element_select_setting_separator = 0x7f0902c3;
    public static int list_element_select_setting_text = 0x7f0902c4;
    public static int list_element_status_icon_info_icon = 0x7f0902c5;
    public static int list_element_status_icon_info_text = 0x7f0902c6;
    /**
     * Mixed-case names follow character-code order, not dictionary order. Uppercase R (0x52) sorts
     * before lowercase c (0x63), so the logRecord fields come before the logcat fields, 0x7f0902c8
     * to 0x7f0902cd then 0x7f0902ce onward.
     */
    public static int logRecordCard = 0x7f0902c8;
    public static int logRecordHeader = 0x7f0902c9;
    public static int logRecordLevel = 0x7f0902ca;
    public static int logRecordMessage = 0x7f0902cb;
    public static int logRecordTag = 0x7f0902cc;
    public static int logRecordTime = 0x7f0902cd;
    public static int logcatFilter = 0x7f0902ce;
    public static int logcatFilterLayout = 0x7f0902cf;
    public static int logcatFilterValue = 0x7f0902d0;
    public static int logcatLevel = 0x7f0902d1;
    public static int logcatRecyclerView = 0x7f0902d2;
    public static int logcatToggle = 0x7f0902d3;
    public static int long_drag_layer_compound_close_icon = 0x7f0902d4;
    public static int long_drag_layer_compound_enlarge_icon = 0x7f0902d5;
    public static int long_drag_layer_compound_gradient = 0x7f0902d6;
    public static int map = 0x7f0902d7;
    public static int mock_points_checkbox = 0x7f0902e0;
    public static int mock_points_edit_text = 0x7f0902e1;
    public static int nickname = 0x7f0902eb;
    public static int ok_text_view = 0x7f0902f4;
    public static int ok_text_view_container = 0x7f0902f5;
    public static int open_window_button = 0x7f0902f9;
    public static int pager = 0x7f0902fe;
    public static int panel_confirm_warning_confirm = 0x7f0902ff;
    public static int panel_confirm_warning_decline = 0x7f090300;
    public static int panel_confirm_warning_distance = 0x7f090301;
    public static int panel_confirm_warning_icon = 0x7f090302;
    public static int panel_confirm_warning_panel_holder = 0x7f090303;
    public static int panel_confirm_warning_shadow_top = 0x7f090304;
    /**
     * Digit suffixes 0 to 5 sort before "more", so btn_more comes last at 0x7f09030b, right after
     * btn_5 at 0x7f09030a. It is not part of the numbered run and should not be reached by
     * indexing past btn_5.
     */
    public static int panel_report_warning_btn_0 = 0x7f090305;
    public static int panel_report_warning_btn_1 = 0x7f090306;
    public static int panel_report_warning_btn_2 = 0x7f090307;
    public static int panel_report_warning_btn_3 = 0x7f090308;
    public static int panel_report_warning_btn_4 = 0x7f090309;
    public static int panel_report_warning_btn_5 = 0x7f09030a;
    public static int panel_report_warning_btn_more = 0x7f09030b;
    public static int panel_report_warning_rows = 0x7f09030c;
    public static int panel_warning_confirmation_count = 0x7f09030d;
    public static int panel_warning_info_distance = 0x7f09030e;
    public static int panel_warning_info_icon = 0x7f09030f;
    public static int panel_warning_info_info_holder = 0x7f090310;
    public static int panel_warning_info_panel_holder = 0x7f090311;
    public static int panel_warning_info_shadow_top = 0x7f090312;
    public static int panel_warning_info_street = 0x7f090313;
    public static int panel_warning_report_date = 0x7f090314;
    public static int panel_warning_reporter_name = 0x7f090315;
    public static int panel_warning_speed_limit_icon = 0x7f090316;
    public static int password = 0x7f09031c;
    public static int paw = 0x7f09031f;
    public static int preference_dialog_edittext = 0x7f090324;
    public static int preference_dialog_scroll = 0x7f090325;
    public static int preference_dialog_title = 0x7f090326;
    public static int profile_badge = 0x7f090327;
    public static int progressbar = 0x7f09032b;
    public static int progressbar2 = 0x7f09032c;
    public static int rank_footer = 0x7f09032e;
    public static int registration_email_edit_text = 0x7f090331;
    public static int relative_layout = 0x7f090332;
    /**
     * rootLayout sorts after relative_layout because lowercase o follows e. subRootLayout is far
     * away at 0x7f09039a because the table sorts by full name, not by word.
     */
    public static int rootLayout = 0x7f090338;
    public static int scroll_view = 0x7f090342;
    public static int seekbarping = 0x7f09034e;
    public static int seekbarpingvalue = 0x7f09034f;
    public static int seekbarslowdown = 0x7f090350;
    public static int seekbarslowdownvalue = 0x7f090351;
    public static int setting_password_error_text = 0x7f090354;
    public static int setting_password_new = 0x7f090355;
    public static int setting_password_old = 0x7f090356;
    public static int setting_password_repeated_new = 0x7f090357;
    public static int settings_header = 0x7f090358;
    public static int shadow_of_bar = 0x7f090359;
    public static int share_dialog_facebook = 0x7f09035a;
    public static int share_dialog_facebook_image = 0x7f09035b;
    public static int share_dialog_facebook_text = 0x7f09035c;
    public static int share_dialog_google = 0x7f09035d;
    public static int share_dialog_google_image = 0x7f09035e;
    public static int share_dialog_google_text = 0x7f09035f;
    public static int share_dialog_title = 0x7f090360;
    public static int start_button = 0x7f09037f;
    public static int stats_point_list_item_row_image = 0x7f090382;
    public static int stats_point_list_item_row_text = 0x7f090383;
    public static int stats_point_list_item_title = 0x7f090384;
    public static int stats_rank_disconnect = 0x7f090385;
    public static int stats_rank_list_item_row_nick = 0x7f090386;
    public static int stats_rank_list_item_row_place = 0x7f090387;
    public static int stats_rank_list_item_row_points = 0x7f090388;
    public static int stats_rank_separator = 0x7f090389;
    public static int status_bar_icon_wrapper = 0x7f09038a;
    public static int status_info_dialog_button = 0x7f09038c;
    public static int status_info_dialog_gps_icon = 0x7f09038d;
    public static int status_info_dialog_gps_layout = 0x7f09038e;
    public static int status_info_dialog_gps_text = 0x7f09038f;
    public static int status_info_dialog_gps_text_sub = 0x7f090390;
    public static int status_info_dialog_info_wrapper = 0x7f090391;
    public static int status_info_dialog_mod_icon = 0x7f090392;
    public static int status_info_dialog_mod_text = 0x7f090393;
    public static int status_info_dialog_mod_text_sub = 0x7f090394;
    public static int status_info_dialog_ne_icon = 0x7f090395;
    public static int status_info_dialog_ne_text = 0x7f090396;
    public static int status_info_dialog_ne_text_sub = 0x7f090397;
    public static int subRootLayout = 0x7f09039a;
    public static int tabStrip = 0x7f09039f;
    public static int text = 0x7f0903ad;
    public static int text_view = 0x7f0903b3;
    public static int throw_crash_button = 0x7f0903b7;
    public static int top = 0x7f0903bd;
    public static int tutorial_view = 0x7f0903c8;
    /**
     * Names with the view_ prefix sort after tutorial_view and before voice_recognition_btn. Each
     * prefix group forms one block of values only because its names share that leading text.
     */
    public static int view_speed_limit_fab_limit = 0x7f0903d1;
    public static int view_stats_badge = 0x7f0903d2;
    public static int view_stats_badge_name = 0x7f0903d3;
    public static int voice_recognition_btn = 0x7f0903db;
    public static int vr_camera_btns_holder = 0x7f0903dc;
    public static int vr_camera_lock_toggle_btn = 0x7f0903dd;
    public static int vr_camera_preview = 0x7f0903de;
    public static int vr_camera_recordings_btn = 0x7f0903df;
    public static int vr_camera_start_record_btn = 0x7f0903e0;
    public static int vr_camera_stop_record_btn = 0x7f0903e1;
    public static int warning_button_holder = 0x7f0903e2;
    public static int warning_button_icon = 0x7f0903e3;
    public static int warning_button_label = 0x7f0903e4;
    public static int warning_button_warnings_count = 0x7f0903e5;
    public static int warning_compound_confirm = 0x7f0903e6;
    public static int warning_compound_confirm_img = 0x7f0903e7;
    public static int warning_compound_confirm_txt = 0x7f0903e8;
    public static int warning_compound_confirms = 0x7f0903e9;
    public static int warning_compound_confirms_img = 0x7f0903ea;
    public static int warning_compound_decline = 0x7f0903eb;
    public static int warning_compound_decline_img = 0x7f0903ec;
    public static int warning_compound_decline_txt = 0x7f0903ed;
    public static int warning_compound_distance = 0x7f0903ee;
    public static int warning_compound_first_panel_wrapper_1 = 0x7f0903ef;
    public static int warning_compound_first_panel_wrapper_2 = 0x7f0903f0;
    public static int warning_compound_reporter = 0x7f0903f1;
    public static int warning_compound_reporter_img = 0x7f0903f2;
    public static int warning_compound_second_panel = 0x7f0903f3;
    public static int warning_compound_street = 0x7f0903f4;
    public static int warning_compound_street_img = 0x7f0903f5;
    public static int warning_compound_time = 0x7f0903f6;
    public static int warning_compound_time_img = 0x7f0903f7;
    public static int warning_compound_top = 0x7f0903f8;
    public static int warning_compound_warning_image = 0x7f0903f9;
    public static int warning_compound_warning_image_wrapper = 0x7f0903fa;
    public static int warning_compound_warning_speed_limit = 0x7f0903fb;
    public static int warning_report_button_type = 0x7f0903fc;
}

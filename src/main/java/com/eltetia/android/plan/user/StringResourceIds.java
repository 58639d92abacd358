/*
 * Int constants, one per string name, whose values rise strictly down the class while the names
 * run in alphabetical order, so no two names share a value. As compile-time constants their values
 * are copied into every class that reads them, so a value changed here reaches callers that are
 * already compiled only once they are rebuilt. A new entry keeps this pattern only when it sits at
 * its alphabetical place with a value between those of its neighbours.
 */
package com.eltetia.android.plan.user;

/**
 * 资源文件：string
 *
 */

public final class StringResourceIds {
    /**
     * The abc_ names fill the unbroken run 0x7f110000 to 0x7f11001a, 27 values for 27 constants,
     * ending at abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;

    public static final int abc_action_bar_up_description = 0x7f110001;

    public static final int abc_action_menu_overflow_description = 0x7f110002;

    public static final int abc_action_mode_done = 0x7f110003;

    public static final int abc_activity_chooser_view_see_all = 0x7f110004;

    public static final int abc_activitychooserview_choose_application = 0x7f110005;

    public static final int abc_capital_off = 0x7f110006;

    public static final int abc_capital_on = 0x7f110007;

    public static final int abc_menu_alt_shortcut_label = 0x7f110008;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

    public static final int abc_menu_function_shortcut_label = 0x7f11000c;

    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

    public static final int abc_menu_space_shortcut_label = 0x7f11000f;

    public static final int abc_menu_sym_shortcut_label = 0x7f110010;

    public static final int abc_prepend_shortcut_label = 0x7f110011;

    public static final int abc_search_hint = 0x7f110012;

    public static final int abc_searchview_description_clear = 0x7f110013;

    public static final int abc_searchview_description_query = 0x7f110014;

    public static final int abc_searchview_description_search = 0x7f110015;

    public static final int abc_searchview_description_submit = 0x7f110016;

    public static final int abc_searchview_description_voice = 0x7f110017;

    public static final int abc_shareactionprovider_share_with = 0x7f110018;

    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

    public static final int abc_toolbar_collapse_description = 0x7f11001a;

    /**
     * The values skip here: no constant in this class holds 0x7f11001b to 0x7f11001d, so a reverse
     * lookup from one of those values finds no name.
     */
    public static final int album_name_all = 0x7f11001e;

    public static final int app_name = 0x7f11001f;

    public static final int appbar_scrolling_view_behavior = 0x7f110021;

    public static final int bottom_sheet_behavior = 0x7f110024;

    /**
     * btn_login and the eight button_ names take the consecutive values 0x7f110025 to 0x7f11002d;
     * btn_ sorts before button_ because t comes before u.
     */
    public static final int btn_login = 0x7f110025;

    public static final int button_apply = 0x7f110026;

    public static final int button_apply_default = 0x7f110027;

    public static final int button_back = 0x7f110028;

    public static final int button_ok = 0x7f110029;

    public static final int button_original = 0x7f11002a;

    public static final int button_preview = 0x7f11002b;

    public static final int button_sure = 0x7f11002c;

    public static final int button_sure_default = 0x7f11002d;

    /**
     * cancel at 0x7f110030 follows button_sure_default at 0x7f11002d, and neither value between
     * them is held here.
     */
    public static final int cancel = 0x7f110030;

    public static final int character_counter_content_description = 0x7f110034;

    public static final int character_counter_pattern = 0x7f110035;

    /**
     * common_app_name and the common_ names after it occupy 0x7f110036 to 0x7f110048 without a
     * gap, 19 constants in all.
     */
    public static final int common_app_name = 0x7f110036;

    public static final int common_google_play_services_enable_button = 0x7f110037;

    public static final int common_google_play_services_enable_text = 0x7f110038;

    public static final int common_google_play_services_enable_title = 0x7f110039;

    public static final int common_google_play_services_install_button = 0x7f11003a;

    public static final int common_google_play_services_install_text = 0x7f11003b;

    public static final int common_google_play_services_install_title = 0x7f11003c;

    public static final int common_google_play_services_notification_channel_name = 0x7f11003d;

    public static final int common_google_play_services_notification_ticker = 0x7f11003e;

    public static final int common_google_play_services_unknown_issue = 0x7f11003f;

    public static final int common_google_play_services_unsupported_text = 0x7f110040;

    public static final int common_google_play_services_update_button = 0x7f110041;

    public static final int common_google_play_services_update_text = 0x7f110042;

    public static final int common_google_play_services_update_title = 0x7f110043;

    public static final int common_google_play_services_updating_text = 0x7f110044;

    public static final int common_google_play_services_wear_update_text = 0x7f110045;

    public static final int common_open_on_phone = 0x7f110046;

    public static final int common_signin_button_text = 0x7f110047;

    public static final int common_signin_button_text_long = 0x7f110048;

    /**
     * confirm closes that run at 0x7f110049; date then jumps to 0x7f11004f and edt_hint_tel
     * further to 0x7f11005c.
     */
    public static final int confirm = 0x7f110049;

    public static final int date = 0x7f11004f;

    public static final int edt_hint_tel = 0x7f11005c;

    public static final int edt_hint_valid = 0x7f11005d;

    public static final int empty_text = 0x7f11005e;

    /**
     * The ten error_ names run without a gap from 0x7f11005f to 0x7f110068, directly after
     * empty_text at 0x7f11005e.
     */
    public static final int error_file_type = 0x7f11005f;

    public static final int error_gif = 0x7f110060;

    public static final int error_no_video_activity = 0x7f110061;

    public static final int error_over_count = 0x7f110062;

    public static final int error_over_count_default = 0x7f110063;

    public static final int error_over_original_count = 0x7f110064;

    public static final int error_over_original_size = 0x7f110065;

    public static final int error_over_quality = 0x7f110066;

    public static final int error_type_conflict = 0x7f110067;

    public static final int error_under_quality = 0x7f110068;

    public static final int fab_transformation_scrim_behavior = 0x7f11006e;

    public static final int fab_transformation_sheet_behavior = 0x7f11006f;

    /**
     * group and group_adding hold the adjacent values 0x7f110078 and 0x7f110079, after a jump from
     * fab_transformation_sheet_behavior at 0x7f11006f.
     */
    public static final int group = 0x7f110078;

    public static final int group_adding = 0x7f110079;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11007d;

    /**
     * No constant here holds any of the ten values between hide_bottom_view_on_scroll_behavior at
     * 0x7f11007d and this one at 0x7f110088.
     */
    public static final int kotlin_pp_name = 0x7f110088;

    public static final int login = 0x7f11008c;

    /**
     * The 40 mdtp_ names form one unbroken run, from 0x7f11008d for mdtp_am to 0x7f1100b4 for
     * mdtp_year_picker_description, ordered by full name so mdtp_time precedes
     * mdtp_time_placeholder.
     */
    public static final int mdtp_am = 0x7f11008d;

    public static final int mdtp_ampm_circle_radius_multiplier = 0x7f11008e;

    public static final int mdtp_cancel = 0x7f11008f;

    public static final int mdtp_circle_radius_multiplier = 0x7f110090;

    public static final int mdtp_circle_radius_multiplier_24HourMode = 0x7f110091;

    public static final int mdtp_date = 0x7f110092;

    public static final int mdtp_date_v1_monthyear = 0x7f110093;

    public static final int mdtp_date_v2_daymonthyear = 0x7f110094;

    public static final int mdtp_day_of_week_label_typeface = 0x7f110095;

    public static final int mdtp_day_picker_description = 0x7f110096;

    public static final int mdtp_deleted_key = 0x7f110097;

    public static final int mdtp_done_label = 0x7f110098;

    public static final int mdtp_hour_picker_description = 0x7f110099;

    public static final int mdtp_item_is_selected = 0x7f11009a;

    public static final int mdtp_minute_picker_description = 0x7f11009b;

    public static final int mdtp_next_month_arrow_description = 0x7f11009c;

    public static final int mdtp_numbers_radius_multiplier_inner = 0x7f11009d;

    public static final int mdtp_numbers_radius_multiplier_normal = 0x7f11009e;

    public static final int mdtp_numbers_radius_multiplier_outer = 0x7f11009f;

    public static final int mdtp_ok = 0x7f1100a0;

    public static final int mdtp_pm = 0x7f1100a1;

    public static final int mdtp_previous_month_arrow_description = 0x7f1100a2;

    public static final int mdtp_radial_numbers_typeface = 0x7f1100a3;

    public static final int mdtp_sans_serif = 0x7f1100a4;

    public static final int mdtp_second_picker_description = 0x7f1100a5;

    public static final int mdtp_select_day = 0x7f1100a6;

    public static final int mdtp_select_hours = 0x7f1100a7;

    public static final int mdtp_select_minutes = 0x7f1100a8;

    public static final int mdtp_select_seconds = 0x7f1100a9;

    public static final int mdtp_select_year = 0x7f1100aa;

    public static final int mdtp_selection_radius_multiplier = 0x7f1100ab;

    public static final int mdtp_text_size_multiplier_inner = 0x7f1100ac;

    public static final int mdtp_text_size_multiplier_inner_v2 = 0x7f1100ad;

    public static final int mdtp_text_size_multiplier_normal = 0x7f1100ae;

    public static final int mdtp_text_size_multiplier_outer = 0x7f1100af;

    public static final int mdtp_text_size_multiplier_outer_v2 = 0x7f1100b0;

    public static final int mdtp_time = 0x7f1100b1;

    public static final int mdtp_time_placeholder = 0x7f1100b2;

    public static final int mdtp_time_separator = 0x7f1100b3;

    public static final int mdtp_year_picker_description = 0x7f1100b4;

    /**
     * After the mdtp_ run the values skip 0x7f1100b5 and 0x7f1100b6;
     * password_toggle_content_description then starts a gapless run of five that ends at
     * path_password_strike_through, 0x7f1100be.
     */
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100b7;

    public static final int password_toggle_content_description = 0x7f1100ba;

    public static final int path_password_eye = 0x7f1100bb;

    public static final int path_password_eye_mask_strike_through = 0x7f1100bc;

    public static final int path_password_eye_mask_visible = 0x7f1100bd;

    public static final int path_password_strike_through = 0x7f1100be;

    public static final int photo_grid_capture = 0x7f1100c2;

    /**
     * The eight pickerview_ names take 0x7f1100c3 to 0x7f1100ca in a row, directly after
     * photo_grid_capture at 0x7f1100c2.
     */
    public static final int pickerview_cancel = 0x7f1100c3;

    public static final int pickerview_day = 0x7f1100c4;

    public static final int pickerview_hours = 0x7f1100c5;

    public static final int pickerview_minutes = 0x7f1100c6;

    public static final int pickerview_month = 0x7f1100c7;

    public static final int pickerview_seconds = 0x7f1100c8;

    public static final int pickerview_submit = 0x7f1100c9;

    public static final int pickerview_year = 0x7f1100ca;

    /**
     * recycle_bin skips the eleven values 0x7f1100cb to 0x7f1100d5 that follow pickerview_year.
     */
    public static final int recycle_bin = 0x7f1100d6;

    public static final int search_menu_title = 0x7f1100d9;

    public static final int setting_permissions = 0x7f1100db;

    /**
     * sms, sms_auto and status_bar_notification_info_overflow are consecutive, 0x7f1100df to
     * 0x7f1100e1, while search_menu_title and setting_permissions before them sit two apart.
     */
    public static final int sms = 0x7f1100df;

    public static final int sms_auto = 0x7f1100e0;

    public static final int status_bar_notification_info_overflow = 0x7f1100e1;

    public static final int tel_valid = 0x7f1100e7;

    public static final int time = 0x7f1100e9;

    public static final int tools = 0x7f1100ed;

    /**
     * The six user_ names run from 0x7f1100ef to 0x7f1100f4 without a gap, and val_valid follows
     * straight on.
     */
    public static final int user_app_name = 0x7f1100ef;

    public static final int user_export = 0x7f1100f0;

    public static final int user_import = 0x7f1100f1;

    public static final int user_logout = 0x7f1100f2;

    public static final int user_page_login = 0x7f1100f3;

    public static final int user_page_setting = 0x7f1100f4;

    /**
     * val_valid holds the largest value in the class, so no name here maps to any id above
     * 0x7f1100f5.
     */
    public static final int val_valid = 0x7f1100f5;
}

/*
 * Holds named int constants for strings as public static final fields and nothing else. Most take
 * a literal at declaration and are compile-time constants copied into referring classes. The seven
 * blank finals (cancel, confirm, date, error_gif, tel_valid, time, val_valid) get their values in
 * the static initializer at the end and are read at run time. Values strictly increase in
 * declaration order, so every name has its own value.
 */
package com.luojilab.component.basicres;

public final class StringIds {
  /**
   * The run starts at 2131820544, and the abc_ names take the 27 consecutive values up to
   * abc_toolbar_collapse_description at 2131820570.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * album_name_all jumps from 2131820570 to 2131820574, leaving 2131820571 to 2131820573 unnamed
   * in this class.
   */
  public static final int album_name_all = 2131820574;

  public static final int app_name = 2131820575;

  public static final int appbar_scrolling_view_behavior = 2131820577;

  public static final int bottom_sheet_behavior = 2131820580;

  public static final int btn_login = 2131820581;

  public static final int button_apply = 2131820582;

  public static final int button_apply_default = 2131820583;

  public static final int button_back = 2131820584;

  public static final int button_ok = 2131820585;

  public static final int button_original = 2131820586;

  public static final int button_preview = 2131820587;

  public static final int button_sure = 2131820588;

  public static final int button_sure_default = 2131820589;

  /**
   * This blank final is assigned 2131820592 in the static block, between button_sure_default
   * (2131820589) and character_counter_content_description (2131820596). Because it is not a
   * constant expression, it cannot serve as a switch case label or an annotation value.
   */
  public static final int cancel;

  public static final int character_counter_content_description = 2131820596;

  public static final int character_counter_pattern = 2131820597;

  public static final int common_app_name = 2131820598;

  /**
   * confirm gets 2131820617 and date gets 2131820623 in the static block, both between
   * common_app_name (2131820598) and edt_hint_tel (2131820636).
   */
  public static final int confirm;

  public static final int date;

  public static final int edt_hint_tel = 2131820636;

  public static final int edt_hint_valid = 2131820637;

  public static final int empty_text = 2131820638;

  public static final int error_file_type = 2131820639;

  /**
   * error_gif is assigned 2131820640, exactly filling the slot between error_file_type
   * (2131820639) and error_no_video_activity (2131820641).
   */
  public static final int error_gif;

  public static final int error_no_video_activity = 2131820641;

  public static final int error_over_count = 2131820642;

  public static final int error_over_count_default = 2131820643;

  public static final int error_over_original_count = 2131820644;

  public static final int error_over_original_size = 2131820645;

  public static final int error_over_quality = 2131820646;

  public static final int error_type_conflict = 2131820647;

  public static final int error_under_quality = 2131820648;

  public static final int fab_transformation_scrim_behavior = 2131820654;

  public static final int fab_transformation_sheet_behavior = 2131820655;

  public static final int group = 2131820664;

  public static final int group_adding = 2131820665;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820669;

  public static final int kotlin_pp_name = 2131820680;

  public static final int login = 2131820684;

  /**
   * The mdtp_ names take the unbroken run 2131820685 to 2131820724, forty values for forty names.
   */
  public static final int mdtp_am = 2131820685;

  public static final int mdtp_ampm_circle_radius_multiplier = 2131820686;

  public static final int mdtp_cancel = 2131820687;

  public static final int mdtp_circle_radius_multiplier = 2131820688;

  public static final int mdtp_circle_radius_multiplier_24HourMode = 2131820689;

  public static final int mdtp_date = 2131820690;

  public static final int mdtp_date_v1_monthyear = 2131820691;

  public static final int mdtp_date_v2_daymonthyear = 2131820692;

  public static final int mdtp_day_of_week_label_typeface = 2131820693;

  public static final int mdtp_day_picker_description = 2131820694;

  public static final int mdtp_deleted_key = 2131820695;

  public static final int mdtp_done_label = 2131820696;

  public static final int mdtp_hour_picker_description = 2131820697;

  public static final int mdtp_item_is_selected = 2131820698;

  public static final int mdtp_minute_picker_description = 2131820699;

  public static final int mdtp_next_month_arrow_description = 2131820700;

  public static final int mdtp_numbers_radius_multiplier_inner = 2131820701;

  public static final int mdtp_numbers_radius_multiplier_normal = 2131820702;

  public static final int mdtp_numbers_radius_multiplier_outer = 2131820703;

  public static final int mdtp_ok = 2131820704;

  public static final int mdtp_pm = 2131820705;

  public static final int mdtp_previous_month_arrow_description = 2131820706;

  public static final int mdtp_radial_numbers_typeface = 2131820707;

  public static final int mdtp_sans_serif = 2131820708;

  public static final int mdtp_second_picker_description = 2131820709;

  public static final int mdtp_select_day = 2131820710;

  public static final int mdtp_select_hours = 2131820711;

  public static final int mdtp_select_minutes = 2131820712;

  public static final int mdtp_select_seconds = 2131820713;

  public static final int mdtp_select_year = 2131820714;

  public static final int mdtp_selection_radius_multiplier = 2131820715;

  public static final int mdtp_text_size_multiplier_inner = 2131820716;

  public static final int mdtp_text_size_multiplier_inner_v2 = 2131820717;

  public static final int mdtp_text_size_multiplier_normal = 2131820718;

  public static final int mdtp_text_size_multiplier_outer = 2131820719;

  public static final int mdtp_text_size_multiplier_outer_v2 = 2131820720;

  public static final int mdtp_time = 2131820721;

  public static final int mdtp_time_placeholder = 2131820722;

  public static final int mdtp_time_separator = 2131820723;

  public static final int mdtp_year_picker_description = 2131820724;

  public static final int mtrl_chip_close_icon_content_description = 2131820727;

  public static final int password_toggle_content_description = 2131820730;

  public static final int path_password_eye = 2131820731;

  public static final int path_password_eye_mask_strike_through = 2131820732;

  public static final int path_password_eye_mask_visible = 2131820733;

  public static final int path_password_strike_through = 2131820734;

  public static final int photo_grid_capture = 2131820738;

  /**
   * The pickerview_ names run from 2131820739 to 2131820746 in the same order as their names.
   */
  public static final int pickerview_cancel = 2131820739;

  public static final int pickerview_day = 2131820740;

  public static final int pickerview_hours = 2131820741;

  public static final int pickerview_minutes = 2131820742;

  public static final int pickerview_month = 2131820743;

  public static final int pickerview_seconds = 2131820744;

  public static final int pickerview_submit = 2131820745;

  public static final int pickerview_year = 2131820746;

  public static final int recycle_bin = 2131820758;

  public static final int search_menu_title = 2131820761;

  public static final int setting_permissions = 2131820763;

  public static final int sms = 2131820767;

  public static final int sms_auto = 2131820768;

  public static final int status_bar_notification_info_overflow = 2131820769;

  /**
   * tel_valid (2131820775) and time (2131820777) are set in the static block. Both sit after
   * status_bar_notification_info_overflow (2131820769) and before tools (2131820781).
   */
  public static final int tel_valid;

  public static final int time;

  public static final int tools = 2131820781;

  /**
   * val_valid, assigned 2131820789, is the largest value in the class, above tools at 2131820781.
   */
  public static final int val_valid;

  static {
    // Java runs this block once, when the class is initialized, and a read of any of the seven
    // blank finals from another class triggers it first. Each must be assigned here exactly once,
    // or the class does not compile.
    cancel = 2131820592;
    confirm = 2131820617;
    date = 2131820623;
    error_gif = 2131820640;
    tel_valid = 2131820775;
    time = 2131820777;
    val_valid = 2131820789;
  }
}

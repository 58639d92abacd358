/*
 * Holds named int constants for drawables as public static final fields and nothing else. Most
 * fields take a literal at declaration, which makes them compile-time constants that Java copies
 * into any class referring to them. Four blank finals are assigned in the static initializer at
 * the end and are read at run time instead. Across declaration order the values strictly increase,
 * so no two names share a value.
 */
package com.luojilab.component.basicres;

public final class DrawableIds {
  /**
   * The run starts at 2131165190, and the next name takes 2131165191; most neighbours differ by
   * one, but not all of them.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

  public static final int abc_action_bar_item_background_material = 2131165191;

  public static final int abc_btn_borderless_material = 2131165192;

  public static final int abc_btn_check_material = 2131165193;

  public static final int abc_btn_check_material_anim = 2131165194;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final int abc_btn_colored_material = 2131165197;

  public static final int abc_btn_default_mtrl_shape = 2131165198;

  public static final int abc_btn_radio_material = 2131165199;

  public static final int abc_btn_radio_material_anim = 2131165200;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final int abc_cab_background_internal_bg = 2131165205;

  public static final int abc_cab_background_top_material = 2131165206;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final int abc_control_background_material = 2131165208;

  public static final int abc_dialog_material_background = 2131165209;

  public static final int abc_edit_text_material = 2131165210;

  /**
   * This is a blank final, so it must be assigned exactly once in the static block, where it gets
   * 2131165211. That fills the slot between abc_edit_text_material (2131165210) and
   * abc_ic_arrow_drop_right_black_24dp (2131165212). Because it is not a constant expression, it
   * cannot be used as a switch case label.
   */
  public static final int abc_ic_ab_back_material;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final int abc_ic_clear_material = 2131165213;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final int abc_ic_go_search_api_material = 2131165215;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  /**
   * Same blank-final pattern: assigned 2131165218 in the static block, keeping the ascending order
   * between 2131165217 and 2131165219. Other classes read it at run time rather than having it
   * copied in at compile time.
   */
  public static final int abc_ic_menu_overflow_material;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final int abc_ic_search_api_material = 2131165222;

  public static final int abc_ic_star_black_16dp = 2131165223;

  public static final int abc_ic_star_black_36dp = 2131165224;

  public static final int abc_ic_star_black_48dp = 2131165225;

  public static final int abc_ic_star_half_black_16dp = 2131165226;

  public static final int abc_ic_star_half_black_36dp = 2131165227;

  public static final int abc_ic_star_half_black_48dp = 2131165228;

  public static final int abc_ic_voice_search_api_material = 2131165229;

  public static final int abc_item_background_holo_dark = 2131165230;

  public static final int abc_item_background_holo_light = 2131165231;

  public static final int abc_list_divider_material = 2131165232;

  public static final int abc_list_divider_mtrl_alpha = 2131165233;

  public static final int abc_list_focused_holo = 2131165234;

  public static final int abc_list_longpressed_holo = 2131165235;

  public static final int abc_list_pressed_holo_dark = 2131165236;

  public static final int abc_list_pressed_holo_light = 2131165237;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

  public static final int abc_list_selector_background_transition_holo_light = 2131165239;

  public static final int abc_list_selector_disabled_holo_dark = 2131165240;

  public static final int abc_list_selector_disabled_holo_light = 2131165241;

  public static final int abc_list_selector_holo_dark = 2131165242;

  public static final int abc_list_selector_holo_light = 2131165243;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

  public static final int abc_popup_background_mtrl_mult = 2131165245;

  public static final int abc_ratingbar_indicator_material = 2131165246;

  public static final int abc_ratingbar_material = 2131165247;

  public static final int abc_ratingbar_small_material = 2131165248;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

  public static final int abc_seekbar_thumb_material = 2131165254;

  public static final int abc_seekbar_tick_mark_material = 2131165255;

  public static final int abc_seekbar_track_material = 2131165256;

  public static final int abc_spinner_mtrl_am_alpha = 2131165257;

  public static final int abc_spinner_textfield_background_material = 2131165258;

  public static final int abc_switch_thumb_material = 2131165259;

  public static final int abc_switch_track_mtrl_alpha = 2131165260;

  public static final int abc_tab_indicator_material = 2131165261;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

  public static final int abc_text_cursor_material = 2131165263;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

  public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

  public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

  public static final int abc_textfield_default_mtrl_alpha = 2131165271;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

  public static final int abc_textfield_search_material = 2131165274;

  /**
   * abc_vector_test ends the abc_ names at 2131165275, and the next entry takes 2131165277, so
   * 2131165276 has no name in this class.
   */
  public static final int abc_vector_test = 2131165275;

  public static final int avd_hide_password = 2131165277;

  public static final int avd_show_password = 2131165278;

  public static final int baseline_clear_black_18dp = 2131165279;

  /**
   * The values jump from 2131165279 to 2131165298 here, leaving 18 values unnamed, so a value
   * cannot be worked out from its position in the list.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165298;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165299;

  public static final int btn_checkbox_unchecked_mtrl = 2131165300;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165301;

  public static final int btn_radio_off_mtrl = 2131165302;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165303;

  public static final int btn_radio_on_mtrl = 2131165304;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165305;

  /**
   * Another break: btn_radio_on_to_off_mtrl_animation ends at 2131165305, and this entry resumes
   * at 2131165332.
   */
  public static final int design_bottom_navigation_item_background = 2131165332;

  public static final int design_fab_background = 2131165333;

  public static final int design_ic_visibility = 2131165334;

  public static final int design_ic_visibility_off = 2131165335;

  public static final int design_password_eye = 2131165336;

  public static final int design_snackbar_background = 2131165337;

  /**
   * divider is the third blank final. Its value, 2131165338, is set in the static block and sits
   * just after design_snackbar_background (2131165337) and before ic_arrow_drop_down_white_24dp
   * (2131165346).
   */
  public static final int divider;

  public static final int ic_arrow_drop_down_white_24dp = 2131165346;

  public static final int ic_check_white_18dp = 2131165351;

  public static final int ic_empty_dracula = 2131165355;

  public static final int ic_empty_zhihu = 2131165356;

  public static final int ic_gif = 2131165358;

  public static final int ic_mtrl_chip_checked_black = 2131165370;

  public static final int ic_mtrl_chip_checked_circle = 2131165371;

  public static final int ic_mtrl_chip_close_circle = 2131165372;

  public static final int ic_photo_camera_white_24dp = 2131165374;

  public static final int ic_play_circle_outline_white_48dp = 2131165375;

  public static final int ic_preview_radio_off = 2131165376;

  public static final int ic_preview_radio_on = 2131165377;

  public static final int ic_shoplist_inputfragment_must_buy = 2131165380;

  public static final int ic_shoplist_inputfragment_notice = 2131165381;

  /**
   * The mdtp_ names occupy the unbroken run 2131165386 to 2131165392.
   */
  public static final int mdtp_done_background_color = 2131165386;

  public static final int mdtp_done_background_color_dark = 2131165387;

  public static final int mdtp_ic_chevron_left_black_24dp = 2131165388;

  public static final int mdtp_ic_chevron_right_black_24dp = 2131165389;

  public static final int mdtp_material_button_background = 2131165390;

  public static final int mdtp_material_button_selected = 2131165391;

  public static final int mdtp_month_arrow_background = 2131165392;

  public static final int mtrl_snackbar_background = 2131165394;

  public static final int mtrl_tabs_default_indicator = 2131165395;

  public static final int navigation_empty_icon = 2131165396;

  /**
   * From here through notify_panel_notification_icon_bg, twelve names take every value from
   * 2131165397 to 2131165408 in order.
   */
  public static final int notification_action_background = 2131165397;

  public static final int notification_bg = 2131165398;

  public static final int notification_bg_low = 2131165399;

  public static final int notification_bg_low_normal = 2131165400;

  public static final int notification_bg_low_pressed = 2131165401;

  public static final int notification_bg_normal = 2131165402;

  public static final int notification_bg_normal_pressed = 2131165403;

  public static final int notification_icon_background = 2131165404;

  public static final int notification_template_icon_bg = 2131165405;

  public static final int notification_template_icon_low_bg = 2131165406;

  public static final int notification_tile_bg = 2131165407;

  public static final int notify_panel_notification_icon_bg = 2131165408;

  /**
   * remind, the last blank final, gets 2131165415 in the static block, between
   * notify_panel_notification_icon_bg (2131165408) and selector_pickerview_btn (2131165422).
   */
  public static final int remind;

  public static final int selector_pickerview_btn = 2131165422;

  public static final int shape_color_white_radius_1px = 2131165424;

  /**
   * The skin_ names take the consecutive values 2131165428 to 2131165433.
   */
  public static final int skin_btn_check = 2131165428;

  public static final int skin_btn_check_box = 2131165429;

  public static final int skin_btn_check_box_outline_blank = 2131165430;

  public static final int skin_btn_radio = 2131165431;

  public static final int skin_btn_radio_checked = 2131165432;

  public static final int skin_btn_radio_unchecked = 2131165433;

  public static final int toast_round_bg = 2131165437;

  public static final int tooltip_frame_dark = 2131165438;

  public static final int tooltip_frame_light = 2131165439;

  /**
   * windowBackground holds the largest value in the class, 2131165440.
   */
  public static final int windowBackground = 2131165440;

  static {
    // Java runs this block once, when the class is initialized, and the first read of any of these
    // four fields triggers it. Each blank final above must be assigned here exactly once, or the
    // class does not compile.
    abc_ic_ab_back_material = 2131165211;
    abc_ic_menu_overflow_material = 2131165218;
    divider = 2131165338;
    remind = 2131165415;
  }
}

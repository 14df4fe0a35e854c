/*
 * Holds integer identifiers for drawable resources, one public static final int per name, arranged
 * in a final class that cannot be instantiated. The constants carry no behaviour; callers read
 * them as plain int keys. All but one are set by constant expressions in their declarations, which
 * makes them compile-time constants, while selector_white alone gets its value from the static
 * initializer at the end of the class. The values rise strictly from top to bottom, so no two
 * names share an identifier.
 */
package com.allen.library;

/**
 * Final with only a private constructor, so the class is never subclassed or instantiated, and its
 * fields are reached only through the class name.
 */
public final class R$drawable {
  /**
   * Each field declared with an initializer like this one is a constant variable, so javac copies
   * its value into any class that reads it rather than loading the field at run time. A caller
   * compiled against an older value keeps that value until it is recompiled itself.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0700b6;
  public static final int abc_action_bar_item_background_material = 0x7f0700b7;
  public static final int abc_btn_borderless_material = 0x7f0700b8;
  public static final int abc_btn_check_material = 0x7f0700b9;
  public static final int abc_btn_check_material_anim = 0x7f0700ba;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0700bb;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0700bc;
  public static final int abc_btn_colored_material = 0x7f0700bd;
  public static final int abc_btn_default_mtrl_shape = 0x7f0700be;
  public static final int abc_btn_radio_material = 0x7f0700bf;
  public static final int abc_btn_radio_material_anim = 0x7f0700c0;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0700c1;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0700c2;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0700c3;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0700c4;
  public static final int abc_cab_background_internal_bg = 0x7f0700c5;
  public static final int abc_cab_background_top_material = 0x7f0700c6;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0700c7;
  public static final int abc_control_background_material = 0x7f0700c8;
  public static final int abc_dialog_material_background = 0x7f0700c9;
  public static final int abc_edit_text_material = 0x7f0700ca;
  public static final int abc_ic_ab_back_material = 0x7f0700cb;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0700cc;
  public static final int abc_ic_clear_material = 0x7f0700cd;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0700ce;
  public static final int abc_ic_go_search_api_material = 0x7f0700cf;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0700d0;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0700d1;
  public static final int abc_ic_menu_overflow_material = 0x7f0700d2;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0700d3;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0700d4;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0700d5;
  public static final int abc_ic_search_api_material = 0x7f0700d6;
  public static final int abc_ic_voice_search_api_material = 0x7f0700d7;
  public static final int abc_item_background_holo_dark = 0x7f0700d8;
  public static final int abc_item_background_holo_light = 0x7f0700d9;
  public static final int abc_list_divider_material = 0x7f0700da;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0700db;
  public static final int abc_list_focused_holo = 0x7f0700dc;
  public static final int abc_list_longpressed_holo = 0x7f0700dd;
  public static final int abc_list_pressed_holo_dark = 0x7f0700de;
  public static final int abc_list_pressed_holo_light = 0x7f0700df;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0700e0;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0700e1;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0700e2;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0700e3;
  public static final int abc_list_selector_holo_dark = 0x7f0700e4;
  public static final int abc_list_selector_holo_light = 0x7f0700e5;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0700e6;
  public static final int abc_popup_background_mtrl_mult = 0x7f0700e7;
  public static final int abc_ratingbar_indicator_material = 0x7f0700e8;
  public static final int abc_ratingbar_material = 0x7f0700e9;
  public static final int abc_ratingbar_small_material = 0x7f0700ea;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0700eb;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0700ec;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0700ed;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0700ee;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0700ef;
  public static final int abc_seekbar_thumb_material = 0x7f0700f0;
  public static final int abc_seekbar_tick_mark_material = 0x7f0700f1;
  public static final int abc_seekbar_track_material = 0x7f0700f2;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0700f3;
  public static final int abc_spinner_textfield_background_material = 0x7f0700f4;
  /**
   * The values are not contiguous: this one follows 0x7f0700f4 on the line above but is
   * 0x7f0700f7, so code must not compute an identifier by adding an offset to a neighbour.
   */
  public static final int abc_switch_thumb_material = 0x7f0700f7;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0700f8;
  public static final int abc_tab_indicator_material = 0x7f0700f9;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0700fa;
  public static final int abc_text_cursor_material = 0x7f0700fb;
  /**
   * Another gap, from 0x7f0700fb to 0x7f0700ff, which again shows that neighbouring names do not
   * imply neighbouring values.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0700ff;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070100;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070101;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070102;
  public static final int abc_textfield_search_material = 0x7f070103;
  public static final int abc_vector_test = 0x7f070104;
  /**
   * The ordering by value matches the ordering by name across the whole class, for example
   * 0x7f070104 on the line above, then 0x7f070108 here and 0x7f070109 next.
   */
  public static final int avd_hide_password = 0x7f070108;
  public static final int avd_show_password = 0x7f070109;
  /**
   * Every value is below 0x80000000, so each one fits in a positive Java int with no sign issues
   * when compared or stored.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070190;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070191;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070192;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070193;
  public static final int btn_radio_off_mtrl = 0x7f070194;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070195;
  public static final int btn_radio_on_mtrl = 0x7f070196;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070197;
  public static final int design_fab_background = 0x7f0701ac;
  public static final int design_ic_visibility = 0x7f0701ad;
  public static final int design_ic_visibility_off = 0x7f0701ae;
  public static final int design_password_eye = 0x7f0701af;
  public static final int design_snackbar_background = 0x7f0701b0;
  /**
   * Gaps can be large, as here, where the previous entry is 0x7f0701b0 and this one is 0x7f07022e.
   */
  public static final int ic_mtrl_checked_circle = 0x7f07022e;
  public static final int ic_mtrl_chip_checked_black = 0x7f07022f;
  public static final int ic_mtrl_chip_checked_circle = 0x7f070230;
  public static final int ic_mtrl_chip_close_circle = 0x7f070231;
  public static final int material_ic_calendar_black_24dp = 0x7f07047f;
  public static final int material_ic_clear_black_24dp = 0x7f070480;
  public static final int material_ic_edit_black_24dp = 0x7f070481;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070482;
  /**
   * This value, 0x7f070485, follows 0x7f070482 on the line above, skipping two values.
   */
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070485;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070486;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070487;
  public static final int mtrl_dialog_background = 0x7f070488;
  public static final int mtrl_dropdown_arrow = 0x7f070489;
  public static final int mtrl_ic_arrow_drop_down = 0x7f07048a;
  public static final int mtrl_ic_arrow_drop_up = 0x7f07048b;
  public static final int mtrl_ic_cancel = 0x7f07048c;
  public static final int mtrl_ic_error = 0x7f07048d;
  public static final int mtrl_popupmenu_background = 0x7f07048f;
  public static final int mtrl_tabs_default_indicator = 0x7f070491;
  public static final int navigation_empty_icon = 0x7f070492;
  public static final int notification_action_background = 0x7f070493;
  public static final int notification_bg = 0x7f070494;
  public static final int notification_bg_low = 0x7f070495;
  public static final int notification_bg_low_normal = 0x7f070496;
  public static final int notification_bg_low_pressed = 0x7f070497;
  public static final int notification_bg_normal = 0x7f070498;
  public static final int notification_bg_normal_pressed = 0x7f070499;
  public static final int notification_icon_background = 0x7f07049a;
  public static final int notification_template_icon_bg = 0x7f07049b;
  public static final int notification_template_icon_low_bg = 0x7f07049c;
  public static final int notification_tile_bg = 0x7f07049d;
  public static final int notify_panel_notification_icon_bg = 0x7f07049e;
  /**
   * Ends at 0x7f0704aa, and the next value in order, 0x7f0704d4, belongs to selector_white, which
   * is assigned in the static block below rather than here.
   */
  public static final int progress = 0x7f0704aa;
  /**
   * Declared as a blank final with no initializer, so it is not a constant variable. Javac does
   * not inline it, reads go through the field after class initialization, and it cannot serve as a
   * case label in a switch statement, unlike the other fields.
   */
  public static final int selector_white;
  public static final int test_custom_background = 0x7f07053c;
  public static final int tooltip_frame_dark = 0x7f07053e;
  public static final int tooltip_frame_light = 0x7f07053f;

  static {
    // Runs once, when the class is initialized, and gives the blank final its only value. The
    // compiler requires exactly one assignment on every path before the static initializer
    // finishes, so removing this line or assigning twice fails to compile.
    selector_white = 0x7f0704d4;
  }

  /**
   * Exists only to suppress the default public constructor. Nothing in the class calls it.
   */
  private R$drawable() {}
}

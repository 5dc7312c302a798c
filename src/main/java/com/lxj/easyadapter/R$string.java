/*
 * Holds named integer constants, one per string entry, for other code to look up by name; the
 * class keeps no state and has no methods besides a private constructor.
 */
package com.lxj.easyadapter;

public final class R$string {
  /**
   * These are static final ints with constant initializers, so they are compile-time constants
   * that the compiler writes into any class that reads them; a changed value reaches those classes
   * only after they are recompiled.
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
   * The values rise in field order but are not consecutive, so callers should use the names and
   * not work out one value from another.
   */
  public static final int app_name = 0x7f11001f;
  public static final int search_menu_title = 0x7f110109;
  public static final int status_bar_notification_info_overflow = 0x7f110186;

  /**
   * With the class declared final, this private constructor blocks both instances and subclasses,
   * so every member is used statically.
   */
  private R$string() {}
}

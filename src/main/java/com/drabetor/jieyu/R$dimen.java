package com.drabetor.jieyu;

/**
 * Dimension resource IDs, not sizes. Resolve them with getDimensionPixelSize (rounded to whole
 * pixels), getDimensionPixelOffset (truncated) or getDimension (float). Passing the ID itself to
 * setPadding or to a LayoutParams width would use the ID number as a pixel count.
 */
public final class R$dimen {
  public static final int abc_action_bar_title_text_size = 2131165197;
  
  /**
   * The resolved pixel value depends on screen density, so the same ID gives different pixel
   * counts on different devices. Resolve it where it is used rather than storing a pixel number
   * alongside the ID.
   */
  public static final int action_bar_height = 2131165266;
  
  public static final int btn_normal_height = 2131165269;
  
  public static final int btn_normal_width = 2131165270;
  
  public static final int container_padding_horizontal = 2131165283;
  
  public static final int dialog_button_height_size = 2131165333;
  
  public static final int expression_panel_bottom_height_size = 2131165410;
  
  public static final int icon_mobile_button_size = 2131165421;
  
  public static final int icon_mobile_room_btn_size = 2131165422;
  
  public static final int icon_size_20p = 2131165423;
  
  public static final int icon_size_height = 2131165424;
  
  public static final int icon_size_height_low = 2131165425;
  
  public static final int icon_size_width = 2131165426;
  
  public static final int icon_size_width_low = 2131165427;
  
  public static final int icon_small_size_height = 2131165428;
  
  public static final int icon_small_size_width = 2131165429;
  
  public static final int item_height = 2131165430;
  
  public static final int item_height_large = 2131165431;
  
  public static final int item_height_medium = 2131165432;
  
  public static final int item_height_medium_64dp = 2131165433;
  
  public static final int item_height_normal = 2131165434;
  
  public static final int item_height_normal2 = 2131165435;
  
  public static final int item_height_small = 2131165436;
  
  public static final int item_margin = 2131165437;
  
  public static final int item_margin_half = 2131165438;
  
  public static final int item_padding_vertical = 2131165439;
  
  public static final int item_text_margin_left = 2131165440;
  
  public static final int item_text_size = 2131165441;
  
  public static final int large_item_height = 2131165681;
  
  public static final int layout_margin_horizontal_small = 2131165682;
  
  public static final int list_item_height = 2131165683;
  
  public static final int main_tab_bar_height = 2131165684;
  
  public static final int medium_text_size = 2131165720;
  
  public static final int message_text_width = 2131165721;
  
  public static final int micro_text_size = 2131165722;
  
  public static final int mobile_user_level_height = 2131165723;
  
  public static final int nano_text_size = 2131165919;
  
  public static final int normal_text_size = 2131165920;
  
  public static final int screen_margin_horizontal = 2131166033;
  
  public static final int screen_margin_vertical = 2131166034;
  
  public static final int screen_padding_horizontal = 2131166035;
  
  public static final int screen_padding_vertical = 2131166036;
  
  public static final int second_top_bar_height = 2131166037;
  
  public static final int small_icon_size_low = 2131166038;
  
  public static final int small_text_size = 2131166039;
  
  public static final int space_size_dp_10 = 2131166041;
  
  public static final int space_size_dp_5 = 2131166042;
  
  public static final int space_size_dp_6 = 2131166043;
  
  public static final int space_size_little_micro = 2131166044;
  
  public static final int space_size_medium = 2131166045;
  
  public static final int space_size_micro = 2131166046;
  
  public static final int space_size_normal = 2131166047;
  
  public static final int space_size_normal_low = 2131166048;
  
  public static final int space_size_small = 2131166049;
  
  public static final int super_micro_text_size = 2131166050;
  
  public static final int super_small_icon_size_height = 2131166051;
  
  public static final int super_small_icon_size_width = 2131166052;
  
  public static final int tab_bar_height = 2131166053;
  
  public static final int widget_min_height = 2131166099;
  
  /**
   * The constructor is private so the class is never instantiated; it only groups constants.
   */
  private R$dimen() {}
}

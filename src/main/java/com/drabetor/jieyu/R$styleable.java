package com.drabetor.jieyu;

/**
 * Each index constant is a position in AppTheme. TypedArray reads at that index return the
 * attribute stored at the same position.
 */
public final class R$styleable {
  public static final int AppTheme_actionBarBackground = 0;
  
  public static final int AppTheme_actionBarTitleTextColor = 1;
  
  public static final int AppTheme_actionBarTitleTextSize = 2;
  
  public static final int AppTheme_dialogStyle = 3;
  
  public static final int AppTheme_popupMenuBackground = 4;
  
  public static final int AppTheme_switchStyle = 5;
  
  /**
   * obtainStyledAttributes needs this array in ascending ID order. The index constants above
   * depend on both the order and the length, which is 6.
   */
  public static final int[] AppTheme = new int[] { 2130968580, 2130968591, 2130968592, 2130969138, 2130969741, 2130969947 };
  
  private R$styleable() {}
}

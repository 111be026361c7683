package com.drabetor.jieyu;

/**
 * Theme attribute IDs. R$styleable.AppTheme holds these same six values in this same order.
 */
public final class R$attr {
  public static final int actionBarBackground = 2130968580;
  
  public static final int actionBarTitleTextColor = 2130968591;
  
  public static final int actionBarTitleTextSize = 2130968592;
  
  public static final int dialogStyle = 2130969138;
  
  public static final int popupMenuBackground = 2130969741;
  
  public static final int switchStyle = 2130969947;
  
  private R$attr() {}
}

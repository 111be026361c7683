package com.drabetor.jieyu;

/**
 * Style and theme IDs for setTheme or a Dialog constructor. setTheme must run before
 * setContentView, or the already inflated views keep the old theme.
 */
public final class R$style {
  public static final int Animation_SlideActivity = 2131951626;
  
  public static final int Button_Standard = 2131951851;
  
  public static final int DialogScaleFadeAnimation = 2131951863;
  
  public static final int Dialog_Standard = 2131951864;
  
  public static final int TextAppearance_Widget_PopupMenu = 2131952093;
  
  public static final int TextView_Standard = 2131952095;
  
  public static final int Theme_App_Base = 2131952224;
  
  public static final int Theme_Standard_SlideBack_New = 2131952225;
  
  public static final int Theme_Standard_Transparent = 2131952226;
  
  public static final int startupTheme = 2131952456;
  
  private R$style() {}
}

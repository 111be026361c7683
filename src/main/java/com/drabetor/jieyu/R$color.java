package com.drabetor.jieyu;

/**
 * Each field is a resource ID, not an ARGB color. Resolve it with ContextCompat.getColor before
 * passing it to setTextColor or setBackgroundColor, or the ID number itself is drawn as a color.
 */
public final class R$color {
  public static final int color_1AA9A9A9 = 2131099712;
  
  public static final int color_1AB5E740 = 2131099713;
  
  public static final int color_33A9A9A9 = 2131099724;
  
  public static final int color_66774FFF = 2131099735;
  
  public static final int color_774FFF = 2131099738;
  
  public static final int color_787878 = 2131099739;
  
  public static final int color_979797 = 2131099744;
  
  public static final int color_A4FF67 = 2131099747;
  
  public static final int color_B5E740 = 2131099748;
  
  public static final int color_B7DE6A = 2131099749;
  
  public static final int color_F5B543 = 2131099766;
  
  public static final int default_text = 2131099786;
  
  public static final int gtaty_a9a9a9 = 2131099848;
  
  private R$color() {}
}

package com.landerex.framework;

/**
 * Color ids are keys into the resource table, not ARGB values, so resolve them with getColor
 * before drawing. Hex text in a name does not set the color; only the resource entry does. Each
 * field is a compile-time constant, so callers compile the number in. Changing a value without
 * rebuilding them leaves callers on the old id.
 */
public final class R$color {
  /**
   * 0x7f060034 splits into package 0x7f, type 0x06 and entry 0x34. Every color here shares the
   * 0x7f06 prefix.
   */
  public static final int color_00CE84 = 0x7f060034;

  public static final int color_00_000000 = 0x7f060035;

  public static final int color_00_F8F8F8 = 0x7f060036;

  public static final int color_00_FFFFFF = 0x7f060037;

  public static final int color_05_000000 = 0x7f060038;

  public static final int color_09_000000 = 0x7f060039;

  public static final int color_09_FFFFFF = 0x7f06003a;

  public static final int color_10_000000 = 0x7f06003b;

  public static final int color_10_6A8FFF = 0x7f06003c;

  public static final int color_10_FFFFFF = 0x7f06003d;

  public static final int color_15_F2D164 = 0x7f06003e;

  public static final int color_15_FE3676 = 0x7f06003f;

  public static final int color_20_000000 = 0x7f060042;

  public static final int color_20_60D3FF = 0x7f060043;

  public static final int color_20_6A8FFF = 0x7f060044;

  public static final int color_20_FF4040 = 0x7f060045;

  public static final int color_20_FF639D = 0x7f060046;

  public static final int color_20_FF9E0D = 0x7f060047;

  public static final int color_2886FF = 0x7f060048;

  public static final int color_30_000000 = 0x7f060049;

  public static final int color_30_6A8FFF = 0x7f06004a;

  public static final int color_333333 = 0x7f06004b;

  public static final int color_40_000000 = 0x7f06004d;

  public static final int color_447AFF = 0x7f06004e;

  public static final int color_4771FF = 0x7f06004f;

  public static final int color_49C8FF = 0x7f060050;

  public static final int color_50_000000 = 0x7f060051;

  public static final int color_50_333333 = 0x7f060052;

  public static final int color_50_666666 = 0x7f060053;

  public static final int color_50_FFFFFF = 0x7f060054;

  public static final int color_60D3FF = 0x7f060055;

  public static final int color_666666 = 0x7f060056;

  public static final int color_6A8FFF = 0x7f060058;

  public static final int color_6A91FF = 0x7f060059;

  public static final int color_80_000000 = 0x7f06005c;

  public static final int color_80_FFFFFF = 0x7f06005d;

  public static final int color_85_F8F8F8 = 0x7f06005e;

  public static final int color_90_000000 = 0x7f06005f;

  public static final int color_999999 = 0x7f060061;

  public static final int color_9DA9F2 = 0x7f060062;

  public static final int color_C4C4C4 = 0x7f060066;

  public static final int color_C88EFF = 0x7f060067;

  public static final int color_CCCCCC = 0x7f060068;

  public static final int color_CF59FF = 0x7f060069;

  public static final int color_DDDDDD = 0x7f06006a;

  public static final int color_E8E8E8 = 0x7f06006b;

  public static final int color_EAEAEA = 0x7f06006c;

  public static final int color_EBEBEB = 0x7f06006d;

  public static final int color_EEEEEE = 0x7f06006e;

  public static final int color_EFF1FF = 0x7f06006f;

  public static final int color_F0F5FF = 0x7f060070;

  public static final int color_F0F8FE = 0x7f060071;

  public static final int color_F1B941 = 0x7f060072;

  public static final int color_F2F2F2 = 0x7f060073;

  public static final int color_F3CF49 = 0x7f060074;

  public static final int color_F4B7AE = 0x7f060075;

  public static final int color_F5F5F5 = 0x7f060077;

  public static final int color_FC89FC = 0x7f060078;

  public static final int color_FCEFFB = 0x7f060079;

  public static final int color_FEEEFF = 0x7f06007a;

  public static final int color_FF504D = 0x7f06007b;

  public static final int color_FF599A = 0x7f06007c;

  public static final int color_FF639D = 0x7f06007d;

  public static final int color_FF6DA1 = 0x7f06007e;

  public static final int color_FF9E0D = 0x7f06007f;

  public static final int color_FFCB41 = 0x7f060080;

  public static final int color_FFF0EF = 0x7f060081;

  public static final int color_FFF1FE = 0x7f060082;

  public static final int color_FFF1FF = 0x7f060083;

  public static final int color_FFFCDE = 0x7f060084;

  public static final int color_black = 0x7f060085;

  public static final int color_default_bg = 0x7f060086;

  public static final int color_mobile_system = 0x7f060088;

  public static final int dark_gray = 0x7f060089;

  public static final int gray = 0x7f0600c5;

  public static final int gray_background = 0x7f0600c6;

  public static final int green = 0x7f0600c7;

  public static final int red = 0x7f0601d7;

  public static final int standard_color_white_press = 0x7f0601de;

  public static final int trace_normal = 0x7f0601ec;

  /**
   * This is not the same resource as R$drawable.transparent. Equal names in different types get
   * different ids.
   */
  public static final int transparent = 0x7f0601ed;

  public static final int white = 0x7f060212;

  /**
   * The constructor is private, so the class only carries constants.
   */
  private R$color() {}
}

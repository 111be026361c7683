package com.landerex.framework;

/**
 * Attribute ids in the 0x7f04xxxx range. R$styleable repeats these values in decimal, so a change
 * here must match every array element there.
 */
public final class R$attr {
  /**
   * 0x7f040004 is 2130968580 in decimal, the first element of R$styleable.AppTheme.
   */
  public static final int actionBarBackground = 0x7f040004;

  public static final int actionBarTitleTextColor = 0x7f04000f;

  public static final int actionBarTitleTextSize = 0x7f040010;

  public static final int bar_width = 0x7f04005d;

  public static final int baseBorderWidth = 0x7f040061;

  public static final int bg_color = 0x7f04006d;

  /**
   * This is a separate attribute from border_color below. RoundImageView lists this one, while
   * NiceImageView lists border_color.
   */
  public static final int borderColor = 0x7f04016c;

  public static final int borderEndColor = 0x7f04016d;

  public static final int borderStartColor = 0x7f04016e;

  public static final int border_color = 0x7f040170;

  public static final int border_width = 0x7f040171;

  public static final int carouselInterval = 0x7f040199;

  public static final int corner_bottom_left_radius = 0x7f04020e;

  public static final int corner_bottom_right_radius = 0x7f04020f;

  public static final int corner_radius = 0x7f040210;

  public static final int corner_top_left_radius = 0x7f040211;

  public static final int corner_top_right_radius = 0x7f040212;

  public static final int dialogStyle = 0x7f040232;

  public static final int edge_position = 0x7f04024b;

  public static final int edge_width = 0x7f04024c;

  public static final int icon = 0x7f0402bb;

  public static final int imageViewHeight = 0x7f0402c5;

  public static final int imageViewWidth = 0x7f0402c6;

  public static final int imgBackgroundColor = 0x7f0402c7;

  public static final int inner_border_color = 0x7f0402d0;

  public static final int inner_border_width = 0x7f0402d1;

  public static final int isScroll = 0x7f0402d6;

  public static final int is_circle = 0x7f0402d7;

  public static final int is_cover_src = 0x7f0402d8;

  public static final int logintype = 0x7f0403e9;

  public static final int marginBottom = 0x7f0403ed;

  public static final int marginEnd = 0x7f0403ee;

  public static final int marginStart = 0x7f0403ef;

  public static final int marginTop = 0x7f0403f0;

  public static final int maskLayerColor = 0x7f0403f1;

  public static final int mask_color = 0x7f0403f2;

  /**
   * MaxHeightScrollView lists maxHeight and MaxHeightRecyclerView lists max_height below. The two
   * ids are not interchangeable.
   */
  public static final int maxHeight = 0x7f040413;

  public static final int max_height = 0x7f040418;

  /**
   * R$styleable.MaterialHeader holds both the mh and srl forms of these five attributes, each at
   * its own index.
   */
  public static final int mhPrimaryColor = 0x7f04041c;

  public static final int mhScrollableWhenRefreshing = 0x7f04041d;

  public static final int mhShadowColor = 0x7f04041e;

  public static final int mhShadowRadius = 0x7f04041f;

  public static final int mhShowBezierWave = 0x7f040420;

  public static final int notRound = 0x7f04044b;

  public static final int popupMenuBackground = 0x7f04048d;

  public static final int progress_color = 0x7f040498;

  public static final int radius = 0x7f04049e;

  public static final int referenced_ids = 0x7f0404a4;

  public static final int roundBL = 0x7f0404b1;

  public static final int roundBR = 0x7f0404b2;

  public static final int roundTL = 0x7f0404b4;

  public static final int roundTR = 0x7f0404b5;

  public static final int scrollOrientation = 0x7f0404ba;

  public static final int scrollSpeed = 0x7f0404bb;

  public static final int selected = 0x7f0404c7;

  public static final int showLine = 0x7f0404d4;

  public static final int showSwitch = 0x7f0404d7;

  public static final int src = 0x7f0404f6;

  public static final int srlPrimaryColor = 0x7f040523;

  public static final int srlScrollableWhenRefreshing = 0x7f040525;

  public static final int srlShadowColor = 0x7f040526;

  public static final int srlShadowRadius = 0x7f040527;

  public static final int srlShowBezierWave = 0x7f040528;

  public static final int start_angle = 0x7f04053e;

  public static final int sweep_angle = 0x7f040558;

  public static final int switchStyle = 0x7f04055b;

  public static final int text = 0x7f04057c;

  public static final int title_text_color = 0x7f0405be;

  public static final int touchEffect = 0x7f0405d5;

  public static final int ui_textStyle = 0x7f0405fa;

  public static final int unselected = 0x7f0405fc;

  /**
   * The vciv_et attributes run from 0x7f040602 to 0x7f040612 with no gaps. They fill the seventeen
   * slots of VerificationCodeInputView in this order.
   */
  public static final int vciv_et_background = 0x7f040602;

  public static final int vciv_et_cursor_color = 0x7f040603;

  public static final int vciv_et_cursor_height = 0x7f040604;

  public static final int vciv_et_cursor_width = 0x7f040605;

  public static final int vciv_et_focus = 0x7f040606;

  /**
   * This exact spelling is referenced as VerificationCodeInputView_vciv_et_foucs_background, index
   * 5.
   */
  public static final int vciv_et_foucs_background = 0x7f040607;

  public static final int vciv_et_height = 0x7f040608;

  public static final int vciv_et_inputType = 0x7f040609;

  public static final int vciv_et_number = 0x7f04060a;

  public static final int vciv_et_spacing = 0x7f04060b;

  public static final int vciv_et_text_color = 0x7f04060c;

  public static final int vciv_et_text_size = 0x7f04060d;

  public static final int vciv_et_underline_default_color = 0x7f04060e;

  public static final int vciv_et_underline_focus_color = 0x7f04060f;

  public static final int vciv_et_underline_height = 0x7f040610;

  public static final int vciv_et_underline_show = 0x7f040611;

  public static final int vciv_et_width = 0x7f040612;

  public static final int xRadius = 0x7f04062e;

  public static final int yRadius = 0x7f04062f;

  /**
   * The class holds constants only, and the private constructor keeps it from being instantiated.
   */
  private R$attr() {}
}

package com.drabetor.jieyu;

/**
 * Drawable resource IDs. Use setImageResource, setBackgroundResource or ContextCompat.getDrawable.
 * Drawables loaded from one ID share constant state, so call mutate() before changing tint or
 * alpha, or every view showing that resource changes too.
 */
public final class R$drawable {
  public static final int bg_album = 2131230808;
  
  public static final int bg_album_info = 2131230809;
  
  public static final int bg_album_info_buy = 2131230810;
  
  public static final int bg_album_info_buy_part = 2131230811;
  
  public static final int bg_album_info_header = 2131230812;
  
  public static final int bg_album_info_header_new = 2131230813;
  
  public static final int bg_album_item = 2131230814;
  
  public static final int bg_album_notice = 2131230815;
  
  public static final int bg_first_charge_dialog = 2131230817;
  
  public static final int bg_gift_banner = 2131230818;
  
  public static final int bg_gift_bottom = 2131230819;
  
  public static final int bg_gift_combo_click = 2131230820;
  
  public static final int bg_gift_combo_num = 2131230821;
  
  public static final int bg_login_coode = 2131230824;
  
  public static final int bg_me_gift_wall = 2131230825;
  
  public static final int bg_me_header_card = 2131230826;
  
  public static final int bg_me_header_momey = 2131230827;
  
  public static final int bg_mental = 2131230828;
  
  public static final int bg_rolo_notice = 2131230833;
  
  public static final int bg_song_notice = 2131230834;
  
  public static final int bg_wallet_header = 2131230836;
  
  /**
   * setImageResource loads and decodes the drawable on the calling thread. With large images, a
   * drawable loaded off the main thread can be set instead.
   */
  public static final int icon_alarm_sleep = 2131230956;
  
  public static final int icon_album_info_buy = 2131230957;
  
  public static final int icon_album_info_buy_select = 2131230958;
  
  public static final int icon_album_info_load_more = 2131230959;
  
  public static final int icon_album_info_time = 2131230960;
  
  public static final int icon_album_lock = 2131230961;
  
  public static final int icon_album_praise = 2131230962;
  
  public static final int icon_album_praise_grey = 2131230963;
  
  public static final int icon_character_details_arrow = 2131230969;
  
  public static final int icon_character_details_chat = 2131230970;
  
  public static final int icon_character_details_girl = 2131230971;
  
  public static final int icon_character_details_morestar = 2131230972;
  
  public static final int icon_character_details_star = 2131230973;
  
  public static final int icon_edit_sex_boy = 2131230977;
  
  public static final int icon_edit_sex_boy_default = 2131230978;
  
  public static final int icon_edit_sex_girl = 2131230979;
  
  public static final int icon_edit_sex_girl_default = 2131230980;
  
  public static final int icon_edit_sex_refresh = 2131230981;
  
  public static final int icon_empty_status = 2131230982;
  
  public static final int icon_empty_status_failure = 2131230983;
  
  public static final int icon_empty_teenage_mode = 2131230984;
  
  public static final int icon_gift_arrow = 2131230985;
  
  public static final int icon_gift_combo_num = 2131230986;
  
  public static final int icon_gift_smallcoin = 2131230987;
  
  public static final int icon_gift_topup = 2131230988;
  
  public static final int icon_home_item_lock = 2131230990;
  
  public static final int icon_home_star = 2131230991;
  
  public static final int icon_im_alarm = 2131230992;
  
  public static final int icon_im_music = 2131230993;
  
  public static final int icon_im_sleep = 2131230994;
  
  public static final int icon_launcher = 2131230995;
  
  public static final int icon_login_code_tag = 2131230996;
  
  public static final int icon_login_default = 2131230997;
  
  public static final int icon_login_select = 2131230998;
  
  public static final int icon_logo_name = 2131230999;
  
  public static final int icon_main_home_boy_default = 2131231000;
  
  public static final int icon_main_home_boy_select = 2131231001;
  
  public static final int icon_main_home_default = 2131231002;
  
  public static final int icon_main_home_girls_default = 2131231003;
  
  public static final int icon_main_home_girls_select = 2131231004;
  
  public static final int icon_main_home_select = 2131231005;
  
  public static final int icon_main_me_default = 2131231006;
  
  public static final int icon_main_me_select = 2131231007;
  
  public static final int icon_main_mental_default = 2131231008;
  
  public static final int icon_main_mental_select = 2131231009;
  
  public static final int icon_main_message_default = 2131231010;
  
  public static final int icon_main_message_select = 2131231011;
  
  public static final int icon_main_notice_enter = 2131231012;
  
  public static final int icon_me_mode = 2131231013;
  
  public static final int icon_me_mode_open = 2131231014;
  
  public static final int icon_me_money = 2131231015;
  
  public static final int icon_me_money_arrow = 2131231016;
  
  public static final int icon_me_month = 2131231017;
  
  public static final int icon_me_month_arrow = 2131231018;
  
  public static final int icon_me_out = 2131231019;
  
  public static final int icon_me_protected = 2131231020;
  
  public static final int icon_me_protected_big = 2131231021;
  
  public static final int icon_me_protected_enter = 2131231022;
  
  public static final int icon_me_protected_lock = 2131231023;
  
  public static final int icon_me_protected_time = 2131231024;
  
  public static final int icon_me_service = 2131231025;
  
  public static final int icon_me_set = 2131231026;
  
  public static final int icon_me_sex_default = 2131231027;
  
  public static final int icon_me_sex_select = 2131231028;
  
  public static final int icon_mental_default = 2131231029;
  
  public static final int icon_message_ad = 2131231030;
  
  public static final int icon_message_notification = 2131231031;
  
  public static final int icon_month_pass = 2131231032;
  
  public static final int icon_month_pass_invite = 2131231033;
  
  public static final int icon_pay_close = 2131231035;
  
  public static final int icon_pay_default = 2131231036;
  
  public static final int icon_pay_select = 2131231037;
  
  public static final int icon_pay_wx = 2131231038;
  
  public static final int icon_pay_zfb = 2131231039;
  
  public static final int icon_report_default = 2131231040;
  
  public static final int icon_report_img_add = 2131231041;
  
  public static final int icon_rolo_notice_ad = 2131231043;
  
  public static final int icon_rolo_notice_close = 2131231044;
  
  public static final int icon_rolo_notice_enter = 2131231045;
  
  public static final int icon_user_edit_compile = 2131231050;
  
  public static final int icon_user_edit_spread = 2131231051;
  
  public static final int icon_wallet_coin = 2131231057;
  
  public static final int icon_wallet_coin_more = 2131231058;
  
  public static final int icon_wallet_detail_arrow = 2131231059;
  
  public static final int icon_wallet_recommend = 2131231060;
  
  /**
   * This is an ordinary drawable ID like the others here. Its name gives it no special handling in
   * this class.
   */
  public static final int splash = 2131231762;
  
  /**
   * The constructor is private so the class is never instantiated; it only groups constants.
   */
  private R$drawable() {}
}

package com.drabetor.jieyu;

/**
 * Layout resource IDs for setContentView and LayoutInflater.inflate. Every resource ID in these
 * classes is a plain int, so passing one of another kind, such as a view ID, compiles. It then
 * fails only at runtime with Resources.NotFoundException.
 */
public final class R$layout {
  /**
   * activit_edit_desc and activit_edit_sex are spelled this way in the resource names. References
   * must use the names exactly as they stand.
   */
  public static final int activit_edit_desc = 2131558428;
  
  public static final int activit_edit_sex = 2131558429;
  
  public static final int activity_alarm = 2131558430;
  
  public static final int activity_album_info = 2131558431;
  
  public static final int activity_character_details = 2131558433;
  
  public static final int activity_conversation = 2131558434;
  
  public static final int activity_live_2d = 2131558438;
  
  public static final int activity_log_off = 2131558439;
  
  public static final int activity_month_pass = 2131558440;
  
  public static final int activity_photo_album = 2131558442;
  
  public static final int activity_protected = 2131558444;
  
  public static final int activity_protected_password = 2131558445;
  
  public static final int activity_report = 2131558446;
  
  public static final int activity_rolo = 2131558448;
  
  public static final int activity_setting = 2131558449;
  
  public static final int activity_startup = 2131558450;
  
  public static final int activity_title_setting = 2131558451;
  
  public static final int activity_user_data_edit = 2131558452;
  
  public static final int activity_wallet = 2131558453;
  
  public static final int dialog_ad = 2131558473;
  
  public static final int dialog_agreement = 2131558474;
  
  public static final int dialog_album_info_buy = 2131558475;
  
  public static final int dialog_album_notice = 2131558476;
  
  public static final int dialog_first_charge = 2131558478;
  
  public static final int dialog_gift = 2131558480;
  
  public static final int dialog_live = 2131558481;
  
  public static final int dialog_logout = 2131558482;
  
  public static final int dialog_pay = 2131558484;
  
  public static final int dialog_protected = 2131558485;
  
  public static final int dialog_rolo_notice = 2131558486;
  
  public static final int dialog_song_notice = 2131558488;
  
  public static final int dialog_tarot = 2131558489;
  
  public static final int dialog_user_info = 2131558490;
  
  public static final int dialog_wallet = 2131558491;
  
  public static final int fragment_gift_item = 2131558508;
  
  public static final int fragment_home = 2131558509;
  
  public static final int fragment_home_header = 2131558510;
  
  public static final int fragment_me = 2131558512;
  
  public static final int fragment_mental = 2131558513;
  
  public static final int include_pickerview_topbar = 2131558518;
  
  public static final int item_album_info = 2131558519;
  
  public static final int item_album_info_header = 2131558520;
  
  public static final int item_album_info_img = 2131558521;
  
  public static final int item_album_info_load_more = 2131558522;
  
  public static final int item_conversation_list_header = 2131558523;
  
  public static final int item_empty_status = 2131558524;
  
  public static final int item_empty_teenage_mode = 2131558525;
  
  public static final int item_gift = 2131558527;
  
  public static final int item_gift_num = 2131558528;
  
  public static final int item_gift_wall = 2131558529;
  
  public static final int item_home_ai = 2131558530;
  
  public static final int item_me_header = 2131558531;
  
  public static final int item_month_pass = 2131558533;
  
  public static final int item_photo = 2131558536;
  
  public static final int item_photo_album = 2131558537;
  
  public static final int item_report_image = 2131558539;
  
  public static final int item_report_type = 2131558540;
  
  public static final int item_wallet_coin = 2131558543;
  
  public static final int item_wallet_coin_dialog = 2131558544;
  
  public static final int login_activity = 2131558729;
  
  public static final int login_code_activity = 2131558730;
  
  public static final int login_code_input_activity = 2131558731;
  
  public static final int main_activity = 2131558732;
  
  public static final int photo_activity = 2131558794;
  
  /**
   * Layouts are referenced only by these IDs. Inflating one yields new view instances each time,
   * so the IDs inside it repeat across every inflated copy.
   */
  public static final int pickerview_time = 2131558796;
  
  public static final int rc_base_activity_layout = 2131558825;
  
  public static final int rc_conversation_fragment = 2131558828;
  
  public static final int rc_conversationlist_fragment = 2131558831;
  
  public static final int rc_conversationlist_item = 2131558832;
  
  public static final int rc_ext_plugin_item = 2131558860;
  
  public static final int rc_message_item = 2131558903;
  
  public static final int rc_title_bar = 2131558925;
  
  public static final int tab_main_view = 2131558954;
  
  public static final int view_gift_full = 2131558997;
  
  /**
   * The constructor is private so the class is never instantiated; it only groups constants.
   */
  private R$layout() {}
}

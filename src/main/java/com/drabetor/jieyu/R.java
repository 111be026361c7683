package com.drabetor.jieyu;

/** Resource ids of this package; values/public.xml (written from this file by the build) pins them for aapt. */
public final class R {
  private R() {}

  /**
   * Animation resource IDs. Load them with AnimationUtils.loadAnimation or pass them to
   * overridePendingTransition.
   */
  public static final class anim {
    public static final int dialog_scale_fade_in = 2130968617;
  
    public static final int dialog_scale_fade_out = 2130968618;
  
    public static final int enter_from_right = 2130968638;
  
    public static final int exit_from_left = 2130968639;

    public static final int anim_bottom_dialog_in = 0x7f042000;
  
    private anim() {}
  }

  /**
   * Theme attribute IDs. R$styleable.AppTheme holds these same six values in this same order.
   */
  public static final class attr {
    public static final int actionBarBackground = 2130771972;
  
    public static final int actionBarTitleTextColor = 2130771983;
  
    public static final int actionBarTitleTextSize = 2130771984;
  
    public static final int dialogStyle = 2130772530;
  
    public static final int popupMenuBackground = 2130773133;
  
    public static final int switchStyle = 2130773339;
  
    private attr() {}
  }

  /**
   * This is a resource ID, not a flag, and is always nonzero. Read the actual value with
   * Resources.getBoolean.
   */
  public static final class bool {
    public static final int rc_is_show_warning_notification = 2131034123;
  
    private bool() {}
  }

  /**
   * Each field is a resource ID, not an ARGB color. Resolve it with ContextCompat.getColor before
   * passing it to setTextColor or setBackgroundColor, or the ID number itself is drawn as a color.
   */
  public static final class color {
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
  
    public static final int white = 2131100178;
  
    public static final int background = 2131105792;
  
    public static final int c_3AB3C7 = 2131105793;
  
    public static final int dialog_wallet_item = 2131105794;
  
    public static final int dialog_wallet_item_01 = 2131105795;
  
    public static final int dialog_wallet_item_02 = 2131105796;
  
    public static final int white60 = 2131105797;
  
    public static final int text_color = 2131103744;
  
  
    public static final int c_text_color_light_2 = 2131103745;
  
  
    public static final int selector_main_tab_text = 2131103746;
  
  
    private color() {}
  }

  /**
   * Dimension resource IDs, not sizes. Resolve them with getDimensionPixelSize (rounded to whole
   * pixels), getDimensionPixelOffset (truncated) or getDimension (float). Passing the ID itself to
   * setPadding or to a LayoutParams width would use the ID number as a pixel count.
   */
  public static final class dimen {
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
    private dimen() {}
  }

  /**
   * Drawable resource IDs. Use setImageResource, setBackgroundResource or ContextCompat.getDrawable.
   * Drawables loaded from one ID share constant state, so call mutate() before changing tint or
   * alpha, or every view showing that resource changes too.
   */
  public static final class drawable {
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
  
    public static final int bg_album_info_img_default = 2131230822;
  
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
  
    public static final int img_failure_me = 2131231667;
  
    public static final int img_failure_m = 2131231681;
  
    /**
     * This is an ordinary drawable ID like the others here. Its name gives it no special handling in
     * this class.
     */
    public static final int splash = 2131231762;
  
    public static final int bg_default_logo = 2131236864;
  
    public static final int icon_wallet_coin_1 = 2131236865;
  
    public static final int icon_wallet_coin_2 = 2131236866;
  
    public static final int user_icon = 2131236867;
  
    public static final int default_placeholder_icon = 2131234816;
  
    public static final int ic_teenager_mode_status_default = 2131234817;
  
    public static final int ic_teenager_mode_status_select = 2131234818;
  
    public static final int selector_main_home = 2131234819;
  
    public static final int selector_main_mental = 2131234820;
  
    public static final int selector_main_message = 2131234821;
  
    public static final int selector_main_me = 2131234822;
  
    /**
     * The constructor is private so the class is never instantiated; it only groups constants.
     */
    private drawable() {}
  }

  /**
   * View IDs. findViewById with one of these searches only the view it is called on and its
   * descendants. It returns null when nothing matches, so an ID looked up against the wrong layout's
   * root gives null, not an error.
   */
  public static final class id {
    /**
     * Within this class the values rise strictly, so no two fields share a value. The same ID may
     * still appear in several layouts, and findViewById returns the first match it meets in the
     * hierarchy.
     */
    public static final int bgSex = 2131361901;
  
    /**
     * Every field is a static final int with a literal value, so Java inlines it into each class
     * that reads it, and it can serve as a switch case label. Classes compiled against different
     * values keep their old numbers until they are rebuilt.
     */
    public static final int btnCancel = 2131361911;
  
    /**
     * Values are assigned when resources are packaged and can change between builds. Never persist
     * them in preferences, files or network payloads; store a name or an app-defined key instead.
     */
    public static final int btnSubmit = 2131361915;
  
    public static final int bvAliPay = 2131361919;
  
    public static final int bvBoy = 2131361920;
  
    public static final int bvGirl = 2131361921;
  
    public static final int bvSelect = 2131361922;
  
    public static final int bvSex = 2131361923;
  
    public static final int bvWx = 2131361924;
  
    public static final int clCombo = 2131361947;
  
    /**
     * Saved view state is keyed by view ID. Two views with the same ID in one hierarchy overwrite
     * each other's saved state on restore.
     */
    public static final int clContent = 2131361948;
  
    public static final int clInput = 2131361949;
  
    public static final int clMoney = 2131361950;
  
    public static final int clMonthPass = 2131361951;
  
    public static final int container = 2131361960;
  
    public static final int csNotification = 2131361972;
  
    /**
     * Short names such as day, hour, min, month, second and year are view IDs like the rest, not
     * time values or units.
     */
    public static final int day = 2131361979;
  
    public static final int divider = 2131362003;
  
    public static final int editName = 2131362021;
  
    public static final int etCall = 2131362033;
  
    public static final int etCode = 2131362034;
  
    public static final int etDesc = 2131362035;
  
    public static final int etPhone = 2131362036;
  
    public static final int etProblem = 2131362037;
  
    public static final int flAgreement = 2131362106;
  
    public static final int flContent = 2131362107;
  
    public static final int flTime = 2131362108;
  
    public static final int giftBanner = 2131362125;
  
    public static final int giftRoot = 2131362126;
  
    public static final int giftView = 2131362127;
  
    public static final int homeBar = 2131362141;
  
    public static final int hour = 2131362144;
  
    public static final int imageViewPicture = 2131362154;
    public static final int img = 2131362160;
  
    public static final int imgAd = 2131362161;
  
    public static final int imgAdd = 2131362162;
  
    public static final int imgAlbum = 2131362163;
  
    public static final int imgBack = 2131362164;
  
    public static final int imgBg = 2131362165;
  
    public static final int imgBig = 2131362166;
  
    public static final int imgBottom = 2131362167;
  
    public static final int imgBuy = 2131362168;
  
    public static final int imgCharacter = 2131362169;
  
    public static final int imgChat = 2131362170;
  
    public static final int imgChatArrow = 2131362171;
  
    public static final int imgChatBg = 2131362172;
  
    public static final int imgClose = 2131362174;
  
    public static final int imgCodeBack = 2131362175;
  
    public static final int imgCoin = 2131362176;
  
    public static final int imgCombo = 2131362177;
  
    public static final int imgContent = 2131362178;
  
    public static final int imgContentBg = 2131362179;
  
    public static final int imgContentSub = 2131362180;
  
    public static final int imgCopy = 2131362181;
  
    public static final int imgDesc = 2131362182;
  
    public static final int imgDescBg = 2131362183;
  
    public static final int imgEdit = 2131362184;
  
    public static final int imgEnter = 2131362185;
  
    public static final int imgEye = 2131362186;
  
    public static final int imgFirstCharge = 2131362187;
  
    public static final int imgFraction = 2131362188;
  
    public static final int imgGift = 2131362189;
  
    public static final int imgGiftIcon = 2131362190;
  
    public static final int imgGiftList = 2131362191;
  
    public static final int imgHead = 2131362192;
  
    public static final int imgLock = 2131362193;
  
    public static final int imgMall = 2131362194;
  
    public static final int imgMiddle = 2131362195;
  
    public static final int imgMode = 2131362196;
  
    public static final int imgMoney = 2131362197;
  
    public static final int imgMonthPass = 2131362198;
  
    public static final int imgMonthPassBg = 2131362199;
  
    public static final int imgPhoto = 2131362200;
  
    public static final int imgPic = 2131362201;
  
    public static final int imgPoint = 2131362202;
  
    public static final int imgPraise = 2131362203;
  
    public static final int imgRecommend = 2131362204;
  
    public static final int imgReport = 2131362205;
  
    public static final int imgReset = 2131362206;
  
    public static final int imgRolo = 2131362207;
  
    public static final int imgSelect = 2131362209;
  
    public static final int imgService = 2131362210;
  
    public static final int imgSetting = 2131362211;
  
    public static final int imgSize = 2131362212;
  
    public static final int imgSkillBg = 2131362213;
  
    public static final int imgSleep = 2131362214;
  
    public static final int imgSong = 2131362215;
  
    public static final int imgStarMap = 2131362216;
  
    public static final int imgStyle = 2131362217;
  
    public static final int imgTarget = 2131362218;
  
    public static final int imgTop = 2131362219;
  
    public static final int inputView = 2131362225;
  
    public static final int ivTab = 2131362245;
  
    public static final int live_2d_view = 2131362940;
  
    public static final int llAutoLogoin = 2131362942;
  
    public static final int llBuy = 2131362944;
  
    public static final int llCall = 2131362945;
  
    public static final int llCode = 2131362946;
  
    public static final int llCodeLogoin = 2131362947;
  
    public static final int llContent = 2131362948;
  
    public static final int llDebug = 2131362949;
  
    public static final int llEdit = 2131362950;
  
    public static final int llForgetPassword = 2131362952;
  
    public static final int llHeader = 2131362953;
  
    public static final int llInfo = 2131362954;
  
    public static final int llLock = 2131362955;
  
    public static final int llLogOff = 2131362956;
  
    public static final int llMode = 2131362958;
  
    public static final int llModelInfo = 2131362959;
  
    public static final int llMoney = 2131362960;
  
    public static final int llMonth = 2131362961;
  
    public static final int llOpenAd = 2131362962;
  
    public static final int llPay = 2131362963;
  
    public static final int llPhone = 2131362964;
  
    public static final int llPraise = 2131362965;
  
    public static final int llPrivacyAgreement = 2131362966;
  
    public static final int llQuarter = 2131362967;
  
    public static final int llReport = 2131362968;
  
    public static final int llSend = 2131362970;
  
    public static final int llSkill = 2131362971;
  
    public static final int llTab = 2131362972;
  
    public static final int llTop = 2131362973;
  
    public static final int llType = 2131362974;
  
    public static final int llTypeList = 2131362975;
  
    public static final int llUserAgreement = 2131362976;
  
    public static final int llYear = 2131362977;
  
    public static final int ll_content = 2131362979;
  
    public static final int logo = 2131362991;
  
    public static final int magicIndicator = 2131362994;
  
    public static final int min = 2131363028;
  
    public static final int modeView = 2131363030;
  
    public static final int month = 2131363033;
  
    public static final int mp4View = 2131363042;
  
    public static final int photoList = 2131363111;
  
    public static final int photoView = 2131363112;
  
    public static final int plus_text = 2131363124;
  
    public static final int rc_base_container = 2131363175;
  
    public static final int rc_cl_content = 2131363180;
  
    public static final int rc_content = 2131363182;
  
    public static final int rc_conversation_content = 2131363183;
  
    public static final int rc_conversation_date = 2131363184;
  
    public static final int rc_conversation_item = 2131363185;
  
    public static final int rc_conversation_list = 2131363186;
  
    public static final int rc_conversation_no_disturb = 2131363187;
  
    public static final int rc_conversation_portrait = 2131363188;
  
    public static final int rc_conversation_portrait_rl = 2131363189;
  
    public static final int rc_conversation_read_receipt = 2131363190;
  
    public static final int rc_conversation_title = 2131363191;
  
    public static final int rc_conversation_unread = 2131363192;
  
    public static final int rc_conversation_unread_bg = 2131363193;
  
    public static final int rc_conversation_unread_count = 2131363194;
  
    public static final int rc_conversationlist_notice_container = 2131363195;
  
    public static final int rc_ext_plugin_icon = 2131363242;
  
    public static final int rc_ext_plugin_title = 2131363243;
  
    public static final int rc_extension = 2131363244;
  
    public static final int rc_layout = 2131363255;
  
    public static final int rc_left_portrait = 2131363256;
  
    public static final int rc_mention_message_count = 2131363263;
  
    public static final int rc_message_list = 2131363269;
  
    public static final int rc_new_message_number = 2131363281;
  
    public static final int rc_notification_container = 2131363282;
  
    public static final int rc_progress = 2131363288;
  
    public static final int rc_read_receipt = 2131363290;
  
    public static final int rc_read_receipt_request = 2131363291;
  
    public static final int rc_read_receipt_status = 2131363292;
  
    public static final int rc_refresh = 2131363299;
  
    public static final int rc_right_portrait = 2131363302;
  
    public static final int rc_search = 2131363305;
  
    public static final int rc_selected = 2131363306;
  
    public static final int rc_time = 2131363322;
  
    public static final int rc_title = 2131363323;
  
    public static final int rc_title_bar = 2131363324;
  
    public static final int rc_unread_message_count = 2131363328;
  
    public static final int rc_v_edit = 2131363331;
  
    public static final int rc_warning = 2131363338;
  
    public static final int refreshCommonList = 2131363349;
  
    public static final int resGroup = 2131363352;
  
    public static final int resSetting = 2131363353;
  
    public static final int resSleep = 2131363354;
  
    public static final int resTime = 2131363355;
  
    public static final int rgAdd = 2131363357;
  
    public static final int rlAliPay = 2131363364;
  
    public static final int rlBg = 2131363365;
  
    public static final int rlBirthday = 2131363366;
  
    public static final int rlDesc = 2131363367;
  
    public static final int rlName = 2131363368;
  
    public static final int rlPhotos = 2131363369;
  
    public static final int rlSelect = 2131363370;
  
    public static final int rlSex = 2131363371;
  
    public static final int rlTitle = 2131363372;
  
    public static final int rlWallet = 2131363373;
  
    public static final int rlWx = 2131363374;
  
    public static final int root = 2131363382;
  
    public static final int rvAlbum = 2131363393;
  
    public static final int rvCoin = 2131363394;
  
    public static final int rvImage = 2131363395;
  
    public static final int rvService = 2131363397;
  
    public static final int rvSize = 2131363398;
  
    public static final int rvType = 2131363399;
  
    public static final int rv_topbar = 2131363400;
  
    public static final int second = 2131363425;
  
    public static final int space = 2131363513;
  
    public static final int statusBarView = 2131363545;
  
    public static final int svgaOpen = 2131363554;
  
    public static final int svgaPrice = 2131363555;
  
    public static final int svgaView = 2131363556;
  
    public static final int tabLayout = 2131363558;
  
    public static final int textViewMessageNum = 2131363594;
  
    public static final int timepicker = 2131363610;
  
    public static final int titleBar = 2131363612;
  
    public static final int tool_bar_left = 2131363676;
  
    public static final int tool_bar_middle = 2131363677;
  
    public static final int tool_bar_middle_typing = 2131363678;
  
    public static final int tool_bar_right = 2131363679;
  
    public static final int tvAction = 2131363707;
  
    public static final int tvAdd = 2131363708;
  
    public static final int tvAge = 2131363709;
  
    public static final int tvAgree = 2131363710;
  
    public static final int tvAgreement = 2131363711;
  
    public static final int tvAlarmName = 2131363712;
  
    public static final int tvAlarmTime = 2131363713;
  
    public static final int tvAutoLogin = 2131363714;
  
    public static final int tvBalance = 2131363715;
  
    public static final int tvBirthday = 2131363716;
  
    public static final int tvBoy = 2131363718;
  
    public static final int tvBuy = 2131363719;
  
    public static final int tvBuyDesc = 2131363720;
  
    public static final int tvCall = 2131363721;
  
    public static final int tvCancel = 2131363723;
  
    public static final int tvCaseStudy = 2131363724;
  
    public static final int tvClose = 2131363727;
  
    public static final int tvCode = 2131363728;
  
    public static final int tvCoin = 2131363729;
  
    public static final int tvCombo = 2131363730;
  
    public static final int tvContent = 2131363732;
  
    public static final int tvCount = 2131363733;
  
    public static final int tvDay = 2131363734;
  
    public static final int tvDel = 2131363735;
  
    public static final int tvDesc = 2131363736;
  
    public static final int tvDesvPlus = 2131363737;
  
    public static final int tvDetails = 2131363738;
  
    public static final int tvEnter = 2131363740;
  
    public static final int tvGift = 2131363743;
  
    public static final int tvGiftCount = 2131363744;
  
    public static final int tvGiftList = 2131363745;
  
    public static final int tvGiftName = 2131363746;
  
    public static final int tvGirl = 2131363747;
  
    public static final int tvHelp = 2131363748;
  
    public static final int tvHint = 2131363750;
  
    public static final int tvId = 2131363752;
  
    public static final int tvInvite = 2131363753;
  
    public static final int tvKnow = 2131363754;
  
    public static final int tvLogin = 2131363756;
  
    public static final int tvLogout = 2131363757;
  
    public static final int tvMental = 2131363758;
  
    public static final int tvMode = 2131363760;
  
    public static final int tvMoney = 2131363761;
  
    public static final int tvMonth = 2131363762;
  
    public static final int tvMonthDesc = 2131363763;
  
    public static final int tvMonthMoney = 2131363764;
  
    public static final int tvMonthPass = 2131363765;
  
    public static final int tvName = 2131363767;
  
    public static final int tvNext = 2131363769;
  
    public static final int tvNum = 2131363770;
  
    public static final int tvOpen = 2131363771;
  
    public static final int tvOpenMode = 2131363772;
  
    public static final int tvOtherLogin = 2131363774;
  
    public static final int tvOut = 2131363775;
  
    public static final int tvPay = 2131363776;
  
    public static final int tvPayDesc = 2131363777;
  
    public static final int tvPhone = 2131363778;
  
    public static final int tvPic = 2131363779;
  
    public static final int tvPraise = 2131363782;
  
    public static final int tvPrice = 2131363783;
  
    public static final int tvPriceMoney = 2131363784;
  
    public static final int tvProtocol = 2131363785;
  
    public static final int tvQuarter = 2131363786;
  
    public static final int tvQuarterDesc = 2131363787;
  
    public static final int tvQuarterMoney = 2131363788;
  
    public static final int tvReSendCode = 2131363789;
  
    public static final int tvRefresh = 2131363790;
  
    public static final int tvRoleDesc = 2131363798;
  
    public static final int tvRoleDescTitle = 2131363799;
  
    public static final int tvSave = 2131363800;
  
    public static final int tvSend = 2131363802;
  
    public static final int tvSendInfo = 2131363803;
  
    public static final int tvSendTime = 2131363804;
  
    public static final int tvService = 2131363805;
  
    public static final int tvSetting = 2131363806;
  
    public static final int tvSettingTitle = 2131363807;
  
    public static final int tvSex = 2131363808;
  
    public static final int tvSexTitle = 2131363809;
  
    public static final int tvSign = 2131363810;
  
    public static final int tvSkillTitle = 2131363811;
  
    public static final int tvSleep = 2131363812;
  
    public static final int tvStart = 2131363814;
  
    public static final int tvStartDesc = 2131363815;
  
    public static final int tvStartImg = 2131363816;
  
    public static final int tvSubTitle = 2131363817;
  
    public static final int tvSubmit = 2131363818;
  
    public static final int tvTabName = 2131363819;
  
    public static final int tvTags = 2131363820;
  
    public static final int tvTime = 2131363821;
  
    public static final int tvTips = 2131363822;
  
    public static final int tvTitle = 2131363823;
  
    public static final int tvTitleName = 2131363824;
  
    public static final int tvTrace = 2131363916;
  
    public static final int tvUserId = 2131363826;
  
    public static final int tvUserName = 2131363827;
  
    public static final int tvValue = 2131363828;
  
    public static final int tvVerison = 2131363829;
  
    public static final int tvYear = 2131363830;
  
    public static final int tvYearDesc = 2131363831;
  
    public static final int tvYearMoney = 2131363832;
  
    public static final int viewBottom = 2131363896;
  
    /**
     * viewPager and viewPager2 are two distinct IDs, 2131363897 and 2131363898. Looking up one never
     * finds a view tagged with the other.
     */
    public static final int viewPager = 2131363897;
  
    public static final int viewPager2 = 2131363898;
  
    public static final int webViewController = 2131363915;
  
    /**
     * Field names mirror resource names. Renaming a field here does not rename the resource it
     * identifies.
     */
    public static final int year = 2131363925;
  
    public static final int your_jieyuhua_text = 2131363926;
  
    public static final int imgUserIcon1 = 2131367936;
  
    public static final int live2d_view_id = 2131367937;
  
    public static final int top_conversation_item = 2131367938;
  
    public static final int tvChat = 2131367939;
  
    public static final int tvCheck = 2131367940;
  
    public static final int tv_msg = 2131367941;
  
    public static final int dialog_message = 2131365888;
  
    public static final int llTopUser = 2131365889;
  
    /**
     * The constructor is private so the class is never instantiated; it only groups constants.
     */
    private id() {}
  }

  /**
   * Layout resource IDs for setContentView and LayoutInflater.inflate. Every resource ID in these
   * classes is a plain int, so passing one of another kind, such as a view ID, compiles. It then
   * fails only at runtime with Resources.NotFoundException.
   */
  public static final class layout {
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
  
    public static final int activity_details_role = 2131564544;
  
    public static final int activity_info = 2131564545;
  
    public static final int activity_live2d = 2131564546;
  
    public static final int activity_photo = 2131564547;
  
    public static final int dialog_notice_album = 2131564548;
  
    public static final int dialog_pay_selector = 2131564549;
  
    public static final int fragment_gift = 2131564550;
  
    public static final int glive_private_gift_message = 2131564551;
  
    public static final int item_portray_info_list = 2131564552;
  
    public static final int item_wallet = 2131564553;
  
    public static final int layout_gift_view = 2131564554;
  
    public static final int layout_top_conversation = 2131564555;
  
    public static final int photo_album_activity = 2131564556;
  
    public static final int photo_album_item_layout = 2131564557;
  
    public static final int portray_info_header = 2131564558;
  
    public static final int portray_info_load_more = 2131564559;
  
    public static final int activity_dialog_ad = 2131562496;
  
    public static final int activity_dialog_first_charge = 2131562497;
  
    public static final int activity_edit_desc = 2131562498;
  
    public static final int activity_edit_sex = 2131562499;
  
    public static final int activity_login = 2131562500;
  
    public static final int activity_login_phone = 2131562501;
  
    public static final int activity_mine_data = 2131562502;
  
    public static final int item_wall_header = 2131562503;
  
    public static final int item_wall_teenage_header = 2131562504;
  
    public static final int view_home_header = 2131562505;
  
    /**
     * The constructor is private so the class is never instantiated; it only groups constants.
     */
    private layout() {}
  }

  /**
   * String resource IDs; resolve them with getString. TextView.setText(int) treats its argument as
   * one of these IDs. Passing a plain number such as a count or a price there throws
   * Resources.NotFoundException instead of showing it, so convert it with String.valueOf first.
   */
  public static final class string {
    /**
     * The agc_ fields are used with their names as they stand. They take consecutive values from
     * 2131886110 to 2131886168, one per field, and are read through getString like any other string
     * ID.
     */
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886110;
  
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886111;
  
    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886112;
  
    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886113;
  
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886114;
  
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886115;
  
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886116;
  
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886117;
  
    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886118;
  
    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886119;
  
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886120;
  
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886121;
  
    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886122;
  
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886123;
  
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886124;
  
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886125;
  
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886126;
  
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886127;
  
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886128;
  
    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886129;
  
    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886130;
  
    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886131;
  
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886132;
  
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886133;
  
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886134;
  
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886135;
  
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886136;
  
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886137;
  
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886138;
  
    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886139;
  
    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886140;
  
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886141;
  
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886142;
  
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886143;
  
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886144;
  
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886145;
  
    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886146;
  
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886147;
  
    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886148;
  
    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886149;
  
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886150;
  
    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886151;
  
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886152;
  
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886153;
  
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886154;
  
    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886155;
  
    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886156;
  
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886157;
  
    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886158;
  
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886159;
  
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886160;
  
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886161;
  
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886162;
  
    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886163;
  
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886164;
  
    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886165;
  
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886166;
  
    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886167;
  
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886168;
  
    /**
     * getString returns the text for the current locale, so this ID can yield different text on
     * different devices. Compare IDs, not resolved text, to tell which resource is meant.
     */
    public static final int app_name = 2131886170;
  
    /**
     * The constructor is private so the class is never instantiated; it only groups constants.
     */
    private string() {}
  }

  /**
   * Style and theme IDs for setTheme or a Dialog constructor. setTheme must run before
   * setContentView, or the already inflated views keep the old theme.
   */
  public static final class style {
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
  
    public static final int AnimDialog = 2131957760;
  
    public static final int picker_view_slide_anim = 2131955712;
  
  
    private style() {}
  }

  /**
   * Each index constant is a position in AppTheme. TypedArray reads at that index return the
   * attribute stored at the same position.
   */
  public static final class styleable {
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
    public static final int[] AppTheme = new int[] { 2130771972, 2130771983, 2130771984, 2130772530, 2130773133, 2130773339 };
  
    private styleable() {}
  }

  /**
   * XML resource IDs; open them with Resources.getXml to parse their contents.
   */
  public static final class xml {
    public static final int file_paths = 2132082688;
  
    public static final int gdt_file_path = 2132082689;
  
    public static final int network_security_config = 2132082691;
  
    private xml() {}
  }

}

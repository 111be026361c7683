package com.drabetor.jieyu;

/**
 * View IDs. findViewById with one of these searches only the view it is called on and its
 * descendants. It returns null when nothing matches, so an ID looked up against the wrong layout's
 * root gives null, not an error.
 */
public final class R$id {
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
  
  /**
   * The constructor is private so the class is never instantiated; it only groups constants.
   */
  private R$id() {}
}

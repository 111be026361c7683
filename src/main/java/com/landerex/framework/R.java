package com.landerex.framework;

/** Resource ids of this package; values/public.xml (written from this file by the build) pins them for aapt. */
public final class R {
  private R() {}

  /** Application-specific resources. */
  public static final class anim {
    /**
     * Entries 0x72 and 0x73 of type 0x01 in package 0x7f.
     */
    public static final int v5_dialog_enter = 0x7f040072;

    public static final int v5_dialog_exit = 0x7f040073;

    private anim() {}
  }

  /**
   * Attribute ids in the 0x7f01xxxx (aapt v1 keeps attr at type 0x01) range. R$styleable repeats these values in decimal, so a change
   * here must match every array element there.
   */
  public static final class attr {
    /**
     * 0x7f010004 is 2130771972 in decimal, the first element of R$styleable.AppTheme.
     */
    public static final int actionBarBackground = 0x7f010004;

    public static final int actionBarTitleTextColor = 0x7f01000f;

    public static final int actionBarTitleTextSize = 0x7f010010;

    public static final int bar_width = 0x7f01005d;

    public static final int baseBorderWidth = 0x7f010061;

    public static final int bg_color = 0x7f01006d;

    /**
     * This is a separate attribute from border_color below. RoundImageView lists this one, while
     * NiceImageView lists border_color.
     */
    public static final int borderColor = 0x7f01016c;

    public static final int borderEndColor = 0x7f01016d;

    public static final int borderStartColor = 0x7f01016e;

    public static final int border_color = 0x7f010170;

    public static final int border_width = 0x7f010171;

    public static final int carouselInterval = 0x7f010199;

    public static final int corner_bottom_left_radius = 0x7f01020e;

    public static final int corner_bottom_right_radius = 0x7f01020f;

    public static final int corner_radius = 0x7f010210;

    public static final int corner_top_left_radius = 0x7f010211;

    public static final int corner_top_right_radius = 0x7f010212;

    public static final int dialogStyle = 0x7f010232;

    public static final int edge_position = 0x7f01024b;

    public static final int edge_width = 0x7f01024c;

    public static final int icon = 0x7f0102bb;

    public static final int imageViewHeight = 0x7f0102c5;

    public static final int imageViewWidth = 0x7f0102c6;

    public static final int imgBackgroundColor = 0x7f0102c7;

    public static final int inner_border_color = 0x7f0102d0;

    public static final int inner_border_width = 0x7f0102d1;

    public static final int isScroll = 0x7f0102d6;

    public static final int is_circle = 0x7f0102d7;

    public static final int is_cover_src = 0x7f0102d8;

    public static final int logintype = 0x7f0103e9;

    public static final int marginBottom = 0x7f0103ed;

    public static final int marginEnd = 0x7f0103ee;

    public static final int marginStart = 0x7f0103ef;

    public static final int marginTop = 0x7f0103f0;

    public static final int maskLayerColor = 0x7f0103f1;

    public static final int mask_color = 0x7f0103f2;

    /**
     * MaxHeightScrollView lists maxHeight and MaxHeightRecyclerView lists max_height below. The two
     * ids are not interchangeable.
     */
    public static final int maxHeight = 0x7f010413;

    public static final int max_height = 0x7f010418;

    /**
     * R$styleable.MaterialHeader holds both the mh and srl forms of these five attributes, each at
     * its own index.
     */
    public static final int mhPrimaryColor = 0x7f01041c;

    public static final int mhScrollableWhenRefreshing = 0x7f01041d;

    public static final int mhShadowColor = 0x7f01041e;

    public static final int mhShadowRadius = 0x7f01041f;

    public static final int mhShowBezierWave = 0x7f010420;

    public static final int notRound = 0x7f01044b;

    public static final int popupMenuBackground = 0x7f01048d;

    public static final int progress_color = 0x7f010498;

    public static final int radius = 0x7f01049e;

    public static final int referenced_ids = 0x7f0104a4;

    public static final int roundBL = 0x7f0104b1;

    public static final int roundBR = 0x7f0104b2;

    public static final int roundTL = 0x7f0104b4;

    public static final int roundTR = 0x7f0104b5;

    public static final int scrollOrientation = 0x7f0104ba;

    public static final int scrollSpeed = 0x7f0104bb;

    public static final int selected = 0x7f0104c7;

    public static final int showLine = 0x7f0104d4;

    public static final int showSwitch = 0x7f0104d7;

    public static final int src = 0x7f0104f6;

    public static final int srlPrimaryColor = 0x7f010523;

    public static final int srlScrollableWhenRefreshing = 0x7f010525;

    public static final int srlShadowColor = 0x7f010526;

    public static final int srlShadowRadius = 0x7f010527;

    public static final int srlShowBezierWave = 0x7f010528;

    public static final int start_angle = 0x7f01053e;

    public static final int sweep_angle = 0x7f010558;

    public static final int switchStyle = 0x7f01055b;

    public static final int text = 0x7f01057c;

    public static final int title_text_color = 0x7f0105be;

    public static final int touchEffect = 0x7f0105d5;

    public static final int ui_textStyle = 0x7f0105fa;

    public static final int unselected = 0x7f0105fc;

    /**
     * The vciv_et attributes run from 0x7f010602 to 0x7f010612 with no gaps. They fill the seventeen
     * slots of VerificationCodeInputView in this order.
     */
    public static final int vciv_et_background = 0x7f010602;

    public static final int vciv_et_cursor_color = 0x7f010603;

    public static final int vciv_et_cursor_height = 0x7f010604;

    public static final int vciv_et_cursor_width = 0x7f010605;

    public static final int vciv_et_focus = 0x7f010606;

    /**
     * This exact spelling is referenced as VerificationCodeInputView_vciv_et_foucs_background, index
     * 5.
     */
    public static final int vciv_et_foucs_background = 0x7f010607;

    public static final int vciv_et_height = 0x7f010608;

    public static final int vciv_et_inputType = 0x7f010609;

    public static final int vciv_et_number = 0x7f01060a;

    public static final int vciv_et_spacing = 0x7f01060b;

    public static final int vciv_et_text_color = 0x7f01060c;

    public static final int vciv_et_text_size = 0x7f01060d;

    public static final int vciv_et_underline_default_color = 0x7f01060e;

    public static final int vciv_et_underline_focus_color = 0x7f01060f;

    public static final int vciv_et_underline_height = 0x7f010610;

    public static final int vciv_et_underline_show = 0x7f010611;

    public static final int vciv_et_width = 0x7f010612;

    public static final int xRadius = 0x7f01062e;

    public static final int yRadius = 0x7f01062f;

    /**
     * The class holds constants only, and the private constructor keeps it from being instantiated.
     */
    private attr() {}
  }

  /**
   * Color ids are keys into the resource table, not ARGB values, so resolve them with getColor
   * before drawing. Hex text in a name does not set the color; only the resource entry does. Each
   * field is a compile-time constant, so callers compile the number in. Changing a value without
   * rebuilding them leaves callers on the old id.
   */
  public static final class color {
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
    private color() {}
  }

  /**
   * These values are written in decimal. 2131165274 is 0x7f07005a, so dimensions use type 0x07 and
   * chat_name_max_length is entry 0x5a.
   */
  public static final class dimen {
      public static final int chat_name_max_length=2131165274;
      public static final int dimen_100_dp=2131165334;
      public static final int dimen_103_dp=2131165335;
      /**
       * The number in a name is only part of the key. The size comes from the resource entry and is
       * read with getDimension or getDimensionPixelSize.
       */
      public static final int dimen_10_dp=2131165336;
      public static final int dimen_11_dp=2131165337;
      public static final int dimen_120_dp=2131165338;
      public static final int dimen_12_dp=2131165339;
      public static final int dimen_13_dp=2131165340;
      public static final int dimen_150_dp=2131165341;
      public static final int dimen_15_dp=2131165342;
      public static final int dimen_188_dp=2131165343;
      public static final int dimen_18_dp=2131165344;
      public static final int dimen_20_dp=2131165345;
      public static final int dimen_24_dp=2131165346;
      public static final int dimen_25_dp=2131165347;
      public static final int dimen_28_dp=2131165348;
      public static final int dimen_2_dp=2131165349;
      public static final int dimen_30_dp=2131165350;
      public static final int dimen_32_dp=2131165351;
      public static final int dimen_40_dp=2131165352;
      public static final int dimen_42_dp=2131165353;
      public static final int dimen_46_dp=2131165354;
      public static final int dimen_48_dp=2131165355;
      public static final int dimen_50_dp=2131165356;
      public static final int dimen_52_dp=2131165357;
      public static final int dimen_55_dp=2131165358;
      public static final int dimen_56_dp=2131165359;
      public static final int dimen_5_dp=2131165360;
      public static final int dimen_60_dp=2131165361;
      public static final int dimen_6_dp=2131165362;
      public static final int dimen_70_dp=2131165363;
      public static final int dimen_74_dp=2131165364;
      public static final int dimen_75_dp=2131165365;
      public static final int dimen_7_dp=2131165366;
      public static final int dimen_80_dp=2131165367;
      public static final int dimen_8_dp=2131165368;
      public static final int dimen_9_dp=2131165369;
      public static final int photo_crop_stroke_width=2131165936;
      public static final int photo_crop_width=2131165937;
      public static final int photo_page_margin=2131165938;
      public static final int photo_preview_size=2131165939;
      public static final int retry_button_size=2131166032;
      /**
       * The text_size entries are looked up the same way. Passing a dimension id to a color or
       * drawable lookup throws Resources.NotFoundException.
       */
      public static final int text_size_10=2131166066;
      public static final int text_size_11=2131166067;
      public static final int text_size_12=2131166068;
      private dimen() {}
  }

  /**
   * Drawable ids use type 0x08. For example, 2131230807 is 0x7f080057, entry 0x57 for
   * back_black_arrow. Pass them to getDrawable or setImageResource, never to a color lookup.
   */
  public static final class drawable {
      public static final int back_black_arrow=2131230807;
      public static final int bg_beauty_close=2131230816;
      public static final int bg_img_default=2131230822;
      public static final int bg_live_dialog=2131230823;
      public static final int bg_tarot_dialog=2131230835;
      public static final int default_picture_grey=2131230846;
      public static final int default_red_corner_20=2131230847;
      public static final int default_white_corner_16=2131230848;
      public static final int default_yellow_corner_44=2131230849;
      public static final int drawable_club_header_bg=2131230858;
      public static final int drawable_cursor_color=2131230859;
      public static final int drawable_cursor_grey_color=2131230860;
      public static final int drawable_image_shade=2131230861;
      public static final int file_db=2131230941;
      public static final int file_dir_icon=2131230942;
      public static final int file_icon=2131230943;
      public static final int file_jpg_icon=2131230944;
      public static final int file_txt_icon=2131230945;
      public static final int icon_arrow_right=2131230964;
      public static final int icon_arrow_right_grey=2131230965;
      public static final int icon_back_black=2131230966;
      public static final int icon_back_grey=2131230967;
      public static final int icon_back_white=2131230968;
      public static final int icon_checked=2131230974;
      public static final int icon_dialog_close=2131230975;
      public static final int icon_dialog_pay_close=2131230976;
      public static final int icon_home_back=2131230989;
      public static final int icon_launcher=2131230995;
      public static final int icon_more_white=2131231034;
      public static final int icon_right_white=2131231042;
      public static final int icon_search=2131231046;
      public static final int icon_tarot_hint=2131231047;
      public static final int icon_uncheck=2131231048;
      public static final int icon_unselected_small=2131231049;
      public static final int icon_user_info_boy=2131231052;
      public static final int icon_user_info_copy=2131231053;
      public static final int icon_user_info_girl=2131231054;
      public static final int icon_user_info_report=2131231055;
      public static final int icon_user_new_tag=2131231056;
      public static final int icon_wechat=2131231061;
      public static final int img_check_in=2131231062;
      public static final int img_check_out=2131231063;
      /**
       * loading_gif is still only an id; how the file is decoded depends on whatever receives it.
       */
      public static final int loading_gif=2131231312;
      public static final int login_check_icon=2131231313;
      public static final int more_icon=2131231324;
      public static final int permission_description_popup_bg=2131231349;
      public static final int ps_image_placeholder=2131231394;
      public static final int selector_gift_marquee_checkbox=2131231733;
      public static final int shape_dotted_line=2131231735;
      public static final int shape_dotted_line_grey=2131231736;
      public static final int shape_request_headers=2131231737;
      public static final int shape_response_headers=2131231738;
      public static final int shape_url_content=2131231739;
      /**
       * Despite the shared name, this is a different resource from R$color.transparent. Its own id
       * is 2131231798, which is 0x7f080436.
       */
      public static final int transparent=2131231798;
      public static final int uiactionsheet_bg=2131231971;
      public static final int vciv_et_cursor=2131231972;
      public static final int vciv_paste_bg=2131231973;
      /**
       * Every member is static, so instances are never needed.
       */
      private drawable() {}
  }

  /**
   * View ids used by findViewById and layout references. The decimal 2131361900 is 0x7f0a006c, type
   * 0x0a. A lookup searches only the view it starts from, so an id from another layout returns null.
   */
  public static final class id {
      public static final int bgHalfWhite=2131361900;
      public static final int btnGetLog=2131361913;
      public static final int circleLoadingLayout=2131361944;
      public static final int circleLoadingView=2131361945;
      public static final int desc=2131361987;
      public static final int editSearch=2131362022;
      public static final int etTime=2131362038;
      public static final int etUserId=2131362039;
      public static final int fileList=2131362095;
      public static final int flContent=2131362107;
      public static final int header=2131362136;
      /**
       * R$attr.icon shares this name, but it is an attribute id, 0x7f0102bb, and cannot stand in for
       * a view id.
       */
      public static final int icon=2131362145;
      public static final int imBack=2131362150;
      public static final int imIcon=2131362151;
      public static final int imageViewNewUserTag=2131362153;
      public static final int imageViewPicture=2131362154;
      public static final int imgBack=2131362164;
      public static final int imgClear=2131362173;
      public static final int imgScreenShot=2131362208;
      public static final int ivEmpty=2131362241;
      public static final int layoutWebActionBar=2131362925;
      public static final int llContent=2131362948;
      public static final int llMenu=2131362957;
      public static final int ll_feed_root_layout=2131362981;
      public static final int load_more_load_complete_view=2131362984;
      public static final int load_more_load_end_view=2131362985;
      public static final int load_more_load_fail_view=2131362986;
      public static final int load_more_loading_view=2131362987;
      public static final int lv_table_name=2131362993;
      public static final int module_adapter_item_holder_tag=2131363031;
      public static final int more=2131363040;
      public static final int name=2131363068;
      public static final int ntv_trace_detail_view=2131363082;
      public static final int recyclerView=2131363347;
      public static final int refreshLayout=2131363350;
      public static final int rlTitle=2131363372;
      public static final int root=2131363382;
      public static final int rvMmkv=2131363396;
      public static final int scrollView=2131363412;
      public static final int statusBarView=2131363545;
      public static final int table=2131363560;
      /**
       * Ids can also serve as View.setTag(int, Object) keys. The platform rejects keys whose top
       * byte is below 0x02, and these 0x7f ids pass that check.
       */
      public static final int tag_root_window_insets=2131363572;
      public static final int tag_window_insets_controller=2131363579;
      public static final int text=2131363584;
      public static final int textList=2131363587;
      public static final int titleRoot=2131363614;
      public static final int tvBody=2131363717;
      public static final int tvEmpty=2131363739;
      public static final int tvFile=2131363741;
      public static final int tvFind=2131363742;
      public static final int tvHost=2131363751;
      public static final int tvMessage=2131363759;
      public static final int tvMore=2131363766;
      public static final int tvNegativeBut=2131363768;
      public static final int tvNext=2131363769;
      public static final int tvPositiveBut=2131363781;
      public static final int tvRequestBody=2131363791;
      public static final int tvRequestHeaders=2131363792;
      public static final int tvRequestId=2131363793;
      public static final int tvRequestTime=2131363794;
      public static final int tvResponseHeaders=2131363796;
      public static final int tvScreenshot=2131363801;
      public static final int tvTime=2131363821;
      public static final int tvTitle=2131363823;
      public static final int tvTrace=2131363916;
      public static final int tvUrlContent=2131363825;
      public static final int tvVerison=2131363829;
      public static final int tv_content=2131363842;
      public static final int tv_feed_content_type=2131363849;
      public static final int tv_feed_cost_time=2131363850;
      public static final int tv_feed_method=2131363851;
      public static final int tv_feed_size=2131363852;
      public static final int tv_feed_status=2131363853;
      public static final int tv_network_feed_url=2131363859;
      public static final int tv_no_save=2131363860;
      public static final int tv_permission_description_message=2131363863;
      public static final int tv_save=2131363868;
      public static final int tv_sp_key=2131363872;
      public static final int tv_sp_type=2131363873;
      public static final int tv_trace_content=2131363876;
      public static final int view_pager_click_item_position_id=2131363903;
      public static final int webView=2131363914;
      public static final int webViewController=2131363915;

      /**
       * This second group is not in numeric order. Field order has no effect; only the values
       * matter, and each must stay unique within the id type.
       */
      public static final int fast=2131362094;

      public static final int horizontal=2131362143;

      public static final int item_network_feed_root_layout=2131362237;

      public static final int layContent=2131362923;

      public static final int layout_customMsg=2131362927;

      public static final int llBack=2131362943;

      public static final int llFlint=2131362951;

      public static final int llSearch=2131362969;

      public static final int loading_text=2131362990;

      public static final int mp4View=2131363042;

      public static final int number=2131363083;

      public static final int numberPassword=2131363084;

      public static final int options1=2131363090;

      public static final int options2=2131363091;

      public static final int options3=2131363092;

      public static final int optionspicker=2131363093;

      public static final int ordinary=2131363094;

      public static final int rightContent=2131363359;

      public static final int slow=2131363508;

      public static final int svgaView=2131363556;

      public static final int tag_is_added_margin_bottom=2131363565;

      public static final int tag_is_added_margin_top=2131363566;

      public static final int tag_is_added_padding_top=2131363567;

      /**
       * Values stored under one tag key are kept per view. Two callers using the same key on the
       * same view overwrite each other.
       */
      public static final int tag_last_click_time=2131363568;

      public static final int textPassword=2131363588;

      public static final int textViewMessage=2131363593;

      public static final int tvChannel=2131363725;

      public static final int tvConfrim=2131363731;

      public static final int tvHide=2131363749;

      public static final int tvLog=2131363755;

      public static final int tvOpenView=2131363773;

      public static final int tvPlan=2131363780;

      public static final int tvReset=2131363795;

      public static final int tvRight=2131363797;

      public static final int tvSpecialTag=2131363813;

      public static final int tv_prompt=2131363866;

      public static final int vertical=2131363890;

      /**
       * The constructor is private; the class holds only constants.
       */
      private id() {}
  }

  /**
   * Layout ids for setContentView or LayoutInflater.inflate. 2131558432 is 0x7f0d0020, which is type
   * 0x0d, entry 0x20.
   */
  public static final class layout {
      public static final int activity_base_title=2131558432;
      public static final int activity_file_explorer=2131558436;
      public static final int activity_google_web_view=2131558437;
      public static final int activity_network_detail=2131558441;
      public static final int activity_requests=2131558447;
      public static final int activity_web_view=2131558454;
      public static final int common_empty_view=2131558456;
      public static final int dialog_net_url=2131558483;
      public static final int dialog_small_toast=2131558487;
      public static final int fragment_db_detail=2131558505;
      public static final int fragment_debug_info=2131558506;
      public static final int fragment_file_explorer=2131558507;
      public static final int fragment_mmkv_show=2131558514;
      public static final int fragment_text_detail=2131558515;
      public static final int item_file_info=2131558526;
      public static final int item_mmkv_input=2131558532;
      public static final int item_network_feed=2131558534;
      public static final int item_network_trace=2131558535;
      public static final int item_picture_preview=2131558538;
      public static final int item_text_content=2131558541;
      public static final int item_trace_view=2131558542;
      public static final int layou_base_titile=2131558721;
      public static final int layout_common_list=2131558723;
      public static final int layout_float_window=2131558724;
      public static final int layout_list_base_dialog=2131558725;
      public static final int layout_picture_preview=2131558726;
      public static final int permission_description_popup=2131558793;
      public static final int request_recycler_view=2131558929;
      public static final int ui_alert_dialog=2131558992;
      public static final int view_custom_load_more=2131558995;
      public static final int view_web_control=2131558998;

      /**
       * These are listed out of numeric order, which is harmless. 2131558443 is 0x7f0d002b, an entry
       * between those above.
       */
      public static final int activity_process_web_view=2131558443;

      public static final int dialog_circle_loading=2131558477;

      public static final int dialog_fragment_webview=2131558479;

      public static final int fragment_animation_play=2131558504;

      public static final int fragment_list_menu=2131558511;

      public static final int include_action_bar=2131558517;

      public static final int layout_version_update=2131558727;

      public static final int popup_window_keyboard=2131558797;

      public static final int ui_pick_view=2131558993;

      public static final int url_search_header=2131558994;

      /**
       * There are no instances; the constructor is private.
       */
      private layout() {}
  }

  /**
   * String ids resolved with getString or getText. The returned text follows the current locale and
   * configuration, so two devices can get different text for the same id.
   */
  public static final class string {
      /**
       * 2131886080 is 0x7f120000: package 0x7f, type 0x12, entry 0, the first string in the table.
       */
      public static final int VideoView_error_button=2131886080;
      public static final int VideoView_error_text_invalid_progressive_playback=2131886081;
      public static final int VideoView_error_text_unknown=2131886082;
      /**
       * app_name is entry 0x5a, since 2131886170 minus 2131886080 is 90.
       */
      public static final int app_name=2131886170;
      public static final int brvah_load_end=2131886175;
      public static final int common_permission_access_media_location=2131886183;
      /**
       * The api29 and api30 entries are separate ids, and choosing between them is left to the
       * caller.
       */
      public static final int common_permission_activity_recognition_api29=2131886184;
      public static final int common_permission_activity_recognition_api30=2131886185;
      public static final int common_permission_alarms_reminders=2131886186;
      public static final int common_permission_alert=2131886187;
      public static final int common_permission_all_file_access=2131886188;
      public static final int common_permission_allow_notifications=2131886189;
      public static final int common_permission_allow_notifications_access=2131886190;
      public static final int common_permission_apps_with_usage_access=2131886191;
      public static final int common_permission_background_default_option_label=2131886192;
      public static final int common_permission_background_location_fail_hint=2131886193;
      public static final int common_permission_background_sensors_fail_hint=2131886194;
      public static final int common_permission_body_sensors=2131886195;
      public static final int common_permission_body_sensors_background=2131886196;
      public static final int common_permission_calendar=2131886197;
      public static final int common_permission_call_logs=2131886198;
      public static final int common_permission_camera=2131886199;
      /**
       * The colon and comma are resources too, so they resolve per locale like any other text.
       */
      public static final int common_permission_colon=2131886200;
      public static final int common_permission_comma=2131886201;
      public static final int common_permission_contacts=2131886202;
      public static final int common_permission_denied=2131886203;
      public static final int common_permission_description_title=2131886204;
      public static final int common_permission_display_over_other_apps=2131886205;
      public static final int common_permission_do_not_disturb_access=2131886206;
      public static final int common_permission_fail_assign_hint=2131886207;
      public static final int common_permission_fail_hint=2131886208;
      public static final int common_permission_get_installed_apps=2131886209;
      public static final int common_permission_goto_setting_page=2131886210;
      public static final int common_permission_granted=2131886211;
      public static final int common_permission_ignore_battery_optimize=2131886212;
      public static final int common_permission_image_and_video=2131886213;
      public static final int common_permission_install_unknown_apps=2131886214;
      public static final int common_permission_location=2131886215;
      public static final int common_permission_location_background=2131886216;
      public static final int common_permission_manual_assign_fail_background_location_hint=2131886217;
      public static final int common_permission_manual_assign_fail_background_sensors_hint=2131886218;
      public static final int common_permission_manual_assign_fail_hint=2131886219;
      public static final int common_permission_manual_fail_hint=2131886220;
      public static final int common_permission_media_location_hint_fail=2131886221;
      public static final int common_permission_microphone=2131886222;
      public static final int common_permission_modify_system_settings=2131886223;
      public static final int common_permission_music_and_audio=2131886224;
      public static final int common_permission_nearby_devices=2131886225;
      public static final int common_permission_phone=2131886226;
      public static final int common_permission_picture_in_picture=2131886227;
      public static final int common_permission_post_notifications=2131886228;
      public static final int common_permission_sms=2131886229;
      public static final int common_permission_storage=2131886230;
      public static final int common_permission_unknown=2131886231;
      public static final int common_permission_vpn=2131886232;
      /**
       * These network_summary_total_time entries are ordinary string ids. Any formatting arguments
       * depend on the resource text, which the ids do not show.
       */
      public static final int network_summary_total_time_day=2131886403;
      public static final int network_summary_total_time_default=2131886404;
      public static final int network_summary_total_time_hour=2131886405;
      public static final int network_summary_total_time_minute=2131886406;
      public static final int network_summary_total_time_second=2131886407;
      /**
       * Where a pref_key string is used as a storage key, the key is its text. A new number after a
       * rebuild leaves stored data in place; new text does not.
       */
      public static final int pref_key_enable_background_play=2131886421;
      public static final int pref_key_enable_detached_surface_texture=2131886422;
      public static final int pref_key_enable_no_view=2131886423;
      public static final int pref_key_enable_surface_view=2131886424;
      public static final int pref_key_enable_texture_view=2131886425;
      public static final int pref_key_last_directory=2131886426;
      public static final int pref_key_media_codec_handle_resolution_change=2131886427;
      public static final int pref_key_pixel_format=2131886428;
      public static final int pref_key_player=2131886429;
      public static final int pref_key_using_media_codec=2131886430;
      public static final int pref_key_using_media_codec_auto_rotate=2131886431;
      public static final int pref_key_using_mediadatasource=2131886432;
      public static final int pref_key_using_opensl_es=2131886433;
      /**
       * The pref_summary and pref_title ids follow the same layout. For example, 2131886434 is
       * 0x7f120162, entry 0x162.
       */
      public static final int pref_summary_enable_background_play=2131886434;
      public static final int pref_summary_enable_detached_surface_texture=2131886435;
      public static final int pref_summary_enable_no_view=2131886436;
      public static final int pref_summary_enable_surface_view=2131886437;
      public static final int pref_summary_enable_texture_view=2131886438;
      public static final int pref_summary_media_codec_handle_resolution_change=2131886439;
      public static final int pref_summary_using_media_codec=2131886440;
      public static final int pref_summary_using_media_codec_auto_rotate=2131886441;
      public static final int pref_summary_using_mediadatasource=2131886442;
      public static final int pref_summary_using_opensl_es=2131886443;
      public static final int pref_title_enable_background_play=2131886444;
      public static final int pref_title_enable_detached_surface_texture=2131886445;
      public static final int pref_title_enable_no_view=2131886446;
      public static final int pref_title_enable_surface_view=2131886447;
      public static final int pref_title_enable_texture_view=2131886448;
      public static final int pref_title_ijkplayer_audio=2131886449;
      public static final int pref_title_ijkplayer_video=2131886450;
      public static final int pref_title_media_codec_handle_resolution_change=2131886451;
      public static final int pref_title_misc=2131886452;
      public static final int pref_title_pixel_format=2131886453;
      public static final int pref_title_render_view=2131886454;
      public static final int pref_title_using_media_codec=2131886455;
      public static final int pref_title_using_media_codec_auto_rotate=2131886456;
      public static final int pref_title_using_mediadatasource=2131886457;
      public static final int pref_title_using_opensl_es=2131886458;
      /**
       * Constants only; the class is never instantiated.
       */
      private string() {}
  }

  /**
   * Style ids use type 0x13, so 2131951625 is 0x7f130009. Pass them only where a style or theme id
   * is expected.
   */
  public static final class style {
      public static final int AnimationDialog=2131951625;
      public static final int DefaultButton=2131951855;
      public static final int DetailContent=2131951856;
      public static final int DetailTitle=2131951857;
      public static final int DialogFragment=2131951861;
      public static final int Dialog_Standard=2131951864;
      public static final int MyTranslucentTheme=2131951922;
      public static final int SolidButton=2131951989;
      public static final int StrokeButton=2131951991;
      public static final int StrokeButton2=2131951992;
      public static final int Theme_ActivityDialogStyle=2131952096;
      public static final int Theme_Transparent=2131952174;
      public static final int UiActionSheetDialogStyle=2131952229;
      public static final int photo_popAnimation=2131955713;
      private style() {}
  }

  /**
   * Each int[] lists attribute ids for obtainStyledAttributes. Each int beside it is a position in
   * that array and in the returned TypedArray. Every array here is in ascending order, and each
   * index names its slot in that order. If the order and the indices drift apart, reads return the
   * wrong attribute.
   */
  public static final class styleable {
      /**
       * 2130771972 is 0x7f010004, R$attr.actionBarBackground, so AppTheme_actionBarBackground is 0.
       * The other five follow R$attr in the same order.
       */
      public static final int[] AppTheme=new int[]{2130771972, 2130771983, 2130771984, 2130772530, 2130773133, 2130773339};
      public static final int AppTheme_actionBarBackground=0;
      public static final int AppTheme_actionBarTitleTextColor=1;
      public static final int AppTheme_actionBarTitleTextSize=2;
      public static final int AppTheme_dialogStyle=3;
      public static final int AppTheme_popupMenuBackground=4;
      public static final int AppTheme_switchStyle=5;
      /**
       * There are two slots: selected, 0x7f0104c7, at 0, and unselected, 0x7f0105fc, at 1.
       */
      public static final int[] BackgroundView=new int[]{2130773191, 2130773500};
      public static final int BackgroundView_selected=0;
      public static final int BackgroundView_unselected=1;
      public static final int[] CarouselViewPager=new int[]{2130772377};
      public static final int CarouselViewPager_carouselInterval=0;
      public static final int[] CircleLoadingView=new int[]{2130772061, 2130772077, 2130773144, 2130773310, 2130773336};
      public static final int CircleLoadingView_bar_width=0;
      public static final int CircleLoadingView_bg_color=1;
      public static final int CircleLoadingView_progress_color=2;
      public static final int CircleLoadingView_start_angle=3;
      public static final int CircleLoadingView_sweep_angle=4;
      public static final int[] CommonSettingView=new int[]{2130772667, 2130773204, 2130773207, 2130773372, 2130773438};
      public static final int CommonSettingView_icon=0;
      public static final int CommonSettingView_showLine=1;
      public static final int CommonSettingView_showSwitch=2;
      public static final int CommonSettingView_text=3;
      public static final int CommonSettingView_title_text_color=4;
      public static final int[] EdgeTransparentView=new int[]{2130772555, 2130772556};
      public static final int EdgeTransparentView_edge_position=0;
      public static final int EdgeTransparentView_edge_width=1;
      public static final int[] LoginAgreeView=new int[]{2130772969};
      public static final int LoginAgreeView_logintype=0;
      /**
       * There are ten slots, 0 to 9. The mh attributes, 0x7f01041c to 0x7f010420, come first, then
       * the srl ones, whose ids are all larger, so the two sets never interleave.
       */
      public static final int[] MaterialHeader=new int[]{2130773020, 2130773021, 2130773022, 2130773023, 2130773024, 2130773283, 2130773285,
              2130969894, 2130969895, 2130969896};
      public static final int MaterialHeader_mhPrimaryColor=0;
      public static final int MaterialHeader_mhScrollableWhenRefreshing=1;
      public static final int MaterialHeader_mhShadowColor=2;
      public static final int MaterialHeader_mhShadowRadius=3;
      public static final int MaterialHeader_mhShowBezierWave=4;
      public static final int MaterialHeader_srlPrimaryColor=5;
      public static final int MaterialHeader_srlScrollableWhenRefreshing=6;
      public static final int MaterialHeader_srlShadowColor=7;
      public static final int MaterialHeader_srlShadowRadius=8;
      public static final int MaterialHeader_srlShowBezierWave=9;
      /**
       * A one-element array still needs index 0. max_height here and maxHeight in
       * MaxHeightScrollView are different attributes.
       */
      public static final int[] MaxHeightRecyclerView=new int[]{2130773016};
      public static final int MaxHeightRecyclerView_max_height=0;
      public static final int[] MaxHeightScrollView=new int[]{2130773011};
      public static final int MaxHeightScrollView_maxHeight=0;
      /**
       * There are twelve slots, 0 to 11. is_circle at 9 and is_cover_src at 10 follow the
       * inner_border pair because their ids are higher.
       */
      public static final int[] NiceImageView=new int[]{2130772336, 2130772337, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498,
              2130969296, 2130969297, 2130969303, 2130969304, 2130969586};
      public static final int NiceImageView_border_color=0;
      public static final int NiceImageView_border_width=1;
      public static final int NiceImageView_corner_bottom_left_radius=2;
      public static final int NiceImageView_corner_bottom_right_radius=3;
      public static final int NiceImageView_corner_radius=4;
      public static final int NiceImageView_corner_top_left_radius=5;
      public static final int NiceImageView_corner_top_right_radius=6;
      public static final int NiceImageView_inner_border_color=7;
      public static final int NiceImageView_inner_border_width=8;
      public static final int NiceImageView_is_circle=9;
      public static final int NiceImageView_is_cover_src=10;
      public static final int NiceImageView_mask_color=11;
      public static final int[] PicturePreview=new int[]{2130772677, 2130772678, 2130772973, 2130772974, 2130772975, 2130772976, 2130773150};
      public static final int PicturePreview_imageViewHeight=0;
      public static final int PicturePreview_imageViewWidth=1;
      public static final int PicturePreview_marginBottom=2;
      public static final int PicturePreview_marginEnd=3;
      public static final int PicturePreview_marginStart=4;
      public static final int PicturePreview_marginTop=5;
      public static final int PicturePreview_radius=6;
      public static final int[] ResGroup=new int[]{2130773156};
      public static final int ResGroup_referenced_ids=0;
      /**
       * There are thirteen slots, 0 to 12. baseBorderWidth comes first because 0x7f010061 is the
       * lowest id, ahead of borderColor at 0x7f01016c.
       */
      public static final int[] RoundImageView=new int[]{2130772065, 2130772332, 2130772333, 2130772334, 2130772679, 2130773067, 2130773169,
              2130969778, 2130969780, 2130969781, 2130970069, 2130970158, 2130970159};
      public static final int RoundImageView_baseBorderWidth=0;
      public static final int RoundImageView_borderColor=1;
      public static final int RoundImageView_borderEndColor=2;
      public static final int RoundImageView_borderStartColor=3;
      public static final int RoundImageView_imgBackgroundColor=4;
      public static final int RoundImageView_notRound=5;
      public static final int RoundImageView_roundBL=6;
      public static final int RoundImageView_roundBR=7;
      public static final int RoundImageView_roundTL=8;
      public static final int RoundImageView_roundTR=9;
      public static final int RoundImageView_touchEffect=10;
      public static final int RoundImageView_xRadius=11;
      public static final int RoundImageView_yRadius=12;
      public static final int[] SrcScrollFrameLayout=new int[]{2130772694, 2130772977, 2130773178, 2130773179, 2130773238};
      public static final int SrcScrollFrameLayout_isScroll=0;
      public static final int SrcScrollFrameLayout_maskLayerColor=1;
      public static final int SrcScrollFrameLayout_scrollOrientation=2;
      public static final int SrcScrollFrameLayout_scrollSpeed=3;
      public static final int SrcScrollFrameLayout_src=4;
      public static final int[] UiTextStyle=new int[]{2130773498};
      public static final int UiTextStyle_ui_textStyle=0;
      /**
       * Seventeen contiguous ids, 0x7f010602 to 0x7f010612, so each index equals the low byte minus
       * 2. For example, vciv_et_width is 0x12 minus 2, which is 16.
       */
      public static final int[] VerificationCodeInputView=new int[]{2130773506, 2130773507, 2130773508, 2130773509, 2130773510, 2130773511,
              2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127,
              2130970128, 2130970129, 2130970130};
      public static final int VerificationCodeInputView_vciv_et_background=0;
      public static final int VerificationCodeInputView_vciv_et_cursor_color=1;
      public static final int VerificationCodeInputView_vciv_et_cursor_height=2;
      public static final int VerificationCodeInputView_vciv_et_cursor_width=3;
      public static final int VerificationCodeInputView_vciv_et_focus=4;
      public static final int VerificationCodeInputView_vciv_et_foucs_background=5;
      public static final int VerificationCodeInputView_vciv_et_height=6;
      public static final int VerificationCodeInputView_vciv_et_inputType=7;
      public static final int VerificationCodeInputView_vciv_et_number=8;
      public static final int VerificationCodeInputView_vciv_et_spacing=9;
      public static final int VerificationCodeInputView_vciv_et_text_color=10;
      public static final int VerificationCodeInputView_vciv_et_text_size=11;
      public static final int VerificationCodeInputView_vciv_et_underline_default_color=12;
      public static final int VerificationCodeInputView_vciv_et_underline_focus_color=13;
      public static final int VerificationCodeInputView_vciv_et_underline_height=14;
      public static final int VerificationCodeInputView_vciv_et_underline_show=15;
      public static final int VerificationCodeInputView_vciv_et_width=16;
      /**
       * The constructor is private; the class only holds tables and their indices.
       */
      private styleable() {}
  }

  public static final class xml {
      /**
       * 2132082688 is 0x7f150000, which is type 0x15, entry 0.
       */
      public static final int file_paths=2132082688;
      private xml() {}
  }

}

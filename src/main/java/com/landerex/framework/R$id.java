package com.landerex.framework;

/**
 * View ids used by findViewById and layout references. The decimal 2131361900 is 0x7f0a006c, type
 * 0x0a. A lookup searches only the view it starts from, so an id from another layout returns null.
 */
public final class R$id {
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
     * R$attr.icon shares this name, but it is an attribute id, 0x7f0402bb, and cannot stand in for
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
    private R$id() {}
}

package com.landerex.framework;

/**
 * Drawable ids use type 0x08. For example, 2131230807 is 0x7f080057, entry 0x57 for
 * back_black_arrow. Pass them to getDrawable or setImageResource, never to a color lookup.
 */
public final class R$drawable {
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
    private R$drawable() {}
}

package com.landerex.framework;

/**
 * Layout ids for setContentView or LayoutInflater.inflate. 2131558432 is 0x7f0d0020, which is type
 * 0x0d, entry 0x20.
 */
public final class R$layout {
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
    private R$layout() {}
}

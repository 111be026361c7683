package com.landerex.framework;

/**
 * String ids resolved with getString or getText. The returned text follows the current locale and
 * configuration, so two devices can get different text for the same id.
 */
public final class R$string {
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
    private R$string() {}
}

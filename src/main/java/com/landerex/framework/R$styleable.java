package com.landerex.framework;

/**
 * Each int[] lists attribute ids for obtainStyledAttributes. Each int beside it is a position in
 * that array and in the returned TypedArray. Every array here is in ascending order, and each
 * index names its slot in that order. If the order and the indices drift apart, reads return the
 * wrong attribute.
 */
public final class R$styleable {
    /**
     * 2130968580 is 0x7f040004, R$attr.actionBarBackground, so AppTheme_actionBarBackground is 0.
     * The other five follow R$attr in the same order.
     */
    public static final int[] AppTheme=new int[]{2130968580, 2130968591, 2130968592, 2130969138, 2130969741, 2130969947};
    public static final int AppTheme_actionBarBackground=0;
    public static final int AppTheme_actionBarTitleTextColor=1;
    public static final int AppTheme_actionBarTitleTextSize=2;
    public static final int AppTheme_dialogStyle=3;
    public static final int AppTheme_popupMenuBackground=4;
    public static final int AppTheme_switchStyle=5;
    /**
     * There are two slots: selected, 0x7f0404c7, at 0, and unselected, 0x7f0405fc, at 1.
     */
    public static final int[] BackgroundView=new int[]{2130969799, 2130970108};
    public static final int BackgroundView_selected=0;
    public static final int BackgroundView_unselected=1;
    public static final int[] CarouselViewPager=new int[]{2130968985};
    public static final int CarouselViewPager_carouselInterval=0;
    public static final int[] CircleLoadingView=new int[]{2130968669, 2130968685, 2130969752, 2130969918, 2130969944};
    public static final int CircleLoadingView_bar_width=0;
    public static final int CircleLoadingView_bg_color=1;
    public static final int CircleLoadingView_progress_color=2;
    public static final int CircleLoadingView_start_angle=3;
    public static final int CircleLoadingView_sweep_angle=4;
    public static final int[] CommonSettingView=new int[]{2130969275, 2130969812, 2130969815, 2130969980, 2130970046};
    public static final int CommonSettingView_icon=0;
    public static final int CommonSettingView_showLine=1;
    public static final int CommonSettingView_showSwitch=2;
    public static final int CommonSettingView_text=3;
    public static final int CommonSettingView_title_text_color=4;
    public static final int[] EdgeTransparentView=new int[]{2130969163, 2130969164};
    public static final int EdgeTransparentView_edge_position=0;
    public static final int EdgeTransparentView_edge_width=1;
    public static final int[] LoginAgreeView=new int[]{2130969577};
    public static final int LoginAgreeView_logintype=0;
    /**
     * There are ten slots, 0 to 9. The mh attributes, 0x7f04041c to 0x7f040420, come first, then
     * the srl ones, whose ids are all larger, so the two sets never interleave.
     */
    public static final int[] MaterialHeader=new int[]{2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969891, 2130969893,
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
    public static final int[] MaxHeightRecyclerView=new int[]{2130969624};
    public static final int MaxHeightRecyclerView_max_height=0;
    public static final int[] MaxHeightScrollView=new int[]{2130969619};
    public static final int MaxHeightScrollView_maxHeight=0;
    /**
     * There are twelve slots, 0 to 11. is_circle at 9 and is_cover_src at 10 follow the
     * inner_border pair because their ids are higher.
     */
    public static final int[] NiceImageView=new int[]{2130968944, 2130968945, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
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
    public static final int[] PicturePreview=new int[]{2130969285, 2130969286, 2130969581, 2130969582, 2130969583, 2130969584, 2130969758};
    public static final int PicturePreview_imageViewHeight=0;
    public static final int PicturePreview_imageViewWidth=1;
    public static final int PicturePreview_marginBottom=2;
    public static final int PicturePreview_marginEnd=3;
    public static final int PicturePreview_marginStart=4;
    public static final int PicturePreview_marginTop=5;
    public static final int PicturePreview_radius=6;
    public static final int[] ResGroup=new int[]{2130969764};
    public static final int ResGroup_referenced_ids=0;
    /**
     * There are thirteen slots, 0 to 12. baseBorderWidth comes first because 0x7f040061 is the
     * lowest id, ahead of borderColor at 0x7f04016c.
     */
    public static final int[] RoundImageView=new int[]{2130968673, 2130968940, 2130968941, 2130968942, 2130969287, 2130969675, 2130969777,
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
    public static final int[] SrcScrollFrameLayout=new int[]{2130969302, 2130969585, 2130969786, 2130969787, 2130969846};
    public static final int SrcScrollFrameLayout_isScroll=0;
    public static final int SrcScrollFrameLayout_maskLayerColor=1;
    public static final int SrcScrollFrameLayout_scrollOrientation=2;
    public static final int SrcScrollFrameLayout_scrollSpeed=3;
    public static final int SrcScrollFrameLayout_src=4;
    public static final int[] UiTextStyle=new int[]{2130970106};
    public static final int UiTextStyle_ui_textStyle=0;
    /**
     * Seventeen contiguous ids, 0x7f040602 to 0x7f040612, so each index equals the low byte minus
     * 2. For example, vciv_et_width is 0x12 minus 2, which is 16.
     */
    public static final int[] VerificationCodeInputView=new int[]{2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119,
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
    private R$styleable() {}
}

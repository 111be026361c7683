package com.landerex.framework;

/**
 * These values are written in decimal. 2131165274 is 0x7f07005a, so dimensions use type 0x07 and
 * chat_name_max_length is entry 0x5a.
 */
public final class R$dimen {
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
    private R$dimen() {}
}

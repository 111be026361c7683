package com.landerex.framework;

/**
 * Style ids use type 0x13, so 2131951625 is 0x7f130009. Pass them only where a style or theme id
 * is expected.
 */
public final class R$style {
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
    private R$style() {}
}

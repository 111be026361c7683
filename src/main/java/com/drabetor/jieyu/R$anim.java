package com.drabetor.jieyu;

/**
 * Animation resource IDs. Load them with AnimationUtils.loadAnimation or pass them to
 * overridePendingTransition.
 */
public final class R$anim {
  public static final int dialog_scale_fade_in = 2130772009;
  
  public static final int dialog_scale_fade_out = 2130772010;
  
  public static final int enter_from_right = 2130772030;
  
  public static final int exit_from_left = 2130772031;
  
  private R$anim() {}
}

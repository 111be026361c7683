package com.landerex.framework;

/** Application-specific resources. */
public final class R$anim {
  /**
   * Entries 0x72 and 0x73 of type 0x01 in package 0x7f.
   */
  public static final int v5_dialog_enter = 0x7f010072;

  public static final int v5_dialog_exit = 0x7f010073;

  private R$anim() {}
}

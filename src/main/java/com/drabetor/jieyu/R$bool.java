package com.drabetor.jieyu;

/**
 * This is a resource ID, not a flag, and is always nonzero. Read the actual value with
 * Resources.getBoolean.
 */
public final class R$bool {
  public static final int rc_is_show_warning_notification = 2131034123;
  
  private R$bool() {}
}

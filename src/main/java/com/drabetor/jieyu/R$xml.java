package com.drabetor.jieyu;

/**
 * XML resource IDs; open them with Resources.getXml to parse their contents.
 */
public final class R$xml {
  public static final int file_paths = 2132082688;
  
  public static final int gdt_file_path = 2132082689;
  
  public static final int network_security_config = 2132082691;
  
  private R$xml() {}
}

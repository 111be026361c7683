package com.landerex.framework;

public final class R$xml {
    /**
     * 2132082688 is 0x7f150000, which is type 0x15, entry 0.
     */
    public static final int file_paths=2132082688;
    private R$xml() {}
}

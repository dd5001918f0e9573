package com.zenrelor;

public final class R$xml {

    /**
     * 0x7f0f0007 is package 0x7f, type 0x0f, entry 7; the type differs from strings.
     */
    public static final int rn_dev_preferences = 0x7f0f0007;

    private R$xml() {
        // This is never instantiated
    }
}

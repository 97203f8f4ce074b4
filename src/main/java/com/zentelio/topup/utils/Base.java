package com.zentelio.topup.utils;

public final class Base {
    /** Rejoins the two fields that split(":") separated. It decodes nothing. */
    public static String decode(String head, String tail) {
        return head + ":" + tail;
    }
}

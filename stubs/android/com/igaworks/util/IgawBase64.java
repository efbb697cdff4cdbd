package com.igaworks.util;

import android.util.Base64;

/** Stand-in for the igaworks SDK's Base64 helper. */
public class IgawBase64 {
    public static String encodeString(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}

package com.google.android.gms.common.api;

/** Stand-in for a Google Play services API key. */
public class Api {
}

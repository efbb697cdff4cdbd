package com.igaworks.displayad.interfaces;

/** Stand-in for the igaworks SDK's network result listener. */
public interface NetResponseListener {
    void onNetResponseListener(int requestType, String response, String spotKey, boolean timedOut);
}

package com.igaworks.displayad.network;

import android.content.Context;
import android.os.Handler;

import com.igaworks.displayad.interfaces.NetResponseListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

/** Stand-in for the igaworks SDK's request manager: the state that HttpGetThread and ResponseDispatcher use. */
class HttpRequestManager {
    static Handler mainHandler;
    final Context context;
    final HashMap<Integer, NetResponseListener> listeners = new HashMap<Integer, NetResponseListener>();

    HttpRequestManager(Context context) {
        this.context = context;
    }

    InputStream openStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}

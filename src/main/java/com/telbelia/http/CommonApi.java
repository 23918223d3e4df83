/*
 * Singleton subclass of NetworkManager that issues the word-list request. It points the shared
 * NetworkManager at the configured URL and sends a GET whose outcome reaches the caller's handler.
 */
package com.telbelia.http;

import com.android.volley.Request;

import config.session.UrlConfig;

public class CommonApi extends NetworkManager{
    private static volatile CommonApi instance;

    public static CommonApi shared() {
        if (instance == null) {
            synchronized (CommonApi.class) {
                if (instance == null) {
                    instance = new CommonApi();
                }
            }
        }
        return instance;
    }

    public void getBadWords(NetworkManagerHandler handler) {
        String url = UrlConfig.badWordsUrlV2;
        NetworkManager.shared().mBaseUrl = url;
        // An empty path with null params makes the request URL exactly the base URL set above;
        // success and error both reach the same handler through NetworkResponseListener.
        NetworkManager.shared().get(Request.Method.GET,"", null, new NetworkResponseListener(handler), new NetworkResponseListener(handler));
    }

}

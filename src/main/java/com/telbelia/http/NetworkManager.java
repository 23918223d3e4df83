/*
 * Wraps a Volley request queue as a lazily created singleton, and start must run first to create
 * that queue. request then builds the URL from the base URL and the path, adding an encoded query
 * string for GET. It enqueues a request whose headers merge Volley defaults, shared default
 * headers and per-call headers. Responses are wrapped in StringResponse and delivered to the
 * supplied listener, while errors go to the error listener. mBaseUrl is shared mutable state, so
 * callers such as CommonApi.getBadWords set it before issuing their request.
 */
package com.telbelia.http;

import config.session.UrlConfig;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.utils.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NetworkManager {
    private static volatile NetworkManager instance;
    /**
     * Prefix for every request URL; callers change it between requests, so each request uses
     * whatever value is set when request runs.
     */
    protected String mBaseUrl = UrlConfig.badWordsUrl;
    protected RequestQueue mRequestQueue;
    /**
     * Headers added to every request; they override Volley's defaults and are themselves
     * overridden by per-call headers.
     */
    protected Map<String, String> mDefaultHeaders = new HashMap<>();


    public static NetworkManager shared() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plain concatenation with no separator, so the path must supply any slash the base lacks; for
     * example, base "B" with path "/x?a=1" gives "B/x?a=1".
     */
    public String fullyQualifiedUrlForPath(String path) {
        if (mBaseUrl == null) {
            throw new IllegalStateException("BaseUrl not initialized");
        }
        return mBaseUrl + path;
    }

    /**
     * Throws until start has created the queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }

    /**
     * Convenience overload that sends no per-call headers.
     */
    public Request get(int method, final String path, final Map<String, String> params, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        return request(method, path, params, null, listener, errorListener);
    }


    public Request get(final int method, final String path, final Map<String, String> params,
                       final Map<String, String> headers, Response.Listener listener,
                       Response.ErrorListener errorListener) {
        return request(method, path, params, headers, listener, errorListener);
    }

    /**
     * Builds "?k1=v1&k2=v2" with each name and value URL-encoded as UTF-8, so {q: "a b"} gives
     * "?q=a+b". The map's iteration order decides the parameter order.
     */
    private String flattenParams(Map<String, String> params) {
        StringBuilder builder = null;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (builder == null) {
                builder = new StringBuilder("?");
            } else {
                builder.append("&");
            }
            String encodedName = null;
            try {
                encodedName = URLEncoder.encode(param.getKey(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String encodedValue = null;
            try {
                encodedValue = URLEncoder.encode(param.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append(encodedName + "=" + encodedValue);
        }
        // An empty map yields no query string
        return builder != null ? builder.toString() : "";
    }

    public Request request(final int method, String path, final Map<String, String> params,
                           final Map<String, String> headers, Response.Listener listener,
                           Response.ErrorListener errorListener) {
        String fullPath;
        // Only GET puts the params into the URL; other methods return them through getParams, and
        // Volley sends them in the request body.
        if (method == Request.Method.GET && params != null) {
            fullPath = new StringBuilder(path).append(flattenParams(params)).toString();
        } else {
            fullPath = path;
        }
        Request request = new Request(method, fullyQualifiedUrlForPath(fullPath), errorListener) {
            @Override
            public void deliverResponse(Object response) {
                listener.onResponse(response);
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> compositeHeaders = new HashMap<>();
                // Each later putAll overwrites keys of the same name, so per-call headers take
                // precedence over defaults, and defaults over Volley's own headers.
                compositeHeaders.putAll(super.getHeaders());
                if (mDefaultHeaders!=null){
                    compositeHeaders.putAll(mDefaultHeaders);
                }
                if (headers != null) {
                    compositeHeaders.putAll(headers);
                }
                return compositeHeaders;
            }
            @Override
            public Response parseNetworkResponse(NetworkResponse response) {
                StringResponse stringResponse = new StringResponse(response);
                // Any response that reaches parsing counts as a success here; Volley routes status
                // codes outside 2xx to the error listener before this point.
                Response successResponse = Response.success(stringResponse, getCacheEntry());
                return successResponse;
            }
        };
        // Sets a 30 second initial timeout with one retry; the backoff multiplier of 1.0 keeps the
        // retry at the same 30 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Requires start to have run first, because mRequestQueue is set only there.
        mRequestQueue.add(request);
        return request;
    }

    /**
     * Must run once with a Context before any request; it also initializes socket headers through
     * URLUtils.
     */
    public void start(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        URLUtils.initSocketHeader(context);
    }
}

package com.telbelia.http;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A Volley response body as text, in the charset its headers name (UTF-8 when they name none).
 */
public class StringResponse {
    private final String response;

    public StringResponse(NetworkResponse networkResponse) {
        String text;
        try {
            text = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(networkResponse.data);
        }
        this.response = text;
    }

    public String getResponse() {
        return response;
    }
}

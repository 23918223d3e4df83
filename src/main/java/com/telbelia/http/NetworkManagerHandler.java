package com.telbelia.http;

import com.android.volley.VolleyError;

/**
 * Outcome of one NetworkManager (Volley) request.
 */
public interface NetworkManagerHandler {
    void failure(VolleyError error);

    void success(StringResponse stringResponse);
}

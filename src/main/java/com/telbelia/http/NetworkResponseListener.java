/*
 * Adapts Volley callbacks to a NetworkManagerHandler: errors pass through as a VolleyError, and
 * successful responses are cast to StringResponse.
 */
package com.telbelia.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NetworkResponseListener implements Response.Listener, Response.ErrorListener {

    public final NetworkManagerHandler handler;

    public NetworkResponseListener(NetworkManagerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.handler.failure(error);
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because NetworkManager's parseNetworkResponse wraps every network
        // response in a StringResponse.
        this.handler.success((StringResponse)response);
    }
}

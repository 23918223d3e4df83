/*
 * Adapts the Android Geocoder callback to the interactor by forwarding each resolved address list
 * to VideoChatInteractor.getAddresses.
 */
package com.lanritia;

import android.location.Geocoder;

import java.util.List;

public final class VideoChatGeocodeListener implements Geocoder.GeocodeListener {
    public final VideoChatInteractor interactor;

    public VideoChatGeocodeListener(VideoChatInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The raw List is passed on unchanged, with no filtering or copying here.
     */
    @Override
    public final void onGeocode(List addresses) {
        VideoChatInteractor.getAddresses(this.interactor, addresses);
    }
}

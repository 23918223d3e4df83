// Stand-in for play-services-location's LocationServices entry point, with the calls the app
// makes: getFusedLocationProviderClient. The fused location provider is a Google Play services
// service, which is not on the device here; the stand-in client answers from the device's own
// LocationManager instead (see FusedLocationProviderClient).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

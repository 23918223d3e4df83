/*
 * Turns the interactor and an Activity into a Function1 that handles either a permission grant
 * result or a received location. The choice is fixed by which constructor built it.
 */
package com.lanritia;

import android.app.Activity;
import android.location.Location;

public final class VideoChatLocationCallback implements kotlin.jvm.functions.Function1 {
    // 0: permission result, otherwise: location result.
    public final int classId;
    public final Activity activity;
    public final VideoChatInteractor interactor;

    /**
     * Argument order picks the mode: with the interactor first, classId is 0, so invoke() expects
     * a Boolean.
     */
    public VideoChatLocationCallback(VideoChatInteractor interactor, Activity activity) {
        this.classId = 0;
        this.interactor = interactor;
        this.activity = activity;
    }

    /**
     * With the Activity first, classId is 1, so invoke() casts its argument to Location.
     */
    public VideoChatLocationCallback(Activity activity, VideoChatInteractor interactor) {
        this.classId = 1;
        this.activity = activity;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke(Object arg) {
        Object obj;
        int classId = this.classId;
        switch (classId) {
            case 0:
                obj = VideoChatInteractor.onPermissionResult(this.interactor, this.activity, (Boolean)arg);
                break;
            default:
                obj = VideoChatInteractor.onLocationReceived(this.activity, this.interactor, (Location)arg);
        }
        return obj;
    }
}

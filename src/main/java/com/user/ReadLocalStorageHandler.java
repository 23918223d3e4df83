package com.user;

import com.lanritia.RegistrationData;

import org.json.JSONObject;

/**
 * Receives the lobby registration kept in preferences. Both values are null when nothing is stored
 * or the stored text cannot be read.
 */
public interface ReadLocalStorageHandler {
    void result(RegistrationData registrationData, JSONObject json);
}

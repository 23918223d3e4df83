/*
 * Reads the SIM country, line number and device id from TelephonyManager when READ_PHONE_STATE is
 * granted. It also saves and restores the RegistrationData login record. The record is stored
 * through SharedPreferencesManager as JSON encrypted with RC4 under AppConstants.toolsName.
 * writeDataToExtStorage builds and encrypts it, and readDataFromExtStorage decrypts and parses it
 * back.
 */
package com.user;

import app.config.AppConstants;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.lanritia.RegistrationData;
import com.syvitra.SharedPreferencesManager;
import com.utils.RC4;

import g3.d;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPhoneState {
    public String imei;
    public String simCountryIso;
    public String pn;
    private final SharedPreferencesManager sharedPreferencesManager;
    private final String TAG = "chatlog";

    public UserPhoneState(Context context, SharedPreferencesManager sharedPreferencesManager){
        this.sharedPreferencesManager = sharedPreferencesManager;
        // The fields are filled at construction; call refreshPhoneStateData again if the
        // permission is granted later.
        refreshPhoneStateData(context);
    }

    public void refreshPhoneStateData(Context context){

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without the permission nothing is read, and the fields keep their previous values,
            // which are null on first use. Reads run in order, so if a later call throws, fields
            // set before it are kept.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                simCountryIso = telephonyManager.getSimCountryIso().toUpperCase();
                pn = telephonyManager.getLine1Number();
                imei = telephonyManager.getDeviceId();
            }
        }
        catch (Exception e){
            d.a.e(e, "telephonyManager: error");
        }

    }
    
    
    public void readDataFromExtStorage(ReadLocalStorageHandler handler) {
        JSONObject json = null;
        RegistrationData registrationData = null;
        try {
            // Any failure in decrypting or parsing is swallowed. The handler is still called
            // exactly once, with null for whatever was not built.
            String enc = sharedPreferencesManager.getEncryptedLobbyLoginDataString();
            String dec = RC4.decryptData(enc, AppConstants.toolsName);
            json = new JSONObject(dec);
            registrationData = new GsonBuilder().disableHtmlEscaping().create().fromJson(dec, RegistrationData.class);
        } catch (Exception e) {

        }
        handler.result(registrationData, json);
    }

    public void writeDataToExtStorage(RegistrationData data) {
        JSONObject preFinalJson = new JSONObject();

        // When a getter returns null, JSONObject.put drops the key instead of storing null.
        jsonPut(preFinalJson, "UserId", data.getUserId());
        jsonPut(preFinalJson, "Hmac", data.getHmac());
        jsonPut(preFinalJson, "InitalAddr", data.getInitalAddr());
        jsonPut(preFinalJson, "CreatedAt", data.getCreatedAt());

        String finalData = RC4.encryptData(preFinalJson.toString(), AppConstants.toolsName);
        sharedPreferencesManager.setEncryptedLobbyLoginDataString(finalData);
    }

    private static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // The checked exception becomes an unchecked one, so writeDataToExtStorage stops
            // before encrypting or storing anything.
            throw new RuntimeException(e);
        }
    }
}

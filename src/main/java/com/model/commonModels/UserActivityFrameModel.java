/*
 * Holds timer and limit settings with defaults, which parseFromLobbySettings overwrites from a
 * positional JSON array. Counters for the current connection step and the current time are kept
 * alongside as public fields.
 */
package com.model.commonModels;

import g3.d;

import org.json.JSONArray;
import org.json.JSONException;

public class UserActivityFrameModel {
    public int startTimer = 0;
    public int stepTimer = 0;

    public int adminTimer = 0;
    public int stepAdminTimer = 0;

    public int maxTimeLimit = 10;
    public int maxAdminTimeLimit = 10;
    public int connectionLimit = 10;
    public boolean checkMotionEnabled = false;
    public int resetExpirationTime = 21600;
    public int currentTime = -1;

    public int currentConnectionStep = 0;
    public int currentConnectionAdminStep = 0;




    /**
     * Reads the array by index: 0 connection limit, 1 start timer, 2 step timer, 3 max time, 4
     * admin timer, 5 motion flag, 6 admin step, 7 admin step count, 8 reset expiration. A shorter
     * array updates only the leading fields, and reaching index 9 returns, so any later entries
     * are ignored. A JSONException stops parsing at the failing index and keeps the values already
     * set.
     */
    public void parseFromLobbySettings(JSONArray json){
        d.a.b(" BadUserModel start parse lobby settings", new Object[0]);
        try {
            int length = json.length();
            for (int i = 0; i < length; i++) {
                switch (i) {
                    case 0: {
                        connectionLimit = json.getInt(i);
                        break;
                    }
                    case 1: {
                        startTimer = json.getInt(i);
                        // currentTime takes the start timer only while it still holds the -1
                        // sentinel, that is on the first parse; later parses keep the running
                        // value.
                        if (currentTime == -1) {
                            currentTime = startTimer;
                        }
                        break;
                    }
                    case 2: {
                        stepTimer = json.getInt(i);
                        break;
                    }
                    case 3: {
                        maxTimeLimit = json.getInt(i);
                        break;
                    }
                    case 4: {
                        adminTimer = json.getInt(i);
                        break;
                    }
                    case 5: {
                        // Any nonzero value enables motion checking.
                        checkMotionEnabled = json.getInt(i) == 0 ? false : true;
                        break;
                    }
                    case 6: {
                        stepAdminTimer = json.getInt(i);
                        break;
                    }
                    case 7: {
                        // Relies on indices 4 and 6 being read first. For example, adminTimer 30,
                        // stepAdminTimer 10 and an entry of 3 give 30 + 10*3 = 60.
                        maxAdminTimeLimit = adminTimer + stepAdminTimer * json.getInt(i);
                        break;
                    }
                    case 8: {
                        resetExpirationTime = json.getInt(i);
                        break;
                    }
                    case 9: {
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds origin data parsed from a JSON object's "PerOriginData" entry, which may be a nested
 * object or a JSON string. When the key is absent, the defaults remain: an empty url, position -1
 * and version 0.
 */
package com.model.commonModels;

import g3.d;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginModel {
    public String url;
    public int viewPosition;
    public int minVersionCode;

    public OriginModel(){
        url = "";
        viewPosition = -1;
        minVersionCode = 0;
    }

    public static OriginModel specifyOriginInfo(JSONObject data) {
        OriginModel origin = new OriginModel();
        if (data.has("PerOriginData")) {
            try {
                JSONObject originInfo;
                // The entry may arrive already parsed or as serialized text, so both forms are
                // accepted.
                if (data.get("PerOriginData") instanceof JSONObject) {
                    originInfo = data.getJSONObject("PerOriginData");
                } else {
                    originInfo = new JSONObject(data.getString("PerOriginData"));
                }

                origin.url = originInfo.getString("url");
                origin.viewPosition = originInfo.getInt("viewPosition");
                origin.minVersionCode = originInfo.getInt("minVersionCode");
            } catch (JSONException e) {
                d.a.e(e, "OriginModel parse error", new Object[0]);
            }
        }
        return origin;
    }
}

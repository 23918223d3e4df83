/*
 * Fetches a word list from the server through the shared CommonApi, decrypts the payload with RC4
 * and hands the result to a GenericModelHandler as a string array. The class is a lazily created
 * singleton. The network result arrives asynchronously in the anonymous NetworkManagerHandler,
 * which either forwards the error text or runs Gson parsing, RC4 decryption and JSON array
 * conversion, in that order.
 */
package com.model.commonModels;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lanritia.ExplicitWordsData;
import com.telbelia.http.CommonApi;
import com.telbelia.http.NetworkManagerHandler;
import com.telbelia.http.StringResponse;
import com.utils.RC4;

import g3.b_2;
import g3.d;

import org.json.JSONArray;
import org.json.JSONException;

public class ExcplicitWords{
    private static String rc4KeyBadWords = "RC4_KEY_PLACEHOLDER";
    private static String TAG = "GenericModel";
    private static volatile ExcplicitWords instance;
    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance, and the lock is taken only while the field is still null.
     */
    public static ExcplicitWords shared() {
        if (instance == null) {
            synchronized (ExcplicitWords.class) {
                if (instance == null) {
                    instance = new ExcplicitWords();
                }
            }
        }
        return instance;
    }



    public void getBadWords(GenericModelHandler handler) {
        CommonApi.shared().getBadWords(new NetworkManagerHandler() {
            @Override
            public void failure(VolleyError error) {
                handler.failure(error.toString());
            }

            @Override
            public void success(StringResponse stringResponse) {
                String responseString = stringResponse.getResponse();
                ExplicitWordsData response = new Gson().fromJson(responseString, ExplicitWordsData.class);
                // The response's data field holds RC4-encrypted text, and decrypting it with the
                // static key must yield a JSON array of strings for the next step.
                String wordsData  = RC4.decryptData(response.getData(), rc4KeyBadWords);
                JSONArray jsonArray = null;
                try {
                  jsonArray = new JSONArray(wordsData);
                } catch (JSONException e) {
                  b_2 logger = d.a;
                  logger.l(TAG);
                  logger.e(e, "getBadWord error");
                }

                // Starts as an empty array, so if the JSON parse fails the handler still receives
                // success with zero words instead of getting no callback.
                String[] data = new String[0];
                if(jsonArray!=null) {
                    data = new String[jsonArray.length()];
                }
                if(jsonArray!=null)
                    for(int i =0; i < jsonArray.length(); i++){
                        try {
                            // If reading one element fails, the loop logs the error and moves on
                            // to the next index rather than abandoning the whole array.
                            data[i] = jsonArray.getString(i);
                        } catch (JSONException e) {
                          b_2 logger = d.a;
                          logger.l(TAG);
                          logger.e(e, String.valueOf(e));

                        }
                    }
                handler.success(data);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    public static String getRc4KeyBadWords() {
        return rc4KeyBadWords;
    }

}

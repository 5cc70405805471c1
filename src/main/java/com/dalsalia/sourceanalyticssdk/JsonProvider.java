/*
 * Contract for objects that serialize themselves into an org.json JSONObject.
 */
package com.dalsalia.sourceanalyticssdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson() throws JSONException;
}

/*
 * Hook receiving an event name and its JSON properties, returning a boolean.
 */
package com.dalsalia.sourceanalyticssdk;

import org.json.JSONObject;

public interface SourceDataTrackEventCallBack {
   boolean onTrackEvent(String event, JSONObject propertiesJson);
}

/*
 * Holds the event type codes the SDK knows and picks the configuration and API endpoint URLs for
 * test or production.
 */
package com.dalsalia.sourceanalyticssdk;

import java.util.ArrayList;
import java.util.List;

public class SdkConfig {
    /**
     * Double-brace initialization yields mutable lists, and every code in CORE_EVENTS also appears
     * in ALL_EVENTS.
     */
    public static final List<String> CORE_EVENTS = new ArrayList<String>(){{
        add("PV");
        add("PD");
        add("MC");
        add("MV");
    }};
    public static final List<String> ALL_EVENTS = new ArrayList<String>(){{
        add("AL");
        add("AQ");
        add("INSTALL");
        add("PV");
        add("PD");
        add("MC");
        add("MV");
        add("REGISTER");
        add("LOGIN");
        add("LOGOUT");
        add("GAMESTART");
        add("GAMEEND");
        add("ORDER");
        add("PUSHCLICK");
        add("CRASH");
        add("CHANGED");
    }};

    /**
     * Builds the config file URL from a host, a fixed path and SdkConstants.Config.configName plus
     * a .json suffix; only the host differs between test and production.
     */
    public static String getConfigUrl(boolean test) {
        String configUrl;
        if (test) {
            configUrl = "http://configcache-test.example" + "/configfiles/json/002/SDK-CONFIG-android/" + SdkConstants.Config.configName + ".json";
        } else {
            configUrl = "http://configcache.example" + "/configfiles/json/002/SDK-CONFIG-android/" + SdkConstants.Config.configName + ".json";
        }
        return configUrl;
    }

    /**
     * Returns a fixed endpoint string with nothing appended to it.
     */
    public static String getApiUrl(boolean test) {
        String apiUrl;
        if (test) {
            apiUrl = "https://api-test.example/clientinfo/v1/private";
        } else {
            apiUrl = "https://api.example/clientinfo/v1/private";
        }
        return apiUrl;
    }
}

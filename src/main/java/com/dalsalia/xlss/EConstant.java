/*
 * Shared settings for the event SDK: database name and version, logging and mode flags, push
 * batching and retry defaults, collect and config endpoints, session state and event type codes.
 */
package com.dalsalia.xlss;

public class EConstant {
    static final int DB_VERSION = 1;
    static final String DB_NAME = "xlss-sdkevent.db";
    public static boolean EnableLog;
    /**
     * Marked volatile so a write on one thread is seen by others without locking.
     */
    static volatile boolean SWITCH_OFF;
    static int PUSH_CUT_NUMBER = 100;
    static int PUSH_CUT_DATE = 0;
    static int PUSH_FINISH_DATE = Integer.MAX_VALUE;
    /**
     * These are defaults only, since ENetHelper overwrites both retry values from saved
     * preferences after a rejected upload. PUSH_RETRY_TIME is used as a postDelayed delay in
     * milliseconds.
     */
    static int PUSH_RETRY_NUMBER = 0;
    static int PUSH_RETRY_TIME = 0;
    static String DEBUG_COLLECT_URL = "http://203.0.113.10:8080/clientinfo/v1/private";
    static String ONLINE_COLLECT_URL = "https://collect.example/clientinfo/v1/private";
    static String DEBUG_CONFIG_URL = "http://config-test.example/configs/001/bd-conf/bigdata.report-conf";
    static String ONLINE_CONFIG_URL = "http://config.example/configs/001/bd-conf/bigdata.report-conf";
    /**
     * Chooses between the debug and online endpoint pairs above.
     */
    public static volatile boolean DEVELOP_MODE;
    public static String SESSION_ID = "";
    public static int SESSION_DISABLE_TIME = 0;
    public static final String TAG = "XLSSEvent-->";

    public static final String EVENT_TYPE_PV = "PV";
    public static final String EVENT_TYPE_PD = "PD";
    public static final String EVENT_TYPE_AQ = "AQ";
    public static final String EVENT_TYPE_AL = "AL";
    public static final String EVENT_TYPE_MV = "MV";
    public static final String EVENT_TYPE_MC = "MC";
    public static final String EVENT_TYPE_DEFAULT = "default";
    public static final String EVENT_TYPE_EVENT = "event";
    public static final String EVENT_TYPE_EXPOSE = "show";

}

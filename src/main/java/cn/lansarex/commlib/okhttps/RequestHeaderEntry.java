/*
 * Defines HTTP request header names as string constants, plus a mutable holder for thirteen header
 * values. The holder's fields are plain strings with matching getters and setters, and toString
 * renders them all. Nothing here links a field to its header name or builds a request. Code that
 * sends these values must pair each one with its name itself.
 */
package cn.lansarex.commlib.okhttps;

public class RequestHeaderEntry {

    /**
     * Lower-case header names; HTTP compares header names without regard to case. The first twelve
     * line up with the first twelve fields below, while the content_type field has no name
     * constant in this class.
     */
    public static final String AUTH_SCOPE    = "x-auth-scope";
    public static final String AUTH_TOKEN    = "x-auth-token";
    public static final String CLIENT_NAME   = "x-client-name";
    public static final String CLIENT_IMEI   = "x-client-imei";
    public static final String CLIENT_TYPE   = "x-client-type";
    public static final String CLIENT_VERSION= "x-client-version";
    public static final String APP_VERSION   = "x-app-version";
    public static final String APP_CHANNEL   = "x-app-channel";
    public static final String BUNDLE_ID     = "x-bundle-id";
    public static final String REQUEST_ID    = "x-request-id";
    public static final String TIMESTAMP     = "x-timestamp";
    public static final String USER_AGENT    = "user-agent";

    /**
     * Nine more header names; this class has no field or accessor for any of them.
     */
    public static final String CLIENT_IMSI = "x-client-imsi";
    public static final String CLIENT_UUID = "x-client-uuid";
    public static final String CLIENT_IDFV = "x-client-idfv";
    public static final String CLIENT_IDFA = "x-client-idfa";
    public static final String CLIENT_MAC = "x-client-mac";
    public static final String CLIENT_OAID = "x-client-oaid";
    public static final String CLIENT_ANDROID_ID = "x-client-android-id";
    public static final String CLIENT_DEVICE_ID = "x-client-device-id";
    public static final String CLIENT_BRAND = "x-client-brand";

    /**
     * Values for the headers above, all null until set; each setter stores the given string
     * without any check.
     */
    private String auth_scope;
    private String auth_token;
    private String client_name;
    private String client_imei;
    private String client_type;
    private String client_version;
    private String app_version;
    private String app_channel;
    private String bundle_id;
    private String request_id;
    private String timestamp;
    private String user_agent;
    /**
     * The thirteenth field, which has no header name constant in this class.
     */
    private String content_type;

    /**
     * All fields start as null after this constructor runs.
     */
    public RequestHeaderEntry() {}

    public String getAuth_scope() {
        return auth_scope;
    }

    public void setAuth_scope(String auth_scope) {
        this.auth_scope = auth_scope;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_imei() {
        return client_imei;
    }

    public void setClient_imei(String client_imei) {
        this.client_imei = client_imei;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public void setApp_channel(String app_channel) {
        this.app_channel = app_channel;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    /**
     * Lists all thirteen fields in declaration order, each wrapped in single quotes; an unset
     * field prints as 'null'.
     */
    @Override
    public String toString() {
        return "RequestHeaderEntry{" +
                "auth_scope='" + auth_scope + '\'' +
                ", auth_token='" + auth_token + '\'' +
                ", client_name='" + client_name + '\'' +
                ", client_imei='" + client_imei + '\'' +
                ", client_type='" + client_type + '\'' +
                ", client_version='" + client_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_channel='" + app_channel + '\'' +
                ", bundle_id='" + bundle_id + '\'' +
                ", request_id='" + request_id + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", user_agent='" + user_agent + '\'' +
                ", content_type='" + content_type + '\'' +
                '}';
    }

}

/*
 * Stands in for SourceDataAPI as a do-nothing client. Every void override has an empty body except
 * removeTimer, which forwards to the superclass, so tracking, timers, settings and identity calls
 * are all dropped. Getters return fixed answers: auto-track off, every event type ignored, debug
 * off, flush interval 15000, bulk size 100, cache 32 MiB, session interval 30000, null ids, URLs
 * and cookies, and fresh empty JSON objects. Its constructor is package-private, so only code in
 * this package can create one.
 */
package com.dalsalia.sourceanalyticssdk;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class SourceDataAPIEmptyImplementation extends SourceDataAPI {
    /**
     * Package-private, so code outside this package cannot construct one.
     */
    SourceDataAPIEmptyImplementation() {

    }

    @Deprecated
    @Override
    public void ignoreAutoTrackEventType(AutoTrackEventType eventType) {

    }

    @Deprecated
    @Override
    public void ignoreAutoTrackEventType(List<AutoTrackEventType> eventTypeList) {

    }

    @Override
    public void disableAutoTrack(AutoTrackEventType eventType) {

    }

    @Override
    public void disableAutoTrack(List<AutoTrackEventType> eventTypeList) {

    }

    @Override
    public boolean isAutoTrackEventTypeIgnored(int eventType) {
        // Returning true makes every event type count as ignored, matching isAutoTrackEnabled
        // returning false.
        return true;
    }

    @Override
    public boolean isAutoTrackEventTypeIgnored(AutoTrackEventType eventType) {
        return true;
    }

    @Override
    void enableAutoTrack(int eventType) {

    }

    @Override
    public boolean isAutoTrackEnabled() {
        return false;
    }

    @Override
    public void setDebugMode(DebugMode debugMode) {

    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void flush() {

    }

    @Override
    public void setFlushInterval(int flushInterval) {

    }

    @Override
    public int getFlushInterval() {
        // 15 * 1000 = 15000; the setter is a no-op, so this value never changes.
        return 15 * 1000;
    }

    @Override
    public void setFlushBulkSize(int flushBulkSize) {

    }

    @Override
    public int getFlushBulkSize() {
        // Fixed at 100 whatever setFlushBulkSize was given.
        return 100;
    }

    @Override
    public void enableNetworkRequest(boolean isRequest) {

    }

    @Override
    public void flushSync() {

    }

    @Override
    public String getAnonymousId() {
        // All three id getters here return null, so callers must handle a null id.
        return null;
    }

    @Override
    public String getLoginId() {
        return null;
    }

    @Override
    public void identify(String anonymousId) {

    }

    @Override
    public void setHotVersion(String hotVersion) {

    }

    @Override
    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {

    }

    @Override
    public void trackAppInstall() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void trackLogout() {

    }

    @Override
    public void trackInstallation(String eventName) {

    }

    @Override
    public void trackInstallation(String eventName, JSONObject properties, boolean isLoginBefore) {

    }

    /**
     * Not an override; an extra public no-op.
     */
    public void user() {

    }

    @Override
    public void track(String eventName) {

    }

    @Override
    public void trackOrderWithPayAmount(BigDecimal payAmount, String orderId, String productName, String productType, int currencyAmount, String currencyType, boolean isSuccess) {

    }

    @Override
    public void trackGameStartWithType(String gameType) {

    }

    @Override
    public void trackGameEndWithType(String gameType, int currencyAmount, AopConstants.SourceDataGameMatchStatus gameMatchStatus) {

    }

    @Override
    public void trackRegisterWithAccountType(int accountType) {

    }

    @Override
    public void trackLoginWithAccountType(int accountType) {

    }

    @Override
    public void trackAppCrash(){

    }

    @Override
    public void trackChannelEvent(String eventName,JSONObject properties){

    }

    @Override
    public void trackChannelEvent(String eventName){

    }

    @Override
    void appBecomeActive() {

    }

    @Override
    void appEnterBackground() {

    }

    @Override
    public void clearAllEventTypeCustomProperties() {

    }


    /**
     * The protected core track step is also emptied, so nothing that reaches it from the
     * superclass records an event.
     */
    @Override
    protected void trackEvent(EventType eventType, String eventName, JSONObject properties, String distinctId) {

    }

    @Override
    public void registerDynamicSuperProperties(SourceDataDynamicSuperProperties dynamicSuperProperties) {

    }

    @Override
    public String getDistinctId() {
        return null;
    }

    @Override
    public void trackTimerBegin(String eventName) {

    }

    @Override
    public void trackTimerBegin(String eventName, TimeUnit timeUnit) {

    }

    @Override
    public void trackTimerPause() {

    }

    @Override
    public void trackTimerResume() {

    }

    @Override
    public void trackTimerEnd(String eventName) {

    }

    @Override
    public void trackTimerEnd(String eventName, JSONObject properties) {

    }

    @Override
    public void deleteAll() {

    }

    @Deprecated
    @Override
    public void enableAutoTrack() {

    }

    @Override
    public String getLastScreenUrl() {
        return null;
    }

    @Override
    public String getMainProcessName() {
        // Returns an empty string, not null like the URL and id getters.
        return "";
    }

    @Deprecated
    @Override
    public void trackTimer(String eventName, TimeUnit timeUnit) {

    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public String getRemoteServerUrl() {
        return null;
    }

    @Override
    public void setMaxCacheSize(long maxCacheSize) {

    }

    @Override
    public long getMaxCacheSize() {
        // 32 * 1024 * 1024 = 33554432 bytes, fixed whatever setMaxCacheSize was given.
        return 32 * 1024 * 1024;
    }

    @Override
    public boolean isVisualizedAutoTrackConfirmDialogEnabled() {
        return false;
    }

    @Deprecated
    @Override
    public void trackTimer(String event) {

    }

    @Override
    public void clearTrackTimer() {

    }
    @Override
    public void setServerUrl(String serverURL) {

    }



    @Override
    public void setOAID(String oaid) {

    }

    @Override
    public void enableLog(boolean logEnabled) {

    }

    @Override
    public void setFlushNetworkPolicy(int networkType) {

    }

    @Override
    public int getSessionIntervalTime() {
        // 30 * 1000 = 30000, fixed whatever setSessionIntervalTime was given.
        return 30 * 1000;
    }

    @Override
    public String getCookie(boolean isWebView) {
        return null;
    }


    @Override
    public void setCookie(String cookie, boolean isFromWebView) {

    }

    @Override
    public void setSessionIntervalTime(int sessionTime) {

    }

    @Override
    public void setTrackEventCallBack(SourceDataTrackEventCallBack trackEventCallBack) {

    }

    @Override
    public void setServerUrl(String serverURL, boolean enableHttps) {

    }


    @Override
    public JSONObject getBaseDeviceProperties() {
        // A new JSONObject on each call, so callers may change it without touching any shared
        // state.
        return new JSONObject();
    }
    @Override
    public JSONObject getUserProperties() {
        return new JSONObject();
    }


    @Override
    public void removeTimer(String eventName) {
        // The one void override that is not empty; it runs the superclass's timer removal.
        super.removeTimer(eventName);
    }

    @Override
    public void setAppId(int appId){

    }

    @Override
    public void setChannel(String channelName, String channelCode){

    }

    @Override
    public void clearReferrerWhenAppEnd() {

    }

    @Override
    public void clearLastScreenUrl() {

    }

    @Override
    public int getAppId(){

        return 0;
    }

    @Override
    public void startTrackThread(){

    }

    @Override
    public void stopTrackThread(){

    }

    @Override
    public void track(String eventName, JSONObject properties) {

    }

    @Override
    public void trackInternal(String event, JSONObject properties) {

    }

    @Override
    public String trackTimerStart(String event) {
        // Returns an empty string rather than null.
        return "";
    }

}

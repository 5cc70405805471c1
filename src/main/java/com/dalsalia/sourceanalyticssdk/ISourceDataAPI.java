/*
 * Declares an analytics client's public calls. These cover event tracking (plain, order, game
 * start and end, register, login, channel, install and crash), event timers, user identity
 * (anonymous, login and distinct ids), auto-track switches, flush, cache and session settings,
 * server URL and cookie settings, and starting and stopping a track thread. It extends
 * IFragmentAPI, so an implementer must also supply that interface's members.
 */
package com.dalsalia.sourceanalyticssdk;

import com.dalsalia.sourceanalyticssdk.internal.api.IFragmentAPI;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public interface ISourceDataAPI extends IFragmentAPI {
   void flushSync();
   void flush();
   void enableNetworkRequest(boolean allow);
   /**
    * SourceNetworkType's constants are separate bits, so masks combine with OR, e.g. TYPE_WIFI |
    * TYPE_4G = 8 | 4 = 12, and TYPE_ALL (0xFF) sets every bit.
    */
   void setFlushNetworkPolicy(int networkType);
   void enableLog(boolean logEnabled);
   String getAnonymousId();
   String getLoginId();
   void identify(String loginId);
   void setHotVersion(String HotVersion);
   void logout();
   void trackLogout();
   void trackInstallation(String eventName);
   /**
    * Unlike the one-argument overload, this takes extra JSON properties and a flag named
    * disableCallback.
    */
   void trackInstallation(String eventName, JSONObject properties, boolean disableCallback);
   void track(String eventName);
   void track(String eventName, JSONObject properties);
   void trackOrderWithPayAmount(BigDecimal payAmount,String orderId,String productName,String productType,int currencyAmount,String currencyType,boolean isSuccess);
   void trackGameStartWithType(String gameName);
   /**
    * The match result is given as an AopConstants.SourceDataGameMatchStatus enum value, not as a
    * free string.
    */
   void trackGameEndWithType(String gameName,int currencyamount,AopConstants.SourceDataGameMatchStatus type);
   void trackRegisterWithAccountType(int accountType);
   void trackLoginWithAccountType(int accountType);
   void trackChannelEvent(String eventName, JSONObject properties);
   void trackChannelEvent(String eventName);
   void trackAppInstall();
   void disableAutoTrack(List<SourceDataAPI.AutoTrackEventType> eventTypeList);
   void disableAutoTrack(SourceDataAPI.AutoTrackEventType eventType);
   void enableAutoTrack(List<SourceDataAPI.AutoTrackEventType> eventTypeList);
   boolean isAutoTrackEnabled();
   boolean isAutoTrackEventTypeIgnored(SourceDataAPI.AutoTrackEventType eventType);
   /**
    * Same question as the enum overload, asked with a raw int event type.
    */
   boolean isAutoTrackEventTypeIgnored(int eventType);
   void trackAppCrash();
   void registerDynamicSuperProperties(SourceDataDynamicSuperProperties dynamicSuperProperties);
   String getDistinctId();
   void trackTimerBegin(String eventName);
   void trackTimerBegin(String eventName, TimeUnit timeUnit);
   void trackTimerPause();
   void trackTimerResume();
   void trackTimerEnd(String eventName);
   void trackTimerEnd(String eventName, JSONObject properties);
   void deleteAll();
   /**
    * The List overload of enableAutoTrack below takes explicit event types in its place.
    */
   @Deprecated
   void enableAutoTrack();
   /**
    * disableAutoTrack takes the same argument types, a list or a single type.
    */
   @Deprecated
   public void ignoreAutoTrackEventType(List<SourceDataAPI.AutoTrackEventType> eventTypeList);
   @Deprecated
   public void ignoreAutoTrackEventType(SourceDataAPI.AutoTrackEventType eventType);
   /**
    * trackTimerBegin has matching overloads, with and without a TimeUnit.
    */
   @Deprecated
   void trackTimer(String event);
   @Deprecated
   void trackTimer(String event, TimeUnit timeUnit);
   String getLastScreenUrl();
   String getSourceDataUUID();
   String getMainProcessName();
   void setFlushInterval(int flushInterval);
   void setFlushBulkSize(int flushBulkSize);
   int getFlushInterval();
   int getFlushBulkSize();
   String getServerUrl();
   String getRemoteServerUrl();
   boolean isDebugMode();
   void setMaxCacheSize(long maxCacheSize);
   public long getMaxCacheSize();
   void removeTimer(String event);
   void clearTrackTimer();
   void clearAllEventTypeCustomProperties();
   /**
    * The boolean chooses which cookie to read; setCookie's second flag chooses whether to save
    * locally.
    */
   String getCookie(boolean getWebCookie);
   void setCookie(String cookie, boolean isSaveOnlocal);
   void setSessionIntervalTime(int sessionIntervalTime) ;
   int getSessionIntervalTime();
   public boolean isNetworkRequestEnable();

   /**
    * The callback returns a boolean for each event it is handed.
    */
   void setTrackEventCallBack(SourceDataTrackEventCallBack trackEventCallBack);

   /**
    * Pair with stopTrackThread below.
    */
   void startTrackThread();

   void stopTrackThread();

   void setServerUrl(String serverURL);
   void setServerUrl(String serverURL, boolean enableHttps);

   JSONObject getBaseDeviceProperties();

   JSONObject getUserProperties();

   JSONObject getUserCommonProperties();

   /**
    * Unlike trackTimerBegin, this returns a String to the caller.
    */
   String trackTimerStart(String event);
   void clearReferrerWhenAppEnd();
   void clearLastScreenUrl();
   void setAppId(int appId);
   int getAppId();
   void setChannel(String channelName, String channelCode);
   void setOAID(String oaid);
}

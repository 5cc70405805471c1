/*
 * Builds the event beans for app-level and model-level events and keeps process-wide counters and
 * session state. Both generate methods start a fresh bean and stamp local time plus an estimated
 * server time (device millis plus the offset saved under "time"). They then copy the app id, IP,
 * user and channel fields from the AppEventBean saved under "initBean" by UserBuilder. The model
 * builder also reads ids and custom and param lists from the caller's JSON message, and records
 * page_id and source_id in preferences so later app events carry them. pushEventByNum counts
 * events and asks EPushService for a push at a configured limit, and getSID renews the session id
 * once old_date is older than the session length.
 */
package com.dalsalia.xlss;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dalsalia.xlss.bean.AppEventBean;
import com.dalsalia.xlss.bean.ModelEventBean;
import com.dalsalia.xlss.utils.ESharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class EventDecorator {

    private static final String TAG = "XLSSEvent-->";

    /**
     * Current session id, replaced by getSID() whenever compareDate() says the last recorded
     * activity is too old.
     */
    private volatile static String sid = "";

    /**
     * Built by initCookie() and returned by getRequestCookies(); empty until init runs.
     */
    private static String cookie= "";

    /**
     * Time of the last refreshCurrentEventDate() call, in yyyy-MM-dd HH:mm:ss; the early default
     * gives the first getSID() call a very large gap, so a new session starts unless the session
     * length is longer still.
     */
    private volatile static String old_date = "2010-01-01 00:00:00";

    private static String salt = "SALT_PLACEHOLDER";

    /**
     * Events counted since the last push; incremented by pushEventByNum() and reset by
     * EPushTask.pushEvent() through clearEventNum().
     */
    private static final AtomicInteger eventNum = new AtomicInteger(0);

    /**
     * Hit number within the current session: getHnbCount() returns the next value, and getSID()
     * sets it back to 0 when a new session starts.
     */
    private static final AtomicInteger hitsCount = new AtomicInteger(0);

    /**
     * The sv and st entries are URL-encoded, each ends with ';', and they are appended directly to
     * the host cookie, so a non-empty host cookie needs its own trailing separator. Example:
     * "a=1;" becomes "a=1;sv=...;st=android;".
     */
    public synchronized static void initCookie(String cookie) {
        EventDecorator.cookie = cookie;

        EventDecorator.cookie += "sv=" + EventDecorator.getURLEncode("1.0.10-pure") + ";";

        EventDecorator.cookie += "st=" + EventDecorator.getURLEncode("android") + ";";

        L.logWrite(TAG, "initCookie successful--> " + EventDecorator.cookie);
    }


    /**
     * Returns a new AppEventBean for an app-level event, or null if anything throws. Saved init
     * data takes precedence over appId: appId is parsed only when no initBean is stored, and a
     * non-numeric appId then throws NumberFormatException, which is caught here and gives null.
     */
    public synchronized static AppEventBean generateAppEventBean(String message, String appId) {

        try {
            AppEventBean commonBean;

            if (message != null) {
                commonBean = new AppEventBean(message);
            } else {
                commonBean = new AppEventBean();
            }

            AppEventBean.User user = commonBean.getUser();

            AppEventBean.Common common = commonBean.getCommon();

            // Only the first param entry is filled; a null or empty param array makes this line
            // throw, and the method returns null.
            AppEventBean.Param param = commonBean.getParam()[0];

            // local_time is device creation time; server time is device time plus the stored clock
            // offset, which is 0 when UserBuilder.start() never ran.
            commonBean.setLocal_time(System.currentTimeMillis() + "");

            long time = (long) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("time", (long) 0);

            commonBean.setServerTime((time + System.currentTimeMillis()) + "");

            AppEventBean tempBean = (AppEventBean) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getObject("initBean");

            if (tempBean != null) {
                commonBean.setAppid(tempBean.getAppid());
                commonBean.setUserIp(tempBean.getUser_ip());

                if (tempBean.getUser() != null) {
                    user.setUserType(tempBean.getUser().getUserType());
                    user.setLoginState(tempBean.getUser().getLoginState());
                    user.setUnionId(tempBean.getUser().getUnionId());
                    user.setGid(tempBean.getUser().getGid());
                    user.setUserId(tempBean.getUser().getUserId());
                }
                if (tempBean.getCommon() != null) {
                    common.setChannel(tempBean.getCommon().getChannel());
                    common.setSubChannel(tempBean.getCommon().getSubChannel());
                    common.setHotVersion(tempBean.getCommon().getHotVersion());
                }
                // Only the oaid of the first saved param entry is copied.
                if (tempBean.getParam() != null) {
                    param.setOaid(tempBean.getParam()[0].getOaid());
                }
            }else{
                commonBean.setAppid(Integer.parseInt(appId));
            }
            // page_id and source_id come from the last model event (saved in
            // generateModelEventBean) and are cleared by init; an empty saved value is set as null
            // on the bean.
            String tempPageId = (String) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("page_id", "");
            if(TextUtils.isEmpty(tempPageId)){
                commonBean.setPage_id(null);
            }else{
                commonBean.setPage_id(tempPageId);
            }
            String tempSourceId = (String) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("source_id", "");
            if(TextUtils.isEmpty(tempSourceId)){
                commonBean.setSource_id(null);
            }else {
                commonBean.setSource_id(tempSourceId);
            }
            // 把当前自定义事件的对象放到commonBean中去
            commonBean.setUser(user);
            commonBean.setCommon(common);

            return commonBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 生成ModelEventBean
    public synchronized static ModelEventBean generateModelEventBean(String eventType, String message) {

        // Builds a ModelEventBean for eventType from an optional JSON object message, or returns
        // null if anything throws, such as bad JSON or a field of the wrong type in the casts
        // below. Both branches create the bean the same way and differ only in whether message is
        // parsed.
        try {
            ModelEventBean mModelEventBean;

            Map<String, Object> dataMap = new HashMap<>();


            // With a null eventType or an empty message the map stays empty, and the bean is
            // returned after the common fields without touching the saved page and source ids.
            if (eventType != null && !TextUtils.isEmpty(message)) {

                dataMap = JSONObject.parseObject(message);

                L.logWrite(TAG, dataMap.toString());

                mModelEventBean = new ModelEventBean(eventType);
            } else {

                mModelEventBean = new ModelEventBean(eventType);

            }

            ModelEventBean.User user = mModelEventBean.getUser();

            ModelEventBean.Common common = mModelEventBean.getCommon();

            mModelEventBean.setLocal_time(System.currentTimeMillis() + "");

            long time = (long) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("time", (long) 0);

            mModelEventBean.setServer_time((time + System.currentTimeMillis()) + "");

            AppEventBean tempBean = (AppEventBean) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getObject("initBean");

            // 初始化成功的基础信息
            if (tempBean != null) {
                mModelEventBean.setAppid(tempBean.getAppid());
                mModelEventBean.setUser_ip(tempBean.getUser_ip());

                if (tempBean.getUser() != null) {
                    user.setUser_type(tempBean.getUser().getUserType());
                    user.setLogin_state(tempBean.getUser().getLoginState());
                    user.setUnionid(tempBean.getUser().getUnionId());
                    user.setGid(tempBean.getUser().getGid());
                    user.setUserid(tempBean.getUser().getUserId());
                }
                if (tempBean.getCommon() != null) {
                    common.setChannel(tempBean.getCommon().getChannel());
                    common.setSub_channel(tempBean.getCommon().getSubChannel());
                    common.setHot_version(tempBean.getCommon().getHotVersion());
                }
            }

            // Early exit for an empty object, e.g. message "{}", which leaves the saved page and
            // source ids as they were.
            if (dataMap == null || dataMap.size() == 0) {
                // 把当前自定义事件的对象放到commonBean中去
                mModelEventBean.setUser(user);
                mModelEventBean.setCommon(common);
                return mModelEventBean;
            }

            // event_id must be a JSON string; a number fails the String cast, and the whole method
            // returns null.
            if (dataMap.containsKey("event_id")) {
                mModelEventBean.setEvent_id((String) dataMap.get("event_id"));
            }
            // Every non-empty message overwrites the saved source_id and page_id: a missing key
            // saves an empty value, so the next app event gets null for it.
            if (dataMap.containsKey("source_id")) {
                mModelEventBean.setSource_id((String) dataMap.get("source_id"));
                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("source_id", (String) dataMap.get("source_id"));
            }else{
                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("source_id", "");
            }
            if (dataMap.containsKey("page_id")) {
                mModelEventBean.setPage_id((String) dataMap.get("page_id"));
                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("page_id", (String) dataMap.get("page_id"));
                // For a PD event, stay_time is now minus the entry time saved by
                // XLSSEventManager.setPageIn() under "in:" plus the page id; without a saved entry
                // the default is now, giving about 0. Example: entry at 10000 and now 13500 give
                // 3500 ms, cast to int.
                if("PD".equals(eventType)) {//当是页面跳转的时候,传入出入时间之间的时间差
                    String pageKey = "in:" + (String) dataMap.get("page_id");
                    long millis = (long) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam(pageKey, System.currentTimeMillis());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("stay_time", (int)(System.currentTimeMillis()-millis));
                    List<Object> custom = new ArrayList<>();
                    custom.add(jsonObject);
                    mModelEventBean.setCustom(custom);
                }
            }else{
                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("page_id", "");
            }

            // A custom list in the message replaces the stay_time list built above for PD events.
            if (dataMap.containsKey("custom")) {
                // The value must be a JSON array; any other type fails the List cast, and the
                // method returns null.
                mModelEventBean.setCustom((List<Object>) dataMap.get("custom"));
            }
            if (dataMap.containsKey("param")) {
                mModelEventBean.setParam((List<Object>) dataMap.get("param"));
            }
            // 把当前自定义事件的对象放到commonBean中去
            mModelEventBean.setUser(user);
            mModelEventBean.setCommon(common);
            return mModelEventBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 生成公共的
    private synchronized static AppEventBean generateCommonBean(String message) {
        // Builds an AppEventBean from message and, when initBean holds a param array, uses it in
        // place of the bean's own; a failure reading preferences is printed and the bean is
        // returned without it.
        AppEventBean commonBean = new AppEventBean(message);
        try {
            AppEventBean tempBean = (AppEventBean) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getObject("initBean");
            if (tempBean != null) {
                if (tempBean.getParam() != null) {
                    commonBean.setParam(tempBean.getParam());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonBean;
    }

    public synchronized static AppEventBean generateExposedBean(String eventType,String pageId,String sourceId,String message){
        return null;
    }
    /**
     * 按日志数触发上传
     */
    static synchronized void pushEventByNum() {

        // The limit is read again from the rep_max_count preference on every call, with the
        // current EConstant value as the default. Once the count reaches the limit a push is
        // requested, and since the count is reset only inside EPushTask.pushEvent(), each further
        // call asks again until that reset.
        EventDecorator.addEventNum();

        L.logWrite(TAG, "当前日志数：" + EventDecorator.getEventNum());

        EConstant.PUSH_CUT_NUMBER = (int) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("rep_max_count", EConstant.PUSH_CUT_NUMBER);

        // 判断日志数
        if (EventDecorator.getEventNum() >= EConstant.PUSH_CUT_NUMBER) {

            // 上传消息
            EPushService.getSingleInstance().excutePushEvent();

            L.logWrite(TAG, "当满足连续操作大于"+
                    + EConstant.PUSH_CUT_NUMBER +"条,就进行上传服务");
        }
    }


    // 获取会话id
    public synchronized static String getSID() {

        // 获取到现在的时间
        String now = getNowDate();

        // 会话时长，判定应该进入新会话为正为真，新会话的判定依据依然是时间差值。
        boolean re = compareDate(now, old_date, EConstant.PUSH_FINISH_DATE);

        // compareDate() is true when now is more than PUSH_FINISH_DATE minutes after old_date, or
        // when a string fails to parse. getSID() never moves old_date itself;
        // refreshCurrentEventDate() must be called to extend the session.
        if (re) {

            sid = "" + getNewUniqueSid();

            EventDecorator.hitsCount.set(0);

        }
        return sid;
    }


    // 当前时间
    public synchronized static String getNowDate() {
        // Same pattern that compareDate() parses, so strings from here can be compared there.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dt.format(new Date());
    }

    // 获取时间戳
    public synchronized static String getIT() {
        // Device millis as a decimal string; EPushTask uses it as the database cut point.
        return String.valueOf(System.currentTimeMillis());
    }



    private synchronized static String getNewUniqueSid() {
        // random lies in 1000..9999, so the id is the current millis followed by exactly four
        // digits. Example: millis 123456 and 4821 give 1234564821.
        int random = (int) (Math.random() * 9000 + 1000);
        return "" + System.currentTimeMillis() + random;
    }

    public synchronized static String getHnbCount() {
        // Pre-increment: the first hit after a reset returns "1".
        return EventDecorator.hitsCount.incrementAndGet() + "";
    }

    public static String getTID() {
        return "UA-1000000-2";
    }


    // 刷新当前日期
    public static void refreshCurrentEventDate() {
        // Records now as the last activity time that getSID() compares against.
        EventDecorator.old_date = getNowDate();
    }


    // 获取请求cookie
    public static String getRequestCookies() {
        // An empty cookie is logged but still returned, so callers get an empty string before
        // init.
        if (cookie.isEmpty()){
            L.logError(TAG, "cookie is empty ");
        }
        return cookie;
    }

    public static int getEventNum() {
        return eventNum.get();
    }

    public static void addEventNum() {
        EventDecorator.eventNum.incrementAndGet();
    }

    public static void clearEventNum() {
        EventDecorator.eventNum.set(0);
    }

    /**
     * 判断两个时间之差是否超过会话时长（分钟），解析失败时返回true
     */
    private synchronized static boolean compareDate(String now, String old, int SessionTime) {
        // Parsing is at second precision. Example: SessionTime 30 gives a limit of 1800000 ms; a
        // gap of exactly 30 minutes returns false, and 30 minutes 1 second returns true.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date end = dfs.parse(now);
            Date begin = dfs.parse(old);
            long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数
            long time = SessionTime * 60 * 1000;
            if (between > time) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.logWrite(TAG, e.getMessage());
            return true;
        }
    }


    /**
     * Form encoding as done by URLEncoder, so a space becomes '+'; an empty string is returned
     * only if utf-8 is unsupported.
     */
    public static String getURLEncode(String name) {
        try {
            return URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Entry points that turn an app or module event into a bean through EventDecorator, serialize it
 * with EGson and store it. Nothing is recorded before init or while the switch is off.
 */
package com.dalsalia.xlss;

import com.dalsalia.xlss.bean.AppEventBean;
import com.dalsalia.xlss.bean.DBEventBean;
import com.dalsalia.xlss.bean.ModelEventBean;
import com.dalsalia.xlss.net.gson.EGson;

/**
 * 记录事件：生成事件对象后存入数据库，累计到上报条数时触发上报。
 */
public final class XLSSEvent {

    private XLSSEvent() {
    }

    /**
     * 应用启动（AL）、退出（AQ）等应用事件
     */
    public static void appEvent(String eventType, String appId) {
        if (!XLSSEventManager.hasInit || EConstant.SWITCH_OFF) {
            return;
        }
        AppEventBean bean = EventDecorator.generateAppEventBean(eventType, appId);
        // A null bean from the decorator drops the event without notice.
        if (bean != null) {
            save(new EGson().toJson(bean));
        }
    }

    /**
     * 页面浏览（PV）、页面停留（PD）、点击（MC）等模块事件，message 为事件内容的 json
     */
    public static void event(String eventType, String message) {
        if (!XLSSEventManager.hasInit || EConstant.SWITCH_OFF) {
            return;
        }
        ModelEventBean bean = EventDecorator.generateModelEventBean(eventType, message);
        if (bean != null) {
            save(new EGson().toJson(bean));
        }
    }

    /**
     * The order matters: refreshCurrentEventDate runs before getIT supplies the stored time, and
     * pushEventByNum runs only after the row has been inserted.
     */
    private static void save(String eventStr) {
        EventDecorator.refreshCurrentEventDate();
        EDBHelper.addEventData(new DBEventBean(eventStr, EventDecorator.getIT()));
        EventDecorator.pushEventByNum();
    }
}

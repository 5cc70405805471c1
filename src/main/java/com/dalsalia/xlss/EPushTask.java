/*
 * Drains stored events from the local database and sends them to the server as one batch with one
 * JSON object per line. pushEvent resets the event counter kept by EventDecorator and stops early
 * if there is no context or no network. It then takes one millisecond cut point, reads the rows
 * EDBHelper returns for it and deletes rows by that same cut point before sending. Each row is
 * parsed back into an app-level or model-level bean by its event_type, restamped with an estimated
 * server time and serialised again. If the send fails or errors, the rows read earlier are written
 * back with a fresh time so a later push sends them again.
 */
package com.dalsalia.xlss;

import android.content.Context;
import android.text.TextUtils;

import com.dalsalia.xlss.bean.AppEventBean;
import com.dalsalia.xlss.bean.DBEventBean;
import com.dalsalia.xlss.bean.ModelEventBean;
import com.dalsalia.xlss.net.gson.EGson;
import com.dalsalia.xlss.utils.EDeviceUtils;
import com.dalsalia.xlss.utils.ESharedPreferencesUtils;

import java.util.List;

class EPushTask {

    private volatile static String cut_point_date = "";

    /**
     * 上报数据库中截至当前时间的事件，失败时写回数据库
     */

    protected synchronized static void  pushEvent() {

        /**
         * 事件计数清零；
         */

        EventDecorator.clearEventNum();

        /*
        1.判断网络是否连接；
        2.读取数据库中的日志内容；
        3.上传日志；
        */

        Context mcontext = XLSSEventManager.getContext();

        if (mcontext == null) {

            L.logWrite("XLSSEvent-->", " XLSSEventManager.getContext() 为空,返回");

            return;
        }

        // 检查网络连接状态是否可用
        if (!EDeviceUtils.isNetworkConnected(mcontext)) {

            L.logWrite("XLSSEvent-->", " timer schedule 判断网络状况是否良好,网络未连接,返回");

            return;
        }

        // Taken once so the read and the delete below use the same cut point; a second getIT()
        // call could return a later time and delete rows that were never read.
        cut_point_date = EventDecorator.getIT();

        final List<DBEventBean> list = EDBHelper.getEventListByDate(cut_point_date);


        // Rows are removed before the upload result is known; the failure and error callbacks
        // below re-insert them, while success leaves them deleted.
        EDBHelper.deleteEventListByDate(cut_point_date);

        // With a null or empty result there is nothing to send, and the event counter has already
        // been reset.
        if (list == null || list.size() == 0) {

            return;
        }

        final StringBuilder message = new StringBuilder();

        AppEventBean appEventBean;

        ModelEventBean modelEventBean;

        EGson eGson;

        try {

            for (DBEventBean localDbEventBean : list) {

                String event = localDbEventBean.getEventStr();

                // Offset saved by UserBuilder.start() (server time minus device time at that
                // moment), or 0 if it was never set; adding it to device millis estimates server
                // time. Example: offset 1500 and device time 1000000 give 1001500.
                long time = (long) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).getParam("time", (long) 0);

                // AL and AQ are the foreground and background events raised by XLSSEventManager
                // and are parsed as AppEventBean; every other event_type is parsed as
                // ModelEventBean.
                if (event.contains("\"event_type\":\"AL\"") || event.contains("\"event_type\":\"AQ\"")) {

                    appEventBean = new EGson().fromJson(localDbEventBean.getEventStr(), AppEventBean.class);

                    if (!TextUtils.isEmpty(appEventBean.getLocal_time())) {

                        // time is overwritten with the send-time estimate, while local_time keeps
                        // the creation millis set in EventDecorator.
                        String timeStamp = (time + System.currentTimeMillis()) + "";

                        appEventBean.setTime(timeStamp);
                    }

                    message.append((new EGson()).toJson(appEventBean));
                    // CRLF after each record, so the body holds one JSON object per line.
                    message.append("\r\n");

                } else {

                    modelEventBean = new EGson().fromJson(localDbEventBean.getEventStr(), ModelEventBean.class);

                    if (!TextUtils.isEmpty(modelEventBean.getLocal_time())) {

                        String timeStamp = (time + System.currentTimeMillis()) + "";

                        modelEventBean.setTime(timeStamp);
                    }

                    eGson = new EGson();

                    message.append(eGson.toJson(modelEventBean));
                    message.append("\r\n");
                }
            }
        } catch (Exception e) {

                e.printStackTrace();

        }


        // 创建请求
        ENetHelper.create(XLSSEventManager.getContext(), new OnNetResponseListener() {
            @Override
            public void onPushSuccess() {

            }

            @Override
            public void onPushFailed() {

                // Re-inserts the same rows read before sending, restamped with the current device
                // time.
                for (DBEventBean testDbEventBean : list) {

                    String time = System.currentTimeMillis() + "";

                    testDbEventBean.setTime(time);

                    EDBHelper.addEventData(testDbEventBean);
                }
            }

            @Override
            public void onPushEorr(int errNo) {

                // Handled the same way as onPushFailed, so any error code puts the batch back for
                // a later push.
                for (DBEventBean dbeventBean : list) {

                    String time = System.currentTimeMillis() + "";

                    dbeventBean.setTime(time);

                    EDBHelper.addEventData(dbeventBean);
                }
            }
        })
                .loadData(message.toString());
    }
}

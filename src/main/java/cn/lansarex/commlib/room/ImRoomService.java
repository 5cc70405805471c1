/*
 * Wraps the Tencent IM SDK as a singleton that treats one group as the current room. joinRoom
 * stores the group ID and joins that group. quitRoom, sendTextMessage and sendCustomMessage all
 * act on the stored ID, so until joinRoom runs they use the empty string. Results reach callers
 * through ResultCallback, with 0 meaning success, while send failures show toasts instead of
 * calling back.
 */
package cn.lansarex.commlib.room;

import android.content.Context;
import android.util.Log;

import cn.lansarex.commlib.utils.ToastUtils;

import com.quavivex.base.activity.AppContextHolder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class ImRoomService extends V2TIMSDKListener {

    private static ImRoomService instance;

    /**
     * Synchronized lazy creation gives one instance per process.
     */
    public static synchronized ImRoomService getInstance() {
        if (instance == null) {
            instance = new ImRoomService();
        }
        return instance;
    }

    private ImRoomService() {

    }

    /**
     * Used only by sendCustomMessage's error toasts; TrtcRoomManager.init() sets it.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Updated at the start of joinRoom, before the SDK answers, so a failed join still leaves it
     * set.
     */
    private String groupId = "";

    public void release() {

    }

    public void joinRoom(final String roomId, final ResultCallback callback) {
        groupId = roomId;
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(0, "enter room success.");
                }
            }

            @Override
            public void onError(int i, String s) {
                // Routing this code through onSuccess means the caller receives (0, "enter room
                // success.") exactly as for a normal join.
                if (i == 10013) {
                    // 该错误码按加入成功处理
                    onSuccess();
                } else {
                    Log.e("TXRoomService", "join group error, enter room fail. code:" + i + " msg:" + s);
                    if (callback != null) {
                        // Every other failure reports -1, and the SDK code survives only inside
                        // the message text.
                        callback.onResult(-1, "join group error, enter room fail. code:" + i + " msg:" + s);
                    }
                }
            }
        });
    }

    public void quitRoom(final ResultCallback callback) {
        // Quits whichever group the last joinRoom stored; success does not clear groupId.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("TXRoomService", "exit room success.");
                if (callback != null) {
                    callback.onResult(0, "exit room success.");
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("TXRoomService", "exit room fail, code:" + i + " msg:" + s);
                if (callback != null) {
                    // Unlike joinRoom, a quit failure passes the SDK code and description through
                    // unchanged.
                    callback.onResult(i, s);
                }
            }
        });
    }

    public void sendTextMessage(final String string, final ResultCallback callback) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(string);
        // An empty receiver together with the stored groupId addresses the group rather than a
        // single user.
        V2TIMManager.getMessageManager().sendMessage(message, "", groupId,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Two codes get fixed toasts and all others show desc, using the
                        // application context. callback is not invoked on failure, so a caller
                        // waiting on it hears nothing.
                        if (code == 10017) {
                            ToastUtils.show(AppContextHolder.context, "您已被禁言");
                        } else if (code == 80001) {
                            ToastUtils.show(AppContextHolder.context, "发送内容包含敏感信息");
                        } else {
                            ToastUtils.show(AppContextHolder.context, desc);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        if (callback != null) {
                            // On success, msg holds the message's local custom data, not the text
                            // that was sent.
                            callback.onResult(0, message.getLocalCustomData());
                        }
                    }
                });
    }

    public void sendCustomMessage(final String data, final ResultCallback callback) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android. A null data
        // throws here, before anything is sent.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMManager.getMessageManager().sendMessage(message, "", groupId,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    // Toasts here use the context from setContext(). Codes other than the two
                    // mapped ones show the SDK description, and the callback never fires.
                    @Override
                    public void onError(int code, String desc) {
                        if (code == 10017) {
                            ToastUtils.show(context, "您已被禁言");
                        } else if (code == 80001) {
                            ToastUtils.show(context, "发送内容包含敏感信息");
                        } else {
                            ToastUtils.show(context, desc);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        if (callback != null) {
                            callback.onResult(0, message.getLocalCustomData());
                        }
                    }
                });
    }
}

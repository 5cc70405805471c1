/*
 * Coordinates one room session across TrtcService and the IM group service, acting as the
 * RoomService singleton. prepareRoom must run first: it stores the room ID, picks the app ID from
 * production or test resources, and loads the user ID and signature. enterRoom then joins both
 * services with those values. Operations run through postToMain, and results come back through
 * postToCallback; both target the main looper. IM join or quit failures go to the shared
 * RoomStateListener, not to the per-call callback.
 */
package cn.lansarex.commlib.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.constants.ApiConfig;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.tracking.ITrackingService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.AppContextHolder;

public class TrtcRoomManager extends RoomService {
    private static final String TAG = TrtcRoomManager.class.getName();
    private String userId, userSig;
    private String roomId;
    private int appId;
    /**
     * Both handlers use the main looper, so main-side and callback-side posts end up on the same
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler callbackHandler = new Handler(Looper.getMainLooper());
    private static TrtcRoomManager instance;
    private RoomStateListener callback;
    /**
     * Cached by refreshVolume and null until it first runs.
     */
    private Integer volume;

    public static synchronized TrtcRoomManager getInstance() {
        if (instance == null) {
            instance = new TrtcRoomManager();
        }
        return instance;
    }

    /**
     * Releases both services and drops the instance, so the next getInstance() builds a manager
     * with empty fields.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.releaseServices();
            instance = null;
        }
    }

    private synchronized void releaseServices() {
        ImRoomService.getInstance().release();
        TrtcService.getInstance().release();
    }

    private TrtcRoomManager() {
    }

    /**
     * Gives the context to both services; ImRoomService uses it for its custom-message error
     * toasts.
     */
    public synchronized void init(Context context) {
        TrtcService.getInstance().setContext(context);
        ImRoomService.getInstance().setContext(context);
    }

    /**
     * Runs the task inline when already on the main looper, otherwise queues it. A call from the
     * main thread therefore finishes before returning, while calls from other threads run later in
     * posting order.
     */
    private void postToMain(Runnable runnable) {
        if (mainHandler != null) {
            if (mainHandler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Same inline-or-post rule as postToMain. Since this handler also uses the main looper, a post
     * from the main thread runs at once.
     */
    private void postToCallback(Runnable runnable) {
        if (callbackHandler != null) {
            if (callbackHandler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                callbackHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    @Override
    public void setCallback(RoomStateListener callback) {
        // Stored for IM errors and also passed to TrtcService, so both services report to one
        // listener.
        this.callback = callback;
        TrtcService.getInstance().setCallback(callback);
    }

    public void enterRoom(int roomId, int roleType, RoomCallbacks.EnterCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // Converts the int to a string, so 1234 becomes "1234", and overwrites the value
                // prepareRoom stored.
                TrtcRoomManager.this.roomId = roomId + "";
                Log.i(TAG, "start enter room, room id:" + roomId);
                // The TRTC join and the IM join start together and don't wait for each other; only
                // the TRTC result reaches the caller's callback.
                enterTrtcRoom(TrtcRoomManager.this.roomId, userId, userSig, roleType, new RoomCallbacks.EnterCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.i(TAG, "trtc enter room finish, room id:" + roomId + " code:" + code + " msg:" + msg);
                        // enterTrtcRoom already delivers on the main looper, so this second post
                        // runs inline.
                        postToCallback(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                                }
                            }
                        });
                    }
                });
                ImRoomService.getInstance().joinRoom(TrtcRoomManager.this.roomId, new ResultCallback() {
                    @Override
                    public void onResult(final int code, final String msg) {
                        Log.i(TAG, "enter room service finish, room id:" + roomId + " code:" + code + " msg:" + msg);
                        postToMain(new Runnable() {
                            @Override
                            public void run() {
                                // IM success produces no callback; only IM failure is reported,
                                // and only to the shared listener.
                                if (code != 0) {
                                    postToCallback(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TrtcRoomManager.this.callback != null) {
                                                TrtcRoomManager.this.callback.onError(code, msg);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void exitRoom(final RoomCallbacks.EnterCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                exitRoomInternal(callback);
            }
        });
    }

    /**
     * The caller's callback is registered as TrtcService's exit callback, so it fires only through
     * TrtcService. The IM quit result surfaces only as an error.
     */
    private void exitRoomInternal(final RoomCallbacks.EnterCallback callback) {
        TrtcService.getInstance().setExitCallback(new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (callback != null) {
                    callback.onCallback(code, msg);
                }
            }
        });
        Log.i(TAG, "start exit room service.");
        ImRoomService.getInstance().quitRoom(new ResultCallback() {
            @Override
            public void onResult(final int code, final String msg) {
                Log.i(TAG, "exit room finish, code:" + code + " msg:" + msg);
                postToCallback(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 0) {
                            // This nested post runs inline, because the outer runnable is already
                            // on the main looper.
                            postToCallback(new Runnable() {
                                @Override
                                public void run() {
                                    if (TrtcRoomManager.this.callback != null) {
                                        TrtcRoomManager.this.callback.onError(code, msg);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // Cleared at once, before the IM quit completes.
        roomId = "";
    }

    public void stopPreview() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TrtcService.getInstance().stopPreview();
            }
        });
    }

    public void startPreview() {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TrtcService.getInstance().startPreview();
            }
        });
    }

    public void setAudioQuality(final int quality) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TrtcService.getInstance().setAudioQuality(quality);
            }
        });
    }

    public void muteLocalAudio(final boolean mute) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "mute local audio, mute:" + mute);
                TrtcService.getInstance().muteLocalAudio(mute);
            }
        });
    }

    /**
     * Queries on the calling thread with no posting, unlike the other operations; getVolume()
     * returns the cached result.
     */
    public void refreshVolume() {
        volume = TrtcService.getInstance().queryVolume();
    }

    public Integer getVolume() {
        return volume;
    }

    public void setAudioRoute(final int route) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TrtcService.getInstance().setAudioRoute(route);
            }
        });
    }

    /**
     * On success the callback gets IM's code and local custom data. On failure ImRoomService shows
     * a toast and never calls back.
     */
    public void sendTextMessage(final String string, final RoomCallbacks.EnterCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "sendRoomTextMsg");
                ImRoomService.getInstance().sendTextMessage(string, new ResultCallback() {
                    @Override
                    public void onResult(final int code, final String msg) {
                        postToCallback(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void sendCustomMessage(final String data, final RoomCallbacks.EnterCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "sendRoomCustomMsg");
                ImRoomService.getInstance().sendCustomMessage(data, new ResultCallback() {
                    @Override
                    public void onResult(final int code, final String msg) {
                        postToCallback(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void enterTrtcRoom(final String roomId, final String userId, final String userSig,
                               final int role, final RoomCallbacks.EnterCallback callback) {
        Log.i(TAG, "enter trtc room.");
        // Marks TrtcService as in the room before joining, whatever the join result turns out to
        // be.
        TrtcService.getInstance().setInRoom(true);
        // appId, userId and userSig come from prepareRoom; without it they are 0, null and null.
        TrtcService.getInstance().joinRoom(appId, roomId, userId, userSig, role, new ResultCallback() {
            @Override
            public void onResult(final int code, final String msg) {
                Log.i(TAG, "enter trtc room finish, code:" + code + " msg:" + msg);
                postToCallback(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCallback(code, msg);
                        }
                    }
                });
            }
        });
    }

    public void prepareRoom(int roomId, RoomInfo.RoomParam param) {
        // Room ID 0 is rejected with only a log entry, leaving the earlier fields as they were.
        if (roomId == 0) {
            Log.e(TAG, "create room fail. params invalid");
            return;
        }

        this.roomId = roomId + "";
        // The production flag chooses which integer resource supplies the TRTC app ID.
        appId = ApiConfig.isProduction
                ? AppContextHolder.context.getResources().getInteger(R.integer.trtc_app_id_prod)
                : AppContextHolder.context.getResources().getInteger(R.integer.trtc_app_id_test);
        this.roomId = roomId + "";
        userId = UserManager.getInstance().getUserId();
        userSig = UserManager.getInstance().getTCToken();
    }

    public void startService() {
        TrtcService.getInstance().startEngine();
        // Start passes (true, true) and stop passes (true, false), so the second argument follows
        // the engine state.
        ARouter.getInstance().navigation(ITrackingService.class).configure(true, true);
    }

    public void stopService() {
        TrtcService.getInstance().stopEngine();
        ARouter.getInstance().navigation(ITrackingService.class).configure(true, false);
    }
}

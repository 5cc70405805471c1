/*
 * Turns a share scene into the system share sheet. getShareData and shareGoldTree each pass a
 * fixed scene name to share, which asks CheeseRepository for that scene's content on an io thread
 * and builds the send intent on the main thread once the result arrives. The class holds no
 * per-call state.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lansarex.commlib.model.ShareDataModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the share content of a scene from the server and hands it to the system share sheet.
 */
public class ShareUtils {

    private static final String SCENE_EXTERNAL = "external";
    private static final String SCENE_GOLD_TREE = "goldTree";

    /**
     * Volatile, so that the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 外部分享
     */
    public void getShareData(Context context) {
        share(context, SCENE_EXTERNAL);
    }

    /**
     * 分享摇钱树
     */
    public void shareGoldTree(Context context) {
        share(context, SCENE_GOLD_TREE);
    }

    private void share(Context context, String scene) {
        CheeseRepository.getInstance().getShareData(scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<ShareDataModel>() {
                    @Override
                    protected void onSuccess(ShareDataModel data) {
                        // Without a link nothing is shared. With no showInfo the text is just the
                        // url; otherwise, for example, showInfo "Join me" and url "u" give "Join
                        // me u".
                        if (data == null || TextUtils.isEmpty(data.url)) return;
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
                        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(data.showInfo) ? data.url : data.showInfo + " " + data.url);
                        Intent chooser = Intent.createChooser(intent, data.title);
                        // NEW_TASK lets the chooser start even when context is the application
                        // context rather than an activity.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                    }
                });
    }
}

/*
 * Asks the server, through CheeseRepository, whether the masquerade matching feature is open. The
 * request runs on a new thread and the result is received on the main thread. A success response,
 * whose body is ignored, opens the masquerade matching page with the given title and content. A
 * failure is handed to CheeseBaseObserver's own handling.
 */
package cn.lansarex.baseproject.util;

import android.content.Context;

import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckMasqueradeIsOpenUtil {
    public static void checkIsMasqueradeOpen(Context context, String title, String content) {
        CheeseRepository.getInstance().checkMasqueradeIsOpen()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel response) {
                        TurnToPageUtil.getInstance().turnToMatchingMasqueradePage(title,content);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        super.onSafeFailed(code, message);
                    }
                });

    }
}

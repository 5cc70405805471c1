/*
 * Asks the repository whether the profile fields named in checkParams are filled in, then tells a
 * CheckCompleteListener either that the profile is complete or which edit screen to route to next.
 * Both checkComplete overloads send the same request on a new thread and handle the result on the
 * main thread. The Handler overload delays each notComplete call by one second and drops the
 * result when the handler is null, while the other calls the listener at once. A failed request is
 * reported as complete, so a network error does not hold the user on the check.
 */
package cn.lansarex.commlib.utils;

import android.os.Handler;

import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CheckCompleteUtil {

    /**
     * Field names sent to the server check; filled once by the constructor and not changed
     * anywhere else here.
     */
    List<String> checkParams;

    public CheckCompleteUtil() {
        initCheckParams();
    }

    /**
     * 初始化参数
     */
    private void initCheckParams() {
        // Three names are requested, but only the education and label flags of the reply decide
        // the outcome below.
        checkParams = new ArrayList<>();
        checkParams.add("avatar");
        checkParams.add("education");
        checkParams.add("label");
    }

    /**
     * 检测是否选择了教育信息和标签
     * @param handler
     * @param checkCompleteListener
     */
    public void checkComplete(Handler handler, CheckCompleteUtil.CheckCompleteListener checkCompleteListener) {
        if (checkParams != null || checkParams.size() > 0) {
            CheeseRepository.getInstance().checkComplete(checkParams)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<CheckCompleteModel>() {
                        // Maps the two flags to one result: both true gives complete(); education
                        // missing alone routes to the education editor; label missing alone routes
                        // to the tag editor; both missing routes to the tag editor with
                        // isEducation true, which the interface documents as the both-missing
                        // case.
                        @Override
                        protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                            // A null model or a null handler ends here with no callback, so the
                            // listener hears nothing for that check.
                            if (checkCompleteModel != null && handler != null) {
                                if (checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                                    checkCompleteListener.complete();
                                } else if (!checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                                    // The 1000 ms delay is posted on the caller's handler, so
                                    // removing that handler's pending callbacks cancels the
                                    // routing.
                                    handler.postDelayed(() -> checkCompleteListener.notComplete("/minemodule/personal/EditEducationActivity", false), 1000);
                                } else if (!checkCompleteModel.isLabel() && checkCompleteModel.isEducation()) {
                                    handler.postDelayed(() -> checkCompleteListener.notComplete("/minemodule/personal/EditPersonalTagActivity", false), 1000);
                                } else {
                                    handler.postDelayed(() -> checkCompleteListener.notComplete("/minemodule/personal/EditPersonalTagActivity", true), 1000);
                                }
                            }
                        }

                        // Every failure, whatever its status code, runs the base observer's
                        // handling first and is then reported as complete().
                        @Override
                        protected void onFailed(int statusCode, String msg) {
                            super.onFailed(statusCode, msg);
                            checkCompleteListener.complete();
                        }
                    });
        }
    }

    /**
     * 检测是否选择了教育信息和标签
     * @param checkCompleteListener
     */
    public void checkComplete(CheckCompleteUtil.CheckCompleteListener checkCompleteListener) {
        if (checkParams != null || checkParams.size() > 0) {
            CheeseRepository.getInstance().checkComplete(checkParams)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<CheckCompleteModel>() {
                        @Override
                        protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                            // Unlike the handler overload, only a null model suppresses the
                            // callback here.
                            if (checkCompleteModel == null) {
                                return;
                            }

                            if (checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                                checkCompleteListener.complete();
                            } else if (!checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                                checkCompleteListener.notComplete("/minemodule/personal/EditEducationActivity", false);
                            } else if (!checkCompleteModel.isLabel() && checkCompleteModel.isEducation()) {
                                checkCompleteListener.notComplete("/minemodule/personal/EditPersonalTagActivity", false);
                            } else {
                                checkCompleteListener.notComplete("/minemodule/personal/EditPersonalTagActivity", true);
                            }

                        }

                        @Override
                        protected void onFailed(int statusCode, String msg) {
                            super.onFailed(statusCode, msg);
                            checkCompleteListener.complete();
                        }
                    });
        }
    }

    /**
     * For a non-null reply, exactly one of the two methods is called; complete() is also the
     * result of any failed request.
     */
    public  interface CheckCompleteListener {
        /**
         * @param routerPath   路由path
         * @param isEducation  教育信息和标签都未完善时为true
         */
        void notComplete(String routerPath, boolean isEducation);

        /**
         * 已经完善
         */
        void complete();
    }
}

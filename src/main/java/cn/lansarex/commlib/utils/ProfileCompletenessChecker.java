/*
 * Asks the server, through ApiClient.checkRealAvatar, whether the user's profile has the items in
 * requiredItems, then tells a Navigator which edit page to open or that the check is done.
 * Requests run on the IO scheduler and results arrive on the main thread. checkProfileAndNavigate
 * delays each navigation by one second through a Handler, while checkProfile navigates at once. A
 * request error leads to onComplete, but a null response calls neither Navigator method.
 */
package cn.lansarex.commlib.utils;

import android.os.Handler;

import cn.lansarex.commlib.model.CheckCompleteModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class ProfileCompletenessChecker {


    /**
     * The item names sent to the server; the constructor fills in three fixed entries.
     */
    List<String> requiredItems;

    public ProfileCompletenessChecker() {
        initRequiredItems();
    }

    /**
     * Called only from the constructor. Since it appends, a second call would add duplicate
     * entries.
     */
    private void initRequiredItems() {
        if (requiredItems == null) {
            requiredItems = new ArrayList<>();
        }
        requiredItems.add("avatar");
        requiredItems.add("education");
        requiredItems.add("label");
    }


    /**
     * If handler is null, a successful result is dropped and neither navigation nor onComplete
     * happens. The error path still calls onComplete.
     */
    public void checkProfileAndNavigate(Handler handler, Navigator navigator) {
        if (requiredItems != null || requiredItems.size() > 0) {
            ApiClient.getInstance().checkRealAvatar(requiredItems).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<CheckCompleteModel>() {
                @Override
                protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                    if (checkCompleteModel == null) {
                        return;
                    }
                    if (handler != null) {
                        // Both items done calls onComplete at once, with no delay. Only education
                        // missing opens the education page, and only label missing opens the tag
                        // page with flag false. Both missing opens the tag page with flag true.
                        // Example: isEducation false and isLabel false open the tag page with true
                        // after 1000 ms.
                        if (checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                            navigator.onComplete();
                        } else if (!checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                            handler.postDelayed(() -> navigateToEducation(navigator), 1000);
                        } else if (!checkCompleteModel.isLabel() && checkCompleteModel.isEducation()) {
                            handler.postDelayed(() -> navigateToTags(navigator), 1000);
                        } else {
                            handler.postDelayed(() -> navigateToTagsWithFlag(navigator), 1000);
                        }
                    }
                }


                @Override
                protected void dispatchError(int code, String msg) {
                    super.dispatchError(code, msg);
                    navigator.onComplete();
                }
            });
        }
    }

    public void checkProfile(Navigator navigator) {
        if (requiredItems != null || requiredItems.size() > 0) {
            ApiClient.getInstance().checkRealAvatar(requiredItems).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<CheckCompleteModel>() {
                @Override
                protected void onSuccess(CheckCompleteModel checkCompleteModel) {
                    if (checkCompleteModel == null) {
                        return;
                    }

                    // Uses the same mapping as checkProfileAndNavigate, with no delay.
                    if (checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                        navigator.onComplete();
                    } else if (!checkCompleteModel.isEducation() && checkCompleteModel.isLabel()) {
                        navigator.navigateTo("/minemodule/personal/EditEducationActivity", false);
                    } else if (!checkCompleteModel.isLabel() && checkCompleteModel.isEducation()) {
                        navigator.navigateTo("/minemodule/personal/EditPersonalTagActivity", false);
                    } else {
                        navigator.navigateTo("/minemodule/personal/EditPersonalTagActivity", true);
                    }
                }

                @Override
                protected void dispatchError(int code, String msg) {
                    super.dispatchError(code, msg);
                    navigator.onComplete();
                }
            });
        }
    }

    /**
     * Used as delayed Runnables by checkProfileAndNavigate.
     */
    private static void navigateToEducation(Navigator navigator) {
        navigator.navigateTo("/minemodule/personal/EditEducationActivity", false);
    }

    private static void navigateToTags(Navigator navigator) {
        navigator.navigateTo("/minemodule/personal/EditPersonalTagActivity", false);
    }

    private static void navigateToTagsWithFlag(Navigator navigator) {
        navigator.navigateTo("/minemodule/personal/EditPersonalTagActivity", true);
    }

    /**
     * Implemented by the caller. navigateTo receives a route path and a flag that is true only
     * when both education and label are missing.
     */
    public interface Navigator {
        /**
         * 跳转到待完善资料的页面
         */
        void navigateTo(String uri, boolean flag);

        /**
         * 检测完成
         */
        void onComplete();
    }

}

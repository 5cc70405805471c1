/*
 * Implements the CP module's service interface. getFindFriendTab copies from the server-supplied
 * tab configs only those whose code is appearanceMath, chatroom or videoList, and returns a new
 * FindFriendFragment holding that filtered list as the main screen's navigator.
 * setFriendMatchEnabled records the matching flag that isMatching reports. When the top activity
 * is a JsBridge.TabPage, it also shows or hides the floating window registered as
 * floating_app_notify.
 */
package cn.lansarex.cpmodule.provider;

import android.app.Activity;
import android.content.Context;

import cn.lansarex.commlib.model.FindFriendVpConfig;
import cn.lansarex.commlib.utils.JsBridge;
import cn.lansarex.cpmodule.views.FindFriendFragment;
import cn.lansarex.gates.cp.ICPService;
import cn.lansarex.gates.main.IMainService;

import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.log.AppLogger;
import com.quavivex.base.ui.floating.FloatingWindowItem;
import com.quavivex.base.ui.floating.FloatingWindowManager;

import java.util.ArrayList;
import java.util.List;

public class CPModuleServiceImpl implements ICPService {

    /**
     * Boxed Boolean, unboxed on each isMatching call; it starts false, so isMatching reports false
     * until setFriendMatchEnabled is called.
     */
    private Boolean enabled = false;

    @Override
    public IMainService.MainNavigator getFindFriendTab(List<FindFriendVpConfig> configs) {
        List<FindFriendVpConfig> moduleFindFriendVpConfigs = new ArrayList<>();
        // Keeps the input order and keeps duplicates; configs with any other code, or a null code,
        // are dropped. A null list throws.
        for (int i = 0; i < configs.size(); i++) {
            FindFriendVpConfig config = configs.get(i);
            String code = config.getCode();
            if ("appearanceMath".equals(code)) {
                moduleFindFriendVpConfigs.add(config);
            } else if ("chatroom".equals(code)) {
                moduleFindFriendVpConfigs.add(config);
            } else if ("videoList".equals(code)) {
                moduleFindFriendVpConfigs.add(config);
            }
        }

        FindFriendFragment fragment = new FindFriendFragment();
        fragment.setVpConfigs(moduleFindFriendVpConfigs);
        return fragment;
    }

    @Override
    public boolean isMatching() {
        return enabled;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setFriendMatchEnabled(boolean enabled){
        AppLogger.Log2.log("CPModuleServiceImpl:  " + enabled);
        // The floating window is touched only on a tab page; elsewhere only the flag changes.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && activity instanceof JsBridge.TabPage){
            // If no item is registered under this key, the show or hide step is skipped.
            FloatingWindowItem pointRain = FloatingWindowManager.INSTANCE.getItem("floating_app_notify");
            if (pointRain != null){
                if (enabled){
                    pointRain.show(activity);
                }else {
                    pointRain.hide(activity);
                }
            }
        }
        // Set after the UI update and whether or not one happened.
        this.enabled = enabled;
    }

}

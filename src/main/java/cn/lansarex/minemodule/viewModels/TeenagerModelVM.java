/*
 * Shows whether the current user's teenager mode is open and routes the single action button to
 * PasswordActivity. The open state is read from UserManager each time it is needed, and missing
 * user info counts as not open. The same test sets both the labels and the page extra passed to
 * PasswordActivity.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityTeenagerModelBinding;
import cn.lansarex.minemodule.views.PasswordActivity;

/**
 * 青少年模式：未开启时设置密码开启，已开启时输入密码关闭
 */
public class TeenagerModelVM extends BaseViewModel<ActivityTeenagerModelBinding> {

    @Override
    public void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        refreshState();
    }

    /**
     * 按当前用户的青少年模式状态刷新页面，从密码页返回时也会调用
     */
    public void refreshState() {
        // A null user info counts as not open, so the screen then shows the option to open the
        // mode.
        boolean isOpen = UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isTeenagerOpen();
        getViewBinding().tvModeState.setText(context.getString(isOpen ? R.string.opened : R.string.unopened));
        getViewBinding().btnSetPassword.setText(context.getString(isOpen ? R.string.mine_close_teenager_model : R.string.mine_open_teenager_model));
        // Exactly one of the two layouts is visible: the password layout when the mode is open,
        // and the mode-switch layout when it is not.
        getViewBinding().layoutPassword.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        getViewBinding().layoutModeSwitch.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        if (!canClick(500L)) {
            return;
        }
        if (view.getId() == R.id.btn_set_password) {
            // The state is recomputed at click time rather than cached, so the extra follows the
            // latest UserManager value.
            boolean isOpen = UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isTeenagerOpen();
            Intent intent = new Intent(context, PasswordActivity.class);
            // 0: 设置密码（开启），2: 输入密码（关闭）
            intent.putExtra("position", isOpen ? 2 : 0);
            context.startActivity(intent);
        } else if (view.getId() == R.id.btn_exit) {
            finish();
        }
    }
}

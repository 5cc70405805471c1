/*
 * Drives the password screen by placing one of three fragments in the password_content_view
 * container of the hosting activity. setupFragments must run first. It creates all three fragments
 * and adds the starting one, chosen by the launching intent. switchFragment does nothing while any
 * fragment is still null. After setup, navigation goes through switchFragment, which replaces
 * whatever is shown, picked by the index constants.
 */
package cn.lansarex.minemodule.viewModels;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityPasswordBinding;
import cn.lansarex.minemodule.views.ConfirmPasswordFragment;
import cn.lansarex.minemodule.views.InputPasswordFragment;
import cn.lansarex.minemodule.views.PasswordActivity;
import cn.lansarex.minemodule.views.SetPasswordFragment;

public class PasswordVM extends BaseViewModel<ActivityPasswordBinding> {

    private ConfirmPasswordFragment confirmFragment;
    private InputPasswordFragment inputFragment;
    private SetPasswordFragment setFragment;

    /**
     * Indices that switchFragment accepts: 0 shows the set fragment, 1 the confirm fragment and 2
     * the input fragment.
     */
    private final int confirmIndex = 1;
    private final int inputIndex = 2;
    private final int setIndex = 0;


    public void setupFragments() {
        confirmFragment = ConfirmPasswordFragment.newInstance();
        inputFragment = InputPasswordFragment.newInstance();
        setFragment = SetPasswordFragment.newInstance();
        if (context instanceof FragmentActivity) {
            int position;
            // The "position" extra defaults to 0, so a launch without it opens the set fragment. A
            // value of 1, or any value other than 0 or 2, adds no fragment here.
            position = ((PasswordActivity) context).getIntent().getIntExtra("position", 0);
            if (position == 0) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.password_content_view, setFragment).commitAllowingStateLoss();
            } else if (position == 2) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.password_content_view, inputFragment).commitAllowingStateLoss();
            }
        }
        getViewBinding().contentFrame.requestFocus();
    }

    public void switchFragment(int position) {
        // The null checks mean a call made before setupFragments returns without touching the
        // fragment manager.
        if (!(context instanceof FragmentActivity) || confirmFragment == null || inputFragment == null || setFragment == null) {
            return;
        }

        if (position == confirmIndex) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.password_content_view, confirmFragment).commitAllowingStateLoss();
        } else if (position == inputIndex) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.password_content_view, inputFragment).commitAllowingStateLoss();
        } else if (position == setIndex) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.password_content_view, setFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

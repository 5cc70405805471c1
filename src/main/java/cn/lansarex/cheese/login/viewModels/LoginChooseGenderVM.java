/*
 * Handles the gender choice step. Tapping either option stores 1 for boy or 2 for girl and swaps
 * both options' images, backgrounds and text colors to show the selection. It then opens
 * LoginInformationActivity at once, with the value in the "gender" extra. No separate confirm step
 * is needed.
 */
package cn.lansarex.cheese.login.viewModels;

import android.content.Intent;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.databinding.ActivityLoginChooseGenderBinding;
import cn.lansarex.cheese.login.views.LoginInformationActivity;

public class LoginChooseGenderVM extends BaseViewModel<ActivityLoginChooseGenderBinding> {

    /**
     * Stays 0 until a choice is made, so calling clickNext directly before any tap sends 0.
     */
    public int gender;

    public void clickNext() {
        Intent intent = new Intent(context, LoginInformationActivity.class);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    public void clickBoy() {
        changeGender(true);
    }

    public void clickGirl() {
        changeGender(false);
    }

    public void changeGender(boolean isBoy) {
        // Example: clickGirl passes false, so gender becomes 2 and the girl image, pink background
        // and white text mark the choice.
        gender = isBoy ? 1 : 2;
        getViewBinding().ivBoy.setImageResource(isBoy ? R.mipmap.boy_selected : R.mipmap.boy_unselected);
        getViewBinding().ivGirl.setImageResource(isBoy ? R.mipmap.girl_unselected : R.mipmap.girl_selected);
        getViewBinding().tvBoyTextBg.setBackground(ResourcesCompat.getDrawable(context.getResources(), isBoy ? R.drawable.radis_50_solide_green_00c0e8_76ffd0 : R.drawable.radis_50_solide_ffffffff, null));
        getViewBinding().tvGirlTextBg.setBackground(ResourcesCompat.getDrawable(context.getResources(), isBoy ? R.drawable.radis_50_solide_ffffffff : R.drawable.radis_50_solide_pink_fd4091_ff86aa, null));
        getViewBinding().tvBoyTextBg.setTextColor(context.getResources().getColor(isBoy ? R.color.color_white : R.color.purple_9C7EA0));
        getViewBinding().tvGirlTextBg.setTextColor(context.getResources().getColor(isBoy ? R.color.purple_9C7EA0 : R.color.color_white));
        // Each tap opens the next screen, so tapping again after returning starts another
        // LoginInformationActivity.
        clickNext();
    }
}

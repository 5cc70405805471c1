/*
 * Wraps one bottom-bar tab. Each constructor inflates BottomBarItemBinding, binds a new
 * BottomBarState, and fills the title text and icon from resources. Selection toggles the selected
 * state of both the icon and the title views. The red point is driven through the bound state's
 * observable tabIndex, so setModel changes which state object later showRedPoint calls write to.
 */
package cn.lansarex.baseproject.widget.bottomBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.lansarex.baseproject.databinding.BottomBarItemBinding;

public class BottomBarItemView{
    private BottomBarItemBinding binding;
    public boolean doubleClick = false;
    /**
     * When true, every setSelected call first hides the red point, including a call that
     * deselects.
     */
    private boolean clickDismissDot = false;

    public BottomBarItemView(Context context, @StringRes int text, @DrawableRes int icon) {
        init(context, text, icon);
    }

    public BottomBarItemView(Context context, @StringRes int nameRes, @DrawableRes int icoRes, boolean doubleClick) {
        this.doubleClick = doubleClick;
        init(context, nameRes, icoRes);
    }

    public BottomBarItemView(Context context, @StringRes int nameRes, @DrawableRes int icoRes, boolean doubleClick, boolean clickDismissDot) {
        this.doubleClick = doubleClick;
        this.clickDismissDot = clickDismissDot;
        init(context, nameRes, icoRes);
    }

    public BottomBarItemView setModel(BottomBarState vm) {
        binding.setItem(vm);
        return this;
    }

    public View getRoot() {
        return binding.getRoot();
    }

    private void init(Context context, @StringRes int text, @DrawableRes int icon){
        init(context, text, icon, new BottomBarState());
    }

    private void init(Context context, @StringRes int text, @DrawableRes int icon, BottomBarState vm) {
        binding = BottomBarItemBinding.inflate(LayoutInflater.from(context));
        binding.setItem(vm);
        binding.itemTitle.setText(text);
        binding.itemIcon.setImageResource(icon);
    }

    public void setSelected(boolean selected) {
        if (clickDismissDot){
            showRedPoint(false);
        }
        binding.itemIcon.setSelected(selected);
        binding.itemTitle.setSelected(selected);
    }

    public void showRedPoint(boolean show) {
        // Writes 99 when shown and 0 when hidden. It reads the state through the binding, so it
        // acts on whatever setModel bound last.
        binding.getItem().tabIndex.set(show ? 99 : 0);
    }
}

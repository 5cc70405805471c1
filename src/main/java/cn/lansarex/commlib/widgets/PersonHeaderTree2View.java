/*
 * Inflates the two-avatar header into this LinearLayout and fills it in setData. The first image
 * comes from UserManager's avatar and the second from the url given.
 */
package cn.lansarex.commlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.lansarex.commlib.databinding.ViewPersonTree2HeaderBinding;
import cn.lansarex.commlib.manager.UserManager;

import com.bumptech.glide.Glide;

/**
 * The certification dialog's header with two avatars: the user's own and the other person's.
 */
public class PersonHeaderTree2View extends LinearLayout {

    private final ViewPersonTree2HeaderBinding binding;

    public PersonHeaderTree2View(Context context) {
        this(context, null);
    }

    public PersonHeaderTree2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonHeaderTree2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate adds the layout's views straight into this view; the binding is
        // kept for setData.
        binding = ViewPersonTree2HeaderBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * @param avatar the other person's avatar url
     */
    public void setData(String avatar) {
        // Glide.with(this) ties both loads to this view's lifecycle, so they stop with it.
        Glide.with(this).load(UserManager.getInstance().getAvatar()).into(binding.ivAvatar1);
        Glide.with(this).load(avatar).into(binding.ivAvatar2);
    }
}

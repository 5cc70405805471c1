package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import cn.lansarex.commlib.databinding.DialogEditLifePhotoBinding;
import cn.lansarex.commlib.utils.ImageLoader2;

/**
 * Edits one life photo: shows the photo and its type, and takes a description. The host wires
 * save (tv_save) and re-pick (iv_edit_life_photo); back only closes the dialog.
 */
public class LifePhotoEditDialog extends Dialog {

    public LifePhotoEditDialog(Activity activity, int themeResId, String typeName, String url) {
        super(activity, themeResId);
        setOwnerActivity(activity);
        DialogEditLifePhotoBinding binding = DialogEditLifePhotoBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.tvType.setText(typeName);
        ImageLoader2.getInstance().loadImage(activity, binding.ivLifePhoto, url);
        binding.ivBack.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }
}

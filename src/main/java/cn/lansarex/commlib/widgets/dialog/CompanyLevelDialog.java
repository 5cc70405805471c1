/*
 * Full-screen dialog announcing a companion level change between two users, filled from a
 * CompanyLevelChangeMessageModel at construction. bindData inflates the layout and shows the
 * current user's avatar beside the other party's. It then writes the level text, description and
 * grade image from the current grade config. Touches outside are set not to cancel, so within the
 * layout only the know button closes it.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.CompanyLevelChangeMessageModel;
import cn.lansarex.commlib.utils.ImageLoader2;

import com.quavivex.base.ext.ImageViewExtKt;

public class CompanyLevelDialog extends Dialog implements View.OnClickListener {

    private ConstraintLayout dialogView;
    private ImageFilterView ownAvatar;
    private ImageFilterView otherAvatar;
    private TextView levelText;
    private TextView levelDesc;
    private TextView knowButton;
    private ImageView leaveIcon;

    public CompanyLevelDialog(Activity activity, int themeResId, CompanyLevelChangeMessageModel model) {
        super(activity, themeResId);
        setOwnerActivity(activity);
        // Binding happens in the constructor, so the activity must already be set as owner and the
        // model must be non-null, or getMsgBody throws.
        bindData(model);
    }

    private void bindData(CompanyLevelChangeMessageModel model) {
        // With no live owner activity, nothing is inflated and the dialog has no content.
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(getOwnerActivity(), R.layout.dialog_company, null);
        // The content view is set before the body and user checks, so a missing body or user still
        // shows the layout, but unbound and without the know listener.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CompanyLevelChangeMessageModel.MsgBody msgBody = model.getMsgBody();
        if (msgBody == null) return;
        dialogView = view.findViewById(R.id.dialog_view);
        ownAvatar = view.findViewById(R.id.riv_own_avatar);
        otherAvatar = view.findViewById(R.id.riv_other_avatar);
        levelText = view.findViewById(R.id.tvCompanyLevelText);
        levelDesc = view.findViewById(R.id.tvCompanyLevelDesc);
        knowButton = view.findViewById(R.id.tv_know);
        leaveIcon = view.findViewById(R.id.ivLeaveIcon);

        CompanyLevelChangeMessageModel.MsgBody.ToUser toUser = msgBody.getToUser();
        CompanyLevelChangeMessageModel.MsgBody.FromUser fromUser = msgBody.getFromUser();

        if (toUser == null || fromUser == null) return;
        // The user ids are compared as strings. If the current user sent the change, the other
        // avatar is the recipient's, otherwise it is the sender's; for example, a fromUser id of
        // 42 and a current id of "42" loads toUser's avatar.
        if (TextUtils.equals(fromUser.getUserId() + "", UserManager.getInstance().getUserId())) {
            ImageLoader2.getInstance().loadImage(getOwnerActivity(), otherAvatar, toUser.getAvatar());
        } else {
            ImageLoader2.getInstance().loadImage(getOwnerActivity(), otherAvatar, fromUser.getAvatar());
        }

        ImageLoader2.getInstance().loadImage(getOwnerActivity(), ownAvatar, UserManager.getInstance().getAvatar());
        CompanyLevelChangeMessageModel.MsgBody.CurrentGradeConfig currentGradeConfig = msgBody.getCurrentGradeConfig();

        // Without a grade config, the level text, description and image keep their layout
        // defaults.
        if (currentGradeConfig != null) {
            levelText.setText("" + msgBody.getGradeWorldFull() + "" + currentGradeConfig.getLevelCharacter());
            levelDesc.setText(currentGradeConfig.getLevelCharacterDescript());
            ImageViewExtKt.loadUrl(leaveIcon, currentGradeConfig.getGradeImg());
        }

        knowButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_know) {
           // Skips dismissing once the owner activity is destroyed.
           if (getOwnerActivity().isDestroyed()) return;
           if (isShowing()) {
               dismiss();
           }
        }
    }
}

/*
 * Shows a room owner's profile in a full-width dialog anchored to the bottom, and lets the viewer
 * follow that user. onContentViewCreated binds the views, then fills them through loadMasterInfo
 * only when arguments exist. A tap on the follow button sends a request built from the loaded
 * masterInfo and the current user id. On success it notifies the optional FollowListener, posts a
 * sticky StatusEvent(true) and closes the dialog; the back button simply closes it.
 */
package cn.lansarex.chatroommodule.views.dialogs;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.baseproject.widget.dialog.BaseDialogFragment;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.event.StatusEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.utils.TextUtil;
import cn.lansarex.commlib.utils.ToastUtils;

import java.util.HashMap;

@Deprecated
public class DialogFollowMasterFragment extends BaseDialogFragment implements View.OnClickListener {

    private ImageView backButton;
    private ImageFilterView masterIcon;
    private TextView nameView;
    private TextView idView;
    private TextView followButton;
    private TextView descView;
    /**
     * Read from the "userInfoModel" parcelable in loadMasterInfo. It stays null when arguments are
     * absent or lack that entry, and onClick then sends an empty target id.
     */
    private ChatRoomUserInfoModel masterInfo;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_follow_master;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        backButton = contentView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        masterIcon = contentView.findViewById(R.id.iv_master_icon);
        nameView = contentView.findViewById(R.id.master_name);
        idView = contentView.findViewById(R.id.mater_id);
        followButton = contentView.findViewById(R.id.tv_mater_follow);
        followButton.setOnClickListener(this);
        descView = contentView.findViewById(R.id.tv_master_follow_desc);
        // Without arguments no view is filled, so the layout's defaults stay and masterInfo stays
        // null.
        if (getArguments() != null)
            loadMasterInfo();
    }

    /**
     * Reads the owner model and the room type string from the same arguments bundle. The room type
     * chooses the hint shown in descView; any type other than "1", "2" or "4" keeps the layout's
     * hint but still fills the profile.
     */
    private void loadMasterInfo() {
        masterInfo = getArguments().getParcelable("userInfoModel");
        String roomType = getArguments().getString("roomModel");
        // Room type "4" returns before the profile fields are applied, so name, id, gender icon
        // and avatar stay as inflated. masterInfo is already assigned by then, so following still
        // targets the right user.
        if (TextUtils.equals("4", roomType)) {
            return;
        } else if ("1".equals(roomType)) {
            descView.setText("关注房主不迷路～");
        } else if ("2".equals(roomType)) {
            descView.setText("关注可以增长缘分~");
        }
        if (masterInfo != null) {
            String icon = masterInfo.getAvatar();
            String name = masterInfo.getNickName();
            String id = masterInfo.getSuid();
            String sex = masterInfo.getGender();
            nameView.setText(TextUtil.checkStringNull(name));
            idView.setText(""+TextUtil.checkStringNull(id));
            // Gender "0" shows no icon. "1" picks the boy icon, and any other value, including
            // null, picks the girl icon.
            if (!TextUtils.equals("0", sex)) {
                Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(),
                        TextUtils.equals("1", sex) ? R.mipmap.icon_boy2 : R.mipmap.icon_girl2,null);
                if (drawable != null) {
                    setTextDrawable(idView, drawable);
                }
            }
            ImageLoader2.getInstance().loadAvatarWithDefault(getContext(), masterIcon, icon, R.mipmap.avatar_default);
        }
    }

    private void setTextDrawable(TextView tv, Drawable drawable) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its own
        // minimum width and height first. The icon goes on the left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Stays null unless assigned; onSuccess checks for null before calling it.
     */
    private FollowListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mater_follow) {
            HashMap<String, Object> params = new HashMap<>();
            // The target id comes from masterInfo, or is an empty string when the profile was
            // never loaded.
            params.put("", masterInfo == null ? "" : masterInfo.getId());
            params.put("userId", UserManager.getInstance().getUserId());
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callbacks below may touch the UI and dismiss the dialog.
            ApiClient.getInstance().uploadAvatar(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    if (listener != null) {
                        listener.onFollowSuccess();
                    }
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // latest StatusEvent.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new StatusEvent(true));
                    dismiss();
                }

                @Override
                public void showMessage(int code, String message) {
                    // After the base observer's own handling, a toast appears only when the server
                    // message is non-empty.
                    super.showMessage(code, message);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });
            return;
        } else if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface FollowListener {
        void onFollowSuccess();
    }
}

/*
 * Binds the chat room settings layout to typed view references. inflate adds the layout's views to
 * a supplied parent and then calls bind on that parent, so the parent becomes the binding's root.
 * bind looks up eleven child views by id and throws if any is absent; the private constructor only
 * stores what bind found. Every field is final and filled once, so a binding reflects the views
 * present when bind ran and is never refreshed.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ViewChatRoomSettingBinding implements ViewBinding {
  /**
   * The view that bind was called on; after inflate this is the parent, not a child created by
   * inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView roomBgIcon;

  @NonNull
  public final ImageView changeModeIcon;

  @NonNull
  public final ImageView micModeIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView tagAndThemeIcon;

  @NonNull
  public final RelativeLayout roomBgLayout;

  @NonNull
  public final RelativeLayout changeModeLayout;

  @NonNull
  public final ConstraintLayout micModeLayout;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final RelativeLayout tagAndThemeLayout;

  @NonNull
  public final TextView micModeText;

  private ViewChatRoomSettingBinding(@NonNull View rootView, @NonNull ImageView roomBgIcon,
      @NonNull ImageView changeModeIcon, @NonNull ImageView micModeIcon,
      @NonNull ImageView noticeIcon, @NonNull ImageView tagAndThemeIcon,
      @NonNull RelativeLayout roomBgLayout, @NonNull RelativeLayout changeModeLayout,
      @NonNull ConstraintLayout micModeLayout, @NonNull RelativeLayout noticeLayout,
      @NonNull RelativeLayout tagAndThemeLayout, @NonNull TextView micModeText) {
    this.rootView = rootView;
    this.roomBgIcon = roomBgIcon;
    this.changeModeIcon = changeModeIcon;
    this.micModeIcon = micModeIcon;
    this.noticeIcon = noticeIcon;
    this.tagAndThemeIcon = tagAndThemeIcon;
    this.roomBgLayout = roomBgLayout;
    this.changeModeLayout = changeModeLayout;
    this.micModeLayout = micModeLayout;
    this.noticeLayout = noticeLayout;
    this.tagAndThemeLayout = tagAndThemeLayout;
    this.micModeText = micModeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a Java caller from passing null, so this check fails early with
    // a message naming the argument instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the child ids are then
    // searched for under parent, which is why parent itself is passed to bind.
    inflater.inflate(R.layout.view_chat_room_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatRoomSettingBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the block below is left early it names the view
    // that was not found.
    int id;
    // Each lookup leaves this labeled block on the first null, and only when all eleven views are
    // found does the method return, so a partial binding is never built. For example, if
    // room_notice_layout is absent, the first eight lookups pass and the error names that id.
    missingId: {
      id = R.id.iv_room_bg;
      ImageView roomBgIcon = rootView.findViewById(id);
      if (roomBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_change_mode;
      ImageView changeModeIcon = rootView.findViewById(id);
      if (changeModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_mic_mode;
      ImageView micModeIcon = rootView.findViewById(id);
      if (micModeIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_notice;
      ImageView noticeIcon = rootView.findViewById(id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_tag_and_theme;
      ImageView tagAndThemeIcon = rootView.findViewById(id);
      if (tagAndThemeIcon == null) {
        break missingId;
      }

      id = R.id.room_bg_layout;
      RelativeLayout roomBgLayout = rootView.findViewById(id);
      if (roomBgLayout == null) {
        break missingId;
      }

      id = R.id.room_change_mode_layout;
      RelativeLayout changeModeLayout = rootView.findViewById(id);
      if (changeModeLayout == null) {
        break missingId;
      }

      id = R.id.room_mic_mode_layout;
      // This view alone is typed as a ConstraintLayout; the assignment throws a ClassCastException
      // if the view under this id is of another type.
      ConstraintLayout micModeLayout = rootView.findViewById(id);
      if (micModeLayout == null) {
        break missingId;
      }

      id = R.id.room_notice_layout;
      RelativeLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.room_tag_and_theme_layout;
      RelativeLayout tagAndThemeLayout = rootView.findViewById(id);
      if (tagAndThemeLayout == null) {
        break missingId;
      }

      id = R.id.tv_mic_mode;
      TextView micModeText = rootView.findViewById(id);
      if (micModeText == null) {
        break missingId;
      }

      return new ViewChatRoomSettingBinding(rootView, roomBgIcon, changeModeIcon, micModeIcon,
          noticeIcon, tagAndThemeIcon, roomBgLayout, changeModeLayout, micModeLayout, noticeLayout,
          tagAndThemeLayout, micModeText);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

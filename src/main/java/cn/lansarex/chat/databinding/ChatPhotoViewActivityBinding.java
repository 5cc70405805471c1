/*
 * Binds the photo viewer layout: a FrameLayout root holding a position TextView and a
 * CatchTouchViewPager. Creation follows one path: inflate without attaching, optionally add the
 * root to the parent, then call bind, which throws NullPointerException naming the first id it
 * cannot find.
 */
package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;

import com.quavivex.base.ui.pager.CatchTouchViewPager;

public final class ChatPhotoViewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final CatchTouchViewPager vpPhoto;

  private ChatPhotoViewActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPosition,
      @NonNull CatchTouchViewPager vpPhoto) {
    this.rootView = rootView;
    this.tvPosition = tvPosition;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPhotoViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. When a parent is given, the root takes
   * its layout params from it even if it is not attached.
   */
  @NonNull
  public static ChatPhotoViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_photo_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPhotoViewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvPosition is checked before vpPhoto, so if both are absent the message names tvPosition.
    missingId: {
      id = R.id.tvPosition;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.vpPhoto;
      CatchTouchViewPager vpPhoto = rootView.findViewById(id);
      if (vpPhoto == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException when the layout root has another
      // type.
      return new ChatPhotoViewActivityBinding((FrameLayout) rootView, tvPosition, vpPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

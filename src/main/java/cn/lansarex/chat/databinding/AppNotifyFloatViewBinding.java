package cn.lansarex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chat.R;
import cn.lansarex.chat.im.view.NoScrollHorizontalScrollView;

/**
 * View binding for app_notify_float_view. The root must be a NoScrollHorizontalScrollView
 * containing tvAppNotify.
 */
public final class AppNotifyFloatViewBinding implements ViewBinding {
  @NonNull
  private final NoScrollHorizontalScrollView rootScrollView;

  @NonNull
  public final TextView tvAppNotify;

  private AppNotifyFloatViewBinding(@NonNull NoScrollHorizontalScrollView rootScrollView,
      @NonNull TextView tvAppNotify) {
    this.rootScrollView = rootScrollView;
    this.tvAppNotify = tvAppNotify;
  }

  @Override
  @NonNull
  public NoScrollHorizontalScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static AppNotifyFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppNotifyFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. addView runs only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_notify_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNotifyFloatViewBinding bind(@NonNull View rootView) {
    // Holds the id that was looked up, so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.tvAppNotify;
      TextView tvAppNotify = rootView.findViewById(id);
      if (tvAppNotify == null) {
        break missingId;
      }

      // The cast fails if the root of the layout is a different view type.
      return new AppNotifyFloatViewBinding((NoScrollHorizontalScrollView) rootView, tvAppNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mount preview dialog layout: a root FrameLayout with a close button, an SVGAImageView
 * that shows the mount and a name label. inflate creates the tree and hands it to bind. bind finds
 * the three children by id in order and returns the binding, or throws naming the first one that
 * is missing.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecorateMountPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final SVGAImageView mountView;

  @NonNull
  public final TextView nameView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecorateMountPreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeView, @NonNull SVGAImageView mountView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.mountView = mountView;
    this.nameView = nameView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecorateMountPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateMountPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters; the root is added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.decorate_mount_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateMountPreviewDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a missing ivMount, for example, is reported by its
    // resource name and tvName is never checked.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ivMount;
      SVGAImageView mountView = rootView.findViewById(id);
      if (mountView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new DecorateMountPreviewDialogBinding((FrameLayout) rootView, closeView, mountView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

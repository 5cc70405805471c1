/*
 * Binds the bubble preview dialog layout: a root FrameLayout with a close button, a preview image
 * and a name label. inflate builds the tree and passes it to bind. bind resolves the three
 * children in a fixed order and returns the binding, or throws on the first id it cannot find.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecorateBubblePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageFilterView previewView;

  @NonNull
  public final TextView nameView;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecorateBubblePreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeView, @NonNull ImageFilterView previewView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.previewView = previewView;
    this.nameView = nameView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecorateBubblePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateBubblePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The explicit addView runs only when attachToParent is true, and then a null
    // parent throws.
    View root = inflater.inflate(R.layout.decorate_bubble_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateBubblePreviewDialogBinding bind(@NonNull View rootView) {
    // Lookups run close, preview, name, and id keeps whichever was tried last. So if ivPreview is
    // missing, it is the view reported, even when tvName is missing as well.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageFilterView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException rather than with
      // the missing-view error.
      return new DecorateBubblePreviewDialogBinding((FrameLayout) rootView, closeView, previewView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the banner_personal_list layout, whose root view is itself the only ImageView, so
 * getRoot() and imageView return the same object. Both inflate overloads build the view and pass
 * it to bind, which checks and casts it.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

public final class BannerPersonalListBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView imageView;

  private BannerPersonalListBinding(@NonNull ImageView root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static BannerPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPersonalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent and still return the new view itself; attaching is then done by hand, only when
    // asked.
    View root = inflater.inflate(R.layout.banner_personal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPersonalListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with a ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new BannerPersonalListBinding((ImageView) rootView, imageView);
  }
}

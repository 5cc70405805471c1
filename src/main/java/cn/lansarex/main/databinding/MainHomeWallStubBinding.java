/*
 * Gives typed access to the main_home_wall_stub layout: a RatioHeightRelativeLayout root holding a
 * background frame, two WallDisplayItemView slots and a plain View, vEmpty. bind finds the four
 * children by ID and throws NullPointerException naming the first one missing.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.main.R;
import cn.lansarex.main.view.WallDisplayItemView;

import com.quavivex.base.ui.view.RatioHeightRelativeLayout;

public final class MainHomeWallStubBinding implements ViewBinding {
  @NonNull
  private final RatioHeightRelativeLayout rootView;

  @NonNull
  public final FrameLayout vBackground;

  @NonNull
  public final WallDisplayItemView vDisplay1;

  @NonNull
  public final WallDisplayItemView vDisplay2;

  @NonNull
  public final View vEmpty;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private MainHomeWallStubBinding(@NonNull RatioHeightRelativeLayout rootView,
      @NonNull FrameLayout vBackground, @NonNull WallDisplayItemView vDisplay1,
      @NonNull WallDisplayItemView vDisplay2, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.vDisplay1 = vDisplay1;
    this.vDisplay2 = vDisplay2;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RatioHeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeWallStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeWallStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the value passed to bind; the
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.main_home_wall_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeWallStubBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run vBackground, vDisplay1, vDisplay2, vEmpty; the first null breaks out with id
    // still set to that ID.
    missingId: {
      id = R.id.vBackground;
      FrameLayout vBackground = rootView.findViewById(id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vDisplay1;
      WallDisplayItemView vDisplay1 = rootView.findViewById(id);
      if (vDisplay1 == null) {
        break missingId;
      }

      id = R.id.vDisplay2;
      WallDisplayItemView vDisplay2 = rootView.findViewById(id);
      if (vDisplay2 == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // vEmpty is typed as a plain View, so a view of any class with this ID is accepted.
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }

      // A root that is not a RatioHeightRelativeLayout fails this cast with ClassCastException.
      return new MainHomeWallStubBinding((RatioHeightRelativeLayout) rootView, vBackground,
          vDisplay1, vDisplay2, vEmpty);
    }
    // Reached only by a break; the resource name of the failed ID forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

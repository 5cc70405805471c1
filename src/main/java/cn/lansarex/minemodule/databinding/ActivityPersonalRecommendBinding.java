/*
 * Holds typed references to the four views of the activity_personal_recommend layout, whose root
 * is a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each
 * required view by id and either builds the holder or throws, naming the first id it could not
 * find.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.minemodule.R;

public final class ActivityPersonalRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRandomMatch;

  @NonNull
  public final TextView loveLineLayout;

  @NonNull
  public final Switch swRandomMatch;

  @NonNull
  public final TextView tvRandomMatch;

  private ActivityPersonalRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRandomMatch, @NonNull TextView loveLineLayout,
      @NonNull Switch swRandomMatch, @NonNull TextView tvRandomMatch) {
    this.rootView = rootView;
    this.llRandomMatch = llRandomMatch;
    this.loveLineLayout = loveLineLayout;
    this.swRandomMatch = swRandomMatch;
    this.tvRandomMatch = tvRandomMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and then adds the root by hand, so bind receives
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_personal_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still holding the
    // failing id. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.llRandomMatch;
      LinearLayout llRandomMatch = rootView.findViewById(id);
      if (llRandomMatch == null) {
        break missingId;
      }

      id = R.id.love_line_layout;
      TextView loveLineLayout = rootView.findViewById(id);
      if (loveLineLayout == null) {
        break missingId;
      }

      id = R.id.swRandomMatch;
      Switch swRandomMatch = rootView.findViewById(id);
      if (swRandomMatch == null) {
        break missingId;
      }

      id = R.id.tvRandomMatch;
      TextView tvRandomMatch = rootView.findViewById(id);
      if (tvRandomMatch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPersonalRecommendBinding((LinearLayout) rootView, llRandomMatch,
          loveLineLayout, swRandomMatch, tvRandomMatch);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

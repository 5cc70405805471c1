/*
 * Binds the views of the view_send_moment layout to typed fields, checking that every required
 * view exists. inflate adds the layout's views directly into the given parent and then binds the
 * parent itself, so the parent becomes the binding's root; that is why a null parent is rejected
 * before inflating. bind looks up each view by id in a fixed order and throws as soon as one is
 * absent.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.R;

public final class ViewSendMomentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout dynamicLayout;

  @NonNull
  public final TextView publishRewardText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final View placeView;

  private ViewSendMomentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout dynamicLayout, @NonNull TextView publishRewardText,
      @NonNull TextView sendText, @NonNull View placeView) {
    this.rootView = rootView;
    this.dynamicLayout = dynamicLayout;
    this.publishRewardText = publishRewardText;
    this.sendText = sendText;
    this.placeView = placeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to it, so the
    // lookups in bind run against the parent.
    inflater.inflate(R.layout.view_send_moment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSendMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.send_dynamic_layout;
      ConstraintLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.tv_publish_moment_reward;
      TextView publishRewardText = rootView.findViewById(id);
      if (publishRewardText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.v_place;
      View placeView = rootView.findViewById(id);
      if (placeView == null) {
        break missingId;
      }

      return new ViewSendMomentBinding(rootView, dynamicLayout, publishRewardText, sendText,
          placeView);
    }
    // The id is turned into its resource name so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

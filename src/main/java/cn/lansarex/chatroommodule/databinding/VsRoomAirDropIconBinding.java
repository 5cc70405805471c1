/*
 * Binds the air drop icon layout, whose root holds an image and a time TextView. inflate creates
 * the layout detached and optionally adds it to a parent by hand. bind then finds both children by
 * id and keeps the root as a typed ConstraintLayout, which getRoot also returns.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class VsRoomAirDropIconBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, kept with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView airDropIcon;

  @NonNull
  public final TextView timeText;

  private VsRoomAirDropIconBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView airDropIcon, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.airDropIcon = airDropIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /** The layout of this binding's root view. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static VsRoomAirDropIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsRoomAirDropIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without attaching it; attaching is done below.
    View view = inflater.inflate(R.layout.vs_room_air_drop_icon, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VsRoomAirDropIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAirDrop;
      ImageView airDropIcon = rootView.findViewById(id);
      if (airDropIcon == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new VsRoomAirDropIconBinding((ConstraintLayout) rootView, airDropIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

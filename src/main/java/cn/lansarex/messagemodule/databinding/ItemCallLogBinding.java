/*
 * Binds the item_call_log layout, a RelativeLayout root with an avatar, four texts, a HoppingView
 * and an online indicator view. Callers get an instance from inflate or from bind on an existing
 * view. bind checks seven ids in order and throws naming the first one absent, so a returned
 * instance has no null field.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.widgets.HoppingView;
import cn.lansarex.messagemodule.R;

public final class ItemCallLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView callLogText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final HoppingView hoppingView;

  /**
   * Typed as plain View, so any view class with id vOnLine is accepted.
   */
  @NonNull
  public final View onlineIndicator;

  /**
   * Private because bind is the only caller, and it calls only after every lookup succeeded.
   */
  private ItemCallLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull TextView callLogText, @NonNull TextView nameText,
      @NonNull TextView relationText, @NonNull TextView timeText,
      @NonNull HoppingView hoppingView, @NonNull View onlineIndicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.callLogText = callLogText;
    this.nameText = nameText;
    this.relationText = relationText;
    this.timeText = timeText;
    this.hoppingView = hoppingView;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by hand below when attachToParent
    // is true, so a null parent is only valid with false.
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is stored before each lookup. If tvName is missing, ivAvatar and tvCallLogText were
    // found, the message names tvName, and later ids are never checked.
    missingId: {
      id = R.id.ivAvatar;
      ImageFilterView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvCallLogText;
      TextView callLogText = rootView.findViewById(id);
      if (callLogText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView relationText = rootView.findViewById(id);
      if (relationText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vHopping;
      HoppingView hoppingView = rootView.findViewById(id);
      if (hoppingView == null) {
        break missingId;
      }

      id = R.id.vOnLine;
      View onlineIndicator = rootView.findViewById(id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemCallLogBinding((RelativeLayout) rootView, avatar, callLogText, nameText,
          relationText, timeText, hoppingView, onlineIndicator);
    }
    // getResourceName gives the full package, type and entry name for the stored id, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the red envelope layout and looks up eleven child views by ID: an edit field, a money
 * list, an image, seven text views and one plain view. It keeps them in final fields next to the
 * root. inflate measures the root against an optional parent, adds it only when asked, and then
 * calls bind. bind tries the IDs in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming that resource. Otherwise every field is filled.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentRoomRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView rvRedEnvelopeMoney;

  @NonNull
  public final TextView tvAtOnceSend;

  @NonNull
  public final TextView tvDelayedSend;

  @NonNull
  public final TextView tvGoldNum;

  /**
   * Typed as ImageView, and bind looks it up with the same type, so the layout element must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvRecharge;

  @NonNull
  public final TextView tvRedEnvelopeMoney;

  @NonNull
  public final TextView tvRedEnvelopeWord;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvWordHint;

  @NonNull
  public final View vRedEnvelopeWord;

  /**
   * Private; bind is its only caller and passes views that are all non-null.
   */
  private FragmentRoomRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RecyclerView rvRedEnvelopeMoney,
      @NonNull TextView tvAtOnceSend, @NonNull TextView tvDelayedSend, @NonNull TextView tvGoldNum,
      @NonNull ImageView tvRecharge, @NonNull TextView tvRedEnvelopeMoney,
      @NonNull TextView tvRedEnvelopeWord, @NonNull TextView tvSend, @NonNull TextView tvWordHint,
      @NonNull View vRedEnvelopeWord) {
    this.rootView = rootView;
    this.editText = editText;
    this.rvRedEnvelopeMoney = rvRedEnvelopeMoney;
    this.tvAtOnceSend = tvAtOnceSend;
    this.tvDelayedSend = tvDelayedSend;
    this.tvGoldNum = tvGoldNum;
    this.tvRecharge = tvRecharge;
    this.tvRedEnvelopeMoney = tvRedEnvelopeMoney;
    this.tvRedEnvelopeWord = tvRedEnvelopeWord;
    this.tvSend = tvSend;
    this.tvWordHint = tvWordHint;
    this.vRedEnvelopeWord = vRedEnvelopeWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToParent true with a null parent
    // would call addView on null.
    View root = inflater.inflate(R.layout.fragment_room_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRedEnvelopeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break skips to the code after the block, with id holding the lookup that failed. For
    // example, a layout with the eight earlier views but no tvSend throws naming tvSend, and the
    // IDs after it are never checked.
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.rvRedEnvelopeMoney;
      RecyclerView rvRedEnvelopeMoney = rootView.findViewById(id);
      if (rvRedEnvelopeMoney == null) {
        break missingId;
      }

      id = R.id.tvAtOnceSend;
      TextView tvAtOnceSend = rootView.findViewById(id);
      if (tvAtOnceSend == null) {
        break missingId;
      }

      id = R.id.tvDelayedSend;
      TextView tvDelayedSend = rootView.findViewById(id);
      if (tvDelayedSend == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      // The assignment to ImageView fixes the expected type. A different kind of view under this
      // ID fails with ClassCastException rather than the missing-view error.
      ImageView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRedEnvelopeMoney;
      TextView tvRedEnvelopeMoney = rootView.findViewById(id);
      if (tvRedEnvelopeMoney == null) {
        break missingId;
      }

      id = R.id.tvRedEnvelopeWord;
      TextView tvRedEnvelopeWord = rootView.findViewById(id);
      if (tvRedEnvelopeWord == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvWordHint;
      TextView tvWordHint = rootView.findViewById(id);
      if (tvWordHint == null) {
        break missingId;
      }

      id = R.id.vRedEnvelopeWord;
      View vRedEnvelopeWord = rootView.findViewById(id);
      if (vRedEnvelopeWord == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentRoomRedEnvelopeBinding((ConstraintLayout) rootView, editText,
          rvRedEnvelopeMoney, tvAtOnceSend, tvDelayedSend, tvGoldNum, tvRecharge, tvRedEnvelopeMoney,
          tvRedEnvelopeWord, tvSend, tvWordHint, vRedEnvelopeWord);
    }
    // Reached only after a break, so id is always the target of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the air drop layout, rooted at a ConstraintLayout, in an object with a final field for
 * each required child view. Both inflate overloads create the tree and call bind. bind looks up
 * seven views by id in field order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Callers reach the root typed as
 * ConstraintLayout or as View through the ViewBinding interface.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentRoomAirDropBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout must have a ConstraintLayout at its
   * top.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Looked up as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView atOnceSendText;

  @NonNull
  public final TextView delayedSendText;

  @NonNull
  public final TextView goldNumText;

  /**
   * Read from the id tvRecharge but typed as ImageView, so the element with that id in the layout
   * must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView rechargeImage;

  @NonNull
  public final TextView sendText;

  /**
   * Private, so instances exist only through bind, after every view was found.
   */
  private FragmentRoomAirDropBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bottomView, @NonNull RecyclerView recycleView,
      @NonNull TextView atOnceSendText, @NonNull TextView delayedSendText,
      @NonNull TextView goldNumText, @NonNull ImageView rechargeImage,
      @NonNull TextView sendText) {
    this.rootLayout = rootLayout;
    this.bottomView = bottomView;
    this.recycleView = recycleView;
    this.atOnceSendText = atOnceSendText;
    this.delayedSendText = delayedSendText;
    this.goldNumText = goldNumText;
    this.rechargeImage = rechargeImage;
    this.sendText = sendText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomAirDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, returning a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomAirDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the returned view. Attaching afterwards with
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_air_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomAirDropBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id last looked up.
    int id;
    // With seven lookups in sequence, a layout missing both tvGoldNum and tvSend reports
    // tvGoldNum, because the block exits at the first miss.
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvAtOnceSend;
      TextView atOnceSendText = rootView.findViewById(id);
      if (atOnceSendText == null) {
        break missingId;
      }

      id = R.id.tvDelayedSend;
      TextView delayedSendText = rootView.findViewById(id);
      if (delayedSendText == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView goldNumText = rootView.findViewById(id);
      if (goldNumText == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      ImageView rechargeImage = rootView.findViewById(id);
      if (rechargeImage == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new FragmentRoomAirDropBinding((ConstraintLayout) rootView, bottomView, recycleView,
          atOnceSendText, delayedSendText, goldNumText, rechargeImage, sendText);
    }
    // Converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

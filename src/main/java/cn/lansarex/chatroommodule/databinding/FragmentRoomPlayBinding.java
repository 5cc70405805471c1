/*
 * Inflates the room play layout, looks up eight child views by ID and keeps them in final fields
 * beside the root. inflate measures the root against an optional parent, attaches it only on
 * request, and then hands the tree to bind. bind checks each lookup in a fixed order and stops at
 * the first null. It throws a NullPointerException naming that view's resource, so a returned
 * binding has every field non-null.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.chatroommodule.R;

public final class FragmentRoomPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvAirDrop;

  @NonNull
  public final TextView tvLottery;

  @NonNull
  public final TextView tvRedEnvelope;

  @NonNull
  public final View vAirDrop;

  @NonNull
  public final View vLineLottery;

  @NonNull
  public final View vLineRedEnvelope;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentRoomPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animView, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvAirDrop, @NonNull TextView tvLottery, @NonNull TextView tvRedEnvelope,
      @NonNull View vAirDrop, @NonNull View vLineLottery, @NonNull View vLineRedEnvelope,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.animView = animView;
    this.rootContainer = rootContainer;
    this.tvAirDrop = tvAirDrop;
    this.tvLottery = tvLottery;
    this.tvRedEnvelope = tvRedEnvelope;
    this.vAirDrop = vAirDrop;
    this.vLineLottery = vLineLottery;
    this.vLineRedEnvelope = vLineRedEnvelope;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. Attaching happens below, so
    // attachToParent true needs a non-null parent or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_room_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace. Each break leaves id holding the ID that
    // failed. For example, if tvLottery is absent the checks stop there and the message names
    // tvLottery, even when later views are missing too.
    missingId: {
      id = R.id.clAnimView;
      ConstraintLayout animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAirDrop;
      TextView tvAirDrop = rootView.findViewById(id);
      if (tvAirDrop == null) {
        break missingId;
      }

      id = R.id.tvLottery;
      TextView tvLottery = rootView.findViewById(id);
      if (tvLottery == null) {
        break missingId;
      }

      id = R.id.tvRedEnvelope;
      TextView tvRedEnvelope = rootView.findViewById(id);
      if (tvRedEnvelope == null) {
        break missingId;
      }

      id = R.id.vAirDrop;
      View vAirDrop = rootView.findViewById(id);
      if (vAirDrop == null) {
        break missingId;
      }

      id = R.id.vLineLottery;
      View vLineLottery = rootView.findViewById(id);
      if (vLineLottery == null) {
        break missingId;
      }

      id = R.id.vLineRedEnvelope;
      View vLineRedEnvelope = rootView.findViewById(id);
      if (vLineRedEnvelope == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRoomPlayBinding((ConstraintLayout) rootView, animView, rootContainer,
          tvAirDrop, tvLottery, tvRedEnvelope, vAirDrop, vLineLottery, vLineRedEnvelope, viewPager);
    }
    // Reached only through a break, so id holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

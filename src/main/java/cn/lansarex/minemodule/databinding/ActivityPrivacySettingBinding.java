/*
 * Holds typed references to the views of the privacy settings layout: three switches, their three
 * labels, a title bar and the root ConstraintLayout. Callers get an instance in one of two ways:
 * inflate the layout through an inflate overload, or hand an already inflated root to bind. Both
 * paths end in bind, which looks up every view by id and fails at once if any is absent. After
 * construction the references are final and never looked up again.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * the lookups ran against.
   */
  private final ConstraintLayout rootView;

  public final Switch hideAccessRecords;

  public final Switch hideRankingList;

  public final Switch swHideLocation;

  public final TextView tvAccessRecords;

  public final TextView tvHideLocation;

  public final TextView tvRankingList;

  public final TitleBarLayout vTitleBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityPrivacySettingBinding(ConstraintLayout rootView,
      Switch hideAccessRecords, Switch hideRankingList,
      Switch swHideLocation, TextView tvAccessRecords,
      TextView tvHideLocation, TextView tvRankingList,
      TitleBarLayout vTitleBar) {
    this.rootView = rootView;
    this.hideAccessRecords = hideAccessRecords;
    this.hideRankingList = hideRankingList;
    this.swHideLocation = swHideLocation;
    this.tvAccessRecords = tvAccessRecords;
    this.tvHideLocation = tvHideLocation;
    this.tvRankingList = tvRankingList;
    this.vTitleBar = vTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the view is returned detached and no container's
   * layout params are applied.
   */
  public static ActivityPrivacySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so bind receives the layout's own top
    // view rather than the parent. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivacySettingBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and the block exits on the first null. So if both
    // hideAccessRecords and vTitleBar are absent, only hideAccessRecords is reported, because it
    // is checked first.
    missingId: {
      id = R.id.hideAccessRecords;
      Switch hideAccessRecords = (Switch) rootView.findViewById(id);
      if (hideAccessRecords == null) {
        break missingId;
      }

      id = R.id.hideRankingList;
      Switch hideRankingList = (Switch) rootView.findViewById(id);
      if (hideRankingList == null) {
        break missingId;
      }

      id = R.id.swHideLocation;
      Switch swHideLocation = (Switch) rootView.findViewById(id);
      if (swHideLocation == null) {
        break missingId;
      }

      id = R.id.tvAccessRecords;
      TextView tvAccessRecords = (TextView) rootView.findViewById(id);
      if (tvAccessRecords == null) {
        break missingId;
      }

      id = R.id.tvHideLocation;
      TextView tvHideLocation = (TextView) rootView.findViewById(id);
      if (tvHideLocation == null) {
        break missingId;
      }

      id = R.id.tvRankingList;
      TextView tvRankingList = (TextView) rootView.findViewById(id);
      if (tvRankingList == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      TitleBarLayout vTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, hideAccessRecords,
          hideRankingList, swHideLocation, tvAccessRecords, tvHideLocation, tvRankingList, vTitleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

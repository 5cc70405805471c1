/*
 * Gives typed access to the title bar and four switches of the activity_answer_set layout, each
 * found once by ID. The inflate overloads build the layout from a LayoutInflater and hand its root
 * to bind. bind looks the views up in a fixed order and builds the binding. If a view is absent,
 * bind throws and names the first ID it could not find. Callers then use the public fields, and
 * getRoot for the root view.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.minemodule.R;

public final class ActivityAnswerSetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final Switch switchTryChat;

  @NonNull
  public final Switch switchMatchCard;

  @NonNull
  public final Switch switchWelfare;

  @NonNull
  public final Switch switchIncome;

  private ActivityAnswerSetBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleBar,
      @NonNull Switch switchTryChat,
      @NonNull Switch switchMatchCard,
      @NonNull Switch switchWelfare,
      @NonNull Switch switchIncome) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.switchTryChat = switchTryChat;
    this.switchMatchCard = switchMatchCard;
    this.switchWelfare = switchWelfare;
    this.switchIncome = switchIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is left unattached, and the caller
    // must add it to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false. If it passed true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    // Setting attachToParent to true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_answer_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerSetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labelled block and skips the return below, so control falls through
    // to the exception.
    missingId: {
      id = R.id.titleBar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.switchTryChat;
      Switch switchTryChat = rootView.findViewById(id);
      if (switchTryChat == null) {
        break missingId;
      }

      id = R.id.switchMatchCard;
      Switch switchMatchCard = rootView.findViewById(id);
      if (switchMatchCard == null) {
        break missingId;
      }

      id = R.id.switchWelfare;
      Switch switchWelfare = rootView.findViewById(id);
      if (switchWelfare == null) {
        break missingId;
      }

      id = R.id.switchIncome;
      Switch switchIncome = rootView.findViewById(id);
      if (switchIncome == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityAnswerSetBinding((LinearLayout) rootView, titleBar, switchTryChat, switchMatchCard, switchWelfare, switchIncome);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

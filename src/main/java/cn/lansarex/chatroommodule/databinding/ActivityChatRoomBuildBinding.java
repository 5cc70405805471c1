/*
 * Holds direct references to the views of activity_chat_room_build, whose root must be a
 * LinearLayout: an EditText, an ImageFilterView, three RecyclerViews and four TextViews. It keeps
 * no variables or dirty state. inflate creates the view tree and hands it to bind, which looks up
 * each view by id once and stores it in a final field. Callers then use those fields and getRoot
 * directly.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class ActivityChatRoomBuildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final ImageFilterView ifvRoomCover;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityChatRoomBuildBinding(@NonNull LinearLayout rootView, @NonNull EditText etRoomName,
      @NonNull ImageFilterView ifvRoomCover, @NonNull RecyclerView rvLabel,
      @NonNull RecyclerView rvMode, @NonNull RecyclerView rvTheme, @NonNull TextView tvComplete,
      @NonNull TextView tvLabel, @NonNull TextView tvModel, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.etRoomName = etRoomName;
    this.ifvRoomCover = ifvRoomCover;
    this.rvLabel = rvLabel;
    this.rvMode = rvMode;
    this.rvTheme = rvTheme;
    this.tvComplete = tvComplete;
    this.tvLabel = tvLabel;
    this.tvModel = tvModel;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. The parent is
    // therefore used only for layout params, and bind receives the layout's own root rather than
    // the parent, which inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_chat_room_build, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBuildBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets a failed lookup skip the constructor and reach the error path with
    // id still holding the failing id. For example, if rvMode is absent, id is R.id.rvMode when
    // the break lands.
    missingId: {
      id = R.id.etRoomName;
      EditText etRoomName = rootView.findViewById(id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.ifvRoomCover;
      ImageFilterView ifvRoomCover = rootView.findViewById(id);
      if (ifvRoomCover == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rvMode;
      RecyclerView rvMode = rootView.findViewById(id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.rvTheme;
      RecyclerView rvTheme = rootView.findViewById(id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout.
      return new ActivityChatRoomBuildBinding((LinearLayout) rootView, etRoomName, ifvRoomCover,
          rvLabel, rvMode, rvTheme, tvComplete, tvLabel, tvModel, tvRoomName);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

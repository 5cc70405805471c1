/*
 * Gives typed access to the views of the red envelope layout, whose root is a ScrollView. Callers
 * either inflate the layout or hand an existing tree to bind; both paths end in bind. bind finds
 * eleven required views by id and builds the binding only when none is missing. Field names differ
 * from the layout ids they are read from; for example, pwdLabel comes from tvPwd and divider from
 * vBView.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.chatroommodule.R;

public final class FragmentRedEnvelopeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ScrollView, so the layout's top element must
   * be a ScrollView or bind throws a ClassCastException.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final EditText cdReEditText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final RecyclerView pwdRecyclerView;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final RelativeLayout pwdLayout;

  @NonNull
  public final RelativeLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView pwdLabel;

  /**
   * Typed as a plain View because bind looks up vBView without narrowing it to a widget class.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private FragmentRedEnvelopeBinding(@NonNull ScrollView rootScrollView,
      @NonNull EditText cdReEditText, @NonNull TextView errorText, @NonNull TextView bottomText,
      @NonNull EditText pwdEditText, @NonNull RecyclerView pwdRecyclerView,
      @NonNull TextView pwdText, @NonNull RelativeLayout pwdLayout,
      @NonNull RelativeLayout countdownLayout, @NonNull TextView countdownText,
      @NonNull TextView pwdLabel, @NonNull View divider) {
    this.rootScrollView = rootScrollView;
    this.cdReEditText = cdReEditText;
    this.errorText = errorText;
    this.bottomText = bottomText;
    this.pwdEditText = pwdEditText;
    this.pwdRecyclerView = pwdRecyclerView;
    this.pwdText = pwdText;
    this.pwdLayout = pwdLayout;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
    this.pwdLabel = pwdLabel;
    this.divider = divider;
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the ScrollView itself. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedEnvelopeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id last looked up.
    int id;
    // The first id in this sequence that is not found ends the block. For example, if
    // cd_re_editText and cd_re_err exist but pwd_rle_bot does not, id holds pwd_rle_bot and the
    // remaining eight lookups are skipped.
    missingId: {
      id = R.id.cd_re_editText;
      EditText cdReEditText = rootView.findViewById(id);
      if (cdReEditText == null) {
        break missingId;
      }

      id = R.id.cd_re_err;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pwd_rle_bot;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.pwd_rle_et;
      EditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.pwd_rle_recyclerView;
      RecyclerView pwdRecyclerView = rootView.findViewById(id);
      if (pwdRecyclerView == null) {
        break missingId;
      }

      id = R.id.pwd_rle_tv;
      TextView pwdText = rootView.findViewById(id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      RelativeLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.tlCountdown;
      RelativeLayout countdownLayout = rootView.findViewById(id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView countdownText = rootView.findViewById(id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView pwdLabel = rootView.findViewById(id);
      if (pwdLabel == null) {
        break missingId;
      }

      id = R.id.vBView;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Every one of the eleven lookups has succeeded once control gets here.
      return new FragmentRedEnvelopeBinding((ScrollView) rootView, cdReEditText, errorText,
          bottomText, pwdEditText, pwdRecyclerView, pwdText, pwdLayout, countdownLayout,
          countdownText, pwdLabel, divider);
    }
    // Resolves the integer id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

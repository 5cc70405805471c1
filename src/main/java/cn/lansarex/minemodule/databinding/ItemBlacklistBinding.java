/*
 * Holds typed references to the seven views of the item_blacklist row and a bindable
 * BlacklistModel. Its static inflate and bind factories all resolve R.layout.item_blacklist. The
 * inflate overloads end in ViewDataBinding.inflateInternal, bind wraps a view that is already
 * inflated, and overloads without a component use the default one. ItemBlacklistBindingImpl finds
 * the views and passes them to the protected constructor.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.BlacklistModel;
import cn.lansarex.minemodule.R;

public abstract class ItemBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final RelativeLayout infoBgLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView removeText;

  /**
   * Bindable row model. The subclass stores it through setBlacklist, and it may be null.
   */
  @Bindable
  protected BlacklistModel mBlacklist;

  /**
   * The parameter order (info layout, avatar, gender, age, id, nickname, remove) differs from the
   * order the fields are declared in. The subclass passes slots in parameter order, and the four
   * TextViews share a type, so a swap would compile unnoticed.
   */
  protected ItemBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout infoBgLayout, ImageFilterView avatarImage, ImageView genderImage,
      TextView ageText, TextView idText, TextView nicknameText, TextView removeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoBgLayout = infoBgLayout;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.nicknameText = nicknameText;
    this.ageText = ageText;
    this.idText = idText;
    this.removeText = removeText;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_blacklist. root may be null only when attachToRoot is false.
    return ViewDataBinding.<ItemBlacklistBinding>inflateInternal(inflater, R.layout.item_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the row detached.
    return ViewDataBinding.<ItemBlacklistBinding>inflateInternal(inflater, R.layout.item_blacklist, null, false, component);
  }

  public static ItemBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result back to this row binding type.
    return (ItemBlacklistBinding)bind(component, view, R.layout.item_blacklist);
  }
}

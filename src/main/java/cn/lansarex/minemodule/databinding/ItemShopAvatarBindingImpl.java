/*
 * Copies an OfficialShopAvatarModel into the shop-avatar item views. The avatar view gets the
 * model id, one image follows status, the indicator follows clicked, and the price line is built
 * from price and effective time. setAvatarModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the object's lock,
 * then writes the views. No observable fields are watched, so only replacing the model or
 * invalidating causes work.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class ItemShopAvatarBindingImpl extends ItemShopAvatarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so bindings count as pending until the constructor's invalidateAll
   * narrows the flags to 0x2; bit 0x1 means the model was replaced.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ImageView mboundView3;

  public ItemShopAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the six tagged views of the layout into an array by slot; this layout
    // has no includes and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemShopAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.avatarView.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.selectedIndicator.setTag(null);
    setRootTag(root);
    // Forces a first full pass, so the views reflect the model state even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.officialShopAvatarModel == variableId) {
      setAvatarModel((OfficialShopAvatarModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatarModel(@Nullable OfficialShopAvatarModel AvatarModel) {
    this.mAvatarModel = AvatarModel;
    synchronized(this) {
      // The lock pairs with the snapshot in executeBindings, so this bit is never cleared without
      // being seen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.officialShopAvatarModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setter that runs during this pass sets
      // fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OfficialShopAvatarModel AvatarModel = mAvatarModel;
    java.lang.Integer avatarId = null;
    int effectiveTime = 0;
    java.lang.String productName = null;
    int statusVisibility = 0;
    int clickedVisibility = 0;
    boolean isForever = false;
    java.lang.String stringValueOfEffectiveTime = null;
    java.lang.String effectiveUnitStr = null;
    java.lang.String avatarPriceFormat = null;
    java.lang.String appMoneyName = null;
    java.lang.String avatarPriceFFormat = null;
    java.lang.String timedPriceText = null;
    java.lang.String foreverPriceText = null;
    java.lang.String priceText = null;

    // Mask 0x3 matches after either a model change or a full invalidate. With a null model: not
    // clicked, status off, effective time 0 and a null avatar id.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean clicked = false;
      boolean status = false;

      if (AvatarModel != null) {
        // read AvatarModel.clicked
        clicked = AvatarModel.clicked;
        // read AvatarModel.status
        status = AvatarModel.status;
        // read AvatarModel.id
        avatarId = AvatarModel.id;
        // read AvatarModel.effectiveTime
        effectiveTime = AvatarModel.effectiveTime;
        // read AvatarModel.name
        productName = AvatarModel.name;
      }
      // Bits 0x4 through 0x80 record which branch each condition took; only 0x10 and 0x20 are read
      // later.
      if((dirtyFlags & 0x3L) != 0) {
        if(clicked) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(status) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // read status ? View.VISIBLE : View.GONE
      statusVisibility = (status) ? View.VISIBLE : View.GONE;
      // read clicked ? View.VISIBLE : View.GONE
      clickedVisibility = (clicked) ? View.VISIBLE : View.GONE;
      // an effective time above 10000 is shown with the permanent price text
      isForever = effectiveTime > 10000;

      if((dirtyFlags & 0x3L) != 0) {
        if(isForever) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }
    // Only the timed branch reads the unit and these two resource strings.
    if ((dirtyFlags & 0x10L) != 0) {
      stringValueOfEffectiveTime = java.lang.String.valueOf(effectiveTime);
      effectiveUnitStr = AvatarModel != null ? AvatarModel.effectiveUnitStr : null;
      avatarPriceFormat = getRoot().getContext().getResources().getString(R.string.avatar_price);
      appMoneyName = getRoot().getContext().getResources().getString(R.string.app_money_name);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      avatarPriceFFormat = getRoot().getContext().getResources().getString(R.string.avatar_price_f);
    }
    // Example: price 60 and effective time 30 take bit 0x10, so avatar_price is formatted with
    // "60", the money name, "30" and the unit. Effective time 20000 takes bit 0x20 and formats
    // avatar_price_f with "60" and the fixed literal. The string for the other branch stays null.
    if ((dirtyFlags & 0x30L) != 0) {
      java.lang.String stringValueOfPrice = java.lang.String.valueOf(AvatarModel != null ? AvatarModel.price : 0);
      timedPriceText = ((dirtyFlags & 0x10L) != 0) ? java.lang.String.format(avatarPriceFormat, stringValueOfPrice, appMoneyName, stringValueOfEffectiveTime, effectiveUnitStr) : null;
      foreverPriceText = ((dirtyFlags & 0x20L) != 0) ? java.lang.String.format(avatarPriceFFormat, stringValueOfPrice, "\u6c38\u4e45") : null;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // isForever matches the bit set above, so the string chosen here is always the one that was
      // formatted.
      priceText = (isForever) ? foreverPriceText : timedPriceText;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // All five views are written whenever either trigger bit was set; a null avatar id goes
      // straight to applySvga.
      CheesePerfectAvatarView.applySvga(this.avatarView, avatarId);
      this.mboundView3.setVisibility(statusVisibility);
      TextViewBindingAdapter.setText(this.nameText, productName);
      TextViewBindingAdapter.setText(this.priceText, priceText);
      this.selectedIndicator.setVisibility(clickedVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

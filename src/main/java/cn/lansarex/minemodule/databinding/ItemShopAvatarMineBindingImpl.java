/*
 * Fills the owned-avatar item views from a MineShopAvatarModel. The product id drives the avatar
 * view, status 9 shows the status image, clicked shows the indicator, and the unit string becomes
 * the second text line. setAvatarModel and invalidateAll mark bits 0x1 and 0x2 under the object's
 * lock and request a rebind. executeBindings then snapshots and clears the flags and writes all
 * five views in one pass.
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

import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel;
import cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView;
import cn.lansarex.minemodule.BindingVariables;

public class ItemShopAvatarMineBindingImpl extends ItemShopAvatarMineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x2, so a pass
   * is pending from the start.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ImageView mboundView5;

  public ItemShopAvatarMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots are mapped from view tags; no includes or id-only views exist.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemShopAvatarMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.avatarView.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.nameText.setTag(null);
    this.priceText.setTag(null);
    this.selectedIndicator.setTag(null);
    setRootTag(root);
    // Schedules the first full pass so the views are filled before any model arrives.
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
    if (BindingVariables.mineShopAvatarModel == variableId) {
      setAvatarModel((MineShopAvatarModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAvatarModel(@Nullable MineShopAvatarModel AvatarModel) {
    this.mAvatarModel = AvatarModel;
    synchronized(this) {
      // Done under the lock so the snapshot in executeBindings cannot miss this change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.mineShopAvatarModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset together, so a change made during the pass triggers a fresh one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String effectiveUnitStr = null;
    int productId = 0;
    java.lang.String name = null;
    java.lang.String priceText = null;
    int statusVisibility = 0;
    int clickedVisibility = 0;
    MineShopAvatarModel AvatarModel = mAvatarModel;

    // With a null model: product id 0, status 0, not clicked, and name and unit null.
    if ((dirtyFlags & 0x3L) != 0) {
      int status = 0;
      boolean clicked = false;

      if (AvatarModel != null) {
        // read AvatarModel.productId
        productId = AvatarModel.productId;
        // read AvatarModel.status
        status = AvatarModel.status;
        // read AvatarModel.name
        name = AvatarModel.name;
        // read AvatarModel.effectiveUnitStr
        effectiveUnitStr = AvatarModel.effectiveUnitStr;
        // read AvatarModel.clicked
        clicked = AvatarModel.clicked;
      }
      // The branch bits 0x4 to 0x20 set here are not read again in this method.
      if((dirtyFlags & 0x3L) != 0) {
        if(clicked) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // read AvatarModel.status == 9
      boolean isStatus9 = (status == 9);
      // read " " + effectiveUnitStr
      priceText = " " + effectiveUnitStr;
      // read clicked ? View.VISIBLE : View.GONE
      clickedVisibility = (clicked) ? View.VISIBLE : View.GONE;

      if((dirtyFlags & 0x3L) != 0) {
        if(isStatus9) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      statusVisibility = (isStatus9) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The id is boxed, so a null model passes 0 rather than null.
      CheesePerfectAvatarView.applySvga(this.avatarView, Integer.valueOf(productId));
      this.mboundView5.setVisibility(statusVisibility);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.priceText, priceText);
      this.selectedIndicator.setVisibility(clickedVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change is handled here.
    return false;
  }
}

/*
 * Binds activity_likes to a LikesVM and forwards taps on the icon to its onBackClick. With no
 * included layout, sIncludes is null and the dirty mask uses two bits: 0x1 for the model and 0x2
 * as the full-rebind flag. setViewModel registers the model as local field 0 and schedules a pass.
 * executeBindings attaches the single listener only on a full rebind, and a tap uses whichever
 * model is current when it happens.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class ActivityLikesBindingImpl extends ActivityLikesBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Six slots: 0 is the root, 1 the icon found by tag, and 2 to 5 the views found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 2);
    sViewsWithIds.put(R.id.canSwitchedTitle, 3);
    sViewsWithIds.put(R.id.v_divide_line, 4);
    sViewsWithIds.put(R.id.data_viewpager, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback1;

  public ActivityLikesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityLikesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the view model.
    super(bindingComponent, root, 1
        , (cn.lansarex.commlib.widgets.HorizontalSwitchTitleView6) bindings[3]
        , (cn.lansarex.commlib.widgets.NoSlideViewPager) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.view.View) bindings[4]
        );
    // The icon was found by its marker tag, which is cleared once used.
    this.iconView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 has no source and forces the listener to be attached on the next pass.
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
    // Any other id returns false and leaves the model unchanged.
    if (BR.likesVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.LikesVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.LikesVM ViewModel) {
    // Moves the local field 0 observer to the new model, so its notifications reach onFieldChange;
    // passing null only drops the old one.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces the lifePhotoVM-style property change for likesVM, then schedules a pass.
    notifyPropertyChanged(BR.likesVM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((cn.lansarex.minemodule.viewModels.LikesVM) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(cn.lansarex.minemodule.viewModels.LikesVM ViewModel, int fieldId) {
    // Only a whole-object change sets the bit; a single-property change returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the mask and clears it under the lock, so a bit set during the pass
    // triggers another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.lansarex.minemodule.viewModels.LikesVM viewModel = this.viewModel;
    // Only a full rebind attaches the listener; a model swap sets just 0x1 and leaves the listener
    // in place.
    if ((dirtyFlags & 0x2L) != 0) {

      this.iconView.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    cn.lansarex.minemodule.viewModels.LikesVM viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model set, the tap is dropped.
    if (viewModelJavaLangObjectNull) {


      viewModel.onBackClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}

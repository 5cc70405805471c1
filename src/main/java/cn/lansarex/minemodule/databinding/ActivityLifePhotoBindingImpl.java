/*
 * Binds the activity_life_photo tree to a LifePhotoVM and routes taps on the five photo items to
 * it. The constructor maps nine slots, clears the items' marker tags and builds five click
 * listeners, each with a source id that _internalCallbackOnClick switches on. setViewModel
 * registers the model as local field 1 and sets a dirty bit. executeBindings attaches the
 * listeners only on a full rebind (bit 0x4). Each click reads the model current at that moment, so
 * swapping models never reattaches listeners. The included title binding shares every invalidate,
 * pending-binding check, lifecycle owner and pass.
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

public class ActivityLifePhotoBindingImpl extends ActivityLifePhotoBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the scroll view root and 1 the inner ConstraintLayout that holds the
    // include. Slots 2 to 6 are the photo items found by tag, 7 is the title binding and 8 is the
    // list found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"top_title_layout"},
        new int[] {7},
        new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.life_photo_list, 8);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  // listeners
  private final android.view.View.OnClickListener mCallback5;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback2;

  public ActivityLifePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and fills the nine slots from the tags, sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityLifePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field order is not slot order: photoItem1 is slot 5, photoItem2 slot 2, photoItem3 slot 3,
    // photoItem4 slot 6 and photoItem5 slot 4.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (cn.lansarex.commlib.widgets.LifePhotoItemView) bindings[5]
        , (cn.lansarex.commlib.widgets.LifePhotoItemView) bindings[2]
        , (cn.lansarex.commlib.widgets.LifePhotoItemView) bindings[3]
        , (cn.lansarex.commlib.widgets.LifePhotoItemView) bindings[6]
        , (cn.lansarex.commlib.widgets.LifePhotoItemView) bindings[4]
        , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[7]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clearing tags on the two containers and the five items removes the markers mapBindings used
    // to find them.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.photoItem1.setTag(null);
    this.photoItem2.setTag(null);
    this.photoItem3.setTag(null);
    this.photoItem4.setTag(null);
    this.photoItem5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 5);
    mCallback3 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
    mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
    mCallback4 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
    mCallback2 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
    // Starts the first pass; invalidateAll sets bit 0x4, so that pass attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 has no source and forces listener attachment on the next pass.
        mDirtyFlags = 0x4L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and leaves the model unchanged.
    if (BR.lifePhotoVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.LifePhotoVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.LifePhotoVM ViewModel) {
    // Moves the local field 1 observer from any previous model to this one, so its change
    // notifications reach onFieldChange; passing null only drops the old one.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that lifePhotoVM changed, then schedules a pass.
    notifyPropertyChanged(BR.lifePhotoVM);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Here local field 0 is the title binding (bit 0x1) and 1 is the view model (bit 0x2), the
    // reverse of the introduction binding's numbering.
    switch (localFieldId) {
      case 0 :
        return onTitleLayoutChanged((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
      case 1 :
        return onViewModelChanged((cn.lansarex.minemodule.viewModels.LifePhotoVM) object, fieldId);
    }
    return false;
  }
  private boolean onTitleLayoutChanged(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelChanged(cn.lansarex.minemodule.viewModels.LifePhotoVM ViewModel, int fieldId) {
    // Only BR._all marks the model dirty; a single-property change returns false and schedules
    // nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the mask and clears it under the lock, so a bit set after this point
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel = this.viewModel;
    // Only the full-rebind bit attaches the listeners. A model change sets only 0x2 and skips this
    // block, because the listeners read the model at click time.
    if ((dirtyFlags & 0x4L) != 0) {

      // Source ids by item: photoItem1 gets 4, photoItem2 1, photoItem3 2, photoItem4 5 and
      // photoItem5 3. For example, a tap on photoItem4 arrives as sourceId 5.
      this.photoItem1.setOnClickListener(mCallback4);
      this.photoItem2.setOnClickListener(mCallback1);
      this.photoItem3.setOnClickListener(mCallback2);
      this.photoItem4.setOnClickListener(mCallback5);
      this.photoItem5.setOnClickListener(mCallback3);
    }
    // Runs the included title binding's pending work within this pass.
    executeBindingsOn(titleLayout);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    switch(sourceId) {
      // All five cases do the same thing: read the current field, skip if it is null, and pass the
      // tapped view to onTypeSelected. The view model must therefore tell the items apart by the
      // view, not by sourceId. Source 5 belongs to photoItem4.
      case 5: {
        // viewModel
        cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel_2 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;
        // viewModel != null
        viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
        // A tap before setViewModel, or after the model is set to null, does nothing.
        if (viewModelJavaLangObjectNull_2) {


          viewModel_2.onTypeSelected(callbackArg_0);
        }
        break;
      }
      // Source 3 belongs to photoItem5.
      case 3: {
        // viewModel
        cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel_3 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_3 = false;
        // viewModel != null
        viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
        if (viewModelJavaLangObjectNull_3) {


          viewModel_3.onTypeSelected(callbackArg_0);
        }
        break;
      }
      // Source 1 belongs to photoItem2.
      case 1: {
        // viewModel
        cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel_4 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_4 = false;
        // viewModel != null
        viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
        if (viewModelJavaLangObjectNull_4) {


          viewModel_4.onTypeSelected(callbackArg_0);
        }
        break;
      }
      // Source 4 belongs to photoItem1.
      case 4: {
        // viewModel
        cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel_6 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_6 = false;
        // viewModel != null
        viewModelJavaLangObjectNull_6 = (viewModel_6) != (null);
        if (viewModelJavaLangObjectNull_6) {


          viewModel_6.onTypeSelected(callbackArg_0);
        }
        break;
      }
      // Source 2 belongs to photoItem3.
      case 2: {
        // viewModel
        cn.lansarex.minemodule.viewModels.LifePhotoVM viewModel_7 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_7 = false;
        // viewModel != null
        viewModelJavaLangObjectNull_7 = (viewModel_7) != (null);
        if (viewModelJavaLangObjectNull_7) {


          viewModel_7.onTypeSelected(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

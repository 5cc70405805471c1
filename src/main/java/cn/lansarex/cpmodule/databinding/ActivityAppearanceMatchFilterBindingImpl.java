/*
 * Renders the gender choice on the appearance match filter screen and turns taps into gender
 * selections on the view model. Changes arrive as dirty bits in mDirtyFlags: 0x1 when the observed
 * gender LiveData changes, 0x2 when a new view model is set, and 0x4 on a full invalidation.
 * executeBindings copies and clears these bits, re-registers the LiveData, and restyles the three
 * gender buttons so that only the one matching the gender looks selected. Taps on those buttons go
 * through IndexedClickListener into onItemClick, which calls selectGender.
 */
package cn.lansarex.cpmodule.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.cpmodule.BindingIds;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.callback.click.IndexedClickListener;
import cn.lansarex.cpmodule.ui.AgeSeekBarPressure;
import cn.lansarex.cpmodule.ui.DrawableCenterTextView;
import cn.lansarex.cpmodule.viewModels.AppearanceMatchFilterVM;

public class ActivityAppearanceMatchFilterBindingImpl extends ActivityAppearanceMatchFilterBinding implements IndexedClickListener.IndexedClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Views with ids get binding slots 4 to 10. Slots 1 to 3 hold tvNan, tvNv and tvOther, and slot
   * 0 holds the root, for 11 slots in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBar, 4);
    sViewsWithIds.put(R.id.tvBaseFilter, 5);
    sViewsWithIds.put(R.id.tvAge, 6);
    sViewsWithIds.put(R.id.seekBar, 7);
    sViewsWithIds.put(R.id.tvGender, 8);
    sViewsWithIds.put(R.id.tvSeniorFilter, 9);
    sViewsWithIds.put(R.id.filterRecycler, 10);
  }
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The three listeners share this object as their handler and differ only in index, which
   * onItemClick maps to a gender.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback3;
  @NonNull
  private final android.view.View.OnClickListener mCallback1;
  @NonNull
  private final android.view.View.OnClickListener mCallback2;
  /**
   * The value -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;
  public ActivityAppearanceMatchFilterBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityAppearanceMatchFilterBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field slot, slot 0, is used for the gender LiveData.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[10]
        , (AgeSeekBarPressure) bindings[7]
        , (TitleBarLayout) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (DrawableCenterTextView) bindings[3]
        , (DrawableCenterTextView) bindings[1]
        , (DrawableCenterTextView) bindings[2]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The binding tags on the root and the three gender buttons are cleared once the views have
    // been mapped.
    this.mboundView0.setTag(null);
    this.tvOther.setTag(null);
    this.tvNan.setTag(null);
    this.tvNv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new IndexedClickListener(this, 2);
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback2 = new IndexedClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are replaced, not ORed. Because 0x4 falls within the 0x7 mask, the next pass
      // both restyles the buttons and attaches the click listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's own flags count, since sIncludes is null and the layout has no
      // included child bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BindingIds.viewModel is accepted. Any other id leaves the binding unchanged and returns
    // false.
    if (BindingIds.viewModel == variableId) {
      setViewModel((AppearanceMatchFilterVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AppearanceMatchFilterVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the model as changed. The rebind is only requested here and runs later
      // through executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the gender LiveData registered in executeBindings, and other slots return
    // false.
    switch (localFieldId) {
      case 0 :
        return onLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(MutableLiveData<Integer> LiveData, int fieldId) {
    // Only a whole-value change (BindingIds.all) marks bit 0x1. Returning true tells the base
    // class that a rebind is needed.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppearanceMatchFilterVM viewModel = mViewModel;
    Drawable tvOtherBackground = null;
    Drawable tvOtherDrawableLeft;
    int tvOtherTextColor;
    Drawable tvNanBackground;
    Drawable tvNanDrawableLeft;
    int tvNanTextColor;
    Drawable tvNvBackground;
    Drawable tvNvDrawableLeft;
    int tvNvTextColor;
    if ((dirtyFlags & 0x7L) != 0) {
        MutableLiveData<Integer> viewModelGender;
        if (viewModel != null) {
            viewModelGender = viewModel.getGender();
        } else {
            viewModelGender = null;
        }
        // Registers the current gender LiveData in slot 0 in place of the previous one. A new view
        // model's LiveData is then observed, and a null model stops the observation.
        updateLiveDataRegistration(0, viewModelGender);
        // safeUnbox turns a null into 0, so a missing model or an unset gender selects tvOther.
        int gender = ViewDataBinding.safeUnbox(viewModelGender != null ? viewModelGender.getValue() : null);
        // 1 selects tvNan, 2 selects tvNv, 0 selects tvOther
        boolean nanSelected = gender == 1;
        boolean nvSelected = gender == 2;
        boolean otherSelected = gender == 0;
        if ((dirtyFlags & 0x7L) != 0) {
            if (nanSelected) {
                dirtyFlags |= 0x100L | 0x1000L | 0x10000L;
            } else {
                dirtyFlags |= 0x80L | 0x800L | 0x8000L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (nvSelected) {
                dirtyFlags |= 0x10L | 0x40L | 0x4000L;
            } else {
                dirtyFlags |= 0x8L | 0x20L | 0x2000L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (otherSelected) {
                dirtyFlags |= 0x400L | 0x40000L | 0x100000L;
            } else {
                dirtyFlags |= 0x200L | 0x20000L | 0x80000L;
            }
        }
        // Each button takes its selected or unselected background, text color and left drawable
        // from its own flag. For gender 2, tvNv gets cp_module_choose_gender, white text and
        // appearance_match_filter_choose_nv, while tvNan and tvOther get the no_choose resources
        // and color_333333.
        tvNanBackground = AppCompatResources.getDrawable(tvNan.getContext(),
                nanSelected ? R.drawable.cp_module_choose_gender : R.drawable.cp_module_no_choose_gender);
        tvNanTextColor = getColorFromResource(tvNan, nanSelected ? R.color.white : R.color.color_333333);
        tvNanDrawableLeft = AppCompatResources.getDrawable(tvNan.getContext(),
                nanSelected ? R.drawable.appearance_match_filter_choose_nan
                : R.drawable.appearance_match_filter_no_choose_nan);
        tvNvDrawableLeft = AppCompatResources.getDrawable(tvNv.getContext(),
                nvSelected ? R.drawable.appearance_match_filter_choose_nv
                : R.drawable.appearance_match_filter_no_choose_nv);
        tvNvTextColor = getColorFromResource(tvNv, nvSelected ? R.color.white : R.color.color_333333);
        tvNvBackground = AppCompatResources.getDrawable(tvNv.getContext(),
                nvSelected ? R.drawable.cp_module_choose_gender : R.drawable.cp_module_no_choose_gender);
        tvOtherDrawableLeft = AppCompatResources.getDrawable(tvOther.getContext(),
                otherSelected ? R.drawable.appearance_match_filter_choose_other
                : R.drawable.appearance_match_filter_no_choose_other);
        tvOtherBackground = otherSelected
                ? AppCompatResources.getDrawable(tvOther.getContext(), R.drawable.cp_module_choose_gender)
                : AppCompatResources.getDrawable(tvOther.getContext(), R.drawable.cp_module_no_choose_gender);
        tvOtherTextColor = getColorFromResource(tvOther, otherSelected ? R.color.white : R.color.color_333333);
    } else {
        tvNanBackground = null;
        tvNvBackground = null;
        tvNanDrawableLeft = null;
        tvNvDrawableLeft = null;
        tvOtherDrawableLeft = null;
        tvNanTextColor = 0;
        tvNvTextColor = 0;
        tvOtherTextColor = 0;
    }
    // Uses the same mask as the computation above, so every value written here was computed in
    // that branch.
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapter.setBackground(this.tvOther, tvOtherBackground);
        TextViewBindingAdapter.setDrawableLeft(this.tvOther, tvOtherDrawableLeft);
        this.tvOther.setTextColor(tvOtherTextColor);
        ViewBindingAdapter.setBackground(this.tvNan, tvNanBackground);
        TextViewBindingAdapter.setDrawableLeft(this.tvNan, tvNanDrawableLeft);
        this.tvNan.setTextColor(tvNanTextColor);
        ViewBindingAdapter.setBackground(this.tvNv, tvNvBackground);
        TextViewBindingAdapter.setDrawableLeft(this.tvNv, tvNvDrawableLeft);
        this.tvNv.setTextColor(tvNvTextColor);
    }
    // Listeners are attached only on a full invalidation, so setting a new view model does not
    // reattach them.
    if ((dirtyFlags & 0x4L) != 0) {
        this.tvOther.setOnClickListener(mCallback2);
        this.tvNan.setOnClickListener(mCallback1);
        this.tvNv.setOnClickListener(mCallback3);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int  position, android.view.View  view) {
    // The index only chooses the gender: 1 gives 1 (tvNan), 2 gives 2 (tvNv) and 3 gives 0
    // (tvOther). With no view model the tap does nothing, and any other index is ignored.
    switch (position) {
      case 1: {
        AppearanceMatchFilterVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.selectGender(1, true);
        }
        break;
      }
      case 2: {
        AppearanceMatchFilterVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.selectGender(2, true);
        }
        break;
      }
      case 3: {
        AppearanceMatchFilterVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.selectGender(0, true);
        }
        break;
      }
    }
  }
}

/*
 * Writes a SayHelloModel's title, durations and status into the say-hello recording item. Status 9
 * shows the recording icon and hides the extra text. Other statuses hide the icon and show the
 * extra text. Changes follow the same pattern as the other bindings: flag bits set under the
 * object's lock, a requested rebind, and one pass in executeBindings that snapshots and clears the
 * flags before writing the views.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class ItemSoundRecordingSayHelloBindingImpl extends ItemSoundRecordingSayHelloBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of three untagged views to slots 5, 6 and 7, so mapBindings places them in the
   * array too.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1;

  static {
    sViewsWithIds.put(R.id.no_voice_layout, 5);
    sViewsWithIds.put(R.id.imgVoice, 6);
    sViewsWithIds.put(R.id.ivEdit, 7);
  }

  public ItemSoundRecordingSayHelloBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 to 4 come from binding tags, 5 to 7 from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemSoundRecordingSayHelloBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (cn.lansarex.commlib.widgets.TimesTextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Only the five tagged views get their tags cleared; the three views found by id keep theirs.
    this.rootLayout.setTag(null);
    this.recordingIcon.setTag(null);
    this.durationText.setTag(null);
    this.extraText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Schedules the first full pass so the texts and visibilities are set before any model
    // arrives.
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
    if (BindingVariables.sayHelloModel == variableId) {
      setSayHelloModel((SayHelloModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSayHelloModel(@Nullable SayHelloModel SayHelloModel) {
    this.mSayHelloModel = SayHelloModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.sayHelloModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen together, so a change made during the pass schedules another
      // one.
      mDirtyFlags = 0;
    }
    cn.lansarex.commlib.model.SayHelloModel sayHelloModel = mSayHelloModel;
    java.lang.String durationsSayHelloModel = null;
    java.lang.Integer sayHelloModelStatus = null;
    java.lang.String titleSayHelloModel = null;
    int sayHelloModelStatusInt = 0;
    boolean isStatusNine = false;
    boolean isStatusOne = false;
    int recordingIconVisibility = 0;
    int extraTextVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null model leaves title, durations and status all null.
      if (sayHelloModel != null) {
        // read SayHelloModel.title
        titleSayHelloModel = sayHelloModel.getTitle();
        // read SayHelloModel.durations
        durationsSayHelloModel = sayHelloModel.getDurations();
        // read SayHelloModel.status
        sayHelloModelStatus = sayHelloModel.getStatus();
      }

      // read SayHelloModel.status
      sayHelloModelStatusInt = ViewDataBinding.safeUnbox(sayHelloModelStatus);
      // read SayHelloModel.status == 9
      isStatusNine = sayHelloModelStatusInt == 9;
      // read SayHelloModel.status == 1
      isStatusOne = sayHelloModelStatusInt == 1;
      if((dirtyFlags & 0x40L) != 0) {
        if(isStatusNine) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(isStatusNine) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(isStatusOne) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      // The recording icon shows only for status 9.
      recordingIconVisibility = (isStatusNine) ? View.VISIBLE : View.GONE;
    }
    // Bit 0x40 is set for every status other than 1. Example: status 9 gives GONE, status 0 gives
    // VISIBLE. For status 1 this value is not used, and extraTextVisibility keeps its initial 0,
    // which equals View.VISIBLE.
    int statusNineHiddenVisibility = ((dirtyFlags & 0x40L) != 0 && isStatusNine) ? View.GONE : View.VISIBLE;
    if ((dirtyFlags & 0x3L) != 0 && !isStatusOne) {
      extraTextVisibility = statusNineHiddenVisibility;
    }

    // All four model-driven views are written together whenever either trigger bit was set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.recordingIcon.setVisibility(recordingIconVisibility);
      TextViewBindingAdapter.setText(this.durationText, durationsSayHelloModel);
      this.extraText.setVisibility(extraTextVisibility);
      TextViewBindingAdapter.setText(this.titleText, titleSayHelloModel);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

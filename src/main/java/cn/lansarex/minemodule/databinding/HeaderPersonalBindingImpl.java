/*
 * Builds the concrete binding for header_personal. A static table maps 33 view ids to slots 1
 * through 33. mapBindings walks the root and fills a 34-slot array, with slot 0 holding the root
 * ConstraintLayout, and the private constructor passes each slot up to the parent. Dirty flags
 * track pending work: bit 0 is set when the view model reports a change to all of its fields, and
 * bit 1 is set by invalidateAll. executeBindings clears the flags. setVariable accepts only the
 * viewModel id.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class HeaderPersonalBindingImpl extends HeaderPersonalBinding {

  /**
   * Null because the layout has no included sub-layouts to map.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The key is the view id and the value is that view's slot in the bindings array. Slot 0 is
    // the root, so the ids fill 1 through 33. A new view needs the next free slot, a higher count
    // in mapBindings, and a matching cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollableHost, 1);
    sViewsWithIds.put(R.id.banner_view, 2);
    sViewsWithIds.put(R.id.iv_header_personal_top_bg, 3);
    sViewsWithIds.put(R.id.has_voice_layout, 4);
    sViewsWithIds.put(R.id.no_voice_layout, 5);
    sViewsWithIds.put(R.id.iv_personal_avatar, 6);
    sViewsWithIds.put(R.id.tv_personal_name, 7);
    sViewsWithIds.put(R.id.tv_personal_id, 8);
    sViewsWithIds.put(R.id.iv_is_real_auth, 9);
    sViewsWithIds.put(R.id.tv_personal_header_age, 10);
    sViewsWithIds.put(R.id.imgNobleLevel, 11);
    sViewsWithIds.put(R.id.imgVipLevel, 12);
    sViewsWithIds.put(R.id.tv_online, 13);
    sViewsWithIds.put(R.id.liLove, 14);
    sViewsWithIds.put(R.id.tvLoveText, 15);
    sViewsWithIds.put(R.id.rlMedal, 16);
    sViewsWithIds.put(R.id.cf_layout, 17);
    sViewsWithIds.put(R.id.iv_cf_level, 18);
    sViewsWithIds.put(R.id.ml_layout, 19);
    sViewsWithIds.put(R.id.iv_ml_level, 20);
    sViewsWithIds.put(R.id.fans_layout, 21);
    sViewsWithIds.put(R.id.tv_fans_count, 22);
    sViewsWithIds.put(R.id.person_list_header, 23);
    sViewsWithIds.put(R.id.gift_wall_layout, 24);
    sViewsWithIds.put(R.id.iv_gift_arrow_right, 25);
    sViewsWithIds.put(R.id.tv_light_gift_count, 26);
    sViewsWithIds.put(R.id.person_gift_wall, 27);
    sViewsWithIds.put(R.id.company_layout, 28);
    sViewsWithIds.put(R.id.wave_heart, 29);
    sViewsWithIds.put(R.id.svga_heart, 30);
    sViewsWithIds.put(R.id.tv_accompany_value, 31);
    sViewsWithIds.put(R.id.tv_accompany_value_num, 32);
    sViewsWithIds.put(R.id.fate_click_view, 33);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The count 34 is the 33 id slots plus the root in slot 0.
   */
  public HeaderPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  /**
   * localFieldCount 1 reserves a single observer slot, which onFieldChange sees as localFieldId 0.
   * Each cast follows the parent parameter order. For example, bindings[2] is banner_view and goes
   * first to bannerView, and bindings[17] is cf_layout and goes to cfLayout.
   */
  private HeaderPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (cn.lansarex.commlib.widgets.bannerview.BannerView) bindings[2]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.view.View) bindings[33]
        , (android.widget.RelativeLayout) bindings[24]
        , (cn.lansarex.commlib.ui.UserPersonalVoicePlayView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[20]
        , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[6]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[19]
        , (cn.lansarex.commlib.widgets.NestedScrollableHost) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (cn.lansarex.minemodule.widgets.PersonListHeaderView) bindings[23]
        , (android.widget.RelativeLayout) bindings[16]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (cn.lansarex.commlib.widgets.heart.WaveProgressView) bindings[29]
        );
    // Slot 0 is always the layout's root element, which is a ConstraintLayout here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once the slots are filled. setRootTag then records this binding
    // against the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so a fresh binding reports pending
    // work.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is bit 1, the whole-binding bit that sits above the view model's bit 0. This is an
        // assignment, not an OR, so any pending bits are replaced.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock that every writer uses. Any set bit, from either
    // source, counts as pending.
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
    // Only BindingVariables.viewModel is handled. Any other id returns false, so a caller can tell
    // the variable belongs to a different binding.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.PersonalVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.PersonalVM ViewModel) {
    // Only stores the reference. This method does not touch mDirtyFlags and does not call
    // requestRebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the single observed field reserved in the constructor. Other ids fall through and
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel(((cn.lansarex.minemodule.viewModels.PersonalVM) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.PersonalVM ViewModel, int fieldId) {
    // Only a change reported for all fields (BindingVariables._all) sets bit 0 and returns true. A
    // change to a specific field id returns false and leaves the flags as they are.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets every flag bit under the lock, so hasPendingBindings returns false after this pass.
    // No view property is written here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

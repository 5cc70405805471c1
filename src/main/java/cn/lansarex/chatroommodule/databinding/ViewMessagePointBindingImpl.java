/*
 * Keeps the message point view in step with a bottom bar state. The root is hidden when the tab
 * index is zero; otherwise it shows the index as text, capped as "99+" above 99. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and writes the views. Clicks on the root go through a
 * ClickListener to handleClick, which forwards them to the current listener object.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.listener.ClickListener;
import cn.lansarex.chatroommodule.viewModels.ChatRoomListeners;

public class ViewMessagePointBindingImpl extends ViewMessagePointBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Created once in the constructor and installed on the root during the first rebind, when the
   * full-refresh bit is set.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 tab index value changed, 0x2 bottom bar state replaced, 0x4 listener object
   * replaced, 0x8 full refresh; 0x10 to 0x80 are set only on the local copy inside
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewMessagePointBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the number of views mapBindings collects: the root ConstraintLayout at index 0 and the
    // count TextView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewMessagePointBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the count of observed fields, matching the single registration slot 0 used for the tab
    // index.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.pointText.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickListener(this, 1);
    // Starts with a full refresh, so the first executeBindings sets the click listener, the
    // visibility and the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing because 0x8 alone already forces every view write.
        mDirtyFlags = 0x8L;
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
    // Returns false for unknown ids, so the caller can tell the variable does not belong to this
    // layout.
    if (BR.bottomBarViewModel == variableId) {
      setBottomBarViewModel((cn.lansarex.baseproject.widget.bottomBar.BottomBarState) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((cn.lansarex.chatroommodule.viewModels.ChatRoomListeners) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomBarViewModel(@Nullable BottomBarState BottomBarViewModel) {
    this.bottomBarViewModel = BottomBarViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bottomBarViewModel);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ChatRoomListeners ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies outside the 0xb mask, so a new listener object rewrites no view; handleClick
      // reads the field at click time instead.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the tab index ObservableInt registered in executeBindings.
      case 0 :
        return onChangeBottomBarViewModelTabIndex((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomBarViewModelTabIndex(androidx.databinding.ObservableInt BottomBarViewModelTabIndex, int fieldId) {
    // Only a whole-object change notice marks the tab index dirty; other field ids are ignored and
    // report no change.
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
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during the writes below
      // sets fresh bits and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BottomBarState bottomBarViewModel = this.bottomBarViewModel;
    ChatRoomListeners viewModel = this.viewModel;
    String pointTextValue = null;
    int tabIndexGetValue = 0;
    boolean tabIndexOverLimit = false;
    int pointVisibility = 0;

    // 0xb covers a tab index change, a new bottom bar state, or a full refresh; the listener bit
    // 0x4 alone skips this block.
    if ((dirtyFlags & 0xbL) != 0) {
        ObservableInt bottomBarViewModelTabIndex = null;
        if (bottomBarViewModel != null) {
            bottomBarViewModelTabIndex = bottomBarViewModel.tabIndex;
        }
        // Moves observation to the current tab index, or drops it when the state is null, so later
        // changes to the value reach onFieldChange.
        updateRegistration(0, bottomBarViewModelTabIndex);

        // With no state or no tab index the value stays 0, so the point is hidden.
        if (bottomBarViewModelTabIndex != null) {
            tabIndexGetValue = bottomBarViewModelTabIndex.get();
        }

        boolean tabIndexIsZero = tabIndexGetValue == 0;
        tabIndexOverLimit = tabIndexGetValue > 99;

        if ((dirtyFlags & 0xbL) != 0) {
            if (tabIndexIsZero) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            if (tabIndexOverLimit) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // the point is hidden while the count is zero
        pointVisibility = tabIndexIsZero ? View.GONE : View.VISIBLE;
    }

    // Worked example: a tab index of 5 sets 0x10, giving "5" on a visible root. 150 sets 0x20, so
    // this is null and the text below becomes "99+". 0 hides the root while the text is still "0".
    String tabIndexText = (dirtyFlags & 0x10L) != 0 ? String.valueOf(tabIndexGetValue) : null;

    if ((dirtyFlags & 0xbL) != 0) {
        // counts above 99 are shown as "99+"
        pointTextValue = tabIndexOverLimit ? "99+" : tabIndexText;
    }

    if ((dirtyFlags & 0x8L) != 0) {
        // Set only on a full refresh, because the callback object never changes.
        this.mboundView0.setOnClickListener(mCallback1);
    }

    if ((dirtyFlags & 0xbL) != 0) {
        this.mboundView0.setVisibility(pointVisibility);
        // Visibility applies to the whole root, so hiding it hides the text as well.
        TextViewBindingAdapter.setText(this.pointText, pointTextValue);
    }
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ChatRoomListeners viewModel = this.viewModel;
    // sourceId is not checked because 1 is the only callback this binding creates; before
    // setViewModel is called the listener is null and clicks do nothing.
    if (viewModel != null) {
        viewModel.onMessagePointClick();
    }
  }
}

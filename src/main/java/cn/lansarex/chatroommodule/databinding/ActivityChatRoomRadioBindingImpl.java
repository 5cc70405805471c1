/*
 * Concrete binding for the chat room radio layout that maps the views, watches one view model and
 * routes nine click listeners to it. The constructor collects 25 views into an array, passes them
 * to the parent, resets their tags and calls invalidateAll. The first executeBindings pass then
 * attaches the listener objects. Each listener carries a source id that _internalCallbackOnClick
 * switches on. Dirty bits, guarded by synchronized(this), record what needs rebinding: 0x1 when
 * the view model changes and 0x2 for a full pass.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

public class ActivityChatRoomRadioBindingImpl extends ActivityChatRoomRadioBinding implements cn.lansarex.chatroommodule.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_chat_room_background, 10);
    sViewsWithIds.put(R.id.chat_room_top_title, 11);
    sViewsWithIds.put(R.id.iv_master_icon, 12);
    sViewsWithIds.put(R.id.view_notice, 13);
    sViewsWithIds.put(R.id.tv_audience_num, 14);
    sViewsWithIds.put(R.id.view_best_list, 15);
    sViewsWithIds.put(R.id.chat_message_list, 16);
    sViewsWithIds.put(R.id.bottom_layout, 17);
    sViewsWithIds.put(R.id.chat_bottom_show_layout, 18);
    sViewsWithIds.put(R.id.ev_msg_input, 19);
    sViewsWithIds.put(R.id.iv_more, 20);
    sViewsWithIds.put(R.id.tv_room_name, 21);
    sViewsWithIds.put(R.id.tv_chat_room_notice, 22);
    sViewsWithIds.put(R.id.gift_view, 23);
    sViewsWithIds.put(R.id.view_effect, 24);
  }
  /**
   * Each field holds one listener with a fixed source id, and the number in the name is not that
   * id: mCallback37 carries 9, mCallback29 carries 1.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback37;
  @NonNull
  private final android.view.View.OnClickListener mCallback35;
  @NonNull
  private final android.view.View.OnClickListener mCallback33;
  @NonNull
  private final android.view.View.OnClickListener mCallback29;
  @NonNull
  private final android.view.View.OnClickListener mCallback30;
  @NonNull
  private final android.view.View.OnClickListener mCallback36;
  @NonNull
  private final android.view.View.OnClickListener mCallback34;
  @NonNull
  private final android.view.View.OnClickListener mCallback32;
  @NonNull
  private final android.view.View.OnClickListener mCallback31;

  public ActivityChatRoomRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // mapBindings walks the view tree once and returns an array of 25 views, indexed by the slot
    // numbers used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityChatRoomRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // The 1 is the local field count, meaning only the view model in slot 0 is observed. The array
    // indices pick each view, for example slot 0 is the root, viewChatRoomNormal.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[18]
      , (androidx.recyclerview.widget.RecyclerView) bindings[16]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.EditText) bindings[19]
      , (cn.lansarex.chatroommodule.widget.GiftView) bindings[23]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[8]
      , (cn.lansarex.chatroommodule.widget.MasterRoomMicView) bindings[12]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[20]
      , (cn.lansarex.chatroommodule.widget.MusicPlayIconView) bindings[7]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (cn.lansarex.chatroommodule.widget.MicStatusView) bindings[5]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[21]
      , (android.widget.LinearLayout) bindings[3]
      , (android.view.View) bindings[15]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.FrameLayout) bindings[9]
      );
    // Clearing the tags removes the binding tags left from the layout. ivVoice is the exception
    // and is given the literal tag "open" instead.
    this.ivGift.setTag(null);
    this.ivGiveGiftDoubleClick.setTag(null);
    this.ivMinimize.setTag(null);
    this.ivMusic.setTag(null);
    this.ivNotice.setTag(null);
    this.ivVoice.setTag("open");
    this.micStatusView.setTag(null);
    this.vAudienceNum.setTag(null);
    this.viewChatRoomNormal.setTag(null);
    this.viewNoticeInfo.setTag(null);
    // setRootTag links the root view to this binding, so a later bind() on that view can find it.
    setRootTag(root);
    // listeners
    mCallback37 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 9);
    mCallback35 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 7);
    mCallback33 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 5);
    mCallback29 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 1);
    mCallback30 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 2);
    mCallback36 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 8);
    mCallback34 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 6);
    mCallback32 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 4);
    mCallback31 = new cn.lansarex.chatroommodule.generated.callback.OnClickListener(this, 3);
    // Schedules the first binding pass, which is the pass that attaches all the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Any pending 0x1 is dropped, which is harmless because
        // 0x2 already forces the full pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones initial value, counts as a pending binding.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.ChatRoomRadioVM == variableId) {
      setChatRoomRadioVM((cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setChatRoomRadioVM(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM ChatRoomRadioVM) {
    // Moves the observer on slot 0 to the new model, and null clears it. Later changes to the
    // model come back through onFieldChange with localFieldId 0.
    updateRegistration(0, ChatRoomRadioVM);
    this.mChatRoomRadioVM = ChatRoomRadioVM;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifying before requestRebind lets observers of this binding see the new value even before
    // the views are rebound.
    notifyPropertyChanged(BR.ChatRoomRadioVM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, so every other id is reported as not handled.
    switch (localFieldId) {
      case 0 :
        return onChangeChatRoomRadioVM((cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChatRoomRadioVM(cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM ChatRoomRadioVM, int fieldId) {
    // Only whole-object notifications (BR._all) mark the binding dirty. Changes to a single
    // property return false because no expression in this layout reads them.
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
    // Snapshotting and zeroing the flags under the lock means a change made during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
    // Listeners are attached only on the full 0x2 pass, not when the model changes (0x1). They
    // read mChatRoomRadioVM at click time, so a new model needs no re-attaching.
    if ((dirtyFlags & 0x2L) != 0) {

      this.ivGift.setOnClickListener(mCallback34);
      this.ivGiveGiftDoubleClick.setOnClickListener(mCallback36);
      this.ivMinimize.setOnClickListener(mCallback30);
      this.ivMusic.setOnClickListener(mCallback35);
      this.ivNotice.setOnClickListener(mCallback29);
      this.ivVoice.setOnClickListener(mCallback32);
      this.micStatusView.setOnClickListener(mCallback33);
      this.vAudienceNum.setOnClickListener(mCallback31);
      this.viewNoticeInfo.setOnClickListener(mCallback37);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads the current model at click time and does nothing when it is null. For
    // example, tapping ivGift fires mCallback34, which carries id 6 and reaches onClickGiftBtn.
    boolean callbackArg_0_jv_1_jv_0 = false;
    switch(sourceId) {
      case 1: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
            chatRoomRadioVM.showRoomNotice(callbackArg_0);
          }
          break;
      }
      case 2: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
            chatRoomRadioVM.onClickMinimize(callbackArg_0);
          }
          break;
      }
      case 3: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
          // Cases 3 to 7 call model methods that take no argument. Cases 1, 2, 8 and 9 pass along
          // the clicked view.
          chatRoomRadioVM.onClickAudience();}
          break;
      }
      case 4: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
            chatRoomRadioVM.onClickMicBtn();
          }
          break;
      }
      case 5: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
          chatRoomRadioVM.onClickGetMicBtn();}
          break;
      }
      case 6: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
          chatRoomRadioVM.onClickGiftBtn();}
          break;
      }
      case 7: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
          chatRoomRadioVM.clickMusicIcon();}
          break;
      }
      case 8: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
            chatRoomRadioVM.giveGiftDoubleClick(callbackArg_0);
          }
          break;
      }
      case 9: {
          cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM chatRoomRadioVM = mChatRoomRadioVM;
          callbackArg_0_jv_1_jv_0 = (chatRoomRadioVM == null ? false : true);
          if (callbackArg_0_jv_1_jv_0) {
            chatRoomRadioVM.hideNoticeOnClick(callbackArg_0);
          }
          break;
      }
    }
    return;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ChatRoomRadioVM
      flag 1 (0x2L): null
    flag mapping end*/
}

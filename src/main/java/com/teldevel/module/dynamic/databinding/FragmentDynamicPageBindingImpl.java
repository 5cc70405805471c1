package com.teldevel.module.dynamic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.binding.ImageUtils;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.R;

/**
 * Dirty bits: 0x1 view model field, 0x2 message avatarUrl, 0x4 message unreadCount, 0x8 fragment,
 * 0x10 message, 0x20 full rebind. 0x40 and 0x80 record the unread-count branch.
 */
public class FragmentDynamicPageBindingImpl extends FragmentDynamicPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5-8 are found by id. Slots 0-4 are located through the tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.place_view, 5);
        sViewsWithIds.put(R.id.view_top_title, 6);
        sViewsWithIds.put(R.id.fragment, 7);
        sViewsWithIds.put(R.id.vsUnreadMsg, 8);
    }
    private MessageClickListener mMessageClickListenerOnClickAndroidViewViewOnClickListener;
    private FragmentClickListener mFragmentClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmentDynamicPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 through 8, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 view model, 1 avatarUrl, 2 unreadCount.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.unreadText.setTag(null);
        this.unreadBanner.setTag(null);
        this.backButton.setTag(null);
        // Lets the stub's binding, once inflated, find its parent binding.
        this.unreadStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask below (0x28, 0x32, 0x34, 0x30), so the first pass
                // sets every bound view.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.teldevel.module.dynamic.viewModel.DynamicPageViewModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.teldevel.module.dynamic.view.DynamicPageFragment) variable);
        }
        else if (BR.message == variableId) {
            setMessage((cn.lansarex.commlib.model.dynamic.DynamicMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(@Nullable com.teldevel.module.dynamic.viewModel.DynamicPageViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setFragment(@Nullable com.teldevel.module.dynamic.view.DynamicPageFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable cn.lansarex.commlib.model.dynamic.DynamicMessage Message) {
        this.message = Message;
        synchronized(this) {
            // 0x10 hits masks 0x32, 0x34 and 0x30: avatar, unread banner and banner click are all
            // re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.teldevel.module.dynamic.viewModel.DynamicPageViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUnreadCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.teldevel.module.dynamic.viewModel.DynamicPageViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.databinding.ObservableField<java.lang.String> ViewModelMessageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadCount(androidx.databinding.ObservableInt ViewModelUnreadCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUnreadCount = 0;
        boolean viewModelUnreadCountInt0 = false;
        int viewModelUnreadCountInt0ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMessageText = null;
        com.teldevel.module.dynamic.view.DynamicPageFragment fragment = this.fragment;
        java.lang.String viewModelUnreadCountinttoString = null;
        java.lang.String viewModelMessageText = null;
        cn.lansarex.commlib.model.dynamic.DynamicMessage message = this.message;
        androidx.databinding.ObservableInt ViewModelUnreadCount = null;
        com.teldevel.module.dynamic.databinding.FragmentDynamicPageBindingImpl.MessageClickListener messageClickListenerOnClickAndroidViewViewOnClickListener = null;
        com.teldevel.module.dynamic.databinding.FragmentDynamicPageBindingImpl.FragmentClickListener fragmentClickListenerOnClickAndroidViewViewOnClickListener = null;

        // 0x28 = fragment replaced | full rebind. A null fragment leaves the local null, removing
        // the back button's click listener.
        if ((dirtyFlags & 0x28L) != 0 && fragment != null) {




                    // read (fragment::onClick) fragmentClickListenerOnClickAndroidViewViewOnClickListener
                    fragmentClickListenerOnClickAndroidViewViewOnClickListener = (((mFragmentClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mFragmentClickListenerOnClickAndroidViewViewOnClickListener = new FragmentClickListener()) : mFragmentClickListenerOnClickAndroidViewViewOnClickListener).setValue(fragment));
        }
        // 0x32 = avatarUrl changed | message replaced | full rebind.
        if ((dirtyFlags & 0x32L) != 0) {


                if (message != null) {
                    // read message.avatarUrl
                    ViewModelMessageText = message.text;
                }
                // Re-targets observer slot 1 to the current message's avatarUrl, so later set()
                // calls mark 0x2.
                updateRegistration(1, ViewModelMessageText);


                if (ViewModelMessageText != null) {
                    // read message.avatarUrl.get()
                    viewModelMessageText = ViewModelMessageText.get();
                }
        }
        // 0x34 = unreadCount changed | message replaced | full rebind. A missing message or field
        // reads as count 0.
        if ((dirtyFlags & 0x34L) != 0) {


                if (message != null) {
                    // read message.unreadCount
                    ViewModelUnreadCount = message.tabIndex;
                }
                // Re-targets observer slot 2 to the current message's unreadCount.
                updateRegistration(2, ViewModelUnreadCount);


                if (ViewModelUnreadCount != null) {
                    // read message.unreadCount.get()
                    viewModelUnreadCount = ViewModelUnreadCount.get();
                }


                // read String.valueOf(message.unreadCount.get()) followed by the "new messages" label
                viewModelUnreadCountinttoString = java.lang.String.valueOf(viewModelUnreadCount) + "\u6761\u65b0\u6d88\u606f>";
                // read message.unreadCount.get() > 0
                viewModelUnreadCountInt0 = (viewModelUnreadCount) > (0);
            // Records the branch taken: 0x80 for a positive count, 0x40 otherwise.
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelUnreadCountInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read message.unreadCount.get() > 0 ? View.VISIBLE : View.GONE
                viewModelUnreadCountInt0ViewVISIBLEViewGONE = ((viewModelUnreadCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x30 = message replaced | full rebind. A null message clears the banner's click
        // listener.
        if ((dirtyFlags & 0x30L) != 0 && message != null) {




                    // read (message::onClick) messageClickListenerOnClickAndroidViewViewOnClickListener
                    messageClickListenerOnClickAndroidViewViewOnClickListener = (((mMessageClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mMessageClickListenerOnClickAndroidViewViewOnClickListener = new MessageClickListener()) : mMessageClickListenerOnClickAndroidViewViewOnClickListener).setValue(message));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null URL is still passed on, so the avatar's handling of a missing URL is left to
            // ImageUtils.
            ImageUtils.loadImage(this.avatarView, viewModelMessageText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // For a count of 3 the text is "3" plus the fixed suffix. For 0 or a negative count
            // the banner is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadText, viewModelUnreadCountinttoString);
            this.unreadBanner.setVisibility(viewModelUnreadCountInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.unreadBanner.setOnClickListener(messageClickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.backButton.setOnClickListener(fragmentClickListenerOnClickAndroidViewViewOnClickListener);
        }
        // The stub's layout is rebound only after it has been inflated. Before that getBinding is
        // null and the step is skipped.
        if (unreadStub.getBinding() != null) {
            executeBindingsOn(unreadStub.getBinding());
        }
    }
    // Listener Stub Implementations
    public static class FragmentClickListener implements android.view.View.OnClickListener {
        private com.teldevel.module.dynamic.view.DynamicPageFragment value;

        public com.teldevel.module.dynamic.databinding.FragmentDynamicPageBindingImpl.FragmentClickListener setValue(com.teldevel.module.dynamic.view.DynamicPageFragment value) {
            this.value = value;
            // Null in, null out, so a cleared fragment removes the listener instead of leaving one
            // that would dereference null.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
    /**
     * Routes clicks on the unread banner to the bound message's onClick.
     */
    public static class MessageClickListener implements android.view.View.OnClickListener {
        private cn.lansarex.commlib.model.dynamic.DynamicMessage value;

        public com.teldevel.module.dynamic.databinding.FragmentDynamicPageBindingImpl.MessageClickListener setValue(cn.lansarex.commlib.model.dynamic.DynamicMessage value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            value.openMessageList(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

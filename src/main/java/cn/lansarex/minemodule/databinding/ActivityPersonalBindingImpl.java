/*
 * Binds the personal-profile screen layout to a PersonalVM. The constructor maps the inflated view
 * tree into a 24-slot array and passes the typed views and the included header binding to the
 * superclass. It also creates eight click listeners, each with its own source number. Setting the
 * view model or receiving a whole-object change notification ORs a bit into mDirtyFlags and
 * schedules a rebind. executeBindings then clears the flags under the lock, attaches the listeners
 * only when the 0x4 bit is set, and rebinds the included header on every pass. A click comes back
 * through onClick with its source number, which selects one view-model method; nothing runs when
 * no view model is set.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPersonalBindingImpl extends ActivityPersonalBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    /**
     * Describes the one include in this layout: header_personal is placed inside the view at slot
     * 1, and its binding is stored at slot 10 of the 24-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expressions to their slots, so mapBindings can
     * place them by id; slots 11 to 23 are filled from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each listener is built with this binding as its ClickCallback and a fixed source number (3
     * here; 1, 7, 5, 6, 2, 8 and 4 below), and onClick switches on that number; all eight are
     * final and created once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    static {
        // 24 is the size of the bindings array and must equal the count passed to mapBindings in
        // the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1,
                new String[]{"header_personal"},
                new int[]{10},
                new int[]{cn.lansarex.minemodule.R.layout.header_personal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.coordinatorLayout, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.app_bar_layout, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.llTitleBar, 13);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ivPersonBack, 14);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_nickname, 15);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.data_switch_title, 16);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.data_viewpager, 17);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.btn_bottom_layout, 18);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.svgaCallVideo, 19);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvVideoDiscountTip, 20);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvBeckoningTip, 21);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_moment_report, 22);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.svga_animation, 23);
    }
    // Dirty bits: 0x1 view model, 0x2 included header, 0x4 one-time listener setup
    private long mDirtyFlags = -1L;

    public ActivityPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 24-element array at the indices given
        // by sIncludes, sViewsWithIds and the layout's binding markers; the private constructor
        // then reads the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the view model and slot 1 the
        // included header, as routed in onFieldChange. Each argument is cast from a fixed array
        // slot, so the order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 2,
                (com.google.android.material.appbar.AppBarLayout) bindings[12]
                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
                        , (cn.lansarex.commlib.widgets.HorizontalSwitchTitleView7) bindings[16]
                        , (cn.lansarex.commlib.widgets.NoSlideViewPager) bindings[17]
                        , (cn.lansarex.minemodule.databinding.HeaderPersonalBinding) bindings[10]
                        , (android.widget.ImageView) bindings[2]
                        , (android.widget.ImageView) bindings[14]
                        , (android.widget.ImageView) bindings[9]
                        , (android.widget.LinearLayout) bindings[6]
                        , (android.widget.LinearLayout) bindings[13]
                        , (android.widget.RelativeLayout) bindings[0]
                        , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
                        , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
                        , (android.widget.TextView) bindings[21]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.TextView) bindings[3]
                        , (android.widget.TextView) bindings[7]
                        , (android.widget.TextView) bindings[4]
                        , (android.widget.TextView) bindings[15]
                        , (android.widget.TextView) bindings[8]
                        , (android.widget.TextView) bindings[20]
                        , (cn.lansarex.minemodule.widgets.CommentReportView) bindings[22]
        );
        // These views were located through their layout tags; the tags are cleared once the views
        // are held in fields.
        this.collapsingToolbar.setTag(null);
        this.ivMore.setTag(null);
        this.ivSendMoment.setTag(null);
        this.llBottomCallVideo.setTag(null);
        this.rootLayout.setTag(null);
        this.tvBottomCallVoice.setTag(null);
        this.tvBottomFirstIcon.setTag(null);
        this.tvBottomHeartJump.setTag(null);
        this.tvBottomSendMsg.setTag(null);
        this.tvShare.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same root can return
        // it.
        setRootTag(root);
        // Source numbers must agree with the case labels in onClick and the listener assignments
        // in executeBindings. For example, ivMore gets mCallback1, so a tap on it reaches case 1
        // and calls showMoreMenu.
        mCallback3 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 3);
        mCallback1 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        mCallback7 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 7);
        mCallback5 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 5);
        mCallback6 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 6);
        mCallback2 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 2);
        mCallback8 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 8);
        mCallback4 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 4);
        // Sets the setup bit so that the first executeBindings attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: all pending bits are replaced by the setup bit
            // alone. The header keeps its own flags, so it is invalidated separately.
            mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of mDirtyFlags; the header's pending state is checked
        // outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included header also counts as pending for this binding.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the personalVm id is accepted; any other id returns false, telling the caller this
        // layout does not use that variable.
        if (cn.lansarex.minemodule.BindingVariables.personalVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.PersonalVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.PersonalVM Vm) {
        // Registers the view model as observed field 0, so its change notifications arrive in
        // onFieldChange case 0.
        updateRegistration(0, Vm);
        this.personalVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the personalVm property change to this binding's observers, then schedules a
        // rebind rather than binding immediately.
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.personalVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the included header the same lifecycle as this binding.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or the base constructor count: 0 is
        // the view model and 1 the header. Returning true means something was marked dirty and a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVm((cn.lansarex.minemodule.viewModels.PersonalVM) object, fieldId);
            case 1:
                return onChangeIncludeHeader((cn.lansarex.minemodule.databinding.HeaderPersonalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.PersonalVM Vm, int fieldId) {
        // Only a whole-object change (_all) marks the view model dirty; notifications for single
        // properties return false and trigger nothing.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeader(cn.lansarex.minemodule.databinding.HeaderPersonalBinding IncludeHeader, int fieldId) {
        // A whole-object change in the header sets bit 0x2; any other field id reports no change.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change arriving
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.PersonalVM Vm = personalVm;

        // Listeners are attached only on the setup pass; a 0x1 or 0x2 change alone leaves them in
        // place. This works because onClick reads personalVm at click time instead of capturing
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivMore.setOnClickListener(mCallback1);
            this.ivSendMoment.setOnClickListener(mCallback8);
            this.llBottomCallVideo.setOnClickListener(mCallback5);
            this.tvBottomCallVoice.setOnClickListener(mCallback4);
            this.tvBottomFirstIcon.setOnClickListener(mCallback2);
            this.tvBottomHeartJump.setOnClickListener(mCallback6);
            this.tvBottomSendMsg.setOnClickListener(mCallback3);
            // The touch-intercept setting on tvShare is applied once, on the same setup pass that
            // attaches its click listener.
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(tvShare, true);
            this.tvShare.setOnClickListener(mCallback7);
        }
        // The header is rebound on every pass, whatever bits were set here, so its own pending
        // changes are flushed along with this binding.
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean BooleanPersonalVm = false;
        // The field is read once into a local, so the null check and the call below use the same
        // reference even if setVm runs in between.
        cn.lansarex.minemodule.viewModels.PersonalVM Vm = personalVm;
        // Vm != null
        BooleanPersonalVm = (Vm) != (null);
        // Example: a tap on tvBottomSendMsg carries source 3 (mCallback3) and calls onChatClick.
        // With no view model set, every case does nothing, and a number outside 1 to 8 matches no
        // case.
        switch(sourceId) {
            case 3: {
                // personalVm.onChatClick()
                if (BooleanPersonalVm) {
                    Vm.onChatClick();
                }
                break;
            }
            case 1: {
                // personalVm.showMoreMenu()
                if (BooleanPersonalVm) {
                    Vm.showMoreMenu();
                }
                break;
            }
            case 7: {
                // personalVm.onShareClick(view)
                if (BooleanPersonalVm) {
                    Vm.onShareClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // personalVm.onFragmentRoomClick(view)
                if (BooleanPersonalVm) {
                    Vm.onFragmentRoomClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // personalVm.onHeartClick(view)
                if (BooleanPersonalVm) {
                    Vm.onHeartClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // personalVm.showBgMusicAndFollow()
                if (BooleanPersonalVm) {
                    Vm.showBgMusicAndFollow();
                }
                break;
            }
            case 8: {
                // personalVm.onPublishClick(view)
                if (BooleanPersonalVm) {
                    Vm.onPublishClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // personalVm.onRoomClick(view)
                if (BooleanPersonalVm) {
                    Vm.onRoomClick(callbackArg_0);
                }
                break;
            }
        }
    }
}

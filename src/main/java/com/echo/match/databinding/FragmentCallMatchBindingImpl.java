/*
 * Builds the concrete binding. The public constructor maps the inflated views into 27 slots, and
 * the private one casts them into the base class. It then clears the lookup tags, creates one
 * click listener per clickable slot, links the three stub proxies and schedules a full first pass.
 * dirtyFlags records pending work under the object lock; executeBindings consumes it, installs the
 * listeners only on a full invalidation, and runs any inflated stub bindings.
 */
package com.echo.match.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.echo.match.BR;
import com.echo.match.R;
import com.echo.match.listener.IndexClickListener;
import com.echo.match.viewModel.CallMatchFragmentVM;
import com.quavivex.base.ui.stub.SimpleViewStub;

/**
 * Data binding for fragment_call_match. The eight clickable views share this object as click
 * handler and are told apart by index; every click goes to the view model's onClick.
 */
public class FragmentCallMatchBindingImpl extends FragmentCallMatchBinding implements IndexClickListener.IndexClickHandler {

    /**
     * No included layouts, so mapBindings finds views only by their tags and by sViewIdMap.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    /**
     * Sized 9 so that mapped slot i uses clickListeners[i]; index 0 stays null because the root
     * gets no listener.
     */
    private final View.OnClickListener[] clickListeners = new View.OnClickListener[9];

    /**
     * Bit value 1 marks a view-model change and bit value 2 a full invalidation; the starting
     * value -1 has every bit set until invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    static {
        // Views with an id but no binding expression; the number is each view's slot.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.clFreeMatch, 9);
        sViewIdMap.put(R.id.clFreeTryChat, 10);
        sViewIdMap.put(R.id.clMatching, 11);
        sViewIdMap.put(R.id.stubCameraTip, 12);
        sViewIdMap.put(R.id.stubLocalVideo, 13);
        sViewIdMap.put(R.id.stubTopTip, 14);
        sViewIdMap.put(R.id.stubVoiceMatch, 15);
        sViewIdMap.put(R.id.tvBottomWelfareCard, 16);
        sViewIdMap.put(R.id.tvFreeMatch, 17);
        sViewIdMap.put(R.id.tvFreeMatchCount, 18);
        sViewIdMap.put(R.id.tvFreeMatchDuration, 19);
        sViewIdMap.put(R.id.tvFreeTryChat, 20);
        sViewIdMap.put(R.id.tvFreeTryChatCount, 21);
        sViewIdMap.put(R.id.tvFreeTryChatDuration, 22);
        sViewIdMap.put(R.id.tvIncomeTip, 23);
        sViewIdMap.put(R.id.tvMatchStatus, 24);
        sViewIdMap.put(R.id.tvMatchTime, 25);
        sViewIdMap.put(R.id.tvWelfareCard, 26);
    }

    public FragmentCallMatchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 27 slots: the root at 0, the eight tagged views at 1 to 8, the id-mapped views at 9 to 26.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, sIncludes, sViewIdMap));
    }

    private FragmentCallMatchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot numbers must match the tagged order 1 to 8 and sViewIdMap; for example, bindings[7]
        // is ivBeautify, so its listener is clickListeners[7].
        super(dataBindingComponent, view, 0,
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[2],
                new ViewStubProxy((ViewStub) bindings[12]),
                (SimpleViewStub) bindings[13],
                new ViewStubProxy((ViewStub) bindings[14]),
                new ViewStubProxy((ViewStub) bindings[15]),
                (TextView) bindings[4],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[1],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        // Tags were only used by mapBindings to find the views.
        this.clRoot.setTag(null);
        // Clearing each tagged view's tag and creating its listener in the same pass keeps view i
        // and listener i paired; executeBindings attaches them later.
        for (int i = 1; i <= 8; i++) {
            ((View) bindings[i]).setTag(null);
            clickListeners[i] = new IndexClickListener(this, i);
        }
        // Links each proxy so a layout inflated from the stub is run as part of this binding; the
        // SimpleViewStub gets no such link.
        this.stubCameraTip.setContainingBinding(this);
        this.stubTopTip.setContainingBinding(this);
        this.stubVoiceMatch.setContainingBinding(this);
        // Tags the root with this binding so a later lookup from the view finds it.
        setRootTag(view);
        // Schedules the first executeBindings, which is the pass that installs the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit value 1 is dropped; executeBindings never
            // tests that bit, so nothing is lost.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, until executeBindings clears them.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false; a value of the wrong type for BR.viewModel
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CallMatchFragmentVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CallMatchFragmentVM viewModel) {
        // Clicks read this field directly, so the new model handles the next click even before any
        // rebind runs.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Only a full invalidation installs the listeners.
        if ((flags & 2L) != 0) {
            // For example, setViewModel alone leaves flags at 1, so this block is skipped and the
            // listeners from the first pass stay in place.
            tvMatch.setOnClickListener(clickListeners[1]);
            llFreeTryChat.setOnClickListener(clickListeners[2]);
            llFreeMatch.setOnClickListener(clickListeners[3]);
            tvBottomStartMatch.setOnClickListener(clickListeners[4]);
            tvWhatFreeTryChat.setOnClickListener(clickListeners[5]);
            tvWhatFreeMatch.setOnClickListener(clickListeners[6]);
            ivBeautify.setOnClickListener(clickListeners[7]);
            ivBoyCameraState.setOnClickListener(clickListeners[8]);
        }
        // Inflated stub layouts carry their own bindings, and these run on every pass whatever the
        // flags hold.
        if (stubCameraTip.getBinding() != null) {
            executeBindingsOn(stubCameraTip.getBinding());
        }
        if (stubTopTip.getBinding() != null) {
            executeBindingsOn(stubTopTip.getBinding());
        }
        if (stubVoiceMatch.getBinding() != null) {
            executeBindingsOn(stubVoiceMatch.getBinding());
        }
    }

    /**
     * Passes the clicked view, not its index, to the view model's onClick.
     */
    @Override
    public final void onIndexClick(int index, View view) {
        // The view model is read per click; with none the click is dropped.
        CallMatchFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }
}

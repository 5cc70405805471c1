/*
 * Implements the activity_call_match binding. The constructor has the library map the layout's
 * views into a ten-slot array, passes them to the base constructor, and creates three
 * IndexClickListener instances that send clicks back into onIndexClick. Pending work is a
 * dirtyFlags bitmask guarded by synchronized(this): value 2 means everything must be bound, and
 * value 1 means the view model was replaced. executeBindings takes and clears the mask, then
 * attaches the three listeners when value 2 was set. Each click index reaches onIndexClick, which
 * forwards it to whatever view model is current at that moment.
 */
package com.echo.match.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import com.echo.match.BR;
import com.echo.match.R;
import com.echo.match.listener.IndexClickListener;
import com.echo.match.viewModel.CallMatchActivityVM;

public class ActivityCallMatchBindingImpl extends ActivityCallMatchBinding implements IndexClickListener.IndexClickHandler {

    /**
     * Null because the layout declares no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array slots 4 to 9 for mapBindings. Slots 0 to 3 (root, ivCallAction,
     * tvLeftAction, tvRightAction) are located through binding tags instead, as the constructor's
     * casts show.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap;

    /**
     * Created once in the constructor and reused, so rebinding sets the same listener objects
     * again.
     */
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;
    private final View.OnClickListener firstClickListener;

    /**
     * The initial -1 is replaced by invalidateAll in the constructor before any binding pass reads
     * it.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.viewPager, 4);
        sViewIdMap.put(R.id.tvCenterTitle, 5);
        sViewIdMap.put(R.id.vVpLeftBottom, 6);
        sViewIdMap.put(R.id.spaceTitle, 7);
        sViewIdMap.put(R.id.tvMatchingNum, 8);
        sViewIdMap.put(R.id.vVpRightBottom, 9);
    }

    public ActivityCallMatchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 is the slot count: the root, three tagged views and six id-mapped views.
        this(
                dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewIdMap)
        );
    }

    /**
     * Each objArr index matches the slot given to that view by its tag or by sViewIdMap. For
     * example, slot 7 is spaceTitle and slot 4 is viewPager.
     */
    private ActivityCallMatchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(
                dataBindingComponent,
                view,
                0,
                (ImageView) objArr[1],
                (Space) objArr[7],
                (TextView) objArr[5],
                (TextView) objArr[8],
                (TextView) objArr[2],
                (TextView) objArr[3],
                (View) objArr[6],
                (View) objArr[9],
                (ViewPager) objArr[4]
        );
        // Clears the tags mapBindings used to find the tagged views, once they have been captured
        // in fields.
        ivCallAction.setTag(null);

        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);

        tvLeftAction.setTag(null);
        tvRightAction.setTag(null);
        // Stores this binding on the root view so the library can later return it for that view
        // instead of creating another.
        setRootTag(view);

        // The indices 2, 3 and 1 are the cases handled in onIndexClick.
        leftClickListener = new IndexClickListener(this, 2);
        rightClickListener = new IndexClickListener(this, 3);
        firstClickListener = new IndexClickListener(this, 1);

        // Schedules the first binding pass with value 2, which is what makes executeBindings
        // attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending value 1 is dropped. executeBindings only tests
            // value 2, so that bit has no effect there.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is waiting for executeBindings to consume it.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only BR.viewModel is handled. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (BR.viewModel == variableId) {
            // A non-null variable of another type makes this cast throw ClassCastException.
            setViewModel((CallMatchActivityVM) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable CallMatchActivityVM callMatchActivityVM) {
        this.viewModel = callMatchActivityVM;
        synchronized (this) {
            // The OR under the lock keeps any pending value 2. For example, 2 becomes 3, so the
            // listener pass still runs.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, @Nullable Object bindingAdapter, int propertyId) {
        // No observable fields are registered (the base was given a count of 0), so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots and clears the mask under the lock, so flags set during this pass wait for
            // the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CallMatchActivityVM viewModel = this.viewModel;
        // After construction flags is 2 and 2 & 2 is non-zero, so the listeners are attached.
        // After only setViewModel flags is 1 and 1 & 2 is 0, so nothing is reattached. Clicks
        // still reach the new model because onIndexClick reads the field at click time.
        if ((flags & 2) != 0) {
            this.ivCallAction.setOnClickListener(this.firstClickListener);
            this.tvLeftAction.setOnClickListener(this.leftClickListener);
            this.tvRightAction.setOnClickListener(this.rightClickListener);
        }
    }

    @Override
    public final void onIndexClick(int index, View view) {
        CallMatchActivityVM viewModel;
        boolean hasViewModel;
        // All three indices behave alike. A click is ignored while the view model is null, and any
        // other index does nothing.
        switch (index) {
            case 1:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onClick(view);
                }
                break;
            case 2:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onClick(view);
                }
                break;
            case 3:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onClick(view);
                }
                break;
        }
    }
}

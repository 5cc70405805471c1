/*
 * Renders one gift icon row from a GiftIconDetailModel. setModel and invalidateAll set dirty bits
 * and request a rebind; executeBindings then snapshots and clears those bits under the lock, reads
 * the model, and writes the icon, name, selection mark, root visibility and price label. For type
 * 1 it registers the model's observableTime as local field 0. A later change to that field goes
 * through onFieldChange, sets bit 0x1 and refreshes only the price label, which shows a formatted
 * time or the free text. Other types show the price followed by a fixed suffix.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.utils.ImageLoader;
import cn.lansarex.commlib.utils.DateUtils;

public class AdapterGiftIconBindingImpl extends AdapterGiftIconBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because every bound view is reached by its slot in the array that
        // mapBindings returns, with the root in slot 0.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public AdapterGiftIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterGiftIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the observable time registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.ivSelected.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both masks that executeBindings tests, 0x6 and
                // 0x7, include it, so every view is rewritten.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((GiftIconDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable GiftIconDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks a new model and falls inside both 0x6 and 0x7, so all views are
            // rewritten, while bit 0x1 alone only reaches the price label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only local field, the observable time; any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return handleTimeChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean handleTimeChange(ObservableField<Integer> ModelTime, int fieldId) {
        // Only a BR._all notification counts as a change; any other field id returns false and
        // leaves the flags untouched.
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
            // Copying and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftIconDetailModel model = mModel;
        int modelTime = 0;
        boolean modelTimeGreaterThanZero = false;
        boolean modelTypeEqualsOne = false;
        int selectedVisibility = 0;
        int rootVisibility = 0;
        String modelId = null;
        String modelName = null;
        String modelIconUrl = null;
        String priceText = null;
        String timeText = null;
        String priceLabel = null;

        // Derived bits go only into the local copy: 0x20/0x40 for not selected/selected,
        // 0x80/0x100 for not clickable/clickable, 0x200/0x400 for type not 1/type 1, and 0x8/0x10
        // for time not positive/positive.
        if ((dirtyFlags & 0x7L) != 0) {
            // Model-only values are read when the model changed or everything was invalidated; a
            // time-only change (0x1) skips this block.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean modelIsSelected = false;
                boolean modelIsOnClick = false;
                // A null model leaves the defaults, so the selection mark and the root become
                // INVISIBLE and the icon and name values are null.
                if (model != null) {
                    modelIsSelected = model.isSelected();
                    modelId = model.getId();
                    modelIsOnClick = model.isOnClick();
                    modelName = model.getName();
                    modelIconUrl = model.getIconUrl();
                }
                if (modelIsSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if (modelIsOnClick) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // hidden views keep their space
                selectedVisibility = modelIsSelected ? View.VISIBLE : View.INVISIBLE;
                rootVisibility = modelIsOnClick ? View.VISIBLE : View.INVISIBLE;
            }

            // Type is read again even for a time-only change, because it decides whether the label
            // shows a time or a price.
            int modelType = 0;
            if (model != null) {
                modelType = model.getType();
            }
            modelTypeEqualsOne = modelType == 1;
            if (modelTypeEqualsOne) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x600L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                ObservableField<Integer> modelObservableTime = null;
                if (model != null) {
                    modelObservableTime = model.observableTime;
                }
                // Registering field 0 only when the type is 1 is what lets later observableTime
                // changes reach onFieldChange.
                updateRegistration(0, modelObservableTime);

                // safeUnbox turns a null field or a null value into 0, which then counts as not
                // positive.
                modelTime = ViewDataBinding.safeUnbox(modelObservableTime != null ? modelObservableTime.get() : null);
                modelTimeGreaterThanZero = modelTime > 0;
                if (modelTimeGreaterThanZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // A null model or null price puts the text null before the suffix, because Java
                // string concatenation renders null that way.
                priceText = (model != null ? model.getPrice() : null) + "芝士币";
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Example: type 1 with time 90 sets 0x10, so the label becomes
            // DateUtils.formatTime(90L).
            timeText = DateUtils.formatTime(Long.valueOf(modelTime));
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // On a type-1 gift, a time of 0 or below shows the free text instead of a formatted
            // time.
            if (!modelTimeGreaterThanZero) {
                timeText = "免费";
            }
        }
        else {
            // For any other type timeText goes unused, because priceLabel then takes priceText.
            timeText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: type 2 with price 5 yields 5 plus the suffix; type 1 with time 0 yields the
            // free text.
            priceLabel = modelTypeEqualsOne ? timeText : priceText;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // These four writes happen only under 0x6, so a time-only tick never reloads the
            // image.
            ImageLoader.loadCachedImage(this.ivIcon, modelId, modelIconUrl);
            this.ivSelected.setVisibility(selectedVisibility);
            this.rootLayout.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.tvName, modelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The price label is rewritten whenever any of the three base bits is set, including a
            // time-only change.
            TextViewBindingAdapter.setText(this.tvPrice, priceLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

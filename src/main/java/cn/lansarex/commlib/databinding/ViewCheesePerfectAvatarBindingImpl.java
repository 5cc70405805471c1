/*
 * Concrete binding for a layout whose root RelativeLayout holds a RoundedImageView, an ImageView
 * and an SVGAImageView. It maps the tagged views, hands the three children to the base constructor
 * and keeps the root privately. With no variables, setVariable stores nothing, and executeBindings
 * only clears the dirty flags that invalidateAll sets.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public class ViewCheesePerfectAvatarBindingImpl extends ViewCheesePerfectAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_room_host_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar_stroke, 2);
        sViewsWithIds.put(R.id.svga_avatar, 3);
    }
    /**
     * The root from slot 0 is kept here rather than passed to the base constructor, which receives
     * only the three child views.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewCheesePerfectAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCheesePerfectAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 3 follow the ids: iv_avatar_stroke, iv_room_host_avatar and svga_avatar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (cn.lansarex.commlib.widgets.roundedImage.RoundedImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets all ones before the constructor body runs, and this
                // narrows the flags to 0x1. They are still non-zero, so hasPendingBindings stays
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

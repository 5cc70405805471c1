/*
 * Abstract binding whose static factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_fate_value. Because this class is abstract, what they return is a concrete
 * subclass created for that layout. The views found in the layout are handed to the constructor
 * and exposed as public final fields. Overloads without a component pass DataBindingUtil's default
 * component. The predestination variable is stored here but can only be changed through the
 * subclass's setPredestination.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.PredestinationModel;

/**
 * Base binding for activity_fate_value, the page that explains the fate value. It holds the page's
 * views and the predestination variable, which no expression reads.
 */
public abstract class ActivityFateValueBinding extends ViewDataBinding {
    @Bindable
    protected PredestinationModel predestination;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; every view
     * argument after it is stored unchanged in the matching field.
     */
    protected ActivityFateValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RelativeLayout layout1, RelativeLayout layout2, View titleLayout,
                                       TextView tvHowDesc1, TextView tvHowDesc2, TextView tvHowDesc3, TextView tvHowDesc4,
                                       TextView tvHowDesc5, TextView tvHowToGetCompany, TextView tvNum1, TextView tvNum2,
                                       TextView tvNum3, TextView tvNum4, TextView tvNum5, TextView tvWhatDesc,
                                       TextView tvWhatIsCompany, View vDivideLine) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are @NonNull, so every one of these views is expected to be present in the
        // layout whenever this binding is created.
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.titleLayout = titleLayout;
        this.tvHowDesc1 = tvHowDesc1;
        this.tvHowDesc2 = tvHowDesc2;
        this.tvHowDesc3 = tvHowDesc3;
        this.tvHowDesc4 = tvHowDesc4;
        this.tvHowDesc5 = tvHowDesc5;
        this.tvHowToGetCompany = tvHowToGetCompany;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvWhatDesc = tvWhatDesc;
        this.tvWhatIsCompany = tvWhatIsCompany;
        this.vDivideLine = vDivideLine;
    }
    @NonNull
    public final RelativeLayout layout1;
    @NonNull
    public final RelativeLayout layout2;
    /**
     * Typed as plain View, so a caller that needs a more specific type must cast it.
     */
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvHowDesc1;
    @NonNull
    public final TextView tvHowDesc2;
    @NonNull
    public final TextView tvHowDesc3;
    @NonNull
    public final TextView tvHowDesc4;
    @NonNull
    public final TextView tvHowDesc5;
    @NonNull
    public final TextView tvHowToGetCompany;
    @NonNull
    public final TextView tvNum1;
    @NonNull
    public final TextView tvNum2;
    @NonNull
    public final TextView tvNum3;
    @NonNull
    public final TextView tvNum4;
    @NonNull
    public final TextView tvNum5;
    @NonNull
    public final TextView tvWhatDesc;
    @NonNull
    public final TextView tvWhatIsCompany;
    /**
     * Typed as plain View like titleLayout.
     */
    @NonNull
    public final View vDivideLine;

    /**
     * Implemented by the concrete subclass; this class only declares the variable it fills.
     */
    public abstract void setPredestination(@Nullable PredestinationModel predestination);

    /**
     * Returns null until a value has been set.
     */
    @Nullable
    public PredestinationModel getPredestination() {
        return predestination;
    }

    @NonNull
    public static ActivityFateValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent but still takes its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFateValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The component is passed through unchanged; the non-deprecated three-argument inflate
        // ends here.
        return ViewDataBinding.<ActivityFateValueBinding>inflateInternal(inflater, R.layout.activity_fate_value, parent, attachToParent, component);
    }
    @NonNull
    public static ActivityFateValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, it goes through the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFateValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return ViewDataBinding.<ActivityFateValueBinding>inflateInternal(inflater, R.layout.activity_fate_value, null, false, component);
    }
    public static ActivityFateValueBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFateValueBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id, so the view must come from activity_fate_value
        // for the cast to hold.
        return (ActivityFateValueBinding)bind(component, view, R.layout.activity_fate_value);
    }
}

/*
 * Declares the typed binding for the record screen layout. It holds final references to the tab
 * strip, the ViewPager2 and three included sub-bindings, plus four bindable variables that a
 * concrete subclass stores and pushes into the views. Every inflate and bind factory resolves to
 * R.layout.activity_record. Callers then assign the variables through the abstract setters.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.databinding.ViewEmptyNewBinding;
import cn.lansarex.commlib.model.EmptyViewModel;
import cn.lansarex.voice.R;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.RecordViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRecordBinding extends ViewDataBinding {

    /**
     * These variable slots are protected so the concrete subclass can write them in its setters.
     * Only mRecording has a public getter here.
     */
    @Bindable
    protected RecordingModel mRecording;
    @Bindable
    protected RecordViewModel mRecordViewModel;
    @Bindable
    protected BaseViewModel2 mBaseViewModel;
    @Bindable
    protected EmptyViewModel mCommonModel;
    public final ViewEmptyNewBinding emptyViewBinding;
    public final ViewPager2 page;
    public final ItemRecordBinding itemRecordBinding;
    public final TabLayout tab;
    public final TopTitleLayoutBinding titleBinding;

    /**
     * Receives views that the subclass has already located. Each included layout's binding is
     * passed to setContainedBinding so it is recorded as a child of this binding, while the plain
     * tab and page views need no such call.
     */
    protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewEmptyNewBinding emptyViewBinding, ViewPager2 page, ItemRecordBinding itemRecordBinding,
        TabLayout tab, TopTitleLayoutBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewBinding = emptyViewBinding;
        setContainedBinding(this.emptyViewBinding);
        this.page = page;
        this.itemRecordBinding = itemRecordBinding;
        setContainedBinding(this.itemRecordBinding);
        this.tab = tab;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
    }

    public abstract void setRecording(RecordingModel recording);

    public RecordingModel getRecording() {
        return mRecording;
    }

    public abstract void setRecordViewModel(RecordViewModel recordViewModel);

    public abstract void setBaseViewModel(BaseViewModel2 baseViewModel);

    public abstract void setCommonModel(EmptyViewModel commonModel);

    /**
     * Uses the default binding component and delegates to the four-argument overload, which does
     * the inflating.
     */
    public static ActivityRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding
            .<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    public static ActivityRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
    }

    public static ActivityRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view as R.layout.activity_record and casts the result, so the view
     * is expected to come from that layout.
     */
    @Deprecated
    public static ActivityRecordBinding bind(View view, Object component) {
        return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
    }
}

/*
 * Declares the guide screen's two image views, its TwoPartyGuideVM slot and the included title
 * binding, plus static factories that inflate the activity_two_party_guide layout or bind an
 * existing view. The binding logic and setVm belong to a subclass. This constructor only stores
 * the views and registers the title layout as a contained binding.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM;

public abstract class ActivityTwoPartyGuideBinding extends ViewDataBinding {
    public final ImageView guideImage;
    public final ImageView loveImage;
    /**
     * Read by the subclass's binding pass and exposed as a bindable property.
     */
    @Bindable
    protected TwoPartyGuideVM mVm;
    public final TopTitleLayoutBinding titleBinding;

    protected ActivityTwoPartyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView guideImage, ImageView loveImage, TopTitleLayoutBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImage = guideImage;
        this.loveImage = loveImage;
        this.titleBinding = titleBinding;
        // Registering the include links its changes and its rebinds to this binding.
        setContainedBinding(this.titleBinding);
    }
    public abstract void setVm(TwoPartyGuideVM vm);

    /**
     * The non-deprecated factories supply DataBindingUtil's default component and defer to the
     * deprecated overloads that take one.
     */
    public static ActivityTwoPartyGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTwoPartyGuideBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.activity_two_party_guide, root, attachToRoot, component);
    }
    public static ActivityTwoPartyGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyGuideBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<ActivityTwoPartyGuideBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.activity_two_party_guide, null, false, component);
    }
    public static ActivityTwoPartyGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyGuideBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return (ActivityTwoPartyGuideBinding)bind(component, view, cn.lansarex.chatroommodule.R.layout.activity_two_party_guide);
    }
}

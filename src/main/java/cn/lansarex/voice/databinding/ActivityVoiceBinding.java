/*
 * Declares the typed binding for the voice screen layout. It holds final references to its image,
 * list, text, spacer, animation and root views, a ViewStubProxy for a stub, the included title
 * binding, and three bindable variables stored by a concrete subclass. Every inflate and bind
 * factory resolves to R.layout.activity_voice, and callers then assign the variables through the
 * abstract setters.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.voice.R;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.VoiceViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityVoiceBinding extends ViewDataBinding {

    /**
     * These are protected so the concrete subclass can assign them in its setters. Only mRecording
     * has a public getter.
     */
    @Bindable
    protected RecordingModel mRecording;
    @Bindable
    protected VoiceViewModel mVoiceViewModel;
    @Bindable
    protected BaseViewModel2 mBaseViewModel;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    /**
     * Wraps a ViewStub, so the view it stands for exists only once the stub has been inflated.
     * Reach that view through the proxy rather than keeping a direct reference.
     */
    public final ViewStubProxy stubProxy;
    public final TextView labelText;
    public final Space spacer;
    public final SVGAImageView svgaImage;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final TopTitleLayoutBinding titleBinding;

    /**
     * Only titleBinding is an included layout, so it is the one field passed to
     * setContainedBinding. The rest are plain views or the stub proxy.
     */
    protected ActivityVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, RecyclerView recyclerView, TextView titleText,
        ViewStubProxy stubProxy, TextView labelText, Space spacer, SVGAImageView svgaImage,
        ConstraintLayout rootLayout, TextView statusText, TopTitleLayoutBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.stubProxy = stubProxy;
        this.labelText = labelText;
        this.spacer = spacer;
        this.svgaImage = svgaImage;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
    }

    public abstract void setRecording(RecordingModel recording);

    public RecordingModel getRecording() {
        return mRecording;
    }

    public abstract void setVoiceViewModel(VoiceViewModel voiceViewModel);

    public abstract void setBaseViewModel(BaseViewModel2 baseViewModel);

    /**
     * Uses the default binding component and delegates to the four-argument overload, which does
     * the inflating.
     */
    public static ActivityVoiceBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding
            .<ActivityVoiceBinding>inflateInternal(inflater, R.layout.activity_voice, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
     * root itself.
     */
    public static ActivityVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<ActivityVoiceBinding>inflateInternal(inflater, R.layout.activity_voice, null, false, component);
    }

    public static ActivityVoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view as R.layout.activity_voice and casts the result, so the view should
     * come from that layout.
     */
    @Deprecated
    public static ActivityVoiceBinding bind(View view, Object component) {
        return (ActivityVoiceBinding)bind(component, view, R.layout.activity_voice);
    }
}

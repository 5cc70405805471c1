/*
 * Declares the abstract binding for the item_guide layout. It holds the guideImage animation view
 * plus a recording model and a voice view model variable. Its static inflate and bind helpers go
 * through the base class to produce the binding for that layout.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.R;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.VoiceViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemGuideBinding extends ViewDataBinding {


    /**
     * localFieldCount is the number of observable slots the concrete binding uses; the concrete
     * class passes 3.
     */
    protected ItemGuideBinding(Object bindingComponent, View root, int localFieldCount
            , SVGAImageView guideImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideImage = guideImage;
    }

    // variables
    @Nullable
    @Bindable
    protected RecordingModel mRecordingModel;
    /**
     * Written by the concrete binding's setter together with mRecordingModel, and read during its
     * binding pass.
     */
    @Nullable
    @Bindable
    protected VoiceViewModel mVoiceViewModel;
    // views
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView guideImage;

    //--------------------------------------------
    // Inflate
    //--------------------------------------------
    @NonNull
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return (ItemGuideBinding) inflateInternal(inflater, R.layout.item_guide, null, false, bindingComponent);
    }

    @NonNull
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root.
        return (ItemGuideBinding) inflateInternal(inflater, R.layout.item_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGuideBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_guide; the cast assumes the view came from that
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGuideBinding) bind(bindingComponent, view, R.layout.item_guide);
    }

}

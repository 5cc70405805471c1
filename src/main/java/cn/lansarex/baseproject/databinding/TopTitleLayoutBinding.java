/*
 * Abstract binding for the top_title_layout layout, holding ten view references plus view-model
 * fields. Every static inflate and bind overload resolves to that one layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the forms that take one.
 * setTitle adapts a TopTitleViewModel by wrapping it in a new BaseViewModel2 and handing that to
 * the abstract setViewModel, and it keeps the original for getTitleModel.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.baseproject.base.viewModels.TitleStyleViewModel;
import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class TopTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final SVGAImageView leftAnim;
    @NonNull
    public final SVGAImageView rightAnim;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView extraText;
    /**
     * Returned by getTitleViewModel. Nothing in this class assigns it, so its value comes from the
     * concrete setViewModel.
     */
    @Bindable
    protected BaseViewModel2 titleViewModel;
    @Bindable
    protected TitleStyleViewModel toolbarViewModel;
    protected TopTitleViewModel titleModel;

    protected TopTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView leftText, TextView titleText, TextView rightText,
                                    ImageView leftIcon, SVGAImageView leftAnim, SVGAImageView rightAnim, ConstraintLayout rootLayout,
                                    TextView subtitleText, ImageView rightIcon, TextView extraText) {
        // _localFieldCount sets how many observable fields the concrete binding may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.titleText = titleText;
        this.rightText = rightText;
        this.leftIcon = leftIcon;
        this.leftAnim = leftAnim;
        this.rightAnim = rightAnim;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.rightIcon = rightIcon;
        this.extraText = extraText;
    }

    public static TopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_title_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
        // resolved against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_title_layout, null, false, component);
    }

    @NonNull
    public static TopTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from top_title_layout; the cast assumes the
        // returned binding is of this type.
        return (TopTitleLayoutBinding) bind(component, view, R.layout.top_title_layout);
    }

    @Nullable
    public BaseViewModel2 getTitleViewModel() {
        return titleViewModel;
    }

    public abstract void setViewModel(@Nullable BaseViewModel2 model);

    public abstract void setTitleViewModel(@Nullable TitleStyleViewModel model);

    /**
     * Binds an older TopTitleViewModel through a BaseViewModel2 that shares its observable fields.
     */
    public void setTitle(@Nullable TopTitleViewModel title) {
        this.titleModel = title;
        // A null title clears the view model. Otherwise each call builds a fresh BaseViewModel2
        // around the title, so repeated calls never reuse a wrapper. titleModel is set before
        // setViewModel, so getTitleModel already returns the new title while setViewModel runs.
        setViewModel(title == null ? null : new BaseViewModel2(null, title));
    }

    @Nullable
    public TopTitleViewModel getTitleModel() {
        return titleModel;
    }
}

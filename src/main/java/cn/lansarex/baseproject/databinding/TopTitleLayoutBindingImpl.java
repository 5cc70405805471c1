/*
 * Binds a title-bar layout to two view models by keeping a dirty bit for each observable field and
 * variable and redrawing only the views whose bits are set. Setting either variable, or any
 * registered observable changing as a whole, sets a bit and asks for a rebind. executeBindings
 * then takes a snapshot of the bits, reads the view model, and works out visibilities, colors,
 * drawables and texts. It then writes each group of views only when that group's mask hits the
 * snapshot. The view model set through setViewModel feeds almost every view. The one set through
 * setTitleViewModel feeds only the count badge. Four small listener classes forward clicks to the
 * view model and are reused across rebinds.
 */
package cn.lansarex.baseproject.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.lansarex.baseproject.R;
import cn.lansarex.commlib.binding.ImageUtils;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the views that have no field in the parent binding (a container, the count badge and the
 * back icon), the cached click listeners and two words of dirty bits guarded by this object's
 * monitor.
 */
public class TopTitleLayoutBindingImpl extends TopTitleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings is given no included layouts and no extra id-mapped views,
        // and the 13 slots it fills hold only the tagged views used below.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView8;
    /**
     * Count badge: its text, text size, minimum width and visibility all come from the count
     * observable of the view model held in toolbarViewModel.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Back button image: its visibility and image resource come from showBackIcon and backIcon.
     */
    @NonNull
    private final ImageView mboundView3;
    // listeners
    private RootClickListener mViewModelRootClickKotlinViewModelOnRootClickAndroidViewViewOnClickListener;
    /**
     * Created lazily on the first bind with a non-null view model and then reused, so a rebind
     * only swaps the target view model inside each listener instead of allocating new ones.
     */
    private ThirdClickListener mViewModelOnThirdClickAndroidViewViewOnClickListener;
    private SecondClickListener mViewModelOnSecondClickAndroidViewViewOnClickListener;
    private FirstClickListener mViewModelOnFirstClickAndroidViewViewOnClickListener;
    // dirty bits: one per observable field and variable, plus bits for derived expressions
    private long mDirtyFlags = -1L;
    /**
     * The stored word is only ever cleared here; the branch flags that use its bits are set on the
     * local copy inside executeBindings and never written back.
     */
    private long mDirtyFlags2 = -1L;

    /**
     * Maps the 13 tagged views under root into an array indexed by binding slot, then hands it to
     * the private constructor.
     */
    public TopTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type the parent expects, so the layout's tag order must
     * match these indices or the casts throw ClassCastException.
     */
    private TopTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, matching cases 0 to 14 in onFieldChange.
        super(bindingComponent, root, 15
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (SVGAImageView) bindings[5]
            , (SVGAImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[11]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            );
        // Clearing the layout tags after mapping keeps later tag lookups from treating these views
        // as still unbound.
        this.leftText.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.titleText.setTag(null);
        this.rightText.setTag(null);
        this.leftIcon.setTag(null);
        this.leftAnim.setTag(null);
        this.rightAnim.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.rightIcon.setTag(null);
        this.extraText.setTag(null);
        // setRootTag must come before invalidateAll so the root already points at this binding
        // when the first rebind is scheduled.
        setRootTag(root);
        // Leaves only the invalidate-all bit set, which every update mask below includes, so the
        // first pass reads and writes every view.
        invalidateAll();
    }

    /**
     * Bit 0x10000 is part of every mask in executeBindings (for example 0x14010 for the title), so
     * this one bit forces all derived values and view writes on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000L;
            mDirtyFlags2 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Answers under the same lock the setters use, so a bit set by another thread between checks
     * is not missed; true whenever either word is nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; an id other than the two handled returns false and changes nothing,
     * while a matching id with an object of the wrong type throws ClassCastException from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.baseproject.BR.viewModel == variableId) {
            setViewModel((cn.lansarex.baseproject.base.viewModels.BaseViewModel2) variable);
        }
        else if (cn.lansarex.baseproject.BR.titleViewModel == variableId) {
            setTitleViewModel((cn.lansarex.baseproject.base.viewModels.TitleStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the given model in the inherited field titleViewModel, which executeBindings reads
     * back as its local viewModel, and marks bit 0x4000, which every view-model mask (0x14000 and
     * up) includes.
     */
    @Override
    public void setViewModel(@Nullable cn.lansarex.baseproject.base.viewModels.BaseViewModel2 ViewModel) {
        this.titleViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(cn.lansarex.baseproject.BR.viewModel);
        super.requestRebind();
    }
    /**
     * Stores into the inherited field toolbarViewModel and marks bit 0x8000, which only the count
     * mask 0x18020 includes, so a swap here rebinds the badge alone.
     */
    public void setTitleViewModel(@Nullable cn.lansarex.baseproject.base.viewModels.TitleStyleViewModel TitleViewModel) {
        this.toolbarViewModel = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(cn.lansarex.baseproject.BR.titleViewModel);
        super.requestRebind();
    }

    /**
     * Maps a registration slot to its handler: 0 showSubtitle, 1 showBackIcon, 2 leftGif, 3
     * subtitle, 4 title, 5 count, 6 extraText, 7 titleEnabled, 8 rightText, 9 rightTextIcon, 10
     * leftSvga, 11 showRightIcon, 12 titleColor, 13 rightSvga, 14 showExtraText; any other slot is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanFieldChanged((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onObservableBooleanChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservableIntChanged((ObservableInt) object, fieldId);
            case 3 :
                return onStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSecondStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onObservableLongChanged((ObservableLong) object, fieldId);
            case 6 :
                return onThirdStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onSecondObservableBooleanChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onFourthStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onSecondObservableIntChanged((ObservableInt) object, fieldId);
            case 10 :
                return onFifthStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onThirdObservableBooleanChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onIntegerFieldChanged((ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onSixthStringFieldChanged((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onShowExtraTextChanged((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all, which set() on these observable
     * types reports), marks its own bit and returns true so the library schedules a rebind; a
     * property-specific id returns false and is dropped.
     */
    private boolean onBooleanFieldChanged(ObservableField<java.lang.Boolean> BooleanField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onObservableBooleanChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onObservableIntChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onStringFieldChanged(ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onSecondStringFieldChanged(ObservableField<java.lang.String> SecondStringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onObservableLongChanged(ObservableLong ObservableLong, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onThirdStringFieldChanged(ObservableField<java.lang.String> ThirdStringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onSecondObservableBooleanChanged(ObservableBoolean SecondObservableBoolean, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onFourthStringFieldChanged(ObservableField<java.lang.String> FourthStringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onSecondObservableIntChanged(ObservableInt SecondObservableInt, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onFifthStringFieldChanged(ObservableField<java.lang.String> FifthStringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onThirdObservableBooleanChanged(ObservableBoolean ThirdObservableBoolean, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onIntegerFieldChanged(ObservableField<java.lang.Integer> IntegerField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onSixthStringFieldChanged(ObservableField<java.lang.String> SixthStringField, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    // showExtraText shares the extra text's bit, so the text and its visibility are bound together.
    private boolean onShowExtraTextChanged(ObservableField<java.lang.Boolean> ShowExtraText, int fieldId) {
        if (fieldId == cn.lansarex.baseproject.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: compute every value whose mask hits the snapshot, fold the derived
     * choices into fallbacks and colors, then write views group by group; each default assigned in
     * a skipped branch is never written because the write uses the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Taking and clearing both words under the lock means a change that lands mid-bind sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // The local names are crossed with the fields: the field titleViewModel holds the
        // BaseViewModel2 and toolbarViewModel holds the TitleStyleViewModel.
        cn.lansarex.baseproject.base.viewModels.BaseViewModel2 viewModel = titleViewModel;
        cn.lansarex.baseproject.base.viewModels.TitleStyleViewModel titleViewModel = toolbarViewModel;
        boolean showBackIcon;
        String subtitleStr;
        boolean subtitleIsNull;
        String titleStr;
        boolean titleIconIsZero;
        boolean extraTextIsNull;
        boolean titleEnabled;
        String rightTextStr;
        String leftSvgaStr;
        boolean leftSvgaIsNull;
        Integer titleColor;
        boolean hasLeftSvga;
        int leftAnimVisibility;
        int rightAnimVisibility;
        boolean rightTextIsNull;
        int backIconVisibility;
        boolean leftDrawableIsZero;
        String rightSvgaStr;
        int titlePadding;
        int leftGif;
        boolean hasLeftDrawable;
        int rightIconVisibility;
        boolean hasRightSvga;
        int rightTextIcon;
        boolean titleIsNull;
        boolean leftTextIsNull;
        boolean hasBackgroundColor;
        boolean hasTitleColor;
        RootClickListener rootClickListener;
        int titleBackground;
        int leftDrawable;
        FirstClickListener firstClickListener;
        String extraTextStr;
        int rightTextVisibility;
        boolean hasTitleIcon;
        int leftIconVisibility;
        boolean hasTitleBackground;
        int subtitleVisibility;
        boolean rightSvgaIsNull;
        int titleIcon;
        boolean hasLeftTextColor;
        boolean hasRightTextIcon;
        boolean hasRightTextColor;
        int backgroundColor;
        ThirdClickListener thirdClickListener;
        int titleTextSize;
        String leftTextStr;
        SecondClickListener secondClickListener;
        int leftTextColor;
        int rightTextColor;
        int rootVisibility;

        // 0x17fdf covers every view-model bit and the invalidate bit but leaves out 0x20 (count)
        // and 0x8000 (the title-style model), so a badge-only change skips this whole block.
        if ((dirtyFlags & 0x17fdfL) != 0L) {
            // Plain (non-observable) view-model fields are read only here, so changing them has no
            // effect until the view model is set again or everything is invalidated.
            long rootDirty = dirtyFlags & 0x14000L;
            if (rootDirty != 0L) {
                boolean visible;
                if (viewModel != null) {
                    backgroundColor = viewModel.backgroundColor;
                    // setValue returns null for a null model, so a listener is attached only when
                    // there is a model to forward to.
                    RootClickListener rootListener = this.mViewModelRootClickKotlinViewModelOnRootClickAndroidViewViewOnClickListener;
                    if (rootListener == null) {
                        rootListener = new RootClickListener();
                        this.mViewModelRootClickKotlinViewModelOnRootClickAndroidViewViewOnClickListener = rootListener;
                    }
                    rootClickListener = rootListener.setValue(viewModel);
                    SecondClickListener secondListener = this.mViewModelOnSecondClickAndroidViewViewOnClickListener;
                    if (secondListener == null) {
                        secondListener = new SecondClickListener();
                        this.mViewModelOnSecondClickAndroidViewViewOnClickListener = secondListener;
                    }
                    secondClickListener = secondListener.setValue(viewModel);
                    rightTextColor = viewModel.rightTextColor;
                    leftDrawable = viewModel.leftDrawable;
                    titleBackground = viewModel.titleBackground;
                    ThirdClickListener thirdListener = this.mViewModelOnThirdClickAndroidViewViewOnClickListener;
                    if (thirdListener == null) {
                        thirdListener = new ThirdClickListener();
                        this.mViewModelOnThirdClickAndroidViewViewOnClickListener = thirdListener;
                    }
                    thirdClickListener = thirdListener.setValue(viewModel);
                    visible = viewModel.visible;
                    leftTextColor = viewModel.leftTextColor;
                    leftTextStr = viewModel.leftText;
                    FirstClickListener firstListener = this.mViewModelOnFirstClickAndroidViewViewOnClickListener;
                    if (firstListener == null) {
                        firstListener = new FirstClickListener();
                        this.mViewModelOnFirstClickAndroidViewViewOnClickListener = firstListener;
                    }
                    firstClickListener = firstListener.setValue(viewModel);
                } else {
                    firstClickListener = null;
                    rootClickListener = null;
                    thirdClickListener = null;
                    secondClickListener = null;
                    leftTextStr = null;
                    visible = false;
                    leftTextColor = 0;
                    rightTextColor = 0;
                    backgroundColor = 0;
                    titleBackground = 0;
                    leftDrawable = 0;
                }
                if (rootDirty != 0L) {
                    // These high bits record which branch was taken; later code tests the same
                    // bits to decide which fallback values it needs to compute.
                    dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                }
                // Colors, drawables and the title background are resource ids, so 0 means unset
                // and any positive value is later passed to ContextCompat.
                hasBackgroundColor = backgroundColor > 0;
                hasRightTextColor = rightTextColor > 0;
                leftDrawableIsZero = leftDrawable == 0;
                hasLeftDrawable = leftDrawable > 0;
                hasTitleBackground = titleBackground > 0;
                rootVisibility = visible ? View.VISIBLE : View.GONE;
                hasLeftTextColor = leftTextColor > 0;
                leftTextIsNull = leftTextStr == null;
                // The unset branch here sets bit 0x80000000, which makes the transparent color
                // resource the background fallback further down.
                if ((dirtyFlags & 0x14000L) != 0L) {
                    dirtyFlags |= hasBackgroundColor ? 4294967296L : 2147483648L;
                }
                long rootDirty2 = dirtyFlags & 0x14000L;
                if (rootDirty2 != 0L) {
                    if (hasRightTextColor) {
                        dirtyFlags2 |= 0x10L;
                    } else {
                        dirtyFlags2 |= 8L;
                    }
                }
                if (rootDirty2 != 0L) {
                    // For a zero leftDrawable this marks bit 0x1000000, the flag later required
                    // before leftText.isEmpty() is checked.
                    dirtyFlags |= leftDrawableIsZero ? 16777216L : 8388608L;
                }
                long rootDirty3 = dirtyFlags & 0x14000L;
                if (rootDirty3 != 0L) {
                    dirtyFlags2 |= hasLeftDrawable ? 16384L : 8192L;
                }
                if (rootDirty3 != 0L) {
                    long titleBackgroundBit;
                    if (hasTitleBackground) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L;
                        titleBackgroundBit = 4096L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000L;
                        titleBackgroundBit = 2048L;
                    }
                    dirtyFlags2 |= titleBackgroundBit;
                }
                long rootDirty4 = dirtyFlags & 0x14000L;
                if (rootDirty4 != 0L) {
                    dirtyFlags2 |= hasLeftTextColor ? 4L : 2L;
                }
                if (rootDirty4 != 0L) {
                    dirtyFlags |= leftTextIsNull ? 262144L : 131072L;
                }
                // A set title background gives the title 12 dp horizontal padding and 12 dp text;
                // without one it gets no padding and 14 dp text.
                titlePadding = hasTitleBackground ? 12 : 0;
                titleTextSize = hasTitleBackground ? 12 : 14;
            } else {
                firstClickListener = null;
                rootClickListener = null;
                thirdClickListener = null;
                secondClickListener = null;
                leftTextStr = null;
                rootVisibility = 0;
                leftTextColor = 0;
                rightTextColor = 0;
                backgroundColor = 0;
                titleBackground = 0;
                leftDrawable = 0;
                hasBackgroundColor = false;
                hasRightTextColor = false;
                leftDrawableIsZero = false;
                hasLeftDrawable = false;
                hasTitleBackground = false;
                hasLeftTextColor = false;
                leftTextIsNull = false;
                titlePadding = 0;
                titleTextSize = 0;
            }
            // Re-read when either the view model changes or showSubtitle itself fires (bit 0x1).
            long subtitleVisibleDirty = dirtyFlags & 0x14001L;
            if (subtitleVisibleDirty != 0L) {
                ObservableField<Boolean> showSubtitleField;
                if (viewModel != null) {
                    showSubtitleField = viewModel.showSubtitle;
                } else {
                    showSubtitleField = null;
                }
                // Re-registering on every pass moves the listener in slot 0 to the current model's
                // field; a null field clears that slot.
                updateRegistration(0, showSubtitleField);
                // safeUnbox turns a null Boolean into false, so a missing field or an unset value
                // hides the subtitle.
                boolean showSubtitle = ViewDataBinding.safeUnbox(showSubtitleField != null ? showSubtitleField.get() : null);
                if (subtitleVisibleDirty != 0L) {
                    dirtyFlags |= showSubtitle ? 17592186044416L : 8796093022208L;
                }
                subtitleVisibility = showSubtitle ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }
            long backIconDirty = dirtyFlags & 0x14002L;
            if (backIconDirty != 0L) {
                ObservableBoolean showBackIconField;
                if (viewModel != null) {
                    showBackIconField = viewModel.showBackIcon;
                } else {
                    showBackIconField = null;
                }
                // Also re-registered on a model swap, so changes to the old model's showBackIcon
                // stop reaching this binding.
                updateRegistration(1, showBackIconField);
                if (showBackIconField != null) {
                    showBackIcon = showBackIconField.get();
                } else {
                    showBackIcon = false;
                }
                if (backIconDirty != 0L) {
                    long backIconBit;
                    if (showBackIcon) {
                        dirtyFlags |= 0x4000000000L;
                        backIconBit = 1024L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                        backIconBit = 512L;
                    }
                    dirtyFlags2 |= backIconBit;
                }
                // Hidden views use GONE, so they give up their space in the ConstraintLayout.
                backIconVisibility = showBackIcon ? View.VISIBLE : View.GONE;
            } else {
                showBackIcon = false;
                backIconVisibility = 0;
            }
            long leftGifDirty = dirtyFlags & 0x14004L;
            if (leftGifDirty != 0L) {
                ObservableInt leftGifField;
                if (viewModel != null) {
                    leftGifField = viewModel.leftGif;
                } else {
                    leftGifField = null;
                }
                updateRegistration(2, leftGifField);
                if (leftGifField != null) {
                    leftGif = leftGifField.get();
                } else {
                    leftGif = 0;
                }
                // A gif resource id above 0 shows the left icon; 0, including the null-field case,
                // hides it.
                boolean hasLeftGif = leftGif > 0;
                if (leftGifDirty != 0L) {
                    dirtyFlags2 |= hasLeftGif ? 65536L : 32768L;
                }
                leftIconVisibility = hasLeftGif ? View.VISIBLE : View.GONE;
            } else {
                leftGif = 0;
                leftIconVisibility = 0;
            }
            long subtitleDirty = dirtyFlags & 0x14008L;
            if (subtitleDirty != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.subtitle;
                } else {
                    subtitleField = null;
                }
                updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitleStr = subtitleField.get();
                } else {
                    subtitleStr = null;
                }
                // A null subtitle is recorded here so the text written later is "" instead of
                // null.
                subtitleIsNull = subtitleStr == null;
                if (subtitleDirty != 0L) {
                    dirtyFlags2 |= subtitleIsNull ? 262144L : 131072L;
                }
            } else {
                subtitleStr = null;
                subtitleIsNull = false;
            }
            long titleDirty = dirtyFlags & 0x14010L;
            if (titleDirty != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                    // titleIcon is a plain field, read again whenever the title string or the view
                    // model changes.
                    titleIcon = viewModel.titleIcon;
                } else {
                    titleField = null;
                    titleIcon = 0;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    titleStr = titleField.get();
                } else {
                    titleStr = null;
                }
                // Marks bit 0x1000000000000 when there is no title icon; only then can an empty
                // title hide the view.
                titleIconIsZero = titleIcon == 0;
                if (titleDirty != 0L) {
                    dirtyFlags |= titleIconIsZero ? 281474976710656L : 140737488355328L;
                }
                titleIsNull = titleStr == null;
                if ((dirtyFlags & 0x14010L) != 0L) {
                    dirtyFlags |= titleIsNull ? 288230376151711744L : 144115188075855872L;
                }
                // Nested so hasTitleIcon is only refreshed with the root values, which is also the
                // only time the title icon drawable is written.
                long titleIconDirty = dirtyFlags & 0x14000L;
                if (titleIconDirty != 0L) {
                    hasTitleIcon = titleIcon > 0;
                    if (titleIconDirty != 0L) {
                        dirtyFlags |= hasTitleIcon ? 72057594037927936L : 36028797018963968L;
                    }
                } else {
                    hasTitleIcon = false;
                }
            } else {
                titleStr = null;
                titleIconIsZero = false;
                titleIcon = 0;
                titleIsNull = false;
                hasTitleIcon = false;
            }
            long extraTextDirty = dirtyFlags & 0x14040L;
            if (extraTextDirty != 0L) {
                ObservableField<String> extraTextField;
                if (viewModel != null) {
                    extraTextField = viewModel.extraText;
                } else {
                    extraTextField = null;
                }
                updateRegistration(6, extraTextField);
                if (extraTextField != null) {
                    extraTextStr = extraTextField.get();
                } else {
                    extraTextStr = null;
                }
                // A null extra text becomes "" at write time; its visibility comes from
                // showExtraText instead of this value.
                extraTextIsNull = extraTextStr == null;
                if (extraTextDirty != 0L) {
                    dirtyFlags |= extraTextIsNull ? 1048576L : 524288L;
                }
            } else {
                extraTextStr = null;
                extraTextIsNull = false;
            }
            // Has no derived values; a null field leaves the title disabled.
            if ((dirtyFlags & 0x14080L) != 0L) {
                ObservableBoolean titleEnabledField;
                if (viewModel != null) {
                    titleEnabledField = viewModel.titleEnabled;
                } else {
                    titleEnabledField = null;
                }
                updateRegistration(7, titleEnabledField);
                if (titleEnabledField != null) {
                    titleEnabled = titleEnabledField.get();
                } else {
                    titleEnabled = false;
                }
            } else {
                titleEnabled = false;
            }
            long rightTextDirty = dirtyFlags & 0x14100L;
            if (rightTextDirty != 0L) {
                ObservableField<String> rightTextField;
                if (viewModel != null) {
                    rightTextField = viewModel.rightText;
                } else {
                    rightTextField = null;
                }
                updateRegistration(8, rightTextField);
                if (rightTextField != null) {
                    rightTextStr = rightTextField.get();
                } else {
                    rightTextStr = null;
                }
                rightTextIsNull = rightTextStr == null;
                if (rightTextDirty != 0L) {
                    dirtyFlags |= rightTextIsNull ? 4503599627370496L : 2251799813685248L;
                }
                // Example: null or "" gives false, "Save" gives true; only a non-empty string
                // shows the right text.
                boolean hasRightText = (rightTextStr != null ? rightTextStr.length() : 0) > 0;
                if ((dirtyFlags & 0x14100L) != 0L) {
                    if (hasRightText) {
                        dirtyFlags2 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                // INVISIBLE keeps the right text's space, so an empty right text does not shift
                // the rest of the layout.
                rightTextVisibility = hasRightText ? View.VISIBLE : View.INVISIBLE;
            } else {
                rightTextStr = null;
                rightTextVisibility = 0;
                rightTextIsNull = false;
            }
            long rightTextIconDirty = dirtyFlags & 0x14200L;
            if (rightTextIconDirty != 0L) {
                ObservableInt rightTextIconField;
                if (viewModel != null) {
                    rightTextIconField = viewModel.rightTextIcon;
                } else {
                    rightTextIconField = null;
                }
                updateRegistration(9, rightTextIconField);
                if (rightTextIconField != null) {
                    rightTextIcon = rightTextIconField.get();
                } else {
                    rightTextIcon = 0;
                }
                // Only a positive resource id marks bit 0x400000000000, the flag that later loads
                // the drawable.
                hasRightTextIcon = rightTextIcon > 0;
                if (rightTextIconDirty != 0L) {
                    if (hasRightTextIcon) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                rightTextIcon = 0;
                hasRightTextIcon = false;
            }
            long leftSvgaDirty = dirtyFlags & 0x14400L;
            if (leftSvgaDirty != 0L) {
                ObservableField<String> leftSvgaField;
                if (viewModel != null) {
                    leftSvgaField = viewModel.leftSvga;
                } else {
                    leftSvgaField = null;
                }
                updateRegistration(10, leftSvgaField);
                if (leftSvgaField != null) {
                    leftSvgaStr = leftSvgaField.get();
                } else {
                    leftSvgaStr = null;
                }
                leftSvgaIsNull = leftSvgaStr == null;
                if (leftSvgaDirty != 0L) {
                    dirtyFlags |= leftSvgaIsNull ? 1099511627776L : 549755813888L;
                }
                // Both null and "" count as no animation; the flag goes into the second word for
                // this one.
                hasLeftSvga = (leftSvgaStr != null ? leftSvgaStr.length() : 0) > 0;
                if ((dirtyFlags & 0x14400L) != 0L) {
                    dirtyFlags2 |= hasLeftSvga ? 256L : 128L;
                }
                leftAnimVisibility = hasLeftSvga ? View.VISIBLE : View.GONE;
            } else {
                leftSvgaStr = null;
                leftSvgaIsNull = false;
                hasLeftSvga = false;
                leftAnimVisibility = 0;
            }
            long rightIconDirty = dirtyFlags & 0x14800L;
            if (rightIconDirty != 0L) {
                ObservableBoolean showRightIconField;
                if (viewModel != null) {
                    showRightIconField = viewModel.showRightIcon;
                } else {
                    showRightIconField = null;
                }
                updateRegistration(11, showRightIconField);
                boolean showRightIcon;
                if (showRightIconField != null) {
                    showRightIcon = showRightIconField.get();
                } else {
                    showRightIcon = false;
                }
                if (rightIconDirty != 0L) {
                    dirtyFlags |= showRightIcon ? 1125899906842624L : 562949953421312L;
                }
                rightIconVisibility = showRightIcon ? View.VISIBLE : View.GONE;
            } else {
                rightIconVisibility = 0;
            }
            // Uses mask 0x15000, the view-model bits plus slot 12.
            long titleColorDirty = dirtyFlags & 0x15000L;
            if (titleColorDirty != 0L) {
                ObservableField<Integer> titleColorField;
                if (viewModel != null) {
                    titleColorField = viewModel.titleColor;
                } else {
                    titleColorField = null;
                }
                updateRegistration(12, titleColorField);
                if (titleColorField != null) {
                    titleColor = titleColorField.get();
                } else {
                    titleColor = null;
                }
                // safeUnbox maps a null Integer to 0, so a null color falls back to black.
                hasTitleColor = ViewDataBinding.safeUnbox(titleColor) > 0;
                if (titleColorDirty != 0L) {
                    dirtyFlags |= hasTitleColor ? 68719476736L : 34359738368L;
                }
            } else {
                titleColor = null;
                hasTitleColor = false;
            }
            // Uses mask 0x16000, the view-model bits plus slot 13.
            long rightSvgaDirty = dirtyFlags & 0x16000L;
            if (rightSvgaDirty != 0L) {
                ObservableField<String> rightSvgaField;
                if (viewModel != null) {
                    rightSvgaField = viewModel.rightSvga;
                } else {
                    rightSvgaField = null;
                }
                updateRegistration(13, rightSvgaField);
                if (rightSvgaField != null) {
                    rightSvgaStr = rightSvgaField.get();
                } else {
                    rightSvgaStr = null;
                }
                rightSvgaIsNull = rightSvgaStr == null;
                if (rightSvgaDirty != 0L) {
                    dirtyFlags |= rightSvgaIsNull ? 4611686018427387904L : 2305843009213693952L;
                }
                hasRightSvga = (rightSvgaStr != null ? rightSvgaStr.length() : 0) > 0;
                if ((dirtyFlags & 0x16000L) != 0L) {
                    dirtyFlags |= hasRightSvga ? 18014398509481984L : 9007199254740992L;
                }
                rightAnimVisibility = hasRightSvga ? View.VISIBLE : View.GONE;
            } else {
                rightAnimVisibility = 0;
                hasRightSvga = false;
                rightSvgaStr = null;
                rightSvgaIsNull = false;
            }
        } else {
            // Reached only for count-only changes, where every write below except the badge's is
            // masked off.
            rootClickListener = null;
            secondClickListener = null;
            thirdClickListener = null;
            firstClickListener = null;
            extraTextStr = null;
            titleColor = null;
            rightSvgaStr = null;
            leftTextStr = null;
            subtitleStr = null;
            titleStr = null;
            rightTextStr = null;
            leftSvgaStr = null;
            titlePadding = 0;
            rightTextIcon = 0;
            titleIcon = 0;
            rootVisibility = 0;
            titleBackground = 0;
            leftDrawable = 0;
            titleTextSize = 0;
            hasTitleColor = false;
            rightSvgaIsNull = false;
            leftTextColor = 0;
            hasRightTextIcon = false;
            rightTextColor = 0;
            backgroundColor = 0;
            rightIconVisibility = 0;
            subtitleVisibility = 0;
            hasRightSvga = false;
            hasBackgroundColor = false;
            leftGif = 0;
            hasRightTextColor = false;
            leftDrawableIsZero = false;
            showBackIcon = false;
            hasLeftDrawable = false;
            hasTitleBackground = false;
            hasLeftTextColor = false;
            leftTextIsNull = false;
            subtitleIsNull = false;
            leftIconVisibility = 0;
            titleIconIsZero = false;
            rightTextVisibility = 0;
            extraTextIsNull = false;
            titleEnabled = false;
            backIconVisibility = 0;
            titleIsNull = false;
            hasTitleIcon = false;
            rightTextIsNull = false;
            leftSvgaIsNull = false;
            hasLeftSvga = false;
            leftAnimVisibility = 0;
            rightAnimVisibility = 0;
        }
        // Reads from the title-style model, so its mask 0x18020 combines the count bit, that
        // model's variable bit and the invalidate bit.
        long countDirty = dirtyFlags & 0x18020L;
        long count;
        boolean countOver99;
        int countVisibility;
        float countSize;
        if (countDirty != 0L) {
            ObservableLong countField;
            if (titleViewModel != null) {
                countField = titleViewModel.count;
            } else {
                countField = null;
            }
            // Slot 5 follows the count field of whichever title-style model is current; a null
            // model clears it.
            updateRegistration(5, countField);
            if (countField != null) {
                count = countField.get();
            } else {
                count = 0L;
            }
            // Example: 0 hides the badge; 5 shows it; 150 is over 99 and shows it with the larger
            // size.
            boolean hasCount = count > 0L;
            countOver99 = count > 99L;
            if (countDirty != 0L) {
                dirtyFlags |= hasCount ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                long countOverflowBit;
                if (countOver99) {
                    dirtyFlags |= 0x400000000L;
                    countOverflowBit = 64L;
                } else {
                    dirtyFlags |= 0x200000000L;
                    countOverflowBit = 32L;
                }
                dirtyFlags2 |= countOverflowBit;
            }
            countVisibility = hasCount ? View.VISIBLE : View.GONE;
            // The dimension is in pixels and later sets both the text size and the badge's minimum
            // width.
            if (countOver99) {
                countSize = this.mboundView10.getResources().getDimension(R.dimen.dp_18);
            } else {
                countSize = this.mboundView10.getResources().getDimension(R.dimen.dp_16);
            }
        } else {
            countVisibility = 0;
            countSize = 0.0F;
            countOver99 = false;
            count = 0L;
        }
        // Text fallbacks are resolved only for groups that will be written; elsewhere the value
        // stays null and is never used.
        long rootBindingsDirty = dirtyFlags & 0x14000L;
        String leftTextValue;
        if (rootBindingsDirty != 0L) {
            // A null left text is shown as "" instead of passing null to the view.
            leftTextValue = leftTextIsNull ? "" : leftTextStr;
        } else {
            leftTextValue = null;
        }
        String extraTextValue = (dirtyFlags & 0x14040L) != 0L ? extraTextIsNull ? "" : extraTextStr : null;
        Drawable rightTextIconDrawable;
        // Bit 0x400000000000 is set only when rightTextIcon > 0, so ContextCompat is never asked
        // for resource 0.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            rightTextIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), rightTextIcon);
        } else {
            rightTextIconDrawable = null;
        }
        String countText;
        // The number is formatted only when it is 99 or less; larger counts use the fixed "99+"
        // text below.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            countText = String.valueOf(count);
        } else {
            countText = null;
        }
        // Gray color resource is chosen only when rightTextColor was not set (second-word bit 8).
        int defaultRightTextColor = (dirtyFlags2 & 8L) != 0L ? R.color.color_959595 : 0;
        int backIconRes;
        // The back icon resource is read only when the icon is shown, and only from a non-null
        // model.
        if ((dirtyFlags & 0x4000000000L) != 0L && viewModel != null) {
            backIconRes = viewModel.backIcon;
        } else {
            backIconRes = 0;
        }
        Drawable leftDrawableValue;
        if ((dirtyFlags2 & 0x4000L) != 0L) {
            leftDrawableValue = ContextCompat.getDrawable(getRoot().getContext(), leftDrawable);
        } else {
            leftDrawableValue = null;
        }
        String leftSvgaValue;
        if ((dirtyFlags & 0x14400L) != 0L) {
            leftSvgaValue = leftSvgaIsNull ? "" : leftSvgaStr;
        } else {
            leftSvgaValue = null;
        }
        Drawable titleIconDrawable;
        // Loads the title icon only when hasTitleIcon set its bit, avoiding a lookup of resource
        // 0.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            titleIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), titleIcon);
        } else {
            titleIconDrawable = null;
        }
        boolean titleEmpty;
        // Emptiness is checked only when there is no title icon; a null title stays false and so
        // visible with "".
        if ((dirtyFlags & 0x1000000000000L) != 0L && titleStr != null) {
            titleEmpty = titleStr.isEmpty();
        } else {
            titleEmpty = false;
        }
        boolean leftTextEmpty;
        // Example: no left drawable and leftText "" gives true; a null text stays false and shows
        // "".
        if ((dirtyFlags & 0x1000000L) != 0L && leftTextStr != null) {
            leftTextEmpty = leftTextStr.isEmpty();
        } else {
            leftTextEmpty = false;
        }
        // The default back arrow resource is used only when showBackIcon is false.
        int defaultBackIcon = (dirtyFlags & 0x2000000000L) != 0L ? R.mipmap.ic_back_new : 0;
        String rightTextValue;
        if ((dirtyFlags & 0x14100L) != 0L) {
            rightTextValue = rightTextIsNull ? "" : rightTextStr;
        } else {
            rightTextValue = null;
        }
        String titleValue;
        if ((dirtyFlags & 0x14010L) != 0L) {
            titleValue = titleIsNull ? "" : titleStr;
        } else {
            titleValue = null;
        }
        String rightSvgaValue;
        if ((dirtyFlags & 0x16000L) != 0L) {
            rightSvgaValue = rightSvgaIsNull ? "" : rightSvgaStr;
        } else {
            rightSvgaValue = null;
        }
        Drawable titleBackgroundDrawable;
        if ((dirtyFlags2 & 0x1000L) != 0L) {
            titleBackgroundDrawable = ContextCompat.getDrawable(getRoot().getContext(), titleBackground);
        } else {
            titleBackgroundDrawable = null;
        }
        // Transparent is the fallback; it is replaced below by the model's own background color
        // when one is set.
        int backgroundColorRes = (dirtyFlags & 0x80000000L) != 0L ? R.color.color_transparent : 0;
        String subtitleValue;
        if ((dirtyFlags & 0x14008L) != 0L) {
            subtitleValue = subtitleIsNull ? "" : subtitleStr;
        } else {
            subtitleValue = null;
        }
        int blackColor;
        // Black is the fallback for both the title and the left text, so it is resolved if either
        // one has no color of its own.
        if ((dirtyFlags & 0x800000000L) == 0L && (dirtyFlags2 & 2L) == 0L) {
            blackColor = 0;
        } else {
            blackColor = R.color.color_black;
        }
        int leftTextColorValue;
        int leftTextVisibility;
        int backgroundColorValue;
        int rightTextColorValue;
        // Replaces each unset value with its fallback: a set left drawable keeps the left text
        // visible even if empty, and an unset title icon, background or left drawable becomes a
        // null drawable.
        if (rootBindingsDirty != 0L) {
            if (!leftDrawableIsZero) {
                leftTextEmpty = false;
            }
            if (hasBackgroundColor) {
                backgroundColorRes = backgroundColor;
            }
            if (!hasTitleIcon) {
                titleIconDrawable = null;
            }
            if (!hasLeftTextColor) {
                leftTextColor = blackColor;
            }
            if (!hasRightTextColor) {
                rightTextColor = defaultRightTextColor;
            }
            if (!hasTitleBackground) {
                titleBackgroundDrawable = null;
            }
            if (!hasLeftDrawable) {
                leftDrawableValue = null;
            }
            if (rootBindingsDirty != 0L) {
                dirtyFlags |= leftTextEmpty ? 1152921504606846976L : 576460752303423488L;
            }
            leftTextVisibility = leftTextEmpty ? View.GONE : View.VISIBLE;
            // All three are resource ids here, so a positive but nonexistent id throws
            // Resources.NotFoundException.
            backgroundColorValue = ContextCompat.getColor(getRoot().getContext(), backgroundColorRes);
            leftTextColorValue = ContextCompat.getColor(getRoot().getContext(), leftTextColor);
            rightTextColorValue = ContextCompat.getColor(getRoot().getContext(), rightTextColor);
        } else {
            leftDrawableValue = null;
            titleBackgroundDrawable = null;
            titleIconDrawable = null;
            backgroundColorValue = 0;
            leftTextColorValue = 0;
            rightTextColorValue = 0;
            leftTextVisibility = 0;
        }
        // Example: count 150 gives "99+", count 7 gives "7".
        String countValue = (dirtyFlags & 0x18020L) != 0L ? countOver99 ? "99+" : countText : null;
        int titleColorValue;
        if ((dirtyFlags & 0x15000L) != 0L) {
            // The unbox of titleColor only happens when hasTitleColor is true, which already
            // proves it non-null; otherwise the black fallback is used.
            int titleColorRes = ViewDataBinding.safeUnbox(Integer.valueOf(hasTitleColor ? titleColor.intValue() : blackColor));
            titleColorValue = ContextCompat.getColor(getRoot().getContext(), titleColorRes);
        } else {
            titleColorValue = 0;
        }
        // Example: showBackIcon true with backIcon set loads that resource; false loads the
        // default arrow into the hidden view.
        int backIconResource = (dirtyFlags & 0x14002L) != 0L ? !showBackIcon ? defaultBackIcon : backIconRes : 0;
        // A missing or zero icon yields null, which removes any start drawable from the right
        // text.
        Drawable rightTextDrawable = (dirtyFlags & 0x14200L) != 0L && hasRightTextIcon ? rightTextIconDrawable : null;
        long titleBindingsDirty = dirtyFlags & 0x14010L;
        int titleVisibility;
        if (titleBindingsDirty != 0L) {
            // As with the left text, a title icon keeps an empty title visible.
            if (!titleIconIsZero) {
                titleEmpty = false;
            }
            if (titleBindingsDirty != 0L) {
                dirtyFlags |= titleEmpty ? 268435456L : 134217728L;
            }
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = 0;
        }
        // Values that depend on the plain view-model fields are written together here, including
        // every click listener.
        if ((dirtyFlags & 0x14000L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.leftText, leftDrawableValue);
            this.leftText.setOnClickListener(firstClickListener);
            TextViewBindingAdapter.setText(this.leftText, leftTextValue);
            this.leftText.setTextColor(leftTextColorValue);
            this.leftText.setVisibility(leftTextVisibility);
            this.mboundView8.setOnClickListener(rootClickListener);
            ViewBindingAdapter.setBackground(this.titleText, titleBackgroundDrawable);
            TextViewBindingAdapter.setDrawableStart(this.titleText, titleIconDrawable);
            this.titleText.setOnClickListener(thirdClickListener);
            // Sets the size in dp, so the 12 and 14 above are device-independent.
            this.titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
            ImageUtils.setHorizontalPaddingDp((View) this.titleText, titlePadding);
            this.rightText.setTextColor(rightTextColorValue);
            // The resolved color int is wrapped in a drawable so it can be used as the background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColorValue));
            this.rootLayout.setVisibility(rootVisibility);
            this.subtitleText.setOnClickListener(secondClickListener);
            this.extraText.setTextColor(leftTextColorValue);
            // A new method reference is attached on each such pass; a null model clears the
            // listener.
            this.extraText.setOnClickListener(viewModel == null ? null : viewModel::onExtraClick);
        }
        // Written on any count or title-style model change, independently of the view-model
        // groups.
        if ((dirtyFlags & 0x18020L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.mboundView10, countSize);
            this.mboundView10.setMinWidth((int) countSize);
            TextViewBindingAdapter.setText(this.mboundView10, countValue);
            this.mboundView10.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x14002L) != 0L) {
            this.mboundView3.setVisibility(backIconVisibility);
            // The resource choice is in backIconResource; ImageUtils does the loading.
            ImageUtils.loadImageRes(this.mboundView3, backIconResource);
        }
        if ((dirtyFlags & 0x14080L) != 0L) {
            this.titleText.setEnabled(titleEnabled);
        }
        if ((dirtyFlags & 0x14010L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x15000L) != 0L) {
            this.titleText.setTextColor(titleColorValue);
        }
        if ((dirtyFlags & 0x14200L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.rightText, rightTextDrawable);
        }
        if ((dirtyFlags & 0x14100L) != 0L) {
            TextViewBindingAdapter.setText(this.rightText, rightTextValue);
            this.rightText.setVisibility(rightTextVisibility);
        }
        if ((dirtyFlags & 0x14004L) != 0L) {
            this.leftIcon.setVisibility(leftIconVisibility);
            // The gif resource is passed through even when 0, leaving ImageUtils to handle the
            // hidden case.
            ImageUtils.loadGifRes(this.leftIcon, leftGif);
        }
        if ((dirtyFlags & 0x14400L) != 0L) {
            this.leftAnim.setVisibility(leftAnimVisibility);
            // The flag tells ImageUtils whether there is an animation to play; the path is "" when
            // null.
            ImageUtils.loadSvga(this.leftAnim, hasLeftSvga, leftSvgaValue);
        }
        if ((dirtyFlags & 0x16000L) != 0L) {
            this.rightAnim.setVisibility(rightAnimVisibility);
            ImageUtils.loadSvga(this.rightAnim, hasRightSvga, rightSvgaValue);
        }
        if ((dirtyFlags & 0x14008L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x14001L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x14800L) != 0L) {
            this.rightIcon.setVisibility(rightIconVisibility);
            // The image is set only for a nonzero resource, so a zero keeps whatever image the
            // view already shows.
            if (viewModel != null && viewModel.rightIcon != 0) this.rightIcon.setImageResource(viewModel.rightIcon);
        }
        if ((dirtyFlags & 0x14040L) != 0L) {
            TextViewBindingAdapter.setText(this.extraText, extraTextValue);
            // Registered here, not in the compute phase, and shares bit 0x40 with extraText, so
            // either change rewrites both text and visibility.
            ObservableField<Boolean> showExtraTextField = viewModel != null ? viewModel.showExtraText : null;
            updateRegistration(14, showExtraTextField);
            // Only a stored true shows the extra text; null or false hides it.
            this.extraText.setVisibility(ViewDataBinding.safeUnbox(showExtraTextField != null ? showExtraTextField.get() : null) ? View.VISIBLE : View.GONE);
        }
    }
    // Listener Stub Implementations
    public static class RootClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind through
         * setValue.
         */
        private cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value;
        /**
         * Returning null for a null model lets the caller clear the view's listener in the same
         * assignment.
         */
        public RootClickListener setValue(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only attached while value is non-null, so the forward happens only to a model that
            // was present at bind time.
            this.value.onRootClick(arg0);
        }
    }
    /**
     * Same pattern as RootClickListener, attached to the title text and forwarding to
     * onThirdClick.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value;
        public ThirdClickListener setValue(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClick(arg0);
        }
    }
    /**
     * Same pattern, attached to the subtitle text and forwarding to onSecondClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value;
        public SecondClickListener setValue(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0);
        }
    }
    /**
     * Same pattern, attached to the left text and forwarding to onFirstClick.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value;
        public FirstClickListener setValue(cn.lansarex.baseproject.base.viewModels.BaseViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0);
        }
    }
}

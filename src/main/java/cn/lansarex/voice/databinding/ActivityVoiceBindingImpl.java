/*
 * Binds a recording screen's views to a RecordingModel, a VoiceViewModel and a BaseViewModel2. The
 * recording and the voice view model are forwarded to a guide layout behind a ViewStub, and the
 * base view model goes to an included title layout. Setters and observable-change callbacks only
 * OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose mask intersects them. The recording's
 * state chooses label text, visibility, enabled state, background and tint, while its progress and
 * secondary text feed a status line and an animation view; nested bindings run at the end of each
 * pass.
 */
package cn.lansarex.voice.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.binding.ImageUtils;
import cn.lansarex.voice.BR;
import cn.lansarex.voice.listener.IndexClickListener;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.VoiceViewModel;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ItemClickCallback so that mCallback1, built with this binding as its callback, can
 * report clicks on mboundView3 to onItemClick.
 */
public class ActivityVoiceBindingImpl extends ActivityVoiceBinding implements IndexClickListener.ItemClickCallback {

    /**
     * Describes the one included layout: top_title_layout is placed under the root (index 0) and
     * its binding lands at slot 10 of the 14-slot bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by tag; each entry maps an id to its slot in the
     * bindings array, e.g. the guide ViewStub to slot 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.opensource.svgaplayer.SVGAImageView mboundView1;
    /**
     * Carries the click callback and is VISIBLE while the state is ToCancel, Recording or
     * Uploading, GONE otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Shown only in the ToCancel state; otherwise INVISIBLE, so it keeps its layout space.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private VoiceTouchListener mTxtRecorderVoiceViewModel;
    /**
     * Created once in the constructor and never replaced afterwards.
     */
    private android.view.View.OnClickListener mCallback1;
    /**
     * Pending-change bits: 0x1 recording, 0x2 title, 0x4 progress, 0x8 secondary text, 0x10 voice
     * view model, 0x20 base view model, 0x40 recording state, 0x80 full refresh. Starts as -1 and
     * is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // 14 is the total number of slots in the bindings array and must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"top_title_layout"}, new int[]{10}, new int[]{R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.voice.R.id.guide, 9);
        sViewsWithIds.put(cn.lansarex.voice.R.id.space, 11);
        sViewsWithIds.put(cn.lansarex.voice.R.id.svgaContainer, 12);
        sViewsWithIds.put(cn.lansarex.voice.R.id.desc, 13);
    }

    public ActivityVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and include bindings that
        // the private constructor then casts by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 of onFieldChange. Each slot
        // index used below must agree with sIncludes and sViewsWithIds, and the ViewStub at slot 9
        // is wrapped in a ViewStubProxy.
        super(bindingComponent, root, 5
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[13]
                , new ViewStubProxy((ViewStub) bindings[9])
                , (TextView) bindings[8]
                , (Space) bindings[11]
                , (SVGAImageView) bindings[4]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[5]
                , (TopTitleLayoutBinding) bindings[10]
        );
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        // Links the stub proxy to this binding so that the guide layout's binding, once the stub
        // inflates, is reachable through getBinding.
        this.stubProxy.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.opensource.svgaplayer.SVGAImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.labelText.setTag(null);
        this.svgaImage.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        // binding
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x80. That bit is part of every mask executeBindings tests,
     * so the next pass refreshes every view; the included title binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included title binding has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id and returns false for any id this layout does not declare, so callers
     * can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.recording == variableId) {
            setRecording((cn.lansarex.voice.model.RecordingModel) variable);
        } else if (BR.baseViewModel == variableId) {
            setBaseViewModel((cn.lansarex.baseproject.base.viewModels.BaseViewModel2) variable);
        } else if (BR.voiceViewModel == variableId) {
            setVoiceViewModel((cn.lansarex.voice.viewmodel.VoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Re-registers slot 0 on the new model so its property changes reach onChangeRecording, then
     * marks 0x1, which covers every recording-derived view.
     */
    @Override
    public void setRecording(@Nullable cn.lansarex.voice.model.RecordingModel Recording) {
        updateRegistration(0, Recording);
        this.mRecording = Recording;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recording);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, this one registers no observer on the view model. Only assigning a
     * new instance marks 0x20 and reaches the title binding.
     */
    @Override
    public void setBaseViewModel(@Nullable cn.lansarex.baseproject.base.viewModels.BaseViewModel2 baseViewModel) {
        this.mBaseViewModel = baseViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    /**
     * Observes the view model in slot 4, but onChangeVoiceViewModel reacts only to BR._all. Bit
     * 0x10 rebuilds the touch listener and forwards the model to the guide stub.
     */
    @Override
    public void setVoiceViewModel(@Nullable cn.lansarex.voice.viewmodel.VoiceViewModel voiceViewModel) {
        updateRegistration(4, voiceViewModel);
        this.mVoiceViewModel = voiceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.voiceViewModel);
        super.requestRebind();
    }

    /**
     * Propagates the lifecycle owner to the included title binding so both observe with the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes an observed change to its handler by slot, and a true result tells the base class
     * this binding is now dirty. Slots 2 and 3 are re-registered in executeBindings each time the
     * recording is re-read.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecording((cn.lansarex.voice.model.RecordingModel) object, fieldId);
            case 1:
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 2:
                return onChangeVoiceViewModelRecorderProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeVoiceViewModelSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeVoiceViewModel((cn.lansarex.voice.viewmodel.VoiceViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A full change (BR._all) marks the whole recording dirty (0x1). A change to state alone marks
     * only 0x40, so progress, secondary text, padding and the background animation keep their
     * values. Other property ids are ignored.
     */
    private boolean onChangeRecording(cn.lansarex.voice.model.RecordingModel Recording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.state) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fired by the progress ObservableInt registered in slot 2; 0x4 reruns only the status text
     * update (mask 0x85).
     */
    private boolean onChangeVoiceViewModelRecorderProgress(androidx.databinding.ObservableInt VoiceViewModelRecorderProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fired by the ObservableField registered in slot 3; 0x8 reruns only the secondary-text
     * animation block (mask 0x89).
     */
    private boolean onChangeVoiceViewModelSecondaryText(androidx.databinding.ObservableField<java.lang.String> VoiceViewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVoiceViewModel(cn.lansarex.voice.viewmodel.VoiceViewModel VoiceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, so a change arriving during this pass sets
     * fresh bits for the next one. Values are computed only inside blocks whose mask matches, and
     * each view is written under that same mask. Bits from 0x100 upward only record which branch
     * was chosen and never leave this method.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingModel recording = mRecording;
        BaseViewModel2 baseViewModel = mBaseViewModel;
        VoiceViewModel voiceViewModel = mVoiceViewModel;
        String voiceViewModelRecorderProgressGetBuilder;
        String viewModelSecondaryTextGet;
        int mboundView7Visibility;
        boolean hasSecondaryText;
        Drawable imageViewBackground;
        boolean recordingStateToCancel;
        int recordingListPadding;
        String txtRecorderVoiceText;
        int txtRecorderVoiceVisibility;
        RecordingModel.RecordingState recordingStateGet;
        int imageViewTintColor;
        boolean secondaryTextIsNull;
        boolean recordingStateNotDisable;
        boolean recordingStateRecording;
        String recordingSvgaName;
        // 0xcd gathers every bit that affects recording-derived values (0x1, 0x4, 0x8, 0x40,
        // 0x80). When none of them is set, the locals take defaults that are never applied.
        if ((dirtyFlags & 0xcdL) != 0) {
            // Background name and list padding depend only on the whole recording; a null
            // recording yields a null name and zero padding.
            if ((dirtyFlags & 0x81L) != 0 && recording != null) {
                recordingSvgaName = recording.getBackgrounds();
                recordingListPadding = recording.getMaxSize();
            } else {
                recordingSvgaName = null;
                recordingListPadding = 0;
            }
            // State-driven values are recomputed for a recording swap (0x1), a state change (0x40)
            // or a full refresh (0x80).
            long stateDirtyFlags = dirtyFlags & 0xc1L;
            if (stateDirtyFlags != 0) {
                // read recording.state
                if (recording != null) {
                    // A null recording gives a null state, which counts as not Disable and matches
                    // no other state. The label therefore stays enabled and visible and shows the
                    // non-recording text.
                    recordingStateGet = recording.getState();
                } else {
                    recordingStateGet = null;
                }
                recordingStateNotDisable = recordingStateGet != RecordingModel.RecordingState.Disable;
                recordingStateToCancel = recordingStateGet == RecordingModel.RecordingState.ToCancel;
                boolean recordingStateIsInvisible = recordingStateGet == RecordingModel.RecordingState.Invisible;
                recordingStateRecording = recordingStateGet == RecordingModel.RecordingState.Recording;
                if (stateDirtyFlags != 0) {
                    if (recordingStateToCancel) {
                        dirtyFlags |= 0x2000L | 0x200000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x100000L | 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= recordingStateIsInvisible ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (recordingStateRecording) {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    }
                }
                // INVISIBLE rather than GONE outside ToCancel, so the view still takes up its
                // space.
                mboundView7Visibility = recordingStateToCancel ? View.VISIBLE : View.INVISIBLE;
                // Background and tint both switch on ToCancel: bg_to_cancel with the first color
                // when about to cancel, bg_cancel with the second otherwise.
                imageViewBackground = AppCompatResources.getDrawable(imageView.getContext(),
                        recordingStateToCancel ? cn.lansarex.voice.R.drawable.bg_to_cancel : cn.lansarex.voice.R.drawable.bg_cancel);
                String imageViewTint = recordingStateToCancel ? "#1C0915" : "#979797";
                // Only the Invisible state removes the label from layout; every other state,
                // including a null one, keeps it VISIBLE.
                txtRecorderVoiceVisibility = recordingStateIsInvisible ? View.GONE : View.VISIBLE;
                // The label shows one fixed string while Recording and another in every other
                // state.
                if (recordingStateRecording) {
                    txtRecorderVoiceText = "\u5f55\u5236\u4e2d";
                } else {
                    txtRecorderVoiceText = "\u6309\u4f4f\u76f4\u63a5\u8bed\u97f3\u56de\u590d";
                }
                // Color.parseColor turns the chosen #RRGGBB string into an opaque ARGB int for the
                // tint.
                imageViewTintColor = Color.parseColor(imageViewTint);
            } else {
                imageViewBackground = null;
                recordingStateGet = null;
                txtRecorderVoiceText = null;
                imageViewTintColor = 0;
                recordingStateRecording = false;
                mboundView7Visibility = 0;
                recordingStateToCancel = false;
                txtRecorderVoiceVisibility = 0;
                recordingStateNotDisable = false;
            }
            // Progress is read for a recording swap (0x1), a progress change (0x4) or a full
            // refresh. The ObservableInt is registered in slot 2 on each read, so a new
            // recording's counter replaces the old subscription.
            if ((dirtyFlags & 0x85L) != 0) {
                // read recording.progress
                ObservableInt voiceViewModelRecorderProgressGet;
                if (recording != null) {
                    voiceViewModelRecorderProgressGet = recording.getProgress();
                } else {
                    voiceViewModelRecorderProgressGet = null;
                }
                updateRegistration(2, voiceViewModelRecorderProgressGet);
                // String concatenation turns the count into text: a progress of 42 becomes "42",
                // and a missing counter becomes "0".
                voiceViewModelRecorderProgressGetBuilder = "" + (voiceViewModelRecorderProgressGet != null ? voiceViewModelRecorderProgressGet.get() : 0);
            } else {
                voiceViewModelRecorderProgressGetBuilder = null;
            }
            // Secondary text is read for 0x1, 0x8 or 0x80, and its ObservableField is registered
            // in slot 3 the same way as progress.
            long secondaryTextDirtyFlags = dirtyFlags & 0x89L;
            if (secondaryTextDirtyFlags != 0) {
                // read recording.secondaryText
                ObservableField<String> voiceViewModelSecondaryText;
                if (recording != null) {
                    voiceViewModelSecondaryText = recording.getSecondaryText();
                } else {
                    voiceViewModelSecondaryText = null;
                }
                updateRegistration(3, voiceViewModelSecondaryText);
                if (voiceViewModelSecondaryText != null) {
                    viewModelSecondaryTextGet = voiceViewModelSecondaryText.get();
                } else {
                    viewModelSecondaryTextGet = null;
                }
                secondaryTextIsNull = viewModelSecondaryTextGet == null;
                if (secondaryTextDirtyFlags != 0) {
                    dirtyFlags |= secondaryTextIsNull ? 0x800000L : 0x400000L;
                }
                // Counts as present only when non-null and non-empty; "" gives false and "a" gives
                // true.
                hasSecondaryText = (viewModelSecondaryTextGet != null ? viewModelSecondaryTextGet.length() : 0) > 0;
            } else {
                hasSecondaryText = false;
                secondaryTextIsNull = false;
                viewModelSecondaryTextGet = null;
            }
        } else {
            imageViewBackground = null;
            txtRecorderVoiceText = null;
            recordingSvgaName = null;
            recordingStateGet = null;
            viewModelSecondaryTextGet = null;
            voiceViewModelRecorderProgressGetBuilder = null;
            mboundView7Visibility = 0;
            txtRecorderVoiceVisibility = 0;
            recordingStateNotDisable = false;
            imageViewTintColor = 0;
            secondaryTextIsNull = false;
            recordingListPadding = 0;
            recordingStateRecording = false;
            recordingStateToCancel = false;
            hasSecondaryText = false;
        }
        VoiceTouchListener VoiceViewModelGetVoiceTouchListener;
        // A single VoiceTouchListener is created on first use and then rebound to the current view
        // model. With a null view model the label gets a null listener.
        if ((dirtyFlags & 0x90L) != 0 && voiceViewModel != null) {
            VoiceTouchListener touchListener = this.mTxtRecorderVoiceViewModel;
            if (touchListener == null) {
                touchListener = new VoiceTouchListener();
                this.mTxtRecorderVoiceViewModel = touchListener;
            }
            VoiceViewModelGetVoiceTouchListener = touchListener.withViewModel(voiceViewModel);
        } else {
            VoiceViewModelGetVoiceTouchListener = null;
        }
        // While the text is dirty, a null secondary text becomes an empty string before it reaches
        // the loader.
        String secondaryTextOrEmpty = (dirtyFlags & 0x89L) != 0 ? (secondaryTextIsNull ? "" : viewModelSecondaryTextGet) : null;
        // uploading is only checked while not recording
        boolean recordingOrUploading = (dirtyFlags & 0x40000L) != 0 && recordingStateGet == RecordingModel.RecordingState.Uploading;
        long activeDirtyFlags = dirtyFlags & 0xc1L;
        if (activeDirtyFlags != 0) {
            if (recordingStateRecording) {
                recordingOrUploading = true;
            }
            if (activeDirtyFlags != 0) {
                dirtyFlags |= recordingOrUploading ? 0x800L : 0x400L;
            }
        } else {
            recordingOrUploading = false;
        }
        long cancelAreaDirtyFlags = dirtyFlags & 0xc1L;
        int mboundView3Visibility;
        // The area is shown for ToCancel, Recording or Uploading and is GONE otherwise; a Disable
        // state, for example, hides it.
        if (cancelAreaDirtyFlags != 0) {
            boolean cancelAreaShown = recordingStateToCancel;
            if (recordingOrUploading) {
                cancelAreaShown = true;
            }
            if (cancelAreaDirtyFlags != 0) {
                dirtyFlags |= cancelAreaShown ? 0x20000L : 0x10000L;
            }
            mboundView3Visibility = cancelAreaShown ? View.VISIBLE : View.GONE;
        } else {
            mboundView3Visibility = 0;
        }

        // All state-derived views are written together under the same mask that computed their
        // values, so no view is left showing an older state.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapter.setBackground(this.imageView, imageViewBackground);
            ImageUtils.setImageTint(this.imageView, imageViewTintColor);
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.labelText.setEnabled(recordingStateNotDisable);
            TextViewBindingAdapter.setText(this.labelText, txtRecorderVoiceText);
            this.labelText.setVisibility(txtRecorderVoiceVisibility);
        }
        // The guide stub receives the recording only if it has already inflated; before that there
        // is no stub binding to forward to.
        if ((dirtyFlags & 0x81L) != 0) {
            ImageUtils.setVerticalPaddingDp(this.recyclerView, recordingListPadding);
            if (this.stubProxy.isInflated()) {
                this.stubProxy.getBinding().setVariable(BR.recording, recording);
            }
            // The animation on mboundView1 loads from the recording's background name, with the
            // flag always true; a null recording passes a null name.
            ImageUtils.loadSvga(this.mboundView1, true, recordingSvgaName);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (this.stubProxy.isInflated()) {
                this.stubProxy.getBinding().setVariable(BR.voiceViewModel, voiceViewModel);
            }
            // Receives null when the view model is null.
            ImageUtils.setTouchListener(this.labelText, VoiceViewModelGetVoiceTouchListener);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Because mCallback1 never changes after construction, it is attached only on a full
            // refresh.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The secondary text is used as the animation name for svgaImage, with
            // hasSecondaryText as the flag passed to the loader.
            ImageUtils.loadSvga(this.svgaImage, hasSecondaryText, secondaryTextOrEmpty);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, voiceViewModelRecorderProgressGetBuilder);
        }
        // The base view model reaches the title binding on its own change (0x20) or on a full
        // refresh.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.titleBinding.setViewModel(baseViewModel);
        }
        // Nested bindings run last so they see the variables just forwarded to them; the stub's
        // binding exists only after the stub inflates.
        executeBindingsOn(titleBinding);
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        cn.lansarex.voice.model.RecordingModel Recording = mRecording;
        boolean recordingNotNull = false;
        recordingNotNull = (Recording) != (null);
        if (recordingNotNull) {
            Recording.getState();
        }
    }

    // Listener Stub Implementations
    public static class VoiceTouchListener implements android.view.View.OnTouchListener {
        /**
         * The view model that onTouch delegates to; it is replaced each time a new view model is
         * bound.
         */
        private cn.lansarex.voice.viewmodel.VoiceViewModel value;

        /**
         * Stores the view model and returns this, or returns null for a null model so the caller
         * installs no listener.
         */
        public VoiceTouchListener withViewModel(cn.lansarex.voice.viewmodel.VoiceViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        /**
         * Delegates to the view model's onRecorderTouch, whose return value decides whether the
         * touch event is consumed.
         */
        @Override
        public boolean onTouch(android.view.View arg0, MotionEvent arg1) {
            return this.value.onRecorderTouch(arg0, arg1);
        }
    }
}

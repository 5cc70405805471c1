/*
 * Binds one recording item. Caption, progress, button text, icon and an animation come from a
 * RecordingModel, and view visibilities switch with the model's recording state. Click handlers
 * are wired to a RecordViewModel. The model, its caption, progress and secondaryText observables,
 * and the view model occupy local slots 0 to 4. A change in any of them sets a dirty bit and asks
 * for a rebind. executeBindings snapshots and clears the bits, recomputes only the values whose
 * masks match, and then writes them to the views in a second pass.
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.lansarex.commlib.help.ViewHelp;
import cn.lansarex.voice.BR;
import cn.lansarex.voice.R;
import cn.lansarex.voice.listener.IndexClickListener;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.RecordViewModel;

/**
 * The instance is passed as the callback to the IndexClickListener built in the constructor, with
 * id 1.
 */
public class ItemRecordBindingImpl extends ItemRecordBinding implements IndexClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recordingContainer has no binding expression, so it is found by id and stored at index
        // 14, the last of the 15 slots mapBindings fills.
        sViewsWithIds.put(R.id.recordingContainer, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * These listener holders are created on first use and reused across binds. setValue retargets
     * them to the current view model instead of replacing them.
     */
    private OnClickListenerImpl5 viewModelPlayAndroidViewViewOnC;
    private OnClickListenerImpl1 viewModelReplayAndroidViewViewOnCl;
    private OnClickListenerImpl3 viewModelShareAndroidViewViewOnCl;
    private OnClickListenerImpl7 viewModelUpAndroidViewViewOnClickL;

    public ItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the updateRegistration slots: 0 model, 1 caption, 2
        // progress, 3 secondaryText, 4 view model.
        super(bindingComponent, root, 5
            , (cn.lansarex.commlib.ui.FillCircularProgressView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.playButton.setTag(null);
        this.durationText.setTag(null);
        this.pauseButton.setTag(null);
        this.progressText.setTag(null);
        this.progressViews.setTag(null);
        this.waveAnimation.setTag(null);
        this.deleteButton.setTag(null);
        this.timerText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickListener(this, 1);
        // Starts the first bind. The field's all-ones initial value is narrowed to the single
        // 0x100 full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so a full invalidation
                // recomputes and rewrites every view.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.recordingModel == variableId) {
            setRecordingModel((cn.lansarex.voice.model.RecordingModel) variable);
        }
        else if (BR.recordViewModel == variableId) {
            setRecordViewModel((cn.lansarex.voice.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordingModel(cn.lansarex.voice.model.RecordingModel RecordingModel) {
        // Registers the new model in observable slot 0 and drops the listener on any previous
        // model, so later property changes reach onChangeRecordingModel.
        updateRegistration(0, RecordingModel);
        this.mRecordingModel = RecordingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recordingModel);
        super.requestRebind();
    }
    @Override
    public void setRecordViewModel(cn.lansarex.voice.viewmodel.RecordViewModel RecordViewModel) {
        // Slot 4 observes the view model itself, and only a whole-object change (BR._all) is acted
        // on.
        updateRegistration(4, RecordViewModel);
        this.mRecordViewModel = RecordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.recordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding for a rebind, and false ignores the change. Slots 1 to
        // 3 hold the observables registered from inside executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordingModel((cn.lansarex.voice.model.RecordingModel) object, fieldId);
            case 1 :
                return onChangeRecordingModelCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRecordingModelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeRecordingModelSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRecordViewModel((cn.lansarex.voice.viewmodel.RecordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordingModel(cn.lansarex.voice.model.RecordingModel RecordingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.iconRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.buttonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingModelCaption(androidx.databinding.ObservableField<java.lang.String> RecordingModelCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingModelProgress(androidx.databinding.ObservableInt RecordingModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingModelSecondaryText(androidx.databinding.ObservableField<java.lang.String> RecordingModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordViewModel(cn.lansarex.voice.viewmodel.RecordViewModel RecordViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear happens under the lock, so a change arriving mid-bind sets
            // new bits that trigger another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingModel recordingModel = mRecordingModel;
        RecordViewModel recordViewModel = mRecordViewModel;
        // Locals start at their empty values. When recordingModel is null, every state test stays
        // false and every derived visibility becomes GONE.
        RecordingModel.RecordingState recordingState = null;
        boolean isPlaying = false;
        boolean isPaused = false;
        boolean isRecording = false;
        boolean notRecording = false;
        boolean isPlayingOrPaused = false;
        int playingVisibility = 0;
        int pausedVisibility = 0;
        int recordingVisibility = 0;
        int controlsVisibility = 0;
        java.lang.String buttonText = null;
        int iconRes = 0;
        ObservableField<java.lang.String> captionField = null;
        java.lang.String caption = null;
        int captionLength = 0;
        boolean hasCaption = false;
        boolean longCaption = false;
        int containerVisibility = 0;
        int captionTextSize = 0;
        ObservableInt progressField = null;
        int progress = 0;
        java.lang.String progressString = null;
        java.lang.String progressWithLimit = null;
        ObservableField<java.lang.String> secondaryTextField = null;
        java.lang.String secondaryText = null;
        boolean secondaryTextNull = false;
        boolean hasSecondaryText = false;
        java.lang.String secondaryTextOrEmpty = null;
        View.OnClickListener onRecordTouchListener = null;
        View.OnClickListener onDiscardClickListener = null;
        View.OnClickListener onCloseClickListener = null;
        View.OnClickListener onUpClickListener = null;

        // 0x1ff covers every variable and property bit. If only higher branch bits are set, the
        // whole value computation is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x131 combines invalidation, view model, state and model. The state is read here for
            // visibilities and also for notRecording. notRecording gates the close handler on
            // mboundView3, so it must be recomputed when only the view model changes.
            if ((dirtyFlags & 0x131L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.state
                        recordingState = recordingModel.getState();
                    }
                // Visibilities depend only on model and state, so a change to the view model alone
                // (0x10) skips this part.
                if((dirtyFlags & 0x121L) != 0) {
                    // read recordingModel.state == RecordingState.Play
                    isPlaying = (recordingState) == (RecordingModel.RecordingState.Play);
                    // read recordingModel.state == RecordingState.Pause
                    isPaused = (recordingState) == (RecordingModel.RecordingState.Pause);
                    if(isPlaying) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    if(isPaused) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }

                    playingVisibility = ((isPlaying) ? (View.VISIBLE) : (View.GONE));
                    // For state Play, playingVisibility is VISIBLE and pausedVisibility is GONE;
                    // Pause gives the reverse. Recording or a null state gives GONE for both.
                    pausedVisibility = ((isPaused) ? (View.VISIBLE) : (View.GONE));
                }

                // read recordingModel.state == RecordingState.Recording
                isRecording = (recordingState) == (RecordingModel.RecordingState.Recording);
                if((dirtyFlags & 0x131L) != 0) {
                    if(isRecording) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x121L) != 0) {
                    if(isRecording) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // A null state compares unequal to Recording, so a missing model leaves
                // notRecording true.
                notRecording = !isRecording;
                if((dirtyFlags & 0x121L) != 0) {
                    // Recording shows progressViews and hintText; any other state hides them.
                    recordingVisibility = ((isRecording) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.buttonText
                        buttonText = recordingModel.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.iconRes
                        iconRes = recordingModel.getIconRes();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.caption
                        captionField = recordingModel.getCaption();
                    }
                // Re-registers slot 1 on whichever caption field is current. A new model's field
                // is then observed and the old one released, and a null field clears the slot.
                updateRegistration(1, captionField);

                    if (captionField != null) {
                        // read recordingModel.caption.get()
                        caption = captionField.get();
                    }

                    if (caption != null) {
                        captionLength = caption.length();
                    }

                // Caption length decides both visibility and size. A null or empty caption gives
                // length 0, the container GONE and size 18. A 60-character caption gives VISIBLE
                // and size 23. Exactly 55 characters still gives 18.
                hasCaption = captionLength > 0;
                longCaption = captionLength > 55;
                if(hasCaption) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if(longCaption) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                containerVisibility = ((hasCaption) ? (View.VISIBLE) : (View.GONE));
                // read caption.length() > 55 ? 23 : 18
                captionTextSize = longCaption ? 23 : 18;
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.progress
                        progressField = recordingModel.getProgress();
                    }
                // Same pattern for progress: slot 2 follows whichever progress field is current.
                updateRegistration(2, progressField);

                    if (progressField != null) {
                        progress = progressField.get();
                    }

                // For example, progress 42 yields "42" for the timer and "42/01:00" for the hint.
                // A null field leaves progress 0, giving "0" and "0/01:00".
                progressString = ("") + (progress);
                progressWithLimit = (("") + (progress)) + ("/01:00");
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (recordingModel != null) {
                        // read recordingModel.secondaryText
                        secondaryTextField = recordingModel.getSecondaryText();
                    }
                // Slot 3 follows whichever secondaryText field is current.
                updateRegistration(3, secondaryTextField);

                    if (secondaryTextField != null) {
                        secondaryText = secondaryTextField.get();
                    }

                secondaryTextNull = (secondaryText) == (null);
                if(secondaryTextNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }

                // Only a non-empty string counts as present; both null and "" give false.
                hasSecondaryText = ((secondaryText != null) ? (secondaryText.length()) : (0)) > 0;
            }
        }
        if ((dirtyFlags & 0x131L) != 0) {
            // These three listeners are rebuilt only when the view model or a full invalidation is
            // dirty. With a null view model they stay null, which clears the listeners on their
            // views.
            if (((dirtyFlags & 0x110L) != 0) && (recordViewModel != null)) {
                onRecordTouchListener = (((this.viewModelPlayAndroidViewViewOnC == null) ? (this.viewModelPlayAndroidViewViewOnC = new OnClickListenerImpl5()) : this.viewModelPlayAndroidViewViewOnC).setValue(recordViewModel));
                onDiscardClickListener = (((this.viewModelReplayAndroidViewViewOnCl == null) ? (this.viewModelReplayAndroidViewViewOnCl = new OnClickListenerImpl1()) : this.viewModelReplayAndroidViewViewOnCl).setValue(recordViewModel));
                onUpClickListener = (((this.viewModelUpAndroidViewViewOnClickL == null) ? (this.viewModelUpAndroidViewViewOnClickL = new OnClickListenerImpl7()) : this.viewModelUpAndroidViewViewOnClickL).setValue(recordViewModel));
            }
            // The close listener uses the wider 0x131 mask because mboundView3 needs it again
            // together with notRecording whenever the state changes.
            if (recordViewModel != null) {
                onCloseClickListener = (((this.viewModelShareAndroidViewViewOnCl == null) ? (this.viewModelShareAndroidViewViewOnCl = new OnClickListenerImpl3()) : this.viewModelShareAndroidViewViewOnCl).setValue(recordViewModel));
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // read state == Play || state == Pause
            isPlayingOrPaused = isPlaying || isPaused;
            if(isPlayingOrPaused) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // The play and pause buttons, mboundView6 and the timer show in either playback state
            // and hide while recording or idle.
            controlsVisibility = ((isPlayingOrPaused) ? (View.VISIBLE) : (View.GONE));
        }
        // Passes "" instead of null to setSvga; in that case hasSecondaryText is false.
        if ((dirtyFlags & 0x109L) != 0) {
            // read recordingModel.secondaryText.get() == null ? "" : recordingModel.secondaryText.get()
            secondaryTextOrEmpty = secondaryTextNull ? "" : secondaryText;
        }

        // Views are written only after all values are computed. Each block uses the same mask as
        // the inputs it reads.
        if ((dirtyFlags & 0x121L) != 0) {
                this.progressViews.setVisibility(recordingVisibility);
                this.playButton.setVisibility(controlsVisibility);
                this.pauseButton.setVisibility(controlsVisibility);
                this.waveAnimation.setVisibility(playingVisibility);
                this.mboundView6.setVisibility(controlsVisibility);
                this.mboundView9.setVisibility(pausedVisibility);
                this.timerText.setVisibility(controlsVisibility);
                this.hintText.setVisibility(recordingVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {
                // playButton calls the view model's onPublishClick, pauseButton calls
                // onDiscardClick, the root calls onCloseClick and deleteButton calls
                // onRecordTouch.
                this.playButton.setOnClickListener(onUpClickListener);
                this.pauseButton.setOnClickListener(onDiscardClickListener);
                this.mboundView0.setOnClickListener(onCloseClickListener);
                this.deleteButton.setOnClickListener(onRecordTouchListener);
        }
        if ((dirtyFlags & 0x103L) != 0) {
                TextViewBindingAdapter.setText(this.durationText, caption);
                ViewHelp.setTextSize(this.durationText, captionTextSize);
                // An empty or null caption hides the whole root, so a caption change alone can
                // hide the item.
                this.mboundView0.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                TextViewBindingAdapter.setText(this.progressText, buttonText);
        }
        if ((dirtyFlags & 0x109L) != 0) {
                ViewHelp.setSvga(this.waveAnimation, hasSecondaryText, secondaryTextOrEmpty);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // mCallback2 depends on no variable, so it is attached only on a full
                // invalidation.
                this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x131L) != 0) {
                // The androidx setOnClick adapter attaches the close listener and makes
                // mboundView3 clickable only while the state is not Recording.
                ViewBindingAdapter.setOnClick(this.mboundView3, onCloseClickListener, notRecording);
        }
        if ((dirtyFlags & 0x141L) != 0) {
                // iconRes stays 0 when the model is null.
                ViewHelp.setSrcUrl(this.deleteButton, iconRes);
        }
        if ((dirtyFlags & 0x105L) != 0) {
                TextViewBindingAdapter.setText(this.timerText, progressString);
                TextViewBindingAdapter.setText(this.hintText, progressWithLimit);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Installed on pauseButton. setValue returns this only for a non-null view model, so a
         * null view model yields a null listener rather than a holder with no target.
         */
        private cn.lansarex.voice.viewmodel.RecordViewModel value;
            public OnClickListenerImpl1 setValue(cn.lansarex.voice.viewmodel.RecordViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDiscardClick(arg0);
        }
    }
    /**
     * Installed on the root view and on mboundView3.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private cn.lansarex.voice.viewmodel.RecordViewModel value;
            public OnClickListenerImpl3 setValue(cn.lansarex.voice.viewmodel.RecordViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCloseClick(arg0);
        }
    }
    /**
     * Installed on deleteButton.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private cn.lansarex.voice.viewmodel.RecordViewModel value;
            public OnClickListenerImpl5 setValue(cn.lansarex.voice.viewmodel.RecordViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRecordTouch(arg0);
        }
    }
    /**
     * Installed on playButton.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private cn.lansarex.voice.viewmodel.RecordViewModel value;
            public OnClickListenerImpl7 setValue(cn.lansarex.voice.viewmodel.RecordViewModel value) {
                this.value = value;
                return value == null ? null : this;
            }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPublishClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.lansarex.voice.model.RecordingModel recordingModel = mRecordingModel;
        // recordingModel != null
        boolean recordingModelJavaLangObjectNull = false;
        recordingModelJavaLangObjectNull = (recordingModel) != (null);
        if (recordingModelJavaLangObjectNull) {
            // read recordingModel.caption
            recordingModel.getCaption();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordingModel
        flag 1 (0x2L): recordingModel.caption
        flag 2 (0x4L): recordingModel.progress
        flag 3 (0x8L): recordingModel.secondaryText
        flag 4 (0x10L): recordViewModel
        flag 5 (0x20L): recordingModel.state
        flag 6 (0x40L): recordingModel.iconRes
        flag 7 (0x80L): recordingModel.buttonText
        flag 8 (0x100L): invalidate all
        higher flags: branches of the conditional expressions
    flag mapping end*/
}

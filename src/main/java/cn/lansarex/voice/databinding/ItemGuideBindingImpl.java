/*
 * Keeps a guide animation view in step with a RecordingModel and a VoiceViewModel. The model's
 * voice-guide ObservableBoolean decides whether the view is VISIBLE or GONE, and the view model
 * supplies its click handler. Setters and change callbacks OR bits into mDirtyFlags (0x1 model,
 * 0x2 voice-guide flag, 0x4 view model, 0x8 full refresh) and request a rebind. executeBindings
 * then takes and clears those bits and applies only the matching updates. The screen binding
 * forwards its recording under BR.recording, which setVariable maps to setRecordingModel.
 */
package cn.lansarex.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import cn.lansarex.voice.BR;
import cn.lansarex.voice.model.RecordingModel;
import cn.lansarex.voice.viewmodel.VoiceViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public class ItemGuideBindingImpl extends ItemGuideBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private GuideClickListener mTxtRecorderVoiceViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // No includes and no id-only views: the layout's single bound view is the root itself, at
        // slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, filled with the root SVGAImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: the model (0), its voice-guide flag (1) and the view model (2).
        super(bindingComponent, root, 3
                , (SVGAImageView) bindings[0]
        );
        this.guideImage.setTag(null);
        setRootTag(root);
        // binding
        invalidateAll();
    }

    /**
     * 0x8 is part of both masks executeBindings tests, so it refreshes both the visibility and the
     * click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.recording maps to setRecordingModel, so a recording forwarded under that id ends up
        // here.
        if (BR.recording == variableId) {
            setRecordingModel((cn.lansarex.voice.model.RecordingModel) variable);
        } else if (BR.voiceViewModel == variableId) {
            setVoiceViewModel((VoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the model in slot 0 and marks 0x1, which causes the voice-guide flag to be re-read.
     */
    public void setRecordingModel(@Nullable cn.lansarex.voice.model.RecordingModel RecordingModel) {
        updateRegistration(0, RecordingModel);
        this.mRecordingModel = RecordingModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recording);
        super.requestRebind();
    }

    public void setVoiceViewModel(@Nullable VoiceViewModel VoiceViewModel) {
        // The view model is observed, but only a BR._all change marks it dirty.
        updateRegistration(2, VoiceViewModel);
        this.mVoiceViewModel = VoiceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.voiceViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecordingModel((RecordingModel) object, fieldId);
            case 1:
                return onChangeRecordingModelHasVoiceGuide((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeVoiceViewModel((VoiceViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecordingModel(cn.lansarex.voice.model.RecordingModel RecordingModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fired by the ObservableBoolean registered in slot 1; 0x2 reruns only the visibility block
     * (mask 0xb), not the listener.
     */
    private boolean onChangeRecordingModelHasVoiceGuide(ObservableBoolean RecordingModelHasVoiceGuide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVoiceViewModel(VoiceViewModel VoiceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the pending bits under the lock, then applies visibility under mask 0xb
     * and the click listener under mask 0xc.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.voice.model.RecordingModel recordingModel = mRecordingModel;
        VoiceViewModel voiceViewModel = mVoiceViewModel;
        GuideClickListener voiceViewModelGuideClickListener = null;
        // Defaults to 0, which equals View.VISIBLE, and is set to GONE only when the flag reads
        // false.
        int recordingModelHasVoiceGuideGetGuideImageAndroidViewViewGONERecordingModelHasVoiceGuideGetGuideImageAndroidViewViewVISIBLE = 0;

        long guideDirtyFlags = dirtyFlags & 0xbL;
        if (guideDirtyFlags != 0) {
            // read recording.hasVoiceGuide
            ObservableBoolean recordingModelHasVoiceGuide;
            // A null model or a null flag counts as false, so the image is GONE, for example
            // before any recording is set.
            if (recordingModel != null) {
                recordingModelHasVoiceGuide = recordingModel.getVoiceGuide();
            } else {
                recordingModelHasVoiceGuide = null;
            }
            // Registering on every pass moves the slot 1 subscription to the current model's flag.
            updateRegistration(1, recordingModelHasVoiceGuide);
            boolean recordingModelHasVoiceGuideGet;
            if (recordingModelHasVoiceGuide != null) {
                recordingModelHasVoiceGuideGet = recordingModelHasVoiceGuide.get();
            } else {
                recordingModelHasVoiceGuideGet = false;
            }
            if (guideDirtyFlags != 0) {
                dirtyFlags |= recordingModelHasVoiceGuideGet ? 0x20L : 0x10L;
            }
            if (!recordingModelHasVoiceGuideGet) {
                recordingModelHasVoiceGuideGetGuideImageAndroidViewViewGONERecordingModelHasVoiceGuideGetGuideImageAndroidViewViewVISIBLE = android.view.View.GONE;
            }
        }
        long listenerDirtyFlags = dirtyFlags & 0xcL;
        // One GuideClickListener is created lazily and rebound to the current view model. With a
        // null view model the image gets a null click listener.
        if (listenerDirtyFlags != 0 && voiceViewModel != null) {
            GuideClickListener clickListener = this.mTxtRecorderVoiceViewModel;
            if (clickListener == null) {
                clickListener = new GuideClickListener();
                this.mTxtRecorderVoiceViewModel = clickListener;
            }
            voiceViewModelGuideClickListener = clickListener.withViewModel(voiceViewModel);
        }
        if (listenerDirtyFlags != 0) {
            this.guideImage.setOnClickListener(voiceViewModelGuideClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.guideImage.setVisibility(recordingModelHasVoiceGuideGetGuideImageAndroidViewViewGONERecordingModelHasVoiceGuideGetGuideImageAndroidViewViewVISIBLE);
        }
    }

    // Listener Stub Implementations
    public static class GuideClickListener implements android.view.View.OnClickListener {
        /**
         * The view model that onClick calls; it is replaced on each rebind.
         */
        private VoiceViewModel value;

        /**
         * Returns null for a null view model so no listener is installed.
         */
        public GuideClickListener withViewModel(VoiceViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        /**
         * Passes the clicked view to the view model's onGuideClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGuideClick(arg0);
        }
    }
}

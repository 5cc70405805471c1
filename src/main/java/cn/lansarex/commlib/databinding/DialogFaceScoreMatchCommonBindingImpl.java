/*
 * Drives the face-score match dialog from a FaceMatchModel and a FaceMatchActions handler through
 * a dirty-flag bitmask guarded by synchronized(this). setModel, setHandler, model property
 * notifications and invalidateAll each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the mask and updates only the views whose bits are set.
 * Bits: 0x1 model replaced, 0x2 handler replaced, 0x4 model message changed, 0x8 full rebind.
 * Model changes reach onFieldChange because setModel registers the model as local field 0; handler
 * changes arrive only through setHandler.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

public class DialogFaceScoreMatchCommonBindingImpl extends DialogFaceScoreMatchCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 8 to 12 hold views found by ID; slots 0 to 7 go to the root and the views the layout
    // tags for binding expressions.
    sViewsWithIds.put(R.id.rl_avatar_cheese_view, 8);
        sViewsWithIds.put(R.id.ic_matched, 9);
        sViewsWithIds.put(R.id.desc, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.svga_animation_com, 12);
    }
    // listeners
    @Nullable
    private cn.lansarex.commlib.databinding.DialogFaceScoreMatchCommonBindingImpl.SecondaryClickListener mHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first need and reused on later rebinds, with only its
     * handler swapped.
     */
    @Nullable
    private cn.lansarex.commlib.databinding.DialogFaceScoreMatchCommonBindingImpl.PrimaryClickListener mHandlerOnClickAndroidViewViewOnClickListener1;
    @Nullable
    private cn.lansarex.commlib.databinding.DialogFaceScoreMatchCommonBindingImpl.TertiaryClickListener mHandlerOnClickAndroidViewViewOnClickListener2;

    public DialogFaceScoreMatchCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: eight tagged views (0 to 7) plus the five mapped IDs (8 to 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogFaceScoreMatchCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the model, the only observed object; bindings[6] is meAvatarView
        // and bindings[5] herAvatarView, matching the superclass order.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[6]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.meAvatarView.setTag(null);
        this.herAvatarView.setTag(null);
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.btnTertiary.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask executeBindings tests (0xd, 0x9, 0xa), so all
                // views are rebound.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller knows the variable
        // was not applied.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((cn.lansarex.commlib.model.FaceMatchModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((cn.lansarex.commlib.widgets.dialog.FaceMatchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.lansarex.commlib.model.FaceMatchModel Model) {
        // Registers the model as local field 0, replacing any earlier registration in that slot,
        // so its property-change callbacks are routed to onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setHandler(@Nullable cn.lansarex.commlib.widgets.dialog.FaceMatchActions Handler) {
        // The handler is not registered for changes; only calling this setter again rewires the
        // buttons.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((cn.lansarex.commlib.model.FaceMatchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(cn.lansarex.commlib.model.FaceMatchModel Model, int fieldId) {
        // A whole-model notification sets the same bit as a new model, so avatars, title and
        // message are all read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.commlib.model.FaceMatchModel model = this.model;
        java.lang.String stringFunctionRuleMessage = null;
        java.lang.String herNickName = null;
        java.lang.String meAvatar = null;
        java.lang.String herAvatar = null;
        cn.lansarex.commlib.widgets.dialog.FaceMatchActions handler = this.handler;
        boolean stringFunctionModelHerAvatarModelMeAvatarEmpty1 = false;
        java.lang.String titleModelHerNickName = null;
        boolean stringFunctionModelHerAvatarModelMeAvatarEmpty2 = false;
        java.lang.String titleModelHerNickNameModelHerNickName = null;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener2 = null;

        // 0xd means model replaced, message changed or full rebind; any of these needs the model
        // read.
        if ((dirtyFlags & 0xdL) != 0) {
                // 0x9 means model replaced or full rebind; only then are avatars and title
                // recomputed.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (model != null) {
                            // read model.getMeAvatar()
                            meAvatar = model.getMeAvatar();
                            // read model.getHerNickName()
                            herNickName = model.getHerNickName();
                            // read model.getHerAvatar()
                            herAvatar = model.getHerAvatar();
                        }


                        // read "你 与 " + model.getHerNickName()
                        titleModelHerNickName = "你 与 " + herNickName;
                        // read model.getMeAvatar() == null
                        stringFunctionModelHerAvatarModelMeAvatarEmpty2 = (meAvatar) == (null);
                        // read model.getHerAvatar() == null
                        stringFunctionModelHerAvatarModelMeAvatarEmpty1 = (herAvatar) == (null);
                    // The 0x80/0x40 and 0x20/0x10 bits only record, in the local copy, which null
                    // branch was taken; they are never written back to mDirtyFlags.
                    if((dirtyFlags & 0x9L) != 0) {
                        if(stringFunctionModelHerAvatarModelMeAvatarEmpty2) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x9L) != 0) {
                        if(stringFunctionModelHerAvatarModelMeAvatarEmpty1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read "你 与 " + model.getHerNickName() + " 匹配成功"
                        titleModelHerNickNameModelHerNickName = titleModelHerNickName + " 匹配成功";
                    if((dirtyFlags & 0x9L) != 0) {
                        // a missing avatar is shown as an empty one
                        if(stringFunctionModelHerAvatarModelMeAvatarEmpty2) {
                            meAvatar = "";
                        }
                        if(stringFunctionModelHerAvatarModelMeAvatarEmpty1) {
                            herAvatar = "";
                        }
                    }
            }
                // Reached for any 0xd bit, so a message-only change (0x4) reads the message
                // without recomputing avatars or title; a null model leaves the text null.
                if (model != null) {
                    // read model.message
                    stringFunctionRuleMessage = model.getMessage();
                }
        }
        // 0xa means handler replaced or full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null handler the three listener locals stay null, so the buttons end up
                // with no click listener.
                if (handler != null) {
                    // read handler::onSecondaryClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new SecondaryClickListener()) : mHandlerOnClickAndroidViewViewOnClickListener).setHandler(handler));
                    // read handler::onPrimaryClick
                    handlerOnClickAndroidViewViewOnClickListener1 = (((mHandlerOnClickAndroidViewViewOnClickListener1 == null) ? (mHandlerOnClickAndroidViewViewOnClickListener1 = new PrimaryClickListener()) : mHandlerOnClickAndroidViewViewOnClickListener1).setHandler(handler));
                    // read handler::onTertiaryClick
                    handlerOnClickAndroidViewViewOnClickListener2 = (((mHandlerOnClickAndroidViewViewOnClickListener2 == null) ? (mHandlerOnClickAndroidViewViewOnClickListener2 = new TertiaryClickListener()) : mHandlerOnClickAndroidViewViewOnClickListener2).setHandler(handler));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CheeseAvatarView.setAvatar(this.meAvatarView, meAvatar);
            CheeseAvatarView.setAvatar(this.herAvatarView, herAvatar);
            // Title example: a nickname "Amy" gives "你 与 Amy 匹配成功"; with a null model or nickname,
            // string concatenation inserts the text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleModelHerNickNameModelHerNickName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnPrimary.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener1);
            this.btnSecondary.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.btnTertiary.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so the message text is set on a model, message
            // or full-rebind change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, stringFunctionRuleMessage);
        }
    }
    /**
     * Forwards clicks to the handler's onPrimaryClick; one instance per binding holds the current
     * handler.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.commlib.widgets.dialog.FaceMatchActions value;
        public PrimaryClickListener setHandler(cn.lansarex.commlib.widgets.dialog.FaceMatchActions value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener,
            // which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings only
            // calls setHandler with a non-null handler.
            this.value.onPrimaryClick(arg0);
        }
    }
    /**
     * Same pattern as PrimaryClickListener, forwarding to onSecondaryClick.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.commlib.widgets.dialog.FaceMatchActions value;
        public SecondaryClickListener setHandler(cn.lansarex.commlib.widgets.dialog.FaceMatchActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondaryClick(arg0);
        }
    }
    /**
     * Same pattern as PrimaryClickListener, forwarding to onTertiaryClick.
     */
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.commlib.widgets.dialog.FaceMatchActions value;
        public TertiaryClickListener setHandler(cn.lansarex.commlib.widgets.dialog.FaceMatchActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTertiaryClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

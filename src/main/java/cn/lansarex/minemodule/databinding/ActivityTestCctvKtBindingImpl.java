/*
 * Connects the test screen's layout to a TestKtVM view model so that sixteen views call a method
 * on that model when clicked. The constructor places the root and 18 child views into slots,
 * clears their tags, builds sixteen click callbacks that each carry an id from 1 to 16, and calls
 * invalidateAll. The first executeBindings pass then attaches each callback to its view. A click
 * comes back through _internalCallbackOnClick, which reads the current model and calls the method
 * matched to the callback's id. setTestKtVM stores the model and registers it for change notices,
 * which reach onFieldChange.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

/**
 * Implements the callback Listener interface so that every click callback built in the constructor
 * can report back into this one object with its numeric id.
 */
public class ActivityTestCctvKtBindingImpl extends ActivityTestCctvKtBinding implements cn.lansarex.minemodule.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that have an id but no binding expression, with the slot each one gets in
     * the bindings array; mapBindings uses it to find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The EditText goes to slot 17 and the avatar view to slot 18, the two highest slots, and
        // the super call reads them from those indices.
        sViewsWithIds.put(R.id.et_web, 17);
        sViewsWithIds.put(R.id.ava, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each listener field holds a callback whose id equals the field's number minus 70, for
     * example mCallback77 carries 7 and mCallback86 carries 16; that id picks the case in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback85;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback71;

    public ActivityTestCctvKtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 19 as the size of the bindings array, which must be one more than the highest
        // slot used (18) or the casts below would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTestCctvKtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields this binding observes, which is only the view model
        // under local id 0. Each slot is cast to the type the super constructor expects in that
        // position, so slot order here does not follow layout order: slot 18 is the avatar and
        // slot 14 is the first TextView.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing each view's tag after mapping removes the markers the mapping step read, so the
        // tag slot is empty for other uses.
        this.bindphone.setTag(null);
        this.bitmap.setTag(null);
        this.clearWebdata.setTag(null);
        this.hotel.setTag(null);
        // Slot 0 always holds the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.realName.setTag(null);
        this.tv.setTag(null);
        this.tvClearWebview.setTag(null);
        this.tvClick.setTag(null);
        this.tvDev.setTag(null);
        this.tvDialog.setTag(null);
        this.tvEnterWebnewview.setTag(null);
        this.tvEnterWebview.setTag(null);
        this.tvGetBytes.setTag(null);
        this.tvLoading.setTag(null);
        this.tvMatching.setTag(null);
        this.tvMusicDialog.setTag(null);
        // Stores this binding on the root view, so that code holding only the view can get the
        // binding back.
        setRootTag(root);
        // listeners
        mCallback79 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 9);
        // The callbacks are created after super() returns, so that passing this as their listener
        // hands over a fully constructed object.
        mCallback77 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 7);
        mCallback74 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 4);
        mCallback86 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 16);
        mCallback72 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 2);
        mCallback84 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 14);
        mCallback82 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 12);
        mCallback80 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 10);
        mCallback78 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 8);
        mCallback76 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 6);
        mCallback85 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 15);
        mCallback75 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 5);
        mCallback83 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 13);
        mCallback73 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 3);
        mCallback81 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 11);
        mCallback71 = new cn.lansarex.minemodule.generated.callback.OnClickListener(this, 1);
        // Marks the view wiring dirty and schedules a pass, so that listeners are attached on the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, so any pending bits are replaced. This
                // loses nothing because the 0x2 pass re-attaches every listener and the callbacks
                // read the model at click time.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes can share one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so it reads true until
            // the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the testKtVM id and returns false for any other, so a caller can see that
        // the variable does not belong to this layout; a value of the wrong type fails at the
        // cast.
        if (BR.testKtVM == variableId) {
            setTestKtVM((cn.lansarex.minemodule.test.TestKtVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestKtVM(@Nullable cn.lansarex.minemodule.test.TestKtVM TestKtVM) {
        // Registers the new model under local id 0, which is the id onFieldChange switches on, and
        // drops the listener on any previous model.
        updateRegistration(0, TestKtVM);
        this.mTestKtVM = TestKtVM;
        synchronized(this) {
            // Sets bit 0x1. executeBindings only acts on 0x2, so a new model triggers a pass that
            // rewires nothing. Clicks still reach the new model because every callback reads
            // mTestKtVM at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its testKtVM variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.testKtVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only field registered by setTestKtVM, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTestKtVM((cn.lansarex.minemodule.test.TestKtVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTestKtVM(cn.lansarex.minemodule.test.TestKtVM TestKtVM, int fieldId) {
        // Only a change notice for the whole object marks the model dirty. A notice about a single
        // property returns false, because no view here depends on any property of the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
        // Listeners are set only when bit 0x2 is present. After invalidateAll the flags are 0x2
        // and all sixteen are attached; after only setTestKtVM the flags are 0x1 and no view is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {

            // Views map to callbacks by id, not by the order of the fields: bindphone gets id 14
            // and so calls bindphone(), and tv gets id 15 and so calls report().
            this.bindphone.setOnClickListener(mCallback84);
            this.bitmap.setOnClickListener(mCallback79);
            this.clearWebdata.setOnClickListener(mCallback78);
            this.hotel.setOnClickListener(mCallback86);
            this.realName.setOnClickListener(mCallback83);
            this.tv.setOnClickListener(mCallback85);
            this.tvClearWebview.setOnClickListener(mCallback75);
            this.tvClick.setOnClickListener(mCallback74);
            this.tvDev.setOnClickListener(mCallback71);
            this.tvDialog.setOnClickListener(mCallback73);
            this.tvEnterWebnewview.setOnClickListener(mCallback77);
            this.tvEnterWebview.setOnClickListener(mCallback76);
            this.tvGetBytes.setOnClickListener(mCallback82);
            this.tvLoading.setOnClickListener(mCallback80);
            this.tvMatching.setOnClickListener(mCallback72);
            this.tvMusicDialog.setOnClickListener(mCallback81);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // One flag is reused by every case to hold whether the model was present when the click
        // arrived.
        boolean callbackArg_01_cnechominemoduletestTestKtVMNull = false;
        switch(sourceId) {
            // Id 1 comes from tvDev. Every case reads mTestKtVM once and tests that same
            // reference, so a click before any model is set, or after it is set to null, does
            // nothing.
            case 1: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                // When the model is absent the click is dropped with no error and no retry.
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.dev()
                    testKtVM.dev();
                }
                break;
            }
            // Id 2 comes from tvMatching.
            case 2: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.matching()
                    testKtVM.matching();
                }
                break;
            }
            // Id 3 comes from tvDialog.
            case 3: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.dialog()
                    testKtVM.dialog();
                }
                break;
            }
            // Id 4 comes from tvClick.
            case 4: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.click()
                    testKtVM.click();
                }
                break;
            }
            // Id 5 comes from tvClearWebview.
            case 5: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.clearWebView()
                    testKtVM.clearWebView();
                }
                break;
            }
            // Id 6 comes from tvEnterWebview.
            case 6: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.enterWebView()
                    testKtVM.enterWebView();
                }
                break;
            }
            // Id 7 comes from tvEnterWebnewview.
            case 7: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.enterNewWebView()
                    testKtVM.enterNewWebView();
                }
                break;
            }
            // Id 8 comes from clearWebdata.
            case 8: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.clearData()
                    testKtVM.clearData();
                }
                break;
            }
            // Id 9 comes from the bitmap view.
            case 9: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.bitmap()
                    testKtVM.bitmap();
                }
                break;
            }
            // Id 10 comes from tvLoading and calls load().
            case 10: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.load()
                    testKtVM.load();
                }
                break;
            }
            // Id 11 comes from tvMusicDialog.
            case 11: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.musicDialog()
                    testKtVM.musicDialog();
                }
                break;
            }
            // Id 12 comes from tvGetBytes.
            case 12: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.getTotalBytes()
                    testKtVM.getTotalBytes();
                }
                break;
            }
            // Id 13 comes from realName and calls realname().
            case 13: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.realname()
                    testKtVM.realname();
                }
                break;
            }
            // Id 14 comes from bindphone.
            case 14: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.bindphone()
                    testKtVM.bindphone();
                }
                break;
            }
            // Id 15 comes from the view named tv, and it calls report().
            case 15: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.report()
                    testKtVM.report();
                }
                break;
            }
            // Id 16 comes from hotel and is the highest id. Any id not in 1 to 16 matches no case
            // and is ignored.
            case 16: {
                // localize variables for thread safety
                cn.lansarex.minemodule.test.TestKtVM testKtVM = mTestKtVM;
                // testKtVM != null
                callbackArg_01_cnechominemoduletestTestKtVMNull = testKtVM != null;
                if (callbackArg_01_cnechominemoduletestTestKtVMNull) {
                    // testKtVM.hotel()
                    testKtVM.hotel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): testKtVM
        flag 1 (0x2L): testKtVM.null
    flag mapping end*/
}

/*
 * Base DialogFragment that sets the look of the dialog window and lets subclasses supply content
 * and size through overridable hooks. onCreateView styles the window, inflates getLayoutId() and
 * passes the view to onContentViewCreated. onResume applies getGravity, the full-width and
 * full-height choices, a transparent background and cancel on outside touch. showSafely adds the
 * fragment with a commit that tolerates state loss, and dismiss always uses
 * dismissAllowingStateLoss, which every teardown callback also calls.
 */
package cn.lansarex.baseproject.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lansarex.baseproject.R;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {

    private Window dialogWindow;
    /**
     * Set from getActivity() in onCreate, so it is null before then or when the fragment is not
     * attached.
     */
    protected Context hostActivity;

    private boolean shown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // Assumes the fragment is shown as a dialog, so getDialog() must be non-null here.
        dialogWindow = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Requested before the returned view becomes the dialog's content, since window features
        // cannot be requested after content is set.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.windowAnimations = R.style.ActionSheetDialogAnimation;
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // getLayoutId() defaults to 0, which is not a layout, so subclasses must override it.
        View view = View.inflate(getContext(), getLayoutId(), null);
        onContentViewCreated(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogWindow.setGravity(getGravity());
        // For example, isFullWidth true and isFullHeight false give MATCH_PARENT by WRAP_CONTENT;
        // the defaults give WRAP_CONTENT both ways.
        dialogWindow.setLayout(isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, isFullHeight() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        // Returning false passes every key on to normal handling, so Back still cancels the
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return false;
            }
        });
    }

    /**
     * Does nothing if the activity is null or finishing. Otherwise it sets DialogFragment's
     * private dismissed and shown-by-me flags by reflection, as show() does, and then adds the
     * fragment. A failed reflective write is only printed, and the add still goes ahead.
     */
    public void showSafely(FragmentManager manager, String tag, Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            try {
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                dismissed.set(this, false);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            try {
                Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                shownByMe.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Allows the commit even after the host has saved its state, at the cost that the add
            // is lost if that state is restored.
            transaction.commitAllowingStateLoss();
            shown = true;
        }
    }

    // Dismiss dialog
    @Override
    public void dismiss() {
        shown = false;
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismiss();
    }

    public int getLayoutId() {
        return 0;
    }

    public void onContentViewCreated(View view) {

    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isFullWidth() {
        return false;
    }

    public boolean isFullHeight() {
        return false;
    }
}

/*
 * Holds state and click handling for a top title bar used through data binding: title, subtitle,
 * end and assist values are observable fields that can change after binding, while icons and
 * colours are plain resource ids. Constructors differ only in whether the title arrives as a
 * string or a string resource and which click listeners are supplied. The start click falls back
 * to finishing the supplied activity when no start listener is set; end and assist clicks do
 * nothing without a listener.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.lansarex.commlib.R;

public class TopTitleViewModel {
    /**
     * show defaults to true and nothing in this class changes it.
     */
    public boolean show = true;

    /**
     * These resource ids come from the commlib module's R, so the defaults point at that module's
     * resources.
     */
    public int startIcon = R.mipmap.setting_back;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subTitle = new ObservableField<>("");
    public ObservableField<String> titleSvga = new ObservableField<>("");
    public ObservableField<String> subTitleSvga = new ObservableField<>("");
    /**
     * A value of 0 here, as in endIcon and endBackground, is not a valid Android resource id.
     */
    public ObservableInt subTitleGif = new ObservableInt(0);

    public int titleColor = R.color.color_black;
    public int subTitleColor = R.color.color_959595;
    public ObservableInt subTitleDrawable = new ObservableInt(0);
    public int backgroundColor = R.color.color_white;
    public int endIcon;
    public int endBackground;

    public ObservableField<String> assistText = new ObservableField<>("");
    public ObservableField<Boolean> assistIsShow = new ObservableField<>(false);
    public String startText;
    public ObservableField<String> endText = new ObservableField<>("");
    public ObservableField<Integer> endColor = new ObservableField<>(R.color.white);
    public int assistIcon;
    /**
     * endEnable starts false; the web view models set it true when they supply end text.
     */
    public ObservableBoolean endEnable = new ObservableBoolean(false);

    /**
     * Needed by onStartClick's fallback and by the resource-title constructors, so it must be
     * non-null when those run.
     */
    private final Activity activity;

    public View.OnClickListener startListener;
    public View.OnClickListener endListener;
    public View.OnClickListener assistListener;

    public TopTitleViewModel(Activity activity) {
        this.activity = activity;
    }

    public TopTitleViewModel(Activity activity, String title) {
        this.activity = activity;
        this.title.set(title);
    }

    public TopTitleViewModel(Activity activity, int resTitle) {
        this.activity = activity;
        // The string is resolved once in the constructor; the title does not follow later resource
        // changes.
        this.title.set(activity.getString(resTitle));
    }

    public TopTitleViewModel(Activity activity, String title, View.OnClickListener startListener, View.OnClickListener endListener) {
        this.activity = activity;
        this.title.set(title);
        this.startListener = startListener;
        this.endListener = endListener;
    }

    public TopTitleViewModel(Activity activity, String title, View.OnClickListener startListener, View.OnClickListener endListener, View.OnClickListener assistListener) {
        this.activity = activity;
        this.title.set(title);
        this.startListener = startListener;
        this.endListener = endListener;
        this.assistListener = assistListener;
    }

    public TopTitleViewModel(Activity activity, int resTitle, View.OnClickListener startListener, View.OnClickListener endListener) {
        this.activity = activity;
        this.title.set(activity.getString(resTitle));
        this.startListener = startListener;
        this.endListener = endListener;
    }

    public void onStartClick(View view) {
        // Without a start listener the back action finishes the activity, so callers need no code
        // to close their screen.
        if (startListener == null) activity.finish();
        else startListener.onClick(view);
    }

    public void onEndClick(View view) {
        if (endListener != null) endListener.onClick(view);
    }

    public void onAssistClick(View view) {
        if (assistListener != null) assistListener.onClick(view);
    }
}

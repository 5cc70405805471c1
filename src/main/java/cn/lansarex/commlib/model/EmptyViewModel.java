/*
 * Holds the observable state of an empty-data placeholder view: texts, visibility, image, button
 * label and click handler. Each field is a data-binding observable, so views bound to it update
 * when it is set. The constructors chain down, filling in defaults, and end in the six-argument
 * one, which sets every field except visibility and svgaSource; those keep their initial values.
 */
package cn.lansarex.commlib.model;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.lansarex.commlib.R;

public class EmptyViewModel {

    public ObservableField<String> title = new ObservableField<>("暂无信息");
    public ObservableField<String> subtitle = new ObservableField<>("暂无信息");
    /**
     * Starts as View.GONE and no constructor changes it, so the placeholder stays hidden until
     * something sets this field.
     */
    public ObservableInt visibility = new ObservableInt(View.GONE);
    public ObservableInt imageResId = new ObservableInt(R.mipmap.ic_no_data);
    /**
     * SVGA asset shown in place of the image while it is non-empty (view_empty_new).
     */
    public ObservableField<String> svgaSource = new ObservableField<>("");
    public ObservableField<String> buttonText = new ObservableField<>("暂无信息");
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

    //<editor-fold desc="实体构造">

    public EmptyViewModel(String title, String subtitle, String message, int imageResId, String buttonText, View.OnClickListener clickListener) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.message.set(message);
        this.imageResId.set(imageResId);
        this.buttonText.set(buttonText);
        this.clickListener.set(clickListener);
    }

    public EmptyViewModel() {
        // Chains down to the full constructor with empty title and subtitle, a null message, the
        // default no-data image, an empty button text and no listener.
        this("", "");
    }

    public EmptyViewModel(String title, String subtitle) {
        this(title, subtitle, null);
    }

    public EmptyViewModel(String title, String subtitle, String message) {
        this(title, subtitle, message, R.mipmap.ic_no_data);
    }

    public EmptyViewModel(String title, String subtitle, String message, int imageResId) {
        this(title, subtitle, message, imageResId, "", null);
    }

    public EmptyViewModel(String title, String subtitle, int imageResId) {
        // Same as the four-argument form, but with a null message.
        this(title, subtitle, null, imageResId, "", null);
    }

    public EmptyViewModel(String title, String subtitle, int imageResId, View.OnClickListener clickListener) {
        this(title, subtitle, null, imageResId, "", clickListener);
    }
    //</editor-fold>

}

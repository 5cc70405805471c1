/*
 * View binding for web_cheese_activity, which holds the LinearLayout root, the title bar and the
 * CheeseWebView inside it. inflate always inflates without attaching, adds the root to the parent
 * by hand when asked, then hands off to bind. bind looks up each required child by id and builds
 * the binding, or throws a NullPointerException naming the first id it could not find.
 */
package cn.lansarex.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.web.R;
import cn.lansarex.web.view.CheeseWebView;

public final class WebCheeseActivityBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because the layout's root serves as the content
     * layout.
     */
    public final LinearLayout contentLayout;

    public final TitleBarLayout vTitleBar;

    public final CheeseWebView webView;

    private WebCheeseActivityBinding(LinearLayout rootView,
            LinearLayout contentLayout, TitleBarLayout vTitleBar,
            CheeseWebView webView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.vTitleBar = vTitleBar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebCheeseActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which bind needs for its casts; attachToParent with a null parent would throw in
        // addView.
        View root = inflater.inflate(R.layout.web_cheese_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebCheeseActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebCheeseActivityBinding bind(View rootView) {
        int id;
        // Labeled block: a missing child breaks out with id still holding the id that failed, so
        // the exception below can name it.
        missingId: {
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The title bar is checked first, so when both children are missing the message names
            // vTitleBar.
            id = R.id.vTitleBar;
            TitleBarLayout vTitleBar = rootView.findViewById(id);
            if (vTitleBar == null) {
                break missingId;
            }

            id = R.id.webview;
            CheeseWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new WebCheeseActivityBinding((LinearLayout) rootView, contentLayout, vTitleBar,
                    webView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

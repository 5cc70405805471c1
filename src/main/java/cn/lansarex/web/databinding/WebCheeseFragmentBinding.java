/*
 * View binding for web_cheese_fragment, whose root is itself a CheeseSystemWebView, so rootView
 * and webView hold the same object. inflate inflates detached, attaches by hand when asked, and
 * passes the root to bind, which only checks for null and casts.
 */
package cn.lansarex.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.lansarex.web.R;
import cn.lansarex.web.view.CheeseSystemWebView;

public final class WebCheeseFragmentBinding implements ViewBinding {

    private final CheeseSystemWebView rootView;

    public final CheeseSystemWebView webView;

    private WebCheeseFragmentBinding(CheeseSystemWebView rootView,
            CheeseSystemWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public CheeseSystemWebView getRoot() {
        return rootView;
    }

    public static WebCheeseFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that the returned view is the layout root, not the parent;
        // addView with a null parent would throw.
        View root = inflater.inflate(R.layout.web_cheese_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebCheeseFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebCheeseFragmentBinding bind(View rootView) {
        // Rejects a null view before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a CheeseSystemWebView, since no child
        // lookup is done.
        CheeseSystemWebView webView = (CheeseSystemWebView) rootView;

        return new WebCheeseFragmentBinding((CheeseSystemWebView) rootView, webView);
    }
}

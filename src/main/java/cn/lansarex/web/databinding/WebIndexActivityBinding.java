/*
 * View binding for web_index_activity, a layout whose root is a CheeseSystemWebView, so the root
 * and webView fields point at one object. Both inflate forms inflate without attaching, optionally
 * add the root to the parent, and then call bind to wrap it.
 */
package cn.lansarex.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import cn.lansarex.web.R;
import cn.lansarex.web.view.CheeseSystemWebView;

public final class WebIndexActivityBinding implements ViewBinding {

    private final CheeseSystemWebView rootView;

    public final CheeseSystemWebView webView;

    private WebIndexActivityBinding(CheeseSystemWebView rootView,
            CheeseSystemWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public CheeseSystemWebView getRoot() {
        return rootView;
    }

    public static WebIndexActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Must inflate detached so the result is the web view root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.web_index_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebIndexActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebIndexActivityBinding bind(View rootView) {
        // A null view fails here with the message rootView instead of failing later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to find; the root is cast directly and throws ClassCastException
        // if it is another view type.
        CheeseSystemWebView webView = (CheeseSystemWebView) rootView;

        return new WebIndexActivityBinding((CheeseSystemWebView) rootView, webView);
    }
}

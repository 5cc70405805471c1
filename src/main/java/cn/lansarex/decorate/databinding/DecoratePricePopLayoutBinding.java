/*
 * Binds the price popup layout: a root FrameLayout with one LinearLayout that holds the prices.
 * inflate creates the tree and passes it to bind. bind finds llPrices and returns the binding, or
 * throws an error naming llPrices when it is absent.
 */
package cn.lansarex.decorate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.decorate.R;

@SuppressWarnings("all")
public final class DecoratePricePopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout pricesLayout;

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private DecoratePricePopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout pricesLayout) {
    this.rootView = rootView;
    this.pricesLayout = pricesLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DecoratePricePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecoratePricePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; the root is
    // added only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.decorate_price_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecoratePricePopLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure always reports llPrices.
    int id;
    missingId: {
      id = R.id.llPrices;
      LinearLayout pricesLayout = rootView.findViewById(id);
      if (pricesLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new DecoratePricePopLayoutBinding((FrameLayout) rootView, pricesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

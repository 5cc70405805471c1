/*
 * Provides a view binding for vs_first_join_match, whose layout root is a single TextView. bind
 * casts the given view and stores that one object as both the root and the textView field. inflate
 * inflates without attaching, adds the view to the parent on request, and calls bind.
 */
package com.echo.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.echo.match.R;

public final class VsFirstJoinMatchBinding implements ViewBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    private final TextView rootTextView;

    private VsFirstJoinMatchBinding(
            @NonNull TextView rootTextView,
            @NonNull TextView textView
    ) {
        this.rootTextView = rootTextView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootTextView();
    }

    @NonNull
    public TextView getRootTextView() {
        return rootTextView;
    }

    @NonNull
    public static VsFirstJoinMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.vs_first_join_match, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VsFirstJoinMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VsFirstJoinMatchBinding bind(@NonNull View view) {
        // A null view fails here with the message rootView, before any binding with null fields
        // could be made.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No id lookup is done: the view itself must be the TextView, or the cast throws
        // ClassCastException.
        TextView textView = (TextView) view;
        // The same TextView is passed twice, so textView and getRootTextView return the same
        // object.
        return new VsFirstJoinMatchBinding(textView, textView);
    }
}

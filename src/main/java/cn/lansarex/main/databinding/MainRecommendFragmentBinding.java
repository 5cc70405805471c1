/*
 * Builds the recommend-fragment view tree and keeps typed references to its five required
 * children. inflate creates the tree from the layout resource and passes its root to bind. bind
 * looks up each child by id and hands the children to the private constructor, which stores them
 * as final public fields. bind throws NullPointerException naming the first id it cannot find. It
 * also casts the root to FrameLayout, so the layout's root element must be a FrameLayout.
 */
package cn.lansarex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lansarex.main.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding class for the main_recommend_fragment.xml layout file.
 */
public final class MainRecommendFragmentBinding implements ViewBinding {
    /**
     * Same object that getRoot returns, but typed as FrameLayout for callers that need the
     * concrete layout.
     */
    private final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final SVGAImageView svgImage;

    @NonNull
    public final TextView tvBeckoning;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final View vLoading;

    private MainRecommendFragmentBinding(@NonNull FrameLayout rootLayout,
                                         @NonNull RecyclerView rvRecommend,
                                         @NonNull SVGAImageView svgImage,
                                         @NonNull TextView tvBeckoning,
                                         @NonNull TextView tvEmpty,
                                         @NonNull View vLoading) {
        this.rootLayout = rootLayout;
        this.rvRecommend = rvRecommend;
        this.svgImage = svgImage;
        this.tvBeckoning = tvBeckoning;
        this.tvEmpty = tvEmpty;
        this.vLoading = vLoading;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static MainRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater never attaches the root itself; parent only
        // supplies layout params, and attaching is done below.
        View root = inflater.inflate(R.layout.main_recommend_fragment, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller passing attachToParent true must also pass
            // a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainRecommendFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.rvRecommend;
            // findViewById searches the whole subtree of rootView, so children nested at any depth
            // are found.
            RecyclerView rvRecommend = rootView.findViewById(id);
            if (rvRecommend == null) {
                break missingId;
            }

            id = R.id.svgImage;
            SVGAImageView svgImage = rootView.findViewById(id);
            if (svgImage == null) {
                break missingId;
            }

            id = R.id.tvBeckoning;
            TextView tvBeckoning = rootView.findViewById(id);
            if (tvBeckoning == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.vLoading;
            View vLoading = rootView.findViewById(id);
            if (vLoading == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new MainRecommendFragmentBinding((FrameLayout) rootView, rvRecommend, svgImage,
                    tvBeckoning, tvEmpty, vLoading);
        }
        // id still holds the lookup that failed; e.g. if svgImage is absent, id is R.id.svgImage
        // and the message carries that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

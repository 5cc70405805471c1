/*
 * Chainable contract for putting a view built from a MatchRecommendModel into an activity's or a
 * given FrameLayout container, with layout parameters and removal.
 */
package cn.lansarex.commlib.widgets.matchingFate;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lansarex.commlib.model.MatchRecommendModel;

public interface IMatchingFateView {
    MatchingFateViewManager remove();

    MatchingFateViewManager add(MatchRecommendModel data);

    MatchingFateViewManager attach(Activity activity);

    MatchingFateViewManager attach(FrameLayout container);


    MatchingFateViewManager layoutParams(ViewGroup.LayoutParams params);

}

/*
 * Fluent contract for placing a single matching-user card. Each method returns the
 * MatchingUserManager so calls can chain, as in attach(activity).add(model).
 */
package cn.lansarex.commlib.widgets.matchingUer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lansarex.commlib.model.MatchRecommendModel;

public interface IMatchingUserView {
    MatchingUserManager remove();

    MatchingUserManager add(MatchRecommendModel model);

    MatchingUserManager attach(Activity activity);

    MatchingUserManager attach(FrameLayout container);

    MatchingUserManager layoutParams(ViewGroup.LayoutParams params);
}

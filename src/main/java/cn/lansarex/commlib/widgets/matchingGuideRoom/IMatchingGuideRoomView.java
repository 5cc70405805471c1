/*
 * Fluent contract for placing one room-invitation view into a FrameLayout, either an activity's
 * content root or a given container, and for adding or removing it; each method returns the
 * manager so calls can be chained.
 */
package cn.lansarex.commlib.widgets.matchingGuideRoom;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;

public interface IMatchingGuideRoomView {

    MatchingGuideRoomViewManager attach(Activity activity);
    MatchingGuideRoomViewManager attach(FrameLayout container);
    MatchingGuideRoomViewManager layoutParams(ViewGroup.LayoutParams params);
    MatchingGuideRoomViewManager detach(Activity activity);
    MatchingGuideRoomViewManager detach(FrameLayout container);
    MatchingGuideRoomViewManager remove();
    MatchingGuideRoomViewManager add(RandomRoomModel dataList);
}

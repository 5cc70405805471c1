package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking entry at the top of a room: up to three avatars and the audience count. The avatars
 * are the room's top three once a leaderboard has come; until then they are the first users who
 * came in.
 */
public class RoomRankingEntry extends LinearLayout {

    public final TextView totalCuntTextView;
    private final ImageView[] rankViews = new ImageView[3];
    private final List<ChatRoomUserInfoModel> onlineUsers = new ArrayList<>();
    private LeaderboardDetailsModel leaders;

    public RoomRankingEntry(Context context) {
        this(context, null);
    }

    public RoomRankingEntry(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRankingEntry(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_room_ranking_entry, this);
        rankViews[0] = findViewById(R.id.iv_rank_first);
        rankViews[1] = findViewById(R.id.iv_rank_second);
        rankViews[2] = findViewById(R.id.iv_rank_third);
        totalCuntTextView = findViewById(R.id.tv_total_count);
        showAvatars();
    }

    /**
     * A null leaderboard keeps the last one; the user, when given, joins the online users.
     */
    public void updateRank(@Nullable LeaderboardDetailsModel leaders, @Nullable ChatRoomUserInfoModel user) {
        if (leaders != null) {
            this.leaders = leaders;
        }
        if (user != null && indexOf(user.getId()) < 0) {
            onlineUsers.add(user);
        }
        showAvatars();
    }

    public void removeUser(String userId) {
        int index = indexOf(userId);
        if (index >= 0) {
            onlineUsers.remove(index);
            showAvatars();
        }
    }

    /**
     * The room has no ranking yet: only the online users are shown.
     */
    public void clearRank(String roomId) {
        leaders = null;
        showAvatars();
    }

    public List<ChatRoomUserInfoModel> getOfflineMicList() {
        return onlineUsers;
    }

    private int indexOf(String userId) {
        for (int i = 0; i < onlineUsers.size(); i++) {
            if (TextUtils.equals(onlineUsers.get(i).getId(), userId)) return i;
        }
        return -1;
    }

    private void showAvatars() {
        for (int i = 0; i < rankViews.length; i++) {
            String avatar = null;
            if (leaders != null && leaders.data != null && leaders.data.size() > i) {
                avatar = leaders.data.get(i).avatar;
            } else if (leaders == null && onlineUsers.size() > i) {
                avatar = onlineUsers.get(i).getAvatar();
            }
            if (avatar == null) {
                rankViews[i].setVisibility(View.GONE);
            } else {
                rankViews[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(avatar).placeholder(R.mipmap.avatar_default).into(rankViews[i]);
            }
        }
    }
}

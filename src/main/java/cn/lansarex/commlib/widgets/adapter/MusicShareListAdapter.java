/*
 * Binds each shared list: its cover and playStatus go to the avatar view, then its name and song
 * count are set. Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support for
 * paging.
 */
package cn.lansarex.commlib.widgets.adapter;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;
import cn.lansarex.commlib.widgets.avatar.CheeseMusicListAvatarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shared play lists: cover with the playing mark, list name and song count. Loads page by page.
 */
public class MusicShareListAdapter extends BaseQuickAdapter<MusicShareModel, BaseViewHolder> implements LoadMoreModule {

    public MusicShareListAdapter() {
        super(R.layout.item_music_share_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicShareModel model) {
        CheeseMusicListAvatarView avatarView = holder.getView(R.id.cheese_avatar_list_view);
        avatarView.setAvatarUrl(model.avatar);
        // The raw playStatus string is handed over as it is.
        avatarView.setPlayState(model.playStatus);
        holder.setText(R.id.tv_music_list_name, model.name);
        // A null song list counts as 0, and 12 songs show as "12首".
        holder.setText(R.id.tv_music_list_count, (model.shareMusicList == null ? 0 : model.shareMusicList.size()) + "首");
    }
}

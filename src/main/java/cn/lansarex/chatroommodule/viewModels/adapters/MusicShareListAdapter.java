/*
 * Lists shared music with load-more support, showing a 1-based position number, the title with an
 * optional creator, the sharer line and an add icon that reflects whether the track has already
 * been added. Unlike the mine list it has no play-state display, and each view is null-checked
 * before use.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.MusicShareModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MusicShareListAdapter extends BaseQuickAdapter<MusicShareModel, BaseViewHolder> implements LoadMoreModule {

    public MusicShareListAdapter() {
        super(R.layout.item_music_share);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicShareModel musicMineModel) {
        TextView tvNo = holder.findView(R.id.tv_music_no);
        TextView tvMusicName = holder.findView(R.id.tv_music_name);
        TextView tvMusicShareName = holder.findView(R.id.tv_music_share_name);
        if (tvNo != null) {
            // Numbering follows the adapter position, so position 2 shows "3".
            tvNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        }
        if (tvMusicName != null) {
            if (TextUtils.isEmpty(musicMineModel.musicCreator)) {
                tvMusicName.setText(musicMineModel.musicName);
            } else {
                tvMusicName.setText(musicMineModel.musicName + "-" + musicMineModel.musicCreator);
            }

        }
        String shareUserName = "";
        // An empty creator falls back to from_share_des; otherwise the creator name is put in
        // front of share_des.
        if(TextUtils.isEmpty(musicMineModel.creator)) {
            shareUserName = getContext().getResources().getString(R.string.from_share_des);

        }else {
            shareUserName = musicMineModel.creator + getContext().getResources().getString(R.string.share_des);
        }
        if (tvMusicShareName != null) {
            tvMusicShareName.setText(shareUserName);
        }
        ImageView musicAdd = holder.findView(R.id.iv_music_add);
        if (musicAdd != null) {
            // hasAdd selects music_has_add and otherwise music_add; the drawable is set on every
            // bind, so a recycled row does not keep the previous track's icon.
            if (musicMineModel.hasAdd){
                musicAdd.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.music_has_add, null));
            } else {
                musicAdd.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.music_add, null));
            }
        }

    }
}

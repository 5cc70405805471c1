/*
 * Binds each row of a shared list like the audience adapter but leaves the add button as the
 * layout shows it. Each row gets a number from its position and a "name-creator" title, and the
 * bar mark replaces the number while playStatus is "play".
 */
package cn.lansarex.commlib.widgets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.widgets.VoiceLoading.VoiceLoadingColorView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The songs of a shared play list, each with a button to add it to my music.
 */
public class MusicListDetailAdapter extends BaseQuickAdapter<MusicMineModel, BaseViewHolder> {

    public MusicListDetailAdapter() {
        super(R.layout.item_music_list_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicMineModel model) {
        TextView tvNo = holder.getView(R.id.tv_music_no);
        VoiceLoadingColorView voiceLoading = holder.getView(R.id.voice_loading_view);
        tvNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.setText(R.id.tv_music_name, TextUtils.isEmpty(model.musicCreator) ? model.musicName : model.musicName + "-" + model.musicCreator);
        // TextUtils.equals is null-safe, so a missing playStatus counts as not playing.
        boolean playing = TextUtils.equals(model.playStatus, "play");
        tvNo.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        voiceLoading.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Binds each row of my list: the number, a "name-creator" title, a share line and the playing
 * state. "play" swaps the number for the bar mark, while both "play" and "pause" mark the current
 * song by tinting the number and the title.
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
 * My music list: number (or the playing mark), song and who shared it, and a delete button.
 */
public class MusicMineListAdapter extends BaseQuickAdapter<MusicMineModel, BaseViewHolder> {

    public MusicMineListAdapter() {
        super(R.layout.item_music_mine);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicMineModel model) {
        TextView tvNo = holder.getView(R.id.tv_music_no);
        TextView tvMusicName = holder.getView(R.id.tv_music_name);
        VoiceLoadingColorView voiceLoading = holder.getView(R.id.voice_loading_view);
        tvNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        tvMusicName.setText(TextUtils.isEmpty(model.musicCreator) ? model.musicName : model.musicName + "-" + model.musicCreator);
        // With no creator the line shows from_share_des alone; otherwise the creator's name goes
        // in front of share_des.
        holder.setText(R.id.tv_music_share_name, TextUtils.isEmpty(model.creator)
                ? getContext().getString(R.string.from_share_des)
                : model.creator + getContext().getString(R.string.share_des));
        boolean playing = TextUtils.equals(model.playStatus, "play");
        // A paused song stays current, so it keeps the highlight but shows its number.
        boolean current = playing || TextUtils.equals(model.playStatus, "pause");
        tvNo.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        voiceLoading.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        // Colour is set on every bind because a reused holder may still carry another row's
        // highlight.
        int color = getContext().getResources().getColor(current ? R.color.purple_C86AFF : R.color.purple_efe6fd);
        tvNo.setTextColor(color);
        tvMusicName.setTextColor(color);
    }
}

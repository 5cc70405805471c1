/*
 * Binds each play list row read-only: the position number, the title and the add button hidden.
 * For the song whose playStatus is "play", a pulsing bar mark takes the number's place.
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

import java.util.List;

/**
 * The room's play list as the audience sees it: songs only, no controls.
 */
public class MusicListAudienceDetailAdapter extends BaseQuickAdapter<MusicMineModel, BaseViewHolder> {

    public MusicListAudienceDetailAdapter() {
        super(R.layout.item_music_list_detail);
    }

    /**
     * Replaces the whole list through setList.
     */
    public void setData(List<MusicMineModel> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicMineModel model) {
        TextView tvNo = holder.getView(R.id.tv_music_no);
        VoiceLoadingColorView voiceLoading = holder.getView(R.id.voice_loading_view);
        // Numbers start at 1, taken from the holder's adapter position.
        tvNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        // With a creator the title reads "name-creator"; otherwise it is just the name.
        holder.setText(R.id.tv_music_name, TextUtils.isEmpty(model.musicCreator) ? model.musicName : model.musicName + "-" + model.musicCreator);
        holder.setGone(R.id.tv_music_list_detail_add, true);
        boolean playing = TextUtils.equals(model.playStatus, "play");
        // INVISIBLE keeps the number's space, so rows line up whether a song is playing or not.
        // Both views are set on every bind because holders are reused.
        tvNo.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        voiceLoading.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Lists the user's own music with load-more support: each row shows a position number, the title
 * with an optional creator and a sharer line. The model's playStatus decides whether the number or
 * an animated loading view is shown, and which text colour is used. A status change therefore
 * shows up only once the row is bound again.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.MusicMineModel;
import cn.lansarex.commlib.widgets.VoiceLoading.VoiceLoadingColorView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MusicMineListAdapter extends BaseQuickAdapter<MusicMineModel, BaseViewHolder> implements LoadMoreModule {

    public MusicMineListAdapter() {
        super(R.layout.item_music_mine);
    }

    @Override
    protected void convert(BaseViewHolder holder, MusicMineModel musicMineModel) {
        if (musicMineModel == null) {
            return;
        }
        TextView tvNo = holder.findView(R.id.tv_music_no);
        TextView tvMusicName = holder.findView(R.id.tv_music_name);
        TextView tvMusicShareName = holder.findView(R.id.tv_music_share_name);
        // Numbers are 1-based from the adapter position, so position 0 shows "1".
        tvNo.setText(String.valueOf(holder.getAdapterPosition() + 1));
        if (tvMusicName != null) {
            // The title becomes "name-creator" when musicCreator is set, for example
            // "Song-Artist"; otherwise it is just the name.
            if (TextUtils.isEmpty(musicMineModel.musicCreator)) {
                tvMusicName.setText(musicMineModel.musicName);
            } else {
                tvMusicName.setText(musicMineModel.musicName + "-" + musicMineModel.musicCreator);
            }

        }
        VoiceLoadingColorView voiceLoading = holder.findView(R.id.voice_loading_view);
        String shareUserName = "";
        // With no creator the fixed from_share_des string is shown; otherwise the creator name is
        // put in front of share_des.
        if(TextUtils.isEmpty(musicMineModel.creator)) {
            shareUserName = getContext().getResources().getString(R.string.from_share_des);

        }else {
            shareUserName = musicMineModel.creator + getContext().getResources().getString(R.string.share_des);
        }
        if (tvMusicShareName != null) {
            tvMusicShareName.setText(shareUserName);
        }
        // "play" hides the number behind the loading animation, and "pause" shows the number
        // again; both use the highlight colour purple_C86AFF.
        if(TextUtils.equals(musicMineModel.playStatus, "play")) {
            tvNo.setVisibility(View.INVISIBLE);
            voiceLoading.setVisibility(View.VISIBLE);
            tvNo.setTextColor(getContext().getResources().getColor(R.color.purple_C86AFF));
            tvMusicName.setTextColor(getContext().getResources().getColor(R.color.purple_C86AFF));
        }else if(TextUtils.equals(musicMineModel.playStatus, "pause")) {
            tvNo.setVisibility(View.VISIBLE);
            voiceLoading.setVisibility(View.INVISIBLE);
            tvNo.setTextColor(getContext().getResources().getColor(R.color.purple_C86AFF));
            tvMusicName.setTextColor(getContext().getResources().getColor(R.color.purple_C86AFF));

        }else {
            // Any other status, including null, resets to a visible number, a hidden loader and
            // purple_efe6fd, which also clears the highlight left on a recycled row.
            tvNo.setVisibility(View.VISIBLE);
            voiceLoading.setVisibility(View.INVISIBLE);
            tvNo.setTextColor(getContext().getResources().getColor(R.color.purple_efe6fd));
            tvMusicName.setTextColor(getContext().getResources().getColor(R.color.purple_efe6fd));
        }

    }
}

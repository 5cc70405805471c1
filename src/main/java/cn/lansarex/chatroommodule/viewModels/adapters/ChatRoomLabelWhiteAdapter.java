/*
 * Shows room-mode tags as single-choice labels. selectIndex holds the chosen position, and convert
 * paints each label from it. Tapping a different label moves the selection, refreshes the whole
 * list and passes the tag to the listener. A tag id given to the constructor preselects the
 * matching tag the first time that tag is bound.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.adapters.BaseRecycleAdapter;
import cn.lansarex.commlib.adapters.BaseRecyclerViewHolder;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;

import java.util.List;

public class ChatRoomLabelWhiteAdapter extends BaseRecycleAdapter<ChatRoomModesModel.RoomModeTags> {
    private boolean isInChatRoom;
    /**
     * -1 means nothing is selected; setData resets it to -1.
     */
    private int selectIndex = -1;
    private List<ChatRoomModesModel.RoomModeTags> adapterData;
    private ChatRoomLabelItemListener listener;
    /**
     * Tag id to preselect; convert clears it after the first match, so it cannot pull the
     * selection back after the user taps another label.
     */
    private String roomIagId;

    public ChatRoomLabelWhiteAdapter(Context context, boolean isInChatRoom) {
        super(context);
        this.isInChatRoom = isInChatRoom;
    }

    public ChatRoomLabelWhiteAdapter(Context context, boolean isInChatRoom,String roomIagId) {
        super(context);
        this.roomIagId = roomIagId;
        this.isInChatRoom = isInChatRoom;
    }

    @Override
    protected int layoutId() {
        return R.layout.item_chat_room_label_white;
    }

    /**
     * Keeps its own reference to the list, which getDataList returns unchanged.
     */
    public void setData(List<ChatRoomModesModel.RoomModeTags> data) {
        //设置数据时清空选中的标签
        selectIndex = -1;
        adapterData = data;
        super.setData(data);
    }


    public List<ChatRoomModesModel.RoomModeTags> getDataList(){
        return adapterData;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ChatRoomModesModel.RoomModeTags bean, int position) {
        String labelName = bean.getTagName();
        String tagId = bean.getId();
        LinearLayout llCreateLabel = (LinearLayout) holder.getView(R.id.ll_create_label);
        if (TextUtils.equals(roomIagId,tagId)){
            selectIndex = position;
            roomIagId = null;
        }
        TextView tvLabelName = (TextView) holder.getView(R.id.tv_label_name);
        tvLabelName.setText(TextUtils.isEmpty(labelName) ? "" : labelName);
        tvLabelName.setTextColor(mContext.getResources().getColor(selectIndex == position ? R.color.color_333333 : R.color.color_666666));
        // Both unselected branches name the same drawable, so isInChatRoom does not change how
        // labels look.
        tvLabelName.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), selectIndex == position ?
                R.drawable.chat_build_type_selected_white : isInChatRoom ? R.drawable.chat_build_type_unselected_white : R.drawable.chat_build_type_unselected_white,
                null));
        tvLabelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected label does nothing, so the listener only hears
                // about real changes; the full refresh repaints the old selection as unselected.
                if (selectIndex != position) {
                    selectIndex = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.itemLabelClickListener(bean);
                    }
                }
            }
        });
    }

    public void setItemOnClickListener(ChatRoomLabelItemListener listener) {
        this.listener = listener;
    }

    public interface ChatRoomLabelItemListener {
        void itemLabelClickListener(ChatRoomModesModel.RoomModeTags bean);
    }
}

/*
 * Shows chat room name tags as single-choice rows in a white style and reports which tag the user
 * picks. selectIndex is the state shared by setData, setSelectIndex, the row binding in convert
 * and the click handler, and -1 means no row is selected. A tag id given to the constructor
 * becomes the selection when that tag's row is bound. A click on another row moves the selection,
 * repaints every row and notifies the listener.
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
import cn.lansarex.commlib.model.ChatRoomNameTagsModel;

import java.util.List;

public class ChatRoomNameTagsWhiteAdapter extends BaseRecycleAdapter<ChatRoomNameTagsModel> {


    /**
     * Holds the same list reference passed to setData and returned by getDataList; null until
     * setData is called.
     */
    private List<ChatRoomNameTagsModel> adapterData;

    private boolean isInChatRoom;

    /**
     * Tag id to pre-select. It is cleared once it matches a row or the user clicks, so it cannot
     * override a later choice.
     */
    private String roomIagId;


    public ChatRoomNameTagsWhiteAdapter(Context context,boolean isInChatRoom) {
        super(context);
        this.isInChatRoom = isInChatRoom;

    }

    public ChatRoomNameTagsWhiteAdapter(Context context,boolean isInChatRoom,String roomIagId) {
        super(context);
        this.roomIagId = roomIagId;
        this.isInChatRoom = isInChatRoom;

    }

    /**
     * Position of the selected row, or -1 for none.
     */
    private int selectIndex = -1;


    @Override
    protected int layoutId() {
        return R.layout.item_chat_room_label_white;
    }

    @Override
    public void setData(List<ChatRoomNameTagsModel> data) {
        // A new list starts with no selection. roomIagId is kept, so an id that has not matched
        // yet can still pre-select a row in the new data.
        this.selectIndex = -1;
         adapterData = data;
       super.setData(data);
    }

    public List<ChatRoomNameTagsModel> getDataList(){
        return adapterData;
    }

    /**
     * Does not repaint the list; the caller must refresh the adapter before the new selection
     * shows.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, ChatRoomNameTagsModel bean, int position) {

        String tagName = bean.tagName;
        // String.valueOf never yields null, so once roomIagId is null the pre-selection match
        // below can no longer succeed.
        String  tagId =   String.valueOf(bean.tagId);

 LinearLayout ll_create_label = (LinearLayout) holder.getView(R.id.ll_create_label);

        // The tag passed in at construction is pre-selected once, on its first bind, unless the user has already picked a tag
        if(TextUtils.equals(roomIagId,tagId)){
            this.selectIndex = position;
            this.roomIagId = null;
        }

        TextView tv_label_name = (TextView) holder.getView(R.id.tv_label_name);
        tv_label_name.setText(TextUtils.isEmpty(tagName) ? "" : tagName);
        // The selected row uses the darker text color and every other row uses the lighter one.
        tv_label_name.setTextColor(mContext.getResources().getColor(selectIndex == position?R.color.color_333333:R.color.color_666666));

       tv_label_name.setBackground(ResourcesCompat.getDrawable(mContext.getResources(),
               selectIndex==position?R.drawable.chat_build_type_selected_white:isInChatRoom?R.drawable.chat_build_type_unselected_white:R.drawable.chat_build_type_unselected_white,
               null));

        tv_label_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row that is already selected does nothing, so the listener fires
                // only when the selection changes.
                if (selectIndex!=position){
                    selectIndex=position;
                    roomIagId = null;
                    // A full refresh is needed because the previously selected row must also be
                    // redrawn in the unselected style.
                    notifyDataSetChanged();
                    if (listener!=null){
                        listener.itemLabelClickListener(bean);
                    }
                }
            }
        });



    }


    private ChatRoomLabelItemListener listener;

    public void setItemOnClickListener(ChatRoomLabelItemListener listener) {
        this.listener=listener;
    }


    public interface ChatRoomLabelItemListener {
        void itemLabelClickListener(ChatRoomNameTagsModel type);
    }




}

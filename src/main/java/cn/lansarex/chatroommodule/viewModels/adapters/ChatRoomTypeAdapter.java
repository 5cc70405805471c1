/*
 * Lists chat room modes as single-choice buttons, each with a left icon picked by the mode's id,
 * and reports which one the user taps. setTypeList supplies the data and repaints, and selectIndex
 * holds the chosen position (-1 for none). getView draws every row from these two values, so
 * selected and unselected rows differ in icon, text color and background. Tapping an unselected
 * row stores its position, refreshes all rows and passes the model and position to the listener.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;

import java.util.List;

public class ChatRoomTypeAdapter extends BaseAdapter {

    private Context context;

    private List<ChatRoomModesModel> list;
    /**
     * Position of the selected mode, or -1 when none; set by setSelectIndex or by a tap.
     */
    private int selectIndex;

    public ChatRoomTypeAdapter(Context context) {
        this.context=context;
        selectIndex=-1;
    }

    public void setTypeList(List<ChatRoomModesModel> list){
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Does not call notifyDataSetChanged, so the new selection appears only after the caller
     * refreshes.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ChatRoomModesModel getItem(int position) {
        // Returns null for a null or empty list. A position outside a non-empty list still throws
        // from List.get.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and the passed convertView is dropped, so no
        // state from another row carries over.
        convertView = View.inflate(context, R.layout.item_chat_room_type, null);
        ChatRoomModesModel type = list.get(position);
        String typeName = list.get(position).getModeName();
        String value = list.get(position).getId();

        Drawable typeRight;
        // The icon is chosen by id string: "1" and "5" get the normal icon, "2" the cp icon, and
        // "3" and "6" the radio icon. Any other id, including null, falls back to the normal icon.
        // For example, id "6" at position 2 with selectIndex 2 gets
        // room_build_type_radio_selected.
        if (TextUtils.equals(value, "1") || TextUtils.equals(value, "5")) {
            typeRight = context.getResources().getDrawable(
                    selectIndex == position ? R.mipmap.room_normal_build_type_selected : R.mipmap.room_normal_build_type_unselected);
        }else if(TextUtils.equals(value, "2")){
            typeRight = context.getResources().getDrawable(
                    selectIndex == position ? R.mipmap.room_cp_build_type_selected  : R.mipmap.room_cp_build_type_unselected );
        } else if (TextUtils.equals(value, "3")) {
            typeRight = context.getResources().getDrawable(
                    selectIndex == position ? R.mipmap.room_build_type_radio_selected : R.mipmap.room_build_type_radio_unselected);
        }else if (TextUtils.equals(value, "6")) {
            typeRight = context.getResources().getDrawable(
                    selectIndex == position ? R.mipmap.room_build_type_radio_selected : R.mipmap.room_build_type_radio_unselected);
        } else {
            typeRight = context.getResources().getDrawable(
                    selectIndex == position ? R.mipmap.room_normal_build_type_selected  : R.mipmap.room_normal_build_type_unselected );
        }

        TextView tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);

        tv_type_name.setText(TextUtils.isEmpty(typeName) ? "" : typeName);
        // The selected row shows white text on the selected background; other rows show the 9C70DC
        // color on the unselected background.
        tv_type_name.setTextColor(context.getResources().getColor(selectIndex == position ?
                R.color.color_white : R.color.color_9C70DC));
        setVieLeftDrawable(tv_type_name, typeRight);
        tv_type_name.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                selectIndex == position ? R.drawable.btn_chat_room_build_type_selected : R.drawable.btn_chat_room_build_type_unselected, null));

        tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected is ignored, so the listener is called
                // only when the selection changes.
                if (selectIndex!=position){
                    selectIndex=position;
                    notifyDataSetChanged();
                    if (listener!=null){
                        // keyId receives the row position, not the mode id.
                        listener.itemTypeClickListener(type,position);
                    }
                }
            }
        });


        return convertView;
    }

    private void setVieLeftDrawable(TextView view, Drawable left) {
        // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
        // minimum width and height.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        view.setCompoundDrawables(left, null, null, null);
    }


    private ChatRoomTypeItemListener listener;

    public void setItemOnClickListener(ChatRoomTypeItemListener listener) {
        this.listener=listener;
    }


    public interface ChatRoomTypeItemListener {
        void itemTypeClickListener(ChatRoomModesModel type, int keyId);
    }




}

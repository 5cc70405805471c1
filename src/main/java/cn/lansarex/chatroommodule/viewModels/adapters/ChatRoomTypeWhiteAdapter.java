/*
 * Lists chat room modes as single-choice rows in a white style, each with a left icon chosen by
 * the mode's id, and reports the user's choice. setTypeList supplies the data and repaints, and
 * selectIndex holds the chosen position (-1 for none). getView rebuilds each row from both values.
 * The icon here is always a selected variant, so selection shows only through text color and
 * background. Tapping an unselected row stores its position, refreshes all rows and notifies the
 * listener.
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

public class ChatRoomTypeWhiteAdapter extends BaseAdapter {

    private Context context;

    private List<ChatRoomModesModel> list;
    /**
     * Position of the selected mode, or -1 when none; changed by setSelectIndex or by a tap.
     */
    private int selectIndex;

    public ChatRoomTypeWhiteAdapter(Context context) {
        this.context=context;
        selectIndex=-1;
    }

    public void setTypeList(List<ChatRoomModesModel> list){
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Only stores the index; the caller must refresh the adapter before the change is drawn.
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
        // Returns null for a null or empty list, while an out-of-range position in a non-empty
        // list still throws from List.get.
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row view on every call and ignores convertView, so rows never share
        // views.
        convertView = View.inflate(context, R.layout.item_chat_room_type_white, null);
        ChatRoomModesModel type = list.get(position);
        String typeName = list.get(position).getModeName();
        String value = list.get(position).getId();

        Drawable typeRight;
        // The icon depends only on the id, never on selection. "1" and "5" map to the normal icon,
        // "2" to the cp icon, and "3" and "6" to the radio icon; any other id, including null,
        // gets the normal icon. For example, id "2" always shows room_cp_build_type_selected,
        // whether or not its row is chosen.
        if (TextUtils.equals(value, "1") || TextUtils.equals(value, "5")) {
            typeRight =
                    ResourcesCompat.getDrawable(context.getResources(),
                            R.mipmap.room_normal_build_type_selected ,null);
        }else if(TextUtils.equals(value, "2")){
            typeRight = ResourcesCompat.getDrawable(context.getResources(),
                    R.mipmap.room_cp_build_type_selected ,null);
        } else if (TextUtils.equals(value, "3")) {
            typeRight = ResourcesCompat.getDrawable(context.getResources(),
                    R.mipmap.room_build_type_radio_selected ,null);
        }else if (TextUtils.equals(value, "6")) {
            typeRight = ResourcesCompat.getDrawable(context.getResources(),
                    R.mipmap.room_build_type_radio_selected ,null);
        } else {
            typeRight =
                    ResourcesCompat.getDrawable(context.getResources(),
                            R.mipmap.room_normal_build_type_selected ,null);
        }

        TextView tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);

        tv_type_name.setText(TextUtils.isEmpty(typeName) ? "" : typeName);
        // Selection is shown by darker text and the selected white background; other rows use
        // lighter text and the unselected white background.
        tv_type_name.setTextColor(context.getResources().getColor(selectIndex == position ?
                R.color.color_333333 : R.color.color_666666));
        setVieLeftDrawable(tv_type_name, typeRight);
        tv_type_name.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                selectIndex == position ? R.drawable.chat_build_type_selected_white : R.drawable.chat_build_type_unselected_white, null));

        tv_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the selected row are ignored, so the listener fires only on a
                // real change.
                if (selectIndex!=position){
                    selectIndex=position;
                    notifyDataSetChanged();
                    if (listener!=null){
                        // The position, not the mode id, is passed as keyId.
                        listener.itemTypeClickListener(type,position);
                    }
                }
            }
        });


        return convertView;
    }

    private void setVieLeftDrawable(TextView view, Drawable left) {
        // Bounds must be set before setCompoundDrawables, because that call draws the drawable at
        // its existing bounds; here they are sized to its minimum width and height.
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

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

/**
 * Grid of room modes for the mode dialogs. A tap selects a mode, and a tap on the selected one
 * clears the selection; the listener hears both with the number of selected modes (1 or 0). The
 * switch button, when given, is marked selected while a mode is chosen.
 */
public class ModeListAdapter extends BaseAdapter {

    private Context context;
    private View switchButton;

    private List<ChatRoomModesModel> modes;
    private int selectedPosition = -1;

    private ModeSelectListener listener;

    public ModeListAdapter(Context context, View switchButton) {
        this.context = context;
        this.switchButton = switchButton;
    }

    public void setModes(List<ChatRoomModesModel> modes) {
        this.modes = modes;
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; the caller refreshes the grid.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setModeSelectListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return modes == null ? 0 : modes.size();
    }

    @Override
    public ChatRoomModesModel getItem(int position) {
        return modes != null && modes.size() > 0 ? modes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.item_chat_room_type_white, null);
        ChatRoomModesModel mode = modes.get(position);
        String modeId = mode.getId();

        // Ids "1" and "5" share the normal icon, "2" the cp icon, and "3" and "6" the radio icon.
        int iconRes;
        if (TextUtils.equals(modeId, "2")) {
            iconRes = R.mipmap.room_cp_build_type_selected;
        } else if (TextUtils.equals(modeId, "3") || TextUtils.equals(modeId, "6")) {
            iconRes = R.mipmap.room_build_type_radio_selected;
        } else {
            iconRes = R.mipmap.room_normal_build_type_selected;
        }
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), iconRes, null);

        TextView nameView = convertView.findViewById(R.id.tv_type_name);
        nameView.setText(TextUtils.isEmpty(mode.getModeName()) ? "" : mode.getModeName());
        nameView.setTextColor(context.getResources().getColor(selectedPosition == position ?
                R.color.color_333333 : R.color.color_666666));
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            nameView.setCompoundDrawables(icon, null, null, null);
        }
        nameView.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                selectedPosition == position ? R.drawable.chat_build_type_selected_white : R.drawable.chat_build_type_unselected_white, null));

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = selectedPosition == position ? -1 : position;
                int selectCount = selectedPosition == -1 ? 0 : 1;
                if (switchButton != null) {
                    switchButton.setSelected(selectCount == 1);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onModeSelected(mode, position, selectCount);
                }
            }
        });
        return convertView;
    }

    public interface ModeSelectListener {
        /**
         * selectCount is 1 when the tap chose mode, 0 when it cleared the selection.
         */
        void onModeSelected(ChatRoomModesModel mode, int position, int selectCount);
    }
}

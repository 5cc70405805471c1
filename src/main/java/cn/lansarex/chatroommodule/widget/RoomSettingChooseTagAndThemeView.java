/*
 * Wraps an inflated layout holding the room name field and a tag grid in a vertical LinearLayout.
 * The constructor finds both views and gives the grid four columns. setupTags then fills the field
 * and installs a fresh tag adapter that forwards taps to the caller's listener, and getRoomName
 * reads the edited name back trimmed. setupTags must run after construction, because it writes to
 * the views the constructor looks up.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomLabelWhiteAdapter;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModesModel;

import java.util.List;

/**
 * The room name field and the room mode's tags, as edited in the room settings.
 */
public class RoomSettingChooseTagAndThemeView extends LinearLayout {

    public interface TagSelectListener {
        void onTagClick(ChatRoomModesModel.RoomModeTags tag);
    }

    private final EditText etRoomName;
    private final RecyclerView rvTags;

    public RoomSettingChooseTagAndThemeView(Context context) {
        this(context, null);
    }

    public RoomSettingChooseTagAndThemeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSettingChooseTagAndThemeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children to it, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_room_setting_choose_tag_and_theme, this);
        etRoomName = findViewById(R.id.et_room_setting_name);
        rvTags = findViewById(R.id.rv_room_setting_tags);
        // Four spans per row, so ten tags lay out as rows of 4, 4 and 2.
        rvTags.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * Shows the tags with the room's current tag selected and its name in the field.
     */
    public void setupTags(List<ChatRoomModesModel.RoomModeTags> tags, String roomTagId, String roomName, TagSelectListener listener) {
        etRoomName.setText(roomName);
        // The cursor goes to the end of the prefilled name, so typing appends to it.
        etRoomName.setSelection(etRoomName.getText().length());
        ChatRoomLabelWhiteAdapter adapter = new ChatRoomLabelWhiteAdapter(getContext(), true, roomTagId);
        adapter.setItemOnClickListener(bean -> {
            // A null listener is allowed; taps still reach the adapter but go no further.
            if (listener != null) listener.onTagClick(bean);
        });
        rvTags.setAdapter(adapter);
        adapter.setData(tags);
    }

    public String getRoomName() {
        return etRoomName.getText().toString().trim();
    }
}

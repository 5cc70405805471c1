package cn.lansarex.chatroommodule.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomBinding;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavivex.base.activity.ActivityStack;

import java.util.ArrayList;

/**
 * The room screen. It shows the room in the "model" extra with the fragment of the room's mode,
 * and swaps the fragment when the room changes its mode. "isFromFloat" marks a room that comes
 * back from the floating window and is still joined.
 */
public class ChatRoomActivity extends AppCompatActivity implements BaseChatRoomFragment.ChatRoomFragmentListener {

    private ActivityChatRoomBinding binding;
    private BaseChatRoomFragment<?> roomFragment;
    private ChatRoomModel currentModel;

    /**
     * Opens the room screen from the top activity, bringing an open one to the front.
     */
    public static void startChatRoomActivity(ChatRoomModel model, boolean isFromFloat) {
        ARouter.getInstance()
               .build("/chatmodule/chat/ChatRoomActivity")
               .withBoolean("isFromFloat", isFromFloat)
               .withParcelable("model", model)
               .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
               .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
               .navigation(ActivityStack.getInstance().getTopActivity());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_room);
        ChatRoomModel savedModel = savedInstanceState == null ? null : savedInstanceState.getParcelable("model");
        if (savedModel != null) {
            showRoomFragment(savedModel, true);
            return;
        }
        showRoom(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentModel != null) {
            outState.putParcelable("model", currentModel);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showRoom(intent);
    }

    private void showRoom(Intent intent) {
        ChatRoomModel model = intent.getParcelableExtra("model");
        if (model == null) {
            finish();
            return;
        }
        showRoomFragment(model, intent.getBooleanExtra("isFromFloat", false));
    }

    private void showRoomFragment(ChatRoomModel model, boolean isFromFloat) {
        currentModel = model;
        roomFragment = createRoomFragment(model, isFromFloat);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.container, roomFragment)
                                   .commitAllowingStateLoss();
    }

    /**
     * Mode "2" is the two-seat 1V1 room, "3" the radio room, "7" the music room, "5" and "10"
     * the party rooms; every other mode is the normal room.
     */
    protected BaseChatRoomFragment<?> createRoomFragment(ChatRoomModel model, boolean isFromFloat) {
        String roomModeId = model.getRoomModeId();
        if (TextUtils.equals("2", roomModeId)) {
            return ChatRoom1V1Fragment.newInstance(model, isFromFloat, this);
        } else if (TextUtils.equals("3", roomModeId)) {
            return ChatRoomRadioFragment.newInstance(model, isFromFloat, this);
        } else if (TextUtils.equals("7", roomModeId)) {
            return ChatRoomMusicFragment.newInstance(model, isFromFloat, this);
        } else if (TextUtils.equals("5", roomModeId) || TextUtils.equals("10", roomModeId)) {
            return ChatRoomNormalNewFragment.newInstance(model, isFromFloat, this);
        }
        return ChatRoomNormalFragment.newInstance(model, new ArrayList<>(), isFromFloat, this);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseChatRoomFragment) {
            ((BaseChatRoomFragment<?>) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFinishRoom() {
        finish();
    }

    /**
     * The voice room stays joined, so the new mode's screen shows the room as restored.
     */
    @Override
    public void onChangeRoomMode(ChatRoomModel chatRoomModel) {
        showRoomFragment(chatRoomModel, true);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

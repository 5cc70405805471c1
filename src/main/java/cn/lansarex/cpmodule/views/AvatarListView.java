/*
 * Shows up to five avatars from a list of owners in a fixed row of avatar slots that is inflated
 * from a layout. The constructor chain ends in the three-argument constructor, which inflates the
 * layout into this view and looks up the five slot views once. setAvatarData then hides every slot
 * and reveals one slot per list entry, in list order.
 */
package cn.lansarex.cpmodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.lansarex.commlib.model.chatRoom.NewChatRoomModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.cpmodule.R;

import java.util.List;

public class AvatarListView extends RelativeLayout {

    private Context context;

    private CheeseAvatarView firstAvatar, secondAvatar, thirdAvatar, fourthAvatar, fifthAvatar;

    public AvatarListView(Context context) {
        this(context, null);
    }

    public AvatarListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, so the inflation and slot lookups
     * run on every construction path; the slot fields are only non-null after this body runs, and
     * setAvatarData depends on them.
     */
    public AvatarListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_avatars_list, this);
        this.context = context;
        firstAvatar = findViewById(R.id.round_image_first);
        secondAvatar = findViewById(R.id.round_image_second);
        thirdAvatar = findViewById(R.id.round_image_third);
        fourthAvatar = findViewById(R.id.round_image_forth);
        fifthAvatar = findViewById(R.id.round_image_fifth);
    }


    /**
     * Every slot is hidden first so that a list shorter than the previous one leaves no stale
     * avatars showing; for example, a list of two shows only the first and second slots. INVISIBLE
     * keeps each hidden slot's layout space. An empty list leaves all five hidden, entries past
     * index 4 match no case and are ignored, and a null list throws on size().
     */
    public void setAvatarData(List<NewChatRoomModel.Owner> owner) {
        firstAvatar.setVisibility(INVISIBLE);
        secondAvatar.setVisibility(INVISIBLE);
        thirdAvatar.setVisibility(INVISIBLE);
        fourthAvatar.setVisibility(INVISIBLE);
        fifthAvatar.setVisibility(INVISIBLE);
        for (int i = 0; i < owner.size(); i++) {
            switch (i) {
                case 0:
                    firstAvatar.setAvatarUrl(owner.get(i).avatar);
                    firstAvatar.setVisibility(VISIBLE);
                    break;
                case 1:
                    secondAvatar.setAvatarUrl(owner.get(i).avatar);
                    secondAvatar.setVisibility(VISIBLE);
                    break;
                case 2:
                    thirdAvatar.setAvatarUrl(owner.get(i).avatar);
                    thirdAvatar.setVisibility(VISIBLE);
                    break;
                case 3:
                    fourthAvatar.setAvatarUrl(owner.get(i).avatar);
                    fourthAvatar.setVisibility(VISIBLE);
                    break;
                case 4:
                    fifthAvatar.setAvatarUrl(owner.get(i).avatar);
                    fifthAvatar.setVisibility(VISIBLE);
                    break;
            }
        }
    }
}

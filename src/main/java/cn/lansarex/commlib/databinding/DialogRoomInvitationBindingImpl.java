/*
 * Binds a room-invitation dialog to a RoomInvitationViewModel: the room's name and avatar, up to
 * three member avatars, the first member's nickname, profile line and verification badge, and a
 * seconds countdown. Setters and the countdown observer only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, derives every shown value from
 * the model and pushes it to the views. Bit 0x1 marks a countdown change, 0x2 a new view model and
 * 0x4 a full invalidate; higher bits are set during the pass to record which branch each derived
 * value took. Clicks on three views route through onPositionClick, which dispatches by position to
 * the view model.
 */
package cn.lansarex.commlib.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.R;
import cn.lansarex.commlib.click.PositionClickListener;
import cn.lansarex.commlib.model.chatRoom.RandomRoomModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;
import cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationViewModel;

import java.util.List;

public class DialogRoomInvitationBindingImpl extends DialogRoomInvitationBinding implements PositionClickListener.PositionCallback {

    /**
     * Both are null: this layout has no included layouts and no id-only views, so mapBindings
     * finds all 14 views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * The three member avatars, shown only when the user list has more than 0, 1 or 2 entries
     * respectively.
     */
    private final CheeseAvatarView mboundView10;
    private final CheeseAvatarView mboundView11;
    private final CheeseAvatarView mboundView12;
    /**
     * Shows the countdown in seconds, e.g. "5s"; it is the only view refreshed when just the
     * countdown changes.
     */
    private final TextView mboundView2;
    /**
     * Room name; mboundView5 below shows the room avatar taken from takeFirstAvatar.
     */
    private final TextView mboundView3;
    private final CheeseAvatarView mboundView5;
    /**
     * Nickname, profile line and verification badge of the first user; the badge's text and
     * background follow realChecked.
     */
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    // click listeners
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback32;

    public DialogRoomInvitationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 14 view slots, indexes 0 to 13, and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogRoomInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the countdown ObservableInt registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[4]
            );
        // Clears the binding tag each view carried so mapBindings could locate it.
        this.closeImage.setTag(null);
        this.topLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (CheeseAvatarView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (CheeseAvatarView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CheeseAvatarView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (CheeseAvatarView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mLlBottom.setTag(null);
        this.mLlContent.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback33 = new PositionClickListener(this, 1);
        // Each wrapper reports its position to onPositionClick: 1 for the root view, 2 for the
        // close image and 3 for the top layout.
        mCallback34 = new PositionClickListener(this, 3);
        mCallback32 = new PositionClickListener(this, 2);
        // Queues the first bind with only the full-invalidate bit, which attaches the click
        // listeners and computes every value.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in; through the 0x6 and 0x7 masks that bit
     * recomputes all model values and the countdown and re-attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a setter or observable change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.guideRoom; any other id returns false, so the caller knows this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.guideRoom == variableId) {
            setGuideRoom((RoomInvitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2, so the next pass rebuilds every model-derived value and re-registers the new
     * model's countdown.
     */
    @Override
    public void setGuideRoom(RoomInvitationViewModel GuideRoom) {
        this.mGuideRoom = GuideRoom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guideRoom);
        super.requestRebind();
    }

    /**
     * Local field 0 is the countdown registered with updateRegistration(0, ...); no other slot
     * exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuideRoomCountdown((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to the whole-value notification that ObservableInt.set sends, marking 0x1. With
     * only 0x1 set, executeBindings skips the model work because 0x6 is clear, and it updates just
     * the countdown text.
     */
    private boolean onChangeGuideRoomCountdown(ObservableInt GuideRoomCountdown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomInvitationViewModel guideRoom = this.mGuideRoom;
        RandomRoomModel roomModel;
        String roomAvatar;
        String roomName;
        List<RandomRoomModel.UsersEntity> users;
        boolean roomModelNull;
        RandomRoomModel.UsersEntity firstUser;
        boolean moreThanTwo;
        int contentVisibility;
        boolean moreThanOne;
        boolean notEmpty;
        int firstAvatarVisibility;
        int thirdAvatarVisibility;
        boolean realChecked;
        String countdownText;
        int secondAvatarVisibility;
        // Mask 0x7 means countdown, model or full invalidate; with none of them set, every derived
        // value stays null or zero and no view is touched below.
        if ((dirtyFlags & 0x7L) != 0L) {
            // Bits 0x2 or 0x4 mean the model may have changed, so every model-derived value is
            // rebuilt.
            long modelDirty = dirtyFlags & 0x6L;
            if (modelDirty != 0L) {
                if (guideRoom != null) {
                    roomModel = guideRoom.getRoomModel();
                } else {
                    roomModel = null;
                }
                // A null view model or room model gives a null name, avatar and user list;
                // roomModelNull later forces the text fields to empty strings.
                if (roomModel != null) {
                    roomAvatar = roomModel.takeFirstAvatar();
                    roomName = roomModel.roomName;
                    users = roomModel.users;
                } else {
                    roomAvatar = null;
                    roomName = null;
                    users = null;
                }
                roomModelNull = roomModel == null;
                if (modelDirty != 0L) {
                    if (roomModelNull) {
                        // Branch bits: 0x20, 0x80 and 0x20000 record a non-null room model and
                        // later gate the user-info, badge-text and nickname branches; 0x40, 0x100
                        // and 0x40000 record the null case.
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x20000L;
                    }
                }
                int size;
                if (users != null) {
                    // firstUser and size fall back to null and 0 for a null or empty list, so all
                    // the count checks below come out false.
                    firstUser = users.isEmpty() ? null : users.get(0);
                    size = users.size();
                } else {
                    firstUser = null;
                    size = 0;
                }
                if (firstUser != null) {
                    realChecked = firstUser.realChecked;
                } else {
                    realChecked = false;
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    if (realChecked) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (realChecked) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Example with 2 users: moreThanTwo false, onlyOne false, moreThanOne true,
                // notEmpty true. The first and second avatars and the bottom row are visible; the
                // third avatar and the content row are GONE.
                moreThanTwo = size > 2;
                boolean onlyOne = size == 1;
                moreThanOne = size > 1;
                notEmpty = size > 0;
                // These branch bits, 0x400000000 for more than two, 0x10 for more than one and
                // 0x400000 for non-empty, later decide which list indexes are read for avatar
                // URLs.
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (moreThanTwo) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= onlyOne ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (moreThanOne) {
                        dirtyFlags = dirtyFlags | 0x10L | 0x1000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8L | 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (notEmpty) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                    }
                }
                thirdAvatarVisibility = moreThanTwo ? View.VISIBLE : View.GONE;
                contentVisibility = onlyOne ? View.VISIBLE : View.GONE;
                secondAvatarVisibility = moreThanOne ? View.VISIBLE : View.GONE;
                firstAvatarVisibility = notEmpty ? View.VISIBLE : View.GONE;
            } else {
                // With only the countdown dirty, model values keep their defaults; they are never
                // applied, because the view updates below also require 0x6.
                firstUser = null;
                roomModel = null;
                roomAvatar = null;
                notEmpty = false;
                realChecked = false;
                roomName = null;
                users = null;
                roomModelNull = false;
                moreThanTwo = false;
                contentVisibility = 0;
                moreThanOne = false;
                firstAvatarVisibility = 0;
                thirdAvatarVisibility = 0;
                secondAvatarVisibility = 0;
            }
            ObservableInt countdown;
            // The countdown is registered again on every pass with 0x7 set, so a new view model's
            // ObservableInt takes over local field 0; without a view model, null is registered.
            if (guideRoom != null) {
                countdown = guideRoom.getCountdown();
            } else {
                countdown = null;
            }
            updateRegistration(0, countdown);
            // Example: a countdown of 5 gives "5s"; a missing view model or countdown gives "0s".
            countdownText = String.valueOf(countdown != null ? countdown.get() : 0) + "s";
        } else {
            countdownText = null;
            firstUser = null;
            roomModel = null;
            roomAvatar = null;
            contentVisibility = 0;
            notEmpty = false;
            realChecked = false;
            roomName = null;
            users = null;
            roomModelNull = false;
            moreThanTwo = false;
            moreThanOne = false;
            firstAvatarVisibility = 0;
            thirdAvatarVisibility = 0;
            secondAvatarVisibility = 0;
        }
        String thirdAvatar;
        String firstAvatar;
        String secondAvatar;
        boolean usersNull;
        // Mask 0x4004200b0 joins the more-than-two, non-empty and more-than-one bits with the
        // non-null-room bits; avatar URLs and the users-null check are computed only then.
        if ((dirtyFlags & 0x4004200b0L) != 0L) {
            if (guideRoom != null) {
                roomModel = guideRoom.getRoomModel();
            }
            if (roomModel != null) {
                users = roomModel.users;
            }
            if ((dirtyFlags & 0x400000000L) != 0L) {
                RandomRoomModel.UsersEntity thirdUser;
                if (users != null) {
                    // Index 2 is read only under 0x400000000, which is set only when size > 2;
                    // indexes 0 and 1 below are guarded the same way by 0x400000 and 0x10.
                    thirdUser = users.get(2);
                } else {
                    thirdUser = null;
                }
                if (thirdUser != null) {
                    thirdAvatar = thirdUser.avatar;
                } else {
                    thirdAvatar = null;
                }
            } else {
                thirdAvatar = null;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (users != null) {
                    firstUser = users.get(0);
                }
                if (firstUser != null) {
                    firstAvatar = firstUser.avatar;
                } else {
                    firstAvatar = null;
                }
            } else {
                firstAvatar = null;
            }
            if ((dirtyFlags & 0x10L) != 0L) {
                RandomRoomModel.UsersEntity secondUser;
                if (users != null) {
                    secondUser = users.get(1);
                } else {
                    secondUser = null;
                }
                if (secondUser != null) {
                    secondAvatar = secondUser.avatar;
                } else {
                    secondAvatar = null;
                }
            } else {
                secondAvatar = null;
            }
            // 0x200a0 covers the three non-null-room bits; usersNull splits each into a
            // users-present bit (0x200 badge, 0x2000 nickname, 0x20000000 info) or a users-null
            // bit.
            if ((dirtyFlags & 0x200a0L) != 0L) {
                usersNull = users == null;
                if ((dirtyFlags & 0x80L) != 0L) {
                    if (usersNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x20000L) != 0L) {
                    if (usersNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x20L) != 0L) {
                    if (usersNull) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                usersNull = false;
            }
        } else {
            thirdAvatar = null;
            firstAvatar = null;
            secondAvatar = null;
            usersNull = false;
        }
        // When the model is dirty, hidden slots get an empty string instead of a URL; with one
        // user, for example, the second and third avatar views receive "" and are GONE.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (!moreThanOne) {
                secondAvatar = "";
            }
            if (!notEmpty) {
                firstAvatar = "";
            }
            if (!moreThanTwo) {
                thirdAvatar = "";
            }
        } else {
            thirdAvatar = null;
            firstAvatar = null;
            secondAvatar = null;
        }
        String userInfo;
        String nickName;
        // Mask 0x20002200 means a non-null users list for the info, nickname or badge branch;
        // firstUser is taken again from index 0 when the list is non-empty.
        if ((dirtyFlags & 0x20002200L) != 0L) {
            if (users != null && !users.isEmpty()) {
                firstUser = users.get(0);
            }
            long infoDirty = dirtyFlags & 0x20000000L;
            if (infoDirty != 0L) {
                int gender;
                int age;
                String astro;
                // With an empty list firstUser is null, so age and gender fall back to 0 and astro
                // to null; the content row is hidden in that case because onlyOne is false.
                if (firstUser != null) {
                    gender = firstUser.gender;
                    age = firstUser.age;
                    astro = firstUser.astro;
                } else {
                    age = 0;
                    astro = null;
                    gender = 0;
                }
                // Only gender 1 selects the first label; any other value, including the fallback
                // 0, selects the second. Example: gender 2, age 24, astro X gives the second
                // label, "|24", the age suffix, "|" and "X".
                boolean male = gender == 1;
                if (infoDirty != 0L) {
                    dirtyFlags |= male ? 0x100000000L : 0x80000000L;
                }
                // gender|age|astro line
                userInfo = (male ? "\u7537" : "\u5973") + "|" + age + "\u5c81|" + astro;
            } else {
                userInfo = null;
            }
            // The nickname is read only when the users list is non-null (0x2000); an empty list
            // leaves it null.
            nickName = (dirtyFlags & 0x2000L) != 0L && firstUser != null ? firstUser.nickName : null;
            // 0x1000 selects the verified label and 0x800 the incomplete one; the background bits
            // 0x10000000 and 0x8000000 are set again from the same realChecked.
            long authDirty = dirtyFlags & 0x200L;
            if (authDirty != 0L) {
                if (firstUser != null) {
                    realChecked = firstUser.realChecked;
                }
                if (authDirty != 0L) {
                    if (realChecked) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (realChecked) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
        } else {
            userInfo = null;
            nickName = null;
        }
        // A null users list turns nickName and userInfo into empty strings, and a null room model
        // does so again below; outside these branches they become null.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (usersNull) {
                nickName = "";
            }
        } else {
            nickName = null;
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            if (usersNull) {
                userInfo = "";
            }
        } else {
            userInfo = null;
        }
        long viewsDirty = dirtyFlags & 0x6L;
        if (viewsDirty != 0L) {
            if (roomModelNull) {
                userInfo = "";
            }
            if (roomModelNull) {
                nickName = "";
            }
        } else {
            userInfo = null;
            nickName = null;
        }
        int grayBackgroundRes;
        // Gray background when not verified and the gradient one (0x10000000) when verified; 0
        // when that branch was not taken.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            grayBackgroundRes = R.drawable.radis_50_solide_c3c3c3;
        } else {
            grayBackgroundRes = 0;
        }
        String realAuthText;
        if ((dirtyFlags & 0x1000L) != 0L) {
            realAuthText = getRoot().getContext().getString(R.string.real_me_auth);
        } else {
            realAuthText = null;
        }
        String authText;
        // The incomplete label is the default and is replaced by the verified label when
        // realChecked holds.
        if ((dirtyFlags & 0x800L) != 0L) {
            authText = getRoot().getContext().getString(R.string.incomplete);
        } else {
            authText = null;
        }
        int realBackgroundRes = (dirtyFlags & 0x10000000L) != 0L ? R.drawable.radis_50_solide_ff5252_ff7436 : 0;
        if ((dirtyFlags & 0x200L) != 0L) {
            if (realChecked) {
                authText = realAuthText;
            }
        } else {
            authText = null;
        }
        Drawable authBackground;
        if (viewsDirty != 0L) {
            // Resolves the chosen drawable with the root's context; with a null room model
            // realChecked is false, so the gray background is used.
            int backgroundRes = realChecked ? realBackgroundRes : grayBackgroundRes;
            authBackground = ContextCompat.getDrawable(getRoot().getContext(), backgroundRes);
        } else {
            authBackground = null;
        }
        // The badge text is empty when the users list or the room model is null; otherwise it is
        // the verified or incomplete label chosen above.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (usersNull) {
                authText = "";
            }
        } else {
            authText = null;
        }
        if (viewsDirty != 0L) {
            if (roomModelNull) {
                authText = "";
            }
        } else {
            authText = null;
        }

        // The listeners never change, so they are attached only on a full invalidate (0x4).
        if ((dirtyFlags & 0x4L) != 0L) {
            this.closeImage.setOnClickListener(mCallback32);
            this.topLayout.setOnClickListener(mCallback34);
            this.mboundView0.setOnClickListener(mCallback33);
        }
        // All model-driven views update together on 0x2 or 0x4; mLlBottom follows the
        // more-than-one rule, and mLlContent shows only for exactly one user.
        if (viewsDirty != 0L) {
            this.mboundView10.setVisibility(firstAvatarVisibility);
            CheeseAvatarView.loadAvatar(this.mboundView10, firstAvatar);
            this.mboundView11.setVisibility(secondAvatarVisibility);
            CheeseAvatarView.loadAvatar(this.mboundView11, secondAvatar);
            this.mboundView12.setVisibility(thirdAvatarVisibility);
            CheeseAvatarView.loadAvatar(this.mboundView12, thirdAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, roomName);
            CheeseAvatarView.loadAvatar(this.mboundView5, roomAvatar);
            TextViewBindingAdapter.setText(this.mboundView6, nickName);
            TextViewBindingAdapter.setText(this.mboundView7, userInfo);
            ViewBindingAdapter.setBackground(this.mboundView8, authBackground);
            TextViewBindingAdapter.setText(this.mboundView8, authText);
            this.mLlBottom.setVisibility(secondAvatarVisibility);
            this.mLlContent.setVisibility(contentVisibility);
        }
        // Runs for any of 0x1, 0x2 and 0x4, so a countdown tick refreshes this text alone.
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, countdownText);
        }
    }

    /**
     * Dispatches on the position each PositionClickListener was built with; a null view model
     * makes the click do nothing.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        switch(position) {
            // Top layout: opens code input for the current room's id, and does nothing without a
            // room model.
            case 3: {
                RoomInvitationViewModel GuideRoom = mGuideRoom;
                if (GuideRoom != null) {
                    RandomRoomModel GuideRoomRoomModel = GuideRoom.getRoomModel();
                    if (GuideRoomRoomModel != null) {
                        GuideRoom.showCodeInput(GuideRoomRoomModel.roomId);
                    }
                }
                break;
            }
            // Close image: cancels through the view model.
            case 2: {
                RoomInvitationViewModel GuideRoom = mGuideRoom;
                if (GuideRoom != null) {
                    GuideRoom.onCancel();
                }
                break;
            }
            // Root view: calls release on the view model.
            case 1: {
                RoomInvitationViewModel GuideRoom = mGuideRoom;
                if (GuideRoom != null) {
                    GuideRoom.release();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Lets the data binding library build bindings for this module's twenty layouts. getDataBinder
 * turns a layout resource id into a local code, requires the root view's tag to equal the layout's
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId maps a tag back to a
 * resource id, and convertBrIdToString names BR property ids. collectDependencies supplies three
 * further mappers. The local codes, the static lookup, the switch and InnerLayoutIdLookup must all
 * agree on the same twenty layouts.
 */
package cn.lansarex.commlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.databinding.ActivityFateValueBindingImpl;
import cn.lansarex.commlib.databinding.AdapterGiftIconBindingImpl;
import cn.lansarex.commlib.databinding.DialogEditLifePhotoBindingImpl;
import cn.lansarex.commlib.databinding.DialogFaceScoreMatchCommonBindingImpl;
import cn.lansarex.commlib.databinding.DialogRealAvatarBindingImpl;
import cn.lansarex.commlib.databinding.DialogRoomInvitationBindingImpl;
import cn.lansarex.commlib.databinding.DialogTagsBindingImpl;
import cn.lansarex.commlib.databinding.DialogWithdrawTipBindingImpl;
import cn.lansarex.commlib.databinding.FragmentGiftMainBindingImpl;
import cn.lansarex.commlib.databinding.GiftBagItemBindingImpl;
import cn.lansarex.commlib.databinding.ItemGiftWallListBindingImpl;
import cn.lansarex.commlib.databinding.ItemMineConfigListBindingImpl;
import cn.lansarex.commlib.databinding.ItemTabBindingImpl;
import cn.lansarex.commlib.databinding.LayoutCheckCompleteBindingImpl;
import cn.lansarex.commlib.databinding.ViewCallRoomTopMoreBindingImpl;
import cn.lansarex.commlib.databinding.ViewChatPushTopBindingImpl;
import cn.lansarex.commlib.databinding.ViewChatRoomBottomMoreBindingImpl;
import cn.lansarex.commlib.databinding.ViewChatRoomTopMoreBindingImpl;
import cn.lansarex.commlib.databinding.ViewEmptyNewBindingImpl;
import cn.lansarex.commlib.databinding.ViewNolocateNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes and tag strings. Every other
 * module's mapper lists this one among its dependencies.
 *
 * item_fate_value_detail and item_visit_list are left out: chatroommodule and minemodule bind the
 * same layouts with bindings of their own, which their mappers return.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

/**
 * Codes run from 1 to 20 and serve only as switch labels. 0 is never used, because
 * SparseIntArray.get returns 0 for a layout that is not listed.
 */
private static final int LAYOUT_ACTIVITYFATEVALUE = 1;

private static final int LAYOUT_ADAPTERGIFTICON = 2;

private static final int LAYOUT_DIALOGEDITLIFEPHOTO = 3;

private static final int LAYOUT_DIALOGFACESCOREMATCHCOMMON = 4;

private static final int LAYOUT_DIALOGROOMINVITATION = 5;

private static final int LAYOUT_DIALOGTAGS = 6;

private static final int LAYOUT_DIALOGWITHDRAWTIP = 7;

private static final int LAYOUT_FRAGMENTGIFTMAIN = 8;

private static final int LAYOUT_GIFTBAGITEM = 9;

private static final int LAYOUT_ITEMGIFTWALLLIST = 10;

private static final int LAYOUT_ITEMMINECONFIGLIST = 11;

private static final int LAYOUT_ITEMTAB = 12;

private static final int LAYOUT_LAYOUTCHECKCOMPLETE = 13;

private static final int LAYOUT_VIEWCALLROOMTOPMORE = 14;

private static final int LAYOUT_VIEWCHATPUSHTOP = 15;

private static final int LAYOUT_VIEWCHATROOMBOTTOMMORE = 16;

private static final int LAYOUT_VIEWCHATROOMTOPMORE = 17;

private static final int LAYOUT_VIEWEMPTYNEW = 18;

private static final int LAYOUT_VIEWNOLOCATENEW = 19;

/**
 * dialog_real_avatar holds the last code, 20, although its name would sort among the others. Codes
 * only need to be unique and non-zero, not ordered.
 */
private static final int LAYOUT_DIALOGREALAVATAR = 20;

/**
 * Capacity 20 fits the twenty puts below; keys are R.layout ids and values are the local codes.
 */
private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

static {
// A layout missing from these puts yields 0 in getDataBinder, which then returns null instead of
// building its binding.
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fate_value, LAYOUT_ACTIVITYFATEVALUE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_gift_icon, LAYOUT_ADAPTERGIFTICON);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_life_photo, LAYOUT_DIALOGEDITLIFEPHOTO);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_face_score_match_common, LAYOUT_DIALOGFACESCOREMATCHCOMMON);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_invitation, LAYOUT_DIALOGROOMINVITATION);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tags, LAYOUT_DIALOGTAGS);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_tip, LAYOUT_DIALOGWITHDRAWTIP);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_main, LAYOUT_FRAGMENTGIFTMAIN);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_bag_item, LAYOUT_GIFTBAGITEM);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_wall_list, LAYOUT_ITEMGIFTWALLLIST);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_config_list, LAYOUT_ITEMMINECONFIGLIST);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_check_complete, LAYOUT_LAYOUTCHECKCOMPLETE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_call_room_top_more, LAYOUT_VIEWCALLROOMTOPMORE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_push_top, LAYOUT_VIEWCHATPUSHTOP);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_room_bottom_more, LAYOUT_VIEWCHATROOMBOTTOMMORE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_room_top_more, LAYOUT_VIEWCHATROOMTOPMORE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_new, LAYOUT_VIEWEMPTYNEW);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_nolocate_new, LAYOUT_VIEWNOLOCATENEW);
// This put comes last to match its code; placing it elsewhere in this block would change nothing,
// since lookup is by key.
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_avatar, LAYOUT_DIALOGREALAVATAR);
}

/**
 * Returns a binding for this module's layouts and null for any other id. It throws when a known
 * layout's root has a missing or wrong tag.
 */
@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
// For example, R.layout.dialog_tags gives 6, which selects the LAYOUT_DIALOGTAGS case.
int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
if(localizedLayoutId > 0) {
  // A layout of this module whose root has no tag is an error, not a miss, so it throws instead of
  // returning null.
  final Object tag = view.getTag();
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }
  switch(localizedLayoutId) {
    case  LAYOUT_ACTIVITYFATEVALUE: {
      // equals is called on the literal, so a non-String tag fails the match without a
      // ClassCastException and reaches the exception below.
      if ("layout/activity_fate_value_0".equals(tag)) {
        return new ActivityFateValueBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_fate_value is invalid. Received: " + tag);
    }
    case  LAYOUT_ADAPTERGIFTICON: {
      if ("layout/adapter_gift_icon_0".equals(tag)) {
        return new AdapterGiftIconBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for adapter_gift_icon is invalid. Received: " + tag);
    }
    case  LAYOUT_DIALOGEDITLIFEPHOTO: {
      if ("layout/dialog_edit_life_photo_0".equals(tag)) {
        return new DialogEditLifePhotoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_edit_life_photo is invalid. Received: " + tag);
    }
    case  LAYOUT_DIALOGFACESCOREMATCHCOMMON: {
      if ("layout/dialog_face_score_match_common_0".equals(tag)) {
        return new DialogFaceScoreMatchCommonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_face_score_match_common is invalid. Received: " + tag);
    }
    case  LAYOUT_DIALOGROOMINVITATION: {
      if ("layout/dialog_room_invitation_0".equals(tag)) {
        return new DialogRoomInvitationBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_room_invitation is invalid. Received: " + tag);
    }
    case  LAYOUT_DIALOGTAGS: {
      if ("layout/dialog_tags_0".equals(tag)) {
        return new DialogTagsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_tags is invalid. Received: " + tag);
    }
    case  LAYOUT_DIALOGWITHDRAWTIP: {
      if ("layout/dialog_withdraw_tip_0".equals(tag)) {
        return new DialogWithdrawTipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_withdraw_tip is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTGIFTMAIN: {
      if ("layout/fragment_gift_main_0".equals(tag)) {
        return new FragmentGiftMainBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_gift_main is invalid. Received: " + tag);
    }
    case  LAYOUT_GIFTBAGITEM: {
      if ("layout/gift_bag_item_0".equals(tag)) {
        return new GiftBagItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for gift_bag_item is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMGIFTWALLLIST: {
      if ("layout/item_gift_wall_list_0".equals(tag)) {
        return new ItemGiftWallListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_gift_wall_list is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMMINECONFIGLIST: {
      if ("layout/item_mine_config_list_0".equals(tag)) {
        return new ItemMineConfigListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_mine_config_list is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMTAB: {
      if ("layout/item_tab_0".equals(tag)) {
        return new ItemTabBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
    }
    case  LAYOUT_LAYOUTCHECKCOMPLETE: {
      if ("layout/layout_check_complete_0".equals(tag)) {
        return new LayoutCheckCompleteBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_check_complete is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWCALLROOMTOPMORE: {
      if ("layout/view_call_room_top_more_0".equals(tag)) {
        return new ViewCallRoomTopMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_call_room_top_more is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWCHATPUSHTOP: {
      if ("layout/view_chat_push_top_0".equals(tag)) {
        return new ViewChatPushTopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_chat_push_top is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWCHATROOMBOTTOMMORE: {
      if ("layout/view_chat_room_bottom_more_0".equals(tag)) {
        return new ViewChatRoomBottomMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_chat_room_bottom_more is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWCHATROOMTOPMORE: {
      if ("layout/view_chat_room_top_more_0".equals(tag)) {
        return new ViewChatRoomTopMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_chat_room_top_more is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWEMPTYNEW: {
      if ("layout/view_empty_new_0".equals(tag)) {
        return new ViewEmptyNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_empty_new is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWNOLOCATENEW: {
      if ("layout/view_nolocate_new_0".equals(tag)) {
        return new ViewNolocateNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_nolocate_new is invalid. Received: " + tag);
    }
    // Every case has the same shape: the exact tag builds the binding, and any other tag throws an
    // IllegalArgumentException naming the layout and the tag received.
    case  LAYOUT_DIALOGREALAVATAR: {
      if ("layout/dialog_real_avatar_0".equals(tag)) {
        return new DialogRealAvatarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_real_avatar is invalid. Received: " + tag);
    }
  }
}
// Reached only for layout ids outside this module's twenty, telling the caller that this mapper
// has no binding for them.
return null;
}

/**
 * This array form builds nothing here; it only checks its input.
 */
@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
// Returns before views[0] is read, so a null or empty array never causes an index error.
if(views == null || views.length == 0) {
  return null;
}
int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
if(localizedLayoutId > 0) {
  // Only the first view's tag is checked for null; its value is never compared.
  final Object tag = views[0].getTag();
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }
  // The switch has no cases, so after the tag check every layout, listed or not, ends at return
  // null.
  switch(localizedLayoutId) {
  }
}
return null;
}

/**
 * The inverse of the tag checks: turns a root tag back into a layout resource id, with 0 meaning
 * not found.
 */
@Override
public int getLayoutId(String tag) {
// A null tag yields 0, the same as a tag that is not in the table.
if (tag == null) {
  return 0;
}
// For example, "layout/item_tab_0" yields R.layout.item_tab, while "layout/item_tab_1" yields 0
// because only the _0 keys are stored.
Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
return tmpVal == null ? 0 : tmpVal;
}

@Override
public String convertBrIdToString(int localId) {
// Returns null for a BR id that InnerBrLookup does not hold.
String tmpVal = InnerBrLookup.sKeys.get(localId);
return tmpVal;
}

@Override
public List<DataBinderMapper> collectDependencies() {
// A new list of new mapper instances is built on each call, with capacity 3 for the three that are
// added.
ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
result.add(new com.chad.library.DataBinderMapperImpl());
result.add(new com.quavivex.base.DataBinderMapperImpl());
return result;
}

/**
 * Property names keyed by BR id. The ids are read from BR itself, so the table follows whatever
 * numbering the BR class of the build carries.
 */
private static class InnerBrLookup {
  /**
   * Capacity 23 matches the twenty-three puts below.
   */
  static final SparseArray<String> sKeys = new SparseArray<String>(23);

  static {
    // _all is listed like any property name, so convertBrIdToString returns "_all" for BR._all.
    sKeys.put(BR._all, "_all");
    sKeys.put(BR.backpackModel, "backpackModel");
    sKeys.put(BR.blacklistModel, "blacklistModel");
    sKeys.put(BR.cardiacStatus, "cardiacStatus");
    sKeys.put(BR.commentCount, "commentCount");
    sKeys.put(BR.duration, "duration");
    sKeys.put(BR.fateValueDetailModel, "fateValueDetailModel");
    sKeys.put(BR.favourCount, "favourCount");
    sKeys.put(BR.favourStatus, "favourStatus");
    sKeys.put(BR.giftMainVM, "giftMainVM");
    sKeys.put(BR.giftWallModel, "giftWallModel");
    sKeys.put(BR.guideRoom, "guideRoom");
    sKeys.put(BR.handler, "handler");
    sKeys.put(BR.info, "info");
    sKeys.put(BR.isFocus, "isFocus");
    sKeys.put(BR.message, "message");
    sKeys.put(BR.model, "model");
    sKeys.put(BR.predestination, "predestination");
    sKeys.put(BR.select, "select");
    sKeys.put(BR.spanCount, "spanCount");
    sKeys.put(BR.tabModel, "tabModel");
    sKeys.put(BR.time, "time");
    sKeys.put(BR.viewModel, "viewModel");
  }
}

/**
 * The reverse of the tag checks in getDataBinder: each key must equal the literal compared there,
 * or getLayoutId and getDataBinder disagree about that layout.
 */
private static class InnerLayoutIdLookup {
  /**
   * Capacity 20 allows one entry per layout of this module.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

  static {
    sKeys.put("layout/activity_fate_value_0", R.layout.activity_fate_value);
    sKeys.put("layout/adapter_gift_icon_0", R.layout.adapter_gift_icon);
    sKeys.put("layout/dialog_edit_life_photo_0", R.layout.dialog_edit_life_photo);
    sKeys.put("layout/dialog_face_score_match_common_0", R.layout.dialog_face_score_match_common);
    sKeys.put("layout/dialog_room_invitation_0", R.layout.dialog_room_invitation);
    sKeys.put("layout/dialog_tags_0", R.layout.dialog_tags);
    sKeys.put("layout/dialog_withdraw_tip_0", R.layout.dialog_withdraw_tip);
    sKeys.put("layout/fragment_gift_main_0", R.layout.fragment_gift_main);
    sKeys.put("layout/gift_bag_item_0", R.layout.gift_bag_item);
    sKeys.put("layout/item_gift_wall_list_0", R.layout.item_gift_wall_list);
    sKeys.put("layout/item_mine_config_list_0", R.layout.item_mine_config_list);
    sKeys.put("layout/item_tab_0", R.layout.item_tab);
    sKeys.put("layout/layout_check_complete_0", R.layout.layout_check_complete);
    sKeys.put("layout/view_call_room_top_more_0", R.layout.view_call_room_top_more);
    sKeys.put("layout/view_chat_push_top_0", R.layout.view_chat_push_top);
    sKeys.put("layout/view_chat_room_bottom_more_0", R.layout.view_chat_room_bottom_more);
    sKeys.put("layout/view_chat_room_top_more_0", R.layout.view_chat_room_top_more);
    sKeys.put("layout/view_empty_new_0", R.layout.view_empty_new);
    sKeys.put("layout/view_nolocate_new_0", R.layout.view_nolocate_new);
    // Like the last lookup put, the last entry is dialog_real_avatar; HashMap order does not
    // matter to getLayoutId.
    sKeys.put("layout/dialog_real_avatar_0", R.layout.dialog_real_avatar);
  }
}
}

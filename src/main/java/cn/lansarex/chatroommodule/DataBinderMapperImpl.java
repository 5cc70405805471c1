/*
 * Connects layout resources in this module to their binding classes for the androidx data binding
 * runtime, and answers the runtime's reverse lookups. When a binding is requested, getDataBinder
 * turns the R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the exact tag string expected for that layout and builds the
 * matching binding class. getLayoutId maps a tag string back to its R.layout id, and
 * convertBrIdToString maps a binding property id to its name. All three tables are static, filled
 * once when their class loads, and only read afterwards.
 */
package cn.lansarex.chatroommodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.databinding.ActivityChatRoomBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomDissolutionBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomMatchingMasqueradeBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomSearchBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityChatroomMatchingBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityChatroomMatchingNormalBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityRealNameAuthenticationBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivitySoulMatchBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityTwoPartyBindingImpl;
import cn.lansarex.chatroommodule.databinding.ActivityTwoPartyGuideBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoom1v1BindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomEffectBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomMusicBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomNormalBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomNormalNewBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomRadioBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentChatroomModuleBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentGuessLikeListBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentRoomSearchBindingImpl;
import cn.lansarex.chatroommodule.databinding.FragmentUserSearchBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomFollowMsgBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomGiftMsgBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomMsgBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomMusicSeatBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomOfflineMicBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemFateValueDetailBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemHomePageLikeBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemNavigationBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemRoomBgBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemRoomModelBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemRoomSearchBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemSearchHistoryBindingImpl;
import cn.lansarex.chatroommodule.databinding.ItemUserSearchBindingImpl;
import cn.lansarex.chatroommodule.databinding.ViewBottomMoreBindingImpl;
import cn.lansarex.chatroommodule.databinding.ViewMessagePointBindingImpl;
import cn.lansarex.chatroommodule.databinding.ViewTopMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so any number of instances behave the same. The layout id table, the
 * tag table and the switch in getDataBinder must cover the same 37 layouts. A layout added to one
 * but not the others either returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

/**
 * Local ids run from 1 to 37 with no gaps. None is 0, because SparseIntArray.get returns 0 for a
 * missing key, and getDataBinder reads 0 as "not a layout of this module".
 */
private static final int LAYOUT_ACTIVITYCHATROOM = 1;

private static final int LAYOUT_ACTIVITYCHATROOMDISSOLUTION = 2;

private static final int LAYOUT_ACTIVITYCHATROOMMATCHINGMASQUERADE = 3;

private static final int LAYOUT_ACTIVITYCHATROOMSEARCH = 4;

private static final int LAYOUT_ACTIVITYCHATROOMMATCHING = 5;

private static final int LAYOUT_ACTIVITYCHATROOMMATCHINGNORMAL = 6;

private static final int LAYOUT_ACTIVITYREALNAMEAUTHENTICATION = 7;

private static final int LAYOUT_ACTIVITYSOULMATCH = 8;

private static final int LAYOUT_ACTIVITYTWOPARTY = 9;

private static final int LAYOUT_ACTIVITYTWOPARTYGUIDE = 10;

private static final int LAYOUT_FRAGMENTCHATROOM1V1 = 11;

private static final int LAYOUT_FRAGMENTCHATROOMEFFECT = 12;

private static final int LAYOUT_FRAGMENTCHATROOMMUSIC = 13;

private static final int LAYOUT_FRAGMENTCHATROOMNORMAL = 14;

private static final int LAYOUT_FRAGMENTCHATROOMNORMALNEW = 15;

private static final int LAYOUT_FRAGMENTCHATROOMRADIO = 16;

private static final int LAYOUT_FRAGMENTCHATROOMMODULE = 17;

private static final int LAYOUT_FRAGMENTGUESSLIKELIST = 18;

private static final int LAYOUT_FRAGMENTROOMSEARCH = 19;

private static final int LAYOUT_FRAGMENTUSERSEARCH = 20;

private static final int LAYOUT_ITEMCHATROOMFOLLOWMSG = 21;

private static final int LAYOUT_ITEMCHATROOMGIFTMSG = 22;

private static final int LAYOUT_ITEMCHATROOMMSG = 23;

private static final int LAYOUT_ITEMCHATROOMMUSICSEAT = 24;

private static final int LAYOUT_ITEMCHATROOMNORMALMICVIEW = 25;

private static final int LAYOUT_ITEMCHATROOMOFFLINEMIC = 26;

private static final int LAYOUT_ITEMFATEVALUEDETAIL = 27;

private static final int LAYOUT_ITEMHOMEPAGELIKE = 28;

private static final int LAYOUT_ITEMNAVIGATION = 29;

private static final int LAYOUT_ITEMROOMBG = 30;

private static final int LAYOUT_ITEMROOMMODEL = 31;

private static final int LAYOUT_ITEMROOMSEARCH = 32;

private static final int LAYOUT_ITEMSEARCHHISTORY = 33;

private static final int LAYOUT_ITEMUSERSEARCH = 34;

private static final int LAYOUT_VIEWBOTTOMMORE = 35;

private static final int LAYOUT_VIEWMESSAGEPOINT = 36;

/**
 * The highest local id, 37, equals the number of layouts handled, so every constant has one entry
 * in the lookup table and one case in the switch.
 */
private static final int LAYOUT_VIEWTOPMORE = 37;

/**
 * Keys are R.layout resource ids and values are the local constants above. The initial capacity of
 * 37 equals the number of entries the static block puts in, so the array does not need to grow
 * while it is being filled.
 */
private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

static {
// Each put links one distinct layout resource to one local constant. If two resources were given
// the same constant, both would reach the same switch case, and the tag check there would reject
// one of them.
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_dissolution, LAYOUT_ACTIVITYCHATROOMDISSOLUTION);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_matching_masquerade, LAYOUT_ACTIVITYCHATROOMMATCHINGMASQUERADE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_search, LAYOUT_ACTIVITYCHATROOMSEARCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatroom_matching, LAYOUT_ACTIVITYCHATROOMMATCHING);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatroom_matching_normal, LAYOUT_ACTIVITYCHATROOMMATCHINGNORMAL);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_authentication, LAYOUT_ACTIVITYREALNAMEAUTHENTICATION);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soul_match, LAYOUT_ACTIVITYSOULMATCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_party, LAYOUT_ACTIVITYTWOPARTY);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_party_guide, LAYOUT_ACTIVITYTWOPARTYGUIDE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_1v1, LAYOUT_FRAGMENTCHATROOM1V1);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_effect, LAYOUT_FRAGMENTCHATROOMEFFECT);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_music, LAYOUT_FRAGMENTCHATROOMMUSIC);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_normal, LAYOUT_FRAGMENTCHATROOMNORMAL);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_normal_new, LAYOUT_FRAGMENTCHATROOMNORMALNEW);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_radio, LAYOUT_FRAGMENTCHATROOMRADIO);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chatroom_module, LAYOUT_FRAGMENTCHATROOMMODULE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guess_like_list, LAYOUT_FRAGMENTGUESSLIKELIST);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_search, LAYOUT_FRAGMENTROOMSEARCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_search, LAYOUT_FRAGMENTUSERSEARCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_follow_msg, LAYOUT_ITEMCHATROOMFOLLOWMSG);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_gift_msg, LAYOUT_ITEMCHATROOMGIFTMSG);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_msg, LAYOUT_ITEMCHATROOMMSG);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_music_seat, LAYOUT_ITEMCHATROOMMUSICSEAT);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_normal_mic_view, LAYOUT_ITEMCHATROOMNORMALMICVIEW);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_offline_mic, LAYOUT_ITEMCHATROOMOFFLINEMIC);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fate_value_detail, LAYOUT_ITEMFATEVALUEDETAIL);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_page_like, LAYOUT_ITEMHOMEPAGELIKE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation, LAYOUT_ITEMNAVIGATION);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_bg, LAYOUT_ITEMROOMBG);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_model, LAYOUT_ITEMROOMMODEL);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_search, LAYOUT_ITEMROOMSEARCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_search, LAYOUT_ITEMUSERSEARCH);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_more, LAYOUT_VIEWBOTTOMMORE);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_point, LAYOUT_VIEWMESSAGEPOINT);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_more, LAYOUT_VIEWTOPMORE);
}

/**
 * Builds the binding for a single root view. The result is null if the layout id is not one of
 * this module's. It throws if the id is known but the view has no tag or the wrong tag. The
 * component argument is passed unchanged to the binding constructor.
 */
@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
// Example: the id of R.layout.item_room_bg gives 30 (LAYOUT_ITEMROOMBG). An id from another module
// is not a key, so it gives 0, skips the whole block, and reaches the final return null.
int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
// The test is > 0 rather than != 0, because valid local ids start at 1 and a missing key yields 0.
if(localizedLayoutId > 0) {
  // The tag is read only after the layout is known to belong here. A view from another module's
  // layout is never checked for a tag and simply gets null.
  final Object tag = view.getTag();
  // A null tag fails before the switch, with a plain RuntimeException rather than the
  // IllegalArgumentException used for a wrong tag.
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }
  // Every case follows one pattern. It compares the tag with a fixed string, builds the binding on
  // a match, and throws otherwise. No case falls through to the next, and no case returns null.
  switch(localizedLayoutId) {
    // equals is called on the string literal, so a tag that is not a String simply fails the
    // comparison and leads to the exception below instead of a ClassCastException.
    case  LAYOUT_ACTIVITYCHATROOM: {
      if ("layout/activity_chat_room_0".equals(tag)) {
        return new ActivityChatRoomBindingImpl(component, view);
      }
      // Example: a view inflated for activity_chat_room but tagged "layout/item_room_bg_0" reaches
      // this line. The message then names activity_chat_room and includes the tag actually
      // received.
      throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYCHATROOMDISSOLUTION: {
      if ("layout/activity_chat_room_dissolution_0".equals(tag)) {
        return new ActivityChatRoomDissolutionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_chat_room_dissolution is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYCHATROOMMATCHINGMASQUERADE: {
      if ("layout/activity_chat_room_matching_masquerade_0".equals(tag)) {
        return new ActivityChatRoomMatchingMasqueradeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_chat_room_matching_masquerade is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYCHATROOMSEARCH: {
      if ("layout/activity_chat_room_search_0".equals(tag)) {
        return new ActivityChatRoomSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_chat_room_search is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYCHATROOMMATCHING: {
      if ("layout/activity_chatroom_matching_0".equals(tag)) {
        return new ActivityChatroomMatchingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_chatroom_matching is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYCHATROOMMATCHINGNORMAL: {
      if ("layout/activity_chatroom_matching_normal_0".equals(tag)) {
        return new ActivityChatroomMatchingNormalBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_chatroom_matching_normal is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYREALNAMEAUTHENTICATION: {
      if ("layout/activity_real_name_authentication_0".equals(tag)) {
        return new ActivityRealNameAuthenticationBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_real_name_authentication is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYSOULMATCH: {
      if ("layout/activity_soul_match_0".equals(tag)) {
        return new ActivitySoulMatchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_soul_match is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYTWOPARTY: {
      if ("layout/activity_two_party_0".equals(tag)) {
        return new ActivityTwoPartyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_two_party is invalid. Received: " + tag);
    }
    case  LAYOUT_ACTIVITYTWOPARTYGUIDE: {
      if ("layout/activity_two_party_guide_0".equals(tag)) {
        return new ActivityTwoPartyGuideBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_two_party_guide is invalid. Received: " + tag);
    }
    // The expected tag is built from the layout name, digits included. It must match the key for
    // the same layout in InnerLayoutIdLookup, or getLayoutId and this method will disagree.
    case  LAYOUT_FRAGMENTCHATROOM1V1: {
      if ("layout/fragment_chat_room_1v1_0".equals(tag)) {
        return new FragmentChatRoom1v1BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_1v1 is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMEFFECT: {
      if ("layout/fragment_chat_room_effect_0".equals(tag)) {
        return new FragmentChatRoomEffectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_effect is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMMUSIC: {
      if ("layout/fragment_chat_room_music_0".equals(tag)) {
        return new FragmentChatRoomMusicBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_music is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMNORMAL: {
      if ("layout/fragment_chat_room_normal_0".equals(tag)) {
        return new FragmentChatRoomNormalBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_normal is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMNORMALNEW: {
      if ("layout/fragment_chat_room_normal_new_0".equals(tag)) {
        return new FragmentChatRoomNormalNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_normal_new is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMRADIO: {
      if ("layout/fragment_chat_room_radio_0".equals(tag)) {
        return new FragmentChatRoomRadioBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chat_room_radio is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTCHATROOMMODULE: {
      if ("layout/fragment_chatroom_module_0".equals(tag)) {
        return new FragmentChatroomModuleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_chatroom_module is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTGUESSLIKELIST: {
      if ("layout/fragment_guess_like_list_0".equals(tag)) {
        return new FragmentGuessLikeListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_guess_like_list is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTROOMSEARCH: {
      if ("layout/fragment_room_search_0".equals(tag)) {
        return new FragmentRoomSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_room_search is invalid. Received: " + tag);
    }
    case  LAYOUT_FRAGMENTUSERSEARCH: {
      if ("layout/fragment_user_search_0".equals(tag)) {
        return new FragmentUserSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_user_search is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMFOLLOWMSG: {
      if ("layout/item_chat_room_follow_msg_0".equals(tag)) {
        return new ItemChatRoomFollowMsgBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_follow_msg is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMGIFTMSG: {
      if ("layout/item_chat_room_gift_msg_0".equals(tag)) {
        return new ItemChatRoomGiftMsgBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_gift_msg is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMMSG: {
      if ("layout/item_chat_room_msg_0".equals(tag)) {
        return new ItemChatRoomMsgBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_msg is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMMUSICSEAT: {
      if ("layout/item_chat_room_music_seat_0".equals(tag)) {
        return new ItemChatRoomMusicSeatBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_music_seat is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMNORMALMICVIEW: {
      if ("layout/item_chat_room_normal_mic_view_0".equals(tag)) {
        return new ItemChatRoomNormalMicViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_normal_mic_view is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMCHATROOMOFFLINEMIC: {
      if ("layout/item_chat_room_offline_mic_0".equals(tag)) {
        return new ItemChatRoomOfflineMicBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_chat_room_offline_mic is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMFATEVALUEDETAIL: {
      if ("layout/item_fate_value_detail_0".equals(tag)) {
        return new ItemFateValueDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_fate_value_detail is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMHOMEPAGELIKE: {
      if ("layout/item_home_page_like_0".equals(tag)) {
        return new ItemHomePageLikeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_home_page_like is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMNAVIGATION: {
      if ("layout/item_navigation_0".equals(tag)) {
        return new ItemNavigationBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_navigation is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMROOMBG: {
      if ("layout/item_room_bg_0".equals(tag)) {
        return new ItemRoomBgBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_room_bg is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMROOMMODEL: {
      if ("layout/item_room_model_0".equals(tag)) {
        return new ItemRoomModelBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_room_model is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMROOMSEARCH: {
      if ("layout/item_room_search_0".equals(tag)) {
        return new ItemRoomSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_room_search is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMSEARCHHISTORY: {
      if ("layout/item_search_history_0".equals(tag)) {
        return new ItemSearchHistoryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
    }
    case  LAYOUT_ITEMUSERSEARCH: {
      if ("layout/item_user_search_0".equals(tag)) {
        return new ItemUserSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_user_search is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWBOTTOMMORE: {
      if ("layout/view_bottom_more_0".equals(tag)) {
        return new ViewBottomMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_bottom_more is invalid. Received: " + tag);
    }
    case  LAYOUT_VIEWMESSAGEPOINT: {
      if ("layout/view_message_point_0".equals(tag)) {
        return new ViewMessagePointBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_message_point is invalid. Received: " + tag);
    }
    // This is the last case, for local id 37. A local id outside 1 to 37 matches no case, leaves
    // the switch, and returns null like an unknown layout.
    case  LAYOUT_VIEWTOPMORE: {
      if ("layout/view_top_more_0".equals(tag)) {
        return new ViewTopMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_top_more is invalid. Received: " + tag);
    }
  }
}
// This is reached only for a layout id that is not in the lookup table, or for a local id that has
// no switch case.
return null;
}

/**
 * Handles a layout whose root is given as several views. Only the first view's tag is examined. No
 * layout of this module is matched here, because the switch has no cases.
 */
@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
// A null or empty array returns null before any lookup, so views[0] below is always in bounds.
if(views == null || views.length == 0) {
  return null;
}
// Uses the same translation as the single-view method. A layout id from another module gives 0 and
// goes straight to the final return null.
int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
if(localizedLayoutId > 0) {
  // The tag check still runs for this module's layouts. A known layout with an untagged first view
  // throws here, even though no binding could be built afterwards.
  final Object tag = views[0].getTag();
  if(tag == null) {
    throw new RuntimeException("view must have a tag");
  }
  // The switch has no cases, so any tagged view of a known layout leaves it and returns null.
  switch(localizedLayoutId) {
  }
}
// Null is returned whether the layout is unknown or known but not handled through this path.
return null;
}

/**
 * Inverse of the tag checks in getDataBinder: it turns a root tag string into its R.layout id.
 * Example: "layout/item_room_bg_0" gives R.layout.item_room_bg.
 */
@Override
public int getLayoutId(String tag) {
// A null tag returns 0 without touching the map.
if (tag == null) {
  return 0;
}
// HashMap.get returns null for a tag that is not in the table, such as one belonging to another
// module.
Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
// Checking for null before unboxing avoids a NullPointerException, and maps an unknown tag to 0.
// This is the same "not found" value the layout lookup uses.
return tmpVal == null ? 0 : tmpVal;
}

/**
 * Returns the property name for a binding property id, or null if the id is not in the table. The
 * result comes straight from SparseArray.get, with no default value.
 */
@Override
public String convertBrIdToString(int localId) {
// Example: 39 gives "model", 0 gives "_all", and 67 or any negative id gives null.
String tmpVal = InnerBrLookup.sKeys.get(localId);
return tmpVal;
}

/**
 * Each call builds a new list and new mapper instances. The capacity of 5 matches the five mappers
 * added.
 */
@Override
public List<DataBinderMapper> collectDependencies() {
ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
// Each entry is a fresh instance of another package's mapper. The list order is the order in which
// they are added here.
result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
result.add(new com.chad.library.DataBinderMapperImpl());
result.add(new com.quavivex.base.DataBinderMapperImpl());
return result;
}

/**
 * Nested holder class: its table is built when sKeys is first read, which happens on the first
 * convertBrIdToString call, not when the outer class loads.
 */
private static class InnerBrLookup {
  /**
   * Capacity 67 equals the number of entries, for keys 0 through 66 with no gaps.
   */
  static final SparseArray<String> sKeys = new SparseArray<String>(67);

  static {
    // Ids 1 through 66 follow the character order of the names, with capitals before lowercase.
    // "SoulMatchVM" is 10 and "backpackModel" is 11, so a new name placed in order would shift
    // every id after it.
    sKeys.put(1, "BaseChatRoomVM");
    sKeys.put(2, "ChatRoom1V1VM");
    sKeys.put(3, "ChatRoomEffectVM");
    sKeys.put(4, "ChatRoomMasquerade1v1VM");
    sKeys.put(5, "ChatRoomMasqueradeVM");
    sKeys.put(6, "ChatRoomNormalNewVM");
    sKeys.put(7, "ChatRoomRadioVM");
    sKeys.put(8, "CommonDescVM");
    sKeys.put(9, "RoomMicModel");
    sKeys.put(10, "SoulMatchVM");
    // "_all" is put after key 10, but SparseArray keeps its keys sorted whatever the insertion
    // order, so lookups by key 0 still work.
    sKeys.put(0, "_all");
    sKeys.put(11, "backpackModel");
    sKeys.put(12, "baseViewModel");
    sKeys.put(13, "blacklistVM");
    sKeys.put(14, "bottomVM");
    sKeys.put(15, "cardiacStatus");
    sKeys.put(16, "chatRoomMatchingMasqueradeVM");
    sKeys.put(17, "chatRoomMatchingNormalVM");
    sKeys.put(18, "chatRoomMatchingVM");
    sKeys.put(19, "chatRoomMusicVM");
    sKeys.put(20, "chatRoomSearchVM");
    sKeys.put(21, "comment");
    sKeys.put(22, "commentCount");
    sKeys.put(23, "createdDate");
    sKeys.put(24, "desc");
    sKeys.put(25, "duration");
    sKeys.put(26, "elopeModel");
    sKeys.put(27, "empty");
    sKeys.put(28, "faceScoreViewModel");
    sKeys.put(29, "fateValueDetailVM");
    sKeys.put(30, "fateValueVM");
    sKeys.put(31, "favourCount");
    sKeys.put(32, "favourStatus");
    sKeys.put(33, "giftVm");
    sKeys.put(34, "giftWallListVM");
    sKeys.put(35, "holder");
    sKeys.put(36, "info");
    sKeys.put(37, "isFocus");
    sKeys.put(38, "message");
    sKeys.put(39, "model");
    sKeys.put(40, "msgVM");
    sKeys.put(41, "name");
    sKeys.put(42, "nickName");
    sKeys.put(43, "operation");
    sKeys.put(44, "party");
    sKeys.put(45, "publishTime");
    sKeys.put(46, "realNameAuthenticationVM");
    sKeys.put(47, "recommendModelVM");
    sKeys.put(48, "redVM");
    sKeys.put(49, "replyCount");
    sKeys.put(50, "replys");
    sKeys.put(51, "room1v1ListVM");
    sKeys.put(52, "roomNormalListVM");
    sKeys.put(53, "roomSearchVM");
    sKeys.put(54, "roomVm");
    sKeys.put(55, "select");
    sKeys.put(56, "spanCount");
    sKeys.put(57, "state");
    sKeys.put(58, "support");
    sKeys.put(59, "supportVideo");
    sKeys.put(60, "supportVoice");
    sKeys.put(61, "time");
    sKeys.put(62, "title");
    sKeys.put(63, "userSearchVM");
    sKeys.put(64, "videoFrame");
    sKeys.put(65, "videoUrl");
    sKeys.put(66, "viewModel");
  }
}

/**
 * Nested holder class for getLayoutId: its map is built on the first read of sKeys, which happens
 * on the first call with a non-null tag.
 */
private static class InnerLayoutIdLookup {
  /**
   * Holds 37 tag-to-layout pairs, one for each local id constant. Each key must be exactly the
   * string tested in the matching case of getDataBinder.
   */
  static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

  static {
    // Every key has the form "layout/" plus the layout name plus "_0", and every value is the
    // resource that the same name maps to in INTERNAL_LAYOUT_ID_LOOKUP.
    sKeys.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
    sKeys.put("layout/activity_chat_room_dissolution_0", R.layout.activity_chat_room_dissolution);
    sKeys.put("layout/activity_chat_room_matching_masquerade_0", R.layout.activity_chat_room_matching_masquerade);
    sKeys.put("layout/activity_chat_room_search_0", R.layout.activity_chat_room_search);
    sKeys.put("layout/activity_chatroom_matching_0", R.layout.activity_chatroom_matching);
    sKeys.put("layout/activity_chatroom_matching_normal_0", R.layout.activity_chatroom_matching_normal);
    sKeys.put("layout/activity_real_name_authentication_0", R.layout.activity_real_name_authentication);
    sKeys.put("layout/activity_soul_match_0", R.layout.activity_soul_match);
    sKeys.put("layout/activity_two_party_0", R.layout.activity_two_party);
    sKeys.put("layout/activity_two_party_guide_0", R.layout.activity_two_party_guide);
    sKeys.put("layout/fragment_chat_room_1v1_0", R.layout.fragment_chat_room_1v1);
    sKeys.put("layout/fragment_chat_room_effect_0", R.layout.fragment_chat_room_effect);
    sKeys.put("layout/fragment_chat_room_music_0", R.layout.fragment_chat_room_music);
    sKeys.put("layout/fragment_chat_room_normal_0", R.layout.fragment_chat_room_normal);
    sKeys.put("layout/fragment_chat_room_normal_new_0", R.layout.fragment_chat_room_normal_new);
    sKeys.put("layout/fragment_chat_room_radio_0", R.layout.fragment_chat_room_radio);
    sKeys.put("layout/fragment_chatroom_module_0", R.layout.fragment_chatroom_module);
    sKeys.put("layout/fragment_guess_like_list_0", R.layout.fragment_guess_like_list);
    sKeys.put("layout/fragment_room_search_0", R.layout.fragment_room_search);
    sKeys.put("layout/fragment_user_search_0", R.layout.fragment_user_search);
    sKeys.put("layout/item_chat_room_follow_msg_0", R.layout.item_chat_room_follow_msg);
    sKeys.put("layout/item_chat_room_gift_msg_0", R.layout.item_chat_room_gift_msg);
    sKeys.put("layout/item_chat_room_msg_0", R.layout.item_chat_room_msg);
    sKeys.put("layout/item_chat_room_music_seat_0", R.layout.item_chat_room_music_seat);
    sKeys.put("layout/item_chat_room_normal_mic_view_0", R.layout.item_chat_room_normal_mic_view);
    sKeys.put("layout/item_chat_room_offline_mic_0", R.layout.item_chat_room_offline_mic);
    sKeys.put("layout/item_fate_value_detail_0", R.layout.item_fate_value_detail);
    sKeys.put("layout/item_home_page_like_0", R.layout.item_home_page_like);
    sKeys.put("layout/item_navigation_0", R.layout.item_navigation);
    sKeys.put("layout/item_room_bg_0", R.layout.item_room_bg);
    sKeys.put("layout/item_room_model_0", R.layout.item_room_model);
    sKeys.put("layout/item_room_search_0", R.layout.item_room_search);
    sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
    sKeys.put("layout/item_user_search_0", R.layout.item_user_search);
    sKeys.put("layout/view_bottom_more_0", R.layout.view_bottom_more);
    sKeys.put("layout/view_message_point_0", R.layout.view_message_point);
    sKeys.put("layout/view_top_more_0", R.layout.view_top_more);
  }
}

}

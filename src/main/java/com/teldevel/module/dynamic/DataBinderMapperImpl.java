/*
 * Maps this module's layout resource ids and view tags to their binding classes for the androidx
 * data binding framework. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * small local code, and getDataBinder switches on that code, checks the root view's tag against
 * the expected "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the
 * other way, from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns binding variable ids into names through InnerBrLookup. collectDependencies hands the
 * framework the mappers of other modules, so lookups this class cannot answer can be tried there.
 * Every table is static, filled once in a class initializer and only read afterwards.
 */
package com.teldevel.module.dynamic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldevel.module.dynamic.databinding.ActivityDynamicDetailV2BindingImpl;
import com.teldevel.module.dynamic.databinding.ActivityDynamicMessageBindingImpl;
import com.teldevel.module.dynamic.databinding.CommentInputBindingImpl;
import com.teldevel.module.dynamic.databinding.CommentMessageInputBindingImpl;
import com.teldevel.module.dynamic.databinding.FragmentDynamicBindingImpl;
import com.teldevel.module.dynamic.databinding.FragmentDynamicPageBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemCommentSummaryBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemCommentV2BindingImpl;
import com.teldevel.module.dynamic.databinding.ItemDynamicBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemMessageBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemPictureBigBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemPictureSmallBindingImpl;
import com.teldevel.module.dynamic.databinding.ItemReplyV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The framework calls this subclass of DataBinderMapper whenever it must inflate, identify or name
 * something that belongs to this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, so that 0, which SparseIntArray.get returns for a missing key, can
   * mean "not a layout of this module" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDYNAMICDETAILV2 = 1;

  private static final int LAYOUT_ACTIVITYDYNAMICMESSAGE = 2;

  private static final int LAYOUT_COMMENTINPUT = 3;

  private static final int LAYOUT_COMMENTMESSAGEINPUT = 4;

  private static final int LAYOUT_FRAGMENTDYNAMIC = 5;

  private static final int LAYOUT_FRAGMENTDYNAMICPAGE = 6;

  private static final int LAYOUT_ITEMCOMMENTSUMMARY = 7;

  private static final int LAYOUT_ITEMCOMMENTV2 = 8;

  private static final int LAYOUT_ITEMDYNAMIC = 9;

  private static final int LAYOUT_ITEMMESSAGE = 10;

  private static final int LAYOUT_ITEMPICTUREBIG = 11;

  private static final int LAYOUT_ITEMPICTURESMALL = 12;

  private static final int LAYOUT_ITEMREPLYV2 = 13;

  private static final int LAYOUT_POSTITEM = 14;

  /**
   * Keyed by R.layout id and valued by the local code; the constructor argument is only an initial
   * capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each put pairs a layout resource with its local code; a layout left out of this block makes
    // getDataBinder return null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detail_v2, LAYOUT_ACTIVITYDYNAMICDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_message, LAYOUT_ACTIVITYDYNAMICMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_input, LAYOUT_COMMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_message_input, LAYOUT_COMMENTMESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic, LAYOUT_FRAGMENTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_page, LAYOUT_FRAGMENTDYNAMICPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_summary, LAYOUT_ITEMCOMMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_v2, LAYOUT_ITEMCOMMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic, LAYOUT_ITEMDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_big, LAYOUT_ITEMPICTUREBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_small, LAYOUT_ITEMPICTURESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_v2, LAYOUT_ITEMREPLYV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_dynamic yields 9, so the switch below takes the
    // LAYOUT_ITEMDYNAMIC branch, while a layout id from another module yields 0 and falls straight
    // through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is expected to be the exact "layout/<name>_0" string tested in each case below; a
      // view with no tag cannot be matched, so it is treated as an error rather than a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDYNAMICDETAILV2: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of throwing a ClassCastException; anything other than this exact
          // string throws with the received tag in the message.
          if ("layout/activity_dynamic_detail_v2_0".equals(tag)) {
            return new ActivityDynamicDetailV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_detail_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICMESSAGE: {
          if ("layout/activity_dynamic_message_0".equals(tag)) {
            return new ActivityDynamicMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTINPUT: {
          if ("layout/comment_input_0".equals(tag)) {
            return new CommentInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_input is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTMESSAGEINPUT: {
          if ("layout/comment_message_input_0".equals(tag)) {
            return new CommentMessageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_message_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMIC: {
          if ("layout/fragment_dynamic_0".equals(tag)) {
            return new FragmentDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICPAGE: {
          if ("layout/fragment_dynamic_page_0".equals(tag)) {
            return new FragmentDynamicPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSUMMARY: {
          if ("layout/item_comment_summary_0".equals(tag)) {
            return new ItemCommentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTV2: {
          if ("layout/item_comment_v2_0".equals(tag)) {
            return new ItemCommentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMIC: {
          if ("layout/item_dynamic_0".equals(tag)) {
            return new ItemDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTUREBIG: {
          if ("layout/item_picture_big_0".equals(tag)) {
            return new ItemPictureBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTURESMALL: {
          if ("layout/item_picture_small_0".equals(tag)) {
            return new ItemPictureSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLYV2: {
          if ("layout/item_reply_v2_0".equals(tag)) {
            return new ItemReplyV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because each code
    // that table can return has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is made of several views; a null or empty array returns null
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a layout id this module knows; past
      // that check, each path of this method ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so a caller needs only one test for
    // "not found".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_message_0" gives R.layout.item_message, while a tag with another
    // name or suffix is absent from the map and gives 0; the null check keeps the Integer from
    // being unboxed while null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an id outside 0 to 69 comes back
    // as null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The six mappers come from the base adapters library and other modules this one depends on;
    // the framework asks them for layouts and ids that this class does not recognise.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.chatroommodule.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table in a nested class, so Java builds it only on the first call to
   * convertBrIdToString. Keys run densely from 0 to 69, matching the initial capacity of 70.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Index 0 is "_all", the binding variable id the framework uses to mean every variable; from
      // index 1 on, names are in character order, upper-case names before lower-case ones.
      sKeys.put(0, "_all");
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
      sKeys.put(33, "fragment");
      sKeys.put(34, "giftVm");
      sKeys.put(35, "giftWallListVM");
      sKeys.put(36, "holder");
      sKeys.put(37, "info");
      sKeys.put(38, "isFocus");
      sKeys.put(39, "message");
      sKeys.put(40, "model");
      sKeys.put(41, "models");
      sKeys.put(42, "msgVM");
      sKeys.put(43, "name");
      sKeys.put(44, "nickName");
      sKeys.put(45, "operation");
      sKeys.put(46, "party");
      sKeys.put(47, "publishTime");
      sKeys.put(48, "realNameAuthenticationVM");
      sKeys.put(49, "recommendModelVM");
      sKeys.put(50, "redVM");
      sKeys.put(51, "replyCount");
      sKeys.put(52, "replys");
      sKeys.put(53, "resource");
      sKeys.put(54, "room1v1ListVM");
      sKeys.put(55, "roomNormalListVM");
      sKeys.put(56, "roomSearchVM");
      sKeys.put(57, "roomVm");
      sKeys.put(58, "select");
      sKeys.put(59, "spanCount");
      sKeys.put(60, "state");
      sKeys.put(61, "support");
      sKeys.put(62, "supportVideo");
      sKeys.put(63, "supportVoice");
      sKeys.put(64, "time");
      sKeys.put(65, "title");
      sKeys.put(66, "userSearchVM");
      sKeys.put(67, "videoFrame");
      sKeys.put(68, "videoUrl");
      sKeys.put(69, "viewModel");
    }
  }

  /**
   * Maps tag strings to R.layout ids using the same thirteen layouts as INTERNAL_LAYOUT_ID_LOOKUP;
   * as a nested class, it builds its map on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key must equal the literal tag that getDataBinder tests for the same layout, or
      // getLayoutId and getDataBinder would disagree about which layout a view belongs to.
      sKeys.put("layout/activity_dynamic_detail_v2_0", com.teldevel.module.dynamic.R.layout.activity_dynamic_detail_v2);
      sKeys.put("layout/activity_dynamic_message_0", com.teldevel.module.dynamic.R.layout.activity_dynamic_message);
      sKeys.put("layout/comment_input_0", com.teldevel.module.dynamic.R.layout.comment_input);
      sKeys.put("layout/comment_message_input_0", com.teldevel.module.dynamic.R.layout.comment_message_input);
      sKeys.put("layout/fragment_dynamic_0", com.teldevel.module.dynamic.R.layout.fragment_dynamic);
      sKeys.put("layout/fragment_dynamic_page_0", com.teldevel.module.dynamic.R.layout.fragment_dynamic_page);
      sKeys.put("layout/item_comment_summary_0", com.teldevel.module.dynamic.R.layout.item_comment_summary);
      sKeys.put("layout/item_comment_v2_0", com.teldevel.module.dynamic.R.layout.item_comment_v2);
      sKeys.put("layout/item_dynamic_0", com.teldevel.module.dynamic.R.layout.item_dynamic);
      sKeys.put("layout/item_message_0", com.teldevel.module.dynamic.R.layout.item_message);
      sKeys.put("layout/item_picture_big_0", com.teldevel.module.dynamic.R.layout.item_picture_big);
      sKeys.put("layout/item_picture_small_0", com.teldevel.module.dynamic.R.layout.item_picture_small);
      sKeys.put("layout/item_reply_v2_0", com.teldevel.module.dynamic.R.layout.item_reply_v2);
    }
  }
}

/*
 * Maps the data-binding layouts of this module to their generated binding classes, and maps
 * binding-resource ids to their names. getDataBinder turns a layout resource id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the
 * expected "layout/..." string before it constructs the binding. getLayoutId works the other way,
 * from that tag string back to the layout resource id, so both layout tables must list the same
 * two layouts with the same tags. collectDependencies returns the mappers of other modules, so
 * that layouts and ids not handled here can be resolved by them.
 */
package cn.lansarex.call;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.call.databinding.CallVideoTopMoreDialogBindingImpl;
import cn.lansarex.call.databinding.ItemChatVideoAudioMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout not belonging to this module.
   */
  private static final int LAYOUT_CALLVIDEOTOPMOREDIALOG = 1;

  private static final int LAYOUT_ITEMCHATVIDEOAUDIOMSG = 2;

  /**
   * Keys are layout resource ids and values are the local constants above; the capacity of 2 fits
   * the two entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.call.R.layout.call_video_top_more_dialog, LAYOUT_CALLVIDEOTOPMOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.call.R.layout.item_chat_video_audio_msg, LAYOUT_ITEMCHATVIDEOAUDIOMSG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout outside this module the lookup yields 0, so the method skips straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CALLVIDEOTOPMOREDIALOG: {
          // Only an exact tag match builds the binding; a known layout with any other tag throws
          // IllegalArgumentException.
          if ("layout/call_video_top_more_dialog_0".equals(tag)) {
            return new CallVideoTopMoreDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_video_top_more_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVIDEOAUDIOMSG: {
          if ("layout/item_chat_video_audio_msg_0".equals(tag)) {
            return new ItemChatVideoAudioMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_video_audio_msg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so after the tag check every path ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_chat_video_audio_msg_0" yields R.layout.item_chat_video_audio_msg,
    // and any other string yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 66; for example, 66 yields "viewModel"
    // and 0 yields "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in its own nested class, so it is built only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    /**
     * Ids run densely from 0 to 66, which is 67 entries and matches the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(67);

    static {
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

  private static class InnerLayoutIdLookup {
    /**
     * Keys must equal the tag strings checked in getDataBinder, or getLayoutId and getDataBinder
     * will disagree on which tags are valid.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/call_video_top_more_dialog_0", cn.lansarex.call.R.layout.call_video_top_more_dialog);
      sKeys.put("layout/item_chat_video_audio_msg_0", cn.lansarex.call.R.layout.item_chat_video_audio_msg);
    }
  }
}

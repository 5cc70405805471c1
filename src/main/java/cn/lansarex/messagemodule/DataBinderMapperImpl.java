/*
 * Maps this module's five data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a local index through layoutIndexMap, checks the root view's tag against
 * one expected string and builds the matching BindingImpl. getLayoutId runs the other way, from a
 * tag string to a layout id, through InnerLayoutIdLookup. convertBrIdToString names property ids
 * through InnerBrLookup. collectDependencies returns mappers from other modules and libraries, so
 * layouts that are not listed here can be resolved through them.
 */
package cn.lansarex.messagemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.messagemodule.databinding.FragmentMessageModuleBindingImpl;
import cn.lansarex.messagemodule.databinding.ActivityConversationChatBindingImpl;
import cn.lansarex.messagemodule.databinding.FragmentConversationListBindingImpl;
import cn.lansarex.messagemodule.databinding.LayoutEmptyViewBindingImpl;
import cn.lansarex.messagemodule.databinding.LayoutNoNetworkViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 5 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as "not one of ours".
   */
  private static final SparseIntArray layoutIndexMap = new SparseIntArray(5);

  static {
    layoutIndexMap.put(R.layout.fragment_message_module, 1);
    layoutIndexMap.put(R.layout.activity_conversation_chat, 2);
    layoutIndexMap.put(R.layout.fragment_conversation_list, 3);
    layoutIndexMap.put(R.layout.layout_empty_view, 4);
    layoutIndexMap.put(R.layout.layout_no_network_view, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // e.g. R.layout.layout_empty_view yields 4, while any layout from another module yields 0.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    // Zero means the layout is not one of those listed here, and the method returns null for it.
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag; e.g. index 4 needs "layout/layout_empty_view_0", and
      // any other tag throws IllegalArgumentException that includes the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_message_module_0".equals(tag)) {
            return new FragmentMessageModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_module is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_conversation_chat_0".equals(tag)) {
            return new ActivityConversationChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_chat is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_no_network_view_0".equals(tag)) {
            return new LayoutNoNetworkViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_network_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIndexMap, since every case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case builds a binding here, so even a known
      // layout with a tag ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "unknown" result, both for a null tag and for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, so an unknown tag yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an absent key, so any id outside 0 to 41 converts to null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the five mappers added below, which appear in the list in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property names indexed by id; entry 0, "_all", has the same id as BrIds.BR_ALL.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 42 fits ids 0 through 41 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "CommonDescVM");
      sKeys.put(2, "backpackModel");
      sKeys.put(3, "baseViewModel");
      sKeys.put(4, "blacklistVM");
      sKeys.put(5, "cardiacStatus");
      sKeys.put(6, "comment");
      sKeys.put(7, "commentCount");
      sKeys.put(8, "createdDate");
      sKeys.put(9, "duration");
      sKeys.put(10, "empty");
      sKeys.put(11, "faceScoreViewModel");
      sKeys.put(12, "fateValueDetailVM");
      sKeys.put(13, "fateValueVM");
      sKeys.put(14, "favourCount");
      sKeys.put(15, "favourStatus");
      sKeys.put(16, "giftVm");
      sKeys.put(17, "giftWallListVM");
      sKeys.put(18, "holder");
      sKeys.put(19, "info");
      sKeys.put(20, "isFocus");
      sKeys.put(21, "message");
      sKeys.put(22, "messageConversationFriendModel");
      sKeys.put(23, "messageModuleVM");
      sKeys.put(24, "model");
      sKeys.put(25, "name");
      sKeys.put(26, "nickName");
      sKeys.put(27, "operation");
      sKeys.put(28, "publishTime");
      sKeys.put(29, "replyCount");
      sKeys.put(30, "replys");
      sKeys.put(31, "roomVm");
      sKeys.put(32, "select");
      sKeys.put(33, "spanCount");
      sKeys.put(34, "support");
      sKeys.put(35, "supportVideo");
      sKeys.put(36, "supportVoice");
      sKeys.put(37, "time");
      sKeys.put(38, "title");
      sKeys.put(39, "videoFrame");
      sKeys.put(40, "videoUrl");
      sKeys.put(41, "viewModel");
    }
  }

  /**
   * Holds the same five tag strings that getDataBinder checks, each mapped back to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_message_module_0", R.layout.fragment_message_module);
      sKeys.put("layout/activity_conversation_chat_0", R.layout.activity_conversation_chat);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_no_network_view_0", R.layout.layout_no_network_view);
    }
  }
}

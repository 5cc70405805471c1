/*
 * Resolves layout resource ids and root-view tags to binding classes for five layouts of this
 * module, and maps bindable ids to names. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number. getDataBinder then checks the root view's tag
 * against the expected tag string before constructing the matching binding implementation.
 * getLayoutId runs the other way, from a tag string to the layout resource id, and
 * convertBrIdToString turns an id into its property name. collectDependencies returns the mappers
 * of other libraries and modules.
 */
package cn.lansarex.cpmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cpmodule.databinding.ActivityAppearanceMatchFilterBindingImpl;
import cn.lansarex.cpmodule.databinding.FragmentAppearanceMatchBindingImpl;
import cn.lansarex.cpmodule.databinding.FragmentChatRoomRecommendListBindingImpl;
import cn.lansarex.cpmodule.databinding.FragmentCpModuleBindingImpl;
import cn.lansarex.cpmodule.databinding.FragmentFindFriendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAPPEARANCEMATCHFILTER = 1;

  private static final int LAYOUT_FRAGMENTAPPEARANCEMATCH = 2;

  private static final int LAYOUT_FRAGMENTCHATROOMRECOMMENDLIST = 3;

  private static final int LAYOUT_FRAGMENTCPMODULE = 4;

  private static final int LAYOUT_FRAGMENTFINDFRIEND = 5;

  /**
   * Translates R.layout ids to the local numbers above, and is sized for the five entries it
   * holds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appearance_match_filter, LAYOUT_ACTIVITYAPPEARANCEMATCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appearance_match, LAYOUT_FRAGMENTAPPEARANCEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_recommend_list, LAYOUT_FRAGMENTCHATROOMRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cp_module, LAYOUT_FRAGMENTCPMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_friend, LAYOUT_FRAGMENTFINDFRIEND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not listed in the table maps to 0 here, so the method skips the switch and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag tells which layout variant was inflated, and a view with no tag cannot be
      // matched to a binding at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPEARANCEMATCHFILTER: {
          // Each case accepts only the exact tag string of its layout, such as
          // layout/fragment_cp_module_0 for the cp module fragment. Any other tag is a mismatch
          // and raises IllegalArgumentException rather than returning null.
          if ("layout/activity_appearance_match_filter_0".equals(tag)) {
            return new ActivityAppearanceMatchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appearance_match_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPEARANCEMATCH: {
          if ("layout/fragment_appearance_match_0".equals(tag)) {
            return new FragmentAppearanceMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appearance_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOMRECOMMENDLIST: {
          if ("layout/fragment_chat_room_recommend_list_0".equals(tag)) {
            return new FragmentChatRoomRecommendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPMODULE: {
          if ("layout/fragment_cp_module_0".equals(tag)) {
            return new FragmentCpModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cp_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDFRIEND: {
          if ("layout/fragment_find_friend_0".equals(tag)) {
            return new FragmentFindFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_friend is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root layouts, a null or empty array yields null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, or a RuntimeException is thrown.
    // Otherwise the method returns null, because none of the five layouts is built here from
    // several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Unboxing tmpVal directly would throw on a miss, so null is turned into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so unknown ids come back as null.
    // For example, 0 gives _all and 42 gives viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below, and the list is rebuilt with new
    // instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from ids 0 to 42 to property names, loaded when convertBrIdToString first
   * touches the nested class. The capacity of 43 equals the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      sKeys.put(1, "CommonDescVM");
      sKeys.put(0, "_all");
      sKeys.put(2, "amVM");
      sKeys.put(3, "amfVm");
      sKeys.put(4, "backpackModel");
      sKeys.put(5, "baseViewModel");
      sKeys.put(6, "blacklistVM");
      sKeys.put(7, "cardiacStatus");
      sKeys.put(8, "comment");
      sKeys.put(9, "commentCount");
      sKeys.put(10, "createdDate");
      sKeys.put(11, "duration");
      sKeys.put(12, "empty");
      sKeys.put(13, "faceScoreViewModel");
      sKeys.put(14, "fateValueDetailVM");
      sKeys.put(15, "fateValueVM");
      sKeys.put(16, "favourCount");
      sKeys.put(17, "favourStatus");
      sKeys.put(18, "ffVM");
      sKeys.put(19, "giftVm");
      sKeys.put(20, "giftWallListVM");
      sKeys.put(21, "holder");
      sKeys.put(22, "info");
      sKeys.put(23, "isFocus");
      sKeys.put(24, "message");
      sKeys.put(25, "model");
      sKeys.put(26, "name");
      sKeys.put(27, "nickName");
      sKeys.put(28, "operation");
      sKeys.put(29, "publishTime");
      sKeys.put(30, "replyCount");
      sKeys.put(31, "replys");
      sKeys.put(32, "roomVm");
      sKeys.put(33, "select");
      sKeys.put(34, "spanCount");
      sKeys.put(35, "support");
      sKeys.put(36, "supportVideo");
      sKeys.put(37, "supportVoice");
      sKeys.put(38, "time");
      sKeys.put(39, "title");
      sKeys.put(40, "videoFrame");
      sKeys.put(41, "videoUrl");
      sKeys.put(42, "viewModel");
    }
  }

  /**
   * Maps each root tag string to its layout resource id. The tags are the same strings
   * getDataBinder accepts, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_appearance_match_filter_0", R.layout.activity_appearance_match_filter);
      sKeys.put("layout/fragment_appearance_match_0", R.layout.fragment_appearance_match);
      sKeys.put("layout/fragment_chat_room_recommend_list_0", R.layout.fragment_chat_room_recommend_list);
      sKeys.put("layout/fragment_cp_module_0", R.layout.fragment_cp_module);
      sKeys.put("layout/fragment_find_friend_0", R.layout.fragment_find_friend);
    }
  }
}

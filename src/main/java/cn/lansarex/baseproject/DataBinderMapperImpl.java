/*
 * Maps this module's layouts to their binding classes, and tag strings and variable ids to names,
 * for eleven layouts. getDataBinder turns a layout resource id into a local constant from 1 to 11
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId runs the other way,
 * from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding variable id into its name. collectDependencies returns the mappers of four other modules
 * as this mapper's dependencies.
 */
package cn.lansarex.baseproject;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import cn.lansarex.baseproject.databinding.ActivityBaseBindingImpl;
import cn.lansarex.baseproject.databinding.ActivityCheeseWebview2BindingImpl;
import cn.lansarex.baseproject.databinding.ActivityCheeseWebviewBindingImpl;
import cn.lansarex.baseproject.databinding.ActivityCommonDescBindingImpl;
import cn.lansarex.baseproject.databinding.ActivityCompanyDescBindingImpl;
import cn.lansarex.baseproject.databinding.BottomBarItemBindingImpl;
import cn.lansarex.baseproject.databinding.DialogCoinNotEnoughBindingImpl;
import cn.lansarex.baseproject.databinding.DialogEnterBindingImpl;
import cn.lansarex.baseproject.databinding.DialogListV2BindingImpl;
import cn.lansarex.baseproject.databinding.ItemTextBindingImpl;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCOMMONDESC = 2;

  private static final int LAYOUT_BOTTOMBARITEM = 3;

  private static final int LAYOUT_DIALOGCOINNOTENOUGH = 4;

  private static final int LAYOUT_DIALOGLISTV2 = 5;

  private static final int LAYOUT_ITEMTEXT = 6;

  private static final int LAYOUT_TOPTITLELAYOUT = 7;

  private static final int LAYOUT_ACTIVITYCHEESEWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYCHEESEWEBVIEW2 = 9;

  private static final int LAYOUT_ACTIVITYCOMPANYDESC = 10;

  private static final int LAYOUT_DIALOGENTER = 11;

  /**
   * The capacity of 11 matches the eleven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Keys are resource ids and values are the local constants. Adding a layout needs an entry
    // here, a case in getDataBinder with its tag string, and the same tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_desc, LAYOUT_ACTIVITYCOMMONDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_bar_item, LAYOUT_BOTTOMBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coin_not_enough, LAYOUT_DIALOGCOINNOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_v2, LAYOUT_DIALOGLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_title_layout, LAYOUT_TOPTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheese_webview, LAYOUT_ACTIVITYCHEESEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheese_webview2, LAYOUT_ACTIVITYCHEESEWEBVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_desc, LAYOUT_ACTIVITYCOMPANYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter, LAYOUT_DIALOGENTER);
  }

  /**
   * Single-root binding: resource id, then local constant, then tag check, then a new binding
   * object built on the given view.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // An id not registered above yields 0, skips the whole block and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag; a registered layout whose view has none fails with a
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. For example, R.layout.item_text maps to 6, so the tag
      // must equal "layout/item_text_0"; any other tag throws IllegalArgumentException quoting the
      // tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONDESC: {
          if ("layout/activity_common_desc_0".equals(tag)) {
            return new ActivityCommonDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMBARITEM: {
          if ("layout/bottom_bar_item_0".equals(tag)) {
            return new BottomBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_bar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOINNOTENOUGH: {
          if ("layout/dialog_coin_not_enough_0".equals(tag)) {
            return new DialogCoinNotEnoughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coin_not_enough is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLISTV2: {
          if ("layout/dialog_list_v2_0".equals(tag)) {
            return new DialogListV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXT: {
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPTITLELAYOUT: {
          if ("layout/top_title_layout_0".equals(tag)) {
            return new TopTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHEESEWEBVIEW: {
          if ("layout/activity_cheese_webview_0".equals(tag)) {
            return new ActivityCheeseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cheese_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHEESEWEBVIEW2: {
          if ("layout/activity_cheese_webview2_0".equals(tag)) {
            return new ActivityCheeseWebview2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cheese_webview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYDESC: {
          if ("layout/activity_company_desc_0".equals(tag)) {
            return new ActivityCompanyDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTER: {
          if ("layout/dialog_enter_0".equals(tag)) {
            return new DialogEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that the id is not one of the eleven layouts registered here.
    return null;
  }

  /**
   * Multi-root variant: the tag is read from the first view only.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 instead of reaching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give a null Integer, which is turned into 0 here rather than unboxed, so it
    // cannot raise a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from the table return null; id 0 is "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes this nested class, and so fills the table, only when sKeys is first read. Ids
   * run from 0 to 39, which matches the capacity of 40.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(40);
    static {
          sKeys.put(1, "CommonDescVM");
          sKeys.put(0, "_all");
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
          sKeys.put(22, "model");
          sKeys.put(23, "name");
          sKeys.put(24, "nickName");
          sKeys.put(25, "operation");
          sKeys.put(26, "publishTime");
          sKeys.put(27, "replyCount");
          sKeys.put(28, "replys");
          sKeys.put(29, "roomVm");
          sKeys.put(30, "select");
          sKeys.put(31, "spanCount");
          sKeys.put(32, "support");
          sKeys.put(33, "supportVideo");
          sKeys.put(34, "supportVoice");
          sKeys.put(35, "time");
          sKeys.put(36, "title");
          sKeys.put(37, "videoFrame");
          sKeys.put(38, "videoUrl");
          sKeys.put(39, "viewModel");
    }
  }

  /**
   * These keys must be character-for-character the tag strings compared in getDataBinder;
   * otherwise getLayoutId returns 0 for a tag that getDataBinder would accept.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);
    static {
          sKeys.put("layout/activity_base_0", cn.lansarex.baseproject.R.layout.activity_base);
          sKeys.put("layout/activity_common_desc_0", cn.lansarex.baseproject.R.layout.activity_common_desc);
          sKeys.put("layout/bottom_bar_item_0", cn.lansarex.baseproject.R.layout.bottom_bar_item);
          sKeys.put("layout/dialog_coin_not_enough_0", cn.lansarex.baseproject.R.layout.dialog_coin_not_enough);
          sKeys.put("layout/dialog_list_v2_0", cn.lansarex.baseproject.R.layout.dialog_list_v2);
          sKeys.put("layout/item_text_0", cn.lansarex.baseproject.R.layout.item_text);
          sKeys.put("layout/top_title_layout_0", cn.lansarex.baseproject.R.layout.top_title_layout);
          sKeys.put("layout/activity_cheese_webview_0", cn.lansarex.baseproject.R.layout.activity_cheese_webview);
          sKeys.put("layout/activity_cheese_webview2_0", cn.lansarex.baseproject.R.layout.activity_cheese_webview2);
          sKeys.put("layout/activity_company_desc_0", cn.lansarex.baseproject.R.layout.activity_company_desc);
          sKeys.put("layout/dialog_enter_0", cn.lansarex.baseproject.R.layout.dialog_enter);
    }
  }
}

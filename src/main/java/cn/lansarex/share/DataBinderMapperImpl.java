/*
 * Maps binding layout ids, tags and binding variable ids for this package, but its layout tables
 * hold no entries, so the work falls to the four mappers it lists as dependencies. Both
 * getDataBinder overloads return null for any layout id, getLayoutId returns 0 for any tag, and
 * only convertBrIdToString gives real answers, from a fixed table of 34 names.
 */
package cn.lansarex.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // This module declares no binding layouts of its own
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and no key is ever put in this array, so the
    // block below is never entered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so that index access can't
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is empty, so every non-null tag also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 33 give a name, for example 4 gives "comment"; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds four new mapper instances; this mapper supplies none of its own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }
  private static class InnerBrLookup {
    /**
     * "_all" takes 0 and the other names follow alphabetically; the capacity of 34 equals the
     * number of puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "backpackModel");
      sKeys.put(2, "blacklistVM");
      sKeys.put(3, "cardiacStatus");
      sKeys.put(4, "comment");
      sKeys.put(5, "commentCount");
      sKeys.put(6, "createdDate");
      sKeys.put(7, "duration");
      sKeys.put(8, "empty");
      sKeys.put(9, "fateValueDetailVM");
      sKeys.put(10, "fateValueVM");
      sKeys.put(11, "favourCount");
      sKeys.put(12, "favourStatus");
      sKeys.put(13, "giftVm");
      sKeys.put(14, "giftWallListVM");
      sKeys.put(15, "info");
      sKeys.put(16, "isFocus");
      sKeys.put(17, "message");
      sKeys.put(18, "model");
      sKeys.put(19, "nickName");
      sKeys.put(20, "operation");
      sKeys.put(21, "publishTime");
      sKeys.put(22, "replyCount");
      sKeys.put(23, "replys");
      sKeys.put(24, "roomVm");
      sKeys.put(25, "select");
      sKeys.put(26, "spanCount");
      sKeys.put(27, "support");
      sKeys.put(28, "supportVideo");
      sKeys.put(29, "supportVoice");
      sKeys.put(30, "time");
      sKeys.put(31, "videoFrame");
      sKeys.put(32, "videoUrl");
      sKeys.put(33, "viewModel");
    }
  }
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

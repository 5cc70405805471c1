/*
 * Maps layout ids and binding variable ids for this module within the data binding framework. The
 * module registers no layouts of its own: tagRequiredIds and LayoutIdHolder are both empty, so
 * both getDataBinder overloads return null and getLayoutId returns 0. That leaves binding to the
 * mappers that collectDependencies lists. The only populated table is BrIdHolder, which turns
 * numeric variable ids back into their names.
 */
package cn.lansarex.decorate;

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
  private static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // tagRequiredIds is empty, so get returns its default of 0 for every layout id and this tag
    // check never throws.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0; because layoutIds is empty, every tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 33 map to names; SparseArray.get returns null for any other id.
    return BrIdHolder.brIdNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The dependency mappers are returned in the order they are added here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested holder class, so under Java's class-initialization rules it is
   * built only when convertBrIdToString first reads it.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIdNames;

    static {
      // The initial capacity of 34 matches the entries put below, keyed 0 through 33.
      brIdNames = new SparseArray<String>(34);
      brIdNames.put(0, "_all");
      brIdNames.put(1, "backpackModel");
      brIdNames.put(2, "blacklistVM");
      brIdNames.put(3, "cardiacStatus");
      brIdNames.put(4, "comment");
      brIdNames.put(5, "commentCount");
      brIdNames.put(6, "createdDate");
      brIdNames.put(7, "duration");
      brIdNames.put(8, "empty");
      brIdNames.put(9, "fateValueDetailVM");
      brIdNames.put(10, "fateValueVM");
      brIdNames.put(11, "favourCount");
      brIdNames.put(12, "favourStatus");
      brIdNames.put(13, "giftVm");
      brIdNames.put(14, "giftWallListVM");
      brIdNames.put(15, "info");
      brIdNames.put(16, "isFocus");
      brIdNames.put(17, "message");
      brIdNames.put(18, "model");
      brIdNames.put(19, "nickName");
      brIdNames.put(20, "operation");
      brIdNames.put(21, "publishTime");
      brIdNames.put(22, "replyCount");
      brIdNames.put(23, "replys");
      brIdNames.put(24, "roomVm");
      brIdNames.put(25, "select");
      brIdNames.put(26, "spanCount");
      brIdNames.put(27, "support");
      brIdNames.put(28, "supportVideo");
      brIdNames.put(29, "supportVoice");
      brIdNames.put(30, "time");
      brIdNames.put(31, "videoFrame");
      brIdNames.put(32, "videoUrl");
      brIdNames.put(33, "viewModel");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}

/*
 * Tells the data binding framework about a module that registers no binding layouts of its own.
 * Layout lookups resolve to 0, binder requests return null, and the only BR name is id 0.
 * collectDependencies hands the framework two library mappers so their bindings can be resolved
 * through them.
 */
package com.quavivex.base;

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
  /**
   * This array is empty, so get returns its default of 0 for any layoutId and neither tag check
   * below ever throws.
   */
  private static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    if (requiredTagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (requiredTagIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag missing from the empty idMap both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps, to "_all"; SparseArray.get returns null for every other id.
    return BrIds.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(0);
  }
}

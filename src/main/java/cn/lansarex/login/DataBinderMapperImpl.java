/*
 * Turns the login module's four layouts into their binding classes. getDataBinder maps a layout
 * resource id to a local code, checks the root view's tag, and constructs the matching
 * implementation. getLayoutId maps a tag back to its layout id, and convertBrIdToString names the
 * two BR variable ids. Layouts outside this module get null or 0 here.
 */
package cn.lansarex.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.login.databinding.LoginActivityBindingImpl;
import cn.lansarex.login.databinding.LoginPhoneActivityBindingImpl;
import cn.lansarex.login.databinding.LoginRegisterInfoActivityBindingImpl;
import cn.lansarex.login.databinding.LoginVerifyActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the login module's layout resource ids and view tags to their generated binding classes.
 * Layouts from other modules are handled by the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes serve only as switch labels in getDataBinder.
   */
  private static final int LAYOUT_LOGINACTIVITY = 1;

  private static final int LAYOUT_LOGINPHONEACTIVITY = 2;

  private static final int LAYOUT_LOGINREGISTERINFOACTIVITY = 3;

  private static final int LAYOUT_LOGINVERIFYACTIVITY = 4;

  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of
   * 0 therefore means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_phone_activity, LAYOUT_LOGINPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_register_info_activity, LAYOUT_LOGINREGISTERINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_verify_activity, LAYOUT_LOGINVERIFYACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.login_phone_activity yields 2 and reaches the second case; any other
    // layout id yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id belongs to this module, a root without a tag is an error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITY: {
          // The tag must equal this exact string; a known layout whose root has any other tag
          // throws instead of returning null.
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPHONEACTIVITY: {
          if ("layout/login_phone_activity_0".equals(tag)) {
            return new LoginPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERINFOACTIVITY: {
          if ("layout/login_register_info_activity_0".equals(tag)) {
            return new LoginRegisterInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINVERIFYACTIVITY: {
          if ("layout/login_verify_activity_0".equals(tag)) {
            return new LoginVerifyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_verify_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No case here builds a binding from several root views. A known layout whose first view has a
    // tag still returns null, and only a missing tag on that view throws.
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
    // A null tag and an unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than BR._all and BR.viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Keys are the same tag strings getDataBinder accepts, so each tag maps to the layout whose
      // case checks for it.
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/login_phone_activity_0", R.layout.login_phone_activity);
      sKeys.put("layout/login_register_info_activity_0", R.layout.login_register_info_activity);
      sKeys.put("layout/login_verify_activity_0", R.layout.login_verify_activity);
    }
  }
}

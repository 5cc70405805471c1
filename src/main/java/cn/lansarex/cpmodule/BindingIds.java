/*
 * Integer ids that bindings compare against variable and property-change ids.
 */
package cn.lansarex.cpmodule;

public class BindingIds {
  public static final int all = 0;

  public static final int liveData = 15;

  public static final int viewModel = 16;

  public static final int maxId = 66;
}

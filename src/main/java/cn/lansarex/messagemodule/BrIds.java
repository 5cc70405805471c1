/*
 * Three fixed property ids for data binding; BR_ALL is zero.
 */
package cn.lansarex.messagemodule;

public class BrIds {
  public static final int BR_ALL;

  public static final int BR_SECOND;

  public static final int BR_THIRD;

  static {
    BR_ALL = 0;
    BR_SECOND = 90;
    BR_THIRD = 91;
  }
}

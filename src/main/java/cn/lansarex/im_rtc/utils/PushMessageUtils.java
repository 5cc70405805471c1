/*
 * Declares an empty utility class with no fields or methods.
 */
package cn.lansarex.im_rtc.utils;

public class PushMessageUtils {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package cn.lansarex.commlib.utils;

public class GlideSimpleLoader {

}

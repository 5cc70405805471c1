/*
 * Returns the argument unchanged so the check can sit inline in calls and assignments; null raises
 * a NullPointerException with no message.
 */
package cn.lansarex.commlib.user.supplier;

public final class Preconditions {
   public static <T> T checkNotNull(T reference) {
      if (reference == null) {
         // throws a NullPointerException
         throw null;
      } else {
         return reference;
      }
   }
}

/*
 * Single-method value source that Suppliers wraps for caching or locking.
 */
package cn.lansarex.commlib.user.supplier;

public interface Supplier<T> {
   T get();
}

/*
 * Wraps Supplier instances either to cache the first result or to serialize calls. memoize avoids
 * wrapping twice and picks the serializable cache when the delegate is Serializable. Both caches
 * use double-checked locking on a volatile initialized flag, so a successful delegate call happens
 * once per wrapper, even across threads. If the delegate throws, the flag stays false and the next
 * get tries again.
 */
package cn.lansarex.commlib.user.supplier;

import java.io.Serializable;

public final class Suppliers {
   public static <T> Supplier<T> memoize(Supplier<T> delegate) {
      // Passing an existing memoizing supplier returns it as is, so memoize(memoize(s)) caches in
      // one layer.
      if (delegate instanceof MemoizingSupplier) {
         return delegate;
      } else {
         return (Supplier)(delegate instanceof SerializableMemoizingSupplier
                 ? delegate
                 : (delegate instanceof Serializable
                 ? new SerializableMemoizingSupplier(delegate)
                 : new MemoizingSupplier(delegate)));
      }
   }

   public static <T> Supplier<T> synchronizedSupplier(Supplier<T> delegate) {
      // A null delegate fails here, when wrapping, not on the first get.
      return new SynchronizedSupplier(Preconditions.checkNotNull(delegate));
   }

   private static class SynchronizedSupplier<T> implements Supplier<T>, Serializable {
      final Supplier<T> delegate;
      private static final long serialVersionUID = 0L;

      SynchronizedSupplier(Supplier<T> delegate) {
         this.delegate = delegate;
      }

      public T get() {
         // Locks on the delegate, so wrappers sharing one delegate, and any other code locking on
         // it, exclude each other.
         synchronized(this.delegate) {
            return this.delegate.get();
         }
      }

      public String toString() {
         return "Suppliers.synchronizedSupplier(" + this.delegate + ")";
      }
   }

   static class MemoizingSupplier<T> implements Supplier<T> {
      volatile Supplier<T> delegate;
      volatile boolean initialized;
      /**
       * Not volatile; the write to initialized after it publishes the value to threads that later
       * read the flag as true.
       */
      T value;

      MemoizingSupplier(Supplier<T> delegate) {
         this.delegate = Preconditions.checkNotNull(delegate);
      }

      public T get() {
         if (!this.initialized) {
            synchronized(this) {
               if (!this.initialized) {
                  T t = this.delegate.get();
                  this.value = t;
                  this.initialized = true;
                  // the delegate is no longer needed once the value is cached
                  this.delegate = null;
                  return t;
               }
            }
         }

         return this.value;
      }

      public String toString() {
         // After the first get clears the delegate, this prints "Suppliers.memoize(null)".
         return "Suppliers.memoize(" + this.delegate + ")";
      }
   }

   static class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
      final Supplier<T> delegate;
      /**
       * Transient, so a deserialized copy starts uncached and calls the delegate again on its
       * first get; this is why the delegate is kept here.
       */
      transient volatile boolean initialized;
      transient T value;
      private static final long serialVersionUID = 0L;

      SerializableMemoizingSupplier(Supplier<T> delegate) {
         this.delegate = Preconditions.checkNotNull(delegate);
      }

      public T get() {
         if (!this.initialized) {
            synchronized(this) {
               if (!this.initialized) {
                  T t = this.delegate.get();
                  this.value = t;
                  this.initialized = true;
                  return t;
               }
            }
         }

         return this.value;
      }

      public String toString() {
         return "Suppliers.memoize(" + this.delegate + ")";
      }
   }
}

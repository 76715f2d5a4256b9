/*
 * Single-method interface that returns a value of type T on each get call.
 */
package app.quran;

public interface ValueSupplier<T> {
  T get();
}

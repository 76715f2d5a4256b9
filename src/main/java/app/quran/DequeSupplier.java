/*
 * A Gson object constructor that returns a new, empty ArrayDeque on each call, so constructed
 * deques never share storage.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

final class DequeSupplier
  implements ObjectConstructor
{
  private InstanceFactory provider;

  DequeSupplier(InstanceFactory instanceFactory)
  {
    this.provider = instanceFactory;
  }

  public final Object construct()
  {
    return new ArrayDeque();
  }
}

/*
 * A Gson object constructor that returns a new, empty ArrayList on each call, so constructed lists
 * never share storage.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

final class ArrayListSupplier
  implements ObjectConstructor
{
  private InstanceFactory provider;

  ArrayListSupplier(InstanceFactory instanceFactory)
  {
    this.provider = instanceFactory;
  }

  public final Object construct()
  {
    return new ArrayList();
  }
}

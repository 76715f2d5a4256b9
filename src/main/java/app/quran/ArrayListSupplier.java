package app.quran;

import java.util.ArrayList;

final class ArrayListSupplier
  implements InstanceCreator
{
  private InstanceFactory provider;

  ArrayListSupplier(InstanceFactory paramInstanceFactory)
  {
    this.provider = paramInstanceFactory;
  }

  public final Object get()
  {
    // Each call returns a new, empty ArrayList, never a shared one.
    return new ArrayList();
  }
}

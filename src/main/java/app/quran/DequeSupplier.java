package app.quran;

import java.util.ArrayDeque;

final class DequeSupplier
  implements InstanceCreator
{
  private InstanceFactory provider;

  DequeSupplier(InstanceFactory paramInstanceFactory)
  {
    this.provider = paramInstanceFactory;
  }

  /**
   * Each call returns a new, empty ArrayDeque, never a shared one.
   */
  public final Object get()
  {
    return new ArrayDeque();
  }
}

package app.quran;

final class TwoTypeDelegateFactory
  implements TypeAdapterFactory
{
  private Class typeA;
  private Class typeB;
  private TypeAdapterDelegate delegate;

  TwoTypeDelegateFactory(Class paramClass1, Class paramClass2, TypeAdapterDelegate paramTypeAdapterDelegate)
  {
    this.typeA = paramClass1;
    this.typeB = paramClass2;
    this.delegate = paramTypeAdapterDelegate;
  }

  public final <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken)
  {
    Class localClass = paramTypeToken.rawType;
    if ((localClass == this.typeA) || (localClass == this.typeB))
      return (TypeAdapter)this.delegate;
    return null;
  }

  public final String toString()
  {
    // Unlike TwoTypeAdapterFactory, this lists typeA first, in constructor order.
    StringBuilder localStringBuilder = new StringBuilder().append("Factory[type=").append(this.typeA.getName()).append("+").append(this.typeB.getName()).append(",adapter=");
    TypeAdapterDelegate localTypeAdapterDelegate = this.delegate;
    return localStringBuilder.append(localTypeAdapterDelegate).append("]").toString();
  }
}

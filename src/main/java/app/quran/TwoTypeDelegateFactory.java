package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class TwoTypeDelegateFactory
  implements TypeAdapterFactory
{
  private Class typeA;
  private Class typeB;
  private TypeAdapter delegate;

  TwoTypeDelegateFactory(Class paramClass1, Class paramClass2, TypeAdapter paramTypeAdapterDelegate)
  {
    this.typeA = paramClass1;
    this.typeB = paramClass2;
    this.delegate = paramTypeAdapterDelegate;
  }

  public final <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken)
  {
    Class localClass = paramTypeToken.getRawType();
    if ((localClass == this.typeA) || (localClass == this.typeB))
      return this.delegate;
    return null;
  }

  public final String toString()
  {
    // Unlike TwoTypeAdapterFactory, this lists typeA first, in constructor order.
    StringBuilder localStringBuilder = new StringBuilder().append("Factory[type=").append(this.typeA.getName()).append("+").append(this.typeB.getName()).append(",adapter=");
    return localStringBuilder.append(this.delegate).append("]").toString();
  }
}

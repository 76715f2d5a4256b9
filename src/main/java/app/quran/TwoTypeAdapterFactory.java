package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class TwoTypeAdapterFactory
  implements TypeAdapterFactory
{
  private Class typeA;
  private Class typeB;
  private TypeAdapter adapter;

  TwoTypeAdapterFactory(Class paramClass1, Class paramClass2, TypeAdapter paramTypeAdapter)
  {
    this.typeA = paramClass1;
    this.typeB = paramClass2;
    this.adapter = paramTypeAdapter;
  }

  public final <T> TypeAdapter<T> create(Gson paramGson, TypeToken<T> paramTypeToken)
  {
    Class localClass = paramTypeToken.getRawType();
    // Either raw type matches, but only exactly. Subclasses of both get null.
    if ((localClass == this.typeA) || (localClass == this.typeB))
      return this.adapter;
    return null;
  }

  public final String toString()
  {
    // The description lists typeB before typeA, the reverse of the constructor order. Only this
    // text is affected.
    StringBuilder localStringBuilder = new StringBuilder().append("Factory[type=").append(this.typeB.getName()).append("+").append(this.typeA.getName()).append(",adapter=");
    return localStringBuilder.append(this.adapter).append("]").toString();
  }
}

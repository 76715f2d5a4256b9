/*
 * A Gson factory that returns one shared delegate adapter when the raw type matches either of two
 * classes by identity. For any other type it returns null, so Gson moves on to later factories.
 */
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

  TwoTypeDelegateFactory(Class typeA, Class typeB, TypeAdapter delegate)
  {
    this.typeA = typeA;
    this.typeB = typeB;
    this.delegate = delegate;
  }

  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class rawType = typeToken.getRawType();
    if ((rawType == this.typeA) || (rawType == this.typeB))
      return this.delegate;
    return null;
  }

  public final String toString()
  {
    // Here typeA is listed first, the reverse of TwoTypeAdapterFactory. For example, typeA Integer
    // and typeB int give Factory[type=java.lang.Integer+int,adapter=...].
    StringBuilder description = new StringBuilder().append("Factory[type=").append(this.typeA.getName()).append("+").append(this.typeB.getName()).append(",adapter=");
    return description.append(this.delegate).append("]").toString();
  }
}

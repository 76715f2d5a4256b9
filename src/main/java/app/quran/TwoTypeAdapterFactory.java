/*
 * A Gson factory that returns one shared adapter when the raw type is either of two classes,
 * compared by identity. For any other type it returns null, so Gson tries later factories.
 */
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

  TwoTypeAdapterFactory(Class typeA, Class typeB, TypeAdapter adapter)
  {
    this.typeA = typeA;
    this.typeB = typeB;
    this.adapter = adapter;
  }

  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class rawType = typeToken.getRawType();
    if ((rawType == this.typeA) || (rawType == this.typeB))
      return this.adapter;
    return null;
  }

  public final String toString()
  {
    // The description names typeB before typeA. For example, typeA Integer and typeB int give
    // Factory[type=int+java.lang.Integer,adapter=...].
    StringBuilder description = new StringBuilder().append("Factory[type=").append(this.typeB.getName()).append("+").append(this.typeA.getName()).append(",adapter=");
    return description.append(this.adapter).append("]").toString();
  }
}

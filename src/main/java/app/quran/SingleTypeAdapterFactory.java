/*
 * A Gson factory that returns one fixed adapter for exactly one raw type. It compares by identity,
 * so subclasses do not match. For any other type it returns null, so Gson keeps searching.
 */
package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class SingleTypeAdapterFactory
  implements TypeAdapterFactory
{
  private Class type;
  private TypeAdapter adapter;

  SingleTypeAdapterFactory(Class type, TypeAdapter adapter)
  {
    this.type = type;
    this.adapter = adapter;
  }

  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    if (typeToken.getRawType() == this.type)
      return this.adapter;
    return null;
  }

  public final String toString()
  {
    return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
  }
}

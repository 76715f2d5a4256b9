package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

/**
 * A Gson factory that passes every type assignable to Enum, except Enum itself, to Gson's built-in
 * enum factory. For any other type it returns null, so Gson tries the next registered factory.
 */
final class EnumAdapterFactory
  implements TypeAdapterFactory
{
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class enumType = Enum.class;
    Class rawType = typeToken.getRawType();
    if ((!enumType.isAssignableFrom(rawType)) || (rawType == Enum.class))
      return null;
    if (!rawType.isEnum())
      rawType = rawType.getSuperclass();
    return TypeAdapters.ENUM_FACTORY.create(gson, typeToken);
  }
}

package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

final class EnumAdapterFactory
  implements TypeAdapterFactory
{
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class localClass1 = Enum.class;
    Class localClass2 = typeToken.getRawType();
    // Returns null for non-enum types and for Enum itself, so other factories get asked.
    if ((!localClass1.isAssignableFrom(localClass2)) || (localClass2 == Enum.class))
      return null;
    if (!localClass2.isEnum())
      localClass2 = localClass2.getSuperclass();
    return TypeAdapters.ENUM_FACTORY.create(gson, typeToken);
  }
}

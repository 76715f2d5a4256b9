/*
 * Holds the values of one remote-input spec and bundles static helpers for a tagged,
 * length-prefixed Parcel format. Each field starts with a header int whose low 16 bits are the
 * field id and whose high 16 bits are the size, or 0xFFFF when the size follows as a second int.
 * The write helpers always use the second form and fill the size in afterwards. The read helpers
 * take a header already read by the caller, read the body, then jump to start + size. Other
 * helpers wrap Gson JSON reads and writes, map event records and ad sizes, and keep an application
 * Context.
 */
package app.quran;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RemoteInputImpl extends RemoteInputApi.RemoteInputSpec {

  /**
   * The getters return these fields as stored, so returned arrays, sets and bundles are the same
   * objects, not copies.
   */
  private String resultKey;
  private CharSequence label;
  private CharSequence[] choices;
  private Set<String> allowedDataTypes;
  private boolean allowFreeFormInput;
  private Bundle extras;

  static {
    // Creates exactly one of three helper objects by SDK level, 20 and up, 16 to 19, or below 16,
    // then always an AdHelper. None of the instances is kept.
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 20) {
      new ParcelHelperApi20();
    } else if (sdkInt >= 16) {
      new ParcelHelperApi16();
    } else {
      new CertificateInitializer();
    }
    new AdHelper();
  }

  @Override
  public final String getResultKey() {
    return resultKey;
  }

  @Override
  public final CharSequence getLabel() {
    return label;
  }

  @Override
  public final CharSequence[] getChoices() {
    return choices;
  }

  @Override
  public final Set<String> getAllowedDataTypes() {
    return allowedDataTypes;
  }

  @Override
  public final boolean isAllowFreeFormInput() {
    return allowFreeFormInput;
  }

  @Override
  public final Bundle getExtras() {
    return extras;
  }

  @Deprecated
  public static interface HelperMarker {}

  static final class ParcelHelperApi16 implements HelperMarker {
  }

  public static final class ParcelHelperApi20 implements HelperMarker, TaskCallbacks.TaskCallbackMarker {
    /**
     * Reads the header that opens a whole object and returns the position where that object's data
     * ends. Callers can then read fields until that position.
     */
    public static int readObjectHeader(Parcel parcel) {
      int header = parcel.readInt();
      int size;
      // A high half of 0xffff means the size follows as a separate int.
      if((header & -65536) != -65536) {
        size = header >> 16 & '\uffff';
      } else {
        size = parcel.readInt();
      }

      int start = parcel.dataPosition();
      // The low 16 bits must equal 20293; anything else is reported in hex as not an object
      // header.
      if((header & '\uffff') != 20293) {
        String hexHeader = String.valueOf(Integer.toHexString(header));
        throw new ParcelReadException(hexHeader.length() != 0?"Expected object header. Got 0x".concat(hexHeader):new String("Expected object header. Got 0x"),parcel);
      } else {
        int end = size + start;
        // The end >= start test rejects a negative size, and the dataSize test rejects an end past
        // the parcel. For example, header 0x00104F45 gives size 16, and a start of 100 gives end
        // 116, which needs dataSize of at least 116.
        if(end >= start && end <= parcel.dataSize()) {
          return end;
        } else {
          StringBuilder message = new StringBuilder(54);
          message.append("Size read is invalid start=");
          message.append(start);
          message.append(" end=");
          message.append(end);
          throw new ParcelReadException(message.toString(),parcel);
        }
      }
    }

    public static void writeJsonElement(JsonElement element, JsonWriter writer) throws IOException {
      TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
      int size;
      if((header & -65536) != -65536) {
        size = header >> 16 & '\uffff';
      } else {
        size = parcel.readInt();
      }

      int start = parcel.dataPosition();
      // A size of zero means no body, so null is returned and the position is already at start +
      // size.
      if(size == 0) {
        return null;
      } else {
        T parcelable = creator.createFromParcel(parcel);
        // Jumping to start + size skips any bytes the creator left unread, so the next header read
        // lines up with the next field. The same holds in readString, readBundle and
        // readStringList.
        parcel.setDataPosition(start + size);
        return parcelable;
      }
    }

    public static String readString(Parcel parcel, int header) {
      int size;
      if((header & -65536) != -65536) {
        size = header >> 16 & '\uffff';
      } else {
        size = parcel.readInt();
      }

      int start = parcel.dataPosition();
      if(size == 0) {
        return null;
      } else {
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
      }
    }

    public static Bundle readBundle(Parcel parcel, int header) {
      int size;
      if((header & -65536) != -65536) {
        size = header >> 16 & '\uffff';
      } else {
        size = parcel.readInt();
      }

      int start = parcel.dataPosition();
      if(size == 0) {
        return null;
      } else {
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
      }
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
      int size;
      if ((header & 0xFFFF0000) != 0xFFFF0000) {
        size = header >> 16 & 0xFFFF;
      } else {
        size = parcel.readInt();
      }
      int start = parcel.dataPosition();
      if (size == 0) {
        return null;
      }
      ArrayList<String> list = parcel.createStringArrayList();
      parcel.setDataPosition(start + size);
      return list;
    }

    /**
     * Consumes the extra size int when the header carries one, and fails unless the declared size
     * equals expectedSize. The message shows the size in both decimal and hex.
     */
    public static void validateSize(Parcel parcel, int header, int expectedSize) {
      int size;
      if ((header & 0xFFFF0000) != 0xFFFF0000) {
        size = header >> 16 & 0xFFFF;
      } else {
        size = parcel.readInt();
      }
      if (size == expectedSize) {
        return;
      } else {
        String hexSize = String.valueOf(Integer.toHexString(size));
        throw new ParcelReadException(new StringBuilder(hexSize.length() + 46).append("Expected size ").append(expectedSize).append(" got ").append(size).append(" (0x").append(hexSize).append(")").toString(), parcel);
      }
    }

    /**
     * A null value writes nothing at all, so on reading the field is simply absent. For example,
     * field 3 is written as 0xFFFF0003, then the body length in bytes, then the string data.
     */
    public static void writeString(Parcel parcel, int fieldId, String value) {
      if (value == null) {
        return;
      }
      // Forcing 0xFFFF into the high half makes every size come from the following int, so bodies
      // of 65536 bytes or more still fit.
      parcel.writeInt(0xFFFF0000 | fieldId);
      parcel.writeInt(0);
      int start = parcel.dataPosition();
      parcel.writeString(value);
      int end = parcel.dataPosition();
      int size = end - start;
      // Go back and fill in the size placeholder.
      parcel.setDataPosition(start - 4);
      parcel.writeInt(size);
      parcel.setDataPosition(end);
    }

    /**
     * Writes only a size int, not a field header, before the body. The placeholder value 1 is
     * overwritten with the body length once the body has been written.
     */
    public static <T extends Parcelable> void writeUnprefixedParcelable(Parcel parcel, T parcelable, int flags) {
      int sizePosition = parcel.dataPosition();
      parcel.writeInt(1);
      int start = parcel.dataPosition();
      parcelable.writeToParcel(parcel, flags);
      int end = parcel.dataPosition();
      parcel.setDataPosition(sizePosition);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
    }

    public static <T> T requireNonNull(T value) {
      if(value == null) {
        throw new NullPointerException();
      } else {
        return value;
      }
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
      if(parcelable != null) {
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        int size = end - start;
        // start - 4 is the size placeholder written just before start; the position then returns
        // to end so writing can continue after the body. writeBundle and writeStringList repeat
        // this step.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(end);
      }

    }

    public static void checkArgument(boolean condition) {
      if(!condition) {
        throw new IllegalArgumentException();
      }
    }

    public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle) {
      if(bundle != null) {
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeBundle(bundle);
        int end = parcel.dataPosition();
        int size = end - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(end);
      }

    }

    /**
     * Maps the flag through AdErrorCodeMaps.flagSwitchMap. Map values 2, 3 and 4 become 1, 2 and
     * 3, and any other value becomes 0.
     */
    public static int toNativeFlag(AdRequestTypes.Flags kind) {
      switch (AdErrorCodeMaps.flagSwitchMap[kind.ordinal()]) {
        default:
          return 0;
        case 2:
          return 1;
        case 3:
          return 2;
        case 4:
          return 3;
      }
    }

    public static void writeStringList(Parcel parcel, int fieldId, List<String> list) {
      if(list != null) {
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeStringList(list);
        int end = parcel.dataPosition();
        int size = end - start;
        parcel.setDataPosition(start - 4);
        parcel.writeInt(size);
        parcel.setDataPosition(end);
      }

    }

    public static Writer asWriter(StringWriter writer) {
      return writer;
    }

    /**
     * Skips a field the caller does not handle by advancing past its body. The size comes from the
     * header, or from the next int when the high half is 0xFFFF.
     */
    public static void skipField(Parcel parcel, int header) {
      int size;
      if ((header & 0xFFFF0000) != 0xFFFF0000) {
        size = header >> 16 & 0xFFFF;
      } else {
        size = parcel.readInt();
      }
      parcel.setDataPosition(size + parcel.dataPosition());
    }

    public static JsonElement readJsonElement(JsonReader reader) {
      // Stays true only if peek fails, which tells an empty input apart from input that ends
      // partway through a value.
      boolean isEmpty = true;
      JsonElement element;

      try {
        reader.peek();
        isEmpty = false;
        element = TypeAdapters.JSON_ELEMENT.read(reader);
      } catch (EOFException e) {
        // An empty document reads as JSON null.
        if(!isEmpty) {
          // An EOF after peek succeeded means the JSON ended early, which is a parse error rather
          // than an empty document.
          throw new JsonParseException(e);
        }

        element = JsonNull.INSTANCE;
      } catch (MalformedJsonException e) {
        throw new JsonParseException(e);
      } catch (IOException e) {
        throw new JsonIOException(e);
      } catch (NumberFormatException e) {
        throw new JsonParseException(e);
      }

      return element;
    }

    /**
     * Copies attendees into a HashSet, dropping duplicates, or passes null when there are none.
     * Kind 1 becomes 2, kind 2 becomes 3, and any other kind becomes 1.
     */
    public static CalendarEvent toEventData(EventRecord record) {
      HashSet<String> attendeeSet;
      if (record.attendees != null) {
        attendeeSet = new HashSet<String>(record.attendees);
      } else {
        attendeeSet = null;
      }
      int kind;
      switch(record.kind) {
        default:
          kind = 1;
          break;
        case 1:
          kind = 2;
          break;
        case 2:
          kind = 3;
          break;
      }
      return new CalendarEvent(new Date(record.timeMillis), kind, attendeeSet, record.allDay, record.location);
    }

    /**
     * Returns the first constant whose delegate width and height equal the spec's, so 320 by 50
     * yields the shared BANNER object. spec.extra is used only when no constant matches.
     */
    public static AdSize toAdSize(AdSizeSpec spec) {
      AdSize[] standardSizes = new AdSize[]{AdSize.SMART_BANNER, AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER, AdSize.LEADERBOARD, AdSize.WIDE_SKYSCRAPER};

      for (int i = 0; i < 6; ++i) {
        if (standardSizes[i].delegate.width == spec.width && standardSizes[i].delegate.height == spec.height) {
          return standardSizes[i];
        }
      }
      return new AdSize(new AdSizeImpl(spec.width, spec.height, spec.extra));
    }


    public ParcelHelperApi20(TaskCallbacks callbacks) {}

    ParcelHelperApi20() {}

    public static Boolean booleanFalse;
    public static Boolean booleanTrue;

    @Override
    public final void runInBackground(final String s) {
      (new BackgroundTask(this, s)).start();
    }
  }

  public static final class CertificateInitializer implements HelperMarker {

    private static Context appContext;

    CertificateInitializer() {}

    /**
     * Keeps the application Context of the first non-null context. Later calls only log a warning
     * and leave it unchanged, and a null context before that is ignored. The method is
     * synchronized, so concurrent first calls cannot both store a context.
     */
    public static synchronized void initialize(Context context) {
      if (appContext != null) {
        Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
      } else if (context != null) {
        appContext = context.getApplicationContext();
      }
    }

  }
}

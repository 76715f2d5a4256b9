/*
 * Gson adapter that reads a JSON number or string as BigDecimal through nextString, which keeps
 * the exact decimal text, and writes a BigDecimal back as a JSON number.
 */
package app.quran;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

final class BigDecimalTypeAdapter extends TypeAdapter {

	@Override
	public final Object read(JsonReader jsonReader) throws IOException {
		return BigDecimalTypeAdapter.readBigDecimal(jsonReader);
	}

	@Override
	public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
		jsonWriter.value((BigDecimal)obj);
	}

	private static BigDecimal readBigDecimal(JsonReader jsonReader) throws IOException {
		// A JSON null is consumed and returned as null instead of being parsed.
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
			return null;
		}
		
		BigDecimal bigDecimal1;
		try{
			bigDecimal1 = new BigDecimal(jsonReader.nextString());
		}catch(NumberFormatException e){
			// Text such as "abc" fails BigDecimal parsing and is rethrown as a JsonParseException.
			throw new JsonParseException(e);
		}
			
		return bigDecimal1;
	}
}

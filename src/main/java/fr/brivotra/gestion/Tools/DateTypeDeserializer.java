package fr.brivotra.gestion.Tools;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Gson deserializer for the dates the API sends. Accepted forms, tried in this order:
 * "yyyy-MM-dd HH:mm:ss" (e.g. "2024-03-05 14:30:00"), "yyyy-MM-dd" (e.g. "2024-03-05", the form
 * the app itself sends) and "yyyy/MM/dd" (the form Organisation sends for activity_start). The
 * whole string must match one pattern; the default time zone applies, as in Tools. A JSON null,
 * an empty string, a non-string value or text matching no pattern gives null.
 */
public class DateTypeDeserializer implements JsonDeserializer<Date> {

	private static final String[] DATE_FORMATS = {
			"yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd",
			"yyyy/MM/dd"
	};

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
			return null;
		}

		JsonPrimitive primitive = json.getAsJsonPrimitive();
		if (!primitive.isString()) {
			Timber.w("unexpected date value: %s", primitive);
			return null;
		}

		String value = primitive.getAsString().trim();
		if (value.isEmpty()) {
			return null;
		}

		for (String format : DATE_FORMATS) {
			// SimpleDateFormat is not thread-safe, so a new one is made per call. Lenient parsing is
			// off so "2024-13-45" is refused instead of rolling over.
			SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.FRANCE);
			formatter.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = formatter.parse(value, position);
			// parse stops at the first character it cannot use; requiring the whole string keeps
			// "yyyy-MM-dd" from accepting a date followed by a time in another form.
			if (date != null && position.getIndex() == value.length()) {
				return date;
			}
		}

		Timber.w("unparseable date: %s", value);
		return null;
	}
}

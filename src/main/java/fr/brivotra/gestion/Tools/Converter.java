package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import fr.brivotra.gestion.Models.Attachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Small conversions shared by the network layer and the screens: booleans to the 0/1 flags the API
 * expects, dp to pixels, and the JSON shapes of a few parameters.
 */
public class Converter {

	/**
	 * The API reads its boolean query and body flags as integers: true gives 1, false gives 0.
	 */
	public static int boolToInt(boolean value) {
		return value ? 1 : 0;
	}

	/**
	 * Converts density-independent pixels to pixels for the context's screen, rounded to the nearest
	 * pixel. For example 10 dp gives 20 px at density 2.0.
	 */
	public static int DPToPixel(Context context, int dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	/**
	 * Reads the organisation parameter "expense.expense_categories_limit", the JSON array that
	 * GeneralActivity writes, e.g. [{"id":4,"limit":50,"time_limit":"day"}]. The result is keyed by
	 * category id and holds (limit, time_limit). Null, empty or malformed text gives an empty map,
	 * never null. An entry without an id is skipped; a missing limit reads as 0 and a missing
	 * time_limit as "day".
	 */
	public static HashMap<Integer, Pair<Integer, String>> extractCategoriesFromParam(String param) {
		HashMap<Integer, Pair<Integer, String>> categories = new HashMap<>();

		if (param == null || param.trim().isEmpty()) {
			return categories;
		}

		try {
			JSONArray array = new JSONArray(param);
			for (int i = 0; i < array.length(); i++) {
				JSONObject category = array.optJSONObject(i);
				if (category == null || !category.has("id")) {
					continue;
				}
				int id = category.getInt("id");
				// optInt also accepts the limit sent as a string or a decimal number ("50", 50.0).
				int limit = category.optInt("limit", 0);
				String timeLimit = category.optString("time_limit", "day");
				categories.put(id, new Pair<>(limit, timeLimit));
			}
		} catch (JSONException e) {
			Timber.e(e, "something went wrong");
		}

		return categories;
	}

	/**
	 * Builds the "attachments" array sent when a quote or an invoice is updated: a JSON array of file
	 * ids, e.g. [12,15]. The ids picked in the options screen are the new selection, since that
	 * screen starts from the current one. When nothing came back from it (null), the document's
	 * current attachments are sent unchanged. Duplicates are dropped and the order is kept. Returns
	 * an empty array when both are null.
	 */
	public static JSONArray getAttachmentArrayAsJSONArray(ArrayList<Integer> pickedIds, List<Attachment> currentAttachments) {
		Set<Integer> ids = new LinkedHashSet<>();

		if (pickedIds != null) {
			for (Integer id : pickedIds) {
				if (id != null) {
					ids.add(id);
				}
			}
		} else if (currentAttachments != null) {
			for (Attachment attachment : currentAttachments) {
				if (attachment != null) {
					ids.add(attachment.realmGet$file_id());
				}
			}
		}

		JSONArray array = new JSONArray();
		for (Integer id : ids) {
			array.put(id);
		}
		return array;
	}
}

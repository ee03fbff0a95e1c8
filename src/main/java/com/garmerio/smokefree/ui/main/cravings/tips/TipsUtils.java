/*
 * Builds the tip categories from a JSON asset plus content-provider data, and writes favorites and
 * user tips back to the content provider and to Parse. getTipsData runs the load in order.
 * fetchJsonData parses the asset, and fetchMyTipsList overwrites texts in the category at index 8
 * with stored user tips. fetchFavorites then rebuilds the category at Tip.TYPE_FAVORITE by looking
 * up tips by group and tip index in the categories already loaded, so it has to run last. Favorite
 * rows hold group and item indexes plus optional edited text, keyed by _id. The edit and remove
 * helpers target rows by that key, and the Parse helpers mirror adds and removes in the
 * background.
 */
package com.garmerio.smokefree.ui.main.cravings.tips;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.cravings.models.FavoritesEntry;
import com.garmerio.smokefree.ui.main.cravings.models.Tip;
import com.garmerio.smokefree.ui.main.cravings.models.TipCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TipsUtils {

	// Fetches all tips data from JSON asset file
	// Also my tips and favorites are fetched from local database
	public static List<TipCategory> getTipsData(Context ctx, int favoriteListSizeLimit) {
		// fetchMyTipsList below reads index 8, so the asset must yield at least nine categories.
		List<TipCategory> tipCategories = fetchJsonData(ctx);

		// load user's own tips
		fetchMyTipsList(ctx, tipCategories.get(8));

		// load favorites list
		fetchFavorites(ctx, tipCategories, favoriteListSizeLimit);
		return tipCategories;
	}

	public static List<TipCategory> fetchJsonData(Context ctx) {
		List<TipCategory> tipCategories = new ArrayList<>();

		try {
			// The asset file name comes from a string resource; loadJSONFromAsset returns null
			// when reading fails.
			JSONArray rootArray = new JSONArray(loadJSONFromAsset(ctx, ctx.getString(R.string.cravings_tips_html)));

			for (int i = 0; i < rootArray.length(); i++) {
				TipCategory tipCategories1;

				// Only the title and identifier of the first entry are read, and its tip list
				// starts empty for favorites to be added later.
				if (i == 0) {
					JSONObject favoritesJson = rootArray.getJSONObject(i);
					// favorites category starts empty
					tipCategories1 = new TipCategory(favoritesJson.getString("title"),
							favoritesJson.getInt("identifier"),
							new ArrayList<Tip>());

					tipCategories.add(tipCategories1);

				} else {

					JSONObject category = rootArray.getJSONObject(i);

					// A category that has a "links" key is read from "links" instead of "tips".
					// Its entries carry a link and no identifier.
					boolean bLinks = false;
					if (category.has("links")) {
						bLinks = true;
					}

					int categoryId = category.getInt("identifier");
					String categoryTitle = category.getString("title");
					JSONArray tipsArrayJson;
					if (!bLinks) {
						tipsArrayJson = category.getJSONArray("tips");
					} else {
						tipsArrayJson = category.getJSONArray("links");

					}

					List<Tip> tipps = new ArrayList<>();

					for (int j = 0; j < tipsArrayJson.length(); j++) {
						Tip tip = new Tip();

						JSONObject tipsJson = tipsArrayJson.getJSONObject(j);

						// Link entries keep the Tip's default identifier.
						if (!bLinks) {
							// set the data to tip object
							tip.setIdentifier(tipsJson.getInt("identifier"));
						}

						if (bLinks) {
							// setting link for external site
							String tipsLink = tipsJson.getString("link");
							tip.setLink(tipsLink);
						}

						// display cue if exist
						if (tipsJson.has("cue")) {
							String cueText = tipsJson.getString("cue");
							tip.setCue(cueText);
						}

						// Every entry needs "text". A missing key throws JSONException, which ends
						// the whole parse.
						tip.setText(tipsJson.getString("text"));

						// adding tip to tips list
						tipps.add(tip);

					}
					tipCategories1 = new TipCategory(categoryTitle, categoryId, tipps);

					tipCategories.add(tipCategories1);
				}
			}

		} catch (JSONException e) {
			// On any JSON error the categories added before the failure are still returned.
			e.printStackTrace();
		}

		return tipCategories;
	}

	private static String loadJSONFromAsset(Context ctx, String assetFileName) {
		String json = null;
		try {
			InputStream is = ctx.getAssets().open(assetFileName);

			// The buffer is sized from available(), filled by a single read, and decoded as UTF-8.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			// A read failure yields null rather than an empty string.
			return null;
		}
		return json;
	}

	public static ArrayList<FavoritesEntry> getFavoritesList(Context ctx, int listSize) {
		// load from content provider
		ArrayList<FavoritesEntry> favoritesList = new ArrayList<>();

		// Queries every favorites row with no selection or sort order, so entries come in the
		// provider's default order.
		Cursor c = ctx.getContentResolver().query(SmokeFreeContentProvider.FAVORITES_ENTRIES_URI, null, null, null, null);
		if (c != null) {
			for (int i = 0; i < c.getCount(); i++) {
				if (i == 0) {
					c.moveToFirst();
				} else {
					c.moveToNext();
				}
				try {
					int id = c.getInt(c.getColumnIndex("_id"));
					int groupId = c.getInt(c.getColumnIndex("favorites_group_id"));
					int itemId = c.getInt(c.getColumnIndex("favorites_item_id"));
					String userText = c.getString(c.getColumnIndex("favorites_item_text"));

					FavoritesEntry favorite = new FavoritesEntry(id, groupId, itemId, userText);
					favoritesList.add(favorite);

					// -1 means no size limit
					if (listSize != -1 & favoritesList.size() == listSize) {
						break;
					}

				} catch (Exception e) {
					Timber.e(e, "SmokeFree favorites list");
				}
			}
			c.close();
		}

		return favoritesList;
	}

	// Fills user's own tips with data from local database
	public static void fetchMyTipsList(Context ctx, TipCategory yourTips) {
		// load from content provider

		Cursor c = ctx.getContentResolver().query(SmokeFreeContentProvider.MY_TIPS_ENTRIES_URI, null, null, null, null);

		if (yourTips == null) {
			Log.d("SmokeFreeAndroid", "fetchMyTipsList(): Can't find my tips category!");
		} else {
			for (int i = 0; i < c.getCount(); i++) {
				if (i == 0) {
					c.moveToFirst();
				} else {
					c.moveToNext();
				}
				try {
					int id = c.getInt(c.getColumnIndex("_id"));
					int tipId = c.getInt(c.getColumnIndex("tip_id"));
					String tipText = c.getString(c.getColumnIndex("tip_text"));

					// Rows are matched to tips by cursor order, not by tip_id: the i-th row
					// overwrites the text of the i-th tip. If there are more rows than tips, get
					// throws, and the exception is logged by the catch below.
					Tip myTip = yourTips.getTips().get(i);
					myTip.setText(tipText);
				} catch (Exception e) {
					Timber.e(e, "SmokeFree my tips list");
				}
			}
			c.close();
		}
	}

	public static void fetchFavorites(Context ctx, List<TipCategory> allTips, int listSize) {
		TipCategory favorites = allTips.get(Tip.TYPE_FAVORITE);
		ArrayList<FavoritesEntry> favoritesEntries = getFavoritesList(ctx, listSize);
		// Clearing first lets repeated calls rebuild the list without duplicating entries.
		favorites.getTips().clear();

		for (FavoritesEntry item : favoritesEntries) {
			Tip favTip = new Tip();

			// add tip text to show in tips list
			if (item.getUserEditedText() == null) {
				// normal tips
				if (Tip.TYPE_CUES == item.getGroupId()) {
					// For the Tip.TYPE_CUES group the stored favorite is the tip's cue, not its
					// text. An entry with group 2 and tip 5 otherwise shows
					// allTips.get(2).getTips().get(5).getText().
					favTip.setText(allTips.get(item.getGroupId()).getTips().get(item.getTipsId()).getCue());
				} else {
					favTip.setText(allTips.get(item.getGroupId()).getTips().get(item.getTipsId()).getText());
				}
			} else {
				// edited tips
				favTip.setText(item.getUserEditedText());
			}

			// add tip identifier
			favTip.setIdentifier(item.getId());

			favTip.setGroupId(item.getGroupId());
			favTip.setTipId(item.getTipsId());

			favorites.getTips().add(favTip);
		}
	}

	public static void editMyTipsItem(Context ctx, int ID, String text) {
		ContentValues v = new ContentValues();

		v.put("tip_text", text);
		// The where clause is built by concatenating the int ID into "tip_id = ".
		int updateResult = ctx.getContentResolver().update(SmokeFreeContentProvider.MY_TIPS_ENTRIES_URI, v,
				"tip_id = " + ID, null);
		Log.d("SmokeFreeAndroid", "editMyTipsItem: " + updateResult + " ID:" + ID);
	}

	public static int editFavoriteTipItem(Context ctx, int ID, String text) {
		int itemRowId = ID;

		ContentValues v = new ContentValues();
		v.put("favorites_item_text", text);

		// Returns the provider's count of updated rows, 0 when no row has that _id.
		int updateResult = ctx.getContentResolver().update(SmokeFreeContentProvider.FAVORITES_ENTRIES_URI, v,
				"_id = " + itemRowId, null);

		Log.d("SmokeFreeAndroid", "editFavoriteTipItem: " + updateResult + " ID:" + itemRowId);
		return updateResult;
	}

	public static void removeFromFavoritesListPDb(Context ctx, int ID) {
		int itemRowId = ID;
		// The ID is passed as a bound selection argument, and the delete count decides which log
		// line is written.
		int i = ctx.getContentResolver().delete(SmokeFreeContentProvider.FAVORITES_ENTRIES_URI,
				"_id = ?", new String[]{"" + itemRowId});

		if (i > 0) {
			Log.d("SmokeFreeAndroid", "Removed favorite item ID:" + itemRowId);
		} else {
			Log.d("SmokeFreeAndroid", "Failed to remove favorite item ID:" + itemRowId + "!");
		}
	}

	public static void removeFromFavoritesListParse(final int ID) {
		// Matches the current user's entries with this item ID; only the first match found is
		// deleted.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("favoriteTipsEntry");
		query.whereEqualTo("Author", ParseUser.getCurrentUser());
		query.whereEqualTo("favoriteTipsItemID", ID);
		// Runs asynchronously: the caller is not told the outcome, and errors are only logged.
		query.findInBackground((parseObjects, e) -> {
			if (e == null) {
				if (parseObjects.size() > 0) {
					parseObjects.get(0).deleteInBackground(e1 -> Log.d("SmokeFreeAndroid", "removeFromFavoritesListParse deleted item ID:" + ID + "."));
				} else {
					Log.d("SmokeFreeAndroid", "removeFromFavoritesListParse not found favorite item with ID:" + ID + "!");
				}
			} else {
				Log.d("SmokeFreeAndroid", "removeFromFavoritesListParse not found favorite item with ID:" + ID + ", exeption:" + e + "!");
			}
		});
	}

	public static void addToFavoritesListParse(int ID, int groupId, int itemId, String userText) {
		try {
			// Stores the item ID, author, group and tip indexes; userText is not put on the
			// object.
			ParseObject favoriteTipsEntry = new ParseObject("favoriteTipsEntry");
			favoriteTipsEntry.put("favoriteTipsItemID", ID);
			favoriteTipsEntry.put("Author", ParseUser.getCurrentUser());
			favoriteTipsEntry.put("groupId", groupId);
			favoriteTipsEntry.put("tipsId", itemId);
			favoriteTipsEntry.saveInBackground(e -> Log.d("SmokeFreeAndroid", "addToFavoritesListParse added favoritesEntry ", e));
		} catch (Exception e) {
			Timber.e(e, "Failed to update parse when adding favorite entry");
		}
	}

	public static int addToFavoritesListDb(Context ctx, int groupId, int itemId, String userText) {
		ContentValues v = new ContentValues();
		int itemResultUri = -1;
		Uri result = null;
		v.put("favorites_group_id", groupId);
		v.put("favorites_item_id", itemId);

		// The stored counter is incremented and saved before the insert, so a last value of 7
		// gives this row 8 and saves 8 even if the insert fails.
		int tipsUniqueId = Utils.getLastFavUniqueId(ctx) + 1;
		Utils.saveLastFavUniqueId(ctx, tipsUniqueId);

		v.put("favorites_unical_item_id", tipsUniqueId);

		// Empty text is left out of the inserted values, so only edited favorites carry their own
		// text.
		if (!userText.equalsIgnoreCase("")) {
			v.put("favorites_item_text", userText);
		}

		result = ctx.getContentResolver().insert(SmokeFreeContentProvider.FAVORITES_ENTRIES_URI, v);
		try {
			// The new row ID is parsed from the last path segment of the returned URI, so a URI
			// ending in 12 gives 12. A segment that is not a number gives -1.
			itemResultUri = Integer.parseInt(result.getLastPathSegment());

			Log.d("SmokeFreeAndroid", "Insert Favorites Item ID:" + itemResultUri + ", result URI: " + result.toString());
		} catch (NumberFormatException e) {
			itemResultUri = -1;
		}
		return itemResultUri;
	}
}

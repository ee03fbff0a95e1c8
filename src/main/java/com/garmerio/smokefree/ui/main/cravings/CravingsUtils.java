/*
 * Reads craving entries and map points from the app's content provider into model lists, and
 * converts stored tag data for display. Entries come back newest first as CravingsItem objects
 * with formatted time labels. Map rows become MapEvent objects whose rounded severity later picks
 * a marker icon in getMarkerBitmapDescriptor. Tag selections travel as comma-separated id strings:
 * splitValues and convertStringToIntValues turn them into id lists, and convertIntValuesToString
 * turns a list back into a string. getTagResources maps ids through the three per-group lookups to
 * localized titles. No state is kept between calls.
 */
package com.garmerio.smokefree.ui.main.cravings;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.main.cravings.models.MapEvent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CravingsUtils {

    /**
     * Group codes for getTagResources. Each selects which TagsData group an id is read against,
     * because the groups reuse the same numbers.
     */
    public static final int TYPE_FEELING = 0;
    public static final int TYPE_DOING = 1;
    public static final int TYPE_WITH = 2;

    public static List<CravingsItem> getCravingsData(Context ctx) {
        // -1 is the sentinel for no limit, so every readable row is returned.
        return getCravingsData(ctx, -1);
    }

    /**
     * Rows are read in date DESC order, so with a limit the newest entries are the ones kept. A
     * row whose read or conversion throws is logged and skipped, and it does not count toward the
     * limit. The limit is checked after each row, so with a limit of 3 reading stops as soon as
     * three items have been added. A null cursor or an empty result gives an empty list.
     */
    public static List<CravingsItem> getCravingsData(Context ctx, int sizeLimit) {
        List<CravingsItem> cravings = new ArrayList<>();

        Cursor c = ctx.getContentResolver().query(
                SmokeFreeContentProvider.CRAVINGS_ENTRIES_URI,
                null,
                null,
                null,
                "date DESC");

        if (c != null) {
            if (c.getCount() != 0) {
                for (int i = 0; i < c.getCount(); i++) {
                    // The first pass puts the cursor on its first row and each later pass advances
                    // one row, so the cursor position always follows i.
                    if (i == 0) {
                        c.moveToFirst();
                        cravings = new ArrayList<>();
                    } else {
                        c.moveToNext();
                    }

                    try {
                        String date =
                                c.getString(c.getColumnIndex("date"));

                        float severity = c.getFloat(c.getColumnIndex("severity"));
                        String address = c.getString(
                                c.getColumnIndex("location_adress"));
                        int id = c.getInt(c.getColumnIndex("_id"));
                        String notes =
                                c.getString(c.getColumnIndex("cravings_notes"));
                        // The flag is stored as an integer, and any non-zero value counts as
                        // resisted.
                        boolean resisted = c.getInt(
                                c.getColumnIndex("resisted_from_smoking")) != 0;
                        String feelings =
                                c.getString(c.getColumnIndex("how_feeling"));
                        String doing =
                                c.getString(c.getColumnIndex("what_doing"));
                        String with =
                                c.getString(c.getColumnIndex("who_with_you"));
                        String hasSmokersNearby =
                                c.getString(c.getColumnIndex("smokers"));
                        int smokedAmount =
                                c.getInt(c.getColumnIndex("how_many_smoked"));

                        // The stored date text is parsed with the pattern yyyyMMddHHmm and shown
                        // as month abbreviation, day and time. A value that cannot be converted
                        // lands in the catch below, and the row is dropped.
                        String time = Utils.getDateTimeLabel(date,
                                "yyyyMMddHHmm",
                                "MMM dd, HH:mm");

                        // Only the exact string "1" marks smokers nearby, and a null or any other
                        // column value gives false. Calling equals on the literal means a null
                        // column value is never dereferenced.
                        CravingsItem item = new CravingsItem(
                                id,
                                time,
                                severity,
                                address,
                                notes,
                                resisted,
                                feelings,
                                doing,
                                with,
                                "1".equals(hasSmokersNearby),
                                smokedAmount);
                        cravings.add(item);
                    } catch (Exception e) {
                        Timber.e(e, "SmokeFree cravings list");
                    }

                    if (sizeLimit != -1) {
                        if (cravings.size() == sizeLimit) {
                            break;
                        }
                    }
                }
            }
            // The cursor is closed here because only the values copied into items leave this
            // method.
            c.close();
        }
        return cravings;
    }

    /**
     * Reads every map row in the provider's default order, because no sort is given. Rows that
     * throw are logged and skipped as in getCravingsData, and a null cursor gives an empty list.
     */
    public static List<MapEvent> getMapEventsData(Context ctx) {
        List<MapEvent> events = new ArrayList<>();
        Cursor c = ctx.getContentResolver().query(
                SmokeFreeContentProvider.CRAVINGS_MAP_ENTRIES_URI,
                null,
                null,
                null,
                null);

        if (c != null) {
            for (int i = 0; i < c.getCount(); i++) {
                if (i == 0) {
                    c.moveToFirst();
                    events = new ArrayList<>();
                } else {
                    c.moveToNext();
                }
                try {
                    // Severity is rounded to the nearest whole number and raised to at least 1.
                    // For example, 0.3 becomes 0 and then 1, and 6.5 becomes 7, since Math.round
                    // rounds halves up. Every pin therefore starts at case 1 of
                    // getMarkerBitmapDescriptor, while values above 10 fall to its default.
                    int severity = Math.max(Math.round(
                            c.getFloat(c.getColumnIndex("severity"))), 1);
                    double latitude = c.getDouble(
                            c.getColumnIndex("location_latitude"));
                    double longtitude = c.getDouble(
                            c.getColumnIndex("location_longtitude"));
                    LatLng coordinates = new LatLng(latitude, longtitude);

                    MapEvent event = new MapEvent(severity, coordinates);
                    events.add(event);
                } catch (Exception e) {
                    Timber.e(e, "SmokeFree map pins list");
                }
            }
            c.close();
        }

        return events;
    }

    /**
     * Severities 1 to 10 each get their own pin drawable. Any other value, such as 0 or 11, gets
     * the maps library's default marker tinted azure.
     */
    public static BitmapDescriptor getMarkerBitmapDescriptor(int severity) {
        BitmapDescriptor icon;
        switch (severity) {
            case 1:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_01);
                break;
            case 2:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_02);
                break;
            case 3:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_03);
                break;
            case 4:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_04);
                break;
            case 5:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_05);
                break;
            case 6:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_06);
                break;
            case 7:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_07);
                break;
            case 8:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_08);
                break;
            case 9:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_09);
                break;
            case 10:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin_10);
                break;
            default:
                icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
                break;
        }
        return icon;
    }

    /**
     * Null or empty input returns null, not an empty array. For example, "4,7" gives ["4", "7"].
     * Pieces are not trimmed, and String.split drops trailing empty pieces, so "4,7," also gives
     * two pieces.
     */
    public static String[] splitValues(String val) {
        String[] valArr = null;
        if (!TextUtils.isEmpty(val)) {
            valArr = val.split(",");
        }
        return valArr;
    }

    /**
     * A null array gives an empty list. Each piece is parsed with Integer.valueOf, so a piece with
     * spaces or non-digits throws NumberFormatException out of this method.
     */
    public static List<Integer> convertStringToIntValues(String[] valArr) {
        List<Integer> ids = new ArrayList<>();

        if (valArr != null) {
            for (String val : valArr) {
                ids.add(Integer.valueOf(val));
            }
        }
        return ids;
    }

    /**
     * This is the inverse of the two methods above: [4, 7] becomes "4,7", and an empty list
     * becomes "". A comma goes only between items. A null list throws at ids.size().
     */
    public static String convertIntValuesToString(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();

        int size = ids.size();
        for (int i = 0; i < size; i++) {
            sb.append(ids.get(i));
            if (i < size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Titles follow the order of ids. An unknown type adds nothing for any id, so the result can
     * be empty. An id unknown within its group becomes the text of R.string.none.
     */
    public static List<String> getTagResources(Context ctx,
                                               List<Integer> ids,
                                               int type,
                                               boolean isLowerCase) {
        List<String> titles = new ArrayList<>();
        for (Integer id : ids) {
            switch (type) {
                case TYPE_FEELING:
                    int feelingRes = getResForTagFeeling(id);
                    titles.add(validateText(ctx, feelingRes, isLowerCase));
                    break;
                case TYPE_DOING:
                    int doingRes = getResForTagDoing(id);
                    titles.add(validateText(ctx, doingRes, isLowerCase));
                    break;
                case TYPE_WITH:
                    int withRes = getResForTagWith(id);
                    titles.add(validateText(ctx, withRes, isLowerCase));
                    break;
                default:
            }
        }
        return titles;
    }

    /**
     * Maps a feeling id to its string resource and falls back to R.string.none. TagsData numbers
     * overlap across groups, so passing a doing or with id here still returns a feeling label, and
     * the caller must choose the lookup that matches the id's group.
     */
    public static int getResForTagFeeling(int id) {
        int feelingRes;
        switch (id) {
            case TagsData.ANNOYED:
                feelingRes = R.string.feeling_annoyed;
                break;
            case TagsData.ANXIOUS:
                feelingRes = R.string.feeling_anxious;
                break;
            case TagsData.BORED:
                feelingRes = R.string.feeling_bored;
                break;
            case TagsData.DOWN:
                feelingRes = R.string.feeling_down;
                break;
            case TagsData.HAPPY:
                feelingRes = R.string.feeling_happy;
                break;
            case TagsData.HUNGRY:
                feelingRes = R.string.feeling_hungry;
                break;
            case TagsData.LONELY:
                feelingRes = R.string.feeling_lonely;
                break;
            case TagsData.STRESSED:
                feelingRes = R.string.feeling_stressed;
                break;
            case TagsData.FEEL_OTHER:
                feelingRes = R.string.feeling_other;
                break;
            default:
                feelingRes = R.string.none;
                break;
        }
        return feelingRes;
    }

    /**
     * Maps a doing id from 0 to 14 to its string resource, and any other value to R.string.none.
     */
    public static int getResForTagDoing(int id) {
        int doingRes;
        switch (id) {
            case TagsData.AT_BAR_EVENT:
                doingRes = R.string.doing_at_bar_event;
                break;
            case TagsData.CHATTING:
                doingRes = R.string.doing_chatting;
                break;
            case TagsData.COFFEE_TEA:
                doingRes = R.string.doing_coffee_tea;
                break;
            case TagsData.DRINKING:
                doingRes = R.string.doing_drinking;
                break;
            case TagsData.DRIVING:
                doingRes = R.string.doing_driving;
                break;
            case TagsData.GOING_TO_BAD:
                doingRes = R.string.doing_going_to_bad;
                break;
            case TagsData.JUST_EATEN:
                doingRes = R.string.doing_eat;
                break;
            case TagsData.JUST_HAD_SEX:
                doingRes = R.string.doing_just_had_sex;
                break;
            case TagsData.READING:
                doingRes = R.string.doing_reading;
                break;
            case TagsData.RELAXING:
                doingRes = R.string.doing_relax;
                break;
            case TagsData.TAKING_A_BREAK:
                doingRes = R.string.doing_break;
                break;
            case TagsData.THINKING:
                doingRes = R.string.doing_thinking;
                break;
            case TagsData.WAKING_UP:
                doingRes = R.string.doing_wake_up;
                break;
            case TagsData.WORKING:
                doingRes = R.string.doing_work;
                break;
            case TagsData.DOING_OTHER:
                doingRes = R.string.doing_other;
                break;
            default:
                doingRes = R.string.none;
                break;
        }
        return doingRes;
    }

    /**
     * Maps a with id from 0 to 6 to its string resource, and any other value to R.string.none.
     */
    public static int getResForTagWith(int id) {
        int withRes;
        switch (id) {
            case TagsData.ALONE:
                withRes = R.string.with_alone;
                break;
            case TagsData.COLLEAGUES:
                withRes = R.string.with_colleague;
                break;
            case TagsData.FAMILY:
                withRes = R.string.with_family;
                break;
            case TagsData.FRIENDS:
                withRes = R.string.with_friends;
                break;
            case TagsData.PARTNER:
                withRes = R.string.with_partner;
                break;
            case TagsData.STRANGERS:
                withRes = R.string.with_stranger;
                break;
            case TagsData.SMOKERS:
                withRes = R.string.with_smokers;
                break;
            default:
                withRes = R.string.none;
                break;
        }
        return withRes;
    }

    private static String validateText(Context ctx, int res, boolean isLowerCase) {
        // toLowerCase() with no argument uses the device's default locale, so the lowercased text
        // can differ by language setting.
        return isLowerCase ? ctx.getString(res).toLowerCase() : ctx.getString(res);
    }
}

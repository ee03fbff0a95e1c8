/*
 * Computes recovery progress for the health milestones listed in the health_list array resource;
 * each milestone is a string array whose fourth entry is a duration in minutes.
 * getHealthPercentage compares the time since quitting with that duration and applies a
 * per-milestone penalty after a recorded relapse. getRecentAndUpcomingHealth uses it to pick three
 * items to show. Subtypes map to list positions through getHealthIndexBySubtype.
 */
package com.garmerio.smokefree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.garmerio.smokefree.ui.main.progress.models.HealthItem;

import java.util.ArrayList;
import java.util.List;

public class HealthUtils {
    /**
     * Walks the list in order, keeping unfinished items in a partly ordered top list and finished
     * ones in recentDones.
     */
    public static List<HealthItem> getRecentAndUpcomingHealth(Context context) {
        List<HealthItem> tops = new ArrayList<>();
        List<HealthItem> recentDones = new ArrayList<>();

        TypedArray arrays = context.getResources().obtainTypedArray(R.array.health_list);
        int healthLength = arrays.length();
        for (int i = 0; i < healthLength; ++i) {
            int id = arrays.getResourceId(i, 0);
            if (id > 0) {
                float percentage = getHealthPercentage(context, i);

                if (percentage < 100) {
                    // Inserts the item at the first of the three leading slots it beats, shifting
                    // the rest down; an item that beats none of them is dropped. Example:
                    // percentages 40, 70 and 50 give [40], then [70, 40], then [70, 50, 40].
                    if (tops.size() == 0 || percentage > tops.get(0).getPercentage()) {
                        tops.add(0, getHealthItemById(context, id, percentage));
                    } else if (tops.size() == 1 || percentage > tops.get(1).getPercentage()) {
                        tops.add(1, getHealthItemById(context, id, percentage));
                    } else if (tops.size() == 2 || percentage > tops.get(2).getPercentage()) {
                        tops.add(2, getHealthItemById(context, id, percentage));
                    }
                } else {
                    // Prepending means the finished item that comes latest in the array ends up
                    // first.
                    recentDones.add(0, getHealthItemById(context, id, percentage));
                }
            }
        }

        if (recentDones.size() > 0) {
            // The latest finished milestone always takes the front slot. Further finished ones are
            // added only while fewer than three items are present.
            tops.add(0, recentDones.get(0));
            if (tops.size() < 3 && recentDones.size() > 1) {
                tops.add(1, recentDones.get(1));
            }
            if (tops.size() < 3 && recentDones.size() > 2) {
                tops.add(2, recentDones.get(2));
            }
        }

        // Keeps the first three items; the list must hold at least three here, because subList
        // rejects a start index beyond its size.
        tops.subList(3, tops.size()).clear();

        arrays.recycle();
        return tops;
    }

    public static HealthItem getHealthItemById(Context context, int id, float percentage) {
        // The id's string array needs at least four entries, which are passed to HealthItem in
        // order.
        String[] healthString = context.getResources().getStringArray(id);
        return new HealthItem(healthString[0], healthString[1], healthString[2], healthString[3],
                percentage);
    }

    public static float getHealthPercentageBySubtype(Context context, int subtype) {
        return getHealthPercentage(context, getHealthIndexBySubtype(subtype));
    }

    /**
     * healthStatIdx is a position in health_list. Example with 20 minutes and a 20% loss: the
     * required time is 1200 s and the penalty is 240 s. Quitting 2000 s ago and last smoking 100 s
     * ago gives 100 - (140 / 1200) * 100 ≈ 88.3. Quitting only 600 s ago gives 600 / 1440 * 100 ≈
     * 41.7.
     */
    public static float getHealthPercentage(Context context, int healthStatIdx) {
        TypedArray arrays = context.getResources().obtainTypedArray(R.array.health_list);

        int id = arrays.getResourceId(healthStatIdx, 0);

        String[] healthInfo = context.getResources().getStringArray(id);

        // Converts the minutes in the fourth entry to seconds; a non-numeric entry throws
        // NumberFormatException.
        float healthRequired = (float) Integer.parseInt(healthInfo[3]) * 60;

        float secondsSinceQuit = SmokingUtils.getSecondsSinceQuit(context);
        float percentageLoss = getPercentageLossAfterSmoke(healthStatIdx);

        boolean shouldHealthCalcPenalise = false;

        SharedPreferences sharedPref = Utils.getPrefs(context);
        long dateLastSmoked = sharedPref.getLong("date_last_smoked", 0);
        // The penalty applies only when this milestone has a nonzero loss and a last-smoked date
        // has been stored.
        if (percentageLoss != 0 && dateLastSmoked != 0) {
            shouldHealthCalcPenalise = true;
        }

        float penaltyHealthSeconds = healthRequired * (percentageLoss / 100);

        float percentage = 0.0f;
        boolean shouldHealthRecovery = (secondsSinceQuit >= healthRequired);

        if (shouldHealthRecovery) {
            percentage = 100.0f;
        }
        if (shouldHealthRecovery && shouldHealthCalcPenalise) {
            // Once the time since the last cigarette exceeds the penalty seconds, this value turns
            // negative and the result goes above 100; the clamp below brings it back to 100.
            float penaltyHealth = (penaltyHealthSeconds - SmokingUtils.getSecondsSinceLastSmoked(context));
            float pencentagePenalty = (penaltyHealth / healthRequired) * 100;
            percentage -= pencentagePenalty;
        } else if (SmokingUtils.getSecondsSinceLastSmoked(context) > 0) {
            if (shouldHealthCalcPenalise) {
                healthRequired = healthRequired + penaltyHealthSeconds;
            }

            percentage = (secondsSinceQuit / (healthRequired)) * 100;
        }

        arrays.recycle();

        // Clamps the result to the range 0..100.
        if (percentage >= 100.0f) {
            percentage = 100;
        } else if (percentage <= 0) {
            percentage = 0;
        }
        return percentage;
    }

    /**
     * Keys are positions in health_list. Any position not listed, including 7 to 9, 11 and 13
     * onward, carries no penalty.
     */
    public static float getPercentageLossAfterSmoke(int healthStatIdx) {
        switch (healthStatIdx) {
            case 12:
                return 0.5f;
            case 10:
                return 1.0f;
            case 0:
                return 20.0f;
            case 1:
                return 10.0f;
            case 2:
                return 8.0f;
            case 3:
                return 5.0f;
            case 4:
                return 4.0f;
            case 5:
            case 6:
                return 3.0f;
            default:
                return 0.0f;
        }
    }

    /**
     * Subtypes 52 to 65 map to positions 1 to 14, which is the subtype minus 51. Any other value,
     * 51 included, maps to 0; for example, 58 gives 7.
     */
    public static int getHealthIndexBySubtype(int subtype) {
        int healthType;
        switch (subtype) {
            case 52:
                healthType = 1;
                break;
            case 53:
                healthType = 2;
                break;
            case 54:
                healthType = 3;
                break;
            case 55:
                healthType = 4;
                break;
            case 56:
                healthType = 5;
                break;
            case 57:
                healthType = 6;
                break;
            case 58:
                healthType = 7;
                break;
            case 59:
                healthType = 8;
                break;
            case 60:
                healthType = 9;
                break;
            case 61:
                healthType = 10;
                break;
            case 62:
                healthType = 11;
                break;
            case 63:
                healthType = 12;
                break;
            case 64:
                healthType = 13;
                break;
            case 65:
                healthType = 14;
                break;
            default:
                healthType = 0;
                break;
        }
        return healthType;
    }
}

/*
 * Sends the app's user data to the Parse cloud as objects of several server classes, each tagged
 * with the current Parse user under the Author key. Most update methods follow one pattern: query
 * the first object of a class that matches the current user (and sometimes an id), then in the
 * callback either rewrite its fields through a shared setter and save it, or, when nothing matched
 * and the error is null or OBJECT_NOT_FOUND, call a create method that builds a new object and
 * applies the same setter. The experiment methods write to the NCI classes, and several of them
 * only modify an existing NCIUser object, logging when none is found. Every call returns
 * immediately and reports results only to the debug log, so callers never learn whether a write
 * succeeded.
 */
package com.garmerio.smokefree;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.parse.CountCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.experiment.SmokerAnswers;
import com.garmerio.smokefree.ui.experiment.SmokerInfoData;
import com.garmerio.smokefree.ui.experiment.quiz.QuizAnswers;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * A wrapper class for saving the data to Parse.
 */
public final class ParseUtils {
	/**
	 * Parse class names; a changed value makes every query and save for that feature use a
	 * different server table.
	 */
	private static final String CLASS_CRAVING = "craving";
	private static final String CLASS_MISSION_RATING = "missionRating";
	private static final String CLASS_PF_QUIT_DATE = "pfQuitDate";
	private static final String CLASS_NEW_ABOUT_YOU_RESULT = "newAboutYouResult";
	private static final String CLASS_NCI_USER = "NCIUser";
	private static final String CLASS_NCI_SURVEY = "NCISurvey";
	private static final String CLASS_NCI_QUIZ = "NCIQuiz";
	private static final String CLASS_NCI_GROUP = "NCIGroup";
	private static final String CLASS_SAVE_UP_GOAL = "SaveUpGoal";

	/**
	 * Field keys written on the Parse objects. KEY_NOTES and KEY_GOAL_NOTES hold the same string
	 * but are used on different classes (craving and SaveUpGoal).
	 */
	private static final String KEY_LOCAL_ID = "localId";
	private static final String KEY_AUTHOR = "Author";
	private static final String KEY_MISSION_ID = "MissionID";
	private static final String KEY_PLATFORM = "Platform";
	private static final String KEY_COMMENT = "comment";
	private static final String KEY_CRAVING_ID = "cravingItemID";
	private static final String KEY_LOCATION = "Location";
	private static final String KEY_LOCATION_STRING = "locationString";
	private static final String KEY_DATE = "date";
	private static final String KEY_QUIT_DATE = "QuitDate";
	private static final String KEY_SOURCE = "source";
	private static final String KEY_APP_VERSION = "AppVersion";
	private static final String KEY_MISSION_DAY = "MissionDay";
	private static final String KEY_HOW_COMPLETED = "HowCompleted";
	private static final String KEY_RATING = "Rating";
	private static final String KEY_NOTES = "notes";
	private static final String KEY_SEVERITY = "severity";
	private static final String KEY_DID_SMOKE = "didSmoke";
	private static final String KEY_FEELING = "Feeling";
	private static final String KEY_DOING = "Doing";
	private static final String KEY_WITH = "With";
	private static final String KEY_SOMEONE_SMOKED = "someoneSmoked";
	private static final String KEY_AGE = "Age";
	private static final String KEY_GENDER = "Gender";
	private static final String KEY_YEARS_SMOKING = "YearsSmoking";
	private static final String KEY_START_SMOKING_AGE = "StartSmokingAge";
	private static final String KEY_PACKET_COST = "PacketCost";
	private static final String KEY_CIGS_IN_PACKET = "CigsInPacket";
	private static final String KEY_CIGS_PER_DAY = "CigsPerDay";
	private static final String KEY_HOW_SOON_WAKE_UP_SMOKE = "WakeUpCig";
	private static final String KEY_SMOKE_DESIRE = "DesireToSmoke";
	private static final String KEY_QUIT_ATTEMPTS = "QuitAttempts";
	private static final String KEY_QUIT_INTENT = "QuitIntent";
	private static final String KEY_HAPPY = "Happy";
	private static final String KEY_ANGRY = "Angry";
	private static final String KEY_ANXIOUS = "Anxious";
	private static final String KEY_HOPEFUL = "Hopeful";
	private static final String KEY_SAD = "Sad";
	private static final String KEY_QUIZ_1 = "Quiz1";
	private static final String KEY_QUIZ_2 = "Quiz2";
	private static final String KEY_QUIZ_3 = "Quiz3";
	private static final String KEY_QUIZ_4 = "Quiz4";
	private static final String KEY_QUIZ_5 = "Quiz5";
	private static final String KEY_GROUP = "Group";
	private static final String KEY_OPT_OUT = "OptOut";
	private static final String KEY_USING_AIDS = "UsingAids";
	private static final String KEY_STRENGTHS = "Strengths";
	private static final String KEY_VALUES = "Values";
	private static final String KEY_OPTIMISTIC = "Optimistic";
	private static final String KEY_QUESTIONS_COMPLETE = "QuestionsComplete";
	private static final String KEY_NOT_READY = "NotReady";
	private static final String KEY_ALERTS_OPENED = "AlertsOpened";
	private static final String KEY_LOGGED_CRAVINGS = "LoggedCravings";
	private static final String KEY_SURVEY_1M = "Survey1M";
	private static final String KEY_SURVEY_3M = "Survey3M";
	private static final String KEY_ALERTS_OPT_OUT = "AlertsOptOut";
	private static final String KEY_GOAL_NAME = "name";
	private static final String KEY_GOAL_NOTES = "notes";
	private static final String KEY_GOAL_PRICE = "price";


	/**
	 * Written to the source or Platform field of new objects. MALE and FEMALE are the only
	 * non-empty values getGenderValueByType returns.
	 */
	private static final String VALUE_ANDROID = "Android";
	private static final String MALE = "male";
	private static final String FEMALE = "female";

	/**
	 * updateSaveUpGoal - when a saving up item is added or updated, this method verifies if exist or not
	 * an object of the same type in the Parse cloud so to log the new information.
	 *
	 */
	public static void updateSaveUpGoal(final String id, final String name, final String notes, final int price) {
		// The match uses both the local id and the current user, and only the first match is
		// updated. Any further objects with the same localId and author are left as they are.
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_SAVE_UP_GOAL);
		query.whereEqualTo(KEY_LOCAL_ID, id);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());
		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				// The error is logged before branching, so a lookup that misses is logged both as
				// an error and as not found.
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					parseObject = setSavingUpParseData(parseObject, name, notes, price);
					saveInBackGround(parseObject);
				} else if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
					// Reached only when no object came back and the error is null or
					// OBJECT_NOT_FOUND. Any other error, for example a network failure, ends here
					// with nothing written. logItemNotFound takes an int, so the constant 1 is
					// logged rather than the String id.
					logItemNotFound(query.getClassName(), 1);
					createSaveUpGoal(id, name, notes, price);
				}
			}
		});
	}

	private static void createSaveUpGoal(final String id, final String name, final String notes, final int price) {
		// Returns without writing when no user is logged in or the name is null. Notes may still
		// be null.
		if (!currentUserNotNull() || name == null) return;
		ParseObject savingUpEntry = new ParseObject(CLASS_SAVE_UP_GOAL);
		savingUpEntry.put(KEY_LOCAL_ID, id);
		savingUpEntry.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		// Source is set only on creation. The update path calls only setSavingUpParseData, so it
		// keeps the original source.
		savingUpEntry.put(KEY_SOURCE, VALUE_ANDROID);

		savingUpEntry = setSavingUpParseData(savingUpEntry, name, notes, price);
		saveInBackGround(savingUpEntry);
	}

	/**
	 * Shared by the create and update paths. It mutates the given object and returns that same
	 * object, so the reassignment at each call site keeps the same reference.
	 */
	private static ParseObject setSavingUpParseData(final ParseObject savingUpEntry, final String title, final String description, final int price) {
		savingUpEntry.put(KEY_GOAL_NAME, title);
		savingUpEntry.put(KEY_GOAL_NOTES, description);
		savingUpEntry.put(KEY_GOAL_PRICE, price);
		return savingUpEntry;
	}

	/**
	 * updateCravingItem this method updates the information about a specific Craving on the Parse cloud.
	 *
	 *
	 */
	public static void updateCravingItem(final CravingsItem cravingsItem) {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_CRAVING);
		// Cravings are matched on the item's id together with the author, so the same id under
		// another user is not touched.
		query.whereEqualTo(KEY_CRAVING_ID, cravingsItem.getId());
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());
		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					parseObject = setCravingParseData(parseObject, cravingsItem);
					saveInBackGround(parseObject);
				} else if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
					// The craving id is logged here, unlike the save-up path, because the id is
					// already an int.
					logItemNotFound(query.getClassName(), cravingsItem.getId());
					createCravingItem(cravingsItem);
				}
			}
		});
	}

	/**
	 * Any exception thrown while building the object is caught and logged through Timber, so
	 * callers never see it. The date is the time of this call, and the update path never rewrites
	 * it.
	 */
	public static void createCravingItem(final CravingsItem cravingsItem) {
		try {
			ParseObject obj = new ParseObject(CLASS_CRAVING);
			obj.put(KEY_CRAVING_ID, cravingsItem.getId());
			obj.put(KEY_AUTHOR, ParseUser.getCurrentUser());
			obj.put(KEY_SOURCE, VALUE_ANDROID);
			obj.put(KEY_DATE, DateTime.now().toDate());
			// A latitude of exactly 0 is treated as no location, and longitude is not checked.
			// Both the geopoint and the address string are written only when latitude is non-zero.
			if (cravingsItem.getLat() != 0) {
				ParseGeoPoint loc = new ParseGeoPoint(cravingsItem.getLat(), cravingsItem.getLon());
				obj.put(KEY_LOCATION, loc);
				obj.put(KEY_LOCATION_STRING, cravingsItem.getLocationAddress());
			}
			obj = setCravingParseData(obj, cravingsItem);
			saveInBackGround(obj);
		} catch (Exception e) {
			Timber.e(e, "Failed to update parse when adding craving entry");
		}
	}

	private static ParseObject setCravingParseData(final ParseObject parseObject, final CravingsItem cravingsItem) {
		// The severity is passed through Utils.round before storing.
		parseObject.put(KEY_SEVERITY, Utils.round(cravingsItem.getSeverity()));
		parseObject.put(KEY_NOTES, cravingsItem.getCravingNote());
		// didSmoke is the inverse of isResisted: a resisted craving is stored as didSmoke false.
		parseObject.put(KEY_DID_SMOKE, !cravingsItem.isResisted());
		parseObject.put(KEY_FEELING, cravingsItem.getFeeling());
		parseObject.put(KEY_DOING, cravingsItem.getDoing());
		parseObject.put(KEY_WITH, cravingsItem.getWith());
		parseObject.put(KEY_SOMEONE_SMOKED, cravingsItem.isSmokersPresent());
		return parseObject;
	}

	/** saveSmokingData - this method is used
	* to store the smoking data on the cloud, as new object.
	*
	 */
	public static void saveSmokingData(float age, float yearsSmoking, float packetCost, float numberInPacket, float cigsPerDay, int wake) {
		// Does nothing when no user is logged in. Each call creates a new object, so calling it
		// directly twice leaves two rows. updateSmokingData calls it only after finding no
		// existing row.
		if (currentUserNotNull()) {
			ParseObject parseObject = new ParseObject(CLASS_NEW_ABOUT_YOU_RESULT);
			parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
			parseObject = setSmokingData(parseObject, age, yearsSmoking, packetCost, numberInPacket, cigsPerDay, wake);
			saveInBackGround(parseObject);
		}
	}

	/** updateSmokingData - this method is used
	 * to update the smoking data on the cloud, creating it if none exists.
	 *
	 */
	public static void updateSmokingData(final float age, final float yearsSmoking, final float packetCost, final float numberInPacket, final float cigsPerDay, final int wake) {
		  // Matched on author only, so a user is expected to have one row in this class, and only
		  // the first match is rewritten.
		  final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NEW_ABOUT_YOU_RESULT);
		  query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		  query.getFirstInBackground(new GetCallback<ParseObject>() {

	            @Override
	            public void done(ParseObject parseObject, ParseException e) {
	            	logErrorIfPresent(query.getClassName(), e);
	                if (parseObject != null) {
	                    parseObject = setSmokingData(parseObject, age, yearsSmoking, packetCost, numberInPacket, cigsPerDay, wake);
						saveInBackGround(parseObject);
	                } else if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
	                	logItemNotFound(query.getClassName(), 0);
	                	saveSmokingData(age, yearsSmoking, packetCost, numberInPacket, cigsPerDay, wake);
	                }
	            }
	        });
	}

	private static ParseObject setSmokingData(final ParseObject parseObject, final float age, final float yearsSmoking, final float packetCost,
			final float numberInPacket, final float cigsPerDay, final int wake) {
		// -1 means not provided. Age and yearsSmoking are then skipped, so on update the server
		// keeps the earlier values. The remaining fields are always written.
		if (age != -1) parseObject.put(KEY_AGE, age);

        if (yearsSmoking != -1) {
            parseObject.put(KEY_YEARS_SMOKING, yearsSmoking);
        }
        parseObject.put(KEY_PACKET_COST, packetCost);
        parseObject.put(KEY_CIGS_IN_PACKET, numberInPacket);
        parseObject.put(KEY_CIGS_PER_DAY, cigsPerDay);
        // The wake answer is stored as a range label rather than the raw index. See
        // parsedWakeUpValue.
        parseObject.put(KEY_HOW_SOON_WAKE_UP_SMOKE, parsedWakeUpValue(wake));
		return parseObject;
	}

	/** parsedWakeUpValue - this method maps the selected wake-up answer index
	 * to the string value stored on Parse.
	 */
	private static String parsedWakeUpValue(final int value) {
		// Indexes 1 to 4 map to labels. Any other value, such as 0, 5 or -1, returns the empty
		// string. Example: wake = 3 stores "31-60".
		String val = "";
		switch (value) {
			case 1:
				val = "<=5";
				break;
			case 2:
				val = "5-30";
				break;
			case 3:
				val = "31-60";
				break;
			case 4:
				val = "> 60";
				break;
		}
		return val;
	}

	/** saveQuitDate - This method is to save the quit date of the user in the application.
	 */
	public static void saveQuitDate(final Date date) {
		// Does nothing without a logged-in user. Otherwise it creates a new quit-date row on every
		// call.
		if (currentUserNotNull()) {
			ParseObject parseObject = new ParseObject(CLASS_PF_QUIT_DATE);
			parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
			parseObject.put(KEY_QUIT_DATE, date);
			saveInBackGround(parseObject);
		}
	}

	/** updateQuitDate - This method is to update the quit date of the user in the application,
	 * creating it if none exists.
	 */
	public static void updateQuitDate(final Date date) {
		 final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_PF_QUIT_DATE);
		 query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());
		 query.getFirstInBackground(new GetCallback<ParseObject>() {

	            @Override
	            public void done(ParseObject parseObject, ParseException e) {
	            	logErrorIfPresent(query.getClassName(), e);
	                if (parseObject != null) {
	                    // Only QuitDate changes on the existing row. Author and other fields stay
	                    // as they were.
	                    parseObject.put(KEY_QUIT_DATE, date);
	                    saveInBackGround(parseObject);
	                } else if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
	                	logItemNotFound(query.getClassName(), 0);
						saveQuitDate(date);
	                }
	            }
	        });
	}

	/** updateMissionRating - This method is to update the current rating of a mission,
	 * creating it if none exists.
	 */
	public static void updateMissionRating(final int missionID, final float howCompleted, final float rating, final String comment, final String appVersion) {
		 final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_MISSION_RATING);
		 query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());
		 // A rating is unique per user and mission id. A different mission id always takes the
		 // create path.
		 query.whereEqualTo(KEY_MISSION_ID, missionID);
		 query.getFirstInBackground(new GetCallback<ParseObject>() {

	            @Override
	            public void done(ParseObject parseObject, ParseException e) {
	            	logErrorIfPresent(query.getClassName(), e);
	                if (parseObject != null) {
						parseObject = setMissionData(parseObject, missionID, howCompleted, rating, comment, appVersion);
						saveInBackGround(parseObject);
	                } else if (e == null || e.getCode() == ParseException.OBJECT_NOT_FOUND) {
	                	// The mission id is logged, so the log shows which mission had no earlier
	                	// rating.
	                	logItemNotFound(query.getClassName(), missionID);
						saveMissionRating(missionID, howCompleted, rating, comment, appVersion);
	                }
	            }
	        });
	}

	/** saveMissionRating - This method is to create a new rating object for the given mission.
	 */
	public static void saveMissionRating(final int missionID, final float howCompleted, final float rating, final String comment, final String appVersion) {
		// Platform and MissionID are set only on creation. setMissionData does not rewrite them,
		// while MissionDay and AppVersion are rewritten on every update.
		ParseObject parseObject = new ParseObject(CLASS_MISSION_RATING);
		parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		parseObject.put(KEY_PLATFORM, VALUE_ANDROID);
		parseObject.put(KEY_MISSION_ID, missionID);

		parseObject = setMissionData(parseObject, missionID, howCompleted, rating, comment, appVersion);
		saveInBackGround(parseObject);
	}

	private static ParseObject setMissionData(final ParseObject parseObject, final int missionID, final float howCompleted,
			final float rating, final String comment, final String appVersion) {
		parseObject.put(KEY_APP_VERSION, appVersion);
		// MissionDay is derived as missionID minus 7. Example: missionID 10 stores MissionDay 3,
		// and missionID 3 stores -4.
		parseObject.put(KEY_MISSION_DAY, missionID - 7);
		// -1 means not given for howCompleted and rating. A null or empty comment is skipped, so
		// an update cannot clear a comment saved earlier.
		if (howCompleted != -1) parseObject.put(KEY_HOW_COMPLETED, howCompleted);
		if (rating != -1) parseObject.put(KEY_RATING, rating);
		if (!TextUtils.isEmpty(comment)) parseObject.put(KEY_COMMENT, comment);
		return parseObject;
	}

	/** saveCurrentUserHasWeekly - this method is used to save the purchase of the premium weekly plan
	 * together with the time of this purchase.
	 */
	public static void saveCurrentUserHasWeekly(final long purchaseTimeStamp) {
		// The millisecond timestamp is turned into a Date and stored with Date.toString(). It is
		// therefore a string in the device's default time zone, not a Parse date.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(purchaseTimeStamp);
		// Writes directly on the current user with literal keys instead of the key constants. The
		// save has no callback, so its outcome is not logged.
		ParseUser.getCurrentUser().put("hasBoughtWeekly", true);
		ParseUser.getCurrentUser().put("weeklyPurchaseTime", cal.getTime().toString());
		ParseUser.getCurrentUser().saveInBackground();
	}

	/** saveCurrentUserHasPremium - this method is used to save the purchase of the premium plan.
	 * 
	 */
	public static void saveCurrentUserHasPremium() {
		// Sets only the flag. Unlike the weekly purchase, no purchase time is stored.
		ParseUser.getCurrentUser().put("hasBoughtPremium", true);
		ParseUser.getCurrentUser().saveInBackground();
	}

	/** validateByLimit - this method verify if the experiment is active or not depending on how
	 * many participants are joining the experiment and if there are still slots available for it.
	 */
	public static void validateByLimit(final SharedPreferences sharedPreferences) {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		// Counts every NCIUser row with Age of at least 18 across all users, not just the current
		// one. Age is stored from SmokerInfoData by saveSmokerDetails.
		query.whereGreaterThanOrEqualTo(KEY_AGE, 18);
		query.countInBackground(new CountCallback() {
			@Override
			public void done(int i, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				// Preferences are written only for a non-negative count. The count goes to
				// ExperimentUtils.isExperimentShortage, and experiment_calculated is set to true
				// beside the result. apply() writes the change asynchronously.
				if (i > -1) {
					boolean isExperimentEnabled = ExperimentUtils.isExperimentShortage(i);
					sharedPreferences.edit().putBoolean("experiment_enabled", isExperimentEnabled)
							.putBoolean("experiment_calculated", true).apply();
				}
			}
		});
	}

	/** setExperimentGroup - this method saves the experiment group assigned to the user into parse.
	 */
	public static void setExperimentGroup(final int group) {
		// Each call creates a new NCIGroup row. Earlier group rows for the user are not looked up
		// or replaced.
		ParseObject parseObject = new ParseObject(CLASS_NCI_GROUP);
		parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		parseObject.put(KEY_GROUP, group);
		saveInBackGround(parseObject);
	}

	/** saveSmokerDetails - this method is used to save information provided by user for the experiment
	 * as a new object in the cloud.
	 */
	public static void saveSmokerDetails(final SmokerInfoData data) {
		ParseObject parseObject = new ParseObject(CLASS_NCI_USER);
		parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		// Age and start-smoking age are stored through getValue(). Gender is mapped so that 1
		// becomes "male", 2 becomes "female" and anything else becomes "".
		parseObject.put(KEY_AGE, data.getAge().getValue());
		parseObject.put(KEY_GENDER, getGenderValueByType(data.getGender()));
		parseObject.put(KEY_START_SMOKING_AGE, data.getStartSmokingAge().getValue());
		parseObject.put(KEY_USING_AIDS, data.getUsingAids());
		parseObject.put(KEY_SMOKE_DESIRE, data.getSmokingDesire());
		saveInBackGround(parseObject);
	}

	/** saveExperimentQuestionsData - this method is used to save the answers to the experiment questions
	 * and to mark the questions as complete.
	 */
	public static void saveExperimentQuestionsData(final SmokerAnswers data) {
		ParseObject parseObject = new ParseObject(CLASS_NCI_SURVEY);
		parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		parseObject.put(KEY_QUIT_ATTEMPTS, data.getQuitTimes().getValue());
		parseObject.put(KEY_QUIT_INTENT, data.getQuitDelayType());
		parseObject.put(KEY_HAPPY, data.getHappy());
		parseObject.put(KEY_ANGRY, data.getAngry());
		parseObject.put(KEY_ANXIOUS, data.getAnxious());
		parseObject.put(KEY_HOPEFUL, data.getHopeful());
		parseObject.put(KEY_SAD, data.getSad());
		parseObject.put(KEY_STRENGTHS, data.getStrengthsLevel());
		parseObject.put(KEY_VALUES, data.getValuesLevel());
		parseObject.put(KEY_OPTIMISTIC, data.getOptimisticLevel());
		// The QuestionsComplete flag is started before the survey save, and both run independently
		// in the background. The flag can therefore be set even if the survey save fails, and the
		// two may finish in either order.
		saveQuestionsComplete();
		saveInBackGround(parseObject);
	}

	/** saveQuestionsComplete - this method is to update the value "QuestionsComplete" to true.
	 * This value is part of the NCIUser class
	 * Used to track when the participant have answered the questions presented in the experiment.
	 */
	private static void saveQuestionsComplete() {
		// Updates only an NCIUser row created earlier by saveSmokerDetails. There is no create
		// fallback: if none is found, or any error occurs, it logs with id 1 and writes nothing.
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					parseObject.put(KEY_QUESTIONS_COMPLETE, true);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** saveAlertsStatus - this method indicates the status of the PUSH notifications.
	 * this value is part of the NCIUser class.
	 */
	public static void saveAlertsStatus(final boolean enabled) {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					// The parameter is stored unchanged under the AlertsOptOut key, with no
					// inversion of the flag.
					parseObject.put(KEY_ALERTS_OPT_OUT, enabled);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** saveNotReady - this method indicates that the participant is not ready to quit.
	 */
	public static void saveNotReady() {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					// Same lookup as the other NCIUser updaters. If no NCIUser row exists, nothing
					// is recorded.
					parseObject.put(KEY_NOT_READY, true);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** saveOpenedAlert - this method is used to increment the count of opened push notifications.
	 */
	public static void saveOpenedAlert() {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					// increment() adds 1 to the counter as an atomic Parse operation, starting
					// from 0 when the field is absent. Concurrent opens are therefore added rather
					// than overwritten.
					parseObject.increment(KEY_ALERTS_OPENED);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** saveLoggedCraving - when the participants log a craving this value is used to have a history of the craving logged.
	 * the value is a sum to the existing number of craving logged.
	 */
	public static void saveLoggedCraving() {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					// Each call adds one to LoggedCravings on the user's NCIUser row. The craving
					// itself is saved separately by createCravingItem.
					parseObject.increment(KEY_LOGGED_CRAVINGS);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** setSurveyComplete - this method sets the survey as completed.
	 * There are two types of surveys, 1M and 3M.
	 *
	 * @param type 1 for the 1M survey, any other value for the 3M survey.
	 */
	public static void setSurveyComplete(final int type) {
		// Only type 1 selects the 1M key. Any other value, including 0 or 3, marks the 3M survey.
		final String surveyType = type == 1? KEY_SURVEY_1M : KEY_SURVEY_3M;
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					parseObject.put(surveyType, true);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/** Save Quiz Details
	 *
	 * @param data present the five quiz answers that the participants gave during the experiment quiz.
	 */
	public static void saveQuizAnswers(final QuizAnswers data) {
		ParseObject parseObject = new ParseObject(CLASS_NCI_QUIZ);
		parseObject.put(KEY_AUTHOR, ParseUser.getCurrentUser());
		// The five quiz answers are stored as booleans in a new NCIQuiz row on every call, so
		// repeated calls add rows.
		parseObject.put(KEY_QUIZ_1, data.isQuiz1());
		parseObject.put(KEY_QUIZ_2, data.isQuiz2());
		parseObject.put(KEY_QUIZ_3, data.isQuiz3());
		parseObject.put(KEY_QUIZ_4, data.isQuiz4());
		parseObject.put(KEY_QUIZ_5, data.isQuiz5());
		saveInBackGround(parseObject);
	}

	/** Used for the experiment, when the user in not interested in continue
	 *
	 */
	public static void deactivateExperiment() {
		final ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NCI_USER);
		query.whereEqualTo(KEY_AUTHOR, ParseUser.getCurrentUser());

		query.getFirstInBackground(new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject parseObject, ParseException e) {
				logErrorIfPresent(query.getClassName(), e);
				if (parseObject != null) {
					// Opting out sets OptOut on the existing NCIUser row. It does not delete any
					// data.
					parseObject.put(KEY_OPT_OUT, true);
					saveInBackGround(parseObject);
				} else {
					logItemNotFound(query.getClassName(), 1);
				}
			}
		});
	}

	/**
	 * Returns "male" for 1, "female" for 2, and "" for any other value, including 0.
	 */
	private static String getGenderValueByType(final int type) {
		return type == 1?MALE:type == 2?FEMALE:"";
	}

	/**
	 * Every ParseObject write in this class except the user purchase flags goes through here. The
	 * callback logs "updating entry" with the exception, which is null on success, at debug level.
	 */
	private static void saveInBackGround(final ParseObject parseObject) {
		parseObject.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				log("updating entry", e);
			}
		});
	}

	/**
	 * The id is an int, so callers without a numeric id pass 0 or 1.
	 */
	private static void logItemNotFound(final String type, final int id) {
		log("updating " + type + " - entry not found, id: " + id);
	}

	/**
	 * Logs only the exception message; the stack trace is not kept.
	 */
	private static void logErrorIfPresent(final String type, final ParseException e) {
		if (e != null) {
			log("updating class " + type + " Error: " + e.getMessage());
		}
	}

	private static void log(final String msg) {
		log(msg, null);
	}

	/**
	 * Every message from this class is written with Log.d under the tag SmokeFreeAndroid.
	 */
	private static void log(final String msg, final Throwable tr) {
		Log.d("SmokeFreeAndroid", msg,tr);
	}

	/**
	 * Used as a guard only by the create paths for save-up goals, smoking data and the quit date.
	 */
	private static boolean currentUserNotNull() {
		return ParseUser.getCurrentUser() != null;
	}

}

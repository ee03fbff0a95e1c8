/*
 * Sends each logged action to both a Google Analytics Tracker and FirebaseAnalytics, both fetched
 * from the application object. That object must be a SmokeFreeApplication, or the casts throw
 * ClassCastException. logShare, logRateApp and logScreen report to both back ends, while logEvent,
 * logSocialEvent and setUserId touch only the Tracker.
 */
package com.garmerio.smokefree;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GALogEvent {
    private static final String SCREEN_VIEW = "screen_view";
    private static final String SCREEN_CLASS = "screen_class";
    private static final String SCREEN_NAME = "screen_name";

    /**
     * Sends a social hit with network "Share" and the method as its action, then a Firebase SHARE
     * event carrying the method under the screen_name key.
     */
    public static void logShare(Context c, String method) {
        logSocialEvent(c, "Share", method, "");
        Bundle bundle = new Bundle();
        bundle.putString(SCREEN_NAME, method);
        getFirebase(c).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    public static void logRateApp(Context c) {
        logSocialEvent(c, "RateApp", "PlayMarket", "");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SOURCE, "PlayMarket");
        getFirebase(c).logEvent("rate_app", bundle);
    }

    /**
     * c must be an Activity, because setCurrentScreen receives it through a cast. The screen name
     * set on the Tracker stays on it for later hits.
     */
    public static void logScreen(Context c, String screenName) {
        Tracker tracker = getTracker(c);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        getFirebase(c).setCurrentScreen((Activity) c, screenName, null);
        Bundle bundle = new Bundle();
        bundle.putString(SCREEN_CLASS, c.getClass().getSimpleName());
        bundle.putString(SCREEN_NAME, screenName);
        getFirebase(c).logEvent(SCREEN_VIEW, bundle);
    }

    private static Tracker getTracker(Context c) {
        SmokeFreeApplication application = (SmokeFreeApplication) c.getApplicationContext();
        return application.getTracker();
    }

    public static FirebaseAnalytics getFirebase(Context c) {
        SmokeFreeApplication application = (SmokeFreeApplication) c.getApplicationContext();
        return application.getFirebase();
    }

    public static void logSocialEvent(Context c, String network, String action, String target) {
        getTracker(c).send(new HitBuilders.SocialBuilder()
                .setNetwork(network).setAction(action).setTarget(target).build());
    }

    public static void logEvent(Context c, String category, String action, String label) {
        Tracker tracker = getTracker(c);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Stores the id under the "&uid" parameter, so it is attached to every later hit sent through
     * this Tracker.
     */
    public static void setUserId(Context c, String userId) {
        Tracker tracker = getTracker(c);
        tracker.set("&uid", userId);
    }
}

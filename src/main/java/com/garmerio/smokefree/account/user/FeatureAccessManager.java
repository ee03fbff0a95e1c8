/*
 * Declares the queries that decide which app features, cards and user groups apply. Eleven queries
 * take an AccountEntity, four take a StatusEntity, and eight take no argument and describe
 * app-wide state. Most return a boolean; expertsMode returns an ExpertsMode and missionAnimations
 * a MissionAnimationType instead.
 */
package com.garmerio.smokefree.account.user;

import com.garmerio.smokefree.account.model.ExpertsMode;
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity;
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity;
import com.garmerio.smokefree.missions.model.MissionAnimationType;

import org.joda.time.DateTime;

public interface FeatureAccessManager {
    boolean arePurchasesEnabled();

    boolean canChangeNickName(AccountEntity accountEntity);

    boolean digaModeEnabled();

    ExpertsMode expertsMode(StatusEntity statusEntity);

    boolean hasChatBotAccess(StatusEntity statusEntity);

    boolean hasClinicsCardEnabled(AccountEntity accountEntity);

    boolean hasCommunityCardEnabled(AccountEntity accountEntity);

    boolean hasEmergencyMenuEnabled();

    boolean hasExpertsCardEnabled(StatusEntity statusEntity);

    boolean hasFacebookCardEnabled(AccountEntity accountEntity);

    boolean hasNRTPlanCardEnabled(AccountEntity accountEntity);

    boolean hasStressLevelsEnabled(AccountEntity accountEntity);

    boolean hasVapingEnabled(AccountEntity accountEntity);

    boolean isBlitzYourQuitUser(AccountEntity accountEntity);

    boolean isChampixUser(AccountEntity accountEntity);

    boolean isEligibleForQuitForGood(StatusEntity statusEntity);

    boolean isGmUser(AccountEntity accountEntity);

    boolean isNewAppInstalled();

    boolean joinableEventsEnabled();

    boolean languageIsEnglish();

    MissionAnimationType missionAnimations();

    /**
     * The only query with two arguments: the account plus a Joda DateTime, so the same account can
     * get a different answer for a different moment.
     */
    boolean qualifiesForChampix(AccountEntity accountEntity, DateTime dateTime);

    boolean surveysEnabled();
}

/*
 * Holds one user's app preferences: reminder times and switches, locale codes, coach and dashboard
 * settings, and a nested quit-companion object. The same snake_case key is given to Firestore
 * through PropertyName on the getter and setter and to Gson through SerializedName, so both
 * formats use matching field names. The object can also travel between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed sequence, and CREATOR reads them back
 * in that same sequence. Any field added or reordered must change both sides at the same position.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.tools.utils.LocaleUtils

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor, which Firestore's object mapping needs when it reads documents. The currency,
 * language and region defaults are asked of LocaleUtils each time an instance is built without
 * them. The reminder defaults are hour and minute pairs: missions 8:00, diary 18:30, coach morning
 * 8:00, coach evening 18:30 and wake-up 7:00.
 */
data class PreferenceEntity(

    @get:PropertyName("currency_code")
    @set:PropertyName("currency_code")
    @SerializedName("currency_code")
    var currencyCode: String? = LocaleUtils.getRegionCurrencyCode(),

    @get:PropertyName("language_code")
    @set:PropertyName("language_code")
    @SerializedName("language_code")
    var languageCode: String? = LocaleUtils.currentLanguage,

    @get:PropertyName("region_code")
    @set:PropertyName("region_code")
    @SerializedName("region_code")
    var regionCode: String? = LocaleUtils.phoneRegionCode,

    @get:PropertyName("mission_reminder_time")
    @set:PropertyName("mission_reminder_time")
    @SerializedName("mission_reminder_time")
    var missionsReminderTime: TimeEntity = TimeEntity(8, 0),

    @get:PropertyName("mission_reminder_enabled")
    @set:PropertyName("mission_reminder_enabled")
    @SerializedName("mission_reminder_enabled")
    var isMissionsReminderActive: Boolean = true,

    @get:PropertyName("diary_reminder_time")
    @set:PropertyName("diary_reminder_time")
    @SerializedName("diary_reminder_time")
    var diaryReminderTime: TimeEntity = TimeEntity(18, 30),

    @get:PropertyName("diary_reminder_enabled")
    @set:PropertyName("diary_reminder_enabled")
    @SerializedName("diary_reminder_enabled")
    var isDiaryReminderActive: Boolean = true,

    @get:PropertyName("chatbot_am_reminder_time")
    @set:PropertyName("chatbot_am_reminder_time")
    @SerializedName("chatbot_am_reminder_time")
    var coachMorningReminderTime: TimeEntity = TimeEntity(8, 0),

    @get:PropertyName("chatbot_pm_reminder_time")
    @set:PropertyName("chatbot_pm_reminder_time")
    @SerializedName("chatbot_pm_reminder_time")
    var coachEveningReminderTime: TimeEntity = TimeEntity(18, 30),

    @get:PropertyName("wake_up_time")
    @set:PropertyName("wake_up_time")
    @SerializedName("wake_up_time")
    var wakeUpTime: TimeEntity = TimeEntity(7, 0),

    @get:PropertyName("chatbot_reminder_enabled")
    @set:PropertyName("chatbot_reminder_enabled")
    @SerializedName("chatbot_reminder_enabled")
    var isCoachReminderActive: Boolean = true,

    @get:PropertyName("badge_reminder_enabled")
    @set:PropertyName("badge_reminder_enabled")
    @SerializedName("badge_reminder_enabled")
    var isBadgesReminderActive: Boolean = true,

    @get:PropertyName("chatbot_nickname")
    @set:PropertyName("chatbot_nickname")
    @SerializedName("chatbot_nickname")
    var chatName: String? = null,

    @get:PropertyName("dashboard_configuration")
    @set:PropertyName("dashboard_configuration")
    @SerializedName("dashboard_configuration")
    var dashboardConfig: List<String>? = null,

    @get:PropertyName("certificate_emails_enabled")
    @set:PropertyName("certificate_emails_enabled")
    @SerializedName("certificate_emails_enabled")
    var areCertificateEmailsEnabled: Boolean? = false,

    @get:PropertyName("public_name")
    @set:PropertyName("public_name")
    @SerializedName("public_name")
    var publicName: String? = null,

    @get:PropertyName("wall_of_fame_participant")
    @set:PropertyName("wall_of_fame_participant")
    @SerializedName("wall_of_fame_participant")
    var isWallOfFameParticipant: Boolean? = false,

    @get:PropertyName("clinic_reminder_enabled")
    @set:PropertyName("clinic_reminder_enabled")
    @SerializedName("clinic_reminder_enabled")
    var isClinicReminderEnabled: Boolean? = false,

    @get:PropertyName("is_analysis_exempt")
    @set:PropertyName("is_analysis_exempt")
    @SerializedName("is_analysis_exempt")
    var isAnalysisExempt: Boolean? = false,

    @get:PropertyName("hide_clinic_privacy_warning")
    @set:PropertyName("hide_clinic_privacy_warning")
    @SerializedName("hide_clinic_privacy_warning")
    var hideClinicPrivacyWarning: Boolean? = false,

    @get:PropertyName("stress_levels_reminder_enabled")
    @set:PropertyName("stress_levels_reminder_enabled")
    @SerializedName("stress_levels_reminder_enabled")
    var stressLevelsRemindersEnabled: Boolean = true,

    @get:PropertyName("is_diga_backup_data_enabled")
    @set:PropertyName("is_diga_backup_data_enabled")
    @SerializedName("is_diga_backup_data_enabled")
    var isDigaBackupEnabled: Boolean? = false,

    @get:PropertyName("is_diga_data_extension_enabled")
    @set:PropertyName("is_diga_data_extension_enabled")
    @SerializedName("is_diga_data_extension_enabled")
    var isDigaDataExtensionEnabled: Boolean? = false,

    @get:PropertyName("quit_companion")
    @set:PropertyName("quit_companion")
    @SerializedName("quit_companion")
    var quitCompanion: QuitCompanionEntity? = QuitCompanionEntity()
) : BaseFirebaseEntity() {
    // Returns 0 because none of the written fields holds a file descriptor.
    override fun describeContents() = 0

    // Non-null Booleans go out as one int, 1 or 0, and are read back as readInt() != 0. The
    // TimeEntity fields are written with writeParcelable, which records their class name so the
    // reader can rebuild them with the given class loader.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(languageCode)
        dest.writeString(regionCode)
        dest.writeParcelable(missionsReminderTime, flags)
        dest.writeInt(if (isMissionsReminderActive) 1 else 0)
        dest.writeParcelable(diaryReminderTime, flags)
        dest.writeInt(if (isDiaryReminderActive) 1 else 0)
        dest.writeParcelable(coachMorningReminderTime, flags)
        dest.writeParcelable(coachEveningReminderTime, flags)
        dest.writeParcelable(wakeUpTime, flags)
        dest.writeInt(if (isCoachReminderActive) 1 else 0)
        dest.writeInt(if (isBadgesReminderActive) 1 else 0)
        dest.writeString(chatName)
        // writeStringList records a null list as length -1, and createStringArrayList turns that
        // back into null, so a missing dashboard configuration survives the round trip.
        dest.writeStringList(dashboardConfig)
        // Each nullable Boolean takes a presence int followed, only when present, by its value.
        // For example, null writes [0], true writes [1, 1] and false writes [1, 0]. On reading, a
        // first int of 0 yields null without consuming a second int, so the two sides stay
        // aligned.
        if (areCertificateEmailsEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (areCertificateEmailsEnabled!!) 1 else 0)
        }
        dest.writeString(publicName)
        if (isWallOfFameParticipant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isWallOfFameParticipant!!) 1 else 0)
        }
        if (isClinicReminderEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isClinicReminderEnabled!!) 1 else 0)
        }
        if (isAnalysisExempt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAnalysisExempt!!) 1 else 0)
        }
        if (hideClinicPrivacyWarning == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideClinicPrivacyWarning!!) 1 else 0)
        }
        dest.writeInt(if (stressLevelsRemindersEnabled) 1 else 0)
        if (isDigaBackupEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDigaBackupEnabled!!) 1 else 0)
        }
        if (isDigaDataExtensionEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDigaDataExtensionEnabled!!) 1 else 0)
        }
        // The quit companion is written inline through its own writeToParcel after a presence
        // flag, not through writeParcelable. No class name is stored, and the reader must call
        // QuitCompanionEntity.CREATOR directly.
        if (quitCompanion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quitCompanion?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceEntity> = object : Parcelable.Creator<PreferenceEntity> {
            // Kotlin evaluates constructor arguments left to right, so each read happens in the
            // order the arguments appear, and that order mirrors writeToParcel field by field. The
            // five time fields are asserted non-null with !! because the writer always stores a
            // value for them. The nullable flags use the presence-then-value pattern, except
            // stressLevelsRemindersEnabled, which is non-nullable and read as a single int.
            override fun createFromParcel(parcel: Parcel) = PreferenceEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PreferenceEntity::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(PreferenceEntity::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(PreferenceEntity::class.java.classLoader)!!,
                parcel.readParcelable(PreferenceEntity::class.java.classLoader)!!,
                parcel.readParcelable(PreferenceEntity::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else QuitCompanionEntity.CREATOR.createFromParcel(parcel)
            )

            // Parcel calls this when it needs a typed array of this class, and each slot starts
            // out null.
            override fun newArray(size: Int): Array<PreferenceEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes the remote configuration payload as a Gson-mapped data class holding flags, URLs, keys
 * and text settings read from one JSON object.
 */
package com.garmerio.smokefree.repository.remote_config.models

import com.google.gson.annotations.SerializedName

/**
 * Gson binds each JSON key to the property named in its SerializedName string, so Kotlin property
 * names can change freely but the annotation strings must match the server keys exactly. The fully
 * qualified and the imported SerializedName annotations are the same annotation. Properties typed
 * with ? accept absent or null keys, while the rest are declared non-null. Gson fills fields by
 * reflection and does not itself check Kotlin nullability. As a data class, equality, hashCode and
 * copy cover every field.
 */
data class RemoteConfig(
    @com.google.gson.annotations.SerializedName("blitz_your_quit_purchase_enabled")
    val blitzYourQuitPurchaseEnabled: Boolean?,

    @com.google.gson.annotations.SerializedName("focus_group")
    val focusGroup: String?,

    @com.google.gson.annotations.SerializedName("chatbot_url")
    val chatbotUrl: String,

    @com.google.gson.annotations.SerializedName("clinic_business_hours")
    val clinicBusinessHours: String,

    @com.google.gson.annotations.SerializedName("clinic_emoji_reactions")
    val clinicEmojiReactions: String,

    @com.google.gson.annotations.SerializedName("clinic_pub_key")
    val clinicPubKey: String,

    @com.google.gson.annotations.SerializedName("clinic_sub_key")
    val clinicSubKey: String,

    @SerializedName("experts_quick_actions")
    val expertsQuickActions: String,

    @com.google.gson.annotations.SerializedName("inner_dragon_url")
    val innerDragonUrl: String,

    @com.google.gson.annotations.SerializedName("upgrade_offer")
    val upgradeOffer: String?,

    @com.google.gson.annotations.SerializedName("requires_app_update")
    val isUpdateRequired: Boolean,

    @com.google.gson.annotations.SerializedName("jwt_public_key")
    val JWTPublicKey: String,

    @com.google.gson.annotations.SerializedName("is_diga_trial_available")
    val isDigaTrialAvailable: Boolean = false,

    @com.google.gson.annotations.SerializedName("diga_trial_signpost")
    val digaTrialSignPost: String?,

    @com.google.gson.annotations.SerializedName("diga_trial_code_entry")
    val digaTrialCodeEntry: String?,

    @com.google.gson.annotations.SerializedName("daily_motivation_signpost")
    val dailyMotivationSignPost: String?,

    @com.google.gson.annotations.SerializedName("is_community_activation_enabled")
    val isCommunityActivationEnabled: Boolean?,

    @com.google.gson.annotations.SerializedName("postcode_offers")
    val postcodeOffers: String?,
    
    @com.google.gson.annotations.SerializedName("diga_prescription_link")
    val digaPrescriptionLink: String?
)

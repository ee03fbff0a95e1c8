/*
 * Maps support features to the string keys passed to Flutter and decides from an account status
 * which features to offer.
 */
package com.garmerio.smokefree.support.viewmodel

import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity

enum class SupportFeature(val key: String) {
    CHATBOT("chatbot"),
    EXPERTS("experts"),
    DRAGON("dragon"),
    COMMUNITY("community"),
    CORA("cora"),
    KITA("kita"),
    PREGNANCY_ARTICLES("pregnancyArticles"),
    PREGNANCY_PARTNER("pregnancyPartner"),
    NRT("nrt");

    companion object {
        /**
         * Returns null for a key that matches no entry, and matching is case-sensitive.
         */
        fun fromKey(key: String): SupportFeature? {
            return values().firstOrNull { it.key == key }
        }

        /**
         * The order is fixed as chatbot, experts, game, community, NRT, KITA, then the two
         * pregnancy entries, and CORA is never added here. Nullable flags count only when exactly
         * true. For example, a pregnancy-trial status with hasCoach and hasCommunity yields
         * [COMMUNITY], because trials skip the first three.
         */
        fun fromStatus(status: StatusEntity): List<SupportFeature> {
            val items = mutableListOf<SupportFeature>()
            val showPregnancyArticles = status.showPregnancyArticles == true
            val showPregnancyPartner = status.showPregnancyPartner == true
            if (!status.isPregnancyTrial()) {
                if (status.hasCoach) {
                    items.add(CHATBOT)
                }
                if (status.hasExperts) {
                    items.add(EXPERTS)
                }
                if (status.hasGame) {
                    items.add(DRAGON)
                }
            }
            if (status.hasCommunity) {
                items.add(COMMUNITY)
            }
            if (status.didHaveNrtRecommender == true) {
                items.add(NRT)
            }
            if (status.didHaveKita == true) {
                items.add(KITA)
            }
            if (showPregnancyArticles) {
                items.add(PREGNANCY_ARTICLES)
            }
            if (showPregnancyPartner) {
                items.add(PREGNANCY_PARTNER)
            }
            return items
        }
    }
}

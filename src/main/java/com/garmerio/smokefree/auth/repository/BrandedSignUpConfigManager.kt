/*
 * Holds the branded signup config model and its validated code in memory. storeDetails sets them
 * as a pair and the getters read them back; both stay null until that call.
 */
package com.garmerio.smokefree.auth.repository

import com.garmerio.smokefree.auth.model.BrandedSignupConfigModel

class BrandedSignUpConfigManager {
    var configJson: String? = null
    private var configModel: BrandedSignupConfigModel? = null
    private var code: String? = null

    /**
     * True only if some question has type "phone_number" with shouldVerify set. No model, null
     * questions or an empty list all give false.
     */
    fun requiresPhoneNumberValidation(): Boolean {
        return configModel?.questions?.let { questions ->
            if (questions.isEmpty()) return false
            return questions.any { it.type == "phone_number" && it.shouldVerify }
        } ?: false
    }

    fun getConfig(): BrandedSignupConfigModel? {
        return configModel
    }

    fun getValidatedCode(): String? {
        return code
    }

    fun storeDetails(
        details: BrandedSignupConfigModel,
        validatedCode: String
    ) {
        this.configModel = details
        this.code = validatedCode
    }
}

/*
 * Gson-mapped account configuration listing the sign-in options read from the sign_in_options key.
 */
package com.garmerio.smokefree.settings.model

import com.google.gson.annotations.SerializedName

data class ManageAccountConfigModel(
    @SerializedName("sign_in_options") val options: List<SignInOption>,
)

/*
 * Represents one wishlist item as stored remotely, and converts it into a WishlistLocal row for
 * the local database.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.database.entities.WishlistLocal
import java.util.UUID

data class WishItemEntity(
    @SerializedName("account_id")
    @get:PropertyName("account_id") @set:PropertyName("account_id")
    var accountId: String = "",
    @SerializedName("image")
    @get:PropertyName("image") @set:PropertyName("image")
    var image: String? = null,
    @SerializedName("name")
    @get:PropertyName("name") @set:PropertyName("name")
    var name: String = "",
    @SerializedName("notes")
    @get:PropertyName("notes") @set:PropertyName("notes")
    var notes: String? = "",
    @SerializedName("price")
    @get:PropertyName("price") @set:PropertyName("price")
    var price: Float = 0f,
    @SerializedName("order")
    @get:PropertyName("order") @set:PropertyName("order")
    var order: Int = 0
) : BaseFirebaseEntity() {

    /**
     * The arguments are positional and must match WishlistLocal's constructor order. A null
     * documentId yields a new random UUID on each call, so two conversions of the same item get
     * different local keys.
     */
    fun toLocal() = WishlistLocal(
        documentId ?: UUID.randomUUID().toString(),
        accountId, image, name, notes, price, order
    )
}

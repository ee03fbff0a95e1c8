/*
 * Packs and unpacks the wish editor's two optional arguments, so a bundle without either key
 * yields a new wish with a count of 0.
 */
package com.garmerio.smokefree.wishlist.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity

/** wishItem null means a new wish; wishCount is the number of wishes already listed. */
data class EditWishListFragmentArgs(val wishItem: WishItemEntity? = null, val wishCount: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("wishItem", wishItem)
        putInt("wishCount", wishCount)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditWishListFragmentArgs {
            // Needed so the parcelable WishItemEntity can be unpacked from the bundle.
            bundle.classLoader = EditWishListFragmentArgs::class.java.classLoader
            // An absent wishItem key gives null, which opens the editor for a new wish.
            @Suppress("DEPRECATION")
            return EditWishListFragmentArgs(bundle.getParcelable("wishItem"), bundle.getInt("wishCount", 0))
        }
    }
}

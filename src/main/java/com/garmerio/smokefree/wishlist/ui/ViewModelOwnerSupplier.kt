package com.garmerio.smokefree.wishlist.ui

import org.koin.androidx.viewmodel.ViewModelOwner

// classId 0 scopes to the fragment's own store, any other value to the activity's.
internal class ViewModelOwnerSupplier(
    private val thisViewModel: WishListFragment,
    private val classId: Int
) : () -> ViewModelOwner {

    override operator fun invoke(): ViewModelOwner {
        return when (classId) {
            0 -> {
                ViewModelOwner.from(thisViewModel)
            }
            else -> {
                // Resolved lazily on first access. This throws if the fragment is not attached to
                // an activity.
                ViewModelOwner.from(thisViewModel.requireActivity())
            }
        }
    }
}

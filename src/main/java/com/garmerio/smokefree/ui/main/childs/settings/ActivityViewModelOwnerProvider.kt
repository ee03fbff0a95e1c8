/*
 * Gives Koin the fragment's hosting activity as the ViewModelStoreOwner, so resolved view models
 * outlive the fragment.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // requireActivity throws when the fragment is detached, so call this only after
        // attachment.
        val owner: ViewModelStoreOwner = fragment.requireActivity()
        return ViewModelOwner(owner)
    }
}

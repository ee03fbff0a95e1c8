package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider3(private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // Assigning the fragment to a ViewModelStoreOwner variable selects the fragment's store
        // instead of the activity's.
        val owner: ViewModelStoreOwner = fragment
        return ViewModelOwner(owner)
    }
}

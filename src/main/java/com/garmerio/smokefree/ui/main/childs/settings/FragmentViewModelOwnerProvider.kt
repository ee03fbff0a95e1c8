package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // The fragment's own store scopes view models to this fragment rather than to its hosting
        // activity.
        // The fragment itself is the store owner, so view models here live no longer than this
        // fragment.
        // Passing the fragment as the ViewModelStoreOwner selects the fragment's store instead of
        // the activity's.
        return ViewModelOwner(fragment)
    }
}

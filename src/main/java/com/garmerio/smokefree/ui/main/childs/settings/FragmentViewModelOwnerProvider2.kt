package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider2(private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // The fragment itself is the store owner, so view models here live no longer than this
        // fragment.
        val owner: ViewModelStoreOwner = fragment
        return ViewModelOwner(owner)
    }
}

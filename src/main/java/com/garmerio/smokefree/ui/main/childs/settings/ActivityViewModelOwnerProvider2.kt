package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider2(private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        val owner: ViewModelStoreOwner = fragment.requireActivity()
        return ViewModelOwner(owner)
    }
}

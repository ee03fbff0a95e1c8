package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the fragment's own ViewModelStore
private class DashboardFragmentViewModelOwnerProvider1 constructor(private val fragment: Fragment) : Function0<ViewModelOwner> {
   /**
    * Runs lazily; reading viewModelStore throws if the fragment is detached, so invoke only while
    * attached.
    */
   override operator fun invoke(): ViewModelOwner {
      val owner: ViewModelStoreOwner = this.fragment;
      return ViewModelOwner(owner);
   }
}

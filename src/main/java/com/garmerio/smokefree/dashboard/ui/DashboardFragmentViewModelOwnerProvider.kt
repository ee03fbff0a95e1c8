package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the fragment's own ViewModelStore
private class DashboardFragmentViewModelOwnerProvider constructor(private val fragment: Fragment) : Function0<ViewModelOwner> {
   /**
    * Runs lazily; reading viewModelStore throws if the fragment is detached, so invoke only while
    * attached.
    * The fragment's store is read only on invoke, which must happen while the fragment is
    * attached.
    * Runs lazily; a detached fragment has no viewModelStore to read, so invoke only while
    * attached.
    */
   override operator fun invoke(): ViewModelOwner {
      val owner: ViewModelStoreOwner = this.fragment;
      return ViewModelOwner(owner);
   }
}

package com.garmerio.smokefree.dashboard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the fragment's own ViewModelStore
private class DashboardFragmentViewModelOwnerProvider2 constructor(private val fragment: Fragment) : Function0<ViewModelOwner> {
   /**
    * The fragment's store is read only on invoke, which must happen while the fragment is
    * attached.
    */
   override operator fun invoke(): ViewModelOwner {
      val owner: ViewModelStoreOwner = this.fragment;
      return ViewModelOwner(owner);
   }
}

/*
 * Forwards wish-item delete and save requests to the repository. Each request is launched in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
package com.garmerio.smokefree.wishlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.resources.RealStringsInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class WishListViewModel(
  val repository: WishlistRepository,
  val timeFormatter: TimeFormatter,
  val stringsInteractor: RealStringsInteractor,
  val currencyHelper: CurrencyHelper,
  private val dispatcher: CoroutineDispatcher
) : ViewModel() {

  fun deleteItem(entity: WishItemEntity) {
    // Returns at once; the repository call finishes later, so callers get no completion or error
    // signal from this method.
    viewModelScope.launch {
      repository.deleteItem(entity)
    }
  }

  fun saveItem(entity: WishItemEntity) {
    // Like deleteItem, this is fire-and-forget: two quick saves run as separate coroutines with no
    // ordering guarantee beyond their launch order.
    viewModelScope.launch {
      repository.saveItem(entity)
    }
  }
}

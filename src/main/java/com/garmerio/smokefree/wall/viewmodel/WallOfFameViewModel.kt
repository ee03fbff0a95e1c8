/*
 * Feeds the wall screen a paged stream of entries loaded through the injected interactor.
 */
package com.garmerio.smokefree.wall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.garmerio.smokefree.wall.data.WallPagingSource
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface

class WallOfFameViewModel(private val interactor: WallOfFameInteractorInterface) : ViewModel() {

    /**
     * Each load gets a new WallPagingSource, and cachedIn keeps loaded pages across collectors
     * until viewModelScope ends.
     */
    val items = Pager(PagingConfig(pageSize = 20)) {
        WallPagingSource(interactor)
    }.flow.cachedIn(viewModelScope)

}

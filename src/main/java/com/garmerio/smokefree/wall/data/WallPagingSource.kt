/*
 * Feeds the Paging library with wall rows. Each load records an analytics event for the cursor it
 * received, then fetches a page through the interactor. It turns the returned previous and next
 * cursor strings into the keys for the neighbouring pages.
 */
package com.garmerio.smokefree.wall.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface
import com.garmerio.smokefree.wall.model.CursorModel
import com.garmerio.smokefree.wall.ui.WallItem

class WallPagingSource(
    private val interactor: WallOfFameInteractorInterface
) : PagingSource<CursorModel, WallItem>() {

    override suspend fun load(
        params: LoadParams<CursorModel>
    ): LoadResult<CursorModel, WallItem> {
        return try {
            val cursor = params.key
            interactor.trackPageLoaded(cursor)
            // Uses the interface default of 50 items per page, whatever load size the params ask
            // for.
            val result = interactor.loadItemsFromFunction(cursor)

            // A null previous or next string gives a null key, which ends paging in that
            // direction.
            LoadResult.Page(
                data = result.items,
                prevKey = result.previous?.let { CursorModel(previous = it) },
                nextKey = result.next?.let { CursorModel(next = it) }
            )
        } catch (e: Exception) {
            // Any failure from tracking, fetching or mapping is handed back to the Paging library
            // as an error result rather than thrown.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<CursorModel, WallItem>): CursorModel? = null
}

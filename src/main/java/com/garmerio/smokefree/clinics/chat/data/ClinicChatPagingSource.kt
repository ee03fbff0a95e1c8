/*
 * Supplies the chat messages of one clinic room to Paging, one page per fetchMessages call, and
 * only moves backwards in time. The first message timestamp of each loaded page becomes the key
 * for the page before it. A failed fetch or a thrown exception becomes a load error.
 */
package com.garmerio.smokefree.clinics.chat.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.ui.model.ChatMessage
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom
import com.garmerio.smokefree.tools.custom.struct.Outcome

class ClinicChatPagingSource(
    private val clinicRoom: ClinicRoom,
    private val chatInteractor: ChatInteractor
) : PagingSource<ChatMessagePageModel, ChatMessage>() {

    /**
     * A refresh always starts again from the newest page.
     */
    override fun getRefreshKey(state: PagingState<ChatMessagePageModel, ChatMessage>): ChatMessagePageModel? = null

    override suspend fun load(params: LoadParams<ChatMessagePageModel>): LoadResult<ChatMessagePageModel, ChatMessage> =
        try {
            // The key is null on the first load and after every refresh, because getRefreshKey
            // returns null.
            val currentPage = params.key
            val outcome = chatInteractor.fetchMessages(clinicRoom, currentPage)

            when (outcome) {
                is Outcome.Success -> {
                    // An empty page has no older messages before it, so it ends the paging.
                    val time = outcome.data.firstOrNull()?.timePublished
                    val nextPage = time?.let { ChatMessagePageModel(it) }
                    // Only prevKey is set, so Paging prepends older pages and never appends
                    // anything after the newest one.
                    LoadResult.Page(
                        data = outcome.data,
                        prevKey = nextPage,
                        nextKey = null
                    )
                }
                is Outcome.Error -> LoadResult.Error(Throwable())
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        } catch (ex: Throwable) {
            LoadResult.Error(ex)
        }
}

/*
 * Paging position for clinic history, with next and previous each an optional Long.
 */
package com.garmerio.smokefree.repository.api.models.requests

data class HistoryCursor(val next: Long?, val previous: Long?)

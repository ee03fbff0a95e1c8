package com.garmerio.smokefree.repository.api

import com.garmerio.smokefree.repository.api.models.responses.SmokeFreeAPIErrorResponse

/**
 * A call's body or its error, never both: callers destructure `val (response, error)`.
 */
typealias ApiResponse<T> = Pair<T?, SmokeFreeAPIErrorResponse?>

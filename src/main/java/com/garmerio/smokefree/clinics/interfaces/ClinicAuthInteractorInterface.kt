/*
 * Covers clinic authorisation: a request config, a token whose read may throw, the access state
 * for a nickname and room, and clearing the token.
 */
package com.garmerio.smokefree.clinics.interfaces

import com.garmerio.smokefree.clinics.ui.model.ClinicData
import com.garmerio.smokefree.tools.custom.struct.Outcome
import okhttp3.Request

interface ClinicAuthInteractorInterface {
  /**
   * The disabled implementation returns null here.
   */
  fun authConfig(): Request?

  @Throws(Exception::class)
  fun getToken(): String

  suspend fun getClinicAccessState(nickname: String?, roomId: String?): Outcome<ClinicData>

  fun clearToken()
}

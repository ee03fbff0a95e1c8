/*
 * Implements the community auth interface by returning no token for any key.
 */
package com.garmerio.smokefree.community.interactor

class DisabledCommunityAuthInteractor : CommunityAuthInteractorInterface {
    override suspend fun getToken(key: String?): Map<*, *>? {
        return null
    }
}

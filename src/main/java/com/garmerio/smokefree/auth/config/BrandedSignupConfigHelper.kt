/*
 * Picks the Flutter or native branded signup flow by checking the stored signup config's
 * identifier against the remote rollout map.
 */
package com.garmerio.smokefree.auth.config

import com.garmerio.smokefree.auth.model.BrandedSignupType
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

class BrandedSignupConfigHelper(
    private val remoteConfigManager: RemoteConfigManager,
    private val configManager: BrandedSignUpConfigManager
) {

    fun getBrandedSignupType(): BrandedSignupType? {
        val config = configManager.getConfig()
        val rollout = remoteConfigManager.getBrandedSignupFlutterRollout()
        val identifier = config?.identifier
        // A null rollout gives null. Only the map's keys matter, so a listed identifier picks
        // FLUTTER whatever its value, and a missing config matches only a null key.
        return rollout?.let { map ->
            if (map.keys.contains(identifier)) {
                BrandedSignupType.FLUTTER
            } else {
                BrandedSignupType.NATIVE
            }
        }
    }
}

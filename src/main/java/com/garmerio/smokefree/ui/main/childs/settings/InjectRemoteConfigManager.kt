/*
 * Function that fetches a RemoteConfigManager from the Koin container reachable through the
 * component callbacks each time it is invoked, forwarding the optional qualifier and parameters,
 * so no lookup happens until the first call.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks

import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class InjectRemoteConfigManager(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<RemoteConfigManager> {
    override fun invoke(): RemoteConfigManager =
        componentCallbacks.getKoin().get(
            qualifier = qualifier,
            parameters = parameters
        )
}

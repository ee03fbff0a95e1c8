/*
 * Fetches the NotificationsNavigator from Koin when invoked, so a component can defer the lookup
 * until first use.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks
import com.garmerio.smokefree.notifications.NotificationsNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectNotificationsNavigator(val componentCallbacks: ComponentCallbacks,
                                   val qualifier: Qualifier?,
                                   val parameters: ParametersDefinition?
) : Function0<NotificationsNavigator> {
    override operator fun invoke(): NotificationsNavigator {
        // Whether repeated calls share one instance depends on the Koin module definition.
        return componentCallbacks.getKoin().get(qualifier, parameters)
    }
}

/*
 * Resolves a QuitEditInteractor from Koin through the given component callbacks each time it is
 * invoked.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectQuitEditInteractor(val componentCallbacks: ComponentCallbacks,
                               val qualifier: Qualifier?,
                               val parameters: ParametersDefinition?
) : Function0<QuitEditInteractor> {
    override operator fun invoke(): QuitEditInteractor {
        // The type argument is inferred from the return type, and qualifier and parameters may be
        // null to use the default definition.
        return componentCallbacks.getKoin().get(qualifier, parameters)
    }
}

/*
 * Checks, for each of five install statuses, that every bean definition in the Koin modules
 * ModuleConfig builds for that status can be created. setUp stops any running Koin and starts the
 * app process. unresolved then starts Koin with one status's modules and walks the distinct
 * definitions in the instance registry. It resolves each one in the root scope or in a scope made
 * once per qualifier, and collects a message for each failure. Definitions that take parameters
 * get them from Arguments, and an empty list means every definition resolved.
 */
package com.garmerio.smokefree.tools.modules

import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.model.InstallStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/** Every definition of the modules that each install status starts with resolves, its dependencies included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class ModuleConfigTest {

    @Before
    fun setUp() {
        stopKoin()
        AppHost.startProcess()
    }

    @After
    fun tearDown() { stopKoin() }

    /** Values for definitions that take parameters: plain defaults for the values a caller would hand in. */
    private object Arguments : ParametersHolder() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getOrNull(clazz: KClass<*>): T? = when (clazz) {
            String::class -> ""
            Int::class -> 0
            Long::class -> 0L
            Boolean::class -> false
            else -> null
        } as T?

        override fun <T> elementAt(i: Int, clazz: KClass<*>): T =
            getOrNull(clazz) ?: throw IllegalArgumentException("no test value for ${clazz.qualifiedName}")
    }

    /** Each definition that fails to resolve, with why. */
    @OptIn(KoinInternalApi::class)
    private fun unresolved(status: InstallStatus): List<String> {
        val app = RuntimeEnvironment.getApplication() as SmokeFreeApplication
        // Koin is started with the modules for the given status; the KoinInternalApi opt-in covers
        // the registries read below.
        val koin = startKoin { androidContext(app); modules(ModuleConfig.buildModules(status, app)) }.koin
        // Each non-root scope qualifier gets one scope, created on first use and reused, so
        // definitions that share a qualifier resolve in the same scope.
        val scopes = HashMap<Qualifier, org.koin.core.scope.Scope>()
        // distinct keeps a definition that appears under more than one registry key from being
        // resolved and reported twice.
        return koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            try {
                val scope = if (definition.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier) koin.scopeRegistry.rootScope
                else scopes.getOrPut(definition.scopeQualifier) { koin.createScope(definition.scopeQualifier.value, definition.scopeQualifier) }
                // Resolving by primary type and qualifier builds the instance and, through it, its
                // dependencies, with Arguments as parameters. A success maps to null and is
                // dropped by mapNotNull. A failure reports the message of the deepest cause in the
                // exception chain, together with the type and qualifier.
                scope.get<Any>(definition.primaryType, definition.qualifier) { Arguments }
                null
            } catch (e: Exception) {
                "${definition.primaryType.qualifiedName} ${definition.qualifier ?: ""}: ${generateSequence<Throwable>(e) { it.cause }.last().message}"
            }
        }
    }

    /**
     * Comparing with an empty list makes a failure print every unresolved definition of the status
     * at once.
     */
    @Test
    fun pendingAccount() = assertEquals(emptyList<String>(), unresolved(InstallStatus.PendingAccount))

    @Test
    fun pendingRowAccount() = assertEquals(emptyList<String>(), unresolved(InstallStatus.PendingRowAccount))

    @Test
    fun pendingGermanAccount() = assertEquals(emptyList<String>(), unresolved(InstallStatus.PendingGermanAccount))

    @Test
    fun existingRowAccount() = assertEquals(emptyList<String>(), unresolved(InstallStatus.ExistingRowAccount))

    @Test
    fun existingGermanAccount() = assertEquals(emptyList<String>(), unresolved(InstallStatus.ExistingGermanAccount))
}

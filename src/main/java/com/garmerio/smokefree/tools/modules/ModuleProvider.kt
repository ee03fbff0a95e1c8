/*
 * Contract for building a Koin Module; CoreFeaturesModuleProvider's companion implements it.
 */
package com.garmerio.smokefree.tools.modules

import org.koin.core.module.Module

interface ModuleProvider {
    fun build(): Module
}

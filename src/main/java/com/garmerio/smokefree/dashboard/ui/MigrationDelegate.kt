/*
 * Callback a screen implements to learn that migration was started.
 */
package com.garmerio.smokefree.dashboard.ui

interface MigrationDelegate {
    fun onMigrationStart()
}

package com.garmerio.smokefree.permissions.viewmodel

/** The context the permissions screen is shown in; Flutter gets its lower-case name. */
enum class PermissionContext {
    JITAI,
}

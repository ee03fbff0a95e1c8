package com.garmerio.smokefree.permissions.viewmodel

/** The context the permission screen is shown in; its lowercased name goes to Flutter. */
enum class PermissionContext { JITAI }

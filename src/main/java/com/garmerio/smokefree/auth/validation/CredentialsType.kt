/*
 * Tells apart the two credential kinds, email and password.
 */
package com.garmerio.smokefree.auth.validation

enum class CredentialsType { EMAIL, PASSWORD }

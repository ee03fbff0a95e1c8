/*
 * Holds one help service's contact details and, at construction, records which optional values
 * were supplied.
 */
package com.garmerio.smokefree.ui.main.childs.help

class ContactsItem(
    serviceName: String,
    telephoneNumber: String?,
    website: String?,
    message: String?,
    defaultMessage: String?
) {
    var serviceName: String
    var telephoneNumber: String?
    var website: String?
    private val canCall: Boolean
    private val canMessage: Boolean
    private val hasWebsite: Boolean
    private val hasDefaultMessage: Boolean

    init {
        this.serviceName = serviceName
        this.telephoneNumber = telephoneNumber
        this.website = website
        // Each flag is set by a null check alone, so an empty string still counts as present.
        canCall = telephoneNumber != null
        canMessage = message != null
        hasWebsite = website != null
        hasDefaultMessage = defaultMessage != null
    }
}

/*
 * Lists the community actions, each paired with the string path it carries.
 */
package com.garmerio.smokefree.community.viewmodel

enum class FlutterCommunityAction(val path: String) {
    GET_AUTH("getAuth"),
    GO_TO_EXIT("goToExit"),
    GET_LOCALE("getLocale"),
    IS_STAGING_MODE("isStagingMode")
}

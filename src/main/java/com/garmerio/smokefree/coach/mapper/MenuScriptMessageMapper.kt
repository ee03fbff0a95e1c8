/*
 * Builds the message that starts a coach menu script. Each handled menu type gets a fixed script
 * name and thread label, and the user id and token are passed through unchanged. Menu types
 * without a branch map to null.
 */
package com.garmerio.smokefree.coach.mapper

import com.garmerio.smokefree.coach.model.MenuScriptMessage
import com.garmerio.smokefree.coach.model.MenuScriptType

class MenuScriptMessageMapper {

    fun map(menuType: MenuScriptType, userId: String, token: String): MenuScriptMessage? {
        // For example, MOTIVATE_MAIN gives script "motivate_main" on thread "menu". FEEDBACK and
        // DEBUG use the thread "From bottom menu", and the other branches use "default".
        return when (menuType) {
            MenuScriptType.TODAY_MENU -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "today_menu", thread = "default")
            MenuScriptType.MOTIVATE_MAIN -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "motivate_main", thread = "menu")
            MenuScriptType.MENU -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "menu", thread = "default")
            MenuScriptType.INTRO_MENU -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "intro_menu", thread = "default")
            MenuScriptType.FEEDBACK -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "feedback", thread = "From bottom menu")
            MenuScriptType.DEBUG -> MenuScriptMessage(
                userId = userId,
                token = token,
                script = "debug", thread = "From bottom menu")
            else -> null
        }
    }
}

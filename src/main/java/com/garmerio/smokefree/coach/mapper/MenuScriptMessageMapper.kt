package com.garmerio.smokefree.coach.mapper

import com.garmerio.smokefree.coach.model.MenuScriptMessage
import com.garmerio.smokefree.coach.model.MenuScriptType

class MenuScriptMessageMapper {

    /**
     * Each menu type sends a fixed text and source pair along with the user id and token. Types
     * without a branch return null, which callers must handle.
     */
    fun map(menuType: MenuScriptType, userId: String, token: String): MenuScriptMessage? {
        return when (menuType) {
            MenuScriptType.TODAY_MENU -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "today_menu", source = "default")
            MenuScriptType.MOTIVATE_MAIN -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "motivate_main", source = "menu")
            MenuScriptType.MENU -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "menu", source = "default")
            MenuScriptType.INTRO_MENU -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "intro_menu", source = "default")
            MenuScriptType.FEEDBACK -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "feedback", source = "From bottom menu")
            MenuScriptType.DEBUG -> MenuScriptMessage(
                user = userId,
                firebaseToken = token,
                text = "debug", source = "From bottom menu")
            else -> null
        }
    }
}

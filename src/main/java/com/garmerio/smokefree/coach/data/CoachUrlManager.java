/*
 * Supplies the coach's two fixed relative URL paths, one for chat and one for history.
 */
package com.garmerio.smokefree.coach.data;

public final class CoachUrlManager {
    public final String getChatUrl() {
        return "/chat";
    }

    public final String getHistoryUrl() {
        return "/api/history";
    }
}

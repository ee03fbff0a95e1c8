package com.garmerio.smokefree.community.viewmodel;

/**
 * Single shared instance, so identity comparison against INSTANCE is enough.
 */
public final class CommunityAccessState$DisplayNickNamePrompt extends CommunityAccessState {
    public static final CommunityAccessState$DisplayNickNamePrompt INSTANCE = new CommunityAccessState$DisplayNickNamePrompt();
}

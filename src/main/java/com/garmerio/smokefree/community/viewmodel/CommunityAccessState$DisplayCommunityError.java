package com.garmerio.smokefree.community.viewmodel;

/**
 * Single shared instance, so identity comparison against INSTANCE is enough.
 */
public final class CommunityAccessState$DisplayCommunityError extends CommunityAccessState {
    public static final CommunityAccessState$DisplayCommunityError INSTANCE = new CommunityAccessState$DisplayCommunityError();
}

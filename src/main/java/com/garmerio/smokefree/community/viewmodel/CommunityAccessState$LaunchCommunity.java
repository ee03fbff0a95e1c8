package com.garmerio.smokefree.community.viewmodel;

/**
 * Single shared instance, so identity comparison against INSTANCE is enough.
 */
public final class CommunityAccessState$LaunchCommunity extends CommunityAccessState {
    public static final CommunityAccessState$LaunchCommunity INSTANCE = new CommunityAccessState$LaunchCommunity();
}

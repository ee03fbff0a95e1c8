package com.garmerio.smokefree.community.viewmodel;

/**
 * Base type for community access states; each subclass shown exposes one shared instance.
 */
public abstract class CommunityAccessState {
}

package com.garmerio.smokefree.community.interactor;

/**
 * Declares no methods, so implementers share no contract through it.
 */
public interface CommunityAuthInteractorInterface {
}

/*
 * The three outcomes of a community access check: error, nickname prompt or launch.
 */
package com.garmerio.smokefree.community.viewmodel

sealed class CommunityAccessState {
    object DisplayCommunityError : CommunityAccessState()

    object DisplayNickNamePrompt : CommunityAccessState()

    object LaunchCommunity : CommunityAccessState()
}

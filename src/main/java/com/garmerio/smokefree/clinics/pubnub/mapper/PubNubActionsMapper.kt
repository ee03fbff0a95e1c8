/*
 * Builds a PubNub message action of type "reaction" that carries the label and targets the message
 * with the given timetoken.
 */
package com.garmerio.smokefree.clinics.pubnub.mapper

import com.pubnub.api.models.consumer.message_actions.PNMessageAction

class PubNubActionsMapper {
    fun mapToAction(reaction: String, messageId: Long): PNMessageAction {
        return PNMessageAction()
            .setType("reaction")
            .setValue(reaction)
            .setMessageTimetoken(messageId)
    }
}

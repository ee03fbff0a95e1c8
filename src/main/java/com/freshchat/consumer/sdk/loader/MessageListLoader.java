/*
 * Builds the message list for one channel. It reads the stored messages for the channel and
 * reference id, loads participants, and checks whether the conversation is within the configured
 * active window. Unless flows are skipped, it also appends bot flow messages parsed from the
 * channel's JSON. Messages the caller already holds are indexed by alias, so flow steps seen
 * before are reused. A leading welcome message may be removed. Participants and the active flag
 * are side results read through getParticipants and isUpdated after a load.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Channel;
import com.freshchat.consumer.sdk.beans.Message;
import com.freshchat.consumer.sdk.beans.Participant;
import com.freshchat.consumer.sdk.beans.fragment.MessageFragment;
import com.freshchat.consumer.sdk.db.ChannelDao;
import com.freshchat.consumer.sdk.db.ConversationDao;
import com.freshchat.consumer.sdk.db.MessageDao;
import com.freshchat.consumer.sdk.db.ParticipantDao;
import com.freshchat.consumer.sdk.service.helper.FlowMessageHelper;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.ConfigManager;
import com.freshchat.consumer.sdk.util.HashUtils;
import com.freshchat.consumer.sdk.util.JsonParser;
import com.freshchat.consumer.sdk.util.StringUtils;
import com.freshchat.consumer.sdk.util.ntp.NtpClock;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListLoader extends BaseListLoader<Message> {
    private final long channelId;
    private final String referenceId;
    private final MessageDao messageDao;
    private final ParticipantDao participantDao;
    private final ChannelDao channelDao;
    private final ConversationDao conversationDao;
    private final FlowMessageHelper messageHelper;
    private final boolean skipFlow;
    private final long activeWindow;
    /**
     * Must not be null, because the constructor walks it to fill messagesByAlias.
     */
    private final List<Message> cachedMessages;
    private final HashMap<String, Message> messagesByAlias = new HashMap<>();
    private boolean updated = false;
    private List<Participant> participants;


    public MessageListLoader(Context context, long channelId, String referenceId, List<Message> cachedMessages, boolean skipFlow) {
        super(context);
        this.channelId = channelId;
        this.referenceId = referenceId;

        this.messageDao = new MessageDao(context);
        this.participantDao = new ParticipantDao(context);
        this.channelDao = new ChannelDao(context);
        this.conversationDao = new ConversationDao(context);
        this.activeWindow = ConfigManager.getInstance(context).getConversationConfig().getActiveConvWindow();
        this.cachedMessages = cachedMessages;
        this.messageHelper = new FlowMessageHelper(conversationDao, messageDao);
        this.skipFlow = skipFlow;
        // The index is built once here, so flow messages are matched only against the list given
        // at construction.
        indexCachedMessages();
    }

    private void indexCachedMessages() {
        messagesByAlias.clear();
        for (Message message : cachedMessages) {
            messagesByAlias.put(message.getAlias(), message);
        }
    }

    @Override
    public List<Message> loadItems() {
        Channel channel = channelDao.getChannel(channelId);

        List<Message> messages = messageDao.getMessages(channel, referenceId);
        participants = participantDao.getParticipants();
        // The active flag is kept in a field rather than returned; getParticipants and isUpdated
        // report the values from the latest load.
        updated = messageDao.isConversationActive(channelId, activeWindow);
        List<Message> flowMessages = null;
        if (shouldStartFlow(channel)) {
            flowMessages = buildFlowMessages(channel);
        }
        //Drop the welcome message
        dropWelcomeMessage(channel, messages, flowMessages);

        if (CollectionUtils.isNotEmpty(flowMessages)) {
            messages.addAll(flowMessages);
        }
        return messages;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    /**
     * A flow starts only when flows are not skipped, a channel exists and it has a flow
     * business-hour type. The reference id is stamped on the channel before the helper decides.
     */
    private boolean shouldStartFlow(Channel channel) {
        if (skipFlow) {
            return false;
        }
        if (channel == null) {
            return false;
        }
        if (channel.getFlowBusinessHourType() == null) {
            return false;
        }
        channel.setReferenceId(referenceId);
        return messageHelper.shouldStartFlow(getContext(), channel);
    }

    private void dropWelcomeMessage(Channel channel, List<Message> messages, List<Message> flowMessages) {
        if (!CollectionUtils.isEmpty(messages) && channel != null) {
            int size = CollectionUtils.size(messages);
            // Only a first message whose alias is the channel id plus "_welcome_message" (for
            // channel 7, "7_welcome_message") is a candidate. It is removed when it is the only
            // stored message and flow messages follow, when more than 100 messages are stored, or
            // when the second message is a bot message; otherwise it stays.
            if (size > 0 && (StringUtils.areEqual(messages.get(0).getAlias(), channel.getId() + "_welcome_message"))) {
                if (size == 1 && CollectionUtils.isNotEmpty(flowMessages)) {
                    messages.remove(0);
                } else if (size > 1) {
                    if (size > 100) {
                        messages.remove(0);
                    } else if (messages.get(1).getMessageType() == Message.MessageType.FREDDY_BOT.getIntValue()) {
                        messages.remove(0);
                    }
                }
            }
        }
    }

    /**
     * Method to build the flow messages.
     *
     * @param channel application channel
     * @return list of messages that flow is sending
     */
    private List<Message> buildFlowMessages(Channel channel) {
        if (channel == null) {
            return null;
        }
        String flowMessagesJson = channel.getFlowMessagesJson();
        // Without flow JSON, null is returned and loadItems appends nothing.
        if (StringUtils.isEmpty((CharSequence) flowMessagesJson)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<Message>>() {
        }.getType();
        ArrayList<Message> channelFlowMessages = (ArrayList<Message>) JsonParser.getInstance().fromJson(flowMessagesJson, type);

        ArrayList<Message> messages = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(channelFlowMessages)) {
            long now = NtpClock.currentTimeMillis();
            int adjustedMillis = 0;
            for (Message message : channelFlowMessages) {
                // Steps with no fragments, or with an empty first fragment, are skipped.
                if (CollectionUtils.isEmpty(message.getMessageFragments())) {
                    continue;
                }
                if (StringUtils.isEmpty((CharSequence) ((MessageFragment) message.getMessageFragments().get(0)).getContent())) {
                    continue;
                }
                // A step already in the cached list is reused as is, keeping its earlier timestamp
                // and fields.
                Message cached = findCachedMessage(message);
                if (cached != null) {
                    messages.add(cached);
                    continue;
                }

                message.setMessageType(Message.MessageType.FREDDY_BOT.getIntValue());
                message.setMessageUserType(4);
                message.setMessageUserAlias(String.valueOf(channel.getServiceAccountId()));
                // New steps get now plus a running offset, so three new steps get now, now+1 and
                // now+2. Reused cached steps do not advance the offset.
                message.setCreatedMillis(adjustedMillis + now);
                // The alias is the hash of the flow step id, the same key findCachedMessage looks
                // up, so this step matches on a later load if the caller passes it back as cached.
                message.setAlias(HashUtils.hash(message.getFlowStepId()));
                message.setChannelId(channelId);
                message.setReferenceId(referenceId);
                message.setRead(true);

                messages.add(message);

                //Offset each new message by a millisecond to keep their order
                adjustedMillis++;

            }
        }

        return messages;
    }

    private Message findCachedMessage(Message message) {
        // Returns null when the index is empty, the message is null, or its flow step id is empty.
        if (!CollectionUtils.isMapEmpty(messagesByAlias) && message != null && !StringUtils.isEmpty((CharSequence) message.getFlowStepId())) {
            return messagesByAlias.get(HashUtils.hash(message.getFlowStepId()));
        } else {
            return null;
        }
    }

    public boolean isUpdated() {
        return updated;
    }
}

/*
 * Loads one channel and its conversation in the background. It optionally refreshes conversations
 * first, then picks the channel by id or falls back to the first stored channel. It then finds the
 * conversation either for the channel or for a given alias within it, and exposes that
 * conversation through getConversation.
 */
package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Channel;
import com.freshchat.consumer.sdk.beans.Conversation;
import com.freshchat.consumer.sdk.db.ChannelDao;
import com.freshchat.consumer.sdk.db.ConversationDao;
import com.freshchat.consumer.sdk.util.StringUtils;

import java.util.List;

public class SingleChannelLoader extends BaseObjectLoader<Channel> {
    private final boolean shouldRefresh;
    private final ChannelDao channelDao;
    private final ConversationDao conversationDao;
    private long channelId;
    private String alias;
    private Conversation conversation;

    public SingleChannelLoader(Context context, boolean shouldRefresh) {
        super(context);

        channelDao = new ChannelDao(context);
        conversationDao = new ConversationDao(context);
        this.shouldRefresh = shouldRefresh;
    }

    public SingleChannelLoader(Context context, boolean shouldRefresh, long channelId, String alias) {
        this(context, shouldRefresh);
        this.channelId = channelId;
        this.alias = alias;
    }

    @Override
    public Channel loadItem() {
        // The refresh is called on the worker thread before any lookup below.
        if (shouldRefresh) {
            conversationDao.refreshConversations();
        }
        Channel channel;
        // A channel id of zero or below, as left by the two-argument constructor, means "use the
        // first channel"; with no channels stored, the result is null.
        if (channelId <= 0) {
            List<Channel> channelList = channelDao.getAllChannels();
            if (channelList.isEmpty()) {
                return null;
            }
            channel = channelList.get(0);
        } else {
            channel = channelDao.getChannel(channelId);
        }

        if (channel != null) {
            // A null or empty alias selects the channel's conversation; otherwise the conversation
            // matching that alias within the channel is used.
            if (StringUtils.isEmpty((CharSequence) alias)) {
                conversation = conversationDao.getConversationForChannel(channel.getId());
            } else {
                conversation = conversationDao.getConversationForAlias(channel.getId(), alias);
            }
        }
        return channel;
    }

    public Conversation getConversation() {
        return conversation;
    }
}

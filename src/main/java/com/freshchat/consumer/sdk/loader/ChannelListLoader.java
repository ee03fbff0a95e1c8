package com.freshchat.consumer.sdk.loader;

import android.content.Context;

import com.freshchat.consumer.sdk.beans.Channel;
import com.freshchat.consumer.sdk.common.SdkPreferences;
import com.freshchat.consumer.sdk.db.ChannelDao;
import com.freshchat.consumer.sdk.db.ConversationDao;
import com.freshchat.consumer.sdk.db.MessageDao;
import com.freshchat.consumer.sdk.util.CollectionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads channels in display order. Unread counts and feature ids are collected in the same
 * background load and can be read afterwards.
 */
public class ChannelListLoader extends BaseListLoader<Channel> {
    private final ChannelDao channelDao;
    private final MessageDao messageDao;
    private final ConversationDao conversationDao;
    private final boolean shouldRefresh;
    private Set<String> featureIds;
    private Map<Long, Integer> unreadCounts;
    private List<String> channelIds;
    private boolean welcomeAdded;

    public ChannelListLoader(Context context, boolean shouldRefresh) {
        super(context);
        channelDao = new ChannelDao(context);
        messageDao = new MessageDao(context);
        conversationDao = new ConversationDao(context);
        this.shouldRefresh = shouldRefresh;
    }

    public ChannelListLoader(Context context, boolean shouldRefresh, List<String> channelIds) {
        this(context, shouldRefresh);
        this.channelIds = channelIds;
    }

    @Override
    public List<Channel> loadItems() {
        if (shouldRefresh) {
            conversationDao.refreshConversations();
        }
        List<Channel> channelList = channelDao.getChannels(channelIds, false);

        //Fall back to the default channel if no channel is available
        if (CollectionUtils.isEmpty(channelList)) {
            // When no channel comes back, the default channel is shown instead. welcomeAdded
            // records whether that happened.
            Channel welcomeChannel = channelDao.getDefaultChannel();
            if (welcomeChannel != null) {
                channelList.add(welcomeChannel);
                welcomeAdded = true;
            }
        } else {
            welcomeAdded = false;
        }

        // Sorting happens after the fallback, so the default channel goes through the same
        // ordering.
        Collections.sort(channelList, new ChannelComparator());
        unreadCounts = messageDao.getUnreadCounts();
        featureIds = CollectionUtils.toSet(SdkPreferences.getInstance(getContext()).getFeatureIds());

        return channelList;
    }

    public Set<String> getFeatureIds() {
        return featureIds;
    }

    public Map<Long, Integer> getUnreadCounts() {
        return unreadCounts;
    }

    /**
     * Channels with no latest or welcome message come first, by ascending position. The rest are
     * ordered newest message first. Null channels compare as equal.
     */
    public class ChannelComparator implements Comparator<Channel> {
        @Override
        public int compare(Channel lhs, Channel rhs) {
            if (lhs != null && rhs != null) {
                if (lhs.getLatestOrWelcomeMessage() == null && rhs.getLatestOrWelcomeMessage() == null) {
                    return lhs.getPosition() >= rhs.getPosition() ? 1 : -1;
                } else if (lhs.getLatestOrWelcomeMessage() == null) {
                    return -1;
                } else if (rhs.getLatestOrWelcomeMessage() == null) {
                    return 1;
                }
                long lhsCreatedMillis = lhs.getLatestOrWelcomeMessage().getCreatedMillis();

                long rhsCreatedMillis = rhs.getLatestOrWelcomeMessage().getCreatedMillis();
                // Created times of zero or less count as unknown, so position decides. Otherwise
                // the newer one goes first: 2000 against 1000 returns -1 and places lhs first.
                if (lhsCreatedMillis <= 0 && rhsCreatedMillis <= 0) {
                    return lhs.getPosition() >= rhs.getPosition() ? 1 : -1;
                } else if (lhsCreatedMillis > rhsCreatedMillis) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return 0;
        }
    }

}

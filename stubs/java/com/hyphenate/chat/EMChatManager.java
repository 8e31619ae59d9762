// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations of the signed-in account, keyed by the peer (user or group id) they are with.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Sends a message: it is added to the conversation with its receiver, which is made when it
     * is the first message to that receiver.
     */
    public void sendMessage(EMMessage message) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(message.getTo(), conversation);
            }
            conversation.appendMessage(message);
        }
    }

    /**
     * Conversations are kept in memory only, so they are loaded already.
     */
    public void loadAllConversations() {
    }

    /**
     * A snapshot of all conversations, keyed by the peer.
     */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new HashMap<>(conversations);
        }
    }

    /**
     * The conversation with the given peer, or null when nothing was sent to it yet.
     */
    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    /**
     * Drops the conversation with the given peer, and with it its messages. Answers whether
     * there was one.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (conversations) {
            return conversations.remove(username) != null;
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }
}

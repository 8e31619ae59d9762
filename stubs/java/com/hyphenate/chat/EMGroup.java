// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A group: its owner and its other members.
 */
public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String owner;
    private final List<String> members;
    private volatile boolean msgBlocked;

    EMGroup(String groupId, String groupName, String owner, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.members = new ArrayList<>(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Everyone in the group, the owner included.
     */
    public int getMemberCount() {
        return members.size() + 1;
    }

    /**
     * The members other than the owner.
     */
    List<String> members() {
        return members;
    }

    void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}

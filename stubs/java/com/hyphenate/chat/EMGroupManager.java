// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Groups the signed-in account made, by group id.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final AtomicLong nextGroupId = new AtomicLong(System.currentTimeMillis());

    EMGroupManager() {
    }

    /**
     * Groups are kept in memory only, so they are loaded already.
     */
    public void loadAllGroups() {
    }

    /**
     * Makes a group owned by the signed-in account, with the given members, and keeps it. The
     * members join at once: there is nobody to send the invitation (reason) to.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        String groupId = String.valueOf(nextGroupId.incrementAndGet());
        EMGroup group = new EMGroup(groupId, groupName, EMClient.getInstance().getCurrentUser(),
                Arrays.asList(allMembers));
        synchronized (groups) {
            groups.put(groupId, group);
        }
        return group;
    }

    /**
     * The kept group with this id, or null.
     */
    public EMGroup getGroup(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    /**
     * The group with this id; fails with {@link EMError#GROUP_INVALID_ID} when there is none.
     */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " does not exist");
        }
        return group;
    }

    /**
     * Makes the signed-in account a member of the group; fails with
     * {@link EMError#GROUP_INVALID_ID} when there is no such group. Joining a group one is already
     * in changes nothing.
     */
    public void joinGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        String user = EMClient.getInstance().getCurrentUser();
        synchronized (groups) {
            if (user != null && !user.equals(group.getOwner()) && !group.members().contains(user)) {
                group.members().add(user);
            }
        }
    }

    /**
     * One page of the members other than the owner. The cursor is the index of the page's first
     * member ("" for the first page); the answer's cursor is empty after the last page.
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize)
            throws HyphenateException {
        List<String> members = getGroupFromServer(groupId).members();
        int start = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int end = Math.min(members.size(), start + pageSize);
        List<String> page = new ArrayList<>(members.subList(Math.min(start, end), end));
        return new EMCursorResult<>(end < members.size() ? String.valueOf(end) : "", page);
    }

    /**
     * Stops messages of the group from reaching this device.
     */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        getGroupFromServer(groupId).setMsgBlocked(true);
    }

    void clear() {
        synchronized (groups) {
            groups.clear();
        }
    }
}

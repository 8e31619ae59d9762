// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The blacklist of the signed-in account.
 */
public class EMContactManager {

    private final Set<String> blackList = new LinkedHashSet<>();

    EMContactManager() {
    }

    /**
     * Puts the user on the blacklist. With both false the user still gets this account's
     * messages; nothing is delivered here either way.
     */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (blackList) {
            blackList.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (blackList) {
            blackList.remove(username);
        }
    }

    /**
     * A copy of the blacklist, in the order the users were added.
     */
    public List<String> getBlackListFromServer() throws HyphenateException {
        synchronized (blackList) {
            return new ArrayList<>(blackList);
        }
    }

    void clear() {
        synchronized (blackList) {
            blackList.clear();
        }
    }
}

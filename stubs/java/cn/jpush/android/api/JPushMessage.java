// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves. Written from the app's
// callers; only the members the app uses. There is no push service: this device never registers.
package cn.jpush.android.api;

import java.util.Set;

/**
 * The answer to a tag, alias or mobile-number operation. Only the push service makes these, and
 * none runs.
 */
public class JPushMessage {

    private String alias;
    private Set<String> tags;
    private String mobileNumber;
    private int errorCode;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", tags=" + tags + ", mobileNumber=" + mobileNumber
                + ", errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}

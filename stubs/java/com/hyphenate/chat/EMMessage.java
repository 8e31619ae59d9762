// Stand-in for the Hyphenate (Easemob) IM SDK 3.x, which no registry serves. Written from the app's
// callers; only the members the app uses. Nothing leaves the device: what this device sends is kept
// in memory.
package com.hyphenate.chat;

import java.io.File;
import java.util.UUID;

/**
 * One message that this device sends: its sender is the signed-in account.
 */
public class EMMessage {

    private final String msgId = UUID.randomUUID().toString();
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;

    private EMMessage(String to, EMMessageBody body) {
        this.from = EMClient.getInstance().getCurrentUser();
        this.to = to;
        this.msgTime = System.currentTimeMillis();
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    /**
     * Nothing is uploaded, so whether the original picture would be sent makes no difference.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(username, new EMImageMessageBody(new File(filePath)));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return new EMMessage(username, new EMVoiceMessageBody(new File(filePath), timeLength));
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * When the message was made, in milliseconds since the epoch.
     */
    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", time:" + msgTime + ", body:" + body + "}";
    }
}

/*
 * Builds a chat screen for one peer. onCreateView reads the arguments, wires the views and fills
 * the on-screen list from the client's stored conversation. The send button posts the typed text
 * through the chat manager and appends it to that same list. The messages list is the adapter's
 * backing list, so each change to it is followed by notifyDataSetChanged. Only text bodies appear;
 * messages of other kinds are skipped, and incoming and outgoing texts show alike as plain lines.
 */
package com.com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat page of one conversation: the arguments name it ("userId", with "toChatTitle" as its
 * title). It lists the conversation's text messages and sends what is typed.
 */
public class EaseChatFragment extends Fragment implements View.OnClickListener {

    /**
     * Peer id from the "userId" argument. It is null when the fragment has no arguments, and it is
     * then used as-is for both loading and sending.
     */
    protected String toChatUsername;
    protected TextView titleText;
    protected ListView messageList;
    protected EditText inputEdit;
    protected Button sendButton;
    /**
     * ArrayAdapter reads this list directly, so each clear or add here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    protected List<String> messages = new ArrayList<>();
    protected ArrayAdapter<String> messageAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        Bundle args = getArguments();
        toChatUsername = args != null ? args.getString("userId") : null;
        titleText = (TextView) view.findViewById(R.id.chatTitleTv);
        messageList = (ListView) view.findViewById(R.id.chatMessageList);
        inputEdit = (EditText) view.findViewById(R.id.chatInputEdt);
        sendButton = (Button) view.findViewById(R.id.chatSendBtn);
        // The title falls back to the peer id when "toChatTitle" is absent; for example, arguments
        // holding only userId "u1" show "u1".
        titleText.setText(args != null && args.getString("toChatTitle") != null ? args.getString("toChatTitle") : toChatUsername);
        messageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages);
        messageList.setAdapter(messageAdapter);
        sendButton.setOnClickListener(this);
        // Runs only after the adapter is set, because loadMessages ends by notifying that adapter.
        loadMessages();
        return view;
    }

    protected void loadMessages() {
        // Clearing first lets a later call rebuild the list instead of appending every message a
        // second time.
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                EMMessageBody body = message.getBody();
                if (body instanceof EMTextMessageBody) {
                    messages.add(((EMTextMessageBody) body).getMessage());
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatSendBtn) {
            String content = inputEdit.getText().toString().trim();
            // Text that is empty after trimming, such as only spaces, sends nothing and leaves the
            // input as it was.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            sendTextMessage(content);
            inputEdit.setText("");
        }
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The text is listed right after sendMessage is called, without waiting for any result of
        // the send.
        messages.add(content);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Back from the host activity: leaves the chat.
     */
    public void onBackPressed() {
        getActivity().finish();
    }
}

package com.game.wanq.player.view.huanxin.view;

import com.com.hyphenate.easeui.ui.EaseChatFragment;
import com.game.wanq.player.model.bean.TUsers;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's chat page: EaseChatFragment with the members of the chat, given to the constructor
 * (chat rooms) or as the "to_chat_users" argument (groups).
 */
public class ChatFragment extends EaseChatFragment {

    private List<TUsers> members;

    public ChatFragment() {
        this(new ArrayList<TUsers>());
    }

    public ChatFragment(List<TUsers> members) {
        this.members = members;
    }
}

package com.game.wanq.player.view.huanxin.view;

import com.com.hyphenate.easeui.ui.EaseChatFragment;
import com.game.wanq.player.model.bean.TUsers;

import java.util.List;

/**
 * The app's chat page: EaseChatFragment. Chat rooms build it with their members, which it does not
 * use.
 */
public class ChatFragment extends EaseChatFragment {

    public ChatFragment() {
    }

    public ChatFragment(List<TUsers> members) {
    }
}

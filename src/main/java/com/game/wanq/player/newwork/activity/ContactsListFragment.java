/*
 * Lists the signed-in user's friend relations, pairing each one with its Hyphenate conversation
 * when one exists. On each onResume it loads all local conversations and passes their last
 * messages to an optional OnLoadMessageListener. It then rereads myUid and requests the relation
 * list. The reply refills userRels, which the adapter holds by reference, so notifyDataSetChanged
 * shows the new rows. The back icon returns MainActivity to its home page, or finishes any other
 * host.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.ContactsListAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ContactsListFragment extends BaseFragment {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.messageCountTv)
    TextView messageCountTv;
    @BindView(R.id.addFriendImg)
    ImageView addFriendImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusBarV)
    View statusBarV;
    private ContactsListAdapter adapter;
    /**
     * The same list object is shared with the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<UserRelBean> userRels = new ArrayList<>();
    /**
     * Maps each conversation id to its conversation. It is reloaded in onResume before each friend
     * request, so matching uses current conversations.
     */
    private Map<String, EMConversation> conversations;
    public final String tag = getClass().getSimpleName();
    private PreferenceHelper prefs;
    private String myUid;
    private OnLoadMessageListener onLoadMessageListener;

    @Override
    protected void initListeners() {
        super.initListeners();

        // Created here because onResume reads the user id from it.
        prefs = PreferenceHelper.getInstance(getActivity());
    }

    @Override
    protected void initViews(View mainView, Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new ContactsListAdapter(getActivity(), userRels);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.addFriendImg, R.id.backImg})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.addFriendImg:
                // Opens RecommendUserListActivity, where new users can be found.
                startActivity(new Intent(getBaseActivity(), RecommendUserListActivity.class));
                break;
            case R.id.backImg:
                // Inside MainActivity this fragment is one page, so back switches to the home page
                // instead of closing the app screen.
                if (getBaseActivity() instanceof MainActivity) {
                    ((MainActivity) getBaseActivity()).showHomePage();
                } else {
                    getBaseActivity().finish();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conversations are reloaded on every resume, so messages that arrived while the screen
        // was hidden are included.
        conversations = lazyLoad();
        if (null != onLoadMessageListener) {
            // The listener gets the last message of each conversation just loaded.
            List<EMMessage> messages = new ArrayList<>();
            for (EMConversation conversation : conversations.values()) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (null != lastMessage) {
                    messages.add(lastMessage);
                }
            }
            // Called even when no conversation has a last message, so the listener can get an
            // empty list.
            onLoadMessageListener.onLoadMessage(messages);
        }
        // Reread on every resume, so a change of signed-in user is used in the next request.
        myUid = prefs.getEncodedString(prefs.userId, "");
        loadFriendList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_fragment;
    }

    public void setOnLoadMessageListener(OnLoadMessageListener onLoadMessageListener) {
        this.onLoadMessageListener = onLoadMessageListener;
    }

    /**
     * Gets the last message of each loaded conversation every time the fragment resumes.
     */
    public interface OnLoadMessageListener {
        void onLoadMessage(List<EMMessage> messages);
    }

    private Map<String, EMConversation> lazyLoad() {
        EMClient.getInstance().chatManager().loadAllConversations();
        return EMClient.getInstance().chatManager().getAllConversations();
    }

    private void loadFriendList() {
        // The reply is matched against conversations, so this must run after lazyLoad, as onResume
        // does.
        HttpUtils.getInstance().getHttp().findUserRelList(0, 50, myUid, 0).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int statusCode, String message, Object data) {
                handleFriendList(statusCode, message, (List<UserRelBean>) data);
            }

            protected void handleFriendList(int statusCode, String message, List<UserRelBean> data) {
                if (statusCode == 0 && data != null) {
                    userRels.clear();
                    for (UserRelBean bean : data) {
                        // Relations are still added unmatched when there are no conversations at
                        // all.
                        if (null != conversations && conversations.size() > 0) {
                            for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                                // conversation ids carry a four-character suffix after the user id
                                String followUid = entry.getKey();
                                // For example, the key "1234user" gives "1234", which is then
                                // compared with followUid; this reverses the uid-plus-"user" ids
                                // used by ChatMoreActivity.
                                String substring = followUid.substring(0, followUid.length() - 4);
                                if (bean.getFollowUid().equals(substring)) {
                                    // The loop does not stop at a match, so if several keys match,
                                    // the last one iterated wins.
                                    bean.setConversation(entry.getValue());
                                }
                            }
                        }

                        // Every relation is added, whether or not a conversation was found for it.
                        userRels.add(bean);
                    }

                    // Guards against a reply that arrives before initViews has created the
                    // adapter.
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }
        });
    }
}

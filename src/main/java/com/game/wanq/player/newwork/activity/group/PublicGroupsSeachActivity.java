/*
 * Searches for a chat group by the id the user typed and shows its name in a row that can open a
 * details screen. searchGroup runs the Hyphenate server lookup on a new thread behind a progress
 * dialog the user cannot cancel. It then switches back to the UI thread to show either the result
 * or an error toast. The found group is kept in the static searchedGroup, which initData clears
 * and a failed lookup resets. enterToDetails opens GroupSimpleDetailActivity without extras.
 */
package com.game.wanq.player.newwork.activity.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.wanq.create.player.R;

/**
 * 搜索公开群
 *
 */
public class PublicGroupsSeachActivity extends BaseActivity{
	/**
	 * Static, so the group outlives this activity instance; it is null until a search succeeds and
	 * again after any failed search.
	 */
	public static EMGroup searchedGroup;
	private EditText searchInput;
	private RelativeLayout groupLayout;
	private TextView groupNameView;
	
	
	@Override
    protected void initData(Bundle savedInstanceState) {
		groupLayout = (RelativeLayout) findViewById(R.id.rl_searched_group);
		searchInput = (EditText) findViewById(R.id.et_search_id);
		groupNameView = (TextView) findViewById(R.id.name);
		// Clears a group left over from an earlier visit, which the static field would otherwise
		// still hold.
		searchedGroup = null;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.em_activity_public_groups_search;
	}

	/**
	 * 点击搜索
	 * @param v
	 */
	public void searchGroup(View v){
		// Empty input makes no request and leaves the previous result on screen.
		if(TextUtils.isEmpty(searchInput.getText())){
			return;
		}
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.searching));
        // Because the dialog cannot be cancelled, the user cannot start another search until this
        // one ends; both outcome paths dismiss it.
        pd.setCancelable(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    searchedGroup  = EMClient.getInstance().groupManager().getGroupFromServer(searchInput.getText().toString());
                    // Views must be changed on the UI thread, so the success path and the failure
                    // path both post back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            groupLayout.setVisibility(View.VISIBLE);
                            groupNameView.setText(searchedGroup.getGroupName());
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            searchedGroup = null;
                            groupLayout.setVisibility(View.GONE);
                            // An unknown group id gets its own message; every other error code is
                            // shown as a generic search-failure message joined to a connection
                            // message.
                            if(e.getErrorCode() == EMError.GROUP_INVALID_ID){
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.group_not_existed), Toast.LENGTH_SHORT).show();
                            }else{
                            	String errorMsg = getResources().getString(R.string.group_search_failed)
                            			+ " : " + getString(R.string.connect_failuer_toast);
                            	
                                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
	}
	
	/**
	 * 进入群详情
	 * @param v
	 */
	public void enterToDetails(View v){
	    Intent intent = new Intent(this, GroupSimpleDetailActivity.class);
	    startActivity(intent);
	}
}

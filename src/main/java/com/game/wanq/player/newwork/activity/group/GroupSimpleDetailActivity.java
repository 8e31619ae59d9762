/*
 * Shows the name, id, owner and member count of a Hyphenate chat group and lets the user join it.
 * initViews looks up the views and makes this activity their click listener. initData fills them
 * from the group that the search screen left in its static field. A tap on the join button runs
 * the server call on a new thread while a non-cancelable progress dialog covers the screen. The
 * result comes back on the UI thread, where the dialog closes and a toast reports success or the
 * error.
 */
package com.game.wanq.player.newwork.activity.group;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.wanq.create.player.R;

/**
 * 群简介: the group that PublicGroupsSeachActivity found (its static searchedGroup, since the Intent
 * carries no extras), with a button to join it.
 */
public class GroupSimpleDetailActivity extends BaseActivity implements View.OnClickListener {
	private EMGroup group;
	private TextView groupNameView;
	private TextView groupIdView;
	private TextView ownerView;
	private TextView memberCountView;
	private Button joinButton;

	@Override
	protected int getLayoutId() {
		return R.layout.em_activity_group_simple_details;
	}

	@Override
	protected void initViews() {
		groupNameView = (TextView) findViewById(R.id.groupNameTv);
		groupIdView = (TextView) findViewById(R.id.groupIdTv);
		ownerView = (TextView) findViewById(R.id.groupOwnerTv);
		memberCountView = (TextView) findViewById(R.id.groupMemberCountTv);
		joinButton = (Button) findViewById(R.id.joinGroupBtn);
		findViewById(R.id.groupBackImg).setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The search screen opens this one only from the row it shows after a found group.
		group = PublicGroupsSeachActivity.searchedGroup;
		groupNameView.setText(group.getGroupName());
		groupIdView.setText(group.getGroupId());
		ownerView.setText(group.getOwner());
		memberCountView.setText(String.valueOf(group.getMemberCount()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.groupBackImg:
			finish();
			break;
		case R.id.joinGroupBtn:
			joinGroup();
			break;
		default:
			break;
		}
	}

	/**
	 * 加入群: the server call runs on its own thread; views are touched only inside runOnUiThread.
	 */
	private void joinGroup() {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.joining_group));
		// Not cancelable, so the dialog stays up until the join call returns and one of the UI
		// runnables dismisses it.
		pd.setCancelable(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							memberCountView.setText(String.valueOf(group.getMemberCount()));
							// Disabling the button after a successful join keeps the user from
							// sending a second join request for the same group.
							joinButton.setEnabled(false);
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.group_joined), Toast.LENGTH_SHORT).show();
						}
					});
				} catch (final HyphenateException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// The failure toast puts the SDK's own message after the localized
							// text, as the failure text, then " : ", then the reason.
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.join_group_failed)
									+ " : " + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}
}

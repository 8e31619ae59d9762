package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.wanq.player.model.bean.ContactsInfo;
import com.game.wanq.player.newwork.adapter.PhoneContactsAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserPhoneBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.utils.ContactsLoader;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book of this device, one row a contact, each with the invite button of
 * PhoneContactsAdapter.
 */
public class PhoneContactsActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView emptyTv;

    private PhoneContactsAdapter adapter;
    private List<UserPhoneBean> contactList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.phone_contacts_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list, so loadContacts fills it in place.
        adapter = new PhoneContactsAdapter(this, contactList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadContacts();
    }

    /**
     * Reads the phone book off the main thread. A contact read from the phone book is not known to
     * the app yet, so each row starts in state 0 (invite).
     */
    private void loadContacts() {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                List<ContactsInfo> infos = ContactsLoader.loadContacts(PhoneContactsActivity.this);
                final List<UserPhoneBean> beans = new ArrayList<>();
                // null when the phone book cannot be read.
                if (infos != null) {
                    for (ContactsInfo info : infos) {
                        UserPhoneBean bean = new UserPhoneBean();
                        bean.setMailName(info.name);
                        bean.setPhone(info.phone);
                        bean.setState(0);
                        beans.add(bean);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        contactList.clear();
                        contactList.addAll(beans);
                        adapter.notifyDataSetChanged();
                        emptyTv.setVisibility(contactList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backImg) {
            finish();
        }
    }
}

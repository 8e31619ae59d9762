/*
 * Fragment that inflates its own layout and, in onCreateView, creates a private Handler subclass
 * and gets the PrefsHelper. onResume then checks whether a user id is stored.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

@SuppressLint("ValidFragment")
public class GrenZhuantFragment extends Fragment implements View.OnClickListener {
    private NoOpHandler handler;
    private PrefsHelper prefs;

    /**
     * The ValidFragment lint suppression above covers this sole constructor, which is private.
     */
    private GrenZhuantFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        handler = new NoOpHandler();
        // Set in onCreateView, which the fragment lifecycle runs before onResume, so the check
        // there finds it set.
        prefs = PrefsHelper.getInstance(getActivity());
        // With a null parent, the layout_ attributes of the layout root are not applied by any
        // parent.
        View view = inflater.inflate(R.layout.wanq_gren_szhizhuanti_layout, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isEmpty is true both for a stored empty id and for no id, since the default passed is
        // "".
        if(TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))){
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private class NoOpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    }
}

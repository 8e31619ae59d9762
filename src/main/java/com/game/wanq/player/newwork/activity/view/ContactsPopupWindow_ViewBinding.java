/*
 * Connects the five entries of ContactsPopupWindow (recommend, search, contacts, help and group
 * chat) to its onClicked method. The constructor looks up each entry by id in the source view and
 * gives it a debouncing click listener. It keeps each view so that unbind can later remove the
 * listener. No view is stored on the popup itself, so unbind clears only these references.
 */
package com.game.wanq.player.newwork.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

public class ContactsPopupWindow_ViewBinding implements Unbinder {
    private ContactsPopupWindow target;

    private View recommendView;
    private View searchView;
    private View contactsView;
    private View helpView;
    private View groupChatView;

    @UiThread
    public ContactsPopupWindow_ViewBinding(final ContactsPopupWindow target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the source view lacks the id, so the layout must contain all five
        // entries.
        view = Utils.findRequiredView(source, R.id.recommendLL, "method 'onClicked'");
        recommendView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so one
        // tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchLl, "method 'onClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contactsLL, "method 'onClicked'");
        contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpLL, "method 'onClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.groupChatLL, "method 'onClicked'");
        groupChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws, and the check runs before any listener is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the popup after unbinding.
        recommendView.setOnClickListener(null);
        recommendView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        groupChatView.setOnClickListener(null);
        groupChatView = null;
    }
}

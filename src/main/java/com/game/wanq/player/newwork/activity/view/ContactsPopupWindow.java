/*
 * Popup menu of contact actions, each of which opens another screen. onClicked closes the popup
 * first, takes the context from the tapped view and starts the activity matched to the view's id.
 * ContactsPopupWindow_ViewBinding attaches this handler to all five entries.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.game.wanq.player.newwork.activity.GroupInitActivity;
import com.game.wanq.player.newwork.activity.PhoneContactsActivity;
import com.game.wanq.player.newwork.activity.RecommendUserListActivity;
import com.game.wanq.player.newwork.activity.SearchActivity;
import com.game.wanq.player.newwork.activity.SharedWebActivity;
import com.wanq.create.player.R;

public class ContactsPopupWindow extends PopupWindow {
    private Context context;

    public void onClicked(View view) {
        dismiss();
        // The context field is set only here, from the tapped view, so it holds nothing until the
        // first click.
        context = view.getContext();
        switch (view.getId()) {
            case R.id.searchLl:
                // SearchActivity receives the is_player extra set to true.
                context.startActivity(new Intent(context, SearchActivity.class).putExtra("is_player", true));
                break;
            case R.id.contactsLL:
                context.startActivity(new Intent(context, PhoneContactsActivity.class));
                break;
            case R.id.groupChatLL:
                context.startActivity(new Intent(context, GroupInitActivity.class));
                break;
            case R.id.recommendLL:
                context.startActivity(new Intent(context, RecommendUserListActivity.class));
                break;
            case R.id.helpLL:
                Intent intent = new Intent(context, SharedWebActivity.class);
                // The help entry opens a fixed help page in SharedWebActivity, passing its address
                // under url_s and help_s set to true.
                intent.putExtra("url_s", "http://app.example/static/help/help.html");
                intent.putExtra("help_s", true);
                context.startActivity(intent);
                break;
        }
    }

    public void setOnclickListener(ClickListener clickListener) {
    }

    public interface ClickListener {
    }
}

/*
 * Lets the user type a query and opens SearchDatasActivity with the trimmed text and a category
 * code. The code is "1" for game, "2" for video, "3" for player, "4" for team, or "" for no
 * category. The "is_player" intent extra, read in initViews, switches the screen to player mode.
 * In that mode the category row is hidden, and the keyboard search key and search icon both send
 * "3". initData reads this flag, so if it ran before initViews it would see the default false.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

public class SearchActivity extends BaseActivity {

    EditText searchEditText;
    ImageView searchImg;
    TextView searchPlayerTv;
    TextView searchTeamTv;
    LinearLayout contentTypeLL;
    TextView searchGameTv;
    TextView searchVideoTv;
    View statusBarV;

    private boolean isPlayerSearch = false;

    /**
     * Whitespace is trimmed first, so input like "   " becomes "" and only shows the empty-content
     * toast without starting a search.
     */
    private void search(String type) {
        String k = searchEditText.getText().toString().trim();
        if (StringUtil.isEmpty(k)) {
            Toast.makeText(this, "搜索内容不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SearchDatasActivity.class);
        intent.putExtra("search_name", k);
        // The category travels as a String extra under "search_type", and an empty string is sent
        // when no category applies.
        intent.putExtra("search_type", type);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        if (isPlayerSearch) {
            contentTypeLL.setVisibility(View.GONE);
        } else {
            contentTypeLL.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every editor action, including ones other than
        // IME_ACTION_SEARCH, which are then ignored.
        searchEditText.setOnEditorActionListener((view, i, e) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (isPlayerSearch) {
                    search("3");
                } else {
                    search("");
                }
            }
            return true;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    /**
     * Tapping a category label always sends its own code, even in player mode, while the search
     * icon follows the same player-mode rule as the keyboard search key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.searchImg:
                if (isPlayerSearch) {
                    search("3");
                } else {
                    search("");
                }
                break;
            case R.id.searchPlayerTv:
                search("3");
                break;
            case R.id.searchTeamTv:
                search("4");
                break;
            case R.id.searchVideoTv:
                search("2");
                break;
            case R.id.searchGameTv:
                search("1");
                break;
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // A missing extra yields false, so the screen opens in general mode with the category row
        // visible.
        isPlayerSearch = intent.getBooleanExtra("is_player", false);
    }
}

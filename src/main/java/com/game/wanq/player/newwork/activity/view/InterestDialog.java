/*
 * Bottom dialog that lets the user pick interest items from a grid and submit them to the server
 * for the given user. The constructor counts items already marked with click type 1 and seeds the
 * selection list from them. initContentView binds the grid and toggles items on tap, keeping the
 * count, the id list and the submit button's selected state in step. A submit needs exactly three
 * selections, joins their ids into one comma-separated string and posts it. On success the
 * registered listener gets the returned list and the dialog closes.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.AddInterestAdapter;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.InteresItemBean;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InterestDialog extends BaseDialog {

    @BindView(R.id.interestGrid)
    GridView interestGrid;
    @BindView(R.id.conmitBtn)
    Button conmitBtn;
    private Context context;
    private List<InteresItemBean> items;
    /**
     * Each entry is an ipid followed by a comma, so the submit step can join entries by plain
     * concatenation.
     */
    private List<String> selectedIds;
    private StringBuffer selectedIdsBuffer;
    /**
     * Every toggle changes this together with selectedIds, so it stays equal to the list size. The
     * cap and the submit check both read this count.
     */
    private int selectedCount;
    private InterestUpdateListener listener;
    private String userId;

    public InterestDialog(@NonNull Context context,
                          List<InteresItemBean> items,
                          String userId
    ) {
        super(context);
        this.context = context;
        this.items = items;
        selectedIds = new ArrayList<>();
        this.userId = userId;

        selectedIdsBuffer = new StringBuffer();

        // Items already chosen count toward the three-item cap before the user taps anything.
        if (items != null && items.size() > 0) {
            for (InteresItemBean bean : items) {
                if (bean.getClickType() == 1) {
                    selectedCount++;
                    selectedIds.add(bean.getIpid() + ",");
                }
            }
        }
    }

    @Override
    protected void initContentView(View inflate) {
        ButterKnife.bind(this, inflate);

        setTitleHidden(true);
        setButtonsHidden(true);
        setCanceledOnTouchOutside(true);

        setWindowLayout(
                inflate,
                true,
                Gravity.BOTTOM,
                true,
                DensityUtils.getScreenWidth(APPAplication.getAppContext())-80,
                false,
                0
        );

        // The button's selected state shows whether at least one interest is chosen. The click
        // handler repeats this check after each toggle.
        if (!selectedIds.isEmpty()) {
            conmitBtn.setSelected(true);
        } else {
            conmitBtn.setSelected(false);
        }

        final AddInterestAdapter adapter = new AddInterestAdapter(context, items);
        interestGrid.setAdapter(adapter);

        interestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                // Tapping a chosen item clears it, and tapping an unchosen one adds it unless
                // three are already chosen. Example: with a count of 3, the check 3 > 2 shows the
                // toast and returns, leaving the bean and the list unchanged.
                InteresItemBean bean = items.get(position);
                if (bean.getClickType() == 1) {
                    bean.setClickType(0);

                    selectedCount--;
                    // Removes the matching "ipid," string, so it must be built in the same format
                    // as on insert.
                    selectedIds.remove(bean.getIpid() + ",");
                } else {
                    if (selectedCount > 2) {
                        Toast.makeText(context, "小主添加不能超过三个!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setClickType(1);

                    selectedCount++;
                    selectedIds.add(bean.getIpid() + ",");
                }

                // Redraws the grid after the bean's click type has changed.
                adapter.notifyDataSetChanged();

                if (!selectedIds.isEmpty()) {
                    conmitBtn.setSelected(true);
                } else {
                    conmitBtn.setSelected(false);
                }
            }
        });
    }

    @OnClick(R.id.conmitBtn) public void onViewClicked() {
        // Only exactly three selections are submitted. Any other count shows the toast instead.
        if (!selectedIds.isEmpty() && selectedCount == 3) {
            // rebuild the id list from the current selection on every submit
            selectedIdsBuffer.setLength(0);
            for (String selectedId : selectedIds) {
                selectedIdsBuffer.append(selectedId);
            }

            // Drops the comma after the last entry: ids 4, 7 and 9 give "4,7,9," and then "4,7,9".
            // The non-empty check above keeps this from running on an empty buffer.
            selectedIdsBuffer.deleteCharAt(selectedIdsBuffer.length() - 1);

            submitInterests();
        } else {
            Toast.makeText(context, "小主添加不能超过三个!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be set before a submit succeeds, because the success path calls the listener without a
     * null check.
     */
    public void setOnClickListener(InterestUpdateListener listener) {
        this.listener = listener;
    }

    private void submitInterests() {
        HttpUtils.getInstance()
                .getHttp()
                .userAddInterest(
                        userId,
                        selectedIdsBuffer.toString()
                ).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code,
                                     String stateInfo,
                                     Object data) {
                onInterestsReceived(code, stateInfo, (List<UsersPlayerTypeBean>) data);
            }

            @Override
            protected void onFail(Call call,
                                  Throwable t) {
                // A failed request only shows a toast, so the dialog stays open with the current
                // selection and the user can submit again.
                Toast.makeText(InterestDialog.this.context, "服务器开小差", Toast.LENGTH_SHORT).show();
            }

            protected void onInterestsReceived(int code,
                                               String stateInfo,
                                               List<UsersPlayerTypeBean> users) {
                // Hands the server's list to the caller, shows the server's status text, then
                // closes the dialog.
                listener.onInterestsUpdated(users);
                Toast.makeText(InterestDialog.this.context, stateInfo, Toast.LENGTH_SHORT).show();
                InterestDialog.this.dismiss();
            }
        });
    }

    /**
     * Callback that runs after the server answers the submitted interests with success.
     */
    public interface InterestUpdateListener {
        void onInterestsUpdated(List<UsersPlayerTypeBean> selectedTypes);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.add_interest_layout;
    }
}

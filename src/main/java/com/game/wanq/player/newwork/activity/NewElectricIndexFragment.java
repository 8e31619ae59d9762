/*
 * Keeps one choice in target and keeps the screen in step with it: select clears all three frames
 * and marks, highlights the tapped one and enables the next button that initViews disabled. The
 * next button checks target again, so with nothing chosen it only shows a toast.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.wanq.create.player.R;

/**
 * Onboarding step after the create value: the user picks a goal (make friends, or one of the two
 * e-sports plans). Make friends opens the home page; e-sports goes on to NewElectricPlanFragment.
 * It must be hosted by NewElectricTargetActivity.
 */
public class NewElectricIndexFragment extends BaseFragment {
    Button newNextBtn;
    ImageView selectedImg1;
    ImageView selectedImg2;
    ImageView selectedImg3;
    FrameLayout makeFriendFl;
    FrameLayout electricT1Fl;
    FrameLayout electricT2Fl;

    /**
     * 0 until a choice is made; 1 make friends, 2 and 3 the two e-sports goals.
     */
    private int target;

    @Override
    protected int getLayoutId() {
        return R.layout.new_electric_index_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The button stays disabled until select first runs.
        newNextBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.makeFriendTv:
                select(1, makeFriendFl, selectedImg1);
                break;
            case R.id.electricT1:
                select(2, electricT1Fl, selectedImg2);
                break;
            case R.id.electricT2:
                select(3, electricT2Fl, selectedImg3);
                break;
            case R.id.newNextBtn:
                if (target == 0) {
                    Toast.makeText(getActivity(), "请选择目标", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (target == 1) {
                    // Passes index 2 under f_key_indexs to MainActivity, and finish removes this
                    // onboarding activity so Back does not return to it.
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("f_key_indexs", 2));
                    getActivity().finish();
                } else if (getActivity() instanceof NewElectricTargetActivity) {
                    ((NewElectricTargetActivity) getActivity()).switchFragment(new NewElectricPlanFragment());
                }
                break;
        }
    }

    /**
     * A new tap replaces the earlier choice. For example, tapping electricT1 after makeFriendTv
     * sets target to 2, deselects makeFriendFl, hides selectedImg1 and shows selectedImg2.
     */
    private void select(int choice, FrameLayout frame, ImageView mark) {
        target = choice;
        // Everything is cleared first so that at most one frame and one mark show as selected.
        makeFriendFl.setSelected(false);
        electricT1Fl.setSelected(false);
        electricT2Fl.setSelected(false);
        selectedImg1.setVisibility(View.GONE);
        selectedImg2.setVisibility(View.GONE);
        selectedImg3.setVisibility(View.GONE);
        frame.setSelected(true);
        mark.setVisibility(View.VISIBLE);
        newNextBtn.setEnabled(true);
    }
}

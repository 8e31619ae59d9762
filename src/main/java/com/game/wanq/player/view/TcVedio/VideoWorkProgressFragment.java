/*
 * Dialog fragment that shows a title, a percentage with a bar, and a stop button. newInstance
 * stores the title in the arguments, and onCreateView reads it, binds the views and draws the
 * current progress. setProgress may be called before or after the view exists. It always stores
 * the value, and showProgress draws it only once the views are bound.
 */
package com.game.wanq.player.view.TcVedio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wanq.create.player.R;

/**
 * Progress dialog of a video job (upload or compose): shows the title given to newInstance and the
 * percentage set through setProgress; its stop button runs the listener set by the caller.
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private String title;
    /**
     * Kept in a field so a value set before the view exists is drawn when onCreateView runs.
     */
    private int progress;
    private View.OnClickListener stopListener;
    private TextView titleText;
    private TextView progressText;
    private ProgressBar progressBar;

    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_work_progress_fragment, container, false);
        // Without arguments the title is empty.
        title = getArguments() != null ? getArguments().getString("title") : "";
        titleText = (TextView) view.findViewById(R.id.progressTitleTv);
        progressText = (TextView) view.findViewById(R.id.progressTv);
        progressBar = (ProgressBar) view.findViewById(R.id.workProgressBar);
        titleText.setText(title);
        view.findViewById(R.id.progressStopBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each tap, so it may be set after the view is built.
                // With none set, the tap does nothing.
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
        showProgress();
        return view;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        stopListener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        // progressText is null until onCreateView has run, and the bar is bound in the same step,
        // so checking one covers both. For example, setProgress(42) shows "42%" and sets the bar
        // to 42.
        if (progressText != null) {
            progressText.setText(progress + "%");
            progressBar.setProgress(progress);
        }
    }
}

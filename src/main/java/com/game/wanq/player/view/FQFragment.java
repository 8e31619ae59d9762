/*
 * Shows a game's installment plan entries in a list and lets any row launch or download that game.
 * The fragment gets its game either from newInstance or, after recreation, from its arguments. It
 * then posts the game id to the stage list endpoint, and the response's "datas" string travels in
 * a what=3 message to StagesHandler. The handler turns each JSON entry into a TStagesDetail,
 * appends it to the list the adapter shows, and refreshes the adapter; pending messages are
 * dropped in onDestroy.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.game.wanq.player.model.StagesDetailAdapter;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TStages;
import com.game.wanq.player.model.bean.TStagesDetail;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is created through newInstance, which hands the activity and game to a private
 * constructor with arguments, so the lint check on fragment constructors is silenced. The
 * framework uses the public no-argument constructor when it recreates the fragment, which then
 * takes the game back from its arguments.
 */
@SuppressLint("ValidFragment")
public class FQFragment extends Fragment implements AdapterView.OnItemClickListener{
    /**
     * Host activity, cast to GameXqingActivity; onItemClick asks it to start the download when the
     * game is not installed.
     */
    private GameXqingActivity activity;
    private MyListView stagesList;
    private StagesDetailAdapter stagesAdapter;

    /**
     * Backing list of stagesAdapter; only StagesHandler appends to it, then notifies the adapter.
     */
    private List<TStagesDetail> stagesDetails;
    private List<TStages> stages;
    private StagesHandler handler;

    /**
     * Game whose stages are shown: its pid is the request parameter, and its pkgname decides
     * between launching and downloading.
     */
    private TGame game;

    private EditText agreementText;

    public static FQFragment newInstance(Activity context, TGame game) {
        FQFragment contentFragment = new FQFragment(context, game);
        Bundle arguments = new Bundle();
        // The game is also stored in the arguments so that an instance rebuilt through the no-arg
        // constructor can read it back in onCreateView.
        arguments.putSerializable("game", game);
        contentFragment.setArguments(arguments);
        return contentFragment;
    }

    public FQFragment() {
    }

    private FQFragment(Activity context, TGame game) {
        this.activity = (GameXqingActivity) context;
        this.game = game;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // game is null only when the no-arg constructor was used, so both fields are restored
        // here; the arguments must then hold "game" and the host must be a GameXqingActivity, or
        // the cast fails.
        if (game == null) {
            activity = (GameXqingActivity) getActivity();
            game = (TGame) getArguments().getSerializable("game");
        }
        // The handler and lists are built before loadStages runs, because the response callback
        // posts to this handler and the handler fills stagesDetails. Created here on the main
        // thread, the handler delivers its messages on the main looper.
        handler = new StagesHandler();
        stages = new ArrayList<>();
        stagesDetails = new ArrayList<>();

        View mview = inflater.inflate(R.layout.wanq_gamexq_tabfq, null);
        stagesList = (MyListView) mview.findViewById(R.id.xqfenqilist);
        agreementText=(EditText)mview.findViewById(R.id.fenqifuwuxieyi);

        stagesAdapter = new StagesDetailAdapter(getActivity(), stagesDetails);
        stagesList.setAdapter(stagesAdapter);
        stagesList.setOnItemClickListener(this);

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance(getActivity()).startActivity2(FenQFwxieyActivity.class);
            }
        });

        loadStages();

        return mview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued message, so a response that is still queued when the
        // fragment is destroyed never reaches the adapter.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is ignored, so every row does the same thing with this fragment's
        // game.
        if (game != null) {
            if (isPackageInstalled(game.pkgname)) {
                AppUtils.getInstance(getActivity()).launchApp(game.pkgname);
            } else {
                Toast.makeText(getActivity(), "开始下载ling...", Toast.LENGTH_SHORT).show();
                // The arguments are passed as given: the game's pid plus fixed values.
                activity.downloadGame(1, game.pid, "", false, false);
            }
        }
    }

    private void loadStages() {
        try {
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tgamestageintroApi/list",
                    RequestParams.getInstance(getActivity()).gameIdParams(game.pid), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A result of 1 ends handling with nothing shown, and any other
                                // result forwards the "datas" string; parse errors or a missing
                                // key are only logged.
                                if (jsonObject.getInt("result") == 1) {
                                    return;
                                }
                                Message message = Message.obtain();
                                message.obj = jsonObject.getString("datas");
                                // 3 is the only what value StagesHandler handles; routing the data
                                // through the handler moves the list update onto the main thread.
                                message.what = 3;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String content) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPackageInstalled(String packageName) {
        boolean isInstalled = false;
        // A null or empty name returns false without querying the package manager; otherwise the
        // installed packages are scanned for an exact package-name match.
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                if (packageName.equals(packages.get(i).packageName)) {
                    return true;
                }
            }
        }
        return isInstalled;
    }

    private class StagesHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        // Each element must carry pid, typeObjid and image, or getString throws
                        // into the catch; entries added before the bad one stay in the list, but
                        // the adapter is not notified. Example: an array with one full entry
                        // followed by one holding only pid adds one detail and then stops.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String pid = jsonObject.getString("pid");
                            String type = jsonObject.getString("typeObjid");
                            String image = jsonObject.getString("image");
                            TStagesDetail stagesDetail = new TStagesDetail(pid, type, image);
                            stagesDetails.add(stagesDetail);
                        }
                        stagesAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}

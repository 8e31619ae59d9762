/*
 * Shows a paged list of games fetched from the server, a spinner of game names, and an animated
 * score for an amount the user enters against a chosen game. Every network callback hands its
 * "datas" string to ResultHandler as a Message: what 1 fills the spinner, what 2 shows a stored
 * score, and what 3 appends games. The spinner is filled only after the first game page arrives.
 * Picking a game resets the score display and asks the server for a stored score. Submitting an
 * amount starts a background thread that drives the arc from 0 to 100 through progressHandler, and
 * reaching 100 uploads the generated score.
 */
package com.game.wanq.player.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.model.bean.THome;
import com.game.wanq.player.model.HomeAdapter;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.ArcProgress;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.RefreshLayout;
import com.game.wanq.player.view.whget.TextRollAnimator;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenQiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    /**
     * Zero-based page index passed to loadGames; onRefresh resets it to 0, onLoadMore increments
     * it before requesting, and a failed load rolls it back.
     */
    private int page;
    private ImageView rotateImage;
    private ArcProgress progressArc;
    private TextView scoreText;
    private EditText amountInput;
    private ImageView startButton;
    /**
     * selectedGame is set by onItemSelected, amount by submitAmount and score by startProgress;
     * progressHandler reads all three when the arc reaches 100 to upload them.
     */
    private String selectedGame, amount, score;
    private Animation rotateAnimation;
    private Spinner gameSpinner;
    private List<String> gameNames;
    private ArrayAdapter<String> gameAdapter;
    /**
     * busy becomes true when the server already holds a score for the selected game, and
     * submitAmount refuses while it is set; gameSelected is set on each spinner selection and
     * cleared when a run starts, so the same selection cannot start a second run.
     */
    private boolean busy, gameSelected;


    private LinearLayout titleLayout;
    private TextView titleText;
    private CircleImageView avatarImage;

    private List<THome> games;
    private MyListView gameListView;
    private HomeAdapter gameListAdapter;
    private ResultHandler resultHandler;
    private boolean autoLoad = true;
    private LinearLayout userLayout;
    private PrefsHelper prefs;
    private MyScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before loadGames below, because its response callback posts to this handler.
        resultHandler = new ResultHandler();

        View view = inflater.inflate(R.layout.wanq_fenqi_layout, container, false);
        // Pan mode moves the window so the amount field stays visible instead of resizing the
        // layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        prefs = PrefsHelper.getInstance(getActivity());
        titleText = view.findViewById(R.id.title_fenqi).findViewById(R.id.titleContText);
        titleLayout = view.findViewById(R.id.title_fenqi).findViewById(R.id.titleLLayout);
        titleLayout.setOnClickListener(this);

        userLayout = view.findViewById(R.id.title_fenqi).findViewById(R.id.homewodyoux);
        userLayout.setOnClickListener(this);

        avatarImage = view.findViewById(R.id.title_fenqi).findViewById(R.id.titleLimage);
        titleText.setText("分期");

        //游戏信息：
        gameListView = view.findViewById(R.id.fenqiListView);
        startButton = view.findViewById(R.id.fenqidianjics);
        amountInput = view.findViewById(R.id.fenqijine);
        amountInput.setOnEditorActionListener(this);
        progressArc = (ArcProgress) view.findViewById(R.id.myProgress);
        rotateImage = (ImageView) view.findViewById(R.id.quanquan);
        scoreText = view.findViewById(R.id.fanqiedutext);
        scrollView = view.findViewById(R.id.fenqiscrollview);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.color_bule2, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        startButton.setOnClickListener(this);
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the ring turning at a constant speed instead of easing in
        // and out.
        rotateAnimation.setInterpolator(lir);
        gameSpinner = (Spinner) view.findViewById(R.id.spinner);
        gameSpinner.setOnItemSelectedListener(this);

        //游戏信息：
        games = new ArrayList<>();
        gameListAdapter = new HomeAdapter(getActivity(), games);
        gameListView.setAdapter(gameListAdapter);
        gameListView.setOnItemClickListener(this);
        // Loads page 0 with 5 items, since page still holds its default of 0; the spinner is
        // filled later, from case 3 of ResultHandler.
        loadGames(page, 5);
        scrollView.scrollTo(0,0);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断是否登录
        if (!TextUtils.isEmpty(prefs.getString(prefs.iconKey, ""))) {
            Glide.with(this).load(prefs.getString(prefs.iconKey, "")).priority(Priority.HIGH).into(avatarImage);
        } else {
            avatarImage.setImageDrawable(getResources().getDrawable(R.mipmap.wo));
        }
    }

    // 游戏点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), GameXqingActivity.class);
        // Position i indexes games directly, because gameListAdapter was built over the same list.
        intent.putExtra("gameid", games.get(i).typeObjid);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fenqidianjics:
                submitAmount();
                break;
            // 我的
            case R.id.homewodyoux:
                // Login here is judged by the stored user id, while the title layout branch below
                // checks the stored icon instead.
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                    Intent intent = new Intent(getActivity(), LoginCGActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("uid", prefs.getString(prefs.userIdKey, ""));
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            // 登录
            case R.id.titleLLayout:
                if (!TextUtils.isEmpty(prefs.getString(prefs.iconKey, ""))) {
                    Glide.with(this).load(prefs.getString(prefs.iconKey, "")).priority(Priority.HIGH).into(avatarImage);
                    Intent intent = new Intent(getActivity(), LoginCGActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("uid", prefs.getString(prefs.userIdKey, ""));
                    startActivity(intent);
                } else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The selected view is cast to TextView, so the root of R.layout.simple_spinner_item must
        // be a TextView.
        TextView textView = (TextView) view;
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        selectedGame = gameNames.get(i);
        textView.setText(selectedGame);
        gameSelected = true;
        // The score and arc are cleared before queryScore; its reply either shows a stored score
        // and sets busy, or clears busy when the server answers result 1.
        scoreText.setText("0");
        progressArc.setProgress(0);
        queryScore(selectedGame);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        page = 0;
        games.clear();
        gameListAdapter.notifyDataSetChanged();
        loadGames(page, 5);
        // Refreshing stops as soon as the request is sent, without waiting for the reply.
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onLoadMore() {
        // The index moves forward before the request; if the request fails, onFailure in loadGames
        // steps it back.
        page++;
        loadGames(page, 5);
        refreshLayout.setLoading(false);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        handleEditorAction(i);
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    /**
     * Each action code listed starts a submit, and any other code is ignored.
     */
    private void handleEditorAction(int i) {
        switch (i) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_NONE:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_PREVIOUS:
                submitAmount();
                break;
            default:
                return;
        }
    }

    /**
     * The checks run in order: a selected game, a non-empty amount, 0 < amount < 50000, no stored
     * score (busy), and a fresh selection. For example, "0" shows "无法分期" and "50000" shows
     * "请联系客服". Non-numeric text makes parseInt throw, and the catch only prints the stack trace,
     * so no message appears.
     */
    private void submitAmount() {
        try {
            amount = amountInput.getText().toString();
            if (TextUtils.isEmpty(selectedGame)) {
                Toast.makeText(getActivity(), "请选择游戏", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Integer.parseInt(amount) <= 0) {
                Toast.makeText(getActivity(), "无法分期", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Integer.parseInt(amount) >= 50000) {
                Toast.makeText(getActivity(), "请联系客服", Toast.LENGTH_SHORT).show();
                return;
            }
            if (busy) {
                Toast.makeText(getActivity(), "请重新选择游戏", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!gameSelected) {
                Toast.makeText(getActivity(), "请重新选择游戏", Toast.LENGTH_SHORT).show();
                return;
            }
            // 判断是否登录
            if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey, ""))) {
                // Clearing the flag means another run needs a new spinner selection.
                gameSelected = false;
                if (rotateAnimation != null) rotateImage.startAnimation(rotateAnimation);
                startProgress(progressArc);
                hideKeyboard();
            } else {
                AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private void loadGames(int position, int size) {
        try {
            // A reply with result 1 is dropped; any other reply posts its "datas" JSON array as
            // what 3.
            HttpClient.getInstance(getActivity()).post("http://api.example/api/thomestagesApi/findAllGames", RequestParams.getInstance(getActivity()).buildGamesParams(position, size), new ResponseCallback() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = jsonObject.getString("datas");
                        message.what = 3;
                        resultHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String e) {
                    // For example, if onLoadMore raised page to 2 and that request fails, page
                    // returns to 1. If a refresh has reset page to 0 in the meantime, page no
                    // longer equals position and nothing changes.
                    if (position > 0 && page == position) page--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGames() {
        try {
            // Sends no parameters; the reply's "datas" is a comma-separated list of names, posted
            // as what 1.
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tscoretestdataApi/initGames", null, new ResponseCallback() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = jsonObject.getString("datas");
                        message.what = 1;
                        resultHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void queryScore(String imed) {
        try {
            // Result 1 means the game has no stored score, so busy is cleared here; any other
            // reply posts its "datas" object as what 2.
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tscoretestdataApi/findByImedScore", RequestParams.getInstance(getActivity()).buildScoreParams(imed), new ResponseCallback() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            busy = false;
                            return;
                        }
                        Message message = Message.obtain();
                        message.obj = jsonObject.getString("datas");
                        message.what = 2;
                        resultHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void insertScore(String imed, String money, String score) {
        try {
            // Sends the game, amount and generated score; the reply is parsed, but no branch acts
            // on it.
            HttpClient.getInstance(getActivity()).post("http://api.example/api/tscoretestdataApi/insertImedScore", RequestParams.getInstance(getActivity()).buildInsertScoreParams(imed, money, score), new ResponseCallback() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        int result = jsonObject.getInt("result");
                        if (result == 1) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startProgress(ArcProgress progressBar) {
        ProgressRunnable runnable = new ProgressRunnable(progressBar);
        Thread thread = new Thread(runnable);
        Random random = new Random();
        // amount has already passed submitAmount's range check, so the bound is between 1 and
        // 49999. For amount 100, nextInt gives 0..99, and s falls in 6..105.
        int s = random.nextInt(Integer.parseInt(amount)) + 6;
        score = s + "";
        // The number rolls up over 3500 ms, while the arc thread takes about 6 s, so the number
        // settles before the arc fills.
        TextRollAnimator.animateText(scoreText, s, 3500);
        thread.start();
    }

    // 进度更新，what 为进度值，obj 为进度条
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((ArcProgress) msg.obj).setProgress(msg.what);
            if (msg.what == 100 && getActivity() != null) {
                // Shows a random share between 60 and 99 percent.
                Toast.makeText(getActivity(), "击败了" + (new Random().nextInt(40) + 60) + "%人", Toast.LENGTH_SHORT).show();
                busy = false;
                // Reads the fields as they stand when the arc completes, so a new spinner
                // selection made during the run changes the game that is uploaded.
                insertScore(selectedGame, amount, score);
                if (rotateAnimation != null) rotateImage.clearAnimation();
            }
        }
    };

    private class ProgressRunnable implements Runnable {
        private ArcProgress progressBar;

        public ProgressRunnable(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            int j;
            // Sends 101 messages, for values 0 to 100, sleeping 60 ms before each, so a full run
            // takes about 6.06 s.
            for (int i = 0; i <= 100; i++) {
                j = i;
                // A new Message is made on every pass, since each sent message belongs to the
                // queue once sent.
                Message msg = new Message();
                msg.what = j;
                msg.obj = progressBar;
                SystemClock.sleep(60);
                progressHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Runs UI updates for network replies; the message's what code chooses the update and obj
     * holds the "datas" string.
     */
    private class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 游戏名称列表
                case 1:
                    String str = msg.obj.toString();
                    // Each comma-separated piece becomes one spinner entry exactly as sent, with
                    // surrounding spaces kept.
                    String[] strs = str.split(",");
                    gameNames = new ArrayList<>();
                    for (int i = 0; i < strs.length; i++) {
                        gameNames.add(strs[i]);
                    }
                    gameAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, gameNames);
                    gameAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    gameSpinner.setAdapter(gameAdapter);
                    break;
                // 已有分数
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String name = jsonObject.getString("name");
                        String money = jsonObject.getString("money");
                        String sc = jsonObject.getString("score");
                        // The stored score is shown with a ".00" suffix, so "87" becomes "87.00".
                        // The arc is filled, and busy blocks a new run for this game.
                        scoreText.setText(sc + ".00");
                        progressArc.setProgress(100);
                        busy = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 游戏信息
                case 3:
                    try {
                        JSONArray jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            int type = jo.getInt("type");
                            int showType = jo.getInt("showType");
                            int commentNum = jo.getInt("commentNum");
                            // Any missing key makes a getter throw; the catch then skips
                            // notifyDataSetChanged, although games added before the failing item
                            // stay in the list.
                            String typeObjid = jo.getString("typeObjid").trim();
                            String typeObjana = jo.getString("typeObjname").trim();
                            String image = jo.getString("image").trim();
                            String tips1 = jo.getString("tips1").trim();
                            String tips2 = jo.getString("tips2").trim();
                            String tips3 = jo.getString("tips3").trim();
                            Double score = jo.getDouble("score");
                            String intro = jo.getString("intro").trim();
                            games.add(new THome(type, typeObjid, typeObjana, showType, image, tips1, tips2, tips3, score, intro, commentNum));
                        }
                        gameListAdapter.notifyDataSetChanged();
                        // The spinner is requested only while it has no adapter, so name loading
                        // happens once, after the first page that parses.
                        if (gameSpinner.getAdapter() == null) initGames();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}

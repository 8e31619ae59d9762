/*
 * Screen for sending a complaint or a report about an object described by a TtShu taken from the
 * "TTOBJ" extra. It shows that object's icon, name and content. In complaint mode, three option
 * rows act as a single choice whose label becomes the complaint title. When the "isFlag" extra is
 * true, the screen switches to report mode: the texts change, the options are hidden, and a
 * non-empty description is required. Submitting sends the form through HttpUtils; on success the
 * server's message is shown and the screen closes.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.TtShu;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TShuActivity extends BaseActivity implements View.OnClickListener {

    private TtShu item;
    private CircleImageView icon;
    private TextView nameView;
    private TextView contentView;
    private LinearLayout backButton;
    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private RelativeLayout tab3Layout;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private EditText contentInput;
    private Button submitButton;
    /**
     * Read from the "isFlag" extra; true switches both the wording and the submit rule to report
     * mode.
     */
    private boolean isReport;
    /**
     * Sent as complaintTitle. It follows the label of the selected option, or becomes the fixed
     * report title in report mode.
     */
    private String reason;



    @BindView(R.id.ts1)
    TextView ts1;
    @BindView(R.id.ts2)
    TextView ts2;
    @BindView(R.id.ts3)
    TextView ts3;
    @BindView(R.id.tsp)
    TextView tsp;
    @BindView(R.id.fniTv)
    TextView fniTv;
    @BindView(R.id.tspLL)
    LinearLayout tspLL;



    @Override
    protected int getLayoutId() {
        return R.layout.wanq_tshu_layout;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

        // Only the display block below checks whether the extra was present.
        item = (TtShu) getIntent().getSerializableExtra("TTOBJ");
        isReport = getIntent().getBooleanExtra("isFlag",false);
        backButton= (LinearLayout) findViewById(R.id.tsufanhui);
        backButton.setOnClickListener(this);

        icon = (CircleImageView) findViewById(R.id.tsicon);
        nameView = (TextView) findViewById(R.id.tsname);
        contentView = (TextView) findViewById(R.id.tscontent);
        tab1Layout = (RelativeLayout) findViewById(R.id.tsnrong1);
        tab2Layout = (RelativeLayout) findViewById(R.id.tsnrong2);
        tab3Layout = (RelativeLayout) findViewById(R.id.tsnrong3);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);

        image1 = (ImageView) findViewById(R.id.tsimage1);
        image2 = (ImageView) findViewById(R.id.tsimage2);
        image3 = (ImageView) findViewById(R.id.tsimage3);
        // Reads a @BindView field, so the view binding must already be done when initData runs.
        // ts1's text is the reason until an option is tapped.
        reason=ts1.getText().toString();

        // The first option starts selected, matching the reason taken from ts1 above.
        image1.setSelected(true);
        image2.setSelected(false);
        image3.setSelected(false);

        contentInput = (EditText) findViewById(R.id.tscontenttext);
        submitButton = (Button) findViewById(R.id.btnts);
        submitButton.setOnClickListener(this);

        if (item != null) {
            Glide.with(this).load(item.tsIcon).into(icon);
            nameView.setText(item.tsName);
            contentView.setText(item.tsContent);
        }



            // In report mode the header and button texts change, the input hint asks for the
            // report details, and the tspLL layout is hidden.
            if(isReport){
                tsp.setText("举报说明");
                fniTv.setText("举报");
                contentInput.setHint("请说明举报的内容");
                tspLL.setVisibility(View.GONE);
            }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tsufanhui:
                finish();
                break;

            // Each option row marks its own image as selected, clears the other two so exactly one
            // indicator is on, and copies its label into reason.
            case R.id.tsnrong1:
                image1.setSelected(true);
                image2.setSelected(false);
                image3.setSelected(false);
                reason=ts1.getText().toString();
                break;
            case R.id.tsnrong2:
                image1.setSelected(false);
                image2.setSelected(true);
                image3.setSelected(false);
                reason=ts2.getText().toString();
                break;
            case R.id.tsnrong3:
                image1.setSelected(false);
                image2.setSelected(false);
                image3.setSelected(true);
                reason=ts3.getText().toString();
                break;

            case R.id.btnts:

                // In report mode the chosen option is overridden by the fixed report title, and
                // empty content stops the send with a toast; in complaint mode the content may be
                // empty.
                String content =contentInput.getText().toString();
                if(isReport){
                    reason="举报";
                    if(StringUtil.isEmpty(content)){
                        Toast.makeText(this,"举报内容不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The type, the object id and the uid of the person complained about all come from
                // the TtShu passed in.
                submitReport(item.type,item.typeObjid,reason, contentInput.getText().toString() , item.complaintUid);
                break;
        }
    }


    /**
     * Collects the five form fields into params, which is final so the Runnable can read it, and
     * passes the request to HttpUtils to run as a task.
     */
    private void  submitReport(String objType, String typeObjid, String reason, String contentInput, String uid){

            final Map<String,String> params = new HashMap<>();
            params.put("type",objType);
            params.put("typeObjid",typeObjid);
            params.put("complaintTitle",reason);
            params.put("complaintContent",contentInput);
            params.put("complaintUid",uid);

           HttpUtils.getInstance().excuteTask(new Runnable() {
               @Override
               public void run() {
                   HttpUtils.getInstance().getHttp().setPlaint(params).enqueue(new ICallback() {
                       // Every code that reaches onSuccess goes to showResult, which shows the
                       // server's msg and closes the screen; onFail does nothing, so a failed send
                       // leaves the screen open without a message.
                       @Override
                       protected void onSuccess(int code, String msg, Object string) {showResult(code,msg,(String)string);}

                       @Override
                       protected void onFail(Call call, Throwable t) { }

                       protected void showResult(int code, String msg, String data) {
                           Toast.makeText(TShuActivity.this,msg,Toast.LENGTH_SHORT).show();
                           TShuActivity.this.finish();

                       }
                   });
               }
           });
    }

    }

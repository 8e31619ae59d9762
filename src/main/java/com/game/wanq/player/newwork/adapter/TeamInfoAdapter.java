/*
 * Shows a list of questions as form rows in a RecyclerView, choosing for each question a free-text
 * row, a dropdown-style row or a three-option radio row. The question's type decides the view
 * type, and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills in the
 * title, stores the question's rmark as the title's tag and shows the current value. Taps on a
 * dropdown value are not handled here; they go to the listener set through setOnSexListener,
 * together with the row view and the rmark.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.QuestionBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.util.List;

public class TeamInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<QuestionBean> questions;
  private LayoutInflater inflater;
  /**
   * This is optional; while it is null, tapping a dropdown value does nothing, not even hiding the
   * keyboard.
   */
  private OnSexListener sexListener;

  /**
   * Receives the tapped row's item view and the question's rmark, so the receiver can tell which
   * question to offer choices for.
   */
  public interface OnSexListener {
    void onValueClick(View itemView, String title);
  }

  public TeamInfoAdapter(Context context, List<QuestionBean> questions) {
    this.context = context;
    this.questions = questions;
    this.inflater = LayoutInflater.from(context);
  }

  public void setOnSexListener(OnSexListener sexListener) {
    this.sexListener = sexListener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the get calls below are reached only for a real list.
    return questions != null ? questions.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 1 maps to the dropdown row and type 2 to the radio row; any other type falls back to
    // the text row (0).
    QuestionBean questionBean = questions.get(position);
    if (questionBean.getType() == 1) {
      return 1;
    } else if (questionBean.getType() == 2) {
      return 2;
    } else {
      return 0;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 1) {
      //下拉框
      View view = inflater.inflate(R.layout.team_info_adapter_item_select, parent, false);
      return new SelectViewHolder(view);
    } else if (viewType == 2) {
      //单选
      View view = inflater.inflate(R.layout.team_info_adapter_item_radio, parent, false);
      return new RadioViewHolder(view);
    } else {
      //文本框
      View view = inflater.inflate(R.layout.team_info_adapter_item_text, parent, false);
      return new TextViewHolder(view);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    QuestionBean questionBean = questions.get(position);
    if (questionBean != null) {
      if (holder instanceof TextViewHolder) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;

        textViewHolder.titleNameTv.setText(questionBean.getQuestion());
        textViewHolder.titleNameTv.setTag(questionBean.getRmark());
        textViewHolder.valueEt.setText(questionBean.getValue());
      } else if (holder instanceof SelectViewHolder) {
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;

        selectViewHolder.titleNameTv.setText(questionBean.getQuestion());
        selectViewHolder.titleNameTv.setTag(questionBean.getRmark());
        selectViewHolder.valueTv.setText(questionBean.getValue());
        // The listener is set again on every bind, so a recycled holder reports the question it
        // now shows, not the one it was first bound to.
        selectViewHolder.valueTv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (sexListener != null) {
              // The soft keyboard left open by a text row is closed before the listener reacts.
              DensityUtils.hideSoftInput(selectViewHolder.valueTv, context);
              sexListener.onValueClick(selectViewHolder.itemView, questionBean.getRmark());
            }
          }
        });
      } else if (holder instanceof RadioViewHolder) {
        RadioViewHolder radioViewHolder = (RadioViewHolder) holder;

        radioViewHolder.titleNameTv.setText(questionBean.getQuestion());
        radioViewHolder.titleNameTv.setTag(questionBean.getRmark());

        String beanRmark = questionBean.getRmark();
        if (!StringUtil.isEmpty(beanRmark)) {
          // Holders are recycled, so the old check and old labels are cleared before the new
          // options go in; otherwise a previous question's answer could stay checked.
          radioViewHolder.radioGroup.clearCheck();
          radioViewHolder.radioButton1.setText("");
          radioViewHolder.radioButton2.setText("");
          radioViewHolder.radioButton3.setText("");
          // The rmark lists the options joined by '-'. For "A-B-C" with value "B", button 1 shows
          // A unchecked, button 2 shows B checked and button 3 shows C unchecked. Options past the
          // third are ignored, and with only two options the third button stays blank.
          String[] multiples = beanRmark.split("-");
          for (int i = 0; i < multiples.length; i++) {
            String multipleValue = multiples[i];
            boolean isEquals = multipleValue.equals(questionBean.getValue());
            if (i == 0){
              radioViewHolder.radioButton1.setText(multipleValue);
              radioViewHolder.radioButton1.setChecked(isEquals);
            } else if (i == 1) {
              radioViewHolder.radioButton2.setText(multipleValue);
              radioViewHolder.radioButton2.setChecked(isEquals);
            } else if (i == 2) {
              radioViewHolder.radioButton3.setText(multipleValue);
              radioViewHolder.radioButton3.setChecked(isEquals);
            }
          }
        }
      }
    }
  }

  public class TextViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleNameTv)
    public TextView titleNameTv;
    @BindView(R.id.valueEt)
    public EditText valueEt;

    public TextViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class SelectViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleNameTv)
    public TextView titleNameTv;
    @BindView(R.id.valueTv)
    public TextView valueTv;

    public SelectViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class RadioViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleNameTv)
    public TextView titleNameTv;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.radioBtn1)
    public RadioButton radioButton1;
    @BindView(R.id.radioBtn2)
    public RadioButton radioButton2;
    @BindView(R.id.radioBtn3)
    public RadioButton radioButton3;

    public RadioViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}

/*
 * Turns a list of QuestionBeans into text rows for a RecyclerView, two rows per bean, and styles
 * the label parts of each row. setQuestions rebuilds the lines list from scratch and notifies the
 * adapter. bindItem then looks for the fixed labels that setQuestions inserted and applies colour,
 * bold and size spans over just those labels. The span ranges in bindItem are the exact lengths of
 * the label literals in setQuestions, so changing a label in one place means changing its length
 * in the other.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.QuestionBean;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class IndexMatchMyInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows in display order. The list is created once in the constructor, and setQuestions only
     * replaces its contents.
     */
    private List<String> lines;

    public IndexMatchMyInfoAdapter(Context context) {
        this.context = context;
        lines = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return  lines != null ? lines.size() : 0;
    }

    /**
     * Each bean adds exactly one question row and then one value row, whatever their content. Rows
     * therefore alternate question, value, and the list ends up with twice as many rows as beans.
     * A null or empty input leaves no rows.
     */
    public void setQuestions(List<QuestionBean> questions) {
        lines.clear();
        if(questions != null) {
            if(questions.size() > 0) {
                for(QuestionBean questionBean : questions) {
                    String question = questionBean.getQuestion();
                    String value = questionBean.getValue();
                    if(!StringUtil.isEmpty(question)) {
                        // A question "abc---xyz" splits into two parts and becomes the username
                        // label, then "abc", then the team label (seven spaces in front), then
                        // "xyz". With more parts, each part after the first gets its own team
                        // label.
                        String[] questionStrings = question.split("---");
                        StringBuilder questionStringBuilder = new StringBuilder();
                        // split drops trailing empty parts, so "abc---" yields a single part and
                        // the question is kept unchanged. The same happens to any question without
                        // the separator.
                        if(questionStrings.length > 1) {
                            for(int i = 0; i < questionStrings.length; i ++) {
                                if(i == 0) {
                                    questionStringBuilder.append("超级联赛用户名：");
                                    questionStringBuilder.append(questionStrings[i]);
                                } else {
                                    questionStringBuilder.append("       战队：");
                                    questionStringBuilder.append(questionStrings[i]);
                                }
                            }

                            lines.add(questionStringBuilder.toString());
                        } else {
                            lines.add(question);
                        }
                    } else {
                        // An empty question still adds a row, so the question/value pairing of
                        // rows holds.
                        lines.add(question);
                    }



                    if(!StringUtil.isEmpty(value)) {
                        // Values follow the same scheme with "===" as separator: the first part
                        // follows the member label, and each later part follows the club label
                        // with seven spaces in front.
                        String[] valueStrings = value.split("===");
                        StringBuilder valueStringBuilder = new StringBuilder();
                        if(valueStrings.length > 1) {
                            for(int i = 0; i < valueStrings.length; i ++) {
                                if(i == 0) {
                                    valueStringBuilder.append("队员：");
                                    valueStringBuilder.append(valueStrings[i]);
                                } else {
                                    valueStringBuilder.append("       城市俱乐部：");
                                    valueStringBuilder.append(valueStrings[i]);
                                }
                            }

                            lines.add(valueStringBuilder.toString());
                        } else {
                            lines.add(value);
                        }
                    } else {
                        // As with questions, an empty value still takes up its row.
                        lines.add(value);
                    }
                }
            }
        }
        // Notifies once after the whole rebuild, including when the input was null.
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.index_match_my_info_adapter_item,parent,false);
        return new ViewHolder(contentView);
    }

    public void bindItem(@NonNull ViewHolder viewHolder, int i) {
        // Even positions hold question lines and odd positions value lines, given the pairing that
        // setQuestions keeps.
        String content = lines.get(i);
        if(!StringUtil.isEmpty(content)) {
            SpannableString spannableStringBuilder = new SpannableString(content);
            if(content.contains("超级联赛用户名：")) {
                // The username label is 8 characters (seven plus the full-width colon), so 0 to 8
                // covers exactly the label. This relies on the label opening the line, as
                // setQuestions writes it.
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#323232")), 0,
                        8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD), 0,
                        8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(14,true), 0,
                        8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The team label is seven spaces, two characters and a colon, 10 characters in all, so
            // each span runs from its start to 10 past it. For example, found at index 11, the
            // label is styled from 11 to 21.
            if(content.contains("       战队：")) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#323232")),
                        content.indexOf("       战队：") > 0? content.indexOf("       战队：") : 0,
                        content.indexOf("       战队：") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        content.indexOf("       战队：") > 0? content.indexOf("       战队：") : 0,
                        content.indexOf("       战队：") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(14,true),
                        content.indexOf("       战队：") > 0? content.indexOf("       战队：") : 0,
                        content.indexOf("       战队：") + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The member label is 3 characters and is styled at 0 to 3, which relies on it opening
            // the line as setQuestions writes it.
            if(content.contains("队员：")) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#323232")), 0,
                        3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD), 0,
                        3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(14,true), 0,
                        3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The club label is seven spaces, five characters and a colon, 13 characters in all,
            // hence the offset of 13.
            if(content.contains("       城市俱乐部：")) {
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#323232")),
                        content.indexOf("       城市俱乐部：") > 0? content.indexOf("       城市俱乐部：") : 0,
                        content.indexOf("       城市俱乐部：") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        content.indexOf("       城市俱乐部：") > 0? content.indexOf("       城市俱乐部：") : 0,
                        content.indexOf("       城市俱乐部：") + 13,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(14,true),
                        content.indexOf("       城市俱乐部：") > 0? content.indexOf("       城市俱乐部：") : 0,
                        content.indexOf("       城市俱乐部：") + 13,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            viewHolder.textView.setText(spannableStringBuilder);
        } else {
            // An empty line is set as it is, with no spans.
            viewHolder.textView.setText(content);
        }

        // Backgrounds alternate by position. With the pairing above, question rows get #EEEEEE and
        // value rows white.
        if(i % 2 == 0) {
            viewHolder.textView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            viewHolder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds textView from the row. The returned Unbinder is not stored.
            ButterKnife.bind(this,itemView);
        }
    }
}

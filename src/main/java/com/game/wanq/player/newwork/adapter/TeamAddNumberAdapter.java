/*
 * Lets the user type a player name, summoner name and favourite food for each player, and keeps
 * that text in an array indexed by row and field. Rows are recycled, so the text is stored outside
 * the views. Watchers added once per holder copy each edit into the array at the holder's current
 * position. onBindViewHolder writes the stored text back into whichever holder shows that row, and
 * getInput reads it out.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.wanq.create.player.R;

/**
 * Shows a fixed number of player rows. The count is set once in the constructor, and the adapter
 * also keeps the text typed into each row.
 */
public class TeamAddNumberAdapter extends RecyclerView.Adapter<TeamAddNumberAdapter.ViewHolder> {

    private int itemCount;
    private LayoutInflater inflater;
    private String[][] inputs;
    public TeamAddNumberAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        inflater = LayoutInflater.from(context);
        // One row per player and three columns for field indices 0 to 2. Entries start as null,
        // meaning nothing was typed. A negative itemCount throws here.
        inputs = new String[itemCount][3];
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label uses a 1-based number, so position 0 shows "玩家1".
        holder.playerNumberTv.setText(String.format("玩家%s", position + 1));
        // Every field is reset from the array, otherwise a recycled row would still show another
        // player's text. A null entry shows as an empty field.
        holder.playerNameEt.setText(inputs[position][0]);
        holder.summonerEt.setText(inputs[position][1]);
        holder.likeFoodEt.setText(inputs[position][2]);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * The text typed into one field (0 player name, 1 summoner name, 2 favourite food) of a row,
     * empty where nothing was typed.
     */
    public String getInput(int position, int field) {
        return inputs[position][field] == null ? "" : inputs[position][field];
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The watchers are added here rather than in onBindViewHolder, so each field has exactly
        // one watcher however often the row is rebound.
        View view = inflater.inflate(R.layout.team_add_number_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        watch(holder, holder.playerNameEt, 0);
        watch(holder, holder.summonerEt, 1);
        watch(holder, holder.likeFoodEt, 2);
        return holder;
    }

    private void watch(final ViewHolder holder, AppCompatEditText editText, final int field) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the edit happens, so a recycled holder writes into the
                // row it currently shows. An edit made while the holder has no position is not
                // stored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    inputs[pos][field] = s.toString();
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView playerNumberTv;
        AppCompatEditText playerNameEt;
        AppCompatEditText summonerEt;
        AppCompatEditText likeFoodEt;
        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four views from the row, and throws if any of them is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}

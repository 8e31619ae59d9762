/*
 * Shows a list of comments, each with a coloured author line (or "author 回复 target" for replies),
 * a relative time, the content and a like count with its icon. Tapping the like area flips the
 * comment's liked state and count in place, updates only that row's views, and then posts an
 * update through sendUpdatePosition. setData swaps in a new list and redraws all rows.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class CommentAdapter4 extends BaseAdapter {
	

	/**
	 * 上下文对象
	 */
	private Context context;
	private List<TComment> comments;
	private LayoutInflater inflater;
	
	public CommentAdapter4(Context context, List<TComment> comments) {
		this.context = context;
		this.comments = comments;
		// Gets the inflater from the system service, which gives the same kind of inflater as
		// LayoutInflater.from.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 

	}

	/**
	 * Replaces the list and redraws at once. The new list must not be null, because getCount reads
	 * its size.
	 */
	public void setData(List<TComment> comments) {
		this.comments = comments;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count is the list's size, so the list must be non-null from construction onward.
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			CommentHolder holder = null;
	        if (convertView == null) {
	        	// Child views are looked up once per new row and cached in the holder tag, so
	        	// recycled rows reuse them.
	        	convertView = inflater.inflate(R.layout.wanq_plhf_items_layout, null);  
	        	holder = new CommentHolder();
	        	holder.nameView = convertView.findViewById(R.id.hfitemname);
	        	holder.zanLayout = convertView.findViewById(R.id.hfitemzan);
	        	holder.zanIcon = convertView.findViewById(R.id.hfitemzanimage);
	        	holder.zanCountView = convertView.findViewById(R.id.hfitemzantext);
	        	holder.timeView = convertView.findViewById(R.id.hfitemdata);
	        	holder.contentView = convertView.findViewById(R.id.hfitemconten);
                convertView.setTag(holder); 
            } else {
                holder = (CommentHolder) convertView.getTag(); 
            }

        // A non-empty rUidName marks a reply. The line then joins uidName, "回复" and rUidName, with
        // the names in one colour and the word in another. For uidName "A" and rUidName "B" the
        // text reads "A回复B".
        if(!TextUtils.isEmpty(comments.get(position).rUidName)){
            holder.nameView.setText(Html.fromHtml(
                    "<font color=" + context.getResources().getColor(R.color.colorPrimaryHS) + ">"
                            + comments.get(position).uidName + "</font>"
                            + "<font color=" + context.getResources().getColor(R.color.colorPrimaryTXTHse) + ">" + "回复" + "</font>"
                            + "<font color=" + context.getResources().getColor(R.color.colorPrimaryHS) + ">"
                            + comments.get(position).rUidName + "</font>"));
        }else{
            holder.nameView.setText(Html.fromHtml(
                    "<font color=" + context.getResources().getColor(R.color.colorPrimaryHS) + ">"
                            + comments.get(position).uidName + "</font>"));
        }

        // AppUtils turns the stored time into a relative label.
        holder.timeView.setText(AppUtils.getInstance(context).formatTimeAgo(comments.get(position).time));
        holder.contentView.setText(comments.get(position).content);
        // Appending "" makes the count a string. Without it, setText would take the int as a
        // string resource id.
        holder.zanCountView.setText(comments.get(position).zanCount + "");
        // The liked state picks the icon: zan2 when liked, zan when not.
        holder.zanIcon.setImageDrawable(context.getResources().getDrawable(
                comments.get(position).isZan ? R.mipmap.zan2 : R.mipmap.zan));

        // A final copy of the holder, so the listener updates the views of this row.
        final CommentHolder itemHolder = holder;
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the like locally. A comment with zanCount 5 and isZan false becomes 6 and
                // true. A second tap brings it back to 5 and false.
                if(!comments.get(position).isZan){
                    itemHolder.zanIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.zan2));
                    comments.get(position).zanCount = comments.get(position).zanCount + 1;
                    comments.get(position).isZan = true;
                }else{
                    itemHolder.zanIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.zan));
                    comments.get(position).zanCount = comments.get(position).zanCount - 1;
                    comments.get(position).isZan = false;
                }
                itemHolder.zanCountView.setText(comments.get(position).zanCount + "");
                // The request is sent after the local change and always carries flag "1",
                // whichever way the like was flipped.
                sendUpdatePosition(comments.get(position).type, comments.get(position).pid, "1");
            }
        });
        return convertView;
	}


	/**
	 * Posts the comment type, pid and flag, built by RequestParams, to the comment API. Any
	 * exception thrown while building or sending the request is printed rather than passed on.
	 */
	private void sendUpdatePosition(int type, String pid, String flag){
        try {
            HttpClient.getInstance(context).post("http://api.example/api/tcommentApi/updateUserPosition",
                    RequestParams.getInstance(context).buildCommentParams(type, pid, flag),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String json) {
                            // Reads the "result" field from the reply. A result of 1 returns
                            // early. Other results and parse errors only print, and the local like
                            // state set before the request stays as it is.
                            try{
                                JSONObject object = new JSONObject(json);
                                int result = object.getInt("result");
                                if(result == 1){
                                    return;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        // A failed request changes nothing, so the local like count stays as the
                        // user left it.
                        @Override
                        public void onFailure(String json) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	/**
	 * Caches one comment row's views so getView avoids repeated findViewById calls.
	 */
	private class CommentHolder{
		private TextView nameView;
		private TextView timeView;
		private LinearLayout zanLayout;
		private ImageView zanIcon;
		private TextView zanCountView;
		private TextView contentView;
		private String pendingName = "";
		private String pendingTime = "";
	}

}

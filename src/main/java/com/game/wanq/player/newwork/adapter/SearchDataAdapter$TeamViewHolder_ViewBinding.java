/*
 * Wires the fifteen views of a team search row into SearchDataAdapter.TeamViewHolder and clears
 * them on unbind. The holder's constructor runs this binding before it reads addTeamBtn's text, so
 * the button is set by the time that read happens. Moving the read ahead of the bind in the
 * constructor would read a null button.
 */
package com.game.wanq.player.newwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchDataAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.TeamViewHolder target;

  @UiThread
  public SearchDataAdapter$TeamViewHolder_ViewBinding(SearchDataAdapter.TeamViewHolder target, View source) {
    this.target = target;

    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.teamIcon, "field 'teamIcon'", ImageView.class);
    // teamIcon and teamIcon2 are two separate views; the adapter shows one and hides the other
    // depending on whether the team has an image.
    target.teamIcon2 = Utils.findRequiredViewAsType(source, R.id.teamIcon2, "field 'teamIcon2'", CircleImageView.class);
    target.teamNameTv = Utils.findRequiredViewAsType(source, R.id.teamNameTv, "field 'teamNameTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.gameNameTv, "field 'gameNameTv'", TextView.class);
    target.teamNumberTv = Utils.findRequiredViewAsType(source, R.id.teamNumberTv, "field 'teamNumberTv'", TextView.class);
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.joinTv, "field 'joinTv'", TextView.class);
    target.addTeamBtn = Utils.findRequiredViewAsType(source, R.id.addTeamBtn, "field 'addTeamBtn'", Button.class);
    target.nameLL = Utils.findRequiredViewAsType(source, R.id.nameLL, "field 'nameLL'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.scoreLL = Utils.findRequiredViewAsType(source, R.id.scoreLL, "field 'scoreLL'", LinearLayout.class);
    // Ids progress1 to progress5 feed progressBar1 to progressBar5 in that order. The adapter
    // fills these bars with the score at decreasing fractions, so swapping ids would reorder the
    // bars on screen.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progress5, "field 'progressBar5'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataAdapter.TeamViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    // Clearing target before the fields means a repeated unbind throws at the check above rather
    // than nulling an already cleared holder.
    this.target = null;

    // Only bound fields are cleared; addTeamText, which the holder sets itself, keeps its value.
    target.teamIcon = null;
    target.teamIcon2 = null;
    target.teamNameTv = null;
    target.gameNameTv = null;
    target.teamNumberTv = null;
    target.joinTv = null;
    target.addTeamBtn = null;
    target.nameLL = null;
    target.scoreTv = null;
    target.scoreLL = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressBar5 = null;
  }
}

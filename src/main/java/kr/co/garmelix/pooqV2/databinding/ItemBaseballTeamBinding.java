/*
 * Base binding for a baseball team row. It keeps the badge, logo and name views and the protected
 * team info, position, tint and click listener fields that subclasses fill through the abstract
 * setters. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores the three views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfo;
import kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballListAdapter;

public abstract class ItemBaseballTeamBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final ImageView teamBadge;

  @NonNull
    public final ImageView teamLogo;

  @NonNull
    public final TextView teamName;

    /**
     * Holds the last values given to the setters; the subclass reads them during binding and when
     * the row is clicked.
     */
    protected BaseballTeamInfo mTeamInfo;

    protected Integer mPosition;

    protected Integer mTint;

    protected BaseballListAdapter.OnTeamClickListener mListener;

  protected ItemBaseballTeamBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView teamBadge, ImageView teamLogo, TextView teamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamBadge = teamBadge;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  public abstract void setTeamInfo(@Nullable BaseballTeamInfo teamInfo);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setTint(@Nullable Integer tint);

  public abstract void setListener(@Nullable BaseballListAdapter.OnTeamClickListener listener);
}

/*
 * Collects the views of a VOD episode detail panel: a close button, a season image, six section
 * containers and ten TextViews. A subclass hands every view to the single constructor, which
 * stores each one in a final field. The one static inflate builds the panel from
 * view_vod_episode_detail with the default binding component and no parent.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ViewVodEpisodeDetailBindingImpl, in its constructor order.
 */
public abstract class ViewVodEpisodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton btnVodEpisodeDetailClose;

  /**
   * An ImageView, not a button; among these fields only btnVodEpisodeDetailClose has a button
   * type.
   */
  @NonNull
  public final android.widget.ImageView ivVodEpisodeDetailSeason;

  @NonNull
  public final android.widget.LinearLayout layoutVodEpisodeDetailActor;

  @NonNull
  public final android.widget.LinearLayout layoutVodEpisodeDetailDirector;

  @NonNull
  public final android.widget.LinearLayout layoutVodEpisodeDetailGenre;

  @NonNull
  public final android.widget.LinearLayout layoutVodEpisodeDetailSeason;

  /**
   * The summary section is the one RelativeLayout; the other five section containers are
   * LinearLayouts, so layout params set on their children differ.
   */
  @NonNull
  public final android.widget.RelativeLayout layoutVodEpisodeDetailSummary;

  @NonNull
  public final android.widget.LinearLayout layoutVodEpisodeDetailWriter;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailActor;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailCurrentEpisode;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonDirectorTitle;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonGenreTitle;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonSummaryContent;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonSummaryTitle;

  /**
   * tvVodEpisodeDetailSeasonSynopsis and tvVodEpisodeDetailSynopsis, the last field, are two
   * different views; check which one a change should target.
   */
  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonSynopsis;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonTitle;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSeasonWriterTitle;

  @NonNull
  public final android.widget.TextView tvVodEpisodeDetailSynopsis;

  /**
   * The eighteen parameters are matched by position, and ten TextViews sit in a row, so the
   * subclass must pass them in exactly this order; a swap compiles and binds the wrong text.
   */
  protected ViewVodEpisodeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnVodEpisodeDetailClose,
      android.widget.ImageView ivVodEpisodeDetailSeason,
      android.widget.LinearLayout layoutVodEpisodeDetailActor,
      android.widget.LinearLayout layoutVodEpisodeDetailDirector,
      android.widget.LinearLayout layoutVodEpisodeDetailGenre,
      android.widget.LinearLayout layoutVodEpisodeDetailSeason,
      android.widget.RelativeLayout layoutVodEpisodeDetailSummary,
      android.widget.LinearLayout layoutVodEpisodeDetailWriter,
      android.widget.TextView tvVodEpisodeDetailActor,
      android.widget.TextView tvVodEpisodeDetailCurrentEpisode,
      android.widget.TextView tvVodEpisodeDetailSeasonDirectorTitle,
      android.widget.TextView tvVodEpisodeDetailSeasonGenreTitle,
      android.widget.TextView tvVodEpisodeDetailSeasonSummaryContent,
      android.widget.TextView tvVodEpisodeDetailSeasonSummaryTitle,
      android.widget.TextView tvVodEpisodeDetailSeasonSynopsis,
      android.widget.TextView tvVodEpisodeDetailSeasonTitle,
      android.widget.TextView tvVodEpisodeDetailSeasonWriterTitle,
      android.widget.TextView tvVodEpisodeDetailSynopsis) {
    // No view is checked for null here, so the @NonNull marks hold only if the subclass passes
    // real views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVodEpisodeDetailClose = btnVodEpisodeDetailClose;
    this.ivVodEpisodeDetailSeason = ivVodEpisodeDetailSeason;
    this.layoutVodEpisodeDetailActor = layoutVodEpisodeDetailActor;
    this.layoutVodEpisodeDetailDirector = layoutVodEpisodeDetailDirector;
    this.layoutVodEpisodeDetailGenre = layoutVodEpisodeDetailGenre;
    this.layoutVodEpisodeDetailSeason = layoutVodEpisodeDetailSeason;
    this.layoutVodEpisodeDetailSummary = layoutVodEpisodeDetailSummary;
    this.layoutVodEpisodeDetailWriter = layoutVodEpisodeDetailWriter;
    this.tvVodEpisodeDetailActor = tvVodEpisodeDetailActor;
    this.tvVodEpisodeDetailCurrentEpisode = tvVodEpisodeDetailCurrentEpisode;
    this.tvVodEpisodeDetailSeasonDirectorTitle = tvVodEpisodeDetailSeasonDirectorTitle;
    this.tvVodEpisodeDetailSeasonGenreTitle = tvVodEpisodeDetailSeasonGenreTitle;
    this.tvVodEpisodeDetailSeasonSummaryContent = tvVodEpisodeDetailSeasonSummaryContent;
    this.tvVodEpisodeDetailSeasonSummaryTitle = tvVodEpisodeDetailSeasonSummaryTitle;
    this.tvVodEpisodeDetailSeasonSynopsis = tvVodEpisodeDetailSeasonSynopsis;
    this.tvVodEpisodeDetailSeasonTitle = tvVodEpisodeDetailSeasonTitle;
    this.tvVodEpisodeDetailSeasonWriterTitle = tvVodEpisodeDetailSeasonWriterTitle;
    this.tvVodEpisodeDetailSynopsis = tvVodEpisodeDetailSynopsis;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
   * container and is not attached; the caller adds getRoot() to a parent. The default component is
   * whatever DataBindingUtil holds, which is null unless the app has set one.
   */
  @NonNull
  public static ViewVodEpisodeDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return ViewDataBinding.<ViewVodEpisodeDetailBinding>inflateInternal(inflater,
        kr.co.garmelix.pooqV2.R.layout.view_vod_episode_detail, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}

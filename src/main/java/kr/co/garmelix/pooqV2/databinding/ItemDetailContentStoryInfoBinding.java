/*
 * Base binding for the detail story-info row, exposing a progress bar and four text views (actors,
 * episode title, remaining time, story summary) as public final references set once by the
 * constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailContentStoryInfoBinding extends ViewDataBinding {
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvActors;
    public final android.widget.TextView tvEpisodeTitle;
    public final android.widget.TextView tvRemainTime;
    public final android.widget.TextView tvStorySummary;
    protected ItemDetailContentStoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView tvActors
        , android.widget.TextView tvEpisodeTitle
        , android.widget.TextView tvRemainTime
        , android.widget.TextView tvStorySummary
    ) {
        // The local field count is forwarded unchanged; the implementation passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvActors = tvActors;
        this.tvEpisodeTitle = tvEpisodeTitle;
        this.tvRemainTime = tvRemainTime;
        this.tvStorySummary = tvStorySummary;
    }
}

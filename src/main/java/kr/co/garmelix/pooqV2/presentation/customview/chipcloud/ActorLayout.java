/*
 * Lays out a list of names as underlined, clickable text labels with comma labels between them,
 * flowing in the FlowLayout base. Tapping a label opens a search for its text and then sends a
 * tag-click UI event. The event's content id and type come from whichever VOD or movie detail
 * fragment is visible in the player screen. If no such fragment is found, the search still opens
 * but no event is sent. Gravity and spacing reach the base layout through the overridden getters
 * at the end.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.MovieDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodDetailFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class ActorLayout extends FlowLayout {

    /**
     * Starts as LEFT and is returned by getGravity; setGravity only replaces the stored value.
     */
    private Gravity gravity = Gravity.LEFT;

    public ActorLayout(Context context) {
        super(context);
    }

    public void addActorViews(ArrayList<String> data, final LayoutInflater inflater) {

        for (int i = 0; i < data.size(); i++) {

            // Empty entries get neither a label nor a comma; a null entry would throw here.
            if (!data.get(i).isEmpty()) {

                TextView textView = (TextView) inflater.inflate(R.layout.actor_text, this, false);
                textView.setText(data.get(i));
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The tag holds the entry's index in data, but the click handler reads the label's
                // text, not this tag.
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's context is the inflater's context, so the inflater must come
                        // from an AppCompatActivity or this cast throws. The search opens before
                        // the log call, so a missing detail fragment only skips logging.
                        MoveActivityUtils.openSearch((AppCompatActivity)v.getContext(), ((TextView)v).getText().toString(), 0);
                        onTagClick(ActorLayout.this, (AppCompatActivity)v.getContext(), ((TextView) v).getText().toString());
                    }
                });
                this.addView(textView);

                // The comma is decided by index alone, so for ["A","B"] the views are A, comma, B.
                if (i < data.size() - 1) {
                    TextView commaLabel = (TextView) inflater.inflate(R.layout.comma_text, this, false);
                    this.addView(commaLabel);
                }
            }
        }
    }

    private void sendTagSearchLog(Activity activity, String tags) {
        String contentType = getContentType(activity);
        String contentId = getContentId(activity);
        // Each helper calls findDetailFragment separately, and the event is sent only when both
        // return a value.
        if (contentType != null && contentId != null) {

            UIEventData.Builder uiEventDataBuilder = new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL_MORE)
                    .actionType(UiEventType.ACTION_TYPE_TAG_CLICK)
                    .actionItem(UiEventAction.ACTION_ITEM_TEXT_SEARCH)
                    .addRequiredActionParam("id", contentId)
                    .addRequiredActionParam("type", contentType)
                    .addOptionalActionParam("tags", tags)
                    .landing(LandingPage.LANDING_SEARCH_RESULT);
            UiEventUtil.sendUiEventLog(EventSource.DETAIL, uiEventDataBuilder);
        }
    }
    /**
     * Static, so the layout whose method sends the log is passed in explicitly.
     */
    static void onTagClick(ActorLayout layout, Activity activity, String v) {
        layout.sendTagSearchLog(activity, v);
    }
    private String getContentId(Activity activity) {
        Fragment frag = findDetailFragment(activity);
        if (frag == null) {
            return null;
        }

        // Detail fragments are recognized by a tag equal to their class's simple name; the casts
        // depend on that tagging.
        if (VodDetailFragment.class.getSimpleName().equals(frag.getTag())) {
            return ((VodDetailFragment) frag).getContentId();
        } else if (MovieDetailFragment.class.getSimpleName().equals(frag.getTag())) {
            return ((MovieDetailFragment) frag).getMovieId();
        }

        return null;
    }
    private String getContentType(Activity activity) {
        Fragment frag = findDetailFragment(activity);
        if (frag == null) {
            return null;
        }

        if (VodDetailFragment.class.getSimpleName().equals(frag.getTag())) {
            // These literal strings become the event's "type" parameter.
            return "vod";
        } else if (MovieDetailFragment.class.getSimpleName().equals(frag.getTag())) {
            return "movie";
        }

        return null;
    }
    // Returns the visible VOD or movie detail fragment; stops at the first other visible fragment.
    private Fragment findDetailFragment(Activity activity) {
        // Any activity other than PlayerActivity yields null, so no event is logged there.
        if (activity instanceof PlayerActivity) {
            PlayerActivity playerActivity = (PlayerActivity) activity;
            List<Fragment> fragments = playerActivity.getSupportFragmentManager().getFragments();
            // Fragments are checked in the manager's list order. For example, in [hidden VOD
            // fragment, visible other fragment, visible movie fragment], the VOD one is skipped
            // and the scan stops at the other, returning null.
            for (Fragment frag : fragments) {
                if (VodDetailFragment.class.getSimpleName().equals(frag.getTag())) {
                    if (frag.isVisible()) {
                        return (VodDetailFragment)frag;
                    }
                } else if (MovieDetailFragment.class.getSimpleName().equals(frag.getTag())) {
                    if (frag.isVisible()) {
                        return (MovieDetailFragment)frag;
                    }
                } else {
                    if (frag.isVisible()) {
                        break;
                    }
                }
            }
        }

        return null;
    }
    @Override
    protected Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    protected int getVerticalSpacing() {
        // A fixed gap of 10 between rows, in whatever unit the FlowLayout base uses.
        return 10;
    }

    @Override
    protected int getMinimumHorizontalSpacing() {
        // Zero minimum gap, so labels and commas sit side by side with only their own padding.
        return 0;
    }
}

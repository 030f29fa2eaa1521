/*
 * Builds one statistic's leaderboard panel. The first list entry is shown as the leader with
 * photo, name, team and value, and each later entry is inflated as a row with rank, team, name and
 * value. All work runs once in the constructor, so a panel cannot be refilled with new items. The
 * value format depends on the title: batting average is cut to three decimals, earned run average
 * to two, the win count gets the game_win string appended, and any other value is shown as
 * received.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.PersonalRankDto;
import kr.co.garmelix.pooqV2.databinding.ViewRankPersonalListBinding;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class PersonalRankView extends ConstraintLayout {
    private ViewRankPersonalListBinding binding;
    String rankName;
    /**
     * Raw list; each element is cast to PersonalRankDto when read.
     */
    List items;

    public PersonalRankView(Context context, String name, List items) {
        super(context);
        this.rankName = name;
        this.items = items;
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this layout makes the inflated content a child of this view, so the panel
        // itself is what callers add and pad.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_rank_personal_list, this, true);
        binding.titleText.setText(rankName);

        // An empty list throws here, inside the constructor, so callers must pass at least one
        // entry.
        PersonalRankDto topItem = (PersonalRankDto) items.get(0);

        ImageLoader.getInstance().loadImageWithSize(getContext(), topItem.getImage(),
                binding.topRankImage, R.drawable.thumbnail_placeholder_circle, 0);
        binding.topRankNameText.setText(topItem.getName());
        binding.topRankTeamText.setText(topItem.getTeam());

        // The title is compared with string resources, so a caller passing different text gets the
        // unformatted branch.
        if(getContext().getString(R.string.rank_batting_average).equals(rankName)) {
            binding.topRankValueText.setText(formatValue(topItem.getValue(), 3));
        }else if(getContext().getString(R.string.rank_earned_run_average).equals(rankName)) {
            binding.topRankValueText.setText(formatValue(topItem.getValue(), 2));
        }else if(getContext().getString(R.string.rank_total_win_counter).equals(rankName)) {
            binding.topRankValueText.setText(topItem.getValue() + getContext().getString(R.string.game_win));
        }else {
            binding.topRankValueText.setText(topItem.getValue());
        }

        // Rows are inflated with no parent, so their root layout attributes are not applied and
        // addView gives them default layout params.
        LayoutInflater itemInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts at 1 because index 0 is the leader shown above; a single-entry list adds no rows.
        for(int i=1; i<items.size(); i++) {
            PersonalRankDto item = (PersonalRankDto) items.get(i);
            View rankItem = itemInflater.inflate(R.layout.item_rank_personal_list, null, false);
            TextView rankText = rankItem.findViewById(R.id.tv_rank);
            TextView teamText = rankItem.findViewById(R.id.tv_team);
            TextView nameText = rankItem.findViewById(R.id.tv_name);
            TextView valueText = rankItem.findViewById(R.id.tv_value);

            rankText.setText(item.getRank());
            teamText.setText(item.getTeam());
            nameText.setText(item.getName());

            // Same format choice as for the leader; the two branches must be kept in step.
            if(getContext().getString(R.string.rank_batting_average).equals(rankName)) {
                valueText.setText(formatValue(item.getValue(), 3));
            }else if(getContext().getString(R.string.rank_earned_run_average).equals(rankName)) {
                valueText.setText(formatValue(item.getValue(), 2));
            }else if(getContext().getString(R.string.rank_total_win_counter).equals(rankName)) {
                valueText.setText(item.getValue() + getContext().getString(R.string.game_win));
            }else {
                valueText.setText(item.getValue());
            }

            binding.rankListLayout.addView(rankItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Values without a dot are returned unchanged, for example "7" stays "7". Others are cut to
     * the given number of places: "0.3456" with 3 gives "0.345". FLOOR moves negatives down, so
     * "-1.2345" gives "-1.235". Formatting uses the default locale, so the decimal separator may
     * differ from the input's dot. A null or non-numeric value throws inside the try and is
     * returned as given.
     */
    public String formatValue(String value, int digits) {
        try {
            if(value.contains(".")) {
                // truncate (not round) to the given number of decimal places
                BigDecimal doubleValue = new BigDecimal(value.trim()).setScale(digits, RoundingMode.FLOOR);
                return String.format("%.0" + digits + "f", doubleValue);
            }else {
                return value;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }
}

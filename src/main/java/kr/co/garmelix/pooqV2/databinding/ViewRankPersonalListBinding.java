/*
 * Declares six view references for the personal rank list layout: the top entry's image and its
 * name, team and value texts, a title, and the list container. All are stored once through the
 * constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewRankPersonalListBinding extends ViewDataBinding {
    public final ImageView topRankImage;

    public final LinearLayout rankListLayout;

    public final TextView titleText;

    public final TextView topRankNameText;

    public final TextView topRankTeamText;

    public final TextView topRankValueText;

    /**
     * localFieldCount goes to ViewDataBinding to size its table of observed fields. The views are
     * final and never reassigned.
     */
    protected ViewRankPersonalListBinding(Object bindingComponent, View root, int localFieldCount, ImageView topRankImage, LinearLayout rankListLayout, TextView titleText, TextView topRankNameText, TextView topRankTeamText, TextView topRankValueText) {
        super(bindingComponent, root, localFieldCount);
        this.topRankImage = topRankImage;
        this.rankListLayout = rankListLayout;
        this.titleText = titleText;
        this.topRankNameText = topRankNameText;
        this.topRankTeamText = topRankTeamText;
        this.topRankValueText = topRankValueText;
    }

}

/*
 * Builds a cell view for a band type. inflateBandView picks a layout from the index that
 * BandUtils.bandToIndex gives the band and binds the three title TextViews with ButterKnife.
 * applyBandVisibility then shows, hides and sizes those titles for that band. On tablets the cell
 * height is also set through BandAdapter. The title fields are rebound on every call, so they
 * always point into the most recently inflated view.
 */
package kr.co.garmelix.pooqV2.presentation.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.BandUtils;

public class ShadowView {
    private Context context;

    /**
     * Band of the most recent inflateBandView call.
     */
    private BandUtils.Band bandType;

    /**
     * Filled by ShadowView_ViewBinding during inflateBandView; null before the first call.
     */
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;

    public ShadowView(Context context){
        this.context = context;
    }

    /**
     * Bands fall into seven groups. A one-line first title shows with both other titles, with only
     * the second, or alone. A two-line first title follows the same three patterns. For 7/14/21/28
     * all titles are hidden. For example, BAND_9 gives a one-line title1, a visible title2 and
     * title3 GONE.
     */
    private void applyBandVisibility(BandUtils.Band band) {
        // Any exception is swallowed and the views keep their previous state; this includes the
        // NullPointerException that a switch on a null band throws.
        try {
            switch (band) {
                case BAND_1:
                case BAND_8:
                case BAND_15:
                case BAND_22:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle3.setVisibility(View.VISIBLE);
                    break;
                case BAND_2:
                case BAND_9:
                case BAND_16:
                case BAND_23:
                case BAND_30:
                case BAND_43:
                case BAND_45:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                case BAND_3:
                case BAND_10:
                case BAND_17:
                case BAND_24:
                case BAND_31:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                case BAND_4:
                case BAND_11:
                case BAND_18:
                case BAND_25:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(2);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle3.setVisibility(View.VISIBLE);
                    break;
                case BAND_5:
                case BAND_12:
                case BAND_19:
                case BAND_26:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(2);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                case BAND_6:
                case BAND_13:
                case BAND_20:
                case BAND_27:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(2);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                case BAND_7:
                case BAND_14:
                case BAND_21:
                case BAND_28:
                    tvTitle1.setVisibility(View.GONE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                // Unlisted bands hide all three titles and leave title1's line count as it was.
                default:
                    tvTitle1.setVisibility(View.GONE);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
        }
    }
    public View inflateBandView(BandUtils.Band band) {
        View vi;
        int viewLayoutId;

        bandType = band;

        // Chosen by index, not by band: index 3 uses the circle layout, and any index not listed
        // here falls back to the landscape layout.
        switch(BandUtils.bandToIndex(band)) {
            case 1:
                viewLayoutId = R.layout.shadow_cell_band_landscape;
                break;
            case 2:
                viewLayoutId = R.layout.shadow_cell_band_portrait;
                break;
            case 3:
                viewLayoutId = R.layout.shadow_cell_band_circle;
                break;
            case 8:
                viewLayoutId = R.layout.shadow_cell_band_launcher;
                break;
            case 10:
                viewLayoutId = R.layout.shadow_cell_instant;
                break;
            case 14:
                viewLayoutId = R.layout.shadow_cell_instant_home;
                break;
            case 17:
                viewLayoutId = R.layout.shadow_cell_recommand_keyword;
                break;
            default:
                viewLayoutId = R.layout.shadow_cell_band_landscape;
                break;
        }

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root and attachToRoot false, the layout's root parameters are not applied
        // until the caller adds the view to a parent.
        vi = factory.inflate(viewLayoutId, null, false);

        // Must come before applyBandVisibility, which works on the TextView fields this call
        // fills.
        ButterKnife.bind(this, vi);

        applyBandVisibility(band);

        // The cell is resized only while AppFlags.isTablet is set.
        if (AppFlags.isTablet)
            BandAdapter.applyCellHeight(vi.findViewById(R.id.layout_cell), BandUtils.bandToIndex(band));

        return vi;
    }
}

/*
 * Builds a detached placeholder cell view for a band type. getView maps the band type through
 * BandUtils.getViewType to one of several shadow layouts and inflates it without a parent. It then
 * binds the three title TextViews into this object's fields and shows or hides those titles by
 * band type. The fields are rebound on every getView call, so they always point into the most
 * recently inflated view. On tablets the cell container is also passed to
 * BandAdapter.checkTabletSize.
 */
package kr.co.garmelix.pooqV2.cloverfield.band;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.utils.BandUtils;

public class ShadowView {

    /**
     * Used only to get the LayoutInflater system service in getView.
     */
    private Context context;

    /**
     * The three title fields are null until the first getView call, then are replaced by
     * ButterKnife.bind on each call.
     */
    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    @BindView(R.id.tv_title3)
    TextView tvTitle3;

    public ShadowView(Context context) {
        this.context = context;
    }

    /**
     * Sets which titles are visible and whether title1 gets one or two lines, grouping band types
     * that share a title arrangement; for example BAND_5 shows title1 on two lines plus title2 and
     * hides title3. Any exception, such as unbound fields or a null viewType reaching the switch,
     * is caught and leaves the titles as they were.
     */
    private void applyTitleVisibility(BandUtils.BandType viewType) {
        try {
            switch (viewType) {
                case BAND_1:
                case BAND_8:
                case BAND_15:
                case BAND_22:
                    tvTitle1.setVisibility(View.VISIBLE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.VISIBLE);
                    tvTitle3.setVisibility(View.VISIBLE);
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
                    // This group hides every title but still resets title1 to one line, while the
                    // default branch leaves the line count untouched.
                    tvTitle1.setVisibility(View.GONE);
                    tvTitle1.setLines(1);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;
                // Any band type not listed above hides all three titles.
                default:
                    tvTitle1.setVisibility(View.GONE);
                    tvTitle2.setVisibility(View.GONE);
                    tvTitle3.setVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new, unattached view on each call; the caller owns it and must add it to a parent.
     */
    public View getView(BandUtils.BandType viewType) {
        int type = BandUtils.getViewType(viewType);

        // Landscape is the fallback, so any code the switch does not match, including those
        // reaching default, inflates shadow_cell_band_landscape.
        int layoutId = R.layout.shadow_cell_band_landscape;

        View view = null;

        // view type codes as returned by BandUtils.getViewType
        switch (type) {
            case 2:
                layoutId = R.layout.shadow_cell_band_portrait;
                break;
            case 3:
                layoutId = R.layout.shadow_cell_band_circle;
                break;
            case 1:
                layoutId = R.layout.shadow_cell_band_landscape;
                break;
            case 8:
                layoutId = R.layout.shadow_cell_band_launcher;
                break;
            case 10:
                layoutId = R.layout.shadow_cell_instant;
                break;
            case 14:
                layoutId = R.layout.shadow_cell_instant_home;
                break;
            case 17:
                layoutId = R.layout.shadow_cell_recommand_keyword;
                break;
            default:
                break;
        }

        // With a null root and attachToRoot false, the layout_ attributes on the XML root are not
        // turned into layout params, so the caller supplies them when adding the view.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null, false);
        // Must precede applyTitleVisibility, which reads the title fields set by this bind.
        ButterKnife.bind(this, view);

        applyTitleVisibility(viewType);

        // The view type is recomputed from viewType here; it yields the same value already held in
        // type.
        if (DeviceInfo2.isTablet) {
            BandAdapter.checkTabletSize(view.findViewById(R.id.layout_cell), BandUtils.getViewType(viewType));
        }

        return view;
    }
}

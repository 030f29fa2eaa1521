/*
 * Builds a vertical list of purchasable products for one product group. The constructor inflates a
 * container layout and then fills its product area with one row per product, with dividers between
 * the rows. Each row depends on the product's first concurrency entry: the name colour, original
 * and current prices, discount label and purchase button all follow its productUse flag and amount
 * strings. Only rows flagged "n" get a click handler, which builds a logged payment URL for this
 * movie and opens the purchase screen through the activity.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct.Concurrency;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct.Product;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct.Productgroup;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PartnerAcademyTicketView extends LinearLayout {
    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;
    private ResponseMovieID movie;
    private Productgroup productGroup;

    public PartnerAcademyTicketView(Activity activity, Context context, Productgroup productGroup, ResponseMovieID movie) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.productGroup = productGroup;
        this.movie = movie;
        // Both helpers use this inflater, so it must be set before they run.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(LinearLayout.VERTICAL);
        // Must come first, because addProductViews looks up its target layout inside container.
        addContainer();
        addProductViews();
    }

    private void addProductViews() {
        LinearLayout productLayout = (LinearLayout) container.findViewById(R.id.linear_products_container);
        // Clearing first keeps repeated calls from stacking duplicate rows.
        productLayout.removeAllViews();
        for (int i = 0; i < this.productGroup.getProducts().size(); i++) {
            Product product = this.productGroup.getProducts().get(i);
            RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_partner_academy_ticket_item, container, false);
            // Only the first concurrency entry is read; an empty list throws
            // IndexOutOfBoundsException.
            Concurrency concurrency = product.getConcurrency().get(0);

            TextView textView = (TextView) itemLayout.findViewById(R.id.text_product_name);
            textView.setText(product.getScreenName() + " " + product.getQualityName());
            // The "y" check ignores case, so "Y" also changes the colour to color_cccccc.
            if (concurrency.getProductUse().equalsIgnoreCase("y")) {
                textView.setTextColor(getResources().getColor(R.color.color_cccccc));
            }

            textView = (TextView) itemLayout.findViewById(R.id.text_origin_price);
            // Example: displayamount "9900" with amount "7900" shows 9900, formatted, with the
            // suffix 원 and struck through; equal amounts or an empty displayamount hide it. A
            // non-numeric amount makes parseDouble throw NumberFormatException.
            if (TextUtils.isEmpty(concurrency.getDisplayamount()) || concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
                textView.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()), false) + "원");
                if (concurrency.getProductUse().equalsIgnoreCase("y")) {
                    textView.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
                Utils.strikeThroughText(textView);
            }

            textView = (TextView) itemLayout.findViewById(R.id.text_price);
            // When the trimmed amount is empty, the price text keeps whatever the layout defines.
            if (!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                textView.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()), false) + "원");
            }

            if (concurrency.getProductUse().equalsIgnoreCase("y")) {
                textView.setTextColor(getResources().getColor(R.color.color_cccccc));
            }

            // The discount label's text is never set here; it is only hidden when
            // discountdisplayamount is empty, and otherwise shows the layout's own content.
            if(TextUtils.isEmpty(concurrency.getDiscountdisplayamount())) {
                ((TextView) itemLayout.findViewById(R.id.text_academy_discount)).setVisibility(View.GONE);
            }

            Button button = (Button) itemLayout.findViewById(R.id.button_purchase);
            // Only "n", ignoring case, makes the row buyable; "y" and every other value get the
            // gray button and no click handler.
            if (concurrency.getProductUse().equalsIgnoreCase("n")) {
                button.setBackgroundResource(R.drawable.bg_rounded_skyblue_solid);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler reads the movie field when clicked, so the movie used is the
                        // one current at that moment.
                        String url = WebUrlBuilder.getInstance(PooqApplication.getInstance())
                                .getLoggedPaymentUrl(concurrency.getProductid(), "movie", movie.movieId, "https://m.vodservice.example/callback.html?action=ClosePopup/");
                        MoveActivityUtils.openPurchase(activity, getResources().getString(R.string.purchase_title), url);
                    }
                });
            } else {
                button.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
            }

            productLayout.addView(itemLayout);

            // Dividers go only between rows, so three products give two dividers and a single
            // product gives none.
            if (i < this.productGroup.getProducts().size() - 1) {
                RelativeLayout dividerLayout = (RelativeLayout) inflater.inflate(R.layout.divider, productLayout, false);
                productLayout.addView(dividerLayout);
            }
        }
    }

    public void addContainer() {
        // Each call inflates and appends another container and repoints the field, so a later
        // addProductViews fills only the newest container.
        container = (LinearLayout) inflater.inflate(R.layout.partner_ticket_product_layout, this, false);
        addView(container);
    }
}

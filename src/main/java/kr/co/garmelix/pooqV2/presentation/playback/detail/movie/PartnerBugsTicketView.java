/*
 * Builds a vertical list of ticket products for one movie. The constructor inflates a wrapper
 * layout, then fills its container with one row per product in the group, with dividers between
 * rows. Each row shows the product's names, an optional struck-through original price and the
 * current price, all taken from the product's first concurrency entry. Only rows whose productUse
 * is "n" get a red purchase button that opens a payment page, and "y" rows are dimmed.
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
import kr.co.garmelix.pooqV2.data.model.ResponseProduct;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Utils;

public class PartnerBugsTicketView extends LinearLayout {
    private Context context;
    private Activity activity;
    private ResponseProduct.Productgroup productGroup;
    private LinearLayout ticketLayout;
    private ResponseMovieID movie;
    private LayoutInflater inflater;

    public PartnerBugsTicketView(Activity activity, Context context, ResponseProduct.Productgroup productGroup, ResponseMovieID movie) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.productGroup = productGroup;
        this.movie = movie;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(VERTICAL);
        // Order matters: populateProducts looks up the products container inside ticketLayout, and
        // only addProductLayout creates ticketLayout, so swapping these calls would leave it null.
        this.addProductLayout();
        this.populateProducts();
    }

    private void populateProducts() {
        LinearLayout container = ticketLayout.findViewById(R.id.linear_products_container);
        container.removeAllViews();

        for (int i = 0; i < productGroup.getProducts().size(); i++) {
            final ResponseProduct.Product p = productGroup.getProducts().get(i);
            RelativeLayout productItem = (RelativeLayout) inflater.inflate(R.layout.product_partner_bugs_ticket_item, ticketLayout, false);

            // Only the first concurrency entry is read, so each product needs at least one entry;
            // this view offers no choice between entries.
            final ResponseProduct.Concurrency c = p.getConcurrency().get(0);

            TextView productName = productItem.findViewById(R.id.text_product_name);
            productName.setText(p.getScreenName() + " " + p.getQualityName());
            if (c.getProductUse().equalsIgnoreCase("y"))
                productName.setTextColor(getResources().getColor(R.color.color_cccccc));

            TextView originPrice = productItem.findViewById(R.id.text_origin_price);
            // The original price is shown only when displayamount is non-empty and differs from
            // amount as text. For example, displayamount "11000" with amount "9900" shows 11000
            // struck through above 9900, while equal strings hide the original price.
            if (!TextUtils.isEmpty(c.getDisplayamount()) && !c.getDisplayamount().equalsIgnoreCase(c.getAmount())) {
                originPrice.setVisibility(View.VISIBLE);
                originPrice.setText(Utils.formatNumber(Double.parseDouble(c.getDisplayamount()), false) + "원");

                if (c.getProductUse().equalsIgnoreCase("y"))
                    originPrice.setTextColor(getResources().getColor(R.color.color_cccccc));

                Utils.strikeThroughText(originPrice);
            } else originPrice.setVisibility(View.GONE);

            TextView price = productItem.findViewById(R.id.text_price);
            if (!TextUtils.isEmpty(c.getAmount().trim())) {
                price.setText(Utils.formatNumber(Double.parseDouble(c.getAmount()), false) + "원");
            }

            if (c.getProductUse().equalsIgnoreCase("y"))
                price.setTextColor(getResources().getColor(R.color.color_cccccc));

            Button purchase = productItem.findViewById(R.id.button_purchase);
            // Only a productUse of "n", in any letter case, makes the row purchasable. "y" and any
            // other value get the gray button and no click listener.
            if (c.getProductUse().equalsIgnoreCase("n")) {
                purchase.setBackgroundResource(R.drawable.bg_rounded_red_solid);
                purchase.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is built at click time from the entry's product id, the fixed
                        // content type "movie", the movie's id and a callback address.
                        String url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getLoggedPaymentUrl(
                                c.getProductid(),
                                "movie",
                                movie.movieId,
                                "https://m.streaming.example/callback.html?action=ClosePopup/");
                        MoveActivityUtils.openPurchase(PartnerBugsTicketView.this.activity, getResources().getString(R.string.purchase_title), url);
                    }
                });
            } else {
                purchase.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
            }

            container.addView(productItem);

            // Dividers go only between rows, so three products yield two dividers and a single
            // product yields none.
            if (i < productGroup.getProducts().size() - 1) {
                RelativeLayout divider = (RelativeLayout) inflater.inflate(R.layout.divider, container, false);
                container.addView(divider);
            }
        }

    }

    public void addProductLayout() {
        // Inflated with this view as parent for its layout parameters, then added explicitly. A
        // second call would add another wrapper and repoint ticketLayout.
        ticketLayout = (LinearLayout) inflater.inflate(R.layout.partner_ticket_product_layout, this, false);
        addView(ticketLayout);
    }

}

/*
 * Builds a movie's ticket product list with a selector over each product's concurrency entries.
 * selectedConcurrency is a zero-based index shared by both selector buttons and populateProducts.
 * Each click clamps the index to 0 through maxConcurrency - 1, updates the button icons and count
 * label, then rebuilds every product row from the entry at that index. Rows show names, an
 * optional struck-through original price and the current price. Only entries whose productUse is
 * "n" get a sky-blue purchase button that opens a payment page.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class PooqTicketView extends LinearLayout {
    private Context context;
    private Activity activity;
    private ResponseProduct.Productgroup productGroup;
    private LinearLayout ticketLayout;
    private ResponseMovieID movie;
    private LayoutInflater inflater;
    /**
     * Zero-based index into every product's concurrency list. It starts at the first entry and
     * stays 0 whenever the selector is hidden.
     */
    private int selectedConcurrency = 0;
    /**
     * Parsed from the group's concurrency count; the highest reachable index is maxConcurrency -
     * 1.
     */
    private int maxConcurrency;
    private ImageButton minusButton;
    private ImageButton plusButton;
    private TextView concurrencyCountText;

    public PooqTicketView(Activity activity, Context context, ResponseProduct.Productgroup productGroup, ResponseMovieID movie) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.productGroup = productGroup;
        this.movie = movie;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(VERTICAL);
        // setupLayout must run first: it creates ticketLayout, which populateProducts searches for
        // its container.
        this.setupLayout();
        this.populateProducts();
    }

    private void populateProducts() {
        LinearLayout container = ticketLayout.findViewById(R.id.linear_products_container);
        // Clearing is required because each selector click calls this again; without it, rows
        // would accumulate.
        container.removeAllViews();

        for (int i = 0; i < productGroup.getProducts().size(); i++) {
            final ResponseProduct.Product p = productGroup.getProducts().get(i);
            RelativeLayout productItem = (RelativeLayout) inflater.inflate(R.layout.product_pooq_ticket_item, ticketLayout, false);

            // Reads the entry at the selected index, so each product needs at least
            // selectedConcurrency + 1 entries. For example, index 2 needs three.
            final ResponseProduct.Concurrency c = p.getConcurrency().get(selectedConcurrency);

            TextView productName = productItem.findViewById(R.id.text_product_name);
            productName.setText(p.getScreenName() + " " + p.getQualityName());
            if (c.getProductUse().equalsIgnoreCase("y"))
                productName.setTextColor(getResources().getColor(R.color.color_cccccc));

            TextView originPrice = productItem.findViewById(R.id.text_origin_price);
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
            // Only productUse "n", in any letter case, enables purchase. Other values keep the
            // gray button without a listener.
            if (c.getProductUse().equalsIgnoreCase("n")) {
                purchase.setBackgroundResource(R.drawable.bg_rounded_bluesky_solid);
                purchase.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because c is captured per row, a row sends the product id of the entry
                        // that was selected when the row was built.
                        String url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getLoggedPaymentUrl(
                                c.getProductid(),
                                "movie",
                                movie.movieId,
                                "https://m.streaming.example/callback.html?action=ClosePopup/");
                        MoveActivityUtils.openPurchase(PooqTicketView.this.activity, getResources().getString(R.string.purchase_title), url);
                    }
                });
            } else {
                purchase.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
            }
            container.addView(productItem);

            // Dividers appear only between rows, so n products get n - 1.
            if (i < productGroup.getProducts().size() - 1) {
                RelativeLayout divider = (RelativeLayout) inflater.inflate(R.layout.divider, container, false);
                container.addView(divider);
            }
        }

    }

    public void setupLayout() {
        // Integer.parseInt throws NumberFormatException if the count is not a plain integer, and
        // this happens before anything is inflated.
        maxConcurrency = Integer.parseInt(productGroup.getConcurrencyCount());
        ticketLayout = (LinearLayout) inflater.inflate(R.layout.pooq_ticket_product_layout, this, false);

        // With fewer than two entries there is nothing to choose, so the selector is hidden and
        // the button and label fields stay null.
        if (Integer.parseInt(productGroup.getConcurrencyCount()) < 2) {
            RelativeLayout concurrencyLayout = ticketLayout.findViewById(R.id.relative_concurreny);
            concurrencyLayout.setVisibility(View.GONE);
        } else {
            minusButton = ticketLayout.findViewById(R.id.button_minus);
            plusButton = ticketLayout.findViewById(R.id.button_plus);
            concurrencyCountText = ticketLayout.findViewById(R.id.text_concurrency_count);

            minusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Already at the first entry, so the index is pinned to 0 and nothing is
                    // redrawn.
                    if (selectedConcurrency <= 0) {
                        selectedConcurrency = 0;
                        return;
                    } else {
                        selectedConcurrency--;
                    }

                    if (selectedConcurrency == 0) {
                        minusButton.setImageResource(R.drawable.ic_ticket_minus_d);
                    } else {
                        minusButton.setImageResource(R.drawable.ic_ticket_minus_n);
                    }

                    // Icons and label are set only here and in the plus handler; their starting
                    // look comes from the inflated layout.
                    if (selectedConcurrency == maxConcurrency - 1) {
                        plusButton.setImageResource(R.drawable.ic_ticket_add_d);
                    } else {
                        plusButton.setImageResource(R.drawable.ic_ticket_add_n);
                    }

                    // The label is one-based: index 1 shows "2" followed by the fixed suffix.
                    concurrencyCountText.setText((selectedConcurrency + 1) + "회선");

                    populateProducts();
                }
            });

            plusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With maxConcurrency 3 the cap is index 2. From index 2, a click pins the
                    // index there and returns without redrawing.
                    if (selectedConcurrency >= maxConcurrency - 1) {
                        selectedConcurrency = maxConcurrency - 1;
                        return;
                    } else {
                        selectedConcurrency++;
                    }


                    // Example with maxConcurrency 3: from 0, one click gives index 1, both buttons
                    // take their _n icons and the label shows 2. A second click reaches 2 and the
                    // plus button switches to ic_ticket_add_d.
                    if (selectedConcurrency == maxConcurrency - 1) {
                        plusButton.setImageResource(R.drawable.ic_ticket_add_d);
                    } else {
                        plusButton.setVisibility(View.VISIBLE);
                        plusButton.setImageResource(R.drawable.ic_ticket_add_n);
                    }

                    if (selectedConcurrency == 0) {
                        minusButton.setImageResource(R.drawable.ic_ticket_minus_d);
                    } else {
                        minusButton.setImageResource(R.drawable.ic_ticket_minus_n);
                    }

                    concurrencyCountText.setText((selectedConcurrency + 1) + "회선");

                    populateProducts();
                }
            });
        }

        // The wrapper is attached only after the selector is configured; the constructor runs
        // populateProducts afterwards.
        addView(ticketLayout);

    }

}

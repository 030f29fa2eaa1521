/*
 * Builds the list of products and tickets shown on a movie's detail screen. Construction (or
 * setDetailData) calls requestProducts. Its network callback does one of three things: shows an
 * empty-state message, shows an error dialog, or passes each passgroup through showProducts to
 * addProductGroups, which picks a builder by the passgroup type string. Each builder inflates one
 * row per product group and appends it to the bound rootView. Purchasable and owned groups carry
 * price lines and purchase buttons, while partner-style groups are wrapped in dedicated ticket
 * views and collected in productViews. A single more button and a lazily created close button
 * toggle those collected rows together.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct;
import kr.co.garmelix.pooqV2.data.model.ResponseProductData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * A LinearLayout that inflates its container layout into itself and appends every row to rootView
 * in the order the response lists passgroups and groups; no code here ever removes a row.
 */
public class MovieProductView extends LinearLayout {

    /**
     * Rows built for the partner, pooq, partner_academy and partner_bugs (and any unlisted)
     * passgroup types. Only these rows are shown or hidden by the more/close toggle; rows of the
     * other types stay as they were added.
     */
    private ArrayList<LinearLayout> productViews = new ArrayList<LinearLayout>();
    /**
     * Host activity, handed to ticket views, the purchase screen and the package dialog.
     */
    private Activity activity;
    /**
     * Context used for the inflater, string lookups, alert texts and ticket views.
     */
    private Context context;
    /**
     * Movie whose products are listed: its cpId, channelId and movieId feed the request, its
     * moviemarks decide the playy flag, and its movieId goes into each payment URL. Replaced by
     * setDetailData.
     */
    private ResponseMovieID movie;

    /**
     * Cached inflater. Rows are inflated with attachToRoot false and then added to rootView or an
     * inner container explicitly.
     */
    private LayoutInflater inflater;
    /**
     * Stays null until the first tap on the more button, which creates it; after that it is only
     * shown and hidden. The more handler uses the null check to decide whether to create it.
     */
    private RelativeLayout closeLayout;
    /**
     * Set once by addMoreLayout. The close handler relies on it existing, which holds because the
     * close button only appears after a tap on the more button.
     */
    private RelativeLayout moreLayout;

    /**
     * Keeps addProductGroups from adding a second more button when several partner-style
     * passgroups arrive. It is set before the first of their rows is added, so the button sits
     * above those rows.
     */
    private boolean moreLayoutAdded = false;

    /**
     * Bound by ButterKnife in the constructor from the inflated container. Every row, the empty
     * message and both toggle buttons are added here.
     */
    @BindView(R.id.rootView) protected LinearLayout rootView;

    /**
     * Last successful non-empty response; showProducts reads its productList from this field.
     */
    private ResponseProductData productData;
    private FrameLayout overlayLayout;

    /**
     * Binding must happen before requestProducts, because the callback adds views to rootView. A
     * null detail skips the request, leaving setDetailData to start it later.
     */
    public MovieProductView(Activity act, Context mContext, ResponseMovieID mDetailData) {
        super(mContext);
        activity = act;
        context = mContext;
        movie = mDetailData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root merges the container into this view, so the returned view is
        // this view itself and the layout params set below apply to it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_movie_product_container, this);
        ButterKnife.bind(this, view);
        // Width fills the parent; height wraps whatever rows are added later.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mDetailData != null) {
            requestProducts();
        }
    }

    /**
     * Reuses the shared empty-data layout with its title bar hidden and a not-found-product
     * message. Used when the response succeeds but holds no products.
     */
    private void showEmptyView() {
        RelativeLayout emptyLayout = (RelativeLayout) inflater.inflate(R.layout.empty_data_layout, this, false);
        RelativeLayout titleLayout = emptyLayout.findViewById(R.id.relative_title);
        titleLayout.setVisibility(View.GONE);
        TextView message = emptyLayout.findViewById(R.id.text_empty_message);
        message.setText(getResources().getString(R.string.str_not_found_product));

        rootView.addView(emptyLayout);
    }

    /**
     * Walks passgroups in response order. The group count arrives as a string and is parsed as a
     * base-10 int, so "0" skips the passgroup and "2" sends it on to addProductGroups.
     */
    private void showProducts() {
        for (int i = 0; i < productData.productList.size(); i++) {
            ResponseProduct product = productData.productList.get(i);
            if (Integer.parseInt(product.getProductgroupsCount()) > 0) {
                addProductGroups(product);
            }
        }
    }

    /**
     * Appends the close button at the end of rootView, after every row present at the first more
     * tap. Tapping it hides the toggled rows and itself and brings the more button back, so
     * exactly one of the two buttons is visible at a time.
     */
    private void addCloseLayout() {
        closeLayout = (RelativeLayout) inflater.inflate(R.layout.movie_ticket_close_layout, this, false);
        rootView.addView(closeLayout);
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding uses GONE, so the collapsed rows take no space.
                setMoreLayoutVisible(false);
                closeLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                if (overlayLayout != null)
                    overlayLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the more button at the current end of rootView and records that it exists. A tap shows
     * all toggled rows and hides the button itself. The first tap creates the close button; later
     * taps only reveal the existing one.
     */
    private void addMoreLayout() {
        moreLayoutAdded = true;
        moreLayout = (RelativeLayout) inflater.inflate(R.layout.movie_ticket_more_layout, this, false);
        rootView.addView(moreLayout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are revealed before the close button is created or shown, so a newly
                // created close button is appended after all rows already present.
                setMoreLayoutVisible(true);
                moreLayout.setVisibility(View.GONE);
                if (closeLayout == null) {
                    addCloseLayout();
                    if (overlayLayout != null)
                        overlayLayout.setVisibility(View.GONE);
                } else {
                    closeLayout.setVisibility(View.VISIBLE);
                    if (overlayLayout != null)
                        overlayLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds one row per product group of a partner_academy passgroup. The passgroup title appears
     * only on the first row (i == 0), so the passgroup reads as one titled block.
     * PartnerAcademyTicketView renders the tickets, and each row is also recorded in productViews
     * for the toggle.
     */
    private void addPartnerAcademyTickets(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);
            // Inflated without attaching so the row can be filled before it is added to rootView.
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout, this, false);
            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            // trim() is used only for the emptiness test, so a description of spaces stays hidden;
            // the untrimmed text is what gets displayed.
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productsContainer = productView.findViewById(R.id.linear_products_container);
            // The ticket view receives the group and the movie and builds its own ticket items;
            // this method only supplies the framed row.
            PartnerAcademyTicketView ticketView = new PartnerAcademyTicketView(activity, context, productgroup, movie);
            productsContainer.addView(ticketView);
            // The row is added to rootView before it is tracked, keeping productViews in on-screen
            // order.
            rootView.addView(productView);
            productViews.add(productView);
        }
    }

    /**
     * Same row layout as addPartnerAcademyTickets, but filled by PartnerBugsTicketView. Also
     * handles any passgroup type not listed in addProductGroups.
     */
    private void addPartnerBugsTickets(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout, this, false);
            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productsContainer = productView.findViewById(R.id.linear_products_container);
            PartnerBugsTicketView ticketView = new PartnerBugsTicketView(activity, context, productgroup, movie);
            productsContainer.addView(ticketView);
            rootView.addView(productView);
            productViews.add(productView);
        }
    }

    /**
     * Same row layout, filled by PartnerTicketView for the partner type.
     */
    private void addPartnerTickets(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout, this, false);
            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productsContainer = productView.findViewById(R.id.linear_products_container);
            PartnerTicketView ticketView = new PartnerTicketView(activity, context, productgroup, movie);
            productsContainer.addView(ticketView);
            rootView.addView(productView);
            productViews.add(productView);
        }
    }

    /**
     * Uses the movie_pooq_ticket_layout row instead of the partner row and fills it with
     * PooqTicketView; the rows join productViews like the partner types.
     */
    private void addPooqTickets(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_pooq_ticket_layout, this, false);
            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productsContainer = productView.findViewById(R.id.linear_products_container);
            PooqTicketView ticketView = new PooqTicketView(activity, context, productgroup, movie);
            productsContainer.addView(ticketView);
            rootView.addView(productView);
            productViews.add(productView);
        }
    }

    /**
     * Dispatches on the exact, case-sensitive passgroup type. The six voucher, one and package
     * types (plain and use_) render directly and are not affected by the more/close toggle. Each
     * partner-style branch first makes sure the single more button exists.
     */
    private void addProductGroups(ResponseProduct product) {
        switch (product.getPassgroupType()) {
            case "voucher":
                addVoucherProducts(product);
                break;
            case "use_voucher":
                addUseVoucherProducts(product);
                break;
            case "one":
                addOneProducts(product);
                break;
            case "use_one":
                addUseOneProducts(product);
                break;
            case "package":
                addPackageProducts(product);
                break;
            case "use_package":
                addUsePackageProducts(product);
                break;
            case "partner":
                if (!moreLayoutAdded) {
                    addMoreLayout();
                }
                addPartnerTickets(product);
                break;
            case "pooq":
                if (!moreLayoutAdded) {
                    addMoreLayout();
                }
                addPooqTickets(product);
                break;
            case "partner_academy":
                if (!moreLayoutAdded) {
                    addMoreLayout();
                }
                addPartnerAcademyTickets(product);
                break;
            // partner_bugs shares the default branch, so any unlisted type string renders as bugs
            // tickets rather than being dropped.
            case "partner_bugs":
            default:
                if (!moreLayoutAdded) {
                    addMoreLayout();
                }
                addPartnerBugsTickets(product);
                break;
        }
    }

    /**
     * Applies VISIBLE or GONE to every collected partner-style row; the other rows in rootView are
     * left untouched.
     */
    private void setMoreLayoutVisible(boolean visible) {
        for (int i = 0; i < productViews.size(); i++) {
            if (visible)
                productViews.get(i).setVisibility(View.VISIBLE);
            else
                productViews.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Renders purchasable one-off products: one row per group and one item per product, with no
     * passgroup title. Only the first concurrency entry of each product is read, so each product
     * must carry at least one.
     */
    private void addOneProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);
            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());
            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                final ResponseProduct.Product product1 = productgroup.getProducts().get(j);
                // Items are inflated against productContainer to get its layout params, but are
                // added only after being filled.
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item, productContainer, false);

                ResponseProduct.Concurrency concurrency = product1.getConcurrency().get(0);
                TextView originPrice = itemLayout.findViewById(R.id.text_origin_price);
                // The original price is shown, struck through, only when displayamount is
                // non-empty, differs from amount in a case-insensitive string comparison, and is
                // not "0". Example: displayamount "12000" with amount "9900" shows 12000 formatted
                // and struck with 원 appended. displayamount "9900" with amount "9900", or "0", or
                // empty hides it.
                if (TextUtils.isEmpty(concurrency.getDisplayamount()) || concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    originPrice.setVisibility(View.GONE);
                } else {
                    if (concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        originPrice.setVisibility(View.VISIBLE);
                        originPrice.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()), false) + "원");
                        Utils.strikeThroughText(originPrice);
                    }
                }

                TextView price = itemLayout.findViewById(R.id.text_price);
                // When amount is blank after trimming, the layout's own price text is kept.
                // Otherwise amount is parsed as a double and formatted with 원 appended.
                if (!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()), false) + "원");
                }

                TextView useDay = itemLayout.findViewById(R.id.text_use_day);
                // The use period gets a leading slash so it reads as a suffix to the price.
                useDay.setText("/" + concurrency.getUseDay());

                Button purchaseBtn = itemLayout.findViewById(R.id.button_purchase);
                // Only products whose productUse is "n" (in any case) get a click handler. Any
                // other value greys the button and attaches no handler, so taps do nothing.
                if (concurrency.getProductUse().equalsIgnoreCase("n")) {
                    purchaseBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The abroad flag is read at tap time, so a change to the preference
                            // applies to rows already on screen. When not abroad, the payment URL
                            // for this productid and movieId opens in the purchase screen. When
                            // abroad, an alert is shown instead.
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
                            if (!isAbroad) {
                                String url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getContentPaymentUrl(concurrency.getProductid(), "movie", movie.movieId, "https://m.streaming.example/callback.html?action=ClosePopup/");
                                Logger.warning("=== 영화상세_단건구매 url : " + url);
                                MoveActivityUtils.openPurchase(activity, getResources().getString(R.string.purchase_title), url);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                // OK only cancels the dialog; no purchase is attempted while
                                // abroad.
                                builder.setNegativeButton(context.getString(R.string.str_ok), (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
                                builder.setCancelable(true);
                                builder.show();
                            }
                        }
                    });
                } else {
                    purchaseBtn.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
                }
                productContainer.addView(itemLayout);
            }

            // The group row is added only after all its items, so it enters rootView complete.
            rootView.addView(productView);
        }
    }

    /**
     * Like addOneProducts, but titled on the first group row and given an underlined
     * package-detail link. Purchase uses the logged payment URL variant.
     */
    private void addPackageProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);

            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            TextView packageDetail = productView.findViewById(R.id.text_package_movie_detail);
            packageDetail.setVisibility(View.VISIBLE);
            Utils.underlineText(packageDetail);
            packageDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package dialog is keyed by the productid of the first product's first
                    // concurrency entry, read from the captured group at tap time.
                    DialogProductPacakge.showProductPackage(activity, productgroup.getProductgroupName(), productgroup.getProducts().get(0).getConcurrency().get(0).getProductid(), true);
                }
            });

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                final ResponseProduct.Product product1 = productgroup.getProducts().get(j);
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item, productContainer, false);

                ResponseProduct.Concurrency concurrency = product1.getConcurrency().get(0);
                TextView originPrice = itemLayout.findViewById(R.id.text_origin_price);
                if (TextUtils.isEmpty(concurrency.getDisplayamount()) || concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    originPrice.setVisibility(View.GONE);
                } else {
                    if (concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        originPrice.setVisibility(View.VISIBLE);
                        originPrice.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()), false) + "원");
                        Utils.strikeThroughText(originPrice);
                    }
                }

                TextView price = itemLayout.findViewById(R.id.text_price);
                if (!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()), false) + "원");
                }

                TextView useDay = itemLayout.findViewById(R.id.text_use_day);
                useDay.setText("/" + concurrency.getUseDay());

                Button purchaseBtn = itemLayout.findViewById(R.id.button_purchase);
                if (concurrency.getProductUse().equalsIgnoreCase("n")) {
                    purchaseBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
                            if (!isAbroad) {
                                // Unlike addOneProducts, this builds the logged payment URL and
                                // writes no log line.
                                String url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getLoggedContentPaymentUrl(concurrency.getProductid(), "movie", movie.movieId, "https://m.streaming.example/callback.html?action=ClosePopup/");
                                MoveActivityUtils.openPurchase(activity, getResources().getString(R.string.purchase_title), url);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                builder.setNegativeButton(context.getString(R.string.str_ok), (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
                                builder.setCancelable(true);
                                builder.show();
                            }
                        }
                    });
                } else {
                    purchaseBtn.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
                }
                productContainer.addView(itemLayout);
            }

            rootView.addView(productView);
        }
    }

    /**
     * Renders owned one-off products. The in-use marker is shown and price, original price and
     * purchase button are hidden, leaving only the use period, which here has no leading slash.
     */
    private void addUseOneProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);
            // The in-use marker tells owned rows apart from purchasable rows that share
            // movie_product_layout.
            View inUseImage = productView.findViewById(R.id.text_in_use);
            inUseImage.setVisibility(View.VISIBLE);

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product product1 = productgroup.getProducts().get(j);
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item, productContainer, false);

                ResponseProduct.Concurrency concurrency = product1.getConcurrency().get(0);
                TextView originPrice = itemLayout.findViewById(R.id.text_origin_price);
                originPrice.setVisibility(View.GONE);

                TextView price = itemLayout.findViewById(R.id.text_price);
                price.setVisibility(View.GONE);

                TextView useDay = itemLayout.findViewById(R.id.text_use_day);
                useDay.setText(concurrency.getUseDay());

                Button purchaseBtn = itemLayout.findViewById(R.id.button_purchase);
                purchaseBtn.setVisibility(View.GONE);
                productContainer.addView(itemLayout);
            }

            rootView.addView(productView);
        }
    }

    /**
     * Owned package products: like addPackageProducts, with the in-use marker and the package
     * link, prices still displayed, but the purchase button hidden.
     */
    private void addUsePackageProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);
            View inUseImage = productView.findViewById(R.id.text_in_use);
            inUseImage.setVisibility(View.VISIBLE);

            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            TextView packageDetail = productView.findViewById(R.id.text_package_movie_detail);
            packageDetail.setVisibility(View.VISIBLE);
            Utils.underlineText(packageDetail);
            packageDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogProductPacakge.showProductPackage(activity, productgroup.getProductgroupName(), productgroup.getProducts().get(0).getConcurrency().get(0).getProductid(), true);
                }
            });

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product product1 = productgroup.getProducts().get(j);
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item, productContainer, false);

                ResponseProduct.Concurrency concurrency = product1.getConcurrency().get(0);
                TextView originPrice = itemLayout.findViewById(R.id.text_origin_price);
                if (TextUtils.isEmpty(concurrency.getDisplayamount()) || concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    originPrice.setVisibility(View.GONE);
                } else {
                    if (concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        originPrice.setVisibility(View.VISIBLE);
                        originPrice.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()), false) + "원");
                        Utils.strikeThroughText(originPrice);
                    }
                }

                TextView price = itemLayout.findViewById(R.id.text_price);
                if (!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()), false) + "원");
                }

                TextView useDay = itemLayout.findViewById(R.id.text_use_day);
                useDay.setText("/" + concurrency.getUseDay());

                Button purchaseBtn = itemLayout.findViewById(R.id.button_purchase);
                purchaseBtn.setVisibility(View.GONE);
                productContainer.addView(itemLayout);
            }

            rootView.addView(productView);
        }
    }

    /**
     * Owned vouchers: shows the in-use marker and a concurrency-count line, then lists each
     * product by name, with no price or button.
     */
    private void addUseVoucherProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);

            TextView inUseImage = productView.findViewById(R.id.text_in_use);
            inUseImage.setVisibility(View.VISIBLE);

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            // The concurrency section is revealed here; addVoucherProducts instead hides the count
            // text.
            LinearLayout concurrencyLayout = productView.findViewById(R.id.linear_concurrency);
            concurrencyLayout.setVisibility(View.VISIBLE);

            TextView concurrencyCount = productView.findViewById(R.id.text_concurrency_count);
            // The line count prefers the first product's first concurrency entry and falls back to
            // the group's own count.
            if (productgroup.getProducts() != null && !productgroup.getProducts().isEmpty() && productgroup.getProducts().get(0) != null && productgroup.getProducts().get(0).getConcurrency() != null
                    && !productgroup.getProducts().get(0).getConcurrency().isEmpty() && productgroup.getProducts().get(0).getConcurrency().get(0) != null) {
                concurrencyCount.setText(productgroup.getProducts().get(0).getConcurrency().get(0).getConcurrencyCount() + "회선");
            } else {
                concurrencyCount.setText(productgroup.getConcurrencyCount() + "회선");
            }

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product product1 = productgroup.getProducts().get(j);
                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_use_voucher_item, productContainer, false);

                TextView productName = itemLayout.findViewById(R.id.text_product_name);
                // The name line is the screen name and the quality name joined by one space.
                productName.setText(product1.getScreenName() + " " + product1.getQualityName());
                productContainer.addView(itemLayout);
            }

            rootView.addView(productView);
        }
    }

    /**
     * Purchasable vouchers: titled on the first group row, concurrency count hidden, one voucher
     * item per product with price, name and purchase button.
     */
    private void addVoucherProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);
            LinearLayout productView = (LinearLayout) inflater.inflate(R.layout.movie_product_layout, this, false);
            if (i == 0) {
                TextView passgroupName = productView.findViewById(R.id.text_passgroup_name);
                passgroupName.setVisibility(View.VISIBLE);
                passgroupName.setText(product.getPassgroupName());
            }

            TextView groupName = productView.findViewById(R.id.text_product_group_name);
            groupName.setText(productgroup.getProductgroupName());

            TextView description = productView.findViewById(R.id.text_description);
            if (!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                description.setVisibility(View.VISIBLE);
                description.setText(productgroup.getDescription());
            }

            // The count text is hidden for purchasable vouchers; only addUseVoucherProducts shows
            // it.
            TextView concurrencyCount = productView.findViewById(R.id.text_concurrency_count);
            concurrencyCount.setVisibility(View.GONE);

            LinearLayout productContainer = productView.findViewById(R.id.linear_product_container);
            // only groups with at least one product that has a concurrency entry are shown
            boolean hasVaildUseImage = false;
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product product1 = productgroup.getProducts().get(j);

                RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.product_voucher_item, productContainer, false);
                // A product with a null or empty concurrency list gets no item; its inflated
                // layout is never added.
                if (product1.getConcurrency() != null && product1.getConcurrency().size() > 0) {
                    ResponseProduct.Concurrency concurrency = product1.getConcurrency().get(0);
                    TextView originPrice = itemLayout.findViewById(R.id.text_origin_price);
                    if (TextUtils.isEmpty(concurrency.getDisplayamount()) || concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                        originPrice.setVisibility(View.GONE);
                    } else {
                        if (concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                            originPrice.setVisibility(View.GONE);
                        } else {
                            originPrice.setVisibility(View.VISIBLE);
                            originPrice.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()), false) + "원");
                            Utils.strikeThroughText(originPrice);
                        }
                    }

                    TextView price = itemLayout.findViewById(R.id.text_price);
                    if (!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                        price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()), false) + "원");
                    }

                    TextView productName = itemLayout.findViewById(R.id.text_product_name);
                    productName.setText(product1.getScreenName() + " " + product1.getQualityName());

                    // Vouchers get a purchase handler without the productUse check applied to
                    // one-off and package items.
                    Button purchaseBtn = itemLayout.findViewById(R.id.button_purchase);
                    purchaseBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
                            if (!isAbroad) {
                                String url = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getLoggedContentPaymentUrl(concurrency.getProductid(), "movie", movie.movieId, "https://m.streaming.example/callback.html?action=ClosePopup/");
                                MoveActivityUtils.openPurchase(activity, getResources().getString(R.string.purchase_title), url);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                builder.setNegativeButton(context.getString(R.string.str_ok), (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
                                builder.setCancelable(true);
                                builder.show();
                            }
                        }
                    });
                    productContainer.addView(itemLayout);
                    // Set only after an item has actually been added to the container.
                    hasVaildUseImage = true;
                }
            }
            if (hasVaildUseImage) {
                rootView.addView(productView);
            }
        }
    }

    /**
     * Derives the playy flag from moviemarks with a case-insensitive match that stops at the first
     * hit, then requests the movie's products. Example: marks "new" and "PLAYY" give "y"; an empty
     * list gives "n".
     */
    private void requestProducts() {
        // "y" when the movie carries the "playy" mark
        String playyFlag = "n";
        for (String moviemark : movie.moviemarks) {
            if (moviemark.equalsIgnoreCase("playy")) {
                playyFlag = "y";
                break;
            }
        }

        // The literals "none", "movie" and "use" are sent unchanged with every request from this
        // view, alongside the movie's ids and the flag.
        NetworkManager.getInstance().requestProduct(movie.cpId, movie.channelId, "none", movie.movieId, "movie", "use", playyFlag, new NetworkManager.OnNetworkListener() {
            @Override
            public void OnNetworkResult(APIConstants.URL INFO, Object response) {
                // The listener hands back an Object, which is cast to ResponseProductData, the
                // type this request delivers.
                handleProductResult(INFO, (ResponseProductData) response);
            }

            public void handleProductResult(APIConstants.URL INFO, ResponseProductData response) {
                // The view is made visible whatever the outcome. Success with a non-empty list and
                // isExistProducts true renders rows. Success with an empty list, or with no
                // existing products, shows the empty message. Failure shows the shared error
                // dialog and adds no rows.
                setVisibility(View.VISIBLE);
                if (response.isSuccess()) {
                    if (response.productList.size() > 0) {
                        // Stored before showProducts runs, because that method reads the field
                        // rather than taking the response as a parameter.
                        productData = response;
                        if (productData.isExistProducts()) {
                            showProducts();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showEmptyView();
                    }
                } else {
                    Errors.showErrorDialog(context, response, false);
                }
            }
        });
    }

    /**
     * Swaps in new movie data and requests again. Existing rows are not removed, so a repeated
     * call appends a second set below the first; moreLayoutAdded and productViews keep their
     * earlier state.
     */
    public void setDetailData(ResponseMovieID mDetailData) {
        movie = mDetailData;
        requestProducts();
    }
}

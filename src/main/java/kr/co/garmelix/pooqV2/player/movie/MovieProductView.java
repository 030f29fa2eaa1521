/*
 * Builds the purchase panel on a movie detail screen. It asks the server for the movie's pass
 * groups, then inflates one section per product group into rootView, choosing the layout and item
 * view from each entry's passgroup type. Data flows from requestProducts through the ApiClient
 * callback into productData; addProductGroups then walks the list and addProductByType hands each
 * entry to one builder method. Purchasable rows open a purchase screen through NavigationUtils
 * unless the stored abroad flag is set, in which case an alert is shown instead. Partner-style
 * sections are collected in productLayouts so that a lazily added "more" row and "close" row can
 * show and hide them together, and moreLoaded keeps the "more" row to at most one.
 */
package kr.co.garmelix.pooqV2.player.movie;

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
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseProduct;
import kr.co.garmelix.pooqV2.remote.model.ResponseProductData;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

/**
 * A LinearLayout created in code rather than from XML, because its only constructor also needs the
 * activity and the movie.
 */
public class MovieProductView extends LinearLayout {
    /**
     * Bound by ButterKnife from layout_movie_product_container. Every section, the empty message
     * and the "more" and "close" rows are appended here in the order the builders run, so call
     * order decides screen order.
     */
    @BindView protected LinearLayout rootView;

    /**
     * Used for strings, the inflater service, the API client and the error dialog. The activity
     * below is kept separately because the item views, PackageDetailDialog and NavigationUtils
     * take it.
     */
    private Context context;
    private Activity activity;
    /**
     * The movie whose products are listed. Its cpId, channelId, movieId and moviemarks feed the
     * request, and movieId also goes into each purchase URL and item view; setDetailData replaces
     * it.
     */
    private ResponseMovieID movie;

    /**
     * Both rows are created lazily: moreLayout by the first partner-style type, and closeLayout on
     * the first tap of moreLayout. After that the two click handlers swap their visibility.
     */
    private RelativeLayout closeLayout, moreLayout;
    private FrameLayout overlayLayout;

    /**
     * Set by addMoreLayout before it inflates, so addProductByType adds the "more" row only for
     * the first partner-style entry. Nothing in this class resets it.
     */
    private boolean moreLoaded = false;
    /**
     * Holds the sections built by the switch branches that call addMoreLayout, including the
     * default branch. setMoreLayoutVisible toggles exactly these; sections from the other types
     * keep the visibility they were built with.
     */
    private ArrayList<LinearLayout> productLayouts = new ArrayList<>();

    /**
     * Fetched once and reused by every builder. Each inflate passes a parent with attachToRoot
     * false, so layout params are resolved but the view is added explicitly afterwards.
     */
    private LayoutInflater inflater;
    /**
     * Set only in the network callback, when a successful response has a non-empty productList.
     * addProductGroups reads it, so that method must not run before a response has been stored.
     */
    private ResponseProductData productData;

    /**
     * Inflates the container and binds rootView before any request is made, because the callback
     * appends into rootView. With a null movie nothing is requested, and the movie has to come
     * later through setDetailData.
     */
    public MovieProductView(Activity activity, Context context, ResponseMovieID movie) {
        super(context);

        this.activity = activity;
        this.context = context;
        this.movie = movie;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this view as root and the default attach behaviour, the inflated content becomes
        // children of this view, and the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_movie_product_container, this);

        // Binding has to follow the inflate, because the bound view is looked up in the hierarchy
        // just created.
        ButterKnife.bind(this,view);

        // Since the returned view is this view, these params apply to the panel itself: full
        // width, with a height that wraps its sections.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if(movie != null) {
            requestProducts();
        }
    }

    /**
     * Shows the not-found message in place of products, both when the response list is empty and
     * when productData reports no products. The title row of the shared empty layout is hidden so
     * only the message remains.
     */
    private void showEmptyView() {
        RelativeLayout emptyLayout = (RelativeLayout) inflater.inflate(R.layout.empty_data_layout,this,false);
        RelativeLayout relativeTitle = (RelativeLayout) emptyLayout.findViewById(R.id.relative_title);
        relativeTitle.setVisibility(View.GONE);

        TextView text_empty = (TextView) emptyLayout.findViewById(R.id.text_empty_message);
        text_empty.setText(getResources().getString(R.string.str_not_found_product));

        rootView.addView(emptyLayout);
    }

    /**
     * Walks productData.productList in server order and builds a section only for entries whose
     * productgroups count is positive. The count arrives as a string: "0" skips the entry, "2"
     * builds it, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private void addProductGroups() {
        for (int i = 0; i < productData.productList.size(); i++) {
            ResponseProduct product = productData.productList.get(i);

            if(Integer.parseInt(product.getProductgroupsCount()) > 0) {
                addProductByType(product);
            }
        }
    }

    /**
     * Adds the row that collapses the partner-style sections. It is appended to the end of
     * rootView at the moment of the first "more" tap, so it sits below every section built so far.
     */
    private void addCloseLayout() {
        closeLayout = (RelativeLayout) inflater.inflate(R.layout.movie_ticket_close_layout,this,false);
        rootView.addView(closeLayout);

        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every section in productLayouts, then swaps the rows so that only the
                // "more" row is visible again.
                setMoreLayoutVisible(false);

                closeLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);

                if(overlayLayout != null) {
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds the expander row directly above the first partner-style section, because it is appended
     * just before that section's layouts. Sections built later by any type land below it.
     */
    private void addMoreLayout() {
        // Set first so that every later partner-style entry in the same response skips this
        // method.
        moreLoaded = true;

        moreLayout = (RelativeLayout) inflater.inflate(R.layout.movie_ticket_more_layout,this,false);
        rootView.addView(moreLayout);

        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows all collected sections and hides this row. The close row is created on the
                // first tap and only made visible again on later taps.
                setMoreLayoutVisible(true);

                moreLayout.setVisibility(View.GONE);

                if(closeLayout == null) {
                    // 닫기 버튼 추가
                    addCloseLayout();

                    if(overlayLayout != null)
                        overlayLayout.setVisibility(View.GONE);
                }
                else {
                    closeLayout.setVisibility(View.VISIBLE);

                    if(overlayLayout != null)
                        overlayLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds one partner ticket section per product group, each holding an AcademyProductItem for
     * that group, and registers it in productLayouts for the more and close rows.
     */
    private void addAcademyProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout,this,false);

            // Only the entry's first section gets the passgroup name header, so several groups
            // read as one titled block.
            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            // The description is shown only when it has non-whitespace text. A null description
            // would throw on trim, so the server must send at least an empty string.
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_products_container = (LinearLayout) layout.findViewById(R.id.linear_products_container);

            AcademyProductItem item = new AcademyProductItem(activity, context, productgroup, movie);
            linear_products_container.addView(item);

            rootView.addView(layout);
            productLayouts.add(layout);
        }
    }

    /**
     * Same structure as addAcademyProducts, but each section holds a BugsProductItem. This method
     * also serves the default branch of addProductByType for unlisted types.
     */
    private void addBugsProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout,this,false);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_products_container = (LinearLayout) layout.findViewById(R.id.linear_products_container);

            BugsProductItem item = new BugsProductItem(activity, context, productgroup, movie);
            linear_products_container.addView(item);

            rootView.addView(layout);
            productLayouts.add(layout);
        }
    }

    /**
     * Same structure again with a PartnerProductItem per group, used for the "partner" type.
     */
    private void addPartnerProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_partner_ticket_layout,this,false);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_products_container = (LinearLayout) layout.findViewById(R.id.linear_products_container);

            PartnerProductItem item = new PartnerProductItem(activity, context, productgroup, movie);
            linear_products_container.addView(item);

            rootView.addView(layout);

            productLayouts.add(layout);
        }
    }

    /**
     * Uses movie_pooq_ticket_layout instead of the shared partner ticket layout, with a
     * PooqProductItem per group. Its sections are still tracked in productLayouts.
     */
    private void addPooqProducts(ResponseProduct product) {
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_pooq_ticket_layout,this,false);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_products_container = (LinearLayout) layout.findViewById(R.id.linear_products_container);

            PooqProductItem item = new PooqProductItem(activity, context, productgroup, movie);
            linear_products_container.addView(item);

            rootView.addView(layout);
            productLayouts.add(layout);
        }
    }

    /**
     * Picks a builder from the passgroup type string. The match is case-sensitive, and a null type
     * throws NullPointerException. For example, entries "one", "partner" and "partner_bugs" in
     * that order yield the one-purchase section, then the "more" row, then the two partner
     * sections.
     */
    private void addProductByType(ResponseProduct product) {
        switch (product.getPassgroupType()) {
            case "package":
                addPackageProducts(product);
                break;
            case "one":
                addOneProducts(product);
                break;
            case "use_package":
                addUsePackageProducts(product);
                break;
            case "use_voucher":
                addUseVoucherProducts(product);
                break;
            case "use_one":
                addUseOneProducts(product);
                break;
            case "voucher":
                addVoucherProducts(product);
                break;
            case "pooq":
                // moreLoaded makes the "more" row appear only once, above whichever of these
                // collapsible branches runs first.
                if(!moreLoaded)
                    addMoreLayout();

                addPooqProducts(product);
                break;
            case "partner":
                if(!moreLoaded)
                    addMoreLayout();

                addPartnerProducts(product);
                break;
            case "partner_bugs":
                if(!moreLoaded)
                    addMoreLayout();

                addBugsProducts(product);
                break;
            case "partner_academy":
                if(!moreLoaded)
                    addMoreLayout();

                addAcademyProducts(product);
                break;
            // Any type not listed above is built as a collapsible section with BugsProductItem.
            default:
                if(!moreLoaded)
                    addMoreLayout();

                addBugsProducts(product);
                break;
        }
    }

    /**
     * Applies one visibility to every tracked section. GONE is used when collapsing, so the hidden
     * sections also give up their space in the LinearLayout.
     */
    private void setMoreLayoutVisible(boolean isVisible) {
        for (int i = 0; i < productLayouts.size(); i++) {
            if(isVisible)
                productLayouts.get(i).setVisibility(View.VISIBLE);
            else
                productLayouts.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * 한편 구매
     */
    private void addOneProducts(ResponseProduct product) {
        // One section per product group, with one purchase row per product. This type never shows
        // the passgroup header, and its sections stay out of productLayouts, so the more and close
        // rows do not affect them.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product productItem = productgroup.getProducts().get(j);
                RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item,linear_product_container,false);

                // Only the first concurrency entry of each product is read; an empty list makes
                // get(0) throw, so every product must carry at least one.
                final ResponseProduct.Concurrency concurrency = productItem.getConcurrency().get(0);

                TextView text_origin_price = (TextView) productItemLayout.findViewById(R.id.text_origin_price);
                // The original price appears struck through only when displayamount is non-empty,
                // differs from amount and is not "0". Displayamount "12000" with amount "9000"
                // shows both prices; "9000" with "9000", or "0" with "9000", hides the original.
                if(!TextUtils.isEmpty(concurrency.getDisplayamount()) && !concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    if(!concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        text_origin_price.setVisibility(View.VISIBLE);
                        text_origin_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()),false) + "원");
                        Utils.strikeThroughText(text_origin_price);
                    }
                    else
                        text_origin_price.setVisibility(View.GONE);
                }
                else {
                    text_origin_price.setVisibility(View.GONE);
                }

                TextView text_price = (TextView) productItemLayout.findViewById(R.id.text_price);

                // The sale price is formatted only when amount is non-blank; a blank amount leaves
                // the layout's default text, and a non-numeric amount makes Double.parseDouble
                // throw.
                if(!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    text_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()),false) + "원");
                }

                TextView text_use_day = (TextView) productItemLayout.findViewById(R.id.text_use_day);
                // The use period follows the price, prefixed with "/".
                text_use_day.setText("/" + concurrency.getUseDay());

                Button button_purchase = (Button) productItemLayout.findViewById(R.id.button_purchase);
                // A productUse of "n", in any case, attaches the purchase listener. Any other
                // value leaves the button without a listener and only gives it the gray
                // background.
                if(concurrency.getProductUse().equalsIgnoreCase("n")) {
                    button_purchase.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The abroad flag is read from PrefMgr at tap time, so a change made
                            // after the panel was built still applies. It defaults to false when
                            // unset.
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);

                            if(isAbroad) {
                                // Shows a cancelable alert whose single button only dismisses it;
                                // no purchase screen opens on this path.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                builder.setNegativeButton(context.getString(R.string.str_ok),
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(android.content.DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                builder.setCancelable(true);
                                builder.show();
                            }
                            else {
                                // Builds the single-purchase URL from the concurrency's product
                                // id, the "movie" content type, the movie id and a fixed callback
                                // URL. The URL is logged and then opened in the purchase activity
                                // under the purchase title.
                                String url = WebUrlBuilder.getInstance(PooqApplication.getGlobalApplicationContext()).getPurchaseEncoded(concurrency.getProductid(), "movie", movie.movieId, "https://m.vod-service.example/callback.html?action=ClosePopup/");

                                Logger.verbose("=== 영화상세_단건구매 url : " + url);
                                NavigationUtils.movePurchaseActivity(activity, getResources().getString(R.string.purchase_title), url);
                            }
                        }
                    });
                }
                else {
                    button_purchase.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
                }

                linear_product_container.addView(productItemLayout);
            }

            rootView.addView(layout);
        }
    }

    /**
     * 패키지 구매
     */
    private void addPackageProducts(ResponseProduct product) {
        // Like addOneProducts, except that the first section carries the passgroup header and
        // every section gets an underlined link that opens PackageDetailDialog.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            // Declared final so the detail link's listener can read the group when it is tapped,
            // long after the loop has finished.
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            TextView text_package_movie_detail  = (TextView) layout.findViewById(R.id.text_package_movie_detail);
            text_package_movie_detail.setVisibility(View.VISIBLE);
            Utils.underlineText(text_package_movie_detail);
            text_package_movie_detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is keyed by the product id of the group's first product's first
                    // concurrency, read at tap time. An empty product list would therefore throw
                    // on the tap, not while building.
                    PackageDetailDialog.show(activity, productgroup.getProductgroupName(),
                            ((ResponseProduct.Concurrency) productgroup.getProducts().get(0).getConcurrency().get(0)).getProductid(), true);
                }
            });

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product productItem = productgroup.getProducts().get(j);
                RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item,linear_product_container,false);

                final ResponseProduct.Concurrency concurrency = productItem.getConcurrency().get(0);

                TextView text_origin_price = (TextView) productItemLayout.findViewById(R.id.text_origin_price);
                if(!TextUtils.isEmpty(concurrency.getDisplayamount()) && !concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    if(!concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        text_origin_price.setVisibility(View.VISIBLE);
                        text_origin_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()),false) + "원");
                        Utils.strikeThroughText(text_origin_price);
                    }
                    else
                        text_origin_price.setVisibility(View.GONE);
                }
                else {
                    text_origin_price.setVisibility(View.GONE);
                }

                TextView text_price = (TextView) productItemLayout.findViewById(R.id.text_price);

                if(!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    text_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()),false) + "원");
                }

                TextView text_use_day = (TextView) productItemLayout.findViewById(R.id.text_use_day);
                text_use_day.setText("/" + concurrency.getUseDay());

                Button button_purchase = (Button) productItemLayout.findViewById(R.id.button_purchase);
                if(concurrency.getProductUse().equalsIgnoreCase("n")) {
                    button_purchase.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);

                            if(isAbroad) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                builder.setNegativeButton(context.getString(R.string.str_ok),
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(android.content.DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                builder.setCancelable(true);
                                builder.show();
                            }
                            else {
                                // Package purchases use getPurchasePackage instead of the encoded
                                // single-purchase builder, with the same other arguments.
                                String url = WebUrlBuilder.getInstance(PooqApplication.getGlobalApplicationContext()).getPurchasePackage(concurrency.getProductid(), "movie", movie.movieId, "https://m.vod-service.example/callback.html?action=ClosePopup/");
                                NavigationUtils.movePurchaseActivity(activity, getResources().getString(R.string.purchase_title), url);
                            }
                        }
                    });
                }
                else {
                    button_purchase.setBackgroundResource(R.drawable.bg_rounded_gray_solid);
                }

                linear_product_container.addView(productItemLayout);
            }

            rootView.addView(layout);
        }
    }

    /**
     * 한편 사용중
     */
    private void addUseOneProducts(ResponseProduct product) {
        // Lists singles already in use. Each section shows the in-use label, and each row shows
        // the product's use period with no price and no purchase button.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            View status_layout = layout.findViewById(R.id.text_in_use);
            status_layout.setVisibility(View.VISIBLE);

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product productItem = productgroup.getProducts().get(j);
                RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item,linear_product_container,false);

                final ResponseProduct.Concurrency concurrency = productItem.getConcurrency().get(0);

                TextView text_origin_price = (TextView) productItemLayout.findViewById(R.id.text_origin_price);
                text_origin_price.setVisibility(View.GONE);

                TextView text_price = (TextView) productItemLayout.findViewById(R.id.text_price);
                text_price.setVisibility(View.GONE);

                TextView text_use_day = (TextView) productItemLayout.findViewById(R.id.text_use_day);
                // Unlike the purchasable rows, the use period has no "/" prefix, since no price
                // comes before it.
                text_use_day.setText(concurrency.getUseDay());

                Button button_purchase = (Button) productItemLayout.findViewById(R.id.button_purchase);
                button_purchase.setVisibility(View.GONE);

                linear_product_container.addView(productItemLayout);
            }

            rootView.addView(layout);
        }
    }

    /**
     * 패키지 사용중
     */
    private void addUsePackageProducts(ResponseProduct product) {
        // Lists packages already in use. It has the same header, description, detail link and
        // price display as addPackageProducts, but the purchase button is hidden on every row.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            View status_layout = layout.findViewById(R.id.text_in_use);
            status_layout.setVisibility(View.VISIBLE);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            TextView text_package_movie_detail  = (TextView) layout.findViewById(R.id.text_package_movie_detail);
            text_package_movie_detail.setVisibility(View.VISIBLE);
            Utils.underlineText(text_package_movie_detail);
            text_package_movie_detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageDetailDialog.show(activity, productgroup.getProductgroupName(),
                            ((ResponseProduct.Concurrency) productgroup.getProducts().get(0).getConcurrency().get(0)).getProductid(), true);
                }
            });

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product productItem = productgroup.getProducts().get(j);
                RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_one_item,linear_product_container,false);

                final ResponseProduct.Concurrency concurrency = productItem.getConcurrency().get(0);

                TextView text_origin_price = (TextView) productItemLayout.findViewById(R.id.text_origin_price);
                if(!TextUtils.isEmpty(concurrency.getDisplayamount()) && !concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                    if(!concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                        text_origin_price.setVisibility(View.VISIBLE);
                        text_origin_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()),false) + "원");
                        Utils.strikeThroughText(text_origin_price);
                    }
                    else
                        text_origin_price.setVisibility(View.GONE);
                }
                else {
                    text_origin_price.setVisibility(View.GONE);
                }

                TextView text_price = (TextView) productItemLayout.findViewById(R.id.text_price);

                if(!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                    text_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()),false) + "원");
                }

                TextView text_use_day = (TextView) productItemLayout.findViewById(R.id.text_use_day);
                text_use_day.setText("/" + concurrency.getUseDay());

                Button button_purchase = (Button) productItemLayout.findViewById(R.id.button_purchase);
                button_purchase.setVisibility(View.GONE);

                linear_product_container.addView(productItemLayout);
            }

            rootView.addView(layout);
        }
    }

    /**
     * 쿠폰 사용중
     */
    private void addUseVoucherProducts(ResponseProduct product) {
        // Lists vouchers in use. Each section shows the in-use label and a concurrency count, then
        // one name row per product.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            TextView text_in_use = (TextView) layout.findViewById(R.id.text_in_use);
            text_in_use.setVisibility(VISIBLE);

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            LinearLayout linear_concurrency = (LinearLayout) layout.findViewById(R.id.linear_concurrency);
            linear_concurrency.setVisibility(View.VISIBLE);

            TextView text_concurrency_count = (TextView) layout.findViewById(R.id.text_concurrency_count);
            // The count comes from the first product's first concurrency when that whole chain is
            // present and non-empty; otherwise it falls back to the group's own concurrencyCount.
            // Either value is followed by the same fixed suffix.
            if(productgroup.getProducts() != null && !productgroup.getProducts().isEmpty() && productgroup.getProducts().get(0) != null &&
                    productgroup.getProducts().get(0).getConcurrency() != null && !productgroup.getProducts().get(0).getConcurrency().isEmpty() && productgroup.getProducts().get(0).getConcurrency().get(0) != null)
                text_concurrency_count.setText(productgroup.getProducts().get(0).getConcurrency().get(0).getConcurrencyCount()+"회선");
            else
                text_concurrency_count.setText(productgroup.getConcurrencyCount()+"회선");

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                ResponseProduct.Product productItem = productgroup.getProducts().get(j);
                RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_use_voucher_item,linear_product_container,false);

                TextView text_product_name = (TextView) productItemLayout.findViewById(R.id.text_product_name);
                // Each row shows the screen name and the quality name joined by a single space.
                text_product_name.setText(productItem.getScreenName() + " " + productItem.getQualityName());

                linear_product_container.addView(productItemLayout);
            }

            rootView.addView(layout);
        }
    }

    /**
     * 쿠폰
     */
    private void addVoucherProducts(ResponseProduct product) {
        // Builds purchasable voucher sections with the concurrency count hidden. Each product that
        // has concurrency data gets a row with prices, a name and a purchase button; the button is
        // always wired, with no productUse check.
        for (int i = 0; i < product.getProductgroups().size(); i++) {
            final ResponseProduct.Productgroup productgroup = product.getProductgroups().get(i);

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.movie_product_layout,this,false);

            if(i == 0) {
                TextView text_passgroup_name = (TextView) layout.findViewById(R.id.text_passgroup_name);
                text_passgroup_name.setVisibility(View.VISIBLE);
                text_passgroup_name.setText(product.getPassgroupName());
            }

            TextView text_product_group_name  = (TextView) layout.findViewById(R.id.text_product_group_name);
            text_product_group_name.setText(productgroup.getProductgroupName());

            TextView text_description  = (TextView) layout.findViewById(R.id.text_description);
            if(!TextUtils.isEmpty(productgroup.getDescription().trim())) {
                text_description.setVisibility(View.VISIBLE);
                text_description.setText(productgroup.getDescription());
            }

            TextView text_concurrency_count = (TextView) layout.findViewById(R.id.text_concurrency_count);
            text_concurrency_count.setVisibility(View.GONE);

            LinearLayout linear_product_container = (LinearLayout) layout.findViewById(R.id.linear_product_container);

            // Records whether any product in this group produced a row. A group where no product
            // has concurrency data is dropped instead of appearing as an empty section.
            boolean isVoucherUse = false;
            for (int j = 0; j < productgroup.getProducts().size(); j++) {
                final ResponseProduct.Product productItem = productgroup.getProducts().get(j);

                final RelativeLayout productItemLayout = (RelativeLayout) inflater.inflate(R.layout.product_voucher_item,linear_product_container,false);

                // Products whose concurrency list is null or empty are skipped here instead of
                // reaching get(0).
                if(productItem.getConcurrency() != null && productItem.getConcurrency().size() > 0) {
                    final ResponseProduct.Concurrency concurrency = productItem.getConcurrency().get(0);

                    TextView text_origin_price = (TextView) productItemLayout.findViewById(R.id.text_origin_price);
                    if(!TextUtils.isEmpty(concurrency.getDisplayamount()) && !concurrency.getDisplayamount().equalsIgnoreCase(concurrency.getAmount())) {
                        if(!concurrency.getDisplayamount().equalsIgnoreCase("0")) {
                            text_origin_price.setVisibility(View.VISIBLE);
                            text_origin_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getDisplayamount()),false) + "원");

                            Utils.strikeThroughText(text_origin_price);
                        }
                        else
                            text_origin_price.setVisibility(View.GONE);
                    }
                    else {
                        text_origin_price.setVisibility(View.GONE);
                    }

                    TextView text_price = (TextView) productItemLayout.findViewById(R.id.text_price);
                    if(!TextUtils.isEmpty(concurrency.getAmount().trim())) {
                        text_price.setText(Utils.formatNumber(Double.parseDouble(concurrency.getAmount()),false) + "원");
                    }

                    TextView text_product_name = (TextView) productItemLayout.findViewById(R.id.text_product_name);
                    text_product_name.setText(productItem.getScreenName() + " " + productItem.getQualityName());

                    Button button_purchase = (Button) productItemLayout.findViewById(R.id.button_purchase);
                    button_purchase.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isAbroad = PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);

                            if(isAbroad) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert));
                                builder.setMessage(context.getString(R.string.alert_abroad_purchase));
                                builder.setNegativeButton(context.getString(R.string.str_ok),
                                        new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                builder.setCancelable(true);
                                builder.show();
                            }
                            else {
                                // Vouchers reuse the package purchase URL builder, with the same
                                // arguments as addPackageProducts.
                                String url = WebUrlBuilder.getInstance(PooqApplication.getGlobalApplicationContext()).getPurchasePackage(concurrency.getProductid(), "movie", movie.movieId, "https://m.vod-service.example/callback.html?action=ClosePopup/");
                                NavigationUtils.movePurchaseActivity(activity, getResources().getString(R.string.purchase_title), url);
                            }
                        }
                    });

                    linear_product_container.addView(productItemLayout);
                    isVoucherUse = true;
                }
            }

            if(isVoucherUse) {
                rootView.addView(layout);
            }
        }
    }

    /**
     * 상품 조회 api 호출
     */
    private void requestProducts() {
        // The paying flag is "y" when any of the movie's marks equals "playy", ignoring case, and
        // "n" otherwise. For example, marks ["new", "PlayY"] give "y". A null moviemarks list
        // would throw in this loop.
        String paying = "n";
        for (String moviemark : movie.moviemarks) {
            if(moviemark.equalsIgnoreCase("playy")) {
                paying = "y";
                break;
            }
        }

        // Requests products for this movie by cpId, channelId and movieId, with the fixed
        // arguments "none", "movie" and "use". All view building happens in the callback when the
        // result arrives.
        ApiClient.getInstance(context).requestProduct
                (movie.cpId, movie.channelId, "none", movie.movieId, "movie", "use",
                        paying, new ApiClient.ApiCallback<ResponseProductData>() {
                    @Override
                    public void OnNetworkResult(ApiResponse.NetworkError error, ResponseProductData data) {
                        // The panel is made visible on every response, before the success check,
                        // so it is revealed even when an error dialog follows.
                        setVisibility(View.VISIBLE);

                        // On failure the error dialog is shown, nothing is added, and productData
                        // keeps whatever it held before.
                        if(data.isSuccess()) {
                            // Both an empty productList and data that isExistProducts rejects lead
                            // to the empty message; only a non-empty list is stored.
                            if(data.productList.size() > 0) {
                                productData = data;

                                if(productData.isExistProducts())
                                    addProductGroups();
                                else
                                    showEmptyView();
                            }
                            else {
                                showEmptyView();
                            }
                        }
                        else
                            ErrorDialogUtils.show(context, data, false);
                    }
                });
    }

    /**
     * Replaces the movie and issues a new request. Sections from the new response are appended
     * after whatever rootView already holds, and productLayouts and moreLoaded carry over from
     * earlier responses.
     */
    public void setDetailData(ResponseMovieID model) {
        this.movie = model;

        requestProducts();
    }
}

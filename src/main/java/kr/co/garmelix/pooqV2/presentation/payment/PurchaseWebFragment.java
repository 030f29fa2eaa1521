/*
 * Shows one web page inside a PooqWebView and adds a Google offer token to its URL before loading.
 * onViewCreated reads an ItemWebUrl from the "ItemWebUrl" argument, exposes a script bridge named
 * "Android", and asks the app-wide billing lifecycle for details of product "pk_2418". Only when
 * that query calls back does openPurchaseUrl append the token as google_offerId and load the page,
 * so nothing shows until then. A host can later swap the page through setItemUrl.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;

public class PurchaseWebFragment extends Fragment {

    private PooqWebView webView;

    /**
     * Current page; set from the arguments in onViewCreated or replaced by setItemUrl.
     */
    private ItemWebUrl itemUrl;

    /**
     * Filled in onCreate by casting the host activity's application, so the host must belong to a
     * PooqApplication.
     */
    public PooqApplication application;

    /**
     * Gets an offer token from the query result and adds it to the page URL as the google_offerId
     * query parameter before loading.
     */
    private void openPurchaseUrl(@NonNull GoogleBillingLifeCycle billingLifeCycle, @NonNull ItemWebUrl webUrl, BillingResult billingResult, final List productDetailsList) {
        String offerId = billingLifeCycle.getOfferToken(billingResult, productDetailsList);
        String formattedUrl = DisplayUtils.INSTANCE.appendQueryParam(webUrl.url, "google_offerId", offerId);
        webView.loadUrl2(getActivity(), formattedUrl);
    }


    /**
     * The page loads right away only if the web view and its inner WebView both exist; otherwise
     * only the field changes.
     */
    public void setItemUrl(ItemWebUrl itemUrl) {
        this.itemUrl = itemUrl;
        if (webView != null && webView.getWebView() != null) {
            // Unlike openPurchaseUrl, this load adds no google_offerId parameter.
            webView.loadUrl2(getActivity(), this.itemUrl.url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (PooqApplication) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain R.id.web_view, which onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_purchase_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        // With no arguments or an empty url the fragment stops here: no bridge, no billing query,
        // blank page.
        if (getArguments() == null) {
            return;
        }
        ItemWebUrl itemUrl = (ItemWebUrl)getArguments().getSerializable("ItemWebUrl");
        if (itemUrl == null || "".equals(itemUrl.url)) {
            return;
        }
        this.itemUrl = itemUrl;
        if (webView != null) {
            // Page scripts reach CustomJavaScriptInterface through the global name "Android".
            webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(getActivity()), "Android");

            GoogleBillingLifeCycle billingLifeCycle = PooqApplication.getInstance().getBillingLifeCycle();

            // Loading waits for the product-details callback; the lambda keeps the same lifecycle
            // instance and URL for openPurchaseUrl.
            billingLifeCycle.queryProductDetails("pk_2418", ((billingResult, productDetailsList) -> {
                openPurchaseUrl(billingLifeCycle,itemUrl,billingResult,productDetailsList);
            }));
        }
    }
}

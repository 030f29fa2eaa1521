/*
 * Shows a dialog that lists the movie products of a package, loaded page by page from the network
 * into a two-column grid. Loading starts once the activity is created. Each successful page is
 * appended to a shared list whose size becomes the offset of the next request, and the adapter is
 * created on the first page and refreshed afterwards. Scrolling until the last item is fully
 * visible requests another page when limit is below total, and failed responses go to the shared
 * error dialog.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseProduct;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.adapter.ProductPackageAdapter;
import kr.co.garmelix.pooqV2.utils.Errors;

/**
 * Arguments are passed through a non-default constructor rather than a Bundle, which the lint
 * suppression allows.
 */
@SuppressLint("ValidFragment")
public class DialogProductPacakge extends BaseDialog {
    private View rootView;
    private Activity activity;

    private RecyclerView recyclerView;
    private ProductPackageAdapter adapter;

    private String title;
    private String productId;
    private boolean cancelable;
    /**
     * Start index of the next page request; set to the accumulated list size after each page.
     */
    private int offset = 0;
    private int limit = 20;
    private int total = 0;

    /**
     * Holds every page received so far; the adapter is handed this same list.
     */
    private ArrayList products = new ArrayList();

    public DialogProductPacakge(Activity activity, String title, String productId, boolean cancelable) {
        this.activity = activity;
        this.title = title;
        this.productId = productId;
        this.cancelable = cancelable;
        setCancelable(cancelable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made here rather than in the constructor because showProducts needs
        // the recyclerView set up in onCreateView.
        requestProducts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.dialog_product_package, null, false);
        rootView.findViewById(R.id.button_close).setOnClickListener(closeClickListener);

        ((TextView) rootView.findViewById(R.id.text_title)).setText(title);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        // GridLayoutManager extends LinearLayoutManager, so the cast in the scroll listener below
        // holds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Index of the last adapter item: with 20 items this is 19, so the check fires
                // once item 19 is fully visible.
                int adapterItemCount = recyclerView.getAdapter().getItemCount() - 1;
                if(lastVisibleItemPosition == adapterItemCount) {
                    // Compares the page size with total, not the offset.
                    if(limit < total) {
                        requestProducts();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.button_close :
                    dismissDialog();
                    break;
            }
        }
    };

    private void showProducts(ArrayList products) {
        // With a page size of 20, the first page makes offset 20, so the next request starts at
        // item 20.
        this.products.addAll(products);
        offset = this.products.size();
        if(adapter == null) {
            adapter = new ProductPackageAdapter(activity, this.products);
            recyclerView.setAdapter(adapter);
        } else {
            // Passes the same accumulated list back before the full refresh.
            adapter.setItems(this.products);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestProducts() {
        NetworkManager.getInstance().requestProductContents(productId, "movie", offset, limit, new NetworkManager.OnNetworkListener() {
            @Override
            public void OnNetworkResult(APIConstants.URL kind, Object object) {
                handleResponse(kind, (ResponsePurchaseProduct) object);
            }

            public void handleResponse(APIConstants.URL kind, ResponsePurchaseProduct productResponse) {
                // A successful but empty page leaves the list and offset unchanged, so nothing is
                // redrawn.
                if(productResponse.isSuccess()) {
                    ArrayList products = productResponse.getItemList();
                    if(products.size() > 0) showProducts(productResponse.getItemList());
                    return;
                }
                Errors.showErrorDialog(getContext(), productResponse, false);
            }
        });
    }

    /**
     * Creates the dialog and returns the result of showInActivity for the given activity.
     */
    public static BaseDialog showProductPackage(Activity activity, String title, String productId, boolean cancelable) {
        DialogProductPacakge productPackage = new DialogProductPacakge(activity, title, productId, cancelable);
        return productPackage.showInActivity(activity);
    }
}

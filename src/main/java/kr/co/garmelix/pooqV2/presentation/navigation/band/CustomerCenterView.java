/*
 * Runs a customer-support search for a keyword and lists the results in a vertical RecyclerView.
 * loadCustomerSearch sends the request through NetworkManager, and the callback hands the response
 * to showResult, which builds a SearchCustomerAdapter carrying the keyword and the item listener.
 * searchData is set only on a successful response, so after a failure the next call searches
 * again, and calls made while a request is still pending each send their own request.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.band;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.databinding.ViewCustomerBinding;
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchCustomerAdapter;

public class CustomerCenterView extends androidx.constraintlayout.widget.ConstraintLayout {
    private ViewCustomerBinding binding;
    /**
     * Null until a successful search response arrives; loadCustomerSearch checks it.
     */
    private ResponseSearchData searchData;

    public CustomerCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_customer, this, true);
        binding.customerList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
    }

    public void loadCustomerSearch(String keyword, SearchCustomerAdapter.OnSearchSupportListener listener) {
        // only searched once; the first successful result is kept
        if (searchData == null) {
            // The callback's object is cast to ResponseSearchData before showResult sees it.
            NetworkManager.getInstance().requestSearch("customer", keyword, 0, 4, "score",
                    (url, obj) -> showResult(listener, keyword, url, (ResponseSearchData) obj));
        }
    }

    private void showResult(SearchCustomerAdapter.OnSearchSupportListener listener, String keyword, APIConstants.URL url, ResponseSearchData list) {
        // A failed response, or a missing binding, leaves the list and searchData unchanged.
        if (list.isSuccess() && binding != null) {
            this.searchData = list;
            // A new adapter is built for each accepted response and replaces any earlier one.
            SearchCustomerAdapter adapter = new SearchCustomerAdapter(getContext(), list, listener);
            adapter.setKeyword(keyword);
            binding.customerList.setAdapter(adapter);
        }
    }
}

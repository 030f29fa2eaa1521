/*
 * Shows auto-complete search results in a vertical list. onCreate reads the keyword and the
 * serialized search data from the fragment arguments, and onCreateView inflates the layout and
 * binds the RecyclerView through ButterKnife. onViewCreated then configures the list, rebuilds
 * resultItems and attaches an AutoSearchResultAdapter. Each result group becomes a header Bundle
 * followed by one Bundle per entry, so the adapter receives a single flat list in group order.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchData;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchInstance;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.search.adapter.AutoSearchResultAdapter;

@Deprecated
public class AutoSearchResultFragment extends BaseFragment {

    private static final String TAG = AutoSearchResultFragment.class.getSimpleName();


    private String keyword;
    private ResponseSearchData searchData;
    private ArrayList<ResponseSearchInstance> searchInstances;

    /**
     * This is the flat list handed to the adapter. Header Bundles carry type "header", a title and
     * a count, while row Bundles use the group type as their type.
     */
    private ArrayList<Bundle> resultItems = new ArrayList<>();

    @BindView(R.id.recycler_auto_search)
    RecyclerView autoSearchList;

    private AutoSearchResultAdapter adapter;

    /**
     * Walks the groups in response order and keeps only the two keyword list types; any other
     * type, and any group whose total count is 0, adds nothing. For example, a "vodkeywordlist"
     * with total count "12" and three entries adds one header showing 12 and then three rows,
     * because the header count comes from the total, not from the list size.
     */
    private void buildResultItems() {
        for (int i = 0 ; i < searchInstances.size() ; i++) {
            ResponseSearchInstance instance = searchInstances.get(i);
            if (instance.getType().equals("vodkeywordlist")) {
                // The total count arrives as a string, so a non-numeric value makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(instance.getTotalcount()) > 0){
                    Bundle headerBundle = new Bundle();
                    headerBundle.putString("type", "header");
                    headerBundle.putString("title",requireContext().getResources().getString(R.string.str_program));
                    headerBundle.putInt("count", Integer.parseInt(instance.getTotalcount()));
                    resultItems.add(headerBundle);

                    for (int j = 0 ; j  < instance.getList().size() ; j++){
                        ResponseSearchInstance.Item item = instance.getList().get(j);

                        Bundle bundle = new Bundle();
                        // Program rows also carry the channel and image, and their id comes from
                        // programid.
                        bundle.putString("type", instance.getType());
                        bundle.putString("title", item.displaykeywords);
                        bundle.putString("channel", item.channelname);
                        bundle.putString("image", item.image);
                        bundle.putString("id", item.programid);
                        resultItems.add(bundle);
                    }

                }
            } else if (instance.getType().equals("moviekeywordlist")) {
                if (Integer.parseInt(instance.getTotalcount()) > 0) {
                    Bundle headerBundle = new Bundle();
                    headerBundle.putString("type", "header");
                    headerBundle.putString("title", requireContext().getResources().getString(R.string.str_movie));
                    headerBundle.putInt("count", Integer.parseInt(instance.getTotalcount()));
                    resultItems.add(headerBundle);

                    for (int j = 0; j < instance.getList().size(); j++) {
                        ResponseSearchInstance.Item item = instance.getList().get(j);

                        Bundle bundle = new Bundle();
                        // Movie rows carry only the type, the title and an id taken from movieid.
                        bundle.putString("type", instance.getType());
                        bundle.putString("title", item.displaykeywords);
                        bundle.putString("id", item.movieid);
                        resultItems.add(bundle);
                    }
                }
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        autoSearchList.setLayoutManager(layoutManager);
        // A fixed size tells RecyclerView that adapter changes do not resize the list view itself.
        autoSearchList.setHasFixedSize(true);

        autoSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int exposePosition = lm.findLastCompletelyVisibleItemPosition();
                int mItemCount = recyclerView.getAdapter().getItemCount();
            }
        });
    }

    private void bindAdapter() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        adapter = new AutoSearchResultAdapter((AppCompatActivity) getActivity(), keyword, resultItems);
        autoSearchList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            searchData = (ResponseSearchData) getArguments().getSerializable("data");
            // Without arguments, keyword, searchData and searchInstances all stay null.
            searchInstances = searchData.searchInstanceList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_auto_search_result, container, false);
        return bindButterKnife(v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
        // Clearing first matters because resultItems outlives the view. When the view is
        // recreated, building again without the clear would append every group a second time.
        resultItems.clear();
        buildResultItems();
        bindAdapter();
    }
}

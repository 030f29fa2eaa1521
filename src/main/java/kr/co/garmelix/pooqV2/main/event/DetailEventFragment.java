/*
 * Shows one event's detail: a title, a date range and a banner image from one request, and a list
 * of movie contents from a second request. onCreate reads the event id from the arguments and
 * builds the contents adapter with its click listener. Every onResume fires both requests. The
 * detail response is posted into a LiveData, and the observer set up in onViewCreated turns it
 * into text and an image; the contents response goes straight into the adapter. Tapping an item
 * that has a movie id opens that movie's detail screen.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.main.event.adapter.EventContentsAdapter;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseEventContents;
import kr.co.garmelix.pooqV2.data.model.ResponseEventID;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.utils.Errors;

/**
 * 이벤트 상세 Fragment
 */
public class DetailEventFragment extends BaseFragment {
    /**
     * Argument key read in onCreate; newInstance leaves it unset, so a caller has to add it to the
     * arguments or eventId stays null.
     */
    public static final String BUNDLE_KEY_EVENT_ID = "BUNDLE_KEY_EVENT_ID";

    /**
     * Id sent with both requests; null when the argument is missing.
     */
    private String eventId;

    @BindView(R.id.text_event_title)
    TextView textEventTitle;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.image_event)
    ImageView imageEvent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView_contents)
    RecyclerView recyclerViewContents;

    /**
     * Latest successful detail response; the field is created lazily, so read it through
     * getCurrentDetailEvent rather than directly.
     */
    private MutableLiveData<ResponseEventID> currentDetailEvent;

    private EventContentsAdapter eventAdapter;

    /**
     * Paging window for getListData: the first 100 items from index 0. Nothing in this class
     * changes these values, so no further pages are requested.
     */
    private int offset = 0;
    private int limit = 100;

    /**
     * Returns the fragment with an empty argument bundle, so getArguments() is non-null and a
     * caller can put BUNDLE_KEY_EVENT_ID into it.
     */
    public static DetailEventFragment newInstance() {
        DetailEventFragment fragment = new DetailEventFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Both the network callback and the observer go through here, so whichever runs first creates
     * the LiveData.
     */
    public MutableLiveData<ResponseEventID> getCurrentDetailEvent() {
        if(currentDetailEvent == null) {
            currentDetailEvent = new MutableLiveData<>();
        }

        return currentDetailEvent;
    }

    /*
    * 이벤트 상세정보 요청
    * */
    public void getData() {
        // On a failed response an error dialog is shown and nothing is posted, so the views keep
        // what they last displayed.
        NetworkManager.getInstance().requestEventId(eventId, new NetworkManager.OnNetworkListener<ResponseEventID>() {
            @Override
            public void OnNetworkResult(APIConstants.URL request, ResponseEventID response) {
                if(response.isSuccess()) {
                    // postValue works from any thread and hands the value to the main thread,
                    // where the observer registered in onViewCreated receives it.
                    getCurrentDetailEvent().postValue(response);
                } else {
                    Errors.showErrorDialog(getActivity(), response, false);
                }
            }
        });
    }

    /*
    * 이벤트 컨텐츠 요청
    * */
    public void getListData() {
        // Asks only for the "movie" type. The first element of the response carries the item list;
        // a null or empty response leaves the adapter untouched.
        NetworkManager.getInstance().requestEventContents(eventId, "movie", offset, limit, new NetworkManager.OnNetworkListener<List<ResponseEventContents>>() {
            @Override
            public void OnNetworkResult(APIConstants.URL request, List<ResponseEventContents> response) {
                // 성공했을 경우
                if(response != null && response.size() > 0) {
                    // 응답 데이터 list 가져오기
                    List<ResponseEventContents.List> list = response.get(0).getList();

                    // Replaces the adapter's data and redraws the whole list; eventAdapter already
                    // exists because onCreate builds it before onResume sends this request.
                    eventAdapter.setData(list);
                    eventAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called from onViewCreated after binding, so the bound views are set here.
     */
    public void initLayout() {
        recyclerViewContents.setAdapter(eventAdapter);
        // With nested scrolling off, the outer NestedScrollView scrolls the list together with the
        // header.
        recyclerViewContents.setNestedScrollingEnabled(false);
        recyclerViewContents.setHasFixedSize(true);

        // Clears any old image until the detail response loads a new one.
        imageEvent.setImageBitmap(null);
    }

    // 컨텐츠 클릭 이벤트
    EventContentsAdapter.ItemClickListener itemClickListener = new EventContentsAdapter.ItemClickListener() {
        @Override
        public void onClick(int position, ResponseEventContents.List item) {
            // Items without a movie id are ignored, so tapping them does nothing.
            if(item != null && item.getMovieid() != null) {
                MoveActivityUtils.moveToDetail(getActivity(), VideoView.ContentType.MOVIE.name(), item.getMovieid());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            // getString returns null for a key that was never put, leaving eventId null for both
            // requests.
            eventId = getArguments().getString(BUNDLE_KEY_EVENT_ID);
        }

        // On first creation the field is still null, so this call does nothing and the LiveData is
        // created on first access.
        resetCurrentDetailEvent();

        // Built before any view exists, so initLayout and the contents callback can both use it.
        eventAdapter = new EventContentsAdapter(getContext(), itemClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_event, container, false);
        bindButterKnife(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both requests run on every resume, so returning to this screen refreshes the detail and
        // the contents.
        getData();
        getListData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLayout();

        // The view lifecycle is the lifecycle owner. The textEventTitle null check skips updates while
        // the views are unbound.
        getCurrentDetailEvent().observe(getViewLifecycleOwner(), new Observer<ResponseEventID>() {
            @Override
            public void onChanged(ResponseEventID data) {
                if(data != null && textEventTitle != null) {
                    textEventTitle.setText(data.getEventtitle());
                    // Shown as "start ~ end" using the response's two date strings as they are.
                    textDate.setText(data.getStartdate() + " ~ " + data.getEnddate());

                    ImageLoader.getInstance().loadImageSimple(getActivity(), data.getDetailimage(), imageEvent);
                }
            }
        });
    }

    /**
     * Replaces the LiveData only when one already exists, dropping its last value; a null field is
     * left for getCurrentDetailEvent to create.
     */
    public void resetCurrentDetailEvent() {
        if(currentDetailEvent != null) {
            currentDetailEvent = new MutableLiveData<>();
        }
    }
}

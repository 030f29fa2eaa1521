/*
 * Shows a date-filtered baseball list inside a NavListDetailFragment parent. A horizontal calendar
 * limited to one month picks the day. Each page request takes the parent's URL, adds a date query
 * parameter and hands it to the parent's loadList. The parent holds the offset, limit and list
 * JSON. showCellList takes a result and either appends it (offset above zero) or replaces the
 * adapter's items. Band index 7 gives a vertical list without paging, any other index a grid with
 * endless scrolling, and rotation rebuilds the calendar.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarItemStyle;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarPredicate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.CellToplistDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.databinding.FragmentListBaseballBinding;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.ListNormalAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel;
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.BandUtils;
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener;
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger;

import okhttp3.HttpUrl;

public class ListBaseballFragment extends Fragment implements View.OnClickListener {
    private FragmentListBaseballBinding binding;
    /**
     * Cast in onCreate, so this fragment must be hosted as a child of NavListDetailFragment. The
     * parent supplies the target path, offset, limit, request flags and list JSON.
     */
    private NavListDetailFragment parentFragment;
    private ListViewModel viewModel;
    private ListNormalAdapter adapter;
    private HorizontalCalendar horizontalCalendar;
    private Calendar selectedDate; // 선택된 날짜
    /**
     * The band index BandUtils gives for the cell type. 7 selects the linear list, and 2 selects
     * the denser grid columns.
     */
    int listType;
    private FilterItemListDto[] filterItems;

    public ListBaseballFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentFragment = (NavListDetailFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_baseball, container, false);
        // The ViewModel is scoped to this fragment and bound to the layout. Setting the lifecycle
        // owner lets the binding observe LiveData.
        viewModel = new ViewModelProvider(this).get(ListViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getContext() != null) {
            // Stores tablet detection in a global flag that getSpanCount reads later.
            AppFlags.isTablet = Utils.isTabletScreen(getContext());
        }

        // The date must be set before initView, because initView calls loadPage, which formats
        // selectedDate.
        initSelectedDate();
        initView();
    }

    /**
     * 기본 선택 날짜 설정 시작 날짜 설정
     */
    private void initSelectedDate() {
        Calendar curDate = Calendar.getInstance();
        try {
            // The starting day is the first cell's yyyyMMdd date in the parent's list JSON. A
            // missing piece or a parse failure is caught and leaves today.
            String cellListDate = parentFragment.getListJsonDto().getCellToplist().getCelllist().get(0).getDate();
            if(!TextUtils.isEmpty(cellListDate)) {
                curDate.setTime(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(cellListDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupCalendar(curDate);
        selectedDate = curDate;
    }

    EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // The next page starts one limit past the parent's offset. For example, offset 20 with
            // limit 20 requests offset 40.
            loadPage(parentFragment.getOffset() + parentFragment.getLimit());
        }
    };

    /**
     * 스크린 회전시 스크롤 뷰별 컬럼 수 변경
     */
    private int getSpanCount(Configuration configuration) {
        // Tablets use 5 columns in portrait and 7 in landscape for index 2, otherwise 3 and 4.
        // Phones ignore orientation and use 3 for index 2, otherwise 2.
        if(AppFlags.isTablet) {
            if (listType == 2) {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    return 5;
                else
                    return 7;
            } else {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    return 3;
                else
                    return 4;
            }
        } else {
            if (listType == 2) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    private int getCalendarDaysOnScreen() {
        // Landscape shows 11 days at once, other orientations 5. This is read only when a new
        // calendar is built.
        return Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ?  11 : 5;
    }

    /**
     * 새로고침
     */
    private void refreshList() {
        loadPage(0);
        // The spinner is cleared right after the request is issued.
        binding.swipeToRefresh.setRefreshing(false);
    }

    /**
     * 달력 날짜 선택
     */
    private void onYearMonthPicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar curDate = Calendar.getInstance();
        curDate.set(Calendar.YEAR, year);
        curDate.set(Calendar.MONTH, month - 1); // Calendar.MONTH는 0부터 시작
        // The picker gives only a year and month, so day 1 is used. Month 5 from the picker
        // becomes Calendar.MONTH 4, which is May, day 1.
        curDate.set(Calendar.DAY_OF_MONTH, 1);

        selectedDate = curDate;
        // The range moves to the picked month before reloading, so the request uses the new
        // selectedDate.
        setupCalendar(curDate);
        loadPage(0);
    }

    /**
     * 날짜 패턴 변경(yyyyMMdd)
     */
    private String formatDate(Calendar date) {
        return DateFormat.format("yyyyMMdd", date).toString();
    }

    /**
     * 리스트 요청
     */
    private void loadPage(int offset) {
        // The parent builds the URL for this offset, target path and filters. A date parameter
        // with the selected day in yyyyMMdd is then added.
        String url = buildRequestUrl(NavListDetailFragment.Companion.buildUrl(offset, parentFragment.getTargetPath(), filterItems), formatDate(selectedDate));
        boolean addCredential = parentFragment.isAddCredential();
        boolean addCommonParams = parentFragment.isAddCommonParams();
        FilterDto filter = parentFragment.getListJsonDto().getFilter();
        // A filter in the list JSON overrides the parent's credential and common-parameter flags.
        if(filter != null) {
            addCredential = filter.isAddCredential();
            addCommonParams = filter.isAddCommonParams();
        }
        parentFragment.loadList(url, addCredential, addCommonParams);
    }

    /**
     * 리스트 데이터 설정
     */
    private void setupList(int type, String cellType) {
        adapter = new ListNormalAdapter();
        adapter.setDefaultViewType(type);
        adapter.setKeyword(cellType);

        adapter.setListener(new DebouncedItemListener() {

            @Override
            public void onCellClick(View view, CelllistDto cellListDto) {

            }

            @Override
            public void onSectionClick(EventListDto eventListDto, EventListDto bandModel, String type) {
                // Only section clicks act: a non-empty event URL goes to DeepLinkHandler and the
                // band model is logged. The other callbacks do nothing, and onItemTouch returns
                // false.
                if(getActivity() != null && eventListDto != null && eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                    DeepLinkHandler.handleCaptvpooqUrl(getActivity(), eventListDto.getUrl(), false);
                    UiEventLogger.logEvent(bandModel);
                }
            }

            @Override
            public void onItemSelected(EventListDto eventListDto) {

            }

            @Override
            public boolean onItemTouch(View paramView, EventListDto paramCellListItemData, int paramInt1, int paramInt2) {
                return false;
            }

            @Override
            public void onItemIndexSelected(EventListDto eventListDto, int paramInt) {

            }
        });

        // Band index 7 uses a vertical list with left, top and right padding cleared, keeping the
        // bottom padding. No scroll listener is attached, so no further pages load.
        if(type == 7) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.recyclerView.setPadding(0, 0, 0, binding.recyclerView.getPaddingBottom());
            binding.recyclerView.setAdapter(adapter);
        } else {
            int spanCount = getSpanCount(getResources().getConfiguration());
            int spacing = getResources().getDimensionPixelSize(R.dimen.cell_landscape_padding);

            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // The spacing decoration uses the same span count, so spacing lines up with the
            // columns.
            binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * 가로 달력 설정 처음부터 시작 / 선택한 달로 이동
     */
    private void setupCalendar(Calendar fromDate) { //시작 날짜
        // The range covers the whole month of fromDate. For example, any day in February of a leap
        // year gives days 1 to 29.
        showMonth(fromDate);

        // Clones are used so that changing the day of month leaves fromDate, which is the default
        // selection, untouched.
        final Calendar startDate = (Calendar) fromDate.clone();
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        final Calendar endDate = (Calendar) fromDate.clone();
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        // On the first call, or after rotation nulls the field, a fresh calendar view is inflated
        // into calendarLayout. Later calls only move the range and the selection.
        if(horizontalCalendar == null) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_calendarview, null);
            binding.calendarLayout.removeAllViews();
            binding.calendarLayout.addView(itemView);


            horizontalCalendar = new HorizontalCalendar.Builder(itemView, R.id.calendarView)
                    .range(startDate, endDate)
                    .datesNumberOnScreen(getCalendarDaysOnScreen())
                    .configure()
                    .formatMiddleText("M.d")
                    .formatBottomText("E요일") //월요일
                    .showTopText(false)
                    .end()
                    .defaultSelectedDate(fromDate)
                    .disableDates(new HorizontalCalendarPredicate() {
                        @Override
                        public boolean test(Calendar date) {
                            return false;
                        }

                        @Override
                        public CalendarItemStyle style() {
                            return new CalendarItemStyle(ContextCompat.getColor(requireActivity(), R.color.dp_surface), null);
                        }
                    })
                    .build();

            horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                    // 기존 날짜와 달라진 경우에만 업데이트
                    if (selectedDate.getTimeInMillis() != date.getTimeInMillis()) {
                        selectedDate = date;
                        showMonth(date);
                        loadPage(0);
                    }
                }
            });
        } else {
            horizontalCalendar.setRange(startDate, endDate);
            // Re-selecting fromDate after the range change keeps the highlight on a date inside
            // the new month.
            horizontalCalendar.selectDate(fromDate, true);
            horizontalCalendar.refresh();
        }
    }

    /**
     * 달력 제목 설정
     */
    private void showMonth(Calendar cal) {
        String monthTitle = DateFormat.format("yyyy.MM", cal).toString();
        binding.monthText.setText(monthTitle);
    }

    /**
     * 오늘 날짜로 이동
     */
    private void goToToday() {
        final Calendar curDate = Calendar.getInstance();
        // Does nothing when there is no calendar or it is already on today. Otherwise the range
        // resets to the current month before goToday, so today lies inside it.
        if(horizontalCalendar != null && !devs.mulham.horizontalcalendar.utils.Utils.isSameDate(curDate, horizontalCalendar.getSelectedDate()) ) {
            setupCalendar(Calendar.getInstance());
            horizontalCalendar.goToday(true);
        }
    }

    /**
     * View 초기화 및 Api 요청
     */
    private void initView() {
        binding.monthText.setOnClickListener(this);
        binding.todayText.setOnClickListener(this);
        // An exception here, such as from missing list JSON, leaves the adapter unset and skips
        // the first load.
        String cellType = "";
        try {
            cellType = parentFragment.getListJsonDto().getCellToplist().getCellType();
            listType = BandUtils.getBandIndex(cellType);

            // Band index 7 is the schedule list. It gets its own empty text here and a linear
            // layout in setupList.
            if(listType == 7) {
                binding.emptyText.setText(R.string.no_game_schedule);
            }

            setupList(listType, cellType);
            binding.swipeToRefresh.setOnRefreshListener(this::refreshList);
            loadPage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildRequestUrl(String apiUrl, String date) {
        try {
            // The scheme is added if missing so HttpUrl can parse the address. setQueryParameter
            // replaces any existing date value.
            if(!apiUrl.startsWith("http")) {
                apiUrl = "http://" + apiUrl;
            }

            HttpUrl.Builder httpUrlBuilder = HttpUrl.get(apiUrl).newBuilder();
            // URL 쿼리 파라미터 추가시 적용
            httpUrlBuilder.setQueryParameter("date", date);
            // URL을 만듭니다.
            apiUrl = httpUrlBuilder.build().toString();

            if (apiUrl.startsWith("http")) {
                apiUrl = apiUrl.substring(7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiUrl;
    }

    public void showCellList(CellToplistDto cellToplistDto) {
        try {
            // A later page only appends its cells and skips the empty-state check.
            if (parentFragment.getOffset() > 0) {// 이전 아이템 목록이 있는 경우.
                adapter.appendItems(cellToplistDto.getCelllist());
                return;
            }

            if (cellToplistDto.isCellListEmpty()) {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                return;
            } else {
                binding.emptyText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }

            // A first page resets the endless-scroll state, replaces the items and scrolls back to
            // the top.
            scrollListener.reset();
            adapter.setItems(cellToplistDto.getCelllist());
            binding.recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMonth:
                // The picker opens on the calendar's selected date, and the chosen year and month
                // come back through onYearMonthPicked.
                YearMonthPickerDialog yearMonthPickerDialog = YearMonthPickerDialog.newInstance(horizontalCalendar.getSelectedDate());
                yearMonthPickerDialog.setOnDateSetListener(this::onYearMonthPicked);
                yearMonthPickerDialog.show(requireActivity().getSupportFragmentManager(), "YearMonthPickerDialog");
                break;
            case R.id.tvToday:
                goToToday();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if(selectedDate != null) {
                // Nulling the calendar makes setupCalendar inflate a new one, so the days on
                // screen follow the new orientation.
                horizontalCalendar = null;
                setupCalendar(selectedDate); // 달력 새로 갱신.

                // Detaching and reattaching the adapter, then notifying it, makes every row rebind
                // under the new configuration.
                binding.recyclerView.setAdapter(null);
                binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Hosts the rank screen: a view pager with two pages, team rankings first and personal rankings
 * second, titled from the rankTab string array, with swiping turned off on the pager. onCreateView
 * inflates the data-bound layout and attaches a ListViewModel scoped to this fragment.
 * onViewCreated then records in the shared AppFlags whether the screen is a tablet and wires the
 * tabs. A tab listener sets bold text on the selected tab and normal text on the tab being left.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballRankBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragmentPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BaseballRankFragment extends Fragment {
    private FragmentBaseballRankBinding binding;
    private ListViewModel viewModel;
    BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupTabs reads binding.viewPager and binding.tabLayout, so the binding must exist
        // before it runs; onViewCreated follows onCreateView, which guarantees this.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_baseball_rank, container, false);
        viewModel = new ViewModelProvider(this).get(ListViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment has no context, AppFlags.isTablet keeps whatever value it had before.
        if(getContext() != null) {
            // The shared isTablet flag is set to whether this is a tablet screen.
            AppFlags.isTablet = Utils.isTabletScreen(getContext());
        }

        setupTabs();
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BaseballTeamRankFragment());
        fragments.add(new BaseballPersonalRankFragment());

        // Titles are matched to fragments by position, so the array's first entry labels the team
        // page and its second the personal page.
        String[] titles = getResources().getStringArray(R.array.rankTab);

        // getFragmentManager() is the manager that holds this fragment, not its child manager. The
        // pages are therefore added alongside this fragment, and their getParentFragment() is this
        // fragment's parent. Both page fragments cast that parent to NavListDetailFragment.
        pagerAdapter = new BaseFragmentPagerAdapter(getFragmentManager(), fragments, titles);
        binding.viewPager.setSwipeEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // This listener only changes text weight; switching pages comes from setupWithViewPager.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // BOLD 시키기
                Utils.setTabTextStyle(binding.tabLayout, tab.getPosition(), Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // NORMAL 시키기
                Utils.setTabTextStyle(binding.tabLayout, tab.getPosition(), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This call comes after setupWithViewPager so the tabs it styles already exist; the 10dp
        // value is first converted to pixels for the current density.
        Utils.styleTabTitles(binding.tabLayout, Utils.dpToPx(binding.tabLayout.getContext(), 10.0F));
    }
}

/*
 * Shows the row of tags for a tag search and places the tag result fragment in layout_tag_result
 * of the parent fragment manager. All tag state is read from and written to the parent
 * NavSearchFragment: tagItems, tagSource and searchTabIndex. When tagSource is "tag_click", tags
 * act as selectable tabs and the re-search button is hidden. Otherwise each tag is deletable, and
 * removing the last one sends the parent to showRankHome. refreshTags reloads the result fragment,
 * then clears and rebuilds every tag view, which keeps each view's stored index matching its
 * position in tagItems.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

public class TagSearchListFragment extends BaseFragment {

    /**
     * Read from the "tagTabId" argument in onViewCreated, defaulting to 0. When sending the log,
     * it is reduced to whether it equals 0.
     */
    public int tabId = 0;

    @BindView(R.id.text_tag_research)
    TextView tagResearchTxt;

    @BindView(R.id.linear_tag)
    LinearLayout tagContainer;

    public TagSearchListFragment() {
    }

    public static TagSearchListFragment newInstance(int tabId) {
        TagSearchListFragment fragment = new TagSearchListFragment();
        Bundle args = new Bundle();
        args.putInt("tagTabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_search_list, container, false);
        return bindButterKnife(view);
    }

    /**
     * Returns null when this fragment is not nested inside a NavSearchFragment.
     */
    private NavSearchFragment getNavSearchFragment() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof NavSearchFragment) {
            return ((NavSearchFragment) parentFragment);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 태그로 시작한 검색인 경우 재검색 버튼 숨김
        if (getNavSearchFragment() != null) {
            if ("tag_click".equals(getNavSearchFragment().tagSource)) {
                tagResearchTxt.setVisibility(View.GONE);
            }
        }

        // 태그 탭 ID (기본값 0)
        if (getArguments() != null) {
            tabId = getArguments().getInt("tagTabId", 0);
        }


        // The result area always starts with the "all" result fragment.
        Fragment allFragment = createAllTagFragment(getString(R.string.str_all));

        // 결과 프래그먼트 배치
        FragmentTransactions.replaceFragment(getParentFragmentManager(), allFragment,
                R.id.layout_tag_result, allFragment.getClass().getSimpleName());

        refreshTags();
    }

    /**
     * items stays null when there is no parent NavSearchFragment.
     */
    private Fragment createAllTagFragment(String line1) {
        ArrayList items = null;

        if (getNavSearchFragment() != null)
            items = getNavSearchFragment().tagItems;

        return TagSearchResultAllFragment.newInstance(tabId, items);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.text_tag_research) {
            if (getNavSearchFragment() != null) {
                // Re-search runs only with a parent NavSearchFragment, and the log is sent after
                // the search starts.
                getNavSearchFragment().startTagSearch(true);
                sendSearchLog();
            }
        }
    }

    private void sendSearchLog() {
        // The value logged is the result fragment's transaction key. Nothing is sent when it is
        // empty.
        String keyword = getResultKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            ActionLogger.logTagResearch(tabId == 0, keyword);
        }
    }

    /**
     * Returns the transaction key of whichever result fragment currently fills layout_tag_result,
     * or "" if it is neither known type.
     */
    public String getResultKeyword() {
        Fragment fragment = this.getParentFragmentManager().findFragmentById(R.id.layout_tag_result);
        if (fragment instanceof TagSearchResultAllFragment)
            return ((TagSearchResultAllFragment) fragment).getTransactionKey();

        if (fragment instanceof TagSearchResultListFragment)
            return ((TagSearchResultListFragment) fragment).getTransactionKey();

        return "";
    }

    public void refreshTags() {
        refreshResultFragment();
        clearTags();
        renderTags();
    }

    private void refreshResultFragment() {
        Fragment fragment = getParentFragmentManager().findFragmentById(R.id.layout_tag_result);
        if (fragment instanceof TagSearchResultAllFragment) {
            ((TagSearchResultAllFragment) fragment).loadTagList(getNavSearchFragment());
        } else if (fragment instanceof TagSearchResultListFragment) {
            ((TagSearchResultListFragment) fragment).reloadSearchList();
        }
    }

    private void clearTags() {
        if (tagContainer != null)
            tagContainer.removeAllViews();
    }

    private void renderTags() {

        if (getNavSearchFragment() == null)
            return;

        // tagItems is read from the parent on every pass, so the loop bound follows the current
        // list.
        for (int index = 0; index < getNavSearchFragment().tagItems.size(); index++) {
            String text = getNavSearchFragment().tagItems.get(index).text;

            RelativeLayout tagView;
            tagView = createTagView(index);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Tags are spaced with an 8 dp right margin.
            layoutParams.rightMargin = Utils.dpToPx(tagView.getContext(), 8.0F);

            tagView.setLayoutParams(layoutParams);

            TextView name = tagView.findViewById(R.id.text_tag_name);
            RelativeLayout wrap = tagView.findViewById(R.id.relative_root);

            name.setText(text);
            // The index is stored as the view tag so that the click handler and removeTag can find
            // the matching item in tagItems.
            name.setTag(index);

            wrap.setTag(index);
            wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In "tag_click" mode, tapping a tag makes it the selected tab, and the
                    // rebuild moves the selected layout to it. In the other mode the tag is
                    // removed and the row is rebuilt, or rank home is shown once no tags are left.
                    if (getParentSearch(TagSearchListFragment.this).tagSource.equals("tag_click")) {
                        getParentSearch(TagSearchListFragment.this).searchTabIndex = (int) v.getTag();
                        refreshTags();
                    } else {
                        removeTag(v);
                        if (getParentSearch(TagSearchListFragment.this).tagItems.size() < 1) {
                            getParentSearch(TagSearchListFragment.this).showRankHome();
                        } else {
                            refreshTags();
                        }
                    }
                }
            });

            tagContainer.addView(tagView);
        }
    }

    private RelativeLayout createTagView(int index) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout view;
        // The selected layout goes to the tag at searchTabIndex in "tag_click" mode. Every other
        // tag in that mode gets the plain layout, and any other source gets the deletable layout.
        if (getNavSearchFragment() != null && getNavSearchFragment().tagSource.equals("tag_click")) {
            if (index == getNavSearchFragment().searchTabIndex) {
                view = (RelativeLayout) inflater.inflate(R.layout.normal_tag_selected, tagContainer, false);
            } else {
                view = (RelativeLayout) inflater.inflate(R.layout.normal_tag, tagContainer, false);
            }
        } else {
            view = (RelativeLayout) inflater.inflate(R.layout.deletable_tag, tagContainer, false);
        }
        return view;
    }

    private void removeTag(View tagView) {

        if (getNavSearchFragment() != null) {
            // Unboxing to int makes remove take an index, not an object. The index is valid
            // because all tags are re-rendered after each change.
            int index = (Integer) tagView.getTag();
            getNavSearchFragment().tagItems.remove(index);
        }
    }

    private static NavSearchFragment getParentSearch(TagSearchListFragment tagSearchListFragment) {
        return tagSearchListFragment.getNavSearchFragment();
    }
}

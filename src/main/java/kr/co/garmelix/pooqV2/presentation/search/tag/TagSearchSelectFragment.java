/*
 * Shows one tab's tag groups as chip clouds and collects the chips the user selects. On the first
 * resume it requests the group whose key comes from the tab title; the response is stored and the
 * views are built from it. Chip callbacks add tags to selectedTags or remove them, and the bottom
 * button bar is visible only while that list is not empty. Search hands the selection to
 * TagSearchActivity.returnResult. Reset drops the preselected tags and rebuilds the chips. Tags
 * preselected through the arguments only choose which chips start selected.
 */
package kr.co.garmelix.pooqV2.presentation.search.tag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseTagGroup;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.util.ChipCloudHelper;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;

import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import actionlog.ActionLogger;

public class TagSearchSelectFragment extends BaseFragment {

    @BindView(R.id.linear_bottom_button)
    LinearLayout bottomBtnLayout;
    @BindView(R.id.linear_tag_container)
    LinearLayout tagContainer;

    private ResponseTagGroup tagGroup;
    /**
     * Tags selected on this page, in the order chosen and without duplicates; emptied on every
     * rebuild.
     */
    private ArrayList<ResponseTagItem> selectedTags = new ArrayList<>();

    private LayoutInflater layoutInflater;
    /**
     * Tags that mark chips as selected when the views are built; stays empty if the arguments
     * carry no list.
     */
    private ArrayList<ResponseTagItem> preselectedTags = new ArrayList<>();

    String tabTitle; // 화면 구분을 위해 string비교() 필요

    private void addTag(ResponseTagItem item) {
        // Duplicates are judged by ResponseTagItem equality through contains.
        if (!selectedTags.contains(item)) {
            selectedTags.add(item);
        }
        bottomBtnLayout.setVisibility(View.VISIBLE);
    }

    private void removeTag(ResponseTagItem item) {
        if (selectedTags.contains(item)) {
            selectedTags.remove(item);
        }
        // The bar hides only when the last tag is removed; for example, going from two tags to one
        // keeps it shown.
        if (selectedTags.size() < 1) {
            bottomBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every tab gets the same tag list; the title later chooses the search key and how the page is
     * logged.
     */
    public static TagSearchSelectFragment newInstance(ArrayList<ResponseTagItem> tagList, String title) {
        TagSearchSelectFragment fragment = new TagSearchSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tagList", tagList);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void trackSelectedTags() {
        ArrayList<String> selectedTagList = new ArrayList<>();
        for(int i = 0; i < selectedTags.size(); i++) {
            // Only each tag's text is logged.
            selectedTagList.add(selectedTags.get(i).text);
        }
        // Any title other than str_movie is logged under the broadcast key.
        boolean isBroadcast = !TextUtils.equals(tabTitle, getString(R.string.str_movie));
        CurrentPage currentSearchTabKey = isBroadcast ? CurrentPage.CURRENT_TAG_SEARCH_MAIN_VOD : CurrentPage.CURRENT_TAG_SEARCH_MAIN_MOVIE;
        ActionLogger.logTagSelection(currentSearchTabKey, selectedTagList);
    }

    public String getSearchKey(String tabName) {
        String searchKey = "";
        // A null title gives an empty key, and so does a title that matches neither string.
        if(tabName == null) {
            return searchKey;
        }
        // For example, the str_broadcast title gives "vodsearch_dark" and the str_movie title
        // gives "moviesearch".
        if(tabName.equals(getString(R.string.str_broadcast))) {
            searchKey = "vodsearch_dark";
        } else if(tabName.equals(getString(R.string.str_movie))) {
            searchKey = "moviesearch";
        }
        return searchKey;
    }
    
    public void refreshTags() {
        // Does nothing until a group has loaded, so a pager refresh before the response arrives is
        // ignored.
        if (tagGroup != null) {
            tagContainer.removeAllViews();
            selectedTags.clear();
            bottomBtnLayout.setVisibility(View.GONE);
            buildTagViews();
        }
    }

    public void loadTagGroup() {
        ((BaseActivity)getActivity()).showLoadingDialog(null, true);
        NetworkManager.getInstance().requestTagsGroup(getSearchKey(tabTitle), new NetworkManager.OnNetworkListener<ResponseTagGroup>() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, ResponseTagGroup res) {
                BaseActivity activity = (BaseActivity)getActivity();
                // The callback can arrive after the fragment has left its activity; in that case
                // nothing is touched.
                if (activity == null) {
                    return;
                }
                activity.dismissLoadingDialog();
                if (res.isSuccess()) {
                    // Storing the group before refreshTags is required, because refreshTags skips
                    // its work while tagGroup is null.
                    tagGroup = res;
                    refreshTags();
                } else {
                    // On failure tagGroup stays null, so the next onResume requests the group
                    // again.
                    Errors.showErrorDialog(getActivity(), res, false);
                }
            }
        });
    }

    public void buildTagViews() {
        // Depends on layoutInflater from onCreateView, so it can run only after the view exists.
        // Each group adds a title, then for each subgroup an optional subtitle and a chip cloud.
        for (int i = 0; i < tagGroup.getTaggrouptitlelist().size(); i++) {
            final ResponseTagGroup.Taggrouptitlelist group = tagGroup.getTaggrouptitlelist().get(i);

            // 대제목 붙임
            TextView tagGroupTitleTxt = (TextView) layoutInflater.inflate(R.layout.item_tag_group_title, tagContainer, false);
            tagGroupTitleTxt.setText(group.getTitle());
            tagContainer.addView(tagGroupTitleTxt);

            for (int j = 0; j < group.getTagsubgrouplist().size(); j++) {
                final ResponseTagGroup.Tagsubgrouplist subGroup = group.getTagsubgrouplist().get(j);

                // 소제목 붙임
                if (!TextUtils.isEmpty(subGroup.getTitle())) {
                    LinearLayout tagSubGroupTitle = (LinearLayout) layoutInflater.inflate(R.layout.item_tag_sub_group_title, tagContainer, false);
                    TextView tagTxt = (TextView) tagSubGroupTitle.findViewById(R.id.text_tag);
                    ImageView tagImg = (ImageView) tagSubGroupTitle.findViewById(R.id.img_tag);

                    tagTxt.setText(subGroup.getTitle());
                    // The icon loads only when an image address is present; otherwise the image
                    // view is left as inflated.
                    if(TextUtils.isEmpty(subGroup.getIconimage()) == false) {
                        ImageLoadUtils.INSTANCE.loadImage(getActivity(), subGroup.getIconimage(), tagImg);
                    }
                    tagContainer.addView(tagSubGroupTitle);
                }

                // 태그 리스트 붙임
                // 1. chip cloud view를 xml로 inflate해서 붙인다.
                ChipCloud chipCloud = (ChipCloud) layoutInflater.inflate(R.layout.item_tag_chip, tagContainer, false);
                // The chip cloud is added to the container before the helper sets it up.
                tagContainer.addView(chipCloud);

                // 2. chipcloud helper에서 초기화한다.
                new ChipCloudHelper().initChipCloud(getActivity(), chipCloud, ChipCloud.ChipCloudMode.MULTI, FlowLayout.Gravity.LEFT,
                        subGroup.getItemTexts(), subGroup.getSelectedItemIdx(preselectedTags), new ChipSelectionListener() {
                    @Override
                    public void onChipSelected(int index) {
                        // select
                        addTag(subGroup.getList().get(index));
                    }

                    @Override
                    public void onChipDeselected(int index) {
                        // deselect
                        removeTag(subGroup.getList().get(index));
                    }
                });
            }

            // Dividers go only between groups; for example, three groups get two dividers.
            if (i < tagGroup.getTaggrouptitlelist().size() - 1) {
                View divider = layoutInflater.inflate(R.layout.item_tag_divider, tagContainer, false);
                tagContainer.addView(divider);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.button_search :
                // 검색 버튼 클릭
                boolean isMovie = TextUtils.equals(tabTitle, getString(R.string.str_movie));
                ((TagSearchActivity)getActivity()).returnResult(selectedTags, isMovie ? 1 : 0);
                // returnResult has already called finish, but the selection is still logged here.
                trackSelectedTags();
                break;
            case R.id.button_reset :
                // Clearing the preselected tags first means the rebuild starts with no chip
                // selected.
                preselectedTags.clear();
                refreshTags();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for later rebuilds in buildTagViews.
        this.layoutInflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_tag, container, false);
        return bindButterKnife(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only once per fragment instance; later resumes reuse the stored group.
        if (tagGroup == null) {
            loadTagGroup();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            if(getArguments().getSerializable("tagList") != null) {
                preselectedTags = (ArrayList<ResponseTagItem>) getArguments().getSerializable("tagList");
            }
            // Read here, before onResume, so the first request uses this tab's key.
            tabTitle = getArguments().getString("title");
        }
    }
}

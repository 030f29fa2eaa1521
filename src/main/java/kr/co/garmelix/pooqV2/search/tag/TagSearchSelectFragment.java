/*
 * Shows server tag groups as rows of selectable chips and hands the chosen tags to the hosting
 * TagSearchActivity. newInstance puts the arguments in a Bundle, and onViewCreated reads them into
 * preselectedTags and title. onResume then requests the tag group once, keyed by
 * getTabType(title); on success, initTags rebuilds the chip list through setTags. Chip listeners
 * add to or remove from selectedTags, which also shows or hides the bottom button bar. Reset drops
 * the preselection and rebuilds, while search passes selectedTags with a filter type and logs the
 * tag texts.
 */
package kr.co.garmelix.pooqV2.search.tag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipAlignment;
import kr.co.garmelix.pooqV2.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.manager.EventLogManager;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagGroup;
import kr.co.garmelix.pooqV2.remote.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.utils.ChipCloudDialog;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

public class TagSearchSelectFragment extends BaseFragment {
    @BindView(R.id.linear_bottom_button)
    LinearLayout bottomBtnLayout;
    @BindView(R.id.linear_tag_container)
    LinearLayout tagContainer;
    /**
     * Kept from onCreateView so setTags can inflate rows later, when the network reply arrives.
     */
    private LayoutInflater layoutInflater;
    private ResponseTagGroup tagGroup;
    /**
     * Tags the user has picked; addSelectedTag keeps it free of duplicates, and the bottom bar is
     * visible while it is non-empty.
     */
    private ArrayList<ResponseTagItem> selectedTags = new ArrayList<>();
    /**
     * Tags to mark as chosen when chips are built; replaced from the tagList argument and cleared
     * by reset, so a rebuild after reset marks nothing.
     */
    private ArrayList<ResponseTagItem> preselectedTags = new ArrayList<>();
    /**
     * Tab label from the arguments; compared with string resources to pick the API tab type, the
     * event label and the filter type.
     */
    String title;

    /**
     * Shows the bottom bar on every selection, even when the tag was already in the list.
     */
    private void addSelectedTag(ResponseTagItem tagItem) {
        if (!selectedTags.contains(tagItem)) {
            selectedTags.add(tagItem);
        }
        bottomBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The bar hides only once the last selected tag is removed.
     */
    private void removeSelectedTag(ResponseTagItem tagItem) {
        if (selectedTags.contains(tagItem)) {
            selectedTags.remove(tagItem);
        }
        if (selectedTags.size() < 1)
            bottomBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Texts are logged in selection order; the label and action item are the VOD ones only when
     * title equals str_vod, otherwise the movie ones.
     */
    private void sendSearchEvent() {
        ArrayList<String> lstTagText = new ArrayList<>();
        for (int i = 0; i < selectedTags.size(); i++) {
            lstTagText.add(selectedTags.get(i).text);
        }

        EventLogManager.instance().sendEventLogData(
                EventLogManager.EventCategory.SEARCH,
                EventLogManager.EventType.CLICK,
                null,
                TextUtils.equals(title, getString(R.string.str_vod)) ? EventLogManager.EventLabel.CURRENT_TAG_SEARCH_VOD : EventLogManager.EventLabel.CURRENT_TAG_SEARCH_MOVIE,
                null,
                EventLogManager.ActionType.ACTION_TYPE_BUTTON_CLICK,
                TextUtils.equals(title, getString(R.string.str_vod)) ? EventLogManager.ActionItem.ACTION_ITEM_VOD_TAG_SEARCH : EventLogManager.ActionItem.ACTION_ITEM_MOVIE_TAG_SEARCH,
                null,
                EventLogManager.LandingPage.LANDING_TAG_SEARCH_RESULT,
                EventLogManager.instance().getDataObject(EventLogManager.LandingParam.LANDING_PARM_TAGS.getValue(), lstTagText),
                null
        );
    }

    /**
     * A null tag list is allowed because onViewCreated skips it; the list must be Serializable to
     * travel in the Bundle.
     */
    public static TagSearchSelectFragment newInstance(ArrayList<ResponseTagItem> tags, String title) {
        TagSearchSelectFragment f = new TagSearchSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("tagList", tags);
        args.putString("title", title);

        f.setArguments(args);

        return f;
    }

    /**
     * A null title or any title other than str_broadcast and str_movie yields an empty type
     * string.
     */
    public String getTabType(String type) {
        if (type == null) {
            return "";
        }

        if (type.equals(getString(R.string.str_broadcast))) {
            return "vodsearch_dark";
        } else if (type.equals(getString(R.string.str_movie))) {
            return "moviesearch";
        } else {
            return "";
        }
    }

    /**
     * Does nothing until tagGroup has arrived; otherwise it clears old rows, the selection and the
     * bar first, so setTags never stacks on earlier views.
     */
    public void initTags() {
        if (tagGroup != null) {
            tagContainer.removeAllViews();
            selectedTags.clear();
            bottomBtnLayout.setVisibility(View.GONE);
            setTags();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_reset:
                preselectedTags.clear();
                initTags();
                break;

            case R.id.button_search:
                // A movie title gives filter type 1; every other title, including null, gives 0.
                int filterType = TextUtils.equals(title, getString(R.string.str_movie)) ? 1 : 0;
                ((TagSearchActivity) getActivity()).completeTagSelection(selectedTags, filterType);
                sendSearchEvent();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        View v = inflater.inflate(R.layout.fragment_tag, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only while no group is loaded, so returning to the fragment does not refetch.
        if (tagGroup == null)
            requestTagGroup();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs before onResume, so title is set by the time requestTagGroup sends it.
        if (getArguments() != null) {
            if (getArguments().getSerializable("tagList") != null) {
                preselectedTags = (ArrayList<ResponseTagItem>) getArguments().getSerializable("tagList");
            }
            title = getArguments().getString("title");
        }
    }

    public void requestTagGroup() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, true);
        ApiClient.getInstance(getActivity()).requestTagsGroup(getTabType(title), new ApiClient.ApiCallback<ResponseTagGroup>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError error, ResponseTagGroup response) {
                BaseActivity activity = (BaseActivity) TagSearchSelectFragment.this.getActivity();
                // Returns early when the fragment has no activity any more, since the dialogs and
                // views below need one.
                if (activity == null) {
                    return;
                }
                activity.dismissLoadingDialog();
                // Storing the reply also stops onResume from requesting again.
                if (response.isSuccess()) {
                    tagGroup = response;
                    initTags();
                } else {
                    ErrorDialogUtils.show(TagSearchSelectFragment.this.getActivity(), response, false);
                }
            }
        });
    }

    /**
     * Builds the container top to bottom: a title for each group, then, for each subgroup, an
     * optional title row and one chip cloud, with a divider between groups but not after the last.
     * For example, two groups with one titled subgroup each give title, subtitle, chips, divider,
     * title, subtitle, chips.
     */
    public void setTags() {
        for (int i = 0; i < tagGroup.getTaggrouptitlelist().size(); i++) {
            final ResponseTagGroup.Taggrouptitlelist item = (ResponseTagGroup.Taggrouptitlelist) tagGroup.getTaggrouptitlelist().get(i);
            TextView textTagGroupTitle = (TextView) layoutInflater.inflate(R.layout.item_tag_group_title, tagContainer, false);
            textTagGroupTitle.setText(item.getTitle());
            tagContainer.addView(textTagGroupTitle);
            for (int j = 0; j < item.getTagsubgrouplist().size(); j++) {
                final ResponseTagGroup.Tagsubgrouplist subItem = (ResponseTagGroup.Tagsubgrouplist) item.getTagsubgrouplist().get(j);
                // Subgroups without a title get chips only; the icon loads only when an icon URL
                // is present.
                if (!TextUtils.isEmpty(subItem.getTitle())) {
                    LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.item_tag_sub_group_title, tagContainer, false);
                    TextView textTagSubGroupTitle = (TextView) layout.findViewById(R.id.text_tag);
                    ImageView imgTagSubGroupTitle = (ImageView) layout.findViewById(R.id.img_tag);
                    textTagSubGroupTitle.setText(subItem.getTitle());
                    if (!TextUtils.isEmpty(subItem.getIconimage())) {
                        ImageLoader.getInstance().displayImage(getActivity(), subItem.getIconimage(), imgTagSubGroupTitle);
                    }
                    tagContainer.addView(layout);
                }
                ChipCloud chipCloud = (ChipCloud) layoutInflater.inflate(R.layout.item_tag_chip, tagContainer, false);
                tagContainer.addView(chipCloud);
                // The listeners treat chip index i as position i in subItem.getList() to map a
                // chip back to its tag item.
                new ChipCloudDialog().show(
                        getActivity(),
                        chipCloud,
                        ChipCloud.ChipSelectMode.MULTI,
                        ChipAlignment.Gravity.LEFT,
                        subItem.getItemTexts(),
                        subItem.getSelectedItemIdx(preselectedTags),
                        new ChipCloudDialog.ChipSelectListener() {
                            @Override
                            public void onSelected(int i) {
                                addSelectedTag((ResponseTagItem) subItem.getList().get(i));
                            }

                            @Override
                            public void onDeselected(int i) {
                                removeSelectedTag((ResponseTagItem) subItem.getList().get(i));
                            }
                        });
            }
            if (i < tagGroup.getTaggrouptitlelist().size() - 1) {
                View view = layoutInflater.inflate(R.layout.item_tag_divider, tagContainer, false);
                tagContainer.addView(view);
            }
        }
    }
}

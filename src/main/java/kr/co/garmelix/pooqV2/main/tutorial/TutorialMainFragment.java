/*
 * Shows one page of a six-page tutorial. The page number arrives through the fragment arguments,
 * and updateContent fills in that page's message, image, image scaling and a row of page-index
 * buttons. Phones use one layout, while tablets use a portrait or a landscape one, picked in
 * onCreateView and again in onConfigurationChanged. On a configuration change the fragment
 * inflates the new layout, rebinds the fields to it and reruns updateContent, so the fields must
 * point at the views currently shown.
 */
package kr.co.garmelix.pooqV2.main.tutorial;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.utils.Utils;

public class TutorialMainFragment extends BaseFragment {

    @BindView(R.id.text_message)
    TextView messageTxt;
    @BindView(R.id.image_tutorial)
    ImageView tutorialImg;
    @BindView(R.id.indexBar)
    LinearLayout indexBar;

    /**
     * Must match the number of cases in updateContent (0 to 5); it sets how many index buttons are
     * drawn.
     */
    private static int pageCount = 6;

    /**
     * Zero-based page number taken from the index argument; it stays 0 when no arguments are set.
     */
    private int pageIndex;

    /**
     * Root of the most recently inflated layout; replaced on each configuration change.
     */
    private View contentView;


    /**
     * Only indexes 0 to 5 set content. Any other value leaves the message and image as the layout
     * defines them, but still draws the index bar with no button selected.
     */
    private void updateContent() {
        switch (pageIndex) {
            case 0:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_1));
                tutorialImg.setImageResource(R.drawable.img_tutorial_02);
                tutorialImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 1:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_2));
                tutorialImg.setImageResource(R.drawable.img_tutorial_03);
                tutorialImg.setScaleType(ImageView.ScaleType.FIT_END);

                // On phones in portrait, page 1 pins its image to the bottom end corner; tablets
                // and phones in landscape keep the layout's own gravity.
                if (!DeviceInfo2.isTablet) {
                    if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        FrameLayout.LayoutParams params =
                                (FrameLayout.LayoutParams) tutorialImg.getLayoutParams();
                        params.gravity = Gravity.END|Gravity.BOTTOM;
                        tutorialImg.setLayoutParams(params);
                    }
                }
                break;
            case 2:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_3));

                // Tablets pick a landscape-specific drawable in landscape. Phones always use the
                // same drawable and, in portrait, anchor it to the bottom.
                if (DeviceInfo2.isTablet) {
                    if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                        tutorialImg.setImageResource(R.drawable.img_tutorial_04_landscape);
                    } else {
                        tutorialImg.setImageResource(R.drawable.img_tutorial_04);
                    }
                } else {
                    tutorialImg.setImageResource(R.drawable.img_tutorial_04);

                    if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tutorialImg.getLayoutParams();
                        params.gravity = Gravity.BOTTOM;
                        tutorialImg.setLayoutParams(params);

                    }
                }

                // The scale type is chosen by orientation on every device: top-aligned in
                // portrait, bottom-aligned otherwise.
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    tutorialImg.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    tutorialImg.setScaleType(ImageView.ScaleType.FIT_END);
                }
                break;
            case 3:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_4));
                tutorialImg.setImageResource(R.drawable.img_tutorial_06);
                tutorialImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 4:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_5));
                tutorialImg.setImageResource(R.drawable.img_tutorial_07);
                tutorialImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 5:
                messageTxt.setText(getResources().getString(R.string.str_tutorial_message_6));
                tutorialImg.setImageResource(R.drawable.img_tutorial_08);
                tutorialImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            default:
                break;
        }

        // One index button per page, the current page selected
        for (int i = 0; i< pageCount; i++) {
            // Buttons are appended without clearing indexBar, so it holds exactly pageCount
            // buttons only because each caller runs this on a freshly inflated layout. For
            // pageIndex 2, the third of six buttons is selected.
            ImageButton indexBtn = (ImageButton) View.inflate(getContext(), R.layout.page_index_button, null);
            indexBtn.setSelected(i == pageIndex);
            indexBar.addView(indexBtn);
        }
    }

    public static TutorialMainFragment newInstance(int index) {
        // Fragment 생성.
        TutorialMainFragment fragment = new TutorialMainFragment();
        // 생성된 Fragment의 argument로 페이지 index 전달
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * updateContent needs the bound views and getResources, both available by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-inflate the layout that fits the new orientation
        ViewGroup root = (ViewGroup) getView();
        // root is the view onCreateView returned. It is kept and only its children change, so the
        // new layout ends up nested inside it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Same layout choice as onCreateView; bindViews moves the fields to the new tree before
        // updateContent writes to them.
        if (!DeviceInfo2.isTablet) {
            contentView = inflater.inflate(R.layout.fragment_turorial_main, null, false);
            bindViews(contentView);
        } else {
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                contentView = inflater.inflate(R.layout.fragment_tutorial_main_tablet_portrait, null, false);
                bindViews(contentView);
            } else {
                contentView = inflater.inflate(R.layout.fragment_tutorial_main_tablet_landscape, null, false);
                bindViews(contentView);
            }
        }

        // Old children are removed before the new tree is added so only one copy of the page
        // shows. updateContent runs last, once the new views are attached and bound.
        root.removeAllViews();
        root.addView(contentView);
        root.invalidate();
        updateContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageIndex keeps its default of 0 and shows the first page.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so container plays no part in the root's layout params; the
        // same three-way choice is repeated in onConfigurationChanged.
        if (!DeviceInfo2.isTablet){
            contentView = inflater.inflate(R.layout.fragment_turorial_main, null, false);
            bindViews(contentView);
        } else {
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                contentView = inflater.inflate(R.layout.fragment_tutorial_main_tablet_portrait, null, false);
                bindViews(contentView);
            } else {
                contentView = inflater.inflate(R.layout.fragment_tutorial_main_tablet_landscape, null, false);
                bindViews(contentView);
            }
        }

        return contentView;
    }

}

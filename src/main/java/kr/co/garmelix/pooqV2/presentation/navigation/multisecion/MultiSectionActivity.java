/*
 * Hosts one multi-section screen chosen by the "uicode" intent extra. It reads the code and builds
 * an event-list descriptor whose request path ends with that code. It then replaces the contents
 * container with a WrappingHomeMultiSectionFragment tagged with the code. Other code can set the
 * header text through setHeaderTitle.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion;

import android.text.TextUtils;
import android.view.View;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.ActivityMultiSectionBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

public class MultiSectionActivity extends BaseBindingActivity<ActivityMultiSectionBinding> {

    private ActivityMultiSectionBinding binding;

    private String uiCode = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_multi_section;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            uiCode = getIntent().getStringExtra("uicode");
        }

        // getStringExtra gives null for a missing extra; isEmpty treats null and "" alike, so
        // either one closes the activity.
        if (TextUtils.isEmpty(uiCode)) {
            finish();
        }
    }

    public void onClickBack(View v) {
        this.finish();
    }

    @Override
    public void initView(ActivityMultiSectionBinding binding) {
        this.binding = binding;

        // The descriptor's path is the fixed prefix plus uiCode, so each code requests its own
        // section list.
        EventListDto eventList= new EventListDto("on-content","","apis.media.example/v1/multiband/" + uiCode,"y","y");

        WrappingHomeMultiSectionFragment fr = WrappingHomeMultiSectionFragment.Companion.newInstance(eventList, uiCode, null, true);
        FragmentTransactions.replaceFragment(getSupportFragmentManager(),fr,R.id.fl_contents,uiCode);
    }

    public void setHeaderTitle(String headerTitle){
        // binding is only assigned in initView; a title set before then is dropped.
        if(null != binding)
            binding.tvTitle.setText(headerTitle);
    }
}

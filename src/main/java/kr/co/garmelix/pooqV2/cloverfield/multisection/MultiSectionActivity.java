/*
 * Hosts a single home-style fragment for the section named by the uicode intent extra, with a
 * title bar and back button around it. It reads the code in initData and finishes when the code is
 * missing, builds the fragment's request path from that code in initView, and for one specific
 * code shows a tutorial once.
 */
package kr.co.garmelix.pooqV2.cloverfield.multisection;

import android.text.TextUtils;
import android.view.View;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.baseball.myteam.MyTeamTutorial;
import kr.co.garmelix.pooqV2.databinding.MultiSectionBinding;
import kr.co.garmelix.pooqV2.elysium.home.HomeFragment;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;

public class MultiSectionActivity extends BaseBindingActivity<MultiSectionBinding> {
  private MultiSectionBinding binding;
  public final static String UI_CODE_PARAMS = "uicode";
  private String uiCode = "";

  @Override
  public void initData() {
    // The code stays empty if there is no intent, and becomes null if the extra is absent.
    // TextUtils.isEmpty treats both as empty and finishes the activity.
    if (getIntent() != null) {
      uiCode = getIntent().getStringExtra(UI_CODE_PARAMS);
    }

    if (TextUtils.isEmpty(uiCode)) {
      finish();
    }

  }

  public void onClickBack(View view) {
    finish();
  }

  public void setTopBarTitle(String title) {
    if (binding != null) {
      // Does nothing if called before initView has stored the binding.
      binding.tvTitle.setText(title);
    }
  }

  @Override
  public void initView(MultiSectionBinding bd) {
    binding = bd;

    // The request path is the section endpoint with uiCode appended, so an empty code yields the
    // bare endpoint.
    EventListDto dto = new EventListDto(
      "on-content",
      "",
      "apis.quarania.com/cf/supermultisections/" + uiCode,
      "y",
      "y");

    HomeFragment fragment = HomeFragment.Companion.newInstance(dto, uiCode, null, true);
    FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.fl_contents, uiCode);

    // The comparison ignores case, so "gn9" also triggers the tutorial.
    if ("GN9".equalsIgnoreCase(uiCode)) {
      showMyTeamTutorial();
    }
  }

  private void showMyTeamTutorial() {
    final PooqApplication app = (PooqApplication) getApplicationContext();

    // The tutorial is shown only while the first-check flag is unset, and the flag is set only
    // when the user closes it.
    if (!app.isFirstMyTeamTutorialCheck()) {
      MyTeamTutorial.show(this, false, new MyTeamTutorial.OnClosedListener() {
        @Override
        public void onClosed() {
          if (app != null) {
            app.setFirstMyTeamTutorialCheck();
          }
        }
      });
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_multi_section;
  }
}

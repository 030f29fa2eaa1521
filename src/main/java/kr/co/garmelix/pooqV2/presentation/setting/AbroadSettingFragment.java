/*
 * A settings screen for use abroad that shows the permit issue date and the remaining streaming
 * duration, or a login button when logged out. onResume redraws the permit rows from PrefMgr and
 * requests the remaining duration with the stored permit. When a result with code 100 or 101
 * arrives and PREF_IS_ABROAD is not set, a new permit is requested. If the server replies
 * "update", the permit and today's date are stored and the rows redrawn. The user-guide row opens
 * a webview deep link through DeepLinkHandler.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponsePermit;
import kr.co.garmelix.pooqV2.data.repository.navigation.NavigationRepository;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class AbroadSettingFragment extends BaseFragment
{
    @BindView(R.id.btnLogin) TextView tvBtnLogin;
    @BindView(R.id.tv_permit_issue_title) TextView tvPermitIssueTitle;
    @BindView(R.id.tv_permit_issue_date) TextView tvPermitIssueDate;
    @BindView(R.id.tv_duration_date) TextView tvDuration;

    private void loadRemainDuration() {
        //get permit
        String prefPermit = PrefMgr.INSTANCE.getString("PREF_PERMIT", "none");

        //request remain duration data
        NetworkManager.getInstance().requestGetStreamRemainDuration(prefPermit, new NetworkManager.OnNetworkListener<ResponseBase>() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, ResponseBase response)
            {
                // Any result code other than 200 leaves the duration view unchanged.
                if (response.getResultCode() != 200) {
                    return;
                }

                // Login state is checked when the response arrives, so a logout in the meantime
                // hides the duration.
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    tvDuration.setText(response.getResultMessage());
                    tvDuration.setVisibility(View.VISIBLE);
                } else {
                    tvDuration.setVisibility(View.GONE);
                }

            }
        });
    }



    private void updatePermitView() {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            String issueDate;

            // The date is read once to test for emptiness and again for display. While it is
            // empty, the title is hidden and the permit_empty text is shown instead.
            String updateDate = PrefMgr.INSTANCE.getString("PREF_PERMIT_UPDATE_DATE", "");
            if (TextUtils.isEmpty(updateDate)) {
                issueDate = getString(R.string.permit_empty);
                tvPermitIssueTitle.setVisibility(View.GONE);
            } else {
                issueDate = PrefMgr.INSTANCE.getString("PREF_PERMIT_UPDATE_DATE", getString(R.string.permit_empty));
                tvPermitIssueTitle.setVisibility(View.VISIBLE);
            }

            tvBtnLogin.setVisibility(View.GONE);
            tvPermitIssueDate.setText(issueDate);
            tvPermitIssueDate.setVisibility(View.VISIBLE);
         } else {
            tvPermitIssueTitle.setVisibility(View.GONE);
            tvPermitIssueDate.setVisibility(View.GONE);
            tvBtnLogin.setVisibility(View.VISIBLE);
        }
    }

    private void handlePermitResponse(CommonResponse response) {
        if (response.getResult() == null) {
            return;
        }

        // The cast assumes the result is a ResponsePermit whenever it is non-null.
        ResponsePermit data = (ResponsePermit) response.getResult();
        if (data == null || data.getResultCode() != 200) {
            return;
        }

        // Only an "update" message, in any letter case, stores the new permit and today's date,
        // formatted as yyyy-MM-dd in the device's default time zone.
        if (data.getResultMessage().equalsIgnoreCase("update")) {
            //set permit
            PrefMgr.INSTANCE.put("PREF_PERMIT", data.getPermit());
            String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            PrefMgr.INSTANCE.put("PREF_PERMIT_UPDATE_DATE", now);

            updatePermitView();
        }
    }

    public static AbroadSettingFragment newInstance(){
        AbroadSettingFragment f = new AbroadSettingFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_abroad_setting, container, false);
        bindButterKnife(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The cast requires the host activity to be a BaseActivity; its loading dialog is
        // dismissed when this fragment is destroyed.
        super.onDestroy();
        ((BaseActivity)getActivity()).dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 100 and 101 continue; 101 is the code onClickLogin uses.
        if (!(requestCode == 100 || requestCode == 101)) {
            return;
        }

        // While PREF_IS_ABROAD is true, no permit is requested.
        if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
            return;
        }

        //request permit
        NavigationRepository.getInstance().issuePermit(RestfulService.getInstance(), "none").observe(this,
                commonResponse-> handlePermitResponse(commonResponse));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updatePermitView();
        loadRemainDuration();
    }

    @OnClick(R.id.btnLogin)
    void onClickLogin() {
        // Login opens only while logged out; the request is started from the host activity with
        // code 101.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 101);
        }
    }

    @OnClick(R.id.layout_user_guide)
    void onClickUserGuide() {
        // Any exception, such as an unsupported encoding, is caught and ignored, so the click then
        // does nothing.
        try {
            String url = "https://static-json.example/service/guide/user_guide_policy.html";
            // The guide URL is URL-encoded so it stays one query parameter inside the deep link;
            // the title is inserted without encoding.
            final String deepLink = String.format("captvpooq://webview?url=%s&title=%s&external=n", URLEncoder.encode(url, "utf-8"), getString(R.string.abroad_user_guide_title));
            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), deepLink, false);
        } catch (Exception e) {
        }
    }
}

/*
 * Shows two on/off alarm toggles, live and upload, loads their state from the server once the view
 * exists, and posts the whole settings object back whenever one is tapped. loadAlarmSettings fills
 * responseAlarmsReceiver and caches loadedLive and loadedUpload. onClick flips one flag in that
 * shared object in place and calls updateAlarmSettings. On success that post reloads from the
 * server; on failure it writes the cached values back and redraws. Only the string "y" counts as
 * on, so any other flag value, null included, draws the off image, and both network callbacks
 * return early once onDestroy has set destroyed.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsReceiver;
import kr.co.garmelix.pooqV2.utils.Errors;

public class AlarmSettingFragment extends BaseFragment {

    @BindView(R.id.button_live) ImageButton buttonLive;
    @BindView(R.id.button_upload) ImageButton buttonUpload;

    /**
     * Shared state holding the last loaded settings, changed in place by onClick before each post;
     * while it is still null, taps do nothing and both toggles draw off.
     */
    private ResponseAlarmsReceiver responseAlarmsReceiver;
    // Values from the last successful load, restored when a post fails
    private String loadedLive;
    private String loadedUpload;
    // Set once the fragment is destroyed so late network results are ignored
    private boolean destroyed = false;


    /**
     * Shows a blocking loading dialog and requests the settings. On success it replaces
     * responseAlarmsReceiver and caches both flags as the rollback point for updateAlarmSettings.
     * On failure it shows an error dialog and keeps whatever state was there before.
     */
    private void loadAlarmSettings() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);
        NetworkManager.getInstance().requestAlarmsGetReceiver(new NetworkManager.OnNetworkListener<ResponseAlarmsReceiver>() {
            @Override
            public void OnNetworkResult(APIConstants.URL error, ResponseAlarmsReceiver response) {
                if (destroyed) {
                    return;
                }

                ((BaseActivity) getActivity()).dismissLoadingDialog();
                if (response.isSuccess()) {
                    responseAlarmsReceiver = response;
                    if (responseAlarmsReceiver != null) {
                        loadedLive = responseAlarmsReceiver.getLive();
                        loadedUpload = responseAlarmsReceiver.getUpload();
                        updateToggleButtons();
                    }
                } else {
                    Errors.showErrorDialog(getActivity(), response, false);
                }
            }
        });
    }

    /**
     * Posts the already-toggled responseAlarmsReceiver. Success triggers a full reload so the
     * toggles show what the server stored. Failure restores the cached flags: if live was "n" and
     * the tap set it to "y", a failed post sets it back to "n" and draws it off.
     */
    private void updateAlarmSettings() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);
        NetworkManager.getInstance().requestAlarmsPostReceiver(responseAlarmsReceiver, new NetworkManager.OnNetworkListener<ResponseAlarmsReceiver>() {
            @Override
            public void OnNetworkResult(APIConstants.URL error, ResponseAlarmsReceiver response) {
                if (destroyed) {
                    return;
                }

                ((BaseActivity) getActivity()).dismissLoadingDialog();
                if (response.isSuccess()) {
                    loadAlarmSettings();
                } else {
                    responseAlarmsReceiver.setLive(loadedLive);
                    responseAlarmsReceiver.setUpload(loadedUpload);
                    updateToggleButtons();
                    Errors.showErrorDialog(getActivity(), response, false);
                }
            }
        });
    }

    /**
     * Redraws both buttons from responseAlarmsReceiver; with no receiver loaded, both show the off
     * image.
     */
    private void updateToggleButtons() {
        if (responseAlarmsReceiver != null && "y".equals(responseAlarmsReceiver.getLive())) {
            buttonLive.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            buttonLive.setBackgroundResource(R.drawable.btn_toggle_off);
        }

        if (responseAlarmsReceiver != null && "y".equals(responseAlarmsReceiver.getUpload())) {
            buttonUpload.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            buttonUpload.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AlarmSettingFragment newInstance() {
        AlarmSettingFragment fragment = new AlarmSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the tapped flag, where "y" becomes "n" and anything else, including null, becomes
     * "y", then posts the change. A tap before the first successful load is ignored because
     * responseAlarmsReceiver is still null.
     */
    @OnClick({R.id.button_live, R.id.button_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_live:
                if (responseAlarmsReceiver != null) {
                    if ("y".equals(responseAlarmsReceiver.getLive())) {
                        responseAlarmsReceiver.setLive("n");
                    } else {
                        responseAlarmsReceiver.setLive("y");
                    }
                    updateAlarmSettings();
                }
                break;
            case R.id.button_upload:
                if (responseAlarmsReceiver != null) {
                    if ("y".equals(responseAlarmsReceiver.getUpload())) {
                        responseAlarmsReceiver.setUpload("n");
                    } else {
                        responseAlarmsReceiver.setUpload("y");
                    }
                    updateAlarmSettings();
                }
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {

        // Cleared each time the view is inflated, so network results are handled while this view
        // is live.
        destroyed = false;
        View rootView = inflater.inflate(R.layout.fragment_alarm_setting, container, false);
        bindButterKnife(rootView);

        return rootView;
    }

    /**
     * Dismisses a loading dialog left by a pending request and marks the fragment destroyed, so
     * that request's callback returns without touching views or dialogs.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        destroyed = true;
    }

    /**
     * The first load starts only after the view is created and bound, because its callback draws
     * into buttonLive and buttonUpload.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadAlarmSettings();
    }

}

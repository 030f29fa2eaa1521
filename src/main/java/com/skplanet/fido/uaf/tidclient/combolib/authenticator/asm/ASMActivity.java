/*
 * Hosts the authenticator screen. On creation it reads the userName, fidoType and nextFidoType
 * extras and builds the fingerprint and passcode views. It then passes the incoming intent, with
 * the caller's signing-certificate hash, to an ASMPresenter. The presenter drives the flow back
 * through the ASMView callbacks, which add a fingerprint or passcode view into the content layout,
 * show a transaction confirmation or relay results. The currentAuthType field records which input
 * stage is active: it routes help messages, decides whether onPause pauses authentication, and is
 * cleared in onAuthFinished.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.asm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthStage;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.AuthenticatorStatus;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.FingerprintView;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.PassCodeView;
import com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.TransactionConfirmationDialog;
import com.skplanet.fido.uaf.tidclient.util.BaseActivity;
import com.skplanet.fido.uaf.tidclient.util.CommonDialog;
import com.skplanet.fido.uaf.tidclient.util.LogUtil;
import com.skplanet.fido.uaf.tidclient.util.Messages;
import com.skplanet.fido.uaf.tidclient.util.PreferenceUtil;
import helper.HashUtil;
import helper.IntentLogger;
import tid.sktelecom.ssolib.IdRes;
import tid.sktelecom.ssolib.LayoutRes;

import java.security.Signature;

/**
 * ASM의 진입 Activity 클래스
 *
 */
public class ASMActivity extends BaseActivity implements ASMView {
	private static final String TAG = "ASMActivity";

	private View titleBar;
	private RelativeLayout contentLayout;

	private PassCodeView passCodeView;
	private FingerprintView fingerprintView;
	private TransactionConfirmationDialog transactionDialog;

	// 사용자 입력을 받는 인증 장치 진입 시 현재 어떤 인증 장치의 구간인지에 대한 flag
	private String currentAuthType;

	private IASMPresenter presenter;

	private AuthStage.StageType stageType;
	private String userName;
	private String fidoType;
	private String nextFidoType;

	private void handleIntent(Intent aIntent) {
		// The request reaches the presenter only when the caller's signing hash can be resolved;
		// otherwise the activity ends with RESULT_CANCELED and nothing is processed.
		String originHash = getSigningHash(getCallingPackage());
		if (originHash != null) {
			presenter.processRequest(aIntent, originHash);
		} else {
			// 잘못된 요청에 대한 작업
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	// 특정 패키지의 키 해시 값 확인
	private String getSigningHash(String aPackageName) {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(aPackageName,
					PackageManager.GET_SIGNATURES);
			android.content.pm.Signature[] signatures = packageInfo.signatures;
			// Only the first signing certificate of the package is hashed.
			byte[] cert = signatures[0].toByteArray();
			return HashUtil.getKeyHash(cert);

		} catch (PackageManager.NameNotFoundException e) {
		}
		// An unknown package yields null, which handleIntent treats as an invalid request.
		return null;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getFidoType() {
		return this.fidoType;
	}

	@Override
	public String getNextFidoType() {
		// A missing or empty extra is reported as "" rather than null.
		return TextUtils.isEmpty(this.nextFidoType) ? "" : this.nextFidoType;
	}

	@Override
	public String getUserName() {
		return this.userName;
	}

	@Override
	public Context getAppContext() {
		return this.getApplicationContext();
	}

	@Override
	public void onAuthFinished(boolean isCancelled, int responseCode) {
		// Clearing the stage flag first means a later onPause will not pause authentication and
		// onAuthHelp will not route help to a view that has finished.
		currentAuthType = null;
		if (isCancelled) {
			presenter.onUserCancel(responseCode);
		} else {
			presenter.onAuthComplete(responseCode);
		}
	}

	@Override
	public void showFingerprintStage(AuthStage.StageType stage, boolean isNewSession) {
		if (isNewSession) {
			// Only a new session notifies the presenter; re-showing the stage for the same session
			// just re-adds the view.
			presenter.onFingerprintStageStarted();
		}

		this.stageType = stage;

		fingerprintView.setStageType(stage);
		contentLayout.addView(fingerprintView);

		// This string must match the one compared in onAuthHelp, or fingerprint help messages are
		// dropped.
		currentAuthType = "Fingerprint Authentication";
		titleBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 0 with RESULT_OK is forwarded; any other result, including the user
		// backing out of the started activity, cancels the whole request.
		if (resultCode == RESULT_OK && requestCode == 0) {
			onAuthCommandResult(data);
		} else {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// 지문 등록 검증 화면이 떠 있으면 닫기 전에 확인 팝업 출력함.
		if (stageType == AuthStage.StageType.VERITY_REG_FINGERPRINT && contentLayout != null && contentLayout.getChildCount() > 0) {
			CommonDialog dialog = new CommonDialog(ASMActivity.this);
			dialog.setMessage(Messages.getCancelAuthMessage());
			dialog.setPositiveButton(Messages.getConfirmText(),
					new View.OnClickListener() {
						@Override
						public void onClick(View aV) {
							presenter.cancelAuthentication();
						}
					});
			dialog.setNegativeButton(Messages.getCancelText(), null);
			dialog.show();
		} else {
			onAuthFinished(true, AuthenticatorStatus.USER_FORCE_CANCEL.getCode());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A failure to lock the orientation is swallowed so the screen still opens.
		try {
			//noinspection ResourceType
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} catch (IllegalStateException ise) {
		}

		setContentView(LayoutRes.fido_combo_activity_main);

		final Intent intent = getIntent();
		IntentLogger.log(TAG, intent);
		contentLayout = (RelativeLayout) findViewById(IdRes.content);

		// Both views are built once and reused; each is added to the layout only when its stage is
		// shown.
		fingerprintView = new FingerprintView((ASMView) ASMActivity.this);
		passCodeView = new PassCodeView((ASMView) ASMActivity.this);

		titleBar = findViewById(IdRes.titleBar);
		// The title bar stays hidden until a fingerprint or passcode stage makes it visible.
		titleBar.setVisibility(View.GONE);

		titleBar.findViewById(IdRes.close)
				.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View aV) {
								// Unlike the back key, the close button asks for confirmation
								// whatever the layout holds. Confirming it finishes through
								// onAuthFinished rather than presenter.cancelAuthentication.
								if (stageType == AuthStage.StageType.VERITY_REG_FINGERPRINT) {
									CommonDialog dialog = new CommonDialog(ASMActivity.this);
									dialog.setMessage(Messages.getCancelAuthMessage());
									dialog.setPositiveButton(Messages.getConfirmText(),
											new View.OnClickListener() {
												@Override
												public void onClick(View aV) {
													onAuthFinished(true, AuthenticatorStatus.USER_FORCE_CANCEL.getCode());
												}
											});
									dialog.setNegativeButton(Messages.getCancelText(), null);
									dialog.show();
								} else {
									onAuthFinished(true, AuthenticatorStatus.USER_FORCE_CANCEL.getCode());
								}
							}
						});

		// The presenter and the three extras must be set before handleIntent, which calls the
		// presenter, and the presenter can read the extras through the getters.
		presenter = new ASMPresenter(this);

		userName = getIntent().getStringExtra("userName");
		fidoType = getIntent().getStringExtra("fidoType");
		nextFidoType = getIntent().getStringExtra("nextFidoType");
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.debug(TAG, "PAUSE EVENT RECEIVED");
		// Authentication is paused only while a fingerprint or passcode stage is active.
		if (!TextUtils.isEmpty(currentAuthType)) {
			presenter.pauseAuthentication();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.debug(TAG, "RESTART EVENT RECEIVED");
		// Resume is requested on every restart, whether or not a stage was paused.
		presenter.resumeAuthentication();
	}

	@Override
	public void onAuthHelp(int authIndex, int helpCode, CharSequence helpString) {
		// Help arriving while no input stage is active is ignored.
		if (TextUtils.equals(currentAuthType, "Fingerprint Authentication")) {
			fingerprintView.showHelp(authIndex, helpCode, String.valueOf(helpString));
		} else if (TextUtils.equals(currentAuthType, "passCode Authentication")) {
			passCodeView.showHelp(authIndex, helpCode, String.valueOf(helpString));
		}
	}

	@Override
	public void showTransactionConfirmation(byte[] aTransaction) {
		transactionDialog = TransactionConfirmationDialog.newInstance(aTransaction);

		transactionDialog.show(getFragmentManager(), "Transaction Confirmation");
	}

	@Override
	public void onSignatureReady(Signature aSignature) {
		// A ready signature resets the stored retry count to 0 before the presenter continues.
		PreferenceUtil.getInstance(getAppContext()).setRetryCount(0);
		presenter.onSignatureReady(aSignature);
	}

	@Override
	public void showPassCodeStage(Signature aSignature, AuthStage.StageType stage) {
		stageType = stage;

		currentAuthType = "passCode Authentication";
		passCodeView.setStageType(stage);
		// Unlike the fingerprint stage, the passcode stage is given the signature to use.
		passCodeView.setSignature(aSignature);
		contentLayout.addView(passCodeView);
		titleBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAuthCommandResult(Intent aData) {
		IntentLogger.log(TAG, aData);
		// Results without an AuthCommandResponse extra are ignored and the activity stays open.
		if (aData.hasExtra("AuthCommandResponse")) {
			String resultStr = aData.getStringExtra("AuthCommandResponse");
			String appID = aData.getStringExtra("AppID");
			String callerID = aData.getStringExtra("CallerID");
			String authenticatorIndex = aData.getStringExtra("AuthenticatorIndex");
			String asmRequestStr = aData.getStringExtra("ASMRequest");

			presenter.onAuthCommandResponse(resultStr, appID, callerID, authenticatorIndex, asmRequestStr);
		}
	}
}

/*
 * Runs a sign-in screen in one of two modes chosen by the "layout" intent extra: a list of stored
 * account tokens to pick from or log out of, or a web flow shown in a main web view with a sub web
 * view layered over it for popups. In web mode, CertificateCheckTask first probes the server on a
 * background thread and, on success, loadMainWebView loads the page and wires the web view
 * callbacks that turn page tasks into native actions. Every path records its outcome in
 * resultCode, selectedLoginId and errorType, then calls markFinished and finishActivity. onDestroy
 * reads those fields and reports them once to the callback captured in onCreate.
 */
package tid.sktelecom.ssolib;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.skplanet.fido.uaf.tidclient.RpClient;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

import ssl.TrustAllManager;
import tid.sktelecom.ssolib.common.MessageDialog;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.http.SSOWebView.WebViewCallback;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.model.WebViewDefault;
import tid.sktelecom.ssolib.model.WebViewSocialLogin;
import tid.sktelecom.ssolib.model.WebViewType;
import tid.sktelecom.ssolib.repository.PreferenceStore;
import util.AppUtil;
import util.Constants;
import util.Constants.WebViewEvent;
import util.Logger;

/**
 * Also the touch listener for the sub web view, so that touches can feed the back-navigation
 * history in subWebViewHistory.
 */
public class SSOActivity extends Activity implements View.OnTouchListener {

	private Context context;
	private tid.sktelecom.ssolib.common.LoadingDialog progressDialog;
	RelativeLayout mainWebViewLayout;
	RelativeLayout subWebViewLayout;
	private SSOWebView mainWebView;
	private SSOWebView subWebView;
	private TextView subTitleView;
	private Intent intent;
	private String tmapId;
	private String selectedLoginId;
	private String logoutLoginId;
	private String linkChannelName;
	private String linkChannelId;
	/**
	 * Outcome string read by onDestroy. Values set here include "CANCEL", "SELECTID", "NEWID",
	 * "ID_PW_LOGIN", "CHANNEL_ID_LOGIN", "NO TOKENS", "OK", "FAIL" and "SSL_VERIFY_FAIL".
	 */
	private String resultCode;
	/**
	 * Passed to the callback's onError only when resultCode is "FAIL" or "SSL_VERIFY_FAIL" and
	 * this is non-null.
	 */
	private ResultCode errorType;
	/**
	 * Set only through markFinished. onDestroy reports results other than "CANCEL" only when this
	 * is true.
	 */
	private boolean finished = false;
	private LayoutMode layoutMode;
	/**
	 * Static, so it is shared by every instance. The loading dialog's cancel listener sets it and
	 * showAccountList clears it; while it is set, the logout callbacks skip their token updates.
	 */
	private static boolean cancelled;
	private boolean linkIsRealName;
	private SSOInterface.SSOCallback loginCallback = null;
	/**
	 * Counts rows added by addAccountItems; showAccountList resets it to zero before rebuilding.
	 */
	private int itemCount = 0;
	/**
	 * showAccountList runs on every onResume, so this limits description formatting and button
	 * wiring to the first build.
	 */
	private boolean listShown = false;
	private Timer timer;
	private tid.sktelecom.ssolib.common.MessageDialog dialog;
	/**
	 * Random code from requestAccountPermission; results carrying any other code are ignored.
	 */
	private int permissionRequestCode = 0;
	private static final int PROPERTY_OFF = -1;
	private int accountRequestCode;
	/**
	 * Last URL opened in the sub web view; onTouch copies it into subWebViewHistory.
	 */
	private String subWebViewUrl;
	ArrayList<SSOToken> accountTokens;
	/**
	 * Stack of sub web view URLs that onBackPressed pops from the end.
	 */
	private ArrayList<String> subWebViewHistory = new ArrayList<>();
	CertificateCheckTask connectTask;
	private WebViewType webViewType;
	private AccountType accountType;

	/**
	 * Public so other code can set it. onActivityResult hands it one result for
	 * fileChooserRequestCode and then clears it.
	 */
	public ValueCallback<Uri[]> fileChooserCallback;
	public static int fileChooserRequestCode = 23456;

	/**
	 * The codes match the int "layout" extra read in onCreate: 0 selects the account list and 1
	 * the web view.
	 */
	public enum LayoutMode {
		SELECT_ACCOUNT(0), WEBVIEW(1);

		private int code;

		LayoutMode(int code) {
			this.code = code;
		}
		public int getCode() {
			return code;
		}
	}
	
	/**
	 * showAccountList picks REAL_NAME_SERVICE or NON_REAL_NAME_SERVICE from its isRealName flag,
	 * and addAccountItems receives the chosen value.
	 */
	private static enum ServiceType {
		REAL_NAME_SERVICE,
		NON_REAL_NAME_SERVICE,
		MERGE_LOGIN,
		ACCOUNT_MANAGE,
		NONE
	}

	/**
	 * packageName is passed as the single allowed account type to the system account chooser, and
	 * onActivityResult compares the returned type against the NAVER_ACCOUNT value.
	 */
	private enum AccountType {
		GOOGLE_ACCOUNT("google", "com.google"),
		NAVER_ACCOUNT("naver", "com.nhn.android.naveraccount");

		private String name;
		private String packageName;

		AccountType(String name, String packageName) {
			this.name = name;
			this.packageName = packageName;
		}

		public String getName() {
			return name;
		}
		public String getPackageName() {
			return packageName;
		}
	}

	/**
	 * Handles only the GET_ACCOUNTS request made by requestAccountPermission. When granted, it
	 * opens the account chooser; when denied and the flow is NAVER_ACCOUNT, it closes the sub web
	 * view with a "closeWebview" task. Only the first GET_ACCOUNTS entry is handled, because of
	 * the break.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			if (requestCode != permissionRequestCode) return;
			// The two arrays must line up index by index, so an empty result or one whose length
			// differs from the permissions array is only logged.
			if (grantResults.length > 0 && grantResults.length == permissions.length) {
				for (int i = 0; i < grantResults.length; i++) {
					if (Manifest.permission.GET_ACCOUNTS.equalsIgnoreCase(permissions[i])) {
						Logger.info(Logger.getTag(),
								"Get permission : " + permissions[i] + " is "
								+ (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED"));
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							startAccountChooser();
						} else {
							if (accountType == AccountType.NAVER_ACCOUNT) {
								handleWebViewTask("closeWebview", "closeWebview");
							}
						}
						break;
					}
				}
			} else {
				Logger.info(Logger.getTag(), "onRequestPermissionsResult is not valid.");
			}
		} catch (Exception e) {
			Logger.errorWithTag(Logger.getTag(), e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(">>>>>>> Activity onCreate <<<<<<<");
		setContentView(R.layout.ssolib_activity_sso);
		context = this;

		// The pending callback is captured once here; onDestroy reports through this copy.
		this.loginCallback = SSOInterface.pendingCallback;
		if (progressDialog == null) {
			progressDialog = new tid.sktelecom.ssolib.common.LoadingDialog(context);
			// Cancelling the loading dialog releases the pending SSOInterface request and raises
			// the static cancelled flag. The activity is closed only in web view mode; the account
			// list stays open.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					try {
						if (progressDialog != null) {
							progressDialog.hideLoading();
							SSOInterface.releaseRequest();
							cancelled = true;
							if (layoutMode == LayoutMode.WEBVIEW)
								finishActivity();
						}
					} catch (Exception e) {
						Logger.debug("BadToken ,e=" + e.getMessage());
					}
				}
			});
		}

		this.intent = getIntent();
		if (this.intent != null) {
			tmapId = this.intent.getStringExtra("tmapID");
			this.linkChannelName = this.intent.getStringExtra("linkChannelName");
			this.linkChannelId = this.intent.getStringExtra("linkChannelID");
			this.linkIsRealName = this.intent.getBooleanExtra("linkIsRealName", false);
			// -1 is used when the extra is absent; it matches neither LayoutMode code.
			int layout = this.intent.getIntExtra("layout", -1);
			if (layout == LayoutMode.SELECT_ACCOUNT.getCode()) {
				layoutMode = LayoutMode.SELECT_ACCOUNT;
			} else if (layout == LayoutMode.WEBVIEW.getCode()) {
				layoutMode = LayoutMode.WEBVIEW;
			}
			if (layoutMode.getCode() == LayoutMode.SELECT_ACCOUNT.getCode()) {
				// The navigation image cancels the list screen with "CANCEL".
				ImageView cancelBtn = findViewById(R.id.ssolib_imageview_navi);
				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						resultCode = "CANCEL";
						markFinished();
						finishActivity();
					}
				});
				showAccountList();
			} else if (layoutMode.getCode() == LayoutMode.WEBVIEW.getCode()) {
				try {
					if (progressDialog != null) {
						progressDialog.showLoadingWithOption(PROPERTY_OFF);
					}
				} catch (Exception e) {
					Logger.debug("BadToken ,e=" + e.getMessage());
				}
				// The order matters: CertificateCheckTask reads params[0] as the server base URL,
				// params[1] as the path and params[2] as the query parameters.
				String[] stringArray = new String[]{Constants.getServerUrl(),
													this.intent.getStringExtra("url"),
													this.intent.getStringExtra("parameter")};
				this.connectTask = new CertificateCheckTask();
				this.connectTask.execute(stringArray);
				// On API 26 and higher, the whole window and its descendants are excluded from
				// autofill.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
				}
			} else {
				finishActivity();
			}

		} else {
			finishActivity();
		}
	}

	/**
	 * Must run before finishActivity on any path that should report a result other than "CANCEL",
	 * or onDestroy drops that result.
	 */
	private void markFinished() {
		this.finished = true;
	}

	private void setupViews() {
	}

	/**
	 * Rebuilds the account list from the token store. It is called from onCreate, from every
	 * onResume in list mode and after each logout, so it first clears the old rows and hides every
	 * optional section, then shows only the sections that match the intent flags. With no stored
	 * tokens, it finishes with "NO TOKENS" before touching any view.
	 */
	private void showAccountList() {
		String loginID;

		ArrayList<SSOToken> Pswd;
		boolean isRealName;
		String visibleType;
		int realCnt;
		int nonrealCnt;

		ServiceType type;

		loginID = this.intent.getStringExtra("mergeLoginID");
		isRealName = this.intent.getBooleanExtra("isRealName", false);
		boolean isIdPwLogin = this.intent.getBooleanExtra("isIdPwLogin", false);
		boolean isChannelLogin = this.intent.getBooleanExtra("isChannelLogin", false);
		visibleType = this.intent.getStringExtra("visibleType");
		String appName = this.intent.getStringExtra("app_name");
		this.accountTokens = SSOInterface.getDBHandler(context).getTokenList();
		Logger.debug("SELECT ACCOUNT from DB token count=" + accountTokens.size());

		itemCount = 0;
		cancelled = false;
		if (accountTokens.size() == 0) {
			this.resultCode = "NO TOKENS";
			markFinished();
			finishActivity();
			return;
		}
		LinearLayout selectBody = findViewById(R.id.ssolib_layout_account_list_body);
		// Without this, rows from an earlier build would remain and the list would show
		// duplicates.
		if (selectBody.getChildCount() > 0) 
			selectBody.removeAllViews();

		// Every optional header, footer and button group is hidden first; the branches below turn
		// on only the ones that apply.
		findViewById(R.id.ssolib_layout_login).setVisibility(View.VISIBLE);
		findViewById(R.id.ssolib_layout_channel_info_login).setVisibility(View.GONE);

		findViewById(R.id.ssolib_layout_bottom_desc_1).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_top_desc_account_manage).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_cancel_next).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_top_desc_merge).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_other_id_login).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_top_desc_real_name_service).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_bottom_desc_2).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_channel_id_login).setVisibility(View.GONE);
		findViewById(R.id.ssolib_layout_top_desc_non_real_name_service).setVisibility(View.GONE);
		RelativeLayout selectLayout = findViewById(R.id.ssolib_layout_sso_login);
		// A missing or empty visibleType is treated as "S1".
		if (visibleType == null || "".equalsIgnoreCase(visibleType)) {
			visibleType = "S1";
		}

		Pswd = new ArrayList<SSOToken>();
		ArrayList<SSOToken> privateTokens = new ArrayList<SSOToken>();

		realCnt = 0;
		nonrealCnt = 0;
		// Counts real-name tokens (realYN "Y", any case) against all others and splits the list by
		// mergeLoginID. Example: tokens A(Y), B(N), C(Y) with mergeLoginID "B" give realCnt 2,
		// nonrealCnt 1, Pswd [B] and privateTokens [A, C].
		for (int i = 0; i < accountTokens.size(); i++) {
			if ("Y".equalsIgnoreCase(accountTokens.get(i).getRealYN())) {
				realCnt++;
			} else {
				nonrealCnt++;
			}

			if ((loginID == null) || (!loginID.equals(accountTokens.get(i).getLoginID()))) {
				privateTokens.add(accountTokens.get(i));
			} else {
				Pswd.add(accountTokens.get(i));
			}
		}

		// When a linked channel is present, its own real-name flag replaces the "isRealName"
		// extra.
		if (this.linkChannelId != null) {
			isRealName = this.linkIsRealName;
		}

		if (isRealName) {
			type = ServiceType.REAL_NAME_SERVICE;
		} else {
			type = ServiceType.NON_REAL_NAME_SERVICE;
		}

		// Only one header is shown, in this priority: ID/password login, merge login, linked
		// channel, then real-name or non-real-name service.
		if (isIdPwLogin) {
			findViewById(R.id.ssolib_layout_top_desc_account_manage).setVisibility(View.VISIBLE);
			findViewById(R.id.ssolib_layout_cancel_next).setVisibility(View.VISIBLE);
		} else if (loginID != null) {
			findViewById(R.id.ssolib_layout_top_desc_merge).setVisibility(View.VISIBLE);
		} else if (this.linkChannelId != null) {

			findViewById(R.id.ssolib_layout_login).setVisibility(View.GONE);
			findViewById(R.id.ssolib_layout_channel_info_login).setVisibility(View.VISIBLE);

			TextView linkName = findViewById(R.id.ssolib_textview_link_channel_name);
			TextView linkDesc = findViewById(R.id.ssolib_textview_login_description_8);
			String originName = linkName.getText().toString();
			String originDesc = linkDesc.getText().toString();
			// The two views get different limits. For a 20-character channel name, the
			// channel-name view shows the first 13 characters plus "..." and the description shows
			// the first 17 plus "...". Names at or under a limit are used unchanged.
			if (!TextUtils.isEmpty(this.linkChannelName)) {
				String name = this.linkChannelName;
				if (name.length() > 17) {
					name = this.linkChannelName.substring(0, 17) + "...";
				}
				String desc = this.linkChannelName;
				if (desc.length() > 13) {
					desc = this.linkChannelName.substring(0,13) + "...";
				}
				linkName.setText(String.format(originName, desc));
				linkDesc.setText(String.format(originDesc, name));
			} else {
				linkName.setText(String.format(originName, getString(R.string.ssolib_alternative_channel_name)));
				linkDesc.setText(String.format(originDesc, getString(R.string.ssolib_alternative_channel_name)));
			}
		} else if (isRealName) {
			findViewById(R.id.ssolib_layout_top_desc_real_name_service).setVisibility(View.VISIBLE);
		} else if (!isRealName) {
			findViewById(R.id.ssolib_layout_top_desc_non_real_name_service).setVisibility(View.VISIBLE);
		}

		// The footer and the other-ID entry are shown only when this is not an ID/password login.
		if (!isIdPwLogin) {
			if (type == ServiceType.REAL_NAME_SERVICE) {
				if (realCnt == 0)
					findViewById(R.id.ssolib_layout_bottom_desc_1).setVisibility(View.VISIBLE);
				if (loginID == null)
					findViewById(R.id.ssolib_layout_bottom_desc_2).setVisibility(View.VISIBLE);
				findViewById(R.id.ssolib_layout_other_id_login).setVisibility(View.VISIBLE);
			} else {
				// For a non-real-name service, the other-ID area is laid out horizontally with a
				// 29dp top margin.
				LinearLayout other = findViewById(R.id.ssolib_layout_other_id_login);
				other.setOrientation(LinearLayout.HORIZONTAL);
				other.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams param =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, (int)dpToPx(this, 29), 0,0 );
				other.setLayoutParams(param);
			}
			// The channel-ID login button appears only when there is neither a merge ID nor a
			// linked channel.
			if (isChannelLogin) {
				if (loginID == null && this.linkChannelId == null) {
					findViewById(R.id.ssolib_layout_channel_id_login).setVisibility(View.VISIBLE);
				}
			}
		}
			
		// Tokens matching the merge ID are listed first and enabled. For a real-name service the
		// filter is forced to "Y", so a non-real merge token gets no row; otherwise the filter
		// uses the first merge token's own flag.
		if (Pswd.size() > 0) {
			if (type == ServiceType.REAL_NAME_SERVICE) {
				addAccountItems(type, Pswd, true, "Y");
			} else {
				addAccountItems(type, Pswd, true, Pswd.get(0).getRealYN());
			}
		}
			
		Logger.debug("SELECT ACCOUNT isRealName=" + isRealName + ", visiableType=" + visibleType);
		// In an ID/password login, every remaining row is added disabled, with real-name rows
		// before non-real rows.
		if (isIdPwLogin) {
			if (realCnt > 0)
				addAccountItems(type, privateTokens, false, "Y");
			if (nonrealCnt > 0)
				addAccountItems(type, privateTokens, false, "N");
		} else {
			// When only one kind of token exists, its rows are listed enabled whatever the
			// visibleType is.
			if (realCnt == 0 || nonrealCnt == 0) {
				if (realCnt > 0)
					addAccountItems(type, privateTokens, true, "Y");
				if (nonrealCnt > 0)
					addAccountItems(type, privateTokens, true, "N");
			} else {
				// With both kinds present: a real-name service with "S2" lists both kinds, a
				// real-name service with "S1" lists only real-name rows, and a non-real-name
				// service lists both. A real-name service with any other visibleType adds no rows
				// from privateTokens.
				if (isRealName && visibleType.equalsIgnoreCase("S2")) {
					if (realCnt > 0)
						addAccountItems(type, privateTokens, true, "Y");
					if (nonrealCnt > 0)
						addAccountItems(type, privateTokens, true, "N");
				} else if (isRealName && visibleType.equalsIgnoreCase("S1")) {
					if (realCnt > 0)
						addAccountItems(type, privateTokens, true, "Y");
				} else if (!isRealName) {
					if (realCnt > 0)
						addAccountItems(type, privateTokens, true, "Y");
					if (nonrealCnt > 0)
						addAccountItems(type, privateTokens, true, "N");
				}
			}
		}
		
		if (!listShown) {
			setupViews();
			setDescriptions(appName, loginID);
			setButtonListeners();
			selectLayout.setVisibility(View.VISIBLE);
			listShown = true;
		}
	}

    /**
     * Converts dp to pixels using the display density. Example: 29dp at density 2.0 gives 58.0,
     * which callers cast to int.
     */
    private float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

	private void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Colours only the first occurrence of target. A null target or one not found in txt leaves
	 * the text plain, though it is still set as spannable.
	 */
	private void highlightText(TextView textView, String txt, String target, int color) {
		textView.setText(txt, TextView.BufferType.SPANNABLE);
		Spannable spanText = (Spannable) textView.getText();
		if (target != null) {
			int iStart = txt.indexOf(target);
			if (iStart >= 0)
				spanText.setSpan(new ForegroundColorSpan(color), iStart, iStart + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Logs out paramID on behalf of the web page's "ssoLogin_logout" task. When not cancelled, an
	 * error value that is null or not "0" marks the token inactive in the store and sends message
	 * type 2 for it to the sync manager. The page always receives {success:true} through
	 * tidSDK.closeTask. Once no tokens remain, the activity finishes with "NEWID".
	 */
	private void logout(final String paramID) {
		HashMap param = (HashMap) this.intent.getSerializableExtra("param");
		SSOInterface.loginWithId(context, param, paramID, false, false,
			new SSOInterface.ResultCallback() {
				@Override
				public void onResult(HashMap<String, String> result) {
					try {
						if (progressDialog != null) {
							progressDialog.hideLoading();
						}
					} catch (Exception e) {
						Logger.debug("BadToken ,e=" + e.getMessage());
					}
					if (!cancelled) {
						if (result.get("error") == null || !"0".equals(result.get("error"))) {
							SSOInterface.getDBHandler(context).setTokenState(paramID, false);
							SSOInterface.getSyncTokenManager(context).send(new Object[]{2, paramID});
						}
						final StringBuffer response = new StringBuffer().append("{success:").append(true).append("}");
						// loadUrl is run on the UI thread through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								String url = "javascript:tidSDK.closeTask('ssoLogin_logout', " + response.toString() + ");";
								Logger.info(Logger.getTag(), "internalSsoLogout callback:" + url);
								mainWebView.loadUrl(url);
							}
						});
					}
					// Checked even when cancelled is set.
					if (SSOInterface.getDBHandler(context).getTokenCount() == 0) {
						resultCode = "NEWID";
						markFinished();
						finishActivity();
					}
				}
			});
	}

	/**
	 * Fills the app name into the text templates from the layout and colours fixed phrases. The
	 * merge description is formatted only when a merge login ID exists.
	 */
	private void setDescriptions(String appName, String loginID) {
		TextView textView = findViewById(R.id.ssolib_textview_login_description_3);
		String text = textView.getText().toString();
		highlightText(textView, text, "T아이디 3개", -1237178);
		
		textView = findViewById(R.id.ssolib_textview_login_description_2);
		text = textView.getText().toString();
		textView.setText(String.format(text, appName));

		highlightText(textView, textView.getText().toString(), "본인 확인으로", -1237178);

		textView = findViewById(R.id.ssolib_btn_channel_id_login);
		text = textView.getText().toString();
		textView.setText(String.format(text, appName));

		if (loginID != null) {

			textView = findViewById(R.id.ssolib_textview_login_description_4);
			text = textView.getText().toString();
			textView.setText(String.format(text, appName));
		}
	}


	/**
	 * Adds one row for each token whose realYN matches realNameType, ignoring case. Each row is a
	 * clickable body that selects the account, with a right-aligned icon that asks to log that
	 * account out. enabled applies only to the body; the icon stays clickable.
	 */
	private void addAccountItems(ServiceType type, ArrayList<SSOToken> accntList, boolean enabled, String realNameType) {

		ScrollView scrollBody = findViewById(R.id.ssolib_scrollview);
		
		String iconDescription = "로그아웃 하기 버튼";
		String identifierY =  getString(R.string.ssolib_string_realid_y);
		String identifierN =  getString(R.string.ssolib_string_realid_n);
		String tmapIdentifier = getString(R.string.ssolib_string_tmapid);
		int bgRealName = R.drawable.ssolib_btn_login_realname;
		int bgNonRealName = R.drawable.ssolib_btn_login_non_realname;
		int titleColorRealName = R.color.ssolib_color_text_white_gray01;
		int titleColorNonRealName = R.color.ssolib_color_gray_01;
		int subtitleColorRealName = R.color.ssolib_color_text_grayd3_gray60;
		int subtitleColorNonRealName = R.color.ssolib_color_gray_60;
		int iconResRealName = R.drawable.ssolib_btn_logout_realname;
		int iconResNonRealName = R.drawable.ssolib_btn_logout_non_realname;
		
		String subtitlePostfix = getString(R.string.ssolib_string_realid_n_sub_change_color);
		String tmapSubtitlePostfix = getString(R.string.ssolib_string_tmapid_sub_change_color);
		int colorTextPostfix = -1237178;
		LinearLayout selectBody = findViewById(R.id.ssolib_layout_account_list_body);

		for (SSOToken token : accntList) {
			// Tokens of the other kind are skipped here; the caller makes a separate call for
			// them.
			if (realNameType.equalsIgnoreCase(token.getRealYN())) {

				itemCount++;
				AccountItemHolder holder = new AccountItemHolder();
				holder.token = token;

				RelativeLayout accountLayout = new RelativeLayout(this);
				accountLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The 10dp bottom padding separates one row from the next.
				accountLayout.setPadding(0, 0, 0, (int)dpToPx(this, 10));

				//레이아웃
				LinearLayout accntLayout = new LinearLayout(this);
				LinearLayout.LayoutParams accntLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT
						,(int)dpToPx(this, 50), 1);

				accntLayout.setOrientation(LinearLayout.VERTICAL);
				accntLayoutParams.setMargins(0, 0,(int)dpToPx(this, 1),0);
				accntLayout.setLayoutParams(accntLayoutParams);
				accntLayout.setClickable(true);
				accntLayout.setEnabled(enabled);


				LinearLayout accntLayout2 = new LinearLayout(this);
				accntLayout2.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams accntLayoutParams2 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT
						,(int)dpToPx(this, 50) );
				// The 44dp right margin keeps the text clear of the 44dp-wide icon that sits over
				// the right edge of the row.
				accntLayoutParams2.setMargins(
						(int)dpToPx(this, 13)
						,(int)dpToPx(this, 5)
						,(int)dpToPx(this, 44)
						,(int)dpToPx(this, 5));
				accntLayout2.setLayoutParams(accntLayoutParams2);

				TextView title = new TextView(this);
				title.setTypeface(Typeface.SANS_SERIF);
				title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				title.setClickable(false);
				title.setSingleLine();
				title.setEllipsize(TextUtils.TruncateAt.END);
				holder.titleView = title;

				TextView sub = new TextView(this);
				sub.setTypeface(Typeface.SANS_SERIF);
				sub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				sub.setClickable(false);
				sub.setSingleLine();
				holder.subtitleView = sub;

				accntLayout2.addView(title);
				accntLayout2.addView(sub);
				accntLayout.addView(accntLayout2);

				//Icon
				ImageView icon = new ImageView(this);
				icon.setScaleType(ImageView.ScaleType.CENTER);
				icon.setImageResource(R.drawable.ssolib_btn_logout_realname);
				icon.setClickable(true);
				RelativeLayout.LayoutParams ivLayoutParams =
						new RelativeLayout.LayoutParams(
								 (int)dpToPx(context, 44)
								,(int)dpToPx(context, 50) );
				// The icon is added to the outer RelativeLayout, aligned to its right edge, so it
				// lies over the row body.
				ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				holder.iconView = icon;
				
				boolean isRealName = "Y".equalsIgnoreCase(token.getRealYN());

				title.setText(token.getLoginID());

				if (isRealName) {
						accntLayout.setBackgroundResource(bgRealName);
						title.setTextColor(getResources().getColorStateList(titleColorRealName));
						sub.setTextColor(getResources().getColorStateList(subtitleColorRealName));
						sub.setText(identifierY);
						icon.setImageResource(iconResRealName);
					} else {
						accntLayout.setBackgroundResource(bgNonRealName);
						title.setTextColor(getResources().getColorStateList(titleColorNonRealName));
						sub.setTextColor(getResources().getColorStateList(subtitleColorNonRealName));
						sub.setText(identifierN);
						icon.setImageResource(iconResNonRealName);
						highlightText(sub, identifierN, subtitlePostfix, colorTextPostfix);
					}

					// A token whose ID equals the "tmapID" extra gets a replacement subtitle. Its
					// postfix is highlighted only for non-real tokens.
					if (tmapId != null && tmapId.equals(token.getLoginID())) {
						sub.setText(tmapIdentifier);
						if ("N".equalsIgnoreCase(token.getRealYN()))
							highlightText(sub, tmapIdentifier, tmapSubtitlePostfix, colorTextPostfix);

					}

				// The holder is stored as the view tag so each click handler can find its token
				// through v.getTag().
				accntLayout.setTag(holder);
				accntLayout.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								AccountItemHolder holder = (AccountItemHolder) v.getTag();
								selectedLoginId = holder.token.getLoginID();
								resultCode = "SELECTID";
								markFinished();
								finishActivity();
							}
						});


				icon.setTag(holder);
				icon.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								AccountItemHolder holder = (AccountItemHolder) v.getTag();
								// Kept in a field because logoutListener, which the confirm dialog
								// runs, reads it later.
								logoutLoginId = holder.token.getLoginID();
								String bodyString = getString(R.string.ssolib_string_logout_message);

								try {
									dialog = new MessageDialog(v.getContext(), MessageDialog.TYPE_CONFIRM, null,
											String.format(bodyString, holder.token.getLoginID()), getString(R.string.ssolib_string_button_no), getString(R.string.ssolib_string_button_yes), dismissListener, logoutListener);
									dialog.show();

								} catch (Exception e) {
									Logger.debug("BadToken ,e=" + e.getMessage());
								}
							}
						});

				// The accessibility description is built from the title and subtitle text as they
				// stand at this point.
				accntLayout.setContentDescription(title.getText()+", "+sub.getText()+"버튼, 더블 탭을 하면 로그인이 됩니다.");
				accountLayout.addView(accntLayout);
				icon.setContentDescription(iconDescription);
				accountLayout.addView(icon, ivLayoutParams);
				selectBody.addView(accountLayout);
			}
		}
	}

	/**
	 * Per-row references kept as the tag on both the row body and its icon.
	 */
	private class AccountItemHolder {
		protected SSOToken token;
		protected TextView titleView;
		protected TextView subtitleView;
		protected ImageView iconView;
	}

	/**
	 * runOnUiThread runs the opener at once when already on the UI thread, and otherwise posts it
	 * there.
	 */
	private void openWebView(WebViewType webViewType) {
		runOnUiThread(new WebViewOpener(webViewType));
	}

	/**
	 * Shows or hides the sub web view for one WebViewType and, on close, reports the outcome to
	 * the main page through tidSDK.closeTask('popupWebview', ...).
	 */
	private class WebViewOpener implements Runnable {

		private WebViewType webViewType;

		public WebViewOpener(WebViewType webViewType) {
			this.webViewType = webViewType;
		}

		/**
		 * Builds a {success:true} or {success:false} literal. Nothing is sent once the main web
		 * view reference has been cleared.
		 */
		private void sendResult(boolean isSuccess) {
            if (mainWebView != null) {
                StringBuffer response = new StringBuffer();
                response.append("{success:").append(isSuccess).append("}");
                mainWebView.loadUrl("javascript:tidSDK.closeTask('popupWebview', " + response.toString() + ");");
            }
		}

		@Override
		public void run() {
			// Opening loads the account URL into the sub web view, remembers it for the back
			// history, swaps visibility from main to sub and fades the sub layer in over 300ms.
			if (webViewType.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP
					|| webViewType.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.OPEN_SUB_WEBVIEW) {

				try {
					String url = webViewType.getAccountUrl();
					String title = webViewType.getAccountTitle();

					subWebView.loadUrl(url);
					subWebViewUrl = url;
					mainWebViewLayout.setVisibility(View.INVISIBLE);
					subWebViewLayout.setVisibility(View.VISIBLE);
					subTitleView.setText(title);
					subWebViewLayout.animate().alpha(1.0f).setDuration(300).start();

				} catch( Exception e) {
					Logger.errorWithTag(Logger.getTag(), e.getMessage());
				}

			} else {
				// Every close path first blanks the sub web view and hides the keyboard.
				subWebView.loadUrl("about:blank");
				hideKeyboard(context, mainWebViewLayout);

				if (webViewType.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.CLOSE_SUB_CALLBACK) {
					// Alpha goes back to 0 so the next open starts its fade from transparent.
					subWebViewLayout.setAlpha(0.0f);
					subWebViewLayout.setVisibility(View.INVISIBLE);
					mainWebViewLayout.setVisibility(View.VISIBLE);

					// A successful social login passes its callback result to the page as given.
					// Failure, and every other type, send only the success flag.
					if (webViewType instanceof WebViewSocialLogin) {
						WebViewSocialLogin webViewSocialLogin = (WebViewSocialLogin) webViewType;

						if (webViewSocialLogin.getIsSuccess()) {
							mainWebView.loadUrl("javascript:tidSDK.closeTask('popupWebview', " + webViewSocialLogin.getCallbackResult() + ");");
						} else {
							sendResult(webViewSocialLogin.getIsSuccess());
						}

					} else {
						sendResult(webViewType.getIsSuccess());
					}
				} else {
					// The other close types use GONE instead of the alpha reset.
					subWebViewLayout.setVisibility(View.GONE);
					mainWebViewLayout.setVisibility(View.VISIBLE);
					sendResult(webViewType.getIsSuccess());
				}
			}

			Logger.info(Logger.getTag(), "SubWebViewThread done. webViewType:" + webViewType.getWebViewType());
		}
	}

	/**
	 * Dismisses any message dialog and cancels a running certificate check before finishing.
	 * Result delivery is left to onDestroy, so callers must set resultCode, and call markFinished
	 * where needed, beforehand.
	 */
	private void finishActivity() {
		
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			Logger.debug("BadToken ,e=" + e.getMessage());
		}

		if (this.connectTask != null) {
			this.connectTask.cancel(true);
			this.connectTask = null;
		}

		finish();
	}

	/**
	 * Probes the server before the main web view loads. True lets onPostExecute load the page;
	 * false, or any exception, ends the activity with "SSL_VERIFY_FAIL".
	 */
	private class CertificateCheckTask extends AsyncTask<String, Void, Boolean> {

		private HttpsURLConnection connection;
		private Throwable  failure;
		private InputStream responseStream;
		private String baseUrl;
		private String path;
		private String params;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean success;
			baseUrl = params[0];
			path = params[1];
			this.params = params[2];

			// For an https base URL, a socket is opened to the host on the URL's port, or 443 when
			// the URL gives none, and its session is checked with the platform default hostname
			// verifier. A failed check returns false at once unless Constants.skipSslVerify is
			// set.
			if(baseUrl.startsWith("https://")) {
				success = true;
				try {
					URL url = new URL(baseUrl);
					SocketFactory factory = SSLSocketFactory.getDefault();			
					int port = url.getPort();
					if (port <= 0) port = 443;
					SSLSocket sock = (SSLSocket) factory.createSocket(url.getHost(), port);

	    	        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	    	        success = hostnameVerifier.verify(url.getHost(), sock.getSession());
	    	        try { sock.close(); } catch (Exception e) {Logger.warn("exception="+e.toString());}
	    	        
					if(!success && !Constants.skipSslVerify) {
						return success;
					}
	    	        
					// The connection opens the base URL only; the path and parameters are not part
					// of this request. Fetching its input stream makes the request, and any
					// exception from it becomes a false result with the exception kept in failure.
					this.connection = (HttpsURLConnection) url.openConnection();
					if (Constants.skipSslVerify) {
						TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager() };
						SSLContext sc = SSLContext.getInstance("TLS");
						sc.init(null, trustAllCerts, null);
						this.connection.setSSLSocketFactory(sc.getSocketFactory());
					}
					this.connection.setHostnameVerifier(new HostnameVerifier() {
						@Override
						public boolean verify(String hostname, SSLSession session) {
		        			if(Constants.skipSslVerify)
		        				return true;
		        			else {
		        		        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
		        		        return hv.verify(hostname, session);
		        			}
						}
					});
	    	    	this.responseStream = this.connection.getInputStream();
	    	    	this.connection.disconnect();
	    	    	this.responseStream.close();
	    	    	success = true;
				} catch (SSLHandshakeException e) {
					Logger.error(e.getMessage());
					this.failure = e;
					success = false;
				} catch (FileNotFoundException e) {
					Logger.error(e.getMessage());
					this.failure = e;
					success = false;
				} catch (Exception e) {
					Logger.error(e.getMessage());
					this.failure = e;
					success = false;
				} finally {
					if (this.connection != null) {
						this.connection.disconnect();
						this.connection = null;
					}
					if(this.responseStream != null){
					   try {
						this.responseStream.close();
						this.responseStream = null;
					} catch (IOException e) { e.printStackTrace(); }
					}
				}
			} else {
				success = true;
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				loadMainWebView(baseUrl+path, params);
			} else {

				try {
					if (progressDialog != null) {
						progressDialog.hideLoading();
					}
				} catch (Exception e) {
					Logger.debug("BadToken ,e=" + e.getMessage());
				}

				resultCode = "SSL_VERIFY_FAIL";
				errorType = ResultCode.SSL_VERIFY_FAIL;
				errorType.setError(failure, path);
				markFinished();
				// Cleared first so that finishActivity does not cancel this task from its own
				// onPostExecute.
				connectTask = null;
				finishActivity();
			}
		}
	}

	/**
	 * Routes a page task by its ID. "popupWebview" and "callbackWebview" become
	 * WebViewSocialLogin, and anything else, such as "closeWebview" from the close button and the
	 * back key, becomes WebViewDefault. A popup that asks for a web view callback opens the sub
	 * web view when the account app is missing, and otherwise goes through the account permission
	 * and chooser flow. Null taskId or params are ignored.
	 */
	private void handleWebViewTask(String taskId, String params) {
		if (params == null || taskId == null) return;

		if ("popupWebview".equals(taskId)) {
			webViewType = new WebViewSocialLogin(taskId, params);

			if (webViewType.shouldWebViewCallback()) {
				accountType = AccountType.NAVER_ACCOUNT;
				if (!AppUtil.isAppInstalled(context, webViewType.getAccountApp())) {
					openWebView(webViewType);
				} else {
					loadAccountList();
				}
			} else {
				openWebView(webViewType);
			}

		} else if ("callbackWebview".equals(taskId)) {
			webViewType = new WebViewSocialLogin(taskId, params);
			openWebView(webViewType);

		} else {
			webViewType = new WebViewDefault(taskId, params);
			openWebView(webViewType);
		}
	}

	/**
	 * Each button finishes with its own resultCode: cancel gives "ID_PW_LOGIN", other ID gives
	 * "NEWID", channel login gives "CHANNEL_ID_LOGIN". The guide image only opens an alert.
	 */
	private void setButtonListeners() {
		
		Button cancel = findViewById(R.id.ssolib_sso_login_btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultCode = "ID_PW_LOGIN";
				markFinished();
				finishActivity();				
			}
		});		

		findViewById(R.id.ssolib_textview_other_id_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultCode = "NEWID";
				markFinished();
				finishActivity();				
			}
		});
		
		findViewById(R.id.ssolib_imageview_login_guide).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog = new MessageDialog(v.getContext(), MessageDialog.TYPE_ALERT, getString(R.string.ssolib_string_popup_title_1),
							getString(R.string.ssolib_string_popup_description_1), getString(R.string.ssolib_string_button_ok), dismissListener);
					dialog.show();
				} catch (Exception e) {
					Logger.debug("BadToken ,e=" + e.getMessage());

				}
			}
		});

		findViewById(R.id.ssolib_btn_channel_id_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resultCode = "CHANNEL_ID_LOGIN";
				markFinished();
				finishActivity();
			}
		});
	}

	/**
	 * Binds the web view layouts, gives both web views the FIDO JavaScript bridge and sets up
	 * their callbacks. The main page is loaded only when a parameter string is present.
	 */
	private void loadMainWebView(String url, final String params) {

		mainWebViewLayout = findViewById(R.id.ssolib_layout_webview_main);
		subWebViewLayout = findViewById(R.id.ssolib_layout_webview_sub);
		ProgressBar progressBar = findViewById(R.id.ssolib_webview_main_progressbar);

		mainWebView = findViewById(R.id.ssolib_webview_main);
		subWebView = findViewById(R.id.ssolib_webview_sub);

		mainWebView.setProgressBar(progressBar);

		subTitleView = findViewById(R.id.ssolib_sub_webview_title);

		mainWebView.setFIDOJavascript(this);
		subWebView.setFIDOJavascript(this);
		// The touch listener lets onTouch record sub web view URLs for back navigation.
		subWebView.setOnTouchListener(this);

		mainWebView.setCallback(new WebViewCallback() {
			@Override
			public void handleTask(WebViewEvent event, final String taskId, final String resultParam) {
				// An open task with a parameter is handled below. An open task without one ends as
				// "CANCEL", and any other event ends as "FAIL".
				if(event == WebViewEvent.WEBVIEW_OPEN_TASK) {
					if( resultParam != null ) {

						try {
							// The three ssoLogin tasks read "userId" from the URL-decoded JSON
							// into selectedLoginId, keeping its previous value if parsing fails.
							// Login finishes as "SELECTID" and otherTidLogin as "NEWID", while
							// logout returns early and leaves the activity open.
							if ("ssoLogin_login".equals(taskId)
									|| "ssoLogin_logout".equals(taskId)
									|| "ssoLogin_otherTidLogin".equals(taskId)) {
								JSONObject jsonObj = null;
								String jsonString = Uri.decode(resultParam);
								try {
									jsonObj = new JSONObject(jsonString);
									if (jsonObj.has("userId")) {
										selectedLoginId = jsonObj.getString("userId");
									}
								} catch (Exception e) {
									Logger.errorWithTag(Logger.getTag(), e.getMessage());
								}
								
								resultCode = "SELECTID";
								if ("ssoLogin_logout".equals(taskId)) {
									try {
										logout(selectedLoginId);
									} catch (Exception e) {
										Logger.errorWithTag(Logger.getTag(), e.getMessage());
									}
									return;
								} else if ("ssoLogin_otherTidLogin".equals(taskId))
									resultCode = "NEWID";
							} else if ("initFido".equals(taskId)) {
								JSONObject jsonObj = null;
								String hostUrl = null;
								String rpClientID = null;
								try {
									String jsonString = Uri.decode(resultParam);
									jsonObj = new JSONObject(jsonString);
									if (jsonObj.has("hostUrl")) {
										hostUrl = jsonObj.getString("hostUrl");
									}

									if (jsonObj.has("rpClientID")) {
										rpClientID = jsonObj.getString("rpClientID");
									}

									final StringBuffer response = new StringBuffer();
									if (TextUtils.isEmpty(hostUrl)) {
										response.append("{error:");
										response.append("'undefined hostUrl'");
										response.append("}");
									} else if (TextUtils.isEmpty(rpClientID)) {
										response.append("{error:");
										response.append("'undefined rpClientID'");
										response.append("}");
									} else {
										RpClient.setHost(hostUrl);
										RpClient.initialize(getBaseContext(), rpClientID);
										response.append("{success:");
										response.append(true);
										response.append("}");
									}

									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											String url = "javascript:tidSDK.closeTask('" + "initFido" + "', " + response.toString() + ");";
											Logger.info(Logger.getTag(), "initFido callback:" + url);
											mainWebView.loadUrl(url);
										}
									});
								} catch (Exception e) {
									Logger.errorWithTag(Logger.getTag(), e.getMessage());
								}
								return;

							} else {
								try {
									handleWebViewTask(taskId, resultParam);
								} catch (Exception e) {
									Logger.errorWithTag(Logger.getTag(), e.getMessage());
								}
								return;
							}
						} catch (Exception e) {
							Logger.errorWithTag(Logger.getTag(), e.getMessage());
						}

					} else {
						resultCode = "CANCEL";
					}
				} else {
					resultCode = "FAIL";
				}

				markFinished();
				finishActivity();
			}
			
			@Override
			public String requestAccount(WebViewEvent event) {
				if(event == WebViewEvent.WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT) {
					accountType = AccountType.GOOGLE_ACCOUNT;
					loadAccountList();
					return "";
				} else 
					return null;
			}
			
			@Override
			public void handleResult(WebViewEvent event, String result) {
				if(result != null) {
					Logger.debug(result);
				}

				if(event == WebViewEvent.WEBVIEW_MAIN_LOGIN_RESULT)	{
					if(loginCallback != null && result != null) {
						selectedLoginId = AppUtil.decodeResult(result);
						if(selectedLoginId.trim().startsWith("{") && selectedLoginId.trim().endsWith("}"))
							resultCode = "OK";
						else
							resultCode = "FAIL";
					} else {
						resultCode = "FAIL";
					}
				} else if (event == WebViewEvent.WEBVIEW_MAIN_CLOSE) {
					resultCode = "CANCEL";
				} else if (event == WebViewEvent.WEBVIEW_MAIN_SSL_VERIFY_FAIL) {
					resultCode = "SSL_VERIFY_FAIL";
					selectedLoginId = "SSL Verify failed";
				} else if (event == WebViewEvent.WEBVIEW_MAIN_CONNECTION_ERROR) {
					resultCode = "FAIL";
					selectedLoginId = "Connection fail";
				} else {
					resultCode = "FAIL";
				} 

				markFinished();
				finishActivity();
				return;
			}

			@Override
			public void handleError(WebViewEvent event, Throwable error, String msg) {
				if (event == WebViewEvent.WEBVIEW_MAIN_SSL_VERIFY_FAIL) {
					resultCode = "SSL_VERIFY_FAIL";
					errorType = ResultCode.SSL_VERIFY_FAIL;
				} else {
					resultCode = "FAIL";
					errorType = ResultCode.FAIL;
				}
				errorType.setError(error, msg);
			}
		});

		// The sub web view only forwards open tasks; its results are ignored and its errors are
		// recorded the same way as the main view's.
		subWebView.bindCallback(new WebViewCallback() {
			@Override
			public void handleTask(WebViewEvent event, final String taskId, final String resultParam) {
				if (event == WebViewEvent.WEBVIEW_OPEN_TASK) {
					try {
						handleWebViewTask(taskId, resultParam);
					} catch (Exception e) {
						Logger.errorWithTag(Logger.getTag(), e.getMessage());
					}
				}
			}

			@Override
			public String requestAccount(WebViewEvent event) {
				return null;
			}

			@Override
			public void handleResult(WebViewEvent event, String result) {

			}

			@Override
			public void handleError(WebViewEvent event, Throwable error, String msg) {
				if (event == WebViewEvent.WEBVIEW_MAIN_SSL_VERIFY_FAIL) {
					resultCode = "SSL_VERIFY_FAIL";
					errorType = ResultCode.SSL_VERIFY_FAIL;
				} else {
					resultCode = "FAIL";
					errorType = ResultCode.FAIL;
				}
				errorType.setError(error, msg);
			}
		}, false);

		ImageView mainWebViewCloseButton = findViewById(R.id.ssolib_webview_close);
		
		mainWebViewCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleWebViewTask("closeWebview", "closeWebview");
			}
		});

		// Example: url "B/P" with params "a=1" becomes "B/P?a=1". Null or empty params give null,
		// and the activity closes with no result set, which onDestroy reports as "CANCEL".
		url = params != null && !"".equals(params) ? url + "?" + params : null;

		Logger.debug("url = " + url);
		if(url == null) {
			finishActivity();
		} else {
			this.mainWebViewLayout.setVisibility(View.VISIBLE);
			this.mainWebView.loadUrl(url);
			try {
				if (progressDialog != null) {
					progressDialog.hideLoading();
				}
			} catch (Exception e) {
				Logger.debug("BadToken ,e=" + e.getMessage());
			}
		}
	}

	/**
	 * The int parameter resultCode hides the String field of the same name throughout this method.
	 * The account branch passes the chosen name, a kind string and an encoded value derived from
	 * the stored "PREF_RSA_KID" entry to the page's setGoogleAccountInfo function. It returns
	 * silently when that entry is empty.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == this.accountRequestCode) {
			if (data != null) {
				Bundle extras = data.getExtras();
				String accName = extras.getString(AccountManager.KEY_ACCOUNT_NAME);
				String accType = extras.getString(AccountManager.KEY_ACCOUNT_TYPE);
				Logger.info(Logger.getTag(), "Account Name: " + accName + ", Account Type:" + accType);

				if (!TextUtils.isEmpty(accName)) {
					PreferenceStore pref = new PreferenceStore(context);
					String accCode = "PREF_RSA_KID";
					String defaultCode = "";
					String k2 = pref.getString(accCode, defaultCode);
					if (TextUtils.isEmpty(k2)) return;

					String st2 = k2 + "TID";
					String st3 = AppUtil.encode(st2);
					String params = null;
					if ("com.nhn.android.naveraccount".equals(accType)) {
						params = "naver";
					} else {
						params = "google";
					}

					mainWebView.loadUrl("javascript:setGoogleAccountInfo('" + accName + "', '" + params + "', '" + st3 + "');");
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				if (accountType == AccountType.NAVER_ACCOUNT) {
					handleWebViewTask("closeWebview", "closeWebview");
				}
			}
		} else if (requestCode == fileChooserRequestCode) {
			// The callback is cleared after one delivery so the same callback is not answered
			// twice.
			if (resultCode == Activity.RESULT_OK) {
				if (this.fileChooserCallback == null) return;
				this.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				this.fileChooserCallback = null;
			} else {
				if (this.fileChooserCallback == null) return;
				this.fileChooserCallback.onReceiveValue(null);
				this.fileChooserCallback = null;
			}
		}
	}
	
	/**
	 * While the sub web view is showing, back returns to the last recorded URL when it differs
	 * from the current page, and otherwise closes the sub view. With only the main web view, back
	 * is passed to the page's historyBack function, and the default handling runs only before any
	 * web view exists or when an exception occurs.
	 */
	@Override
	public void onBackPressed() {

		try {
			if (subWebView != null && subWebViewLayout.getVisibility() == View.VISIBLE) {
				if (subWebViewHistory.size() > 0 && !subWebViewHistory.get(subWebViewHistory.size() - 1).equals(subWebView.getUrl())) {
					subWebView.loadUrl(subWebViewHistory.get(subWebViewHistory.size() - 1));
					subWebViewHistory.remove(subWebViewHistory.size() - 1);

				} else {
					handleWebViewTask("closeWebview", "closeWebview");
				}
			} else if (mainWebView != null) {
				mainWebView.loadUrl("javascript:historyBack()");
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
			super.onBackPressed();
		}
	}

	/**
	 * Only logs the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Logger.debug(">>>>>>> Activity onConfigurationChanged <<<<<<<");
		if (newConfig != null)
			Logger.debug(newConfig.toString());
	}

	/**
	 * Releases dialogs and the running task, then delivers the single result. An unset or empty
	 * result becomes "CANCEL", which is always sent through onSuccess2 even when finished is
	 * false. "FAIL" and "SSL_VERIFY_FAIL" go to onError only when errorType is set. Any other code
	 * goes to onSuccess2, and only after markFinished.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (progressDialog != null) {
				progressDialog.hideLoading();
				progressDialog = null;
			}
		} catch (Exception e) {
			Logger.debug("BadToken ,e=" + e.getMessage());
		}
		
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			Logger.debug("BadToken ,e=" + e.getMessage());
		}
		
		if (this.connectTask != null) {
			this.connectTask.cancel(true);
			this.connectTask = null;
		}
		
		if (subWebView != null) {
			subWebView = null;
		}
		
		if (mainWebView != null) {
			mainWebView = null;
		}

		if (this.resultCode == null || "".equals(this.resultCode)) {
			this.resultCode = "CANCEL";
		}
		Logger.debug("mResultCode=" + this.resultCode + ", callResult=" + selectedLoginId);
		if ("CANCEL".equals(this.resultCode)) {
			if(this.loginCallback != null)
		    	this.loginCallback.onSuccess2("CANCEL", selectedLoginId);
		} else if(finished && this.loginCallback != null) {
			if("SSL_VERIFY_FAIL".equals(this.resultCode) || "FAIL".equals(this.resultCode)) {
				if(errorType != null)
					this.loginCallback.onError(errorType);
			} else 
			    this.loginCallback.onSuccess2(this.resultCode, selectedLoginId);
		}

		if (this.timer != null) {
		    this.timer.cancel();		
		}

		super.onDestroy();
		
		Logger.debug(">>>>>>> Activity onDestroy <<<<<<<");
	}

	/**
	 * Every key press marks the result as "CANCEL" before the default handling. Any later step
	 * that sets resultCode replaces it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		this.resultCode = "CANCEL";
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onResume() {
		// The list is rebuilt on each resume so that it follows the current token store;
		// showAccountList may finish the activity if no tokens remain.
		if (this.layoutMode == LayoutMode.SELECT_ACCOUNT) {
			Logger.debug("onResume");
			showAccountList();
		}
		super.onResume();
	}

	private boolean hasAccountPermission() {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * nextInt(Short.MAX_VALUE + 1) returns 0 to 32767, so the request code falls between 1 and
	 * 32768. accountType must already be set, since its packageName is the only account type the
	 * chooser offers.
	 */
	private void startAccountChooser() {
		Logger.info(Logger.getTag(), "chooseAccountIntent API version : " + Build.VERSION.SDK_INT);
		this.accountRequestCode = new Random(System.currentTimeMillis()).nextInt(Short.MAX_VALUE + 1) + 1;

		String [] allowableAccountTypes = new String[]{this.accountType.getPackageName()};
		startActivityForResult(AccountManager.newChooseAccountIntent(null, null, allowableAccountTypes, null, null, null, null), this.accountRequestCode);
	}

	private void loadAccountList() {
		Logger.info(Logger.getTag(), "loadAccountList");
		if (!hasAccountPermission()) {
			requestAccountPermission();
		} else {
			startAccountChooser();
		}
	}

	/**
	 * nextInt(32767) + 1 gives an ID between 1 and 32767. onRequestPermissionsResult matches its
	 * result against the stored code.
	 */
	private void requestAccountPermission() {
		Logger.info(Logger.getTag(), "requestPermission");
		int startId = 1;
		int endId = 32767;
		int id = new Random(System.currentTimeMillis()).nextInt((endId - startId) + 1) + startId;
		this.permissionRequestCode = id;
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, id);
	}

	private OnClickListener dismissListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (dialog != null)
					dialog.dismiss();
			} catch (Exception e) {
				Logger.debug("BadToken ,e=" + e.getMessage());
			}
		}
	};

	/**
	 * Runs when logout is confirmed in the row dialog. It logs out logoutLoginId through
	 * SSOInterface with the loading dialog shown, then either finishes with "NO TOKENS" when none
	 * remain or rebuilds the list.
	 */
	private OnClickListener logoutListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (dialog != null)
					dialog.dismiss();
			} catch (Exception e) {
				Logger.debug("BadToken ,e=" + e.getMessage());
			}

			try {
				if (progressDialog != null) {
					progressDialog.showLoading();
				}
			} catch (Exception e) {
				Logger.debug("BadToken ,e=" + e.getMessage());
			}
			HashMap param = (HashMap) intent.getSerializableExtra("param");
			SSOInterface.loginWithId(context, param, logoutLoginId, false, false, new SSOInterface.ResultCallback() {
				@Override
				public void onResult(HashMap<String, String> result) {
					try {
						if (progressDialog != null) {
							progressDialog.hideLoading();
						}
					} catch (Exception e) {
						Logger.debug("BadToken ,e=" + e.getMessage());
					}
					if (!cancelled) {
						// An error value that is null or not "0" marks the token inactive and
						// sends message type 2 for it to the sync manager, the same rule logout
						// uses.
						if (result.get("error") == null || !"0".equals(result.get("error"))) {
							SSOInterface.getDBHandler(context).setTokenState(logoutLoginId, false);
							SSOInterface.getSyncTokenManager(context).send(new Object[]{2, logoutLoginId});
						}
						// Example: with 3 stored tokens, logging one out leaves 2, so the next
						// button is shown at full alpha, enabled, and finishes as "ID_PW_LOGIN".
						if (SSOInterface.getDBHandler(context).getTokenCount() < 3) {
							Button btnNext = findViewById(R.id.ssolib_sso_login_btn_next);
							btnNext.getBackground().setAlpha(255);
							btnNext.setEnabled(true);
							btnNext.setOnClickListener(
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											resultCode = "ID_PW_LOGIN";
											markFinished();
											finishActivity();
										}
									});
						}
					}
					if (SSOInterface.getDBHandler(context).getTokenCount() < 1) {
						resultCode = "NO TOKENS";
						markFinished();
						finishActivity();
					} else {
						showAccountList();
					}
				}
			});
		}
	};

    /**
     * Records the current sub web view URL in the history that onBackPressed walks back through.
     * It returns false so the web view still handles the touch itself.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
    	if(v instanceof WebView) {
    		WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
    		if (hitTestResult != null && subWebViewUrl != null) {
				if (subWebViewHistory.isEmpty() || subWebViewHistory.get(subWebViewHistory.size() - 1) != subWebViewUrl) {
					subWebViewHistory.add(subWebViewUrl);
				}
			}
    	}
		return false;
	}
}

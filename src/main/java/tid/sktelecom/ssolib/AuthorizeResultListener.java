/*
 * Handles the server's answer to /auth/authorize.do. The transaction ID picks a result code, and
 * on "OK" the JSON body is parsed, encrypted tokens are decrypted with the session key, and either
 * an access token or an SSO token is stored through the DB handler. Outcomes go into the shared
 * static SSOInterface.lastResult and resultMap, and finishAndSendResult then completes
 * owner.callback. A successful outcome can instead be handed to one of three flows: a custom-tab
 * login (server error "3899"), a select-ID login, or a webview login that uses the login and
 * session IDs held in the ids array.
 */
package tid.sktelecom.ssolib;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import rk.AppUtil;
import rk.Constants;
import rk.CryptoHelper;
import rk.JsonUtil;
import rk.Logger;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SelectUserIdParam;
import tid.sktelecom.ssolib.repository.PreferenceStore;

class AuthorizeResultListener implements SSOInterface.SSOCallback {
	final AuthorizeCallback owner;
	final String sessionKey;
	/**
	 * Used only to log the elapsed milliseconds of the authorize call on success.
	 */
	final long startTime;
	/**
	 * Two-slot array of login ID and session ID. It is written at the in-app step below and read
	 * when choosing the final webview hand-off.
	 */
	final String[] ids;

	AuthorizeResultListener(AuthorizeCallback authorizeCallback, String sessionKey, long l, String[] strings) {
		owner = authorizeCallback;
		this.sessionKey = sessionKey;
		this.startTime = l;
		this.ids = strings;
	}

	@Override
	public void onError(ResultCode error) {
		// Only lastResult changes here, so resultMap keeps whatever it held before.
		SSOInterface.lastResult = error;
		SSOInterface.finishAndSendResult(owner.callback);
	}

	@Override
	public void onSuccess2(String transactionID, String refreshToken) {
		PreferenceStore p = new PreferenceStore(SSOInterface.context);

		// Both shared results are reset first. lastResult starts at SUCCESS and later steps only
		// overwrite it on failure, so the check before storing tokens detects any parse or decrypt
		// error recorded in between.
		SSOInterface.resultMap = null;
		SSOInterface.lastResult = ResultCode.SUCCESS;

		if( "OK".equals( transactionID ) ) {
			HashMap mapResult = null;
			try {
				// A parse failure leaves mapResult null, which routes to the INVALID_RESPONSE
				// branch further down.
				mapResult = (HashMap)JsonUtil.fromJson(refreshToken, HashMap.class);
			} catch (Exception e) {
				SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.INVALID_RESPONSE, e,
						"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
			}
			if(mapResult!=null) {
				// A non-empty "error" field means the server refused the request. Error "3899"
				// switches to a custom-tab login with service type "90" and returns without
				// finishing, so that flow reports to owner.callback. Any other error becomes
				// SERVER_ERROR, with the whole map returned.
				if( mapResult.containsKey("error")
						&& ! "".equals( mapResult.get("error") ) ) {
					String error = (String)mapResult.get("error");
					if( "3899".equals(error) ) {
						String loginId = (String )mapResult.get("login_id");
						LoginWithWebviewParam lwwp = new LoginWithWebviewParam();
						lwwp.setSsoLoginID(loginId);
						lwwp.setServiceType("90");
						owner.outer.loginInCustomTab( SSOInterface.context, owner.params, lwwp, owner.callback );
						return;
					}
					else {
						SSOInterface.lastResult = ResultCode.SERVER_ERROR;
						SSOInterface.resultMap = mapResult;
					}
				}
				else {
					String loginId = null;
					String sessionId = null;
					String ssoToken = null;
					String realYn = null;
					String createDate = null;
					String refreshTokenYn = null;
					String visibleType = null;
					String localAutoLoginYn = null;
					String accessToken = null;
					String mdnId = "";
					String emailVerifiedYn = "";
					String mdnVerifiedYn = "";
					long createTime = 0L;

					// Values that are blank after trimming become null, so the presence check
					// before saving the SSO token treats them as missing. sso_login_id and
					// sso_session_id stay in the map and so remain in resultMap.
					if(mapResult.containsKey("sso_login_id")) {
						String tempLoginId = (String)mapResult.get("sso_login_id");
						tempLoginId = tempLoginId.trim();
						loginId =  (tempLoginId.length() == 0) ? null : tempLoginId;
					}

					if(mapResult.containsKey("sso_session_id")) {
						String tempSessionId = (String)mapResult.get("sso_session_id");
						tempSessionId = tempSessionId.trim();
						sessionId = (tempSessionId.length() == 0) ? null : tempSessionId;
					}

					// A decrypt failure sets DECRYPT_FAIL, which skips all token storage. The
					// encrypted value is removed either way, so it never reaches resultMap.
					if(mapResult.containsKey("sso_token")) {
						try {
							ssoToken = new CryptoHelper( sessionKey ).decrypt((String)mapResult.get("sso_token"));
							ssoToken = ssoToken.trim();
						}
						catch (Exception e) {
							SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.DECRYPT_FAIL, e,
									"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
						}
						mapResult.remove("sso_token");
					}

					if(mapResult.containsKey("sso_real_yn")) {
						realYn = (String)mapResult.get("sso_real_yn");
						realYn = realYn.trim();
						realYn = (realYn.length() == 0) ? null : realYn;
						mapResult.remove("sso_real_yn");
					}

					if(mapResult.containsKey("sso_create_date")) {
						createDate = (String)mapResult.get("sso_create_date");
						createDate = createDate.trim();
						createDate = (createDate.length() == 0) ? null : createDate;
						mapResult.remove("sso_create_date");
					}

					if(mapResult.containsKey("sso_refresh_yn")) {
						refreshTokenYn = (String)mapResult.get("sso_refresh_yn");
						refreshTokenYn = refreshTokenYn.trim();
						refreshTokenYn = (refreshTokenYn.length() == 0) ? null : refreshTokenYn;
						mapResult.remove("sso_refresh_yn");
					}
					// A missing or blank flag defaults to "Y", so refresh counts as enabled unless
					// the server sends "N".
					if(refreshTokenYn == null) refreshTokenYn = "Y";

					// Unlike the other fields, this is not nulled when blank, so an empty string
					// is still saved to preferences.
					if(mapResult.containsKey("visible_type")) {
						visibleType = (String)mapResult.get("visible_type");
						visibleType = visibleType.trim();

						mapResult.remove("visible_type");
					}

					// Left in the map. When absent it stays null, and local auto-login then counts
					// as off.
					if(mapResult.containsKey("local_auto_login_yn")) {
						localAutoLoginYn = (String)mapResult.get("local_auto_login_yn");
						localAutoLoginYn = localAutoLoginYn.trim();
					}

					if(mapResult.containsKey("access_token")) {
						accessToken = (String)mapResult.get("access_token");

						try {
							accessToken = new CryptoHelper( sessionKey ).decrypt(accessToken);
						}
						catch (Exception e) {
							SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.DECRYPT_FAIL, e,
									"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
						}
						mapResult.remove("access_token");
					}

					// These three default to "" rather than null and are passed unchanged into
					// both the DB row and the sync string.
					if(mapResult.containsKey("sso_mdn_id")) {
						mdnId = AppUtil.normalize((String)mapResult.get("sso_mdn_id"));
						mapResult.remove("sso_mdn_id");
					}

					if(mapResult.containsKey("email_verified_yn")) {
						emailVerifiedYn = AppUtil.normalize((String)mapResult.get("email_verified_yn"));
						mapResult.remove("email_verified_yn");
					}

					if(mapResult.containsKey("mdn_verified_yn")) {
						mdnVerifiedYn = AppUtil.normalize((String)mapResult.get("mdn_verified_yn"));
						mapResult.remove("mdn_verified_yn");
					}

					// Reached only if no parse or decrypt error replaced SUCCESS.
					if( SSOInterface.lastResult == ResultCode.SUCCESS )
					{
						Logger.logEvent(Constants.LOGCAT_TAG, "API Call", "success", SSOInterface.appName,
								"/auth/authorize.do," + (System.currentTimeMillis() - startTime));

						boolean refreshToken2 = ! "N".equalsIgnoreCase(refreshTokenYn);
						boolean localAutoLogin = "Y".equalsIgnoreCase(localAutoLoginYn);

						// The access-token path takes priority. When both loginId and accessToken
						// are non-empty, only the access token is saved and any SSO token is
						// ignored.
						if( !TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(accessToken) )
						{
							DBHandler dbHandler = SSOInterface.getDBHandler(SSOInterface.context);
							dbHandler.saveAccessToken( loginId, accessToken );

							SSOInterface.lastResult = ResultCode.SUCCESS;
							SSOInterface.resultMap = mapResult;
						}
						else if( ssoToken != null && ( refreshToken2 || localAutoLogin ) )
						{
							// The SSO-token path requires a decrypted token plus refresh or local
							// auto-login. All four fields must be present, otherwise the result is
							// TOKEN_MISSING. If neither path applies, the final else keeps SUCCESS
							// and returns the map without storing anything.
							if( loginId == null
									|| sessionId == null
									|| realYn == null
									|| createDate == null ) {
								SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.TOKEN_MISSING, null,
										"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
							}
							else {
								try {
									// Expects a 14-digit year-to-second string. If parsing fails,
									// the current time is used instead, so a bad date does not
									// fail the login.
									createTime = AppUtil.toTimeMillis("yyyyMMddHHmmss", createDate);
								} catch (ParseException e1) {
									Logger.error( e1.getMessage() );
									createTime = System.currentTimeMillis();
								}

								DBHandler dbHandler = SSOInterface.getDBHandler(SSOInterface.context);
								dbHandler.saveSSOToken(loginId,
										sessionId,
										ssoToken,
										realYn,
										createTime,
										localAutoLogin,
										mdnId,
										emailVerifiedYn,
										mdnVerifiedYn);

								// Tokens are shared through the sync manager only without local
								// auto-login. Slot 0 holds 1. Slot 1 joins eight fields with ':'
								// in the fixed order login ID, session ID, token, real flag,
								// create time, MDN, email flag, MDN flag.
								if(!localAutoLogin) {
									ArrayList tokens = new ArrayList();
									tokens.add(1); //0
									String token = loginId +":"+sessionId+":"+ssoToken+":"+realYn+":"+String.valueOf(createTime)+":"+mdnId+":"+emailVerifiedYn+":"+mdnVerifiedYn;
									tokens.add(token); //1
									SyncTokenManager syncTokenManager = SSOInterface.getSyncTokenManager(SSOInterface.context);
									syncTokenManager.sync( tokens.toArray() );
								}

								// For an in-app request with service type "20", the IDs are
								// recorded so that the dispatch at the end continues with a
								// webview login.
								if( "Y".equals(owner.request.getBodyData().getEnableInapp()) &&
										"20".equals(owner.request.getBodyData().getServiceType()) ) {
									ids[0] = loginId;
									ids[1] = sessionId;
								}
								SSOInterface.lastResult = ResultCode.SUCCESS;
								SSOInterface.resultMap = mapResult;
							}
						}
						else
						{
							SSOInterface.resultMap = mapResult;
						}
					}

					// Saved whenever the server sent it, even if token storage failed.
					if( visibleType != null )
						p.putString("PREF_VISIBLE_TYPE", visibleType);
				}
			}
			else
			{
				SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.INVALID_RESPONSE, null,
						"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
			}
		}
		else if( "CANCEL".equals( transactionID ) ) {
			SSOInterface.lastResult = ResultCode.CANCEL;
		}
		else if( "SSL_VERIFY_FAIL".equals( transactionID ) ) {
			SSOInterface.lastResult = ResultCode.SSL_VERIFY_FAIL;
		}
		else if( "FAIL".equals( transactionID ) ) {
			SSOInterface.lastResult = ResultCode.FAIL;
		}
		else if( "SELECTID".equals( transactionID )
				|| "SELECTID_LOGOUT".equals( transactionID )
				|| "NEWID".equals( transactionID ) ) {
			// These IDs count as success. The body parameter then carries the selected login ID
			// rather than a token.
			SSOInterface.lastResult = ResultCode.SUCCESS;
		}
		else {
			// Unknown transaction IDs are treated as an invalid response.
			SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.INVALID_RESPONSE, null,
					"/auth/authorize.do", owner.loginId, owner.request.getQueryString());
		}

		// Neither hand-off branch calls finishAndSendResult here. The select-ID and webview flows
		// take over owner.callback, and the webview call's return value replaces lastResult.
		if( SSOInterface.lastResult == ResultCode.SUCCESS ) {
			if( "SELECTID".equals( transactionID )
					|| "SELECTID_LOGOUT".equals( transactionID )
					|| "NEWID".equals( transactionID ) )
			{
				SelectUserIdParam param = new SelectUserIdParam();
				param.setResultCode(transactionID);
				param.setLoginID(refreshToken);
				param.setLinkChannelName(owner.appName);
				param.setLinkChannelID(owner.clientId);
				param.setLinkIsRealName(owner.linkIsRealName);
				owner.outer.loginBySelectResult( owner.params, param, owner.callback );
			}
			else if(!TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1])) {
				LoginWithWebviewParam lwwp = new LoginWithWebviewParam();
				// Service type "93" is fixed, so the webview flow cannot change it.
				lwwp.setServiceType("93");
				lwwp.setServiceTypeChangeAble(false);
				lwwp.setSsoLoginID(ids[0]);
				lwwp.setSessionId(ids[1]);
				lwwp.setLocalAutoLogin(owner.localAutoLogin);
				SSOInterface.lastResult = owner.outer.loginWithWebview(owner.params, lwwp, owner.callback);
			}
			else {
				SSOInterface.finishAndSendResult(owner.callback);
			}
		}
		else {
			SSOInterface.finishAndSendResult(owner.callback);
		}
	}
}

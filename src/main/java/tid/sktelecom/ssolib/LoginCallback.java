/*
 * Handles the reply to the SSO login request sent by LoginStep and turns it into
 * SSOInterface.lastResult and resultMap before calling finishAndSendResult. On a reply with no
 * error code, the token is decrypted with the session key LoginStep generated. It is then stored
 * through the DB handler and, unless local auto-login is set, queued for token sync. Error codes
 * found in Constants.changeableErrorCodes or unchangeableErrorCodes can restart the flow as a web
 * login, which returns before finishAndSendResult; other codes become API_ERROR. A RETRY_REQUIRED
 * failure starts one new loginWithUserId call when the step is not already a retry.
 */
package tid.sktelecom.ssolib;

import android.text.TextUtils;

import java.text.ParseException;

import util.AppUtil;
import util.Constants;
import util.CryptoHelper;
import util.JsonUtil;
import util.Logger;
import tid.sktelecom.ssolib.http.HttpCallback;
import tid.sktelecom.ssolib.model.LoginWithUserIdParam;
import tid.sktelecom.ssolib.model.LoginWithWebviewParam;
import tid.sktelecom.ssolib.model.SSOResponse;

class LoginCallback extends HttpCallback {

	/**
	 * The step that sent the request; its fields supply the login id, service type, params and
	 * callback for every follow-up call made here.
	 */
	final LoginStep loginStep;
	/**
	 * Key handed to CryptoHelper to decrypt the returned token; it comes from
	 * LoginStep.onSuccess2.
	 */
	final String sessionKey;
	/**
	 * Send time in milliseconds, used only to log the elapsed time of the call.
	 */
	final long startTime;

	LoginCallback(LoginStep loginStep, String sessionKey, long startTime) {
		this.loginStep = loginStep;
		this.sessionKey = sessionKey;
		this.startTime = startTime;
	}

	@Override
	public void onResult(String host, String jsonResponse) {
		// Any host other than "OK" skips all parsing and leaves lastResult unchanged before
		// reaching finishAndSendResult.
		if ("OK".equals(host)) {
			if (!TextUtils.isEmpty(jsonResponse)) {
				SSOResponse response = JsonUtil.fromJson(jsonResponse, SSOResponse.class);

				// A body that does not parse to an object sets NULL_RESPONSE; the check below then
				// fails and lastResult ends as UNEXPECTED_RESULT.
				if (response == null) {
					SSOInterface.lastResult = ResultCode.NULL_RESPONSE;
				}

				// Goes on only while lastResult is still SUCCESS from earlier in the flow, so a
				// failure already recorded there leads to UNEXPECTED_RESULT.
				if ((SSOInterface.lastResult == ResultCode.SUCCESS) && (response != null)) {
					// TODO changeableErrorCodes unchangeableErrorCodes 에 대해서 확인 필요
					if (response.getErrorCode() == null || "".equals(response.getErrorCode())) {
						// Stays null if decryption throws, and the storing block below is then
						// skipped.
						String ssoTokenData = null;
						try {
							ssoTokenData = new CryptoHelper(sessionKey).decryptToken(response.getSSOTokenSet().getSSOToken());
						} catch (Exception e) {
							// Records ENCRYPT_ERROR without returning; parsing goes on, and
							// because lastResult is no longer SUCCESS nothing is stored, though
							// the visible type can still be saved.
							SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.ENCRYPT_ERROR, e, "/sso/api/v1/ssologin.do", loginStep.loginId, loginStep.request.getQueryString());
						}

						// parse response
						final String loginId = response.getSSOTokenSet().getSSOLoginID();
						final String sessionId = response.getSSOTokenSet().getSSOSessionID();
						final String realYn = response.getSSOTokenSet().getSSORealYN();
						// Uses the SSO-prefixed create date and falls back to the plain one when
						// it is null.
						final String createDate = response.getSSOTokenSet().getSSOCreateDate() == null ? response.getSSOTokenSet().getCreateDate() : response.getSSOTokenSet().getSSOCreateDate();
						// A missing refresh flag counts as "Y", so auto-login stays on unless the
						// reply sends "N".
						final String refreshYn = response.getSSOTokenSet().getSSORefreshYN() == null ? "Y" : response.getSSOTokenSet().getSSORefreshYN();
						final String mdnId  = AppUtil.toSafeString(response.getSSOTokenSet().getSsoMdnId());
						String emailVerifiedYn = AppUtil.toSafeString(response.getSSOTokenSet().getEmailVerifiedYn());
						String mdnVerifiedYn = AppUtil.toSafeString(response.getSSOTokenSet().getMdnVerifiedYn());

						if(SSOInterface.lastResult == ResultCode.SUCCESS) {
							boolean autoLogin = true;
							boolean localAutoLogin = false;
							Logger.logApiCall(Constants.LOG_TAG, "API Call", "success", SSOInterface.appName, "/sso/api/v1/ssologin.do," + (System.currentTimeMillis() - startTime));

							// Example: "n" or "N" gives false, while "Y", "" or any other value
							// gives true.
							autoLogin = !"N".equalsIgnoreCase(refreshYn); // null 일 경우 refreshYn 은 "Y" 로 처리됨.
							localAutoLogin = "Y".equalsIgnoreCase(response.getSSOTokenSet().getLocalAutoLoginYN());

							// The token is stored only when decryption worked and at least one of
							// the two auto-login flags is true; otherwise only the channel data is
							// passed on.
							if(ssoTokenData != null && (autoLogin || localAutoLogin)) {
								// All four fields must be present, or the result is
								// INVALID_TOKEN_DATA and nothing is saved.
								if((loginId != null)
										&& (sessionId != null)
										&& (realYn != null)
										&& (createDate != null)) {

									long createdAt;
									try {
										// createDate must match yyyyMMddHHmmss; on a parse failure
										// the current time is used, so the token is still saved.
										createdAt = AppUtil.parseDate("yyyyMMddHHmmss", createDate);
									} catch (ParseException e) {
										Logger.logError(e.getMessage());
										createdAt = System.currentTimeMillis();
									}

									// Stores the decrypted token, not the encrypted form that came
									// in the response.
									SSOInterface.getDBHandler(SSOInterface.context).saveSsoToken(loginId, sessionId, ssoTokenData, realYn, createdAt, localAutoLogin, mdnId, emailVerifiedYn, mdnVerifiedYn);

									// 로컬 자동로그인이 아니면 토큰 정보를 동기화 요청
									if(!localAutoLogin) {
										// Sync code 1 carries one colon-joined string in the order
										// login id, session id, token, realYn, creation millis;
										// the error and logout paths pass code 2 with only a login
										// id.
										SSOInterface.getSyncTokenManager(SSOInterface.context).requestSync(new Object[]{1,
												loginId + ":" + sessionId + ":" + ssoTokenData + ":" + realYn + ":" +
														String.valueOf(createdAt)});
									}

									// Sets SUCCESS again and exposes the response's channel data
									// as the result map.
									SSOInterface.lastResult = ResultCode.SUCCESS;
									SSOInterface.resultMap = response.getChannelData();
								} else {
									SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.INVALID_TOKEN_DATA, null, "/sso/api/v1/ssologin.do", loginStep.loginId, loginStep.request.getQueryString());
								}
							} else {
								// With no usable token or auto-login flag, lastResult keeps its
								// current value and only the channel data is returned.
								SSOInterface.resultMap =  response.getChannelData();
							}
						}

						// Saved whenever the reply has a visible type, even if token handling
						// above failed.
						if(response.getVisibleType() != null) {
							loginStep.prefs.putString("PREF_VISIBLE_TYPE", response.getVisibleType());
						}
					} else {
						// 변경 가능한 서비스타입인 경우
						for (String changeableErrorCode : Constants.changeableErrorCodes) {
							// On a changeable code, the stored local auto-login flag is updated
							// first, and a code 2 sync is queued when local auto-login is off.
							if (changeableErrorCode.equals(response.getErrorCode())) {

								SSOInterface.getDBHandler(SSOInterface.context).setLocalAutoLogin(loginStep.loginId, loginStep.localAutoLogin);
								// 토큰 동기화 해제 요청
								if(!loginStep.localAutoLogin) {
									SSOInterface.getSyncTokenManager(SSOInterface.context).requestSync(new Object[]{2, loginStep.loginId});
								}

								// For service types 81, 82 and 1B no web login starts; the loop
								// breaks, the unchangeable list is checked next, and a code
								// missing there too ends as API_ERROR.
								if (!"81".equals(loginStep.request.getBodyData().getServiceType())
										&& !"82".equals(loginStep.request.getBodyData().getServiceType())
										&& !"1B".equals(loginStep.request.getBodyData().getServiceType())){
									// Removes qr_code from the shared params before they are
									// reused for the web login.
									if (loginStep.params.containsKey("qr_code")) {
										loginStep.params.remove("qr_code");
									}

									LoginWithWebviewParam loginWithWebviewParam = new LoginWithWebviewParam();
									loginWithWebviewParam.setServiceType(loginStep.request.getBodyData().getServiceType());
									// The web login is told the service type can change; the
									// unchangeable branch below passes false.
									loginWithWebviewParam.setServiceTypeChangeAble(true);
									loginWithWebviewParam.setLoginID(loginStep.loginId);
									loginWithWebviewParam.setMergeLoginID(loginStep.mergeLoginId);
									loginWithWebviewParam.setLocalAutoLogin(loginStep.localAutoLogin);
									loginWithWebviewParam.setLinkChannelName(loginStep.linkChannelName);
									loginWithWebviewParam.setLinkChannelID(loginStep.linkChannelId);
									loginWithWebviewParam.setLinkIsRealName(loginStep.linkIsRealName);
									loginWithWebviewParam.setMultiAppLinkCode(loginStep.multiAppLinkCode);
									loginWithWebviewParam.setLinkIsAgreeProcess(loginStep.linkIsAgreeProcess);

									// lastResult takes the value that startWebLogin returns, and
									// the early return means finishAndSendResult is not called
									// from this method.
									SSOInterface.lastResult = loginStep.ssoInterface.startWebLogin(loginStep.params, loginWithWebviewParam, loginStep.callback);
									return;
								}
								break;
							}
						}

						// 변경 불가능한 서비스타입인 경우
						for (String unchangeableErrorCode : Constants.unchangeableErrorCodes) {
							if (unchangeableErrorCode.equals(response.getErrorCode())) {

								LoginWithWebviewParam param = new LoginWithWebviewParam();
								param.setServiceType(loginStep.request.getBodyData().getServiceType());
								param.setServiceTypeChangeAble(false);
								param.setLoginID(loginStep.loginId);
								param.setMergeLoginID(loginStep.mergeLoginId);
								param.setLocalAutoLogin(loginStep.localAutoLogin);
								param.setLinkChannelName(loginStep.linkChannelName);
								param.setLinkChannelID(loginStep.linkChannelId);
								param.setLinkIsRealName(loginStep.linkIsRealName);
								param.setMultiAppLinkCode(loginStep.multiAppLinkCode);
								param.setLinkIsAgreeProcess(loginStep.linkIsAgreeProcess);

								// Only the unchangeable path passes the dontNeedSessions flag on
								// to the web login.
								if (loginStep.dontNeedSessions) {
									param.setDontNeeedSessions(true);
								}

								SSOInterface.lastResult = loginStep.ssoInterface.startWebLogin(loginStep.params, param, loginStep.callback);
								return;
							}
						}

						// An error code in neither list ends as API_ERROR, with error and
						// error_description added to the channel data so the caller can read them
						// from resultMap.
						SSOInterface.lastResult = ResultCode.API_ERROR;
						response.getChannelData().put("error", response.getErrorCode());
						response.getChannelData().put("error_description", response.getErrorDescription());
						SSOInterface.resultMap = response.getChannelData();
					}
				} else {
					SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.UNEXPECTED_RESULT, null, "/sso/api/v1/ssologin.do",
							loginStep.loginId, loginStep.request.getQueryString());
				}
			} else {
				SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.UNEXPECTED_RESULT, null, "/sso/api/v1/ssologin.do",
						loginStep.loginId, loginStep.request.getQueryString());
			}
		}
		// Reached on every path except the two web-login hand-offs, including a non-OK host.
		SSOInterface.finishAndSendResult(loginStep.callback);
	}

	@Override
	public void onError(ResultCode resultCode) {
		// TOKEN_RETRY_REQUIRED 에러가 발생했을 때, 다시 sso 토큰을 받아온다.
		if (resultCode == ResultCode.RETRY_REQUIRED) {
			// Retries only when this step is not itself a retry, so from this step RETRY_REQUIRED
			// causes at most one more loginWithUserId call, flagged with setRetry(true).
			if(loginStep.retried == false) {
				LoginWithUserIdParam param = new LoginWithUserIdParam();
				param.setSsoLoginID(loginStep.loginId);
				param.setServiceType(loginStep.serviceType);
				param.setMergeLoginID(loginStep.mergeLoginId);
				param.setRetry(true);
				param.setWidget(loginStep.widget);
				param.setShowLoadingPopup(loginStep.showLoadingPopup);
				param.setLocalAutoLogin(loginStep.localAutoLogin);
				param.setBackground(loginStep.background);
				param.setLinkChannelID(loginStep.linkChannelId);
				param.setLinkChannelName(loginStep.linkChannelName);
				param.setLinkIsRealName(loginStep.linkIsRealName);
				param.setMultiAppLinkCode(loginStep.multiAppLinkCode);
				param.setLinkIsAgreeProcess(loginStep.linkIsAgreeProcess);

				// Returns without finishAndSendResult; lastResult holds whatever loginWithUserId
				// returns.
				SSOInterface.lastResult = loginStep.ssoInterface.loginWithUserId(loginStep.params, param, loginStep.callback);
				return;
			}
		}
		// Any other error, or RETRY_REQUIRED on a step already marked retried, reaches the caller
		// unchanged.
		SSOInterface.lastResult = resultCode;
		SSOInterface.finishAndSendResult(loginStep.callback);
	}
}

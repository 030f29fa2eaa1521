/*
 * Reads the reply from /sso/api/v1/ssovalidate.do and sets SSOInterface.lastResult and resultMap,
 * then calls finishAndSendResult on the listener's callback. An error code becomes API_ERROR;
 * otherwise validate_yn is added to the channel data and the result is SUCCESS. When validate_yn
 * is "N", the stored credential is dropped. With no access token, the local auto-login flag is
 * updated and a code 2 sync may be queued. With an access token, that token is deleted and
 * AccessTokenNotifier is told.
 */
package tid.sktelecom.ssolib;

import android.text.TextUtils;

import util.Constants;
import util.JsonUtil;
import util.Logger;
import tid.sktelecom.ssolib.http.HttpCallback;
import tid.sktelecom.ssolib.model.SSOResponse;

class ValidateCallback extends HttpCallback {

	/**
	 * Supplies loginId, prefs, request, callback and the start time used for logging and results.
	 */
	final SsoValidateListener validateListener;
	final String accessToken;

	ValidateCallback(SsoValidateListener validateListener, String accessToken) {
		this.validateListener = validateListener;
		this.accessToken = accessToken;
	}

	@Override
	public void onResult(String host, String jsonResponse) {
		// A non-OK host leaves lastResult unchanged; the elapsed time is logged for an OK host
		// before the body is checked.
		if ("OK".equals(host)) {
			Logger.logApiCall(Constants.LOG_TAG, "API Call", "success", SSOInterface.appName, "/sso/api/v1/ssovalidate.do," + (System.currentTimeMillis() - validateListener.startTime));

			if (!TextUtils.isEmpty(jsonResponse)) {
				// Any exception while parsing or handling the reply is reported as NULL_RESPONSE
				// with detail.
				try {
					SSOResponse response = JsonUtil.fromJson(jsonResponse, SSOResponse.class);

					if (response == null) {
						Logger.logError("response is null.");
						SSOInterface.lastResult = ResultCode.NULL_RESPONSE;
					} else if (response.getErrorCode() != null && !"".equals(response.getErrorCode())) {
						SSOInterface.lastResult = ResultCode.API_ERROR;
						response.getChannelData().put("error", response.getErrorCode());
						response.getChannelData().put("error_description", response.getErrorDescription());
						SSOInterface.resultMap = response.getChannelData();
					} else {
						response.getChannelData().put("validate_yn", response.getValidateYN());

						// Validate 가 N 값이면 검증 결과 무효
						if ("N".equalsIgnoreCase(response.getValidateYN())) {
							// The response's local auto-login flag, not the caller's, decides
							// whether a sync release is queued.
							boolean localAutoLogin = "Y".equalsIgnoreCase(response.getSSOTokenSet().getLocalAutoLoginYN());
							if(TextUtils.isEmpty(accessToken) == true) {
								SSOInterface.getDBHandler(SSOInterface.context).setLocalAutoLogin(validateListener.loginId, localAutoLogin);
								// 로컬자동로그인이 아니면 토큰 동기화 해제 요청
								if(localAutoLogin == false) {
									SSOInterface.getSyncTokenManager(SSOInterface.context).requestSync(new Object[]{2, validateListener.loginId});
								}
							} else {
								Logger.logInfo(Logger.getLogTag(), "deleteAccessTokenById : " + validateListener.loginId);
								SSOInterface.getDBHandler(SSOInterface.context).deleteAccessTokenById(validateListener.loginId);
								AccessTokenNotifier.notifyDeleted(SSOInterface.context);
							}
						}

						// An "N" answer still ends as SUCCESS; callers see the outcome through
						// validate_yn in resultMap.
						SSOInterface.lastResult = ResultCode.SUCCESS;
						SSOInterface.resultMap = response.getChannelData();

						if(response.getVisibleType() != null) {
							validateListener.prefs.putString("PREF_VISIBLE_TYPE", response.getVisibleType());
						}

					}
				} catch (Exception e) {
					Logger.logError(e.getMessage());
					SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.NULL_RESPONSE, e, "/sso/api/v1/ssovalidate.do", validateListener.loginId, validateListener.request.getQueryString());
				}
			} else {
				SSOInterface.lastResult = SSOInterface.makeErrorWithDetail(ResultCode.UNEXPECTED_RESULT, null, "/sso/api/v1/ssovalidate.do", validateListener.loginId, validateListener.request.getQueryString());
			}
		}

		SSOInterface.finishAndSendResult(validateListener.callback);
	}

	@Override
	public void onError(ResultCode resultCode) {
		// Transport errors are wrapped together with the login id before being reported.
		SSOInterface.lastResult = SSOInterface.makeError(resultCode, null, null, validateListener.loginId);

		SSOInterface.finishAndSendResult(validateListener.callback);
	}
}

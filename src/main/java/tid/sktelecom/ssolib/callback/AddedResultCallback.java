/*
 * Filters the account list passed to the abstract onCompleted. onResult merges the raw result into
 * extraResult; if CallbackSetup has set a context, it reads tokens from that result for
 * SERVER_SSO_LOGIN_ID_LIST or from the local database otherwise. It then replaces the
 * sso_login_id_list entry with maps of login ID and real-name flag, Y accounts first. With both
 * kinds present and isRealName set, PREF_VISIBLE_TYPE S2 keeps both, S1 keeps only Y, and any
 * other value keeps none.
 */
package tid.sktelecom.ssolib.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rk.Logger;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.repository.PreferenceStore;

public abstract class AddedResultCallback implements SSOInterface.ResultCallback {

	public enum RequestType { SSO_LOGIN_ID_LIST, SERVER_SSO_LOGIN_ID_LIST };
	RequestType requestType;

	private final String SSO_LOGIN_ID_LIST = "sso_login_id_list";
	private final String SSO_LOGIN_ID = "sso_login_id";
	private final String SSO_REAL_YN = "sso_real_yn";
	private List<Map<String, String>> resultTokenList;
	/**
	 * Starts empty; setExtraResult may replace it, and onResult overwrites any equal keys with the
	 * string result.
	 */
	HashMap<String, Object> extraResult = new HashMap<String, Object>();

	boolean isRealName;
	Context mContext;

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(HashMap<String, String> result) {
		if (extraResult == null)
			extraResult = new HashMap<String, Object>();

		for (String key : result.keySet()) {
			extraResult.put(key, result.get(key));
		}

		if (mContext != null) {
			resultTokenList = new ArrayList<Map<String, String>>();

			PreferenceStore ps = new PreferenceStore(mContext);
			String visibleType = ps.getString("PREF_VISIBLE_TYPE", "");

			List<SSOToken> tokenList = null;

			if (RequestType.SERVER_SSO_LOGIN_ID_LIST == requestType)
				tokenList = (List<SSOToken>) extraResult.get(SSO_LOGIN_ID_LIST);
			else
				tokenList = SSOInterface.getDBHandler(mContext).getTokenList();

			// A missing list leaves extraResult without a rebuilt list, but onCompleted still
			// runs.
			if(tokenList != null){

				int realYCnt = 0;
				int realNCnt = 0;

				for (int i = 0; i < tokenList.size(); i++) {

					// Any flag other than Y, ignoring case, counts as non-real-name, so every
					// token lands in one of the two counts.
					if (tokenList.get(i).getRealYN().equalsIgnoreCase(
							"Y")) {
						realYCnt++;
					} else {
						realNCnt++;
					}
				}

				// -- Only real-name or only non-real-name accounts
				if (realYCnt == 0 || realNCnt == 0){
					// When only one kind exists, every token is listed whatever isRealName and the
					// visible type are.
					if (realYCnt > 0) {
						addAccount(tokenList, "Y");
					}
					if (realNCnt > 0) {
						addAccount(tokenList, "N");
					}
				}else{
					// -- Real Name option S2 (All)
					if (isRealName
							&& visibleType.equalsIgnoreCase("S2")) {
						if (realYCnt > 0) {
							addAccount(tokenList, "Y");
						}
						if (realNCnt > 0) {
							addAccount(tokenList, "N");
						}
					} else if (isRealName
							&& visibleType.equalsIgnoreCase("S1")) {
						if (realYCnt > 0) {
							addAccount(tokenList, "Y");
						}
					} else if (!isRealName) {
						if (realYCnt > 0) {
							addAccount(tokenList, "Y");
						}
						if (realNCnt > 0) {
							addAccount(tokenList, "N");
						}
					}

				}

				extraResult.put(SSO_LOGIN_ID_LIST, resultTokenList);
			}
		}

		onCompleted(extraResult);
	}

	/**
	 * Appends, in list order, every token whose flag matches, so calling with Y then N puts
	 * real-name accounts first.
	 */
	private void addAccount(List<SSOToken> tokenList, String flag){

		for (int i = 0; i < tokenList.size(); i++) {

			if (flag
					.equalsIgnoreCase(tokenList.get(i)
							.getRealYN())) {

				SSOToken tokenValue = tokenList.get(i);
				resultTokenList.add(addSSOToken(tokenValue));
			}
		}

	}

	/**
	 * Returns null for a null token, and addAccount adds that null as it stands.
	 */
	private HashMap<String, String> addSSOToken(SSOToken token) {

		HashMap<String, String> resultMap = null;
		if (token != null) {
			resultMap = new HashMap<String, String>();

			resultMap.put(SSO_LOGIN_ID, token.getLoginID());
			resultMap.put(SSO_REAL_YN, token.getRealYN());

			Logger.debug(Logger.getTag(), SSO_LOGIN_ID + ":" + token.getLoginID() + ", "
					+ "real_name_yn:" + token.getRealYN());
		}
		return resultMap;
	}

	public abstract void onCompleted(HashMap<String, Object> result);

	/**
	 * Sets the outer callback's context, request type and real-name option; onResult filters only
	 * after a context is set here.
	 */
	public class CallbackSetup {

		public CallbackSetup(Context context, RequestType type, boolean isRealName) {
			mContext = context;
			requestType = type;
			AddedResultCallback.this.isRealName = isRealName;
		}

		public void setExtraResult(HashMap<String, Object> result) {
			extraResult = result;
		}
	}

}

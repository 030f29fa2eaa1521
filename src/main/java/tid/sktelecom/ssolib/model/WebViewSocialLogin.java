/*
 * Parses a web page's social-login popup or callback request into a WebViewType value.
 * "popupWebview" and "callbackWebview" set the sub-type and then share one parse of the
 * URL-decoded second argument as JSON. Any other name returns at once and leaves every field at
 * its default. For a popup whose loginType equals the class's account-name constant, the
 * constructor also fills the account type and name and turns on the flag that
 * shouldWebViewCallback reports.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import org.json.JSONObject;

import util.Logger;

public class WebViewSocialLogin implements WebViewType {

    public static final String ACCOUNT_TYPE_NAVER = "com.nhn.android.naveraccount";
    public static final String ACCOUNT_NAME_NAVER = "naver";

    private SUB_WEBVIEW_TYPE subWebViewType;
    private String accountUrl;
    private String loginType;
    private String accountTitle;
    private boolean success;
    private String accountType;
    private String accountName;
    private String callbackResult;
    private String[] accountApp;
    private boolean shouldCallback;
    private String type;
    private String email;
    private String authHash;
    private boolean isVerifiedEmail;

    public WebViewSocialLogin(String webViewType, String callbackResult){
        if("popupWebview".equals(webViewType)){
            subWebViewType = SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP;
        } else if ("callbackWebview".equals(webViewType)) {
            subWebViewType = SUB_WEBVIEW_TYPE.CLOSE_SUB_CALLBACK;
            // Only the callback case keeps the raw, still-encoded argument, so getCallbackResult
            // is null for popups.
            this.callbackResult = callbackResult;
        } else {
            Logger.info(Logger.getTag(), "not support webViewType");
            return;
        }

        // Keys that are absent keep their defaults (null or false). If reading one key throws, the
        // fields read before it keep their values and the later ones stay at their defaults.
        String decodeResult = Uri.decode(callbackResult);
        try {
            JSONObject data = new JSONObject(decodeResult);
            if(data.has("loginType"))
                loginType = data.getString("loginType");
            if(data.has("url"))
                accountUrl = data.getString("url");
            if(data.has("title"))
                accountTitle = data.getString("title");
            if(data.has("success"))
                success = data.getBoolean("success");
            if (data.has("accountApp")) {
                String appInfoStr = data.getString("accountApp");
                // The comma list becomes an array, for example "a,b" gives {"a","b"}; without the
                // key, getAccountApp returns null.
                accountApp = appInfoStr.split(",");
            }

        }catch (Exception e){
            Logger.warn(Logger.getTag(), e.getMessage());
        }

        /**
         * 네이버 로그인 팝업이면 계정 정보를 설정하고 콜백을 강제로 호출하도록 shouldCallback 설정
         */
        if(subWebViewType == SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP) {
            // Calling equals on the constant makes this check work even when loginType stayed
            // null.
            if(ACCOUNT_NAME_NAVER.equals(loginType)) {
                accountType = ACCOUNT_TYPE_NAVER;
                accountName = ACCOUNT_NAME_NAVER;
                shouldCallback = true;
            }
        }
    }

    @Override
    public WebViewType.SUB_WEBVIEW_TYPE getWebViewType() {
        return subWebViewType;
    }

    @Override
    public String getAccountUrl() {
        return accountUrl;
    }

    @Override
    public String getAccountTitle() {
        return accountTitle;
    }
    @Override
    public String[] getAccountApp() {
        return accountApp;
    }

    @Override
    public String getCallbackResult() {
        return callbackResult;
    }

    @Override
    public boolean shouldWebViewCallback() {
        return shouldCallback;
    }

    @Override
    public boolean getIsSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }
}

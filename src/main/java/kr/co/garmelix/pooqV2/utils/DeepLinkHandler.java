package kr.co.garmelix.pooqV2.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrania.sdk.iap.PurchaseData;
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType;
import com.quarania.wvbusiness.domain.model.search.TagModel;
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr;
import kr.co.garmelix.pooqV2.main.IntroActivity;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.category.CategoryMainFragment;
import kr.co.garmelix.pooqV2.presentation.detail.DetailMovieBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ViewMoreListFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.InstantPlayListFragment;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController;
import kr.co.garmelix.pooqV2.presentation.payment.onestore.OneStoreIapManager;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivityByCompose;
import kr.co.garmelix.pooqV2.presentation.search.TagSearchActivityByCompose;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity;
import kr.co.garmelix.pooqV2.presentation.specialtheme.SpecialThemeFragment;
import kr.co.garmelix.pooqV2.presentation.specialtheme.SpecialThemeSubGenreFragment;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginViewModel;
import kr.co.garmelix.pooqV2.presentation.user.my.MyMenuDetailActivity;
import kr.co.garmelix.pooqV2.presentation.user.my.UseHistoryWebViewFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.presentation.web.WebViewActivity;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

/**
 * Holds only static members and is never instantiated. All calls share the two mutable static
 * fields below, so two links handled at the same time would overwrite each other's landingUrl.
 */
public abstract class DeepLinkHandler {

    /**
     * Action string set on each Intent this class builds for its own screens, such as WebActivity,
     * EmergencyPlayerActivity, IntroActivity and the NavigationHomeActivity list intent.
     */
    public static final String INTENT_ACTION_START = "com.quarania.intent.action.START";
    /**
     * Mutable copy of the start action that the intents here actually read. Reassigning it changes
     * the action of every later intent built by this class.
     */
    public static String intentActionStart = INTENT_ACTION_START;
    /** Opens SettingsActivity on its push setting page. */
    public static final String ACTION_PUSH_SETTINGS = "com.quarania.intent.action.PUSH_SETTINGS";
    /**
     * Set from the activity by handleCaptvpooqUrl and handleLandingUrl. openPurchasePage, the
     * personalization branch and the purchase callback read it, so it is null if they run before
     * either entry point has been called.
     */
    public static PooqApplication pooqApplication;
    /**
     * Raw URL of the current call, before decoding and scheme rewriting. Member web branches
     * rewrite it into a web address, and replaceHttpToGarmelix2 strips isdeeplink parameters from
     * it. handleLandingUrl checks it after dispatch to decide whether a captvpooq URL is kept away
     * from the web view.
     */
    private static String landingUrl = "";

    /**
     * Logs in with a credential carried in a captvpooq URL, as a side step before host dispatch.
     * It returns true only when loginWithCredential was started. The caller ignores the result, so
     * host routing runs afterward either way.
     */
    private static boolean handleCredentialLogin(Activity activity, String urlLanding) {
        Uri uri = Uri.parse(urlLanding);
        String path = buildUriPath(uri);
        if (path == null) {
            return false;
        }

        if (!urlLanding.startsWith("captvpooq://")) {
            return false;
        }

        // URLs for tickets, coins, coupons, billing hosts, age verification and member events keep
        // their credential for their own branches (for example member/auth/verifyage returns it as
        // an activity result) and are not used to log in here.
        if (urlLanding.contains("subscription_ticket") || urlLanding.contains("subscription_coin") ||
                urlLanding.contains("mypooq/coupon") || urlLanding.contains("bill.media.example") ||
                urlLanding.contains("bill.media-kr.example") || urlLanding.contains("member.media.example/mobile/me/auth") ||
                urlLanding.contains("member/auth/verifyage") || urlLanding.contains("member.media.example/mobile/event")
                || urlLanding.contains("member.media.example/mobile/event")) {
            return false;
        }

        String credential = uri.getQueryParameter("credential");
        // The value "none" in any letter case counts as no credential. The replace restores '+'
        // characters that query decoding turned into spaces, because a credential may contain
        // literal plus signs.
        if (!TextUtils.isEmpty(credential) && !credential.equalsIgnoreCase("none")) {
            credential = credential.replace(" ", "+");
            loginWithCredential(activity, credential, uri.getHost());
            return true;
        }

        return false;
    }

    /**
     * Returns the URL-decoded form only when doLandingProcess is set, decoding changed the text,
     * and the decoded URL carries isdeeplink=y. In every other case it returns the input
     * unchanged. For example, a fully percent-encoded captvpooq link ending in isdeeplink%3Dy
     * decodes to a readable URL with isdeeplink=y, so the decoded form is used. The same encoded
     * link without that flag stays encoded.
     */
    private static String resolveDeeplinkUrl(String landingUrl, boolean doLandingProcess) {
        String resultUrl = landingUrl;
        if (doLandingProcess) {
            resultUrl = decodeUrl(landingUrl);
            // If decoding changed nothing, there is no second form to choose from, so the
            // isdeeplink check is skipped and the original is returned.
            if (landingUrl.compareTo(resultUrl) != 0) {
                Uri uri = Uri.parse(resultUrl);
                String isdeeplink = uri.getQueryParameter("isdeeplink");
                if (!TextUtils.isEmpty(isdeeplink) && isdeeplink.equalsIgnoreCase("y")) {
                    return resultUrl;
                }
            }
        }
        return landingUrl;
    }

    /**
     * Closes the current screen after a navigation when the raw URL text mentions iswebclose and
     * its parsed query has iswebclose=y exactly (lower case). Only the two web activity types are
     * finished, so native screens stay open.
     */
    private static void finishIfWebClose(Activity activity, String data, Uri uri) {
        if (data.contains("iswebclose") && "y".equals(uri.getQueryParameter("iswebclose"))) {
            if (activity instanceof WebActivity || activity instanceof WebViewActivity)
                activity.finish();
        }
    }

    /**
     * Decodes the whole URL with URLDecoder, which also turns '+' into a space. UTF-8 is a charset
     * every JVM must support, so the catch does not trigger for this name. A malformed percent
     * escape makes URLDecoder throw IllegalArgumentException, which is not caught here and reaches
     * the caller.
     */
    public static String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.debug("setLandingUrl getURLDecode , ", url);
        return url;
    }

    public static String buildUriPath(Uri uri) {
        Logger.debug("uri === " + uri.toString());
        Logger.debug("getScheme === " + uri.getScheme());
        Logger.debug("getHost === " + uri.getHost());
        Logger.debug("getPath === " + uri.getPath());
        Logger.debug("getQuery === " + uri.getQuery());

        // path 를 획득 : ("확장자" 제외)
        String path = uri.getScheme() + "://" + uri.getHost() + uri.getPath().replace(".html", "");
        Logger.debug("path === " + path);

        return path;
    }

    /**
     * [PURPOSE] :   captvpooq scheme 으로 들어온 url 을 처리한다.
     */
    public static boolean handleCaptvpooqUrl(ComponentActivity activity, final String urlOrigin, boolean doLanding) {
        if (activity == null) {
            return false;
        }

        if (TextUtils.isEmpty(urlOrigin)) {
            return false;
        }

        // Both fields must be set before any branch below runs, because openPurchasePage, the
        // member web branches and the personalization check read them.
        pooqApplication = (PooqApplication) activity.getApplication();
        landingUrl = urlOrigin;
        // The rewrite order matters. Decoding comes first so an encoded deep link can be
        // recognized. The exampleapp scheme is renamed next. Web hosts are converted last, so a
        // decoded web URL with isdeeplink=y also ends up as captvpooq.
        String url = resolveDeeplinkUrl(urlOrigin, doLanding);
        url = url.replaceFirst("^exampleapp://", "captvpooq://"); // the app's links in the first commit's scheme
        url = replaceHttpToGarmelix2(url, doLanding);

        String urlLanding = url;
        // Runs before dispatch, so a credential URL both starts login and is routed by host below.
        // For a non-web activity, loginWithCredential also opens the home multi-section screen
        // first.
        handleCredentialLogin(activity, url);

        final Uri uri = Uri.parse(urlLanding);
        String uri_scheme = uri.getScheme();

        if (!TextUtils.isEmpty(uri_scheme)) {

            GnbMgr gnbMgr = GnbMgr.INSTANCE;
            // GnbMgr is initialized with the activity here, before the index host and
            // loginWithCredential ask it for the uicode of the first GNB entry.
            gnbMgr.init(activity);

            if (uri_scheme.equalsIgnoreCase("captvpooq")) {
                String uri_host = uri.getHost();
                if (!TextUtils.isEmpty(uri_host)) {

                    // 로그인 화면
                    if (uri_host.equalsIgnoreCase("login")) {
                        // pathSegments 추가 구분 (naver, kakaotalk, facebook, tid, apple)
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments == null || pathSegments.size() <= 0) {
                            // 일반 로그인
                            MoveActivityUtils.moveToLogin(activity);

                            Uri loginUri = Uri.parse(urlLanding);
                            String path = buildUriPath(loginUri);
                            if (path == null) {
                                return true;
                            }

                            if (urlOrigin.contains("iswebclose") && "y".equals(loginUri.getQueryParameter("iswebclose"))) {
                                if (activity instanceof WebActivity)
                                    activity.finish();
                            }
                            return true;
                        } else {
                            // The first path segment picks one of five SNS login types through
                            // SnsLoginHelper. Any other segment is not matched here and falls
                            // through to the later host checks.
                            String data = pathSegments.get(0);
                            if (data.equalsIgnoreCase("naver")) {
                                SnsLoginHelper helper = new SnsLoginHelper(activity);
                                helper.startLogin(SnsLoginHelper.SnsType.NAVER.getType());
                                return true;
                            } else if (data.equalsIgnoreCase("kakaotalk")) {
                                SnsLoginHelper helper = new SnsLoginHelper(activity);
                                helper.startLogin(SnsLoginHelper.SnsType.KAKAOTALK.getType());
                                return true;
                            } else if (data.equalsIgnoreCase("facebook")) {
                                SnsLoginHelper helper = new SnsLoginHelper(activity);
                                helper.startLogin(SnsLoginHelper.SnsType.FACEBOOK.getType());
                                return true;
                            } else if (data.equalsIgnoreCase("tid")) {
                                SnsLoginHelper helper = new SnsLoginHelper(activity);
                                helper.startLogin(SnsLoginHelper.SnsType.TID.getType());
                                return true;
                            } else if (data.equalsIgnoreCase("apple")) {
                                SnsLoginHelper helper = new SnsLoginHelper(activity);
                                helper.startLogin(SnsLoginHelper.SnsType.APPLE.getType());
                                return true;
                            }
                        }
                    }

                    // 로그아웃
                    if (uri_host.equalsIgnoreCase("logout")) {
                        // 다운로드 중인 항목이 있으면 확인 팝업 후 activity finish 처리
                        if (OfflineDownloadQueueController.INSTANCE.getDownloadCount() == 0) {
                            // With no downloads queued, logout happens at once: result code 118
                            // with tab index 0, then finish. This host has no return statement, so
                            // the method still ends with false.
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
                            activity.setResult(118, intent);
                            activity.finish();
                        } else {
                            // Downloads are queued, so a confirmation dialog is shown first. The
                            // activity finishes with the same 118 result only if the dialog
                            // reports button value 11. Any other button only dismisses the dialog.
                            Utils.showDialog(false, activity, pooqApplication.getString(R.string.str_popup_notice), pooqApplication.getString(R.string.popup_log_out_content), pooqApplication.getString(R.string.str_ok), pooqApplication.getString(R.string.str_cancel), (dialog, which) -> {
                                if (dialog != null) dialog.dismiss();
                                if (which == 11) {
                                    Intent intent = new Intent();
                                    intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
                                    activity.setResult(118, intent);
                                    activity.finish();
                                }
                            });
                        }
                    }

                    if (uri_host.equalsIgnoreCase("index")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments == null || pathSegments.size() <= 0) {
                            String credential = uri.getQueryParameter("credential");
                            // The test is against null, so a credential parameter that is present
                            // but empty still skips the home move. In that case nothing is opened
                            // here, and the outcome depends on the credential login tried earlier.
                            if (credential == null) {
                                String gnbUicode = gnbMgr.getUicode(0);
                                MoveActivityUtils.moveToMultiSection(activity, gnbUicode, null);
                                finishIfWebClose(activity, urlOrigin, uri);
                                return true;
                            }
                        } else {
                            String data = pathSegments.get(0);
                            if (data.equalsIgnoreCase("gnb")) {
                                String uicode = uri.getQueryParameter("uicode");
                                MoveActivityUtils.moveToMultiSection(activity, uicode, null);
                                finishIfWebClose(activity, urlOrigin, uri);
                                return true;
                            }
                        }
                    }

                    if (uri_host.equalsIgnoreCase("category")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && !pathSegments.isEmpty()) {
                            String data = pathSegments.get(0);

                            // 메인카테고리 => captvpooq://category/main?mainCode=Q0001
                            // mainCode : 대분류 카테고리 코드
                            if (data.equalsIgnoreCase("main")) {
                                // The category fragment is pushed only inside
                                // NavigationHomeActivity. In any other activity nothing opens, but
                                // the link still counts as handled and returns true. An empty
                                // mainCode falls through.
                                String mainCode = uri.getQueryParameter("mainCode");
                                if (!TextUtils.isEmpty(mainCode)) {
                                    if (activity instanceof NavigationHomeActivity) {
                                        NavigationHomeActivity homeActivity = (NavigationHomeActivity) activity;
                                        homeActivity.setFullscreen(false);
                                        homeActivity.navigateToFragment(CategoryMainFragment.Companion.newInstance(mainCode, null), R.layout.fragment_navigation_detail_list);
                                    }
                                    finishIfWebClose(activity, urlOrigin, uri);
                                    return true;
                                }

                                // 서브카테고리 => captvpooq://category/sub?mainCode=Q0001&subCode=Q0002
                                // mainCode : 대분류 카테고리 코드
                                // subCode : 중분류 카테고리 코드
                            } if (data.equalsIgnoreCase("sub")) {
                                // Both mainCode and subCode must be present to open the
                                // sub-category. With only one of them the link falls through
                                // unhandled.
                                String mainCode = uri.getQueryParameter("mainCode");
                                String subCode = uri.getQueryParameter("subCode");
                                if (!TextUtils.isEmpty(mainCode) && !TextUtils.isEmpty(subCode)) {
                                    if (activity instanceof NavigationHomeActivity) {
                                        NavigationHomeActivity homeActivity = (NavigationHomeActivity) activity;
                                        homeActivity.setFullscreen(false);
                                        homeActivity.navigateToFragment(CategoryMainFragment.Companion.newInstance(mainCode, subCode), R.layout.fragment_navigation_detail_list);
                                    }
                                    finishIfWebClose(activity, urlOrigin, uri);
                                    return true;
                                }
                            }
                        }
                    }

                    // 더보기 화면
                    // => captvpooq://viewmore?code={code} 형식으로 진입
                    if (uri_host.equalsIgnoreCase("viewmore")) {
                        // code is required. bandTypeToHandleInMobile selects the list fragment,
                        // and activityToHandleInMobile=y asks for a separate activity instead of a
                        // fragment.
                        String code = uri.getQueryParameter("code");
                        String bandType = uri.getQueryParameter("bandTypeToHandleInMobile");
                        String callActivity = uri.getQueryParameter("activityToHandleInMobile");

                        if (!TextUtils.isEmpty(code)) {
                            // With the activity flag set, any host activity can open the view-more
                            // screen. Without it, only NavigationHomeActivity navigates, and other
                            // activities silently do nothing while the link is still reported as
                            // handled.
                            if (!TextUtils.isEmpty(callActivity) && TextUtils.equals(callActivity, "y")) {
                                MoveActivityUtils.moveToViewMore(activity, code, "");
                            } else {
                                if (activity instanceof NavigationHomeActivity) {
                                    NavigationHomeActivity homeActivity = (NavigationHomeActivity) activity;
                                    homeActivity.setFullscreen(false);

                                    Fragment fragment = null;
                                    if (!TextUtils.isEmpty(bandType)) {
                                        // The two instant-play home band types open
                                        // InstantPlayListFragment by uicode. Any other or missing
                                        // band type opens ViewMoreListFragment.
                                        if (TextUtils.equals(MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1.getType(), bandType) || TextUtils.equals(MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2.getType(), bandType)) {
                                            fragment = InstantPlayListFragment.newInstanceByUiCode(code, true);
                                        } else {
                                            fragment = ViewMoreListFragment.newInstance(code, "", true);
                                        }
                                    } else {
                                        fragment = ViewMoreListFragment.newInstance(code, "", true);
                                    }

                                    if (fragment != null) {
                                        homeActivity.navigateToFragment(fragment, R.layout.fragment_navigation_detail_list);
                                    }
                                }
                            }
                            finishIfWebClose(activity, urlOrigin, uri);
                            return true;
                        }
                    }

                    // WebViewFragment
                    // => captvpooq://webview?url={웹페이지 url}&title={title}&external={y/n}&fullScreen={y/n}&params={y/n}
                    //    url 만 필수
                    if (uri_host.equalsIgnoreCase("webview")) {
                        String newUrl = urlLanding;
                        if (urlLanding.startsWith("captvpooq://")) {
                            newUrl = urlLanding.replace("captvpooq://", "http://");
                        } else {
                            newUrl = "";
                        }

                        Uri newUri = Uri.parse(newUrl);

                        String path = buildUriPath(newUri);
                        if (path == null) {
                            return false;
                        }

                        String webUrl = newUri.getQueryParameter("url");
                        String credential = newUri.getQueryParameter("credential");
                        String title = newUri.getQueryParameter("title");
                        String external = newUri.getQueryParameter("external");
                        String fullScreen = newUri.getQueryParameter("fullScreen");
                        String params = newUri.getQueryParameter("params");

                        // Restores '+' characters in the credential, as in handleCredentialLogin,
                        // before it is passed to the web view.
                        if (!TextUtils.isEmpty(credential)) {
                            credential = credential.replace(" ", "+");
                        }

                        if (!TextUtils.isEmpty(webUrl)) {
                            // external=y hands webUrl to an outside browser and returns without
                            // the iswebclose check. The credential and params flags are not used
                            // on this path.
                            if (!TextUtils.isEmpty(external) && external.equalsIgnoreCase("y")) {
                                String finalWebUrl = webUrl;
                                MoveActivityUtils.moveToExternalBrowser(activity, finalWebUrl);
                                return true;
                            } else {
                                // fullScreen=y takes precedence over title. params=y in any letter
                                // case becomes a true flag; any other value, or none, becomes
                                // false.
                                if (!TextUtils.isEmpty(fullScreen) && fullScreen.equalsIgnoreCase("y")) {
                                    String finalWebUrl = webUrl;
                                    String finalCredential = credential;
                                    MoveActivityUtils.moveToFullScreenWebView(activity, finalWebUrl, finalCredential, !TextUtils.isEmpty(params) && params.equalsIgnoreCase("y"));
                                    finishIfWebClose(activity, urlOrigin, newUri);
                                    return true;
                                } else {
                                    // Without a title the plain web view is used. Otherwise the
                                    // title-bar variant gets the same URL, credential and params
                                    // flag. An empty url parameter skips this whole block.
                                    if (TextUtils.isEmpty(title)) {
                                        String finalWebUrl = webUrl;
                                        String finalCredential = credential;
                                        MoveActivityUtils.moveToWebView(activity, finalWebUrl, finalCredential, !TextUtils.isEmpty(params) && params.equalsIgnoreCase("y"));
                                        finishIfWebClose(activity, urlOrigin, newUri);
                                        return true;
                                    } else {
                                        String finalWebUrl = webUrl;
                                        String finalCredential = credential;
                                        MoveActivityUtils.moveToWebViewWithTitle(activity, finalWebUrl, title, finalCredential, !TextUtils.isEmpty(params) && params.equalsIgnoreCase("y"));
                                        finishIfWebClose(activity, urlOrigin, newUri);
                                        return true;
                                    }
                                }
                            }
                        }
                    }

                    // 상품 결제 WebViewFragment
                    // => captvpooq://purchasewebview?productId={상품 아이디}&title={title}&external={y/n}
                    if (uri_host.equalsIgnoreCase("purchasewebview")) {
                        // Builds the payment URL from productId with WebUrlBuilder instead of
                        // reading a url parameter. The block falls through only if the builder
                        // returns an empty string.
                        String newUrl = urlLanding;
                        if (urlLanding.startsWith("captvpooq://")) {
                            newUrl = urlLanding.replace("captvpooq://", "http://");
                        } else {
                            newUrl = "";
                        }

                        Uri newUri = Uri.parse(newUrl);

                        String path = buildUriPath(newUri);
                        if (path == null) {
                            return false;
                        }

                        String title = newUri.getQueryParameter("title");
                        String productId = newUri.getQueryParameter("productId");
                        String external = newUri.getQueryParameter("external");
                        // Fixed return URL handed to the payment page builder; its query carries
                        // the action ClosePopup.
                        String retUrl = "https://m.media.example/callback.html?action=ClosePopup/";
                        String webUrl = WebUrlBuilder.getInstance(PooqApplication.getInstance()).getProductPaymentUrl(productId, retUrl);

                        if (!TextUtils.isEmpty(webUrl)) {
                            if (!TextUtils.isEmpty(external) && external.equalsIgnoreCase("y")) {
                                String finalWebUrl = webUrl;
                                MoveActivityUtils.moveToExternalBrowser(activity, finalWebUrl);
                                return true;
                            } else {
                                if (TextUtils.isEmpty(title)) {
                                    String finalWebUrl = webUrl;
                                    // Purchase pages always open with the params flag true and
                                    // with no credential, unlike the generic webview host.
                                    MoveActivityUtils.moveToWebView(activity, finalWebUrl, null, true);
                                    finishIfWebClose(activity, urlOrigin, newUri);
                                    return true;
                                } else {
                                    String finalWebUrl = webUrl;
                                    MoveActivityUtils.moveToWebViewWithTitle(activity, finalWebUrl, title, null, true);
                                    finishIfWebClose(activity, urlOrigin, newUri);
                                    return true;
                                }
                            }
                        }
                    }

                    // 야구 WebActivity
                    // => captvpooq://basballwebview?url={웹페이지 url}&title={title}
                    if (uri_host.equalsIgnoreCase("basballwebview")) {
                        // Always opens the legacy WebActivity with a left-slide transition and
                        // returns true. url and title are passed as read, even when they are null.
                        String newUrl = urlLanding;
                        if (urlLanding.startsWith("captvpooq://")) {
                            newUrl = urlLanding.replace("captvpooq://", "http://");
                        } else {
                            newUrl = "";
                        }

                        Uri newUri = Uri.parse(newUrl);

                        String path = buildUriPath(newUri);
                        if (path == null) {
                            return false;
                        }

                        String webUrl = newUri.getQueryParameter("url");
                        String title = newUri.getQueryParameter("title");
                        ItemWebUrl item = new ItemWebUrl(title, webUrl);
                        Intent intent = new Intent(activity, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ItemWebUrl", item);
                        intent.setAction(intentActionStart);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
                        return true;
                    }

                    if (uri_host.equalsIgnoreCase("vod")) {
                    }

                    if (uri_host.equalsIgnoreCase("instantlist")) {
                        // InstantPlayListFragment
                        String param = "";
                        try {
                            param = "?" + url.split("\\?")[1];
                        } catch (Exception e) {} // 쿼리가 없으면 무시

                        // The fragment is pushed only in NavigationHomeActivity, and the query
                        // string is appended to the instant-play contents API path. This host has
                        // no return statement, so the call ends with false.
                        if (activity instanceof NavigationHomeActivity) {
                            InstantPlayListFragment fragment = InstantPlayListFragment.newInstanceByEvent(new EventListDto("on-viewmore", "", "apis.media.example/es/instantplay/contents" + param, "y", "y"));
                            ((NavigationHomeActivity) activity).navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                        }
                    }

                    // 라이브 및 라이브프로그램 목록 화면 => captvpooq://live/list?genre={}&uitype={}
                    if (uri_host.equalsIgnoreCase("live")) {
                        List<String> pathSegments = uri.getPathSegments();
                        // Without path segments, a channelid opens that live channel's detail
                        // screen. A missing channelid opens the full live list with null genre and
                        // ui type.
                        if (pathSegments == null || pathSegments.size() <= 0) {
                            String channelId = uri.getQueryParameter("channelid");
                            if(!TextUtils.isEmpty(channelId)) {
                                MoveActivityUtils.moveToDetail(activity, ContentType.LIVE.getType(), channelId);
                                return true;
                            }
                            MoveActivityUtils.moveToLiveList(activity, null, null);
                            return true;
                        } else {
                            String data = pathSegments.get(0);
                            if (data.equalsIgnoreCase("list")) {
                                String genre = uri.getQueryParameter("genre");
                                String uitype = uri.getQueryParameter("uitype");
                                MoveActivityUtils.moveToLiveList(activity, genre, uitype);
                                return true;
                            }
                        }
                    }

                    // 특집 테마 목록 화면
                    // => captvpooq://special?uiCode={uiCode}&subCode={subCode} 형식으로 진입
                    if (uri_host.equalsIgnoreCase("special")) {
                        // uiCode is required. A subCode picks the sub-genre fragment, otherwise
                        // the theme fragment opens. Both need NavigationHomeActivity, yet true is
                        // returned in any activity.
                        String uiCode = uri.getQueryParameter("uiCode");
                        if (!TextUtils.isEmpty(uiCode)) {
                            String subCode = uri.getQueryParameter("subCode");
                            if (activity instanceof NavigationHomeActivity && !TextUtils.isEmpty(subCode)) {
                                // 특집테마 서브
                                SpecialThemeSubGenreFragment fragment = SpecialThemeSubGenreFragment.create(uiCode, subCode);
                                ((NavigationHomeActivity) activity).navigateToFragment(fragment, R.layout.fragment_navigation_detail_list);
                            } else if (activity instanceof NavigationHomeActivity) {
                                SpecialThemeFragment fragment = SpecialThemeFragment.create(uiCode);
                                ((NavigationHomeActivity) activity).navigateToFragment(fragment, R.layout.fragment_navigation_detail_list);
                            }

                            finishIfWebClose(activity, urlOrigin, uri);
                            return true;
                        }
                    }

                    // 편성표 화면
                    // => captvpooq://schedule
                    if (uri_host.equalsIgnoreCase("schedule")) {
                        MoveActivityUtils.moveToSchedule(activity);
                        return true;
                    }

                    if (uri_host.equalsIgnoreCase("global")) {
                    }

                    if (uri_host.equalsIgnoreCase("movie")) {
                    }

                    // 상세화면 / 플레이어
                    // => captvpooq://player/{type}?...
                    //    type : emergency/live, vod, movie, live, baseball/live, baseball/highlight
                    //
                    //    - 추가 파라미터
                    //    . 임시보호자 : credential={credential}
                    //    . 멀티뷰 : stereoscopic=y
                    //    . 상세 자동 재생 : autoplay=y ( vod, movie 에서만 적용 )
                    if (uri_host.equalsIgnoreCase("player")) {
                        // The first path segment selects the content kind. vod and movie take
                        // autoplay=y to start the player directly and otherwise open a detail
                        // bottom sheet. Live always plays.
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String data = pathSegments.get(0);

                            if (data.equalsIgnoreCase("emergency")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("live")) {
                                        String channelId = uri.getQueryParameter("channelid");
                                        String title = uri.getQueryParameter("title");
                                        String startTime = uri.getQueryParameter("starttime");

                                        if (!TextUtils.isEmpty(channelId)) {
                                            Intent intent = new Intent(activity, EmergencyPlayerActivity.class);
                                            // CLEAR_TOP removes activities above an existing
                                            // emergency player instance. Request code 110 lets the
                                            // calling activity match the result to this launch.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("contentType", ContentType.LIVE.getType());
                                            intent.putExtra("contentId", channelId);
                                            intent.putExtra("title", title);
                                            intent.putExtra("starttime", startTime);
                                            intent.setAction(intentActionStart);
                                            activity.startActivityForResult(intent, 110);
                                            return true;
                                        }
                                    }
                                }
                            } else if (data.equalsIgnoreCase("vod")) {
                                // The Bundle keys below must match what the player and the detail
                                // sheets read. Note the key "streoscopic" is filled from the
                                // "stereoscopic" query parameter.
                                String contentid = uri.getQueryParameter("contentid");
                                String programid = uri.getQueryParameter("programid");
                                String credential = uri.getQueryParameter("credential");
                                String autoplay = uri.getQueryParameter("autoplay");
                                String streoscopic = uri.getQueryParameter("stereoscopic");
                                String history = uri.getQueryParameter("history");
                                String landing = uri.getQueryParameter("landing");

                                if (!TextUtils.isEmpty(credential)) {
                                    credential = credential.replace(" ", "+");
                                }

                                Bundle args = new Bundle();
                                // contentid wins over programid. For ?programid=P1 the type
                                // becomes "program" with id P1. With neither parameter, no content
                                // type or id is put at all, yet the player or sheet is still
                                // opened.
                                if (!TextUtils.isEmpty(contentid)) {
                                    args.putString("contentType", ContentType.VOD.getType());
                                    args.putString("contentId", contentid);
                                } else if (!TextUtils.isEmpty(programid)) {
                                    args.putString("contentType", "program");
                                    args.putString("contentId", programid);
                                }

                                if (!TextUtils.isEmpty(credential)) {
                                    args.putString("credential", credential);
                                }

                                args.putString("autoplay", autoplay);
                                args.putString("streoscopic", streoscopic);

                                // Only autoplay=y (any letter case) goes straight to the player.
                                // Otherwise history and landing are added and a VOD bottom sheet
                                // is tried; openDetailBottomSheet may silently skip it.
                                if("y".equalsIgnoreCase(autoplay)) {
                                    MoveActivityUtils.moveToPlayer(activity, args);
                                } else {
                                    args.putString("history", history);
                                    args.putString("landing", landing);
                                    openDetailBottomSheet(activity, args, ContentType.VOD.getType());
                                }
                                return true;
                            } else if (data.equalsIgnoreCase("movie")) {
                                String contentid = uri.getQueryParameter("movieid");
                                String credential = uri.getQueryParameter("credential");
                                String autoplay = uri.getQueryParameter("autoplay");
                                String streoscopic = uri.getQueryParameter("stereoscopic");

                                if (!TextUtils.isEmpty(credential)) {
                                    credential = credential.replace(" ", "+");
                                }

                                // A missing movieid still returns true, so the link is consumed
                                // without opening anything.
                                if (TextUtils.isEmpty(contentid)) {
                                    return true;
                                }

                                Bundle args = new Bundle();
                                args.putString("contentType", ContentType.MOVIE.getType());
                                args.putString("contentId", contentid);
                                args.putString("autoplay", autoplay);
                                args.putString("streoscopic", streoscopic);
                                if (!TextUtils.isEmpty(credential)) {
                                    args.putString("credential", credential);
                                }

                                if("y".equalsIgnoreCase(autoplay)) {
                                    MoveActivityUtils.moveToPlayer(activity, args);
                                } else {
                                    openDetailBottomSheet(activity, args, ContentType.MOVIE.getType());
                                }

                                return true;
                            } else if (data.equalsIgnoreCase("live")) {
                                String channelid = uri.getQueryParameter("channelid");
                                String credential = uri.getQueryParameter("credential");

                                if (!TextUtils.isEmpty(credential)) {
                                    credential = credential.replace(" ", "+");
                                }

                                if (TextUtils.isEmpty(channelid)) {
                                    return true;
                                }

                                Bundle args = new Bundle();
                                args.putString("contentType", ContentType.LIVE.getType());
                                args.putString("contentId", channelid);
                                // Live playback is forced to autoplay, whatever the URL says.
                                args.putString("autoplay", "y");

                                if (!TextUtils.isEmpty(credential)) {
                                    args.putString("credential", credential);
                                }

                                MoveActivityUtils.moveToPlayer(activity, args);

                                return true;
                            } else if (data.equalsIgnoreCase("baseball")) {
                                // baseball/live passes game_id through even when null.
                                // baseball/highlight opens only with a contentid but returns true
                                // either way. Both sub-path names must be lower case, because
                                // equals is case-sensitive here.
                                if(pathSegments.size() > 1){
                                    String nextPath = pathSegments.get(1);
                                    if(nextPath.equals("live")) {
                                        String game_id = uri.getQueryParameter("game_id");
                                        MoveActivityUtils.moveToBaseballLive(activity, ContentType.BBLIVE.getType(), game_id);
                                        return true;
                                    }else if(nextPath.equals("highlight")) {
                                        String contentid = uri.getQueryParameter("contentid");
                                        if(!TextUtils.isEmpty(contentid)) {
                                            MoveActivityUtils.moveToBaseballHighlight(activity, ContentType.BBHL.getType(), contentid);
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    }


                    // 검색화면
                    // => captvpooq://search?category={category}&keyword={keyword}&offset={offset}&limit={limit}&orderby={orderby}
                    //    category  : default는 all
                    //    keyword   : 없으면 기본 검색 화면으로 이동
                    //    offset    : default는 0
                    //    limit     : default는 10
                    //    orderby   : default는 score
                    //
                    // 태그화면
                    // => captvpooq://search/tag?type={type} 형식으로 진입
                    //    type 의 값에 따라 tabId로 매핑
                    //     => broadcast : 0
                    //     => movie : 1
                    //
                    // 태그 그룹 검색결과
                    // => captvpooq://search/search_tag_group?category={category}&keyword={keyword}
                    if (uri_host.equalsIgnoreCase("search")) {
                        // Three forms: search/tag opens tag browsing, search/search_tag_group
                        // opens tag results, and a bare search opens keyword search, or the
                        // default search screen when there is no keyword.
                        List<String> pathSegments = uri.getPathSegments();

                        if (pathSegments != null && pathSegments.size() > 0) {
                            String data = pathSegments.get(0);
                            if (data.equalsIgnoreCase("tag")) {
                                // broadcast maps to tagId 0 and movie to tagId 1. Any other
                                // non-null type opens the tag screen with no tagId. A missing type
                                // falls through unhandled.
                                String type = uri.getQueryParameter("type");
                                if (type != null) {
                                    Bundle args = new Bundle();
                                    if ("broadcast".equals(type)) {
                                        args.putInt("tagId", 0);
                                    } else if ("movie".equals(type)) {
                                        args.putInt("tagId", 1);
                                    }
                                    MoveActivityUtils.moveToActivity(activity, TagSearchActivityByCompose.class.getName(), args);
                                    return true;
                                }
                            } else if (data.equalsIgnoreCase("search_tag_group")) {
                                String category = uri.getQueryParameter("category");
                                String keyword = uri.getQueryParameter("keyword");

                                // The keyword becomes a single TagModel of kind "tag". The link is
                                // consumed even when category or keyword is missing.
                                if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(keyword)) {
                                    ArrayList<TagModel> tagList = new ArrayList<>();
                                    TagModel tagModel = new TagModel(keyword, null, null, "tag");
                                    tagList.add(tagModel);
                                    MoveActivityUtils.moveToTagSearchResult(activity, tagList, category);
                                }
                                return true;
                            }
                        } else {
                            String category = uri.getQueryParameter("category");
                            String keyword = uri.getQueryParameter("keyword");
                            String offset = uri.getQueryParameter("offset");
                            String limit = uri.getQueryParameter("limit");
                            String orderby = uri.getQueryParameter("orderby");

                            if (!TextUtils.isEmpty(keyword)) {
                                Bundle args = new Bundle();
                                if (!TextUtils.isEmpty(category)) {
                                    args.putString("category", category);
                                } else {
                                    args.putString("category", "all");
                                }
                                args.putString("keyword", keyword);

                                if (!TextUtils.isEmpty(offset)) {
                                    args.putString("offset", offset);
                                } else {
                                    args.putString("offset", "0");
                                }

                                if (!TextUtils.isEmpty(limit)) {
                                    args.putString("limit", limit);
                                } else {
                                    args.putString("limit", "10");
                                }

                                if (!TextUtils.isEmpty(orderby)) {
                                    args.putString("orderby", orderby);
                                } else {
                                    args.putString("orderby", "score");
                                }
                                MoveActivityUtils.moveToActivity(activity, SearchActivityByCompose.class.getName(), args);
                                return true;
                            }
                            // Without a keyword the plain search screen opens, but this path does
                            // not return, so the method ends with false.
                            MoveActivityUtils.moveToSearch(activity);
                        }
                    }

                    // 회원 관련 화면
                    // => captvpooq://member/{path} 형식으로 진입 (예: captvpooq://member/me/quick_payment_card)
                    if (uri_host.equalsIgnoreCase("member")) {
                        // Routes member account paths. Several of them hand landingUrl to a web
                        // activity after replacing its captvpooq member prefix with the member
                        // mobile web address.
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String data = pathSegments.get(0);

                            if (data.equalsIgnoreCase("signup")) {
                                // Signup is started with request code 100. The iswebclose check
                                // here reads the normalized URL rather than the raw one.
                                MoveActivityUtils.moveToSignUp(activity, 100);
                                finishIfWebClose(activity, urlLanding, uri);
                                return true;
                            } else if (data.equalsIgnoreCase("login")) {
                                // On CoverPageActivity, login is opened for result 101 with the
                                // app-start action. The boolean reflects handleAfterLogin=y
                                // exactly. Other activities use the plain login screen.
                                if (activity instanceof CoverPageActivity) {

                                    String handleAfterLogin = uri.getQueryParameter("handleAfterLogin");
                                    if (!TextUtils.isEmpty(handleAfterLogin) && TextUtils.equals(handleAfterLogin, "y")) {
                                        MoveActivityUtils.moveToLoginForResult(activity, 101, "ACTION_FROM_APP_START", true);
                                    } else {
                                        MoveActivityUtils.moveToLoginForResult(activity, 101, "ACTION_FROM_APP_START", false);
                                    }
                                } else {
                                    MoveActivityUtils.moveToLogin(activity);
                                }
                                finishIfWebClose(activity, urlLanding, uri);
                                return true;
                            } else if (data.equalsIgnoreCase("find")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("id")) {
                                        landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                        ItemWebUrl itemWeb = new ItemWebUrl("", landingUrl);
                                        MoveActivityUtils.moveToWebActivityForResult(activity, 102, itemWeb);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    } else if (data.equalsIgnoreCase("password")) {
                                        landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                        ItemWebUrl itemWeb = new ItemWebUrl("", landingUrl);
                                        MoveActivityUtils.moveToWebActivityForResult(activity, 102, itemWeb);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    }
                                }
                            } else if (data.equalsIgnoreCase("auth")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("verifyage")) {
                                        // Returns the verified credential to the activity that
                                        // launched this one: CREDENTIAL plus
                                        // ADULT_VERIFYAGE_RESULT, with RESULT_OK, then finishes.
                                        // An empty credential returns false, so the URL is left to
                                        // the web view.
                                        String credential = uri.getQueryParameter("credential");
                                        if (!TextUtils.isEmpty(credential)) {
                                            credential = credential.replace(" ", "+");
                                            Logger.debug("credential ==   ***");
                                            Bundle result = new Bundle();
                                            result.putString("CREDENTIAL", credential);
                                            // The credential was already checked as non-empty, so
                                            // the flag is set to true on this path.
                                            if (credential != null && !"".equals(credential)) {
                                                result.putBoolean("ADULT_VERIFYAGE_RESULT", true);
                                            } else {
                                                result.putBoolean("ADULT_VERIFYAGE_RESULT", false);
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtras(result);
                                            // The launching intent's action is copied onto the
                                            // result so the receiver can tell which flow asked for
                                            // verification.
                                            if (activity.getIntent() != null && activity.getIntent().getAction() != null) {
                                                intent.setAction(activity.getIntent().getAction());
                                            }
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            activity.finish();
                                            return true;
                                        }
                                        return false;
                                    }
                                }
                            } else if (data.equalsIgnoreCase("me")) {
                                // me/auth and a bare me open the member web page for result 102.
                                // me/info and me/quick_payment_card open native screens.
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("auth")) {
                                        landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                        ItemWebUrl itemUrl = new ItemWebUrl("", landingUrl);
                                        MoveActivityUtils.moveToWebActivityForResult(activity, 102, itemUrl);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    } else if (data.equalsIgnoreCase("info")) {
                                        MoveActivityUtils.moveToMemberInfo(activity);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    } else if (data.equalsIgnoreCase("quick_payment_card")) {
                                        MoveActivityUtils.moveToQuickPaymentCard(activity);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    }
                                } else {
                                    landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                    ItemWebUrl itemUrl = new ItemWebUrl("", landingUrl);
                                    MoveActivityUtils.moveToWebActivityForResult(activity, 102, itemUrl);
                                    finishIfWebClose(activity, urlOrigin, uri);
                                    return true;
                                }
                            } else if (data.equalsIgnoreCase("adult")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("verifyage")) {
                                        // Same result bundle as auth/verifyage but without copying
                                        // the intent action. Here an empty credential still
                                        // returns true, so the URL is consumed rather than passed
                                        // to the web view.
                                        String credential = uri.getQueryParameter("credential");
                                        if (!TextUtils.isEmpty(credential)) {
                                            credential = credential.replace(" ", "+");
                                            Bundle result = new Bundle();
                                            result.putString("CREDENTIAL", credential);
                                            if (credential != null && !"".equals(credential)) {
                                                result.putBoolean("ADULT_VERIFYAGE_RESULT", true);
                                            } else {
                                                result.putBoolean("ADULT_VERIFYAGE_RESULT", false);
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtras(result);
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            activity.finish();
                                            return true;
                                        }
                                        return true;
                                    }
                                }
                            } else if (data.equalsIgnoreCase("mobile")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("customer")) {
                                        // Requires at least four segments, as in
                                        // mobile/customer/qna/ask, before reading index 3. Shorter
                                        // paths fall through.
                                        if (pathSegments.size() > 3) {
                                            data = pathSegments.get(2);
                                            if (data.equalsIgnoreCase("qna")) {
                                                data = pathSegments.get(3);
                                                if (data.equalsIgnoreCase("ask")) {
                                                    MoveActivityUtils.moveToCustomerCenter(activity, 2, "", "");
                                                    finishIfWebClose(activity, urlOrigin, uri);
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (data.equalsIgnoreCase("info")) {
                                if (pathSegments.size() > 1) {
                                    data = pathSegments.get(1);
                                    if (data.equalsIgnoreCase("password")) {
                                        landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                        ItemWebUrl itemUrl = new ItemWebUrl("", landingUrl);
                                        MoveActivityUtils.moveToWebActivityForResult(activity, 102, itemUrl);
                                        finishIfWebClose(activity, urlOrigin, uri);
                                        return true;
                                    }
                                }
                            } else if (data.equalsIgnoreCase("event")) {
                                // Event pages open in a web activity titled with the event string,
                                // not for result, using the rewritten landingUrl.
                                landingUrl = landingUrl.replace("captvpooq://member/", "member.media.example/mobile/");
                                MoveActivityUtils.moveToWebActivity(activity, activity.getString(R.string.str_event), new ItemWebUrl("", landingUrl));
                                finishIfWebClose(activity, urlOrigin, uri);
                                return true;
                            } else if (data.equalsIgnoreCase("profile_list")) {
                                // 멀티프로필 목록
                                MoveActivityUtils.moveToProfileList(activity);
                                finishIfWebClose(activity, urlOrigin, uri);
                                return true;
                            } else if (data.equalsIgnoreCase("profile_change")) {
                            } else if (data.equalsIgnoreCase("profile_edit")) {
                                // profileid is passed as read, null when absent.
                                String profileid = uri.getQueryParameter("profileid");
                                MoveActivityUtils.moveToProfileEdit(activity, profileid);
                                finishIfWebClose(activity, urlOrigin, uri);
                                return true;
                            } else if (data.equalsIgnoreCase("profile")) {
                            }
                        }
                    }

                    // 프로그램 상세
                    // => captvpooq://program?programid={programid}
                    if (uri_host.equalsIgnoreCase("program")) {
                        // The program detail opens even when programid is missing, with a null id.
                        String programId = uri.getQueryParameter("programid");

                        MoveActivityUtils.moveToDetail(activity, "program", programId);
                        return true;
                    }

                    // 목록 화면
                    // => captvpooq://list?uicode={uicode} 또는 captvpooq://list/{uicode} 형식으로 진입
                    if (uri_host.equalsIgnoreCase("list")) {
                        String uicode = uri.getQueryParameter("uicode");

                        if (!TextUtils.isEmpty(uicode)) {
                            openListByUicode(activity, uicode);
                            return true;
                        } else {
                            int codeStart = urlOrigin.lastIndexOf("list/");
                            int codeEnd = urlOrigin.indexOf("?");
                            if (codeEnd < 0) {
                                codeEnd = urlOrigin.length();
                            }
                            if (codeStart >= 0 && codeStart <= codeEnd) {
                                String codeSubString = urlOrigin.substring(codeStart, codeEnd);
                                codeSubString = codeSubString.substring(codeSubString.indexOf("/") + 1, codeSubString.length());
                                if (!TextUtils.isEmpty(codeSubString)) {
                                    openListByUicode(activity, codeSubString);
                                    return true;
                                }
                            }
                        }
                    }

                    // personalization
                    // => captvpooq://personalization/baseball
                    if (uri_host.equalsIgnoreCase("personalization")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String data = pathSegments.get(0);

                            if (data.equalsIgnoreCase("baseball")) {
                                // pooqApplication was set at the start of this method, so the null
                                // test normally passes. When isQuaraniaOn() is true only a toast
                                // is shown, and with no return the method ends with false.
                                if (pooqApplication != null) {

                                    if (pooqApplication.isQuaraniaOn()) {
                                        Utils.showToast(activity, activity.getString(R.string.not_supported_by_quarania_on));
                                    } else {
                                        if (UserSessionManager.getInstance().isLoggedIn()) {
                                            MoveActivityUtils.moveToBaseballPersonalization(activity);
                                            return true;
                                        } else {
                                            MoveActivityUtils.moveToLogin(activity);
                                            return true;
                                        }
                                   }
                                } else {
                                    MoveActivityUtils.moveToLogin(activity);
                                    return true;
                                }
                            }
                        }
                    }

                    // SuperMultiSection
                    // => captvpooq://supermultisection/{uicode} 또는 captvpooq://supermultisection?uicode={uicode}&api={api}
                    if (uri_host.equalsIgnoreCase("supermultisection")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            // An empty first segment returns false right away. A query parameter
                            // uicode is preferred over api, and with neither the result is false.
                            String uiCode = pathSegments.get(0);
                            if (TextUtils.isEmpty(uiCode)) {
                                return false;
                            }
                            MoveActivityUtils.moveToMultiSection(activity, uiCode, null);
                            return true;
                        } else {
                            String uicode = uri.getQueryParameter("uicode");
                            String api = uri.getQueryParameter("api");
                            if (!TextUtils.isEmpty(uicode)) {
                                MoveActivityUtils.moveToMultiSection(activity, uicode, null);
                                return true;
                            } else if (!TextUtils.isEmpty(api)) {
                                // The api value gets a second decode using the platform default
                                // charset, on top of the decoding already done by
                                // getQueryParameter.
                                MoveActivityUtils.moveToMultiSection(activity, null, URLDecoder.decode(api));
                                return true;
                            }
                            return false;
                        }
                    }

                    // wavveon > captvpooq://wavveon/logout
                    if (uri_host.equalsIgnoreCase("wavveon")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String uiCode = pathSegments.get(0);
                            if (uiCode.equalsIgnoreCase("logout")) {
                                // Restarts from IntroActivity with the zone check disabled and
                                // finishes the current activity. There is no return, so the call
                                // ends with false.
                                Intent intent = new Intent(activity, IntroActivity.class);
                                intent.putExtra("EXTRA_POOQ_ZONE_CHECK", false);
                                intent.setAction(intentActionStart);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }

                    // device > captvpooq://device/management
                    if (uri_host.equalsIgnoreCase("device")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String uiCode = pathSegments.get(0);
                            if (uiCode.equalsIgnoreCase("management")) {
                                MoveActivityUtils.moveToDeviceManagement(activity);
                                return true;
                            }
                        }
                    }

                    // consent > captvpooq://consent/promotion
                    if (uri_host.equalsIgnoreCase("consent")) {
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments != null && pathSegments.size() > 0) {
                            String uiCode = pathSegments.get(0);
                            if (uiCode.equalsIgnoreCase("promotion")) {
                                MoveActivityUtils.moveToPromotionConsent(activity);
                                return true;
                            }
                        }
                    }

                    // Finishes the activity without returning, so the call still ends with false.
                    // The caller's captvpooq prefix check then keeps the URL out of the web view.
                    if (uri_host.equalsIgnoreCase("webclose")) {
                        activity.finish();
                    }
                }


                // Hosts below this point are checked only when a host exists. An empty host still
                // reaches them, matches none, and ends with false.
                if (uri_host == null) {
                    return false;
                }

                // 마이 메뉴 url 처리
                if (uri_host.equalsIgnoreCase("mypooq") || uri_host.equalsIgnoreCase("mypage")) {
                    // Both mypooq and mypage map to the same my-menu screens. The integer pairs
                    // passed to moveToMyMenuDetail and moveToMyMenu are tab and sub-tab codes
                    // defined by those screens.
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        String data = pathSegments.get(0);
                        if (data.equalsIgnoreCase("notice")) {
                            MoveActivityUtils.moveToNotice(activity);
                            return true;
                        } else if (data.equalsIgnoreCase("notice_setting")) {
                            // notice_setting is consumed without opening anything.
                            return true;
                        } else if (data.equalsIgnoreCase("user_qna")) {
                            MoveActivityUtils.moveToCustomerCenter(activity, 2, "", "");
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("coin")) {
                            // Coin history requires a logged-in session. Otherwise the login
                            // screen opens and the iswebclose check is skipped.
                            if(UserSessionManager.getInstance().isLoggedIn()) {
                                MoveActivityUtils.moveToMyMenuDetail(activity, 8, 0);
                                finishIfWebClose(activity, urlLanding, uri);
                            } else {
                                MoveActivityUtils.moveToLogin(activity);
                            }
                            return true;
                        } else if (data.equalsIgnoreCase("coupon")) {
                            MoveActivityUtils.moveToMyMenuDetail(activity, 8, 1);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("subscription_ticket")) {
                            MoveActivityUtils.moveToMyMenuDetail(activity, 7, 0);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("subscription_coin")) {
                            MoveActivityUtils.moveToMyMenuDetail(activity, 7, 1);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("taste_analysis")) {
                            MoveActivityUtils.moveToMyMenu(activity, 1);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("use_list_vod_history")) {
                            // Inside NavigationHomeActivity the history web fragment is pushed in
                            // place, with argument 0 here and 1 for movies. Other activities open
                            // the my-menu detail screen with the matching sub-tab.
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                navigationHomeActivity.navigateToFragment(UseHistoryWebViewFragment.Companion.newInstance(0), R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenuDetail(activity, 0, 0);
                            }
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("use_list_movie_history")) {
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                navigationHomeActivity.navigateToFragment(UseHistoryWebViewFragment.Companion.newInstance(1), R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenuDetail(activity, 0, 1);
                            }
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("use_list_download")) {
                            MoveActivityUtils.moveToDownloadList(activity, 100);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("like_program")) {
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                // The fragment adds status-bar padding once its web view is
                                // initialized. The callback is a Kotlin function type, so the Java
                                // lambda must return Unit.INSTANCE.
                                Fragment fragment = WebViewFragment.Companion.newInstance(activity.getString(R.string.subscription_program), WebUrlBuilder.getInstance(pooqApplication).getLikeProgramUrl(), false, false);
                                ((WebViewFragment) fragment).setDoOnInitWebView(() -> {
                                    ((WebViewFragment) fragment).setStatusBarHeightPadding();
                                    return Unit.INSTANCE;
                                });

                                navigationHomeActivity.navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenu(activity, 3);
                            }
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("like_movie")) {
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                Fragment fragment = WebViewFragment.Companion.newInstance(activity.getString(R.string.subscription_movie), WebUrlBuilder.getInstance(pooqApplication).getLikeMovieUrl(), false, false);
                                ((WebViewFragment) fragment).setDoOnInitWebView(() -> {
                                    ((WebViewFragment) fragment).setStatusBarHeightPadding();
                                    return Unit.INSTANCE;
                                });
                                navigationHomeActivity.navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenu(activity, 4);
                            }
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("like_theme")) {
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                Fragment fragment = WebViewFragment.Companion.newInstance(activity.getString(R.string.title_zzim_editor_pick), WebUrlBuilder.getInstance(pooqApplication).getLikeThemeUrl(), false, false);
                                ((WebViewFragment) fragment).setDoOnInitWebView(() -> {
                                    ((WebViewFragment) fragment).setStatusBarHeightPadding();
                                    return Unit.INSTANCE;
                                });
                                navigationHomeActivity.navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenuDetail(activity, 2, 1);
                            }
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("like_channel")) {
                            if (activity instanceof NavigationHomeActivity) {
                                NavigationHomeActivity navigationHomeActivity = (NavigationHomeActivity) activity;
                                navigationHomeActivity.setFullscreen(false);
                                Fragment fragment = WebViewFragment.Companion.newInstance(activity.getString(R.string.title_like_channel), WebUrlBuilder.getInstance(pooqApplication).getLikeChannelUrl(), false, false);
                                ((WebViewFragment) fragment).setDoOnInitWebView(() -> {
                                    ((WebViewFragment) fragment).setStatusBarHeightPadding();
                                    return Unit.INSTANCE;
                                });
                                navigationHomeActivity.navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                            } else {
                                MoveActivityUtils.moveToMyMenuDetail(activity, 2, 0);
                            }

                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("voucher_list_singular")) {
                            MoveActivityUtils.moveToMyMenuDetail(activity, 6, 0);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("reservation_notification")) {
                            MoveActivityUtils.moveToMyMenu(activity, 5);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        }
                    }
                }

                // 바우처 화면
                // => captvpooq://voucher/{index, recommend, partner, regist, registcoin, pooqzone, wavveon} 형식으로 진입
                if (uri_host.equalsIgnoreCase("voucher")) {
                    List<String> pathSegments = uri.getPathSegments();
                    // Voucher paths open native voucher or my-menu screens. index with a
                    // credential also stores that credential in the session.
                    if (pathSegments != null && pathSegments.size() > 0) {
                        String data = pathSegments.get(0);
                        if (data.equalsIgnoreCase("index")) {
                            String credential = uri.getQueryParameter("credential");
                            if (!TextUtils.isEmpty(credential)) {
                                // The credential is saved to the session first. Then the voucher
                                // screen is started, the next-action result is set, and the
                                // activity finishes, so the launcher learns that the flow
                                // continues with the voucher action.
                                credential = credential.replace(" ", "+");
                                UserSessionManager.getInstance().saveCredential(credential);

                                Bundle result = new Bundle();
                                // 로그인 후 다음 액션
                                result.putString("EXTRA_NEXT_ACTION", "NEXT_VOUCHER_ACTION");
                                result.putString("CREDENTIAL", credential);

                                Intent intent = new Intent();
                                intent.putExtras(result);
                                MoveActivityUtils.moveToVoucher(activity, 0);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                                return true;
                            } else {
                                // Without a credential, voucher index opens the same my-menu
                                // detail tab 0 as partner.
                                Bundle args = new Bundle();
                                args.putInt("MY_MENU_DETAIL_KEY_TAB_TYPE", 0);
                                MoveActivityUtils.moveToActivity(activity, MyMenuDetailActivity.class.getName(), args);
                                return true;
                            }
                        } else if (data.equalsIgnoreCase("recommend")) {
                            int position = 0;
                            MoveActivityUtils.moveToVoucher(activity, position);
                            finishIfWebClose(activity, urlLanding, uri);
                            return true;
                        } else if (data.equalsIgnoreCase("partner")) {
                            Bundle args = new Bundle();
                            args.putInt("MY_MENU_DETAIL_KEY_TAB_TYPE", 0);
                            MoveActivityUtils.moveToActivity(activity, MyMenuDetailActivity.class.getName(), args);
                            return true;
                        } else if (data.equalsIgnoreCase("regist")) {
                            Bundle args = new Bundle();
                            args.putInt("MY_MENU_DETAIL_KEY_TAB_TYPE", 1);
                            MoveActivityUtils.moveToActivity(activity, MyMenuDetailActivity.class.getName(), args);
                            return true;
                        } else if (data.equalsIgnoreCase("registcoin")) {
                            // The store type saved at install, or "generic" by default, selects
                            // the coin terms URL. This branch has no return, so the call ends with
                            // false after the purchase page opens.
                            String storeType = PrefMgr.INSTANCE.getString("install_store_type", "generic");
                            openPurchasePage(activity, WebUrlBuilder.getInstance(pooqApplication).getCoinTermsUrl("", storeType));
                        } else if (data.equalsIgnoreCase("pooqzone") || data.equalsIgnoreCase("wavveon")) {
                            PooqApplication pooqApplication = PooqApplication.getInstance();
                            // The title is the third entry of the tickets tab title array, so that
                            // array must have at least three entries.
                            String title = pooqApplication.getResources().getStringArray(R.array.tickets_tab_title)[2];
                            MoveActivityUtils.moveToWebViewWithTitle(activity, WebUrlBuilder.getInstance(pooqApplication).getQuaraniaOnVoucherUrl(), title, null, false);
                            return true;
                        }
                    }
                }

                // => captvpooq://customer
                if (uri_host.equalsIgnoreCase("customer")) {
                    // Customer paths open event, contest, FAQ, Q&A, notice and agreement screens.
                    // The integers are the tab or list indexes those screens expect.
                    List<String> pathSegments = uri.getPathSegments();
                    if (pathSegments != null && pathSegments.size() > 0) {
                        String data = pathSegments.get(0);


                        // 이벤트화면 목록
                        // => captvpooq://customer/event_list
                        if (data.equalsIgnoreCase("event_list")) {
                            MoveActivityUtils.moveToEventList(activity, 0);
                            return true;
                        }

                        // 이벤트정보 상세화면
                        // => captvpooq://customer/event_view?eventId={eventId}
                        if (data.equalsIgnoreCase("event_view")) {
                            String eventId = uri.getQueryParameter("eventId");
                            MoveActivityUtils.moveToEventDetail(activity, eventId);
                            return true;
                        }
                        // 공모전 목록화면
                        // => captvpooq://customer/event_board_list
                        if (data.equalsIgnoreCase("event_board_list")) {
                            MoveActivityUtils.moveToEventList(activity, 1);
                            return true;
                        }
                        // 공모전 상세화면
                        // => captvpooq://customer/event_board_view?eventId={eventId}
                        if (data.equalsIgnoreCase("event_board_view")) {
                            String eventId = uri.getQueryParameter("eventId");
                            MoveActivityUtils.moveToEventBoardDetail(activity, eventId);
                            return true;
                        }

                        // FAQ
                        // => captvpooq://customer/faq
                        if (data.equalsIgnoreCase("faq")) {
                            MoveActivityUtils.moveToCustomerCenter(activity, 0, "", "");
                            return true;
                        }

                        // QNA
                        // => captvpooq://customer/qna
                        if (data.equalsIgnoreCase("qna")) {
                            if (pathSegments.size() > 1) {
                                String subPath = pathSegments.get(1);
                                // 1:1문의 신청
                                // => captvpooq://customer/qna/ask
                                if (subPath.equalsIgnoreCase("ask")) {
                                    MoveActivityUtils.moveToCustomerCenter(activity, 2, "", "");
                                    return true;
                                }
                                // 1:1문의 내역
                                // => captvpooq://customer/qna/inquiry
                                else if (subPath.equalsIgnoreCase("inquiry")) {
                                    MoveActivityUtils.moveToInquiryHistory(activity);
                                    return true;
                                }
                            }
                        }

                        // 공지사항 목록
                        // => captvpooq://customer/notice_list
                        if (data.equalsIgnoreCase("notice_list")) {
                            MoveActivityUtils.moveToCustomerCenter(activity, 1, "", "");
                            return true;
                        }
                        // 공지사항 상세
                        // => captvpooq://customer/notice_view?noticeId={noticeId}
                        if (data.equalsIgnoreCase("notice_view")) {
                            String noticeId = uri.getQueryParameter("noticeId");
                            // A missing noticeId opens nothing, but the link is still consumed.
                            if (!TextUtils.isEmpty(noticeId)) {
                                MoveActivityUtils.moveToNoticeDetail(activity, noticeId);
                            }
                            return true;
                        }
                        // 약관 및 정책 보기
                        // => captvpooq://customer/agreement?category={category}
                        if (data.equalsIgnoreCase("agreement")) {
                            String category = uri.getQueryParameter("category");
                            // Only paid/payment returns true. The service and youth categories do
                            // nothing, and privacy opens an agreement page and then falls through,
                            // so those links end with false.
                            if (!TextUtils.isEmpty(category)) {
                                // 서비스 약관 ( category=service )
                                if (category.equalsIgnoreCase("service")) {
                                }
                                // 청소년보호정책 ( category=youth )
                                else if (category.equalsIgnoreCase("youth")) {
                                }
                                // 유료서비스 이용약관 ( category=paid )
                                else if (category.equalsIgnoreCase("paid")
                                        || category.equalsIgnoreCase("payment")) {
                                    MoveActivityUtils.moveToAgreement(activity, 1);
                                    return true;
                                } else if (category.equalsIgnoreCase("privacy")) { // 개인정보 처리방침 및 운영 정책 ( category=privacy )
                                    // When the session's isQuaraniaOn() is true, the privacy page
                                    // uses agreement index 5 instead of 2.
                                    if (UserSessionManager.getInstance().isQuaraniaOn()) {
                                        MoveActivityUtils.moveToAgreement(activity, 5);
                                    } else {
                                        MoveActivityUtils.moveToAgreement(activity, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (uri_scheme.equalsIgnoreCase("market")) {
                // A market: scheme is handed to the system as a plain VIEW intent. An
                // ActivityNotFoundException is not caught here.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
                return true;
            }
        }

        return false;
    }

    /**
     * [PURPOSE] :   contentType 과 contentId 등을 포함한 url 을 전달받아 플레이어를 실행한다.
     * Example) contentid=1244042 또는 captvpooq://...?contentid=1244042
     */
    public static boolean playContentFromUrl(ComponentActivity activity, String contentType, String strContentUrl, String requestKey) {
        // A bare query such as contentid=1244042 is prefixed with an http host and '?', so that
        // Uri can parse its parameters. Full http, https or captvpooq URLs are used as they are.
        if (!strContentUrl.contains("http://") && !strContentUrl.contains("https://") && !strContentUrl.contains("captvpooq://")) {
            strContentUrl = "http://m.media.example?" + strContentUrl;
        }

        Uri uri = Uri.parse(strContentUrl);

        String path = buildUriPath(uri);
        if (path == null) {
            return false;
        }

        Bundle args = new Bundle();

        if (!TextUtils.isEmpty(requestKey)) {
            args.putString("requestKey", requestKey);
        }

        // This method always requests autoplay, unlike the player host branch, which starts
        // playback only with autoplay=y.
        args.putString("autoplay", "y");

        // contentType must be a lower-case literal: vod, live, movie or program. Any other value
        // falls to the deep-link dispatcher. For vod the player starts even when neither id
        // parameter is present.
        if (contentType.equals("vod")) {
            String contentId = uri.getQueryParameter("contentid");
            String programid = uri.getQueryParameter("programid");

            if (!TextUtils.isEmpty(contentId)) {
                args.putString("contentType", ContentType.VOD.getType());
                args.putString("contentId", contentId);
            } else if (!TextUtils.isEmpty(programid)) {
                args.putString("contentType", "program");
                args.putString("contentId", programid);
            }

            MoveActivityUtils.moveToPlayer(activity, args);
        } else if (contentType.equals("live")) {
            String channelId = uri.getQueryParameter("channelid");

            if (!TextUtils.isEmpty(channelId)) {
                args.putString("contentType", ContentType.LIVE.getType());
                args.putString("contentId", channelId);

                MoveActivityUtils.moveToPlayer(activity, args);
            }
        } else if (contentType.equals("movie")) {
            String movieId = uri.getQueryParameter("movieid");

            if (!TextUtils.isEmpty(movieId)) {
                args.putString("contentType", ContentType.MOVIE.getType());
                args.putString("contentId", movieId);
                MoveActivityUtils.moveToPlayer(activity, args);
            }
        } else if (contentType.equals("program")) {
            // Takes everything after the first '=' of the whole string. For programid=P1 this is
            // P1, so the program id must be the only parameter.
            String programId = strContentUrl.substring(strContentUrl.indexOf("=") + 1);
            args.putString("contentType", "program");
            args.putString("contentId", programId);

            MoveActivityUtils.moveToPlayer(activity, args);
        } else {
            // Other types are handled as a deep link without the decoding and isdeeplink step,
            // because doLanding is false.
            handleCaptvpooqUrl(activity, strContentUrl, false);
        }

        // Returns true even when live or movie found no id and nothing was started.
        return true;
    }

    /**
     * Used by openDetailBottomSheet: detail sheets are shown only in activities that qualify here.
     */
    private static boolean isHiltActivity(Activity activity) {
        Annotation[] annotations = activity.getClass().getDeclaredAnnotations();
        // PlayerActivity is accepted by class before any annotation check.
        if (activity instanceof PlayerActivity)
            return true;
        // @AndroidEntryPoint is kept in the class file only, never at run time: Hilt's generated base
        // (a GeneratedComponentManager) is what marks a Hilt activity.
        if (activity instanceof dagger.hilt.internal.GeneratedComponentManager)
            return true;
        for (Annotation annotation : annotations) {
            String canonicalName = annotation.annotationType().getCanonicalName();
            if (dagger.hilt.android.AndroidEntryPoint.class.getCanonicalName().equalsIgnoreCase(canonicalName)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the title through the static pooqApplication, so an entry point must have set that
     * field first.
     */
    private static void openPurchasePage(Activity activity, String url) {
        String title = pooqApplication.getResources().getString(R.string.purchase_title);
        MoveActivityUtils.moveToPurchase(activity, title, url);
    }

    /**
     * Shows the VOD or movie detail sheet with args. Any other type, or a host that is not a
     * FragmentActivity, shows nothing.
     */
    private static void openDetailBottomSheet(Activity activity, Bundle args, String type) {

        DebugLogger.INSTANCE.logError("TCTD-1", "openDetailBottomSheet / args " + args.keySet());
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // Showing a dialog fragment after the state is saved, or on a destroyed manager,
            // throws in the fragment library, so the sheet is skipped instead. Activities that do
            // not pass isHiltActivity are skipped too.
            if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved() || !isHiltActivity((fragmentActivity))) {
                return;
            }
            if (ContentType.VOD.getType().equals(type)) {
                DetailVodBottomSheetFragment fragment = new DetailVodBottomSheetFragment();
                fragment.setArguments(args);
                fragment.show(fragmentManager, fragment.getTag());
            } else if (ContentType.MOVIE.getType().equals(type)) {
                DetailMovieBottomSheetFragment fragment = new DetailMovieBottomSheetFragment();
                fragment.setArguments(args);
                fragment.show(fragmentManager, fragment.getTag());
            }
        }

    }

    private static String stripHtmlExtension(String urlLanding) {
        return urlLanding.replace(".html", "");
    }

    // 웹 url 을 captvpooq:// 스킴의 url 로 변환한다.
    private static String replaceHttpToGarmelix2(String urlLanding, boolean doLanding) {
        String resultUrl = urlLanding;
        // The prefix comes from the current domain type setting and is tried in front of each host
        // name, so links to that domain variant also convert.
        String prefix = new GetCurrentDomainTypeUseCase().execute().getUrlPrefix();
        String isdeeplink = "";
        Uri uri = Uri.parse(urlLanding);
        if (doLanding) {
            // getQueryParameter throws on opaque URIs such as tel: or mailto:, which have no
            // hierarchical query. Such URLs are returned unchanged.
            try {
                isdeeplink = uri.getQueryParameter("isdeeplink");
            } catch (Exception e) {
                Logger.debug("replaceHttpToGarmelix() error = " + e);
                return urlLanding;
            }

            if (TextUtils.isEmpty(isdeeplink) || isdeeplink.equalsIgnoreCase("n")) {
                return urlLanding;
            }
        }

        if (urlLanding.startsWith("captvpooq://")) {
            if (urlLanding.startsWith("captvpooq://deeplink")) {
                resultUrl = urlLanding.replace("captvpooq://deeplink/", "captvpooq://");
                return resultUrl;
            }
        } else {
            if (urlLanding.startsWith("beta.media.example/")
                    || (urlLanding.startsWith(prefix + "beta.media.example/"))) {
                String tmpPrefix = "beta.media.example/";
                if (!urlLanding.startsWith("beta.media.example/")) {
                    tmpPrefix = prefix + "beta.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://beta.media.example/")
                    || (urlLanding.startsWith("https://" + prefix + "beta.media.example/"))) {
                String tmpPrefix = "https://beta.media.example/";
                if (!urlLanding.startsWith("https://beta.media.example/")) {
                    tmpPrefix = "https://" + prefix + "beta.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("www.media.example/")
                    || (urlLanding.startsWith(prefix + "www.media.example/"))) {
                String tmpPrefix = "www.media.example/";
                if (!urlLanding.startsWith("www.media.example/")) {
                    tmpPrefix = prefix + "www.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://www.media.example/")
                    || (urlLanding.startsWith("https://" + prefix + "www.media.example/"))) {
                String tmpPrefix = "https://www.media.example/";
                if (!urlLanding.startsWith("https://www.media.example/")) {
                    tmpPrefix = "https://" + prefix + "www.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://m.media.example/")
                    || (urlLanding.startsWith("https://" + prefix + "m.media.example/"))) {
                String tmpPrefix = "https://m.media.example/";
                if (!urlLanding.startsWith("https://m.media.example/")) {
                    tmpPrefix = "https://" + prefix + "m.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            }

            else if (urlLanding.startsWith(prefix + "www.media.example/")) {
                resultUrl = urlLanding.replace(prefix + "www.media.example/", "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://" + prefix + "www.media.example/")) {
                resultUrl = urlLanding.replace("https://" + prefix + "www.media.example/", "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://" + prefix + "m.media.example/")) {
                resultUrl = urlLanding.replace("https://" + prefix + "m.media.example/", "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("https://link.media.example/")
                    || (urlLanding.startsWith("https://" + prefix + "link.media.example/"))) {
                String tmpPrefix = "https://link.media.example/";
                if (!urlLanding.startsWith("https://link.media.example/")) {
                    tmpPrefix = "https://" + prefix + "link.media.example/";
                }
                resultUrl = urlLanding.replace(tmpPrefix, "captvpooq://");
                resultUrl = stripHtmlExtension(resultUrl);
                return resultUrl;
            } else if (urlLanding.startsWith("/member/login.html")) {
                resultUrl = "captvpooq://login";
                return resultUrl;
            }
            else if (urlLanding.contains("member.media.example/mobile") || urlLanding.contains(prefix + "member.media.example/mobile")) {
                if(urlLanding.startsWith("https://")) {
                    resultUrl = urlLanding.replace("https://", "");
                }

                if(resultUrl.startsWith("www.")) {
                    resultUrl = resultUrl.replace("www.", "");
                }

                if(resultUrl.contains("isdeeplink")) {
                    // isdeeplink 파라미터 제거
                    resultUrl = resultUrl.replace("&isdeeplink=y", "");
                    resultUrl = resultUrl.replace("&isdeeplink=n", "");
                    resultUrl = resultUrl.replace("?isdeeplink=y", "");
                    resultUrl = resultUrl.replace("?isdeeplink=n", "");

                    landingUrl = landingUrl.replace("&isdeeplink=y", "");
                    landingUrl = landingUrl.replace("&isdeeplink=n", "");
                    landingUrl = landingUrl.replace("?isdeeplink=y", "");
                    landingUrl = landingUrl.replace("?isdeeplink=n", "");
                    int end = resultUrl.indexOf(".media.example/mobile");
                    resultUrl = "captvpooq://" + resultUrl.substring(0, end) + "/" + resultUrl.substring(end + 22); //22 = .media.example/mobile/.length
                }
                return resultUrl;
            } else if (urlLanding.contains("member.media.example/mobile") || urlLanding.contains(prefix + "member.media.example/mobile")) {
                if (urlLanding.startsWith("https://")) {
                    resultUrl = urlLanding.replace("https://", "");
                }

                if (resultUrl.startsWith("www.")) {
                    resultUrl = resultUrl.replace("www.", "");
                }

                if (resultUrl.contains("isdeeplink")) {
                    // isdeeplink 파라미터 제거
                    resultUrl = resultUrl.replace("&isdeeplink=y", "");
                    resultUrl = resultUrl.replace("&isdeeplink=n", "");
                    resultUrl = resultUrl.replace("?isdeeplink=y", "");
                    resultUrl = resultUrl.replace("?isdeeplink=n", "");

                    landingUrl = landingUrl.replace("&isdeeplink=y", "");
                    landingUrl = landingUrl.replace("&isdeeplink=n", "");
                    landingUrl = landingUrl.replace("?isdeeplink=y", "");
                    landingUrl = landingUrl.replace("?isdeeplink=n", "");
                    int end = resultUrl.indexOf(".media.example/mobile");
                    resultUrl = "captvpooq://" + resultUrl.substring(0, end) + "/" + resultUrl.substring(end + 22); //22 = .media.example/mobile/.length
                }
                return resultUrl;
            } else if (urlLanding.contains("member.media.example/event") || urlLanding.contains(prefix + "member.media.example/event")) {
                if (urlLanding.startsWith("https://")) {
                    resultUrl = urlLanding.replace("https://", "");
                }

                if (resultUrl.startsWith("www.")) {
                    resultUrl = resultUrl.replace("www.", "");
                }

                if (resultUrl.contains("isdeeplink")) {
                    // isdeeplink 파라미터 제거
                    resultUrl = resultUrl.replace("&isdeeplink=y", "");
                    resultUrl = resultUrl.replace("&isdeeplink=n", "");
                    resultUrl = resultUrl.replace("?isdeeplink=y", "");
                    resultUrl = resultUrl.replace("?isdeeplink=n", "");

                    landingUrl = landingUrl.replace("&isdeeplink=y", "");
                    landingUrl = landingUrl.replace("&isdeeplink=n", "");
                    landingUrl = landingUrl.replace("?isdeeplink=y", "");
                    landingUrl = landingUrl.replace("?isdeeplink=n", "");

                    int end = resultUrl.indexOf(".media.example/");
                    resultUrl = "captvpooq://" + resultUrl.substring(0, end) + "/" + resultUrl.substring(end + 15); //15 = .media.example/.length
                }
                return resultUrl;
            } else if (urlLanding.contains("member.media.example/event") || urlLanding.contains(prefix + "member.media.example/event")) {
                if (urlLanding.startsWith("https://")) {
                    resultUrl = urlLanding.replace("https://", "");
                }

                if (resultUrl.startsWith("www.")) {
                    resultUrl = resultUrl.replace("www.", "");
                }

                if (resultUrl.contains("isdeeplink")) {
                    // isdeeplink 파라미터 제거
                    resultUrl = resultUrl.replace("&isdeeplink=y", "");
                    resultUrl = resultUrl.replace("&isdeeplink=n", "");
                    resultUrl = resultUrl.replace("?isdeeplink=y", "");
                    resultUrl = resultUrl.replace("?isdeeplink=n", "");

                    landingUrl = landingUrl.replace("&isdeeplink=y", "");
                    landingUrl = landingUrl.replace("&isdeeplink=n", "");
                    landingUrl = landingUrl.replace("?isdeeplink=y", "");
                    landingUrl = landingUrl.replace("?isdeeplink=n", "");

                    int end = resultUrl.indexOf(".media.example/");
                    resultUrl = "captvpooq://" + resultUrl.substring(0, end) + "/" + resultUrl.substring(end + 15); //15 = .media.example/.length
                }
                return resultUrl;
            } else if (urlLanding.startsWith("android-app://")) { // app to app link
                Intent intent = null;
                try {
                    intent = Intent.parseUri(urlLanding, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return urlLanding;
                }
                String packageName = intent.getPackage();
                resultUrl = urlLanding.replace("android-app://", "captvpooq://");
                resultUrl = resultUrl.replace(packageName + "/", "");
                return resultUrl;
            }
        }

        return urlLanding;
    }

    /****
     * captvpooq url 로 전달받은 credential 로 로그인 처리한다.
     */
    private static void loginWithCredential(Activity activity, String credential, String host) {
        // Inside WebActivity, the activity's own view model performs the login while a loading
        // dialog is shown.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).showLoadingDialog(null, false);

            ((WebActivity) activity).getLoginViewModel().updateCredential(credential);
            ((WebActivity) activity).getLoginViewModel().loginWithDeepLink(credential, host);
        } else {
            // Elsewhere a new LoginViewModel is used and the home multi-section screen for the
            // first GNB entry is opened right away, without waiting for the login result.
            LoginViewModel loginViewModel = new LoginViewModel();
            loginViewModel.updateCredential(credential);
            loginViewModel.loginWithDeepLink(credential, host);

            GnbMgr gnbMgr = GnbMgr.INSTANCE;
            String gnbUicode = gnbMgr.getUicode(0);
            MoveActivityUtils.moveToMultiSection(activity, gnbUicode, null);
        }
    }

    /**
     * Asks the deeplink API for the list URL that belongs to uicode. On success it pushes a
     * view-more fragment, or restarts NavigationHomeActivity carrying the URL. Failures and
     * not-modified responses are ignored.
     */
    private static void openListByUicode(Activity activity, String uicode) {
        PooqAPI apiService = RestfulService.provideApiService(true, true);
        apiService.requestDeeplink(uicode).enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onFailed(Throwable e) {
            }

            @Override
            public void onSuccess(JsonObject response) {
                try {
                    // A missing or non-string url field throws here and is caught below, so
                    // nothing opens.
                    String detailUrl = response.get("url").getAsString();
                    if (!TextUtils.isEmpty(detailUrl)) {
                        if (activity instanceof NavigationHomeActivity) {
                            ViewMoreListFragment fragment = ViewMoreListFragment.newInstance("", detailUrl, true);
                            ((NavigationHomeActivity) activity).setFullscreen(false);
                            ((NavigationHomeActivity) activity).navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
                        } else {
                            // SINGLE_TOP with CLEAR_TOP reuses an existing home activity and
                            // passes the URL as listDetailUrl. The transition is set to no
                            // animation.
                            Intent intent = new Intent(activity, NavigationHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("listDetailUrl", detailUrl);
                            intent.setAction(intentActionStart);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNotModified() {
            }
        });
    }

    /**
     * [PURPOSE]      딥링크 등을 통해 들어온 url 을 처리한다.
     * 결제 앱 호출, 마켓 이동, captvpooq 스킴 url 처리 등을 수행하고,
     * 처리되지 않은 url 은 false 를 리턴하여 웹뷰에서 처리되도록 한다.
     *
     * @param urlLanding deep link 통해 들어온 url param
     */
    public static boolean handleLandingUrl(ComponentActivity activity, String urlLanding, boolean doLanding) {
        // Outer entry point for URLs from web views and deep links. Early checks consume or reject
        // special URLs, then payment and external-app schemes are launched. Everything else goes
        // to handleCaptvpooqUrl. True means the URL was handled; false means the web view should
        // load it.
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        if(TextUtils.isEmpty(urlLanding)) {
            return false;
        }

        // This page is always left to the web view.
        if (urlLanding.contains("http://inside.media.example/inside_mobile.html")) {
            return false;
        }

        // Partner voucher URLs with a scroll parameter are consumed without any action, so the web
        // view does not reload them.
        if (urlLanding.contains("/voucher/partner.html?scroll=")) {
            return true;
        }

        // Records state before any branch that reads it, including the purchase callback and
        // handleCaptvpooqUrl.
        pooqApplication = (PooqApplication) activity.getApplication();
        landingUrl = urlLanding;
        Logger.debug("setLandingUrl url , ", urlLanding);

        // Payment URLs for the onestore type start in-app billing and are consumed even when
        // required parameters are missing.
        if(urlLanding.contains("/payment?paymentType=onestore")){
            startOneStorePurchase(activity, urlLanding);
            return true;
        }

        // This scheme is swallowed without opening anything.
        if (urlLanding.startsWith("nebilres://")) {
            return true;
        }

        // Everything after "tel:" is dialed through the application context.
        if (urlLanding.startsWith("tel:")) {
            Utils.dialPhoneNumber(activity.getApplicationContext(), urlLanding.substring("tel:".length()));
            return true;
        }

        // A close request matches in plain or percent-encoded form. If the marker appears only as
        // the value of a returnurl parameter, the close is not for this page, so false lets the
        // web view continue.
        if (urlLanding.contains("captvpooq://webclose") ||
                urlLanding.contains("captvpooq%3a%2f%2fwebclose")) {
            if (urlLanding.toLowerCase().contains("returnurl=captvpooq://webclose") ||
                    urlLanding.toLowerCase().contains("returnurl=captvpooq%3a%2f%2fwebclose")) {
                return false;
            }
            Intent intent = new Intent();
            // Result code 1002 signals a completed purchase and 1009 any other close.
            // NavigationHomeActivity goes back instead of finishing.
            if (urlLanding.toLowerCase().contains("purchase_success")) {
                activity.setResult(1002, intent);
            } else {
                activity.setResult(1009, intent);
            }

            if (activity instanceof NavigationHomeActivity) {
                activity.onBackPressed();
            } else {
                activity.finish();
            }
            return true;
        }

        // Opens the payment app by VIEW intent and finishes this activity. If no app handles it,
        // an error toast is shown and the app's download page is opened instead.
        if (urlLanding.startsWith("ispmobile")) {
            final Uri ispUri = Uri.parse(urlLanding);
            Intent ispMobileIntent = new Intent(Intent.ACTION_VIEW, ispUri);
            try {
                Toast.makeText(activity, ispUri.toString() + activity.getString(R.string.purchase_isp_call) + "true", Toast.LENGTH_SHORT).show();
                activity.startActivityForResult(ispMobileIntent, 0);
                activity.finish();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, ispUri.toString() + activity.getString(R.string.purchase_isp_ecxeption_call) + "false", Toast.LENGTH_SHORT).show();
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp"));
                activity.startActivity(intent);
            }
            return true;
        }

        // URLs containing any of these scheme or app markers are launched outside the web view.
        // Matching is by substring, and this list is checked before any captvpooq handling, so any
        // URL that contains one of the markers goes this way.
        if (urlLanding.contains("http://market.android.com") || urlLanding.contains("vguard") || urlLanding.contains("DroidXAntivirus.apk") || urlLanding.contains("droidxantivirus") || urlLanding.contains("smshinhanansimclick://") || urlLanding.contains("smshinhancardusim://") || urlLanding.contains("market://") || urlLanding.contains("v3mobile") || urlLanding.endsWith(".apk") || urlLanding.endsWith("ansimclick") || urlLanding.contains("mpocketansimclick://") || urlLanding.contains("http://m.ahnlab.com/kr/site/download") || urlLanding.contains("smhyundaiansimclick://") || urlLanding.contains("kftc-bankpay://") || urlLanding.contains("cloudpay") || urlLanding.contains("hanaansim") || urlLanding.contains("smartwall://") || urlLanding.contains("appfree://") || urlLanding.contains("hdcardappcardansimclick://") || urlLanding.contains("mpocket.online.ansimclick") || urlLanding.contains("lottesmartpay://") || urlLanding.contains("shinhan-sr-ansimclick") || urlLanding.contains("mvaccine") || urlLanding.contains("ahnlabv3mobileplus") || urlLanding.contains("ispmobile") || urlLanding.contains("lottecard") || urlLanding.contains("appcard") || urlLanding.contains("citispayapp") || urlLanding.contains("droidx3host") || urlLanding.contains("ansimclickscard") || urlLanding.contains("mvaccinestart") || urlLanding.contains("MW_PUSH") || urlLanding.contains("tel") || urlLanding.contains("asd") || urlLanding.contains("citicardapp") || urlLanding.contains("samsungpay") || urlLanding.contains("newliiv") || urlLanding.contains("kbbank") || urlLanding.contains("#Intent")) {
            try {
                Intent intent = Intent.parseUri(urlLanding, Intent.URI_INTENT_SCHEME);
                try {
                    // intent: URLs are reduced to their data string. From API 29 up, that data is
                    // opened directly. On older versions, a missing target app first leads to a
                    // store search by package name.
                    if (urlLanding.startsWith("intent")) {
                        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P ) {
                            Uri uri = Uri.parse(intent.getDataString());
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        } else {
                            ResolveInfo existPackage = activity.getPackageManager().resolveActivity(intent, 0);
                            if (existPackage == null) {
                                String packageName = intent.getPackage();
                                if (packageName != null) {
                                    Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                    return true;
                                }
                            }
                            Uri uri = Uri.parse(intent.getDataString());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);

                            // The payment app flow also closes this activity after launching.
                            if (urlLanding.contains("ispmobile")) {
                                activity.finish();
                            }
                            return true;
                        }
                    } else {
                        // Non-intent URLs are opened as a plain VIEW of the whole URL.
                        Uri uri = Uri.parse(urlLanding);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                        return true;
                    }
                } catch (ActivityNotFoundException e) {
                    // When the target app is missing, a store search by the intent's package is
                    // tried. Without a package, false returns the URL to the web view.
                    if (intent != null) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        }
                    }
                    e.printStackTrace();
                    return false;
                }

            } catch (URISyntaxException e) {
                return false;
            }
        }
        else if (urlLanding.startsWith("lguthepay://")) {
            // Opens the payment app in BROWSABLE form with this app's id as the browser
            // application id. If it is not installed, its store details page opens instead. Always
            // returns true.
            Intent lgupay_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLanding));
            lgupay_intent.addCategory(Intent.CATEGORY_BROWSABLE);
            lgupay_intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            try {
                activity.startActivity(lgupay_intent);
            } catch (ActivityNotFoundException e) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=com.lguplus.paynow"));
                marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                marketIntent.putExtra("com.android.browser.application_id", activity.getPackageName());
                activity.startActivity(marketIntent);
            }
            return true;
        } else if (urlLanding.startsWith("paypin://")) {
            // Same launch pattern as the previous payment scheme, with its own store fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLanding));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=com.skp.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ.."));
                marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                marketIntent.putExtra("com.android.browser.application_id", activity.getPackageName());
                activity.startActivity(marketIntent);
            }
            return true;
        } else if (urlLanding.startsWith("https://play.google.com/store/account/subscriptions")) {
            // The store subscriptions page is handed to the system instead of being loaded in the
            // web view.
            Uri uri = Uri.parse(urlLanding);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
            return true;
        }
        else {
            // On the signup-complete page inside WebActivity, the close button is hidden before
            // routing continues.
            if(urlLanding.startsWith("https://member.media.example/mobile/signup/complete/")){
                 if(activity instanceof WebActivity) {
                     // 회원가입 완료 페이지에서는 닫기 버튼을 숨긴다.
                     ((WebActivity) activity).hiddenCloseButton();
                 }
            }

            // handleCaptvpooqUrl also handles web URLs that replaceHttpToGarmelix2 converts. A
            // false from it can still end in true just below.
            if (handleCaptvpooqUrl(activity, urlLanding, doLanding)) {
                return true;
            }

            /*
             * URL 이 captvpooq:// 스키마를 포함한 경우는
             * URL 처리가 안되더라도 웹뷰로 넘어가면 안되기 때문에
             * 여기서 체크
             */
            if (landingUrl.startsWith("captvpooq://")) {
                // landingUrl was reset by handleCaptvpooqUrl to the raw input. A captvpooq URL
                // that matched no branch is consumed here, so the web view never tries to load the
                // custom scheme.
                return true;
            }
        }

        // Anything not consumed above goes back to the web view.
        return false;
    }

    public static String fetchRedirectUrl(String orgUrl, String key, String value) {
        String retUrl = orgUrl;
        try {
            if (!retUrl.startsWith("http")) {
                retUrl = "http://" + retUrl;
            }
            retUrl = okhttp3.HttpUrl.get(retUrl).newBuilder().setQueryParameter(key, value).build().toString();
            if (retUrl.startsWith("http")) {
                retUrl = retUrl.substring(retUrl.indexOf("://") + 3, retUrl.length());
            }
            return retUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retUrl;
    }

    /**
     * Starts an in-app purchase from a payment URL. On success it opens the billing return page in
     * a titled web view and finishes the activity. The callback reads the static pooqApplication,
     * so handleLandingUrl must have set it first.
     */
    private static void startOneStorePurchase(Activity activity, String urlLanding) {

        if(urlLanding == null) return;

        Uri uri = Uri.parse(urlLanding);
        String path = DeepLinkHandler.buildUriPath(uri);
        if (path == null) return;

        // productid is read in lower case. It, productName and productType are required; hash and
        // devPayload may be absent.
        String productId = uri.getQueryParameter("productid");
        String productName = uri.getQueryParameter("productName");
        String productType = uri.getQueryParameter("productType");
        String hash = uri.getQueryParameter("hash");
        String devPayload = uri.getQueryParameter("devPayload");

        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName) || TextUtils.isEmpty(productType)) {
            return;
        }

        OneStoreIapManager iap = OneStoreIapManager.getInstance();

        iap.purchase(activity, productId, productName, productType, devPayload,hash,  new OneStoreIapManager.PurchaseCallback() {
            @Override
            public void onPurchasesUpdated(List purchases) {

                if (purchases == null || purchases.size() == 0) {
                    return;
                }

                // Only the first purchase in the update is reported back.
                PurchaseData purchase = (PurchaseData) purchases.get(0);

                String purchaseId = purchase.getPurchaseId();
                String purchaseToken = purchase.getPurchaseToken();

                // The return URL carries the payload, purchase ids and product id. Each value is
                // encoded by appendQueryParameter.
                String url = "https://bill.media.example/Onestore/android/Return?";

                Uri.Builder appendBuilder = Uri.parse(url).buildUpon();
                appendBuilder.appendQueryParameter("devPayload", devPayload);
                appendBuilder.appendQueryParameter("purchaseId", purchaseId);
                appendBuilder.appendQueryParameter("purchaseToken", purchaseToken);
                appendBuilder.appendQueryParameter("productId", productId);

                try {
                    // The billing key is URL-encoded before being appended. A failure here only
                    // skips the billingKey parameter.
                    appendBuilder.appendQueryParameter("billingKey",  URLEncoder.encode(purchase.getBillingKey(), "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    StringBuffer sb = new StringBuffer();
                    // The signature is the SHA-256 of productId, productType, devPayload,
                    // purchaseId, purchaseToken and the hash key, joined in that exact order and
                    // lower-cased. Changing the order changes the hash.
                    sb.append(productId).append(productType).append(devPayload).append(purchaseId).append(purchaseToken).append(StoragePaths.hashKey);

                    appendBuilder.appendQueryParameter("hash", iap.hashSha256(sb.toString()).toLowerCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                url = appendBuilder.build().toString();

                String titleName = pooqApplication.getResources().getString(R.string.purchase_title);

                MoveActivityUtils.moveToWebViewWithTitle(activity, url, titleName, null, false);

                // The purchase screen closes once the billing return page has been opened.
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onError(String sku) {

            }
        });

    }
}

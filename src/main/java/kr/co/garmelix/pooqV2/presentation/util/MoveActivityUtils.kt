/*
 * Launches the app's screens. Each public method builds an explicit intent from a class-name
 * string through intentOf, fills in extras and sends it through start or startForResult. Both of
 * those drop a null caller and log instead of throwing when no activity matches. Many methods only
 * forward to a base method, so a change of behavior belongs in the base. Several routes go through
 * the home screen with an action and a bundle (openHomeWithBundle), and plain web pages share one
 * WebActivity route that carries an ItemWebUrl built from WebUrlBuilder addresses.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

/**
 * Opens the app's screens. Each screen is named by its class name, and the extras are the keys
 * that the screen reads from its intent.
 */
object MoveActivityUtils {
    /**
     * Targets are strings, not class references, so a renamed or moved screen is not caught at
     * build time; start then only logs the ActivityNotFoundException.
     */
    private const val PKG = "kr.co.garmelix.pooqV2"
    private const val HOME = "$PKG.presentation.navigation.NavigationHomeActivity"
    private const val INTRO = "$PKG.main.IntroActivity"
    private const val PLAYER = "$PKG.presentation.playback.PlayerActivity"
    private const val LOGIN = "$PKG.presentation.user.login.LoginActivity"
    private const val PROFILE = "$PKG.presentation.user.profile.UserProfileActivity"
    private const val MY_MENU_DETAIL = "$PKG.presentation.user.my.MyMenuDetailActivity"
    private const val WEB = "$PKG.presentation.web.legacy.WebActivity"
    private const val WEB_VIEW = "$PKG.presentation.web.WebViewActivity"
    private const val PURCHASE = "$PKG.presentation.payment.PurchaseActivity"
    private const val PRODUCT_LIST = "$PKG.presentation.payment.ProductListActivity"
    private const val VOUCHER = "$PKG.presentation.payment.VoucherActivity"
    private const val CUSTOMER = "$PKG.presentation.customer.CustomerActivity"
    private const val AGREEMENT = "$PKG.presentation.setting.ServiceAgreementActivity"
    private const val EVENT = "$PKG.presentation.event.EventWebViewActivity"
    private const val COVER_PAGE = "$PKG.presentation.service.coverpage.CoverPageActivity"
    private const val VIEW_MORE = "$PKG.presentation.navigation.list.ViewMoreListActivity"
    private const val DOWNLOAD = "$PKG.presentation.download.DownloadContentsActivity"
    private const val SEARCH = "$PKG.presentation.search.SearchActivity"
    private const val SEARCH_COMPOSE = "$PKG.presentation.search.SearchActivityByCompose"
    private const val SCHEDULE = "$PKG.presentation.schedules.SchedulesActivity"
    private const val MY_TEAM = "$PKG.presentation.baseball.myteam.MyTeamSettingActivity"
    /**
     * This one names a service, not an activity; openPopupPlayer starts it with startService.
     */
    private const val POPUP_PLAYER = "$PKG.presentation.service.playback.PopupPlayerService"

    /**
     * setClassName with a Context takes the package from that context, so each target resolves
     * inside this app's own package.
     */
    private fun intentOf(context: Context, className: String): Intent = Intent().setClassName(context, className)

    /**
     * A null context makes the call a silent no-op. A non-activity context such as the application
     * or a service gets NEW_TASK added, because it has no task of its own to start an activity
     * into.
     */
    private fun start(context: Context?, intent: Intent) {
        if (context == null) return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A missing target is logged and swallowed, so callers get no signal that nothing opened.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DebugLogger.logDebug("MoveActivityUtils", "no screen for $intent")
        }
    }

    /**
     * Has the same null and missing-target handling as start. The result comes back to the
     * activity's onActivityResult with requestCode, and no flag is added here.
     */
    private fun startForResult(activity: Activity?, intent: Intent, requestCode: Int) {
        if (activity == null) return
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            DebugLogger.logDebug("MoveActivityUtils", "no screen for $intent")
        }
    }

    /**
     * The builder is fetched on each call from the application instance, not from the caller's
     * context, so the addresses do not depend on which screen asks.
     */
    private fun urls() = WebUrlBuilder.getInstance(PooqApplication.getInstance())

    /**
     * Keys and values are paired by index and entries beyond the shorter list are dropped; for
     * example, keys [a, b, c] with values [1, 2] put a=1 and b=2. A null list adds nothing.
     */
    private fun putPairs(intent: Intent, keys: List<String?>?, values: List<String?>?) {
        if (keys == null || values == null) return
        for (i in 0 until minOf(keys.size, values.size)) intent.putExtra(keys[i], values[i])
    }

    // ----- home and start -----

    @JvmStatic
    fun openHome(context: Context?) {
        context ?: return
        // CLEAR_TOP with SINGLE_TOP brings an existing home to the front and closes the screens
        // above it. That home instance receives the intent instead of a new one being created.
        start(context, intentOf(context, HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    @JvmStatic
    fun openHomeWithBundle(context: Context?, action: String?, extras: Bundle?) {
        context ?: return
        val intent = intentOf(context, HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // An empty action is treated like null and leaves the intent's action unset.
        if (!action.isNullOrEmpty()) intent.action = action
        if (extras != null) intent.putExtras(extras)
        // The start's screens (the cover page, and the sign-in it opens with ACTION_FROM_APP_START) are, like the intro,
        // none to come back to once home is open: home opened from them is the task's new root (no home is open below them).
        if (context is Activity && (context.javaClass.name == COVER_PAGE || context.intent?.action == "ACTION_FROM_APP_START")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        start(context, intent)
    }

    @JvmStatic
    fun moveToMain(context: Context?, action: String?, extras: Bundle?) = openHomeWithBundle(context, action, extras)

    @JvmStatic
    fun openHomeWithExtras(context: Context?, action: String?, keys: List<String?>?, values: List<String?>?) {
        val extras = Bundle()
        // String pairs are matched by index as in putPairs. An empty Bundle is still passed when
        // either list is null, so home always gets a non-null extras bundle.
        if (keys != null && values != null) for (i in 0 until minOf(keys.size, values.size)) extras.putString(keys[i], values[i])
        openHomeWithBundle(context, action, extras)
    }

    /**
     * The tab is picked by its uicode, sent with ACTION_MOVE_TAB; a null uicode is stored as null
     * under "uicode".
     */
    @JvmStatic
    fun openHomeTab(context: Context?, uicode: String?) =
        openHomeWithBundle(context, "ACTION_MOVE_TAB", Bundle().apply { putString("uicode", uicode) })

    @JvmStatic
    fun openHomeWithNextAction(context: Context?, action: String?, nextAction: String?) =
        openHomeWithBundle(context, action, Bundle().apply { putString("EXTRA_NEXT_ACTION", nextAction) })

    /**
     * No action is set, so home receives only the uicode and listDetailUrl extras; the null action
     * passes openHomeWithBundle's isNullOrEmpty check and leaves the action unset.
     */
    @JvmStatic
    fun moveToMultiSection(context: Context?, uicode: String?, listDetailUrl: String?) =
        openHomeWithBundle(context, null, Bundle().apply {
            putString("uicode", uicode)
            putString("listDetailUrl", listDetailUrl)
        })

    @JvmStatic
    fun moveToLiveList(context: Context?, genre: String?, uitype: String?) =
        // The Live tab opens the genre page that its start arguments name (LiveGenreFragment's keys).
        openHomeWithBundle(context, "ACTION_MOVE_TAB", Bundle().apply {
            putString("uicode", GnbMgr.getUicode(1))
            putString("genre_code", genre)
            putString("ui_type", uitype)
        })

    /**
     * Home gets only the search-tab action, with no extras.
     */
    @JvmStatic
    fun moveToSearch(context: Context?) = openHomeWithBundle(context, "ACTION_MOVE_SEARCH_TAB", null)

    /** Asks the home screen to open the named screen, as the deep links do. */
    @JvmStatic
    fun moveToActivity(context: Context?, className: String?, args: Bundle?) =
        openHomeWithBundle(context, PooqConstants.startActivityAction, Bundle().apply {
            // The target's own arguments travel as a nested bundle under "args", the same key
            // startActivityByClassName uses when a screen is opened directly.
            putString("className", className)
            putBundle("args", args)
        })

    /**
     * Opens the named screen directly without going through home, and does nothing for a null or
     * empty name. "args" is put even when it is null.
     */
    @JvmStatic
    fun startActivityByClassName(context: Context?, className: String?, args: Bundle?) {
        if (context == null || className.isNullOrEmpty()) return
        start(context, intentOf(context, className).putExtra("args", args))
    }

    @JvmStatic
    fun openIntro(context: Context?) = moveToIntro(context, null, null, null)

    @JvmStatic
    fun moveToIntro(context: Context?, action: String?, keys: List<String?>?, values: List<String?>?) {
        context ?: return
        // CLEAR_TASK with NEW_TASK empties the current task, so the intro becomes its only screen
        // and Back cannot return to earlier ones.
        val intent = intentOf(context, INTRO).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (!action.isNullOrEmpty()) intent.action = action
        putPairs(intent, keys, values)
        start(context, intent)
    }

    @JvmStatic
    fun openCoverPage(context: Context?, action: String?, keys: List<String?>?, values: List<String?>?) {
        context ?: return
        // No flags are set, so when called from an activity the cover page opens on top of the
        // caller, which stays below it.
        val intent = intentOf(context, COVER_PAGE)
        if (!action.isNullOrEmpty()) intent.action = action
        putPairs(intent, keys, values)
        start(context, intent)
    }

    // ----- contents and player -----

    @JvmStatic
    @JvmOverloads
    fun moveToPlayer(
        context: Context?,
        contentType: String?,
        contentId: String?,
        autoplay: String? = null,
        streoscopic: String? = null,
        playDirect: Boolean = false,
    ) = moveToPlayer(context, Bundle().apply {
        // Every key is put even when its value is null. @JvmOverloads gives Java callers versions
        // that stop after contentId, autoplay or streoscopic, with the later arguments taking
        // their defaults.
        putString("contentType", contentType)
        putString("contentId", contentId)
        putString("autoplay", autoplay)
        putString("streoscopic", streoscopic)
        putBoolean("play_direct", playDirect)
    })

    @JvmStatic
    fun moveToPlayer(context: Context?, args: Bundle?) {
        // A null args opens the player with no extras at all.
        context ?: return
        val intent = intentOf(context, PLAYER)
        if (args != null) intent.putExtras(args)
        start(context, intent)
    }

    @JvmStatic
    fun startPlayer(context: Context?, args: Bundle?) = moveToPlayer(context, args)

    /**
     * Opens with null autoplay and streoscopic, and playDirect false.
     */
    @JvmStatic
    fun openContent(context: Context?, contentType: String?, contentId: String?) = moveToPlayer(context, contentType, contentId)

    /** A program's detail opens as its link player/vod?programid= does (the detail sheet): the player has no program case. */
    @JvmStatic
    fun moveToDetail(context: Context?, contentType: String?, contentId: String?) {
        // Only a program opened from a ComponentActivity takes the deep-link route. From any other
        // context, or for any other type, the call falls to moveToPlayer, so a program from a
        // non-activity context reaches the player with contentType "program".
        if (contentType == "program" && context is ComponentActivity) {
            // The id is URL-encoded and a null id becomes empty, so the link always carries a
            // programid parameter; "A 1", for example, becomes programid=A%201.
            DeepLinkHandler.handleCaptvpooqUrl(context, "captvpooq://player/vod?programid=" + Uri.encode(contentId.orEmpty()), false)
        } else {
            moveToPlayer(context, contentType, contentId)
        }
    }

    @JvmStatic
    fun moveToContent(context: Context?, contentType: String?, contentId: String?) = moveToPlayer(context, contentType, contentId)

    @JvmStatic
    fun moveToContentDetail(context: Context?, contentType: String?, contentId: String?) = moveToPlayer(context, contentType, contentId)

    /** A landing address wins over the content id; without one the episode opens. */
    @JvmStatic
    fun openContentWithLanding(context: Context?, contentId: String?, contentGroupId: String?, landingUrl: String?) {
        // A non-empty landing link goes through openLink, so an app deep link is handled in the
        // app and any other address opens the browser. Only without one is contentId played with
        // type "vod".
        if (!landingUrl.isNullOrEmpty()) moveToLandingUrl(context, landingUrl)
        else moveToPlayer(context, "vod", contentId)
    }

    /**
     * Starts the player by game: only contentType and "gameid" are set, with no contentId key.
     */
    @JvmStatic
    fun openPlayerWithGameId(context: Context?, contentType: String?, gameId: String?) =
        moveToPlayer(context, Bundle().apply {
            putString("contentType", contentType)
            putString("gameid", gameId)
        })

    @JvmStatic
    fun moveToBaseballLive(context: Context?, contentType: String?, gameId: String?) = openPlayerWithGameId(context, contentType, gameId)

    /**
     * Highlights open like any content, by content id, unlike moveToBaseballLive, which goes by
     * game id.
     */
    @JvmStatic
    fun moveToBaseballHighlight(context: Context?, contentType: String?, contentId: String?) = moveToPlayer(context, contentType, contentId)

    @JvmStatic
    fun openPopupPlayer(
        context: Context?,
        contentType: String?,
        contentId: String?,
        quality: String?,
        position: Int,
        autoplay: String?,
        streoscopic: String?,
    ) {
        // Goes straight to startService, bypassing start, so neither the NEW_TASK rule nor the
        // not-found logging applies here; the position is put as an Int under "videoPosition".
        context ?: return
        val intent = intentOf(context, POPUP_PLAYER)
            .putExtra("contentType", contentType)
            .putExtra("contentId", contentId)
            .putExtra("quality", quality)
            .putExtra("videoPosition", position)
            .putExtra("autoplay", autoplay)
            .putExtra("streoscopic", streoscopic)
        context.startService(intent)
    }

    @JvmStatic
    fun openViewMoreList(context: Context?, uicode: String?, url: String?) {
        context ?: return
        // uicode and url are put as given, null included, under "uicode" and
        // "requestUrlByBandType".
        start(context, intentOf(context, VIEW_MORE).putExtra("uicode", uicode).putExtra("requestUrlByBandType", url))
    }

    @JvmStatic
    fun moveToViewMore(context: Context?, uicode: String?, url: String?) = openViewMoreList(context, uicode, url)

    @JvmStatic
    fun moveToSchedule(context: Context?) {
        context ?: return
        start(context, intentOf(context, SCHEDULE))
    }

    @JvmStatic
    fun openSearch(context: Context?, keyword: String?, tabIndex: Int) {
        context ?: return
        start(context, intentOf(context, SEARCH).putExtra("keyword", keyword).putExtra("tabIndex", tabIndex))
    }

    /** The search tab opens with the tags of a tag deep link, as the tag search screen hands them back. */
    @JvmStatic
    fun moveToTagSearchResult(context: Context?, tagList: ArrayList<out Parcelable>?, category: String?) =
        openHomeWithBundle(context, "ACTION_MOVE_SEARCH_TAB", Bundle().apply {
            // The list is copied into an ArrayList<Parcelable> because putParcelableArrayList
            // takes exactly that type; a null list stores null under "tags".
            putParcelableArrayList("tags", tagList?.let { ArrayList<Parcelable>(it) })
            putString("category", category)
        })

    /**
     * The search screen opens on the tag result of the first tag, with the whole list beside it.
     * isProgram is the tag tab: 1 for movies, otherwise broadcast.
     */
    @JvmStatic
    fun openSearchWithTags(activity: Activity?, tagList: ArrayList<out Parcelable>?, isProgram: Int) =
        moveToActivity(activity, SEARCH_COMPOSE, Bundle().apply {
            // The tag bundle is nested one level inside the bundle that moveToActivity files under
            // "args", so home's extras hold args, then args again, then tagTabIdx and tags.
            putBundle("args", Bundle().apply {
                putInt("tagTabIdx", isProgram)
                putParcelableArrayList("tags", tagList?.let { ArrayList<Parcelable>(it) })
            })
        })

    /**
     * Both download entry points open the list for a result with autoPlay false.
     */
    @JvmStatic
    fun openDownloadContents(activity: Activity?, requestCode: Int) = openDownloadContentsWithError(activity, requestCode, false)

    @JvmStatic
    fun moveToDownloadList(activity: Activity?, requestCode: Int) = openDownloadContents(activity, requestCode)

    @JvmStatic
    fun openDownloadContentsWithError(activity: Activity?, requestCode: Int, autoPlay: Boolean) {
        activity ?: return
        // The result comes back to the activity under requestCode, and autoPlay is always put as a
        // boolean extra.
        startForResult(activity, intentOf(activity, DOWNLOAD).putExtra("autoPlay", autoPlay), requestCode)
    }

    @JvmStatic
    fun moveToBaseballPersonalization(context: Context?) {
        context ?: return
        start(context, intentOf(context, MY_TEAM))
    }

    // ----- my menu, profile, login -----

    @JvmStatic
    fun moveToMyMenuDetail(context: Context?, menuType: Int, tabIndex: Int) {
        context ?: return
        // menuType and tabIndex go in as Ints, and moveToMyMenu opens tab 0.
        start(context, intentOf(context, MY_MENU_DETAIL).putExtra("menuType", menuType).putExtra("tabIndex", tabIndex))
    }

    @JvmStatic
    fun openMyMenuDetailWithTabs(context: Context?, menuType: Int, tabIndex: Int) = moveToMyMenuDetail(context, menuType, tabIndex)

    @JvmStatic
    fun moveToMyMenu(context: Context?, menuType: Int) = moveToMyMenuDetail(context, menuType, 0)

    /**
     * The sign-in screens open the profile choice on their way: its RESULT_OK goes to whoever waits
     * for the screen that opens it (the cover page for the login, the login for the sign-in web).
     * That screen hands its result on and so closes; else the result waits behind it.
     */
    @JvmStatic
    fun openUserProfile(context: Context?, profileId: String?, profileNumber: Int?, lockPassword: String?) {
        context ?: return
        // finish runs right after start returns, whether or not a screen was found. From a
        // non-activity context nothing is finished, and the intent also gets NEW_TASK from start.
        start(context, profileIntent(context, profileId, profileNumber, lockPassword).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        (context as? Activity)?.finish()
    }

    @JvmStatic
    fun openUserProfileForResult(activity: Activity?, profileId: String?, profileNumber: Int?, lockPassword: String?, requestCode: Int) {
        activity ?: return
        // No FORWARD_RESULT is added here: the result comes back to this activity under
        // requestCode, and the caller stays open.
        startForResult(activity, profileIntent(activity, profileId, profileNumber, lockPassword), requestCode)
    }

    private fun profileIntent(context: Context, profileId: String?, profileNumber: Int?, lockPassword: String?): Intent {
        val intent = intentOf(context, PROFILE)
        // Each extra is put only when non-null, so a missing value leaves its key absent rather
        // than storing a default.
        if (profileId != null) intent.putExtra("EXTRA_PROFILE_ID", profileId)
        if (profileNumber != null) intent.putExtra("profile_number", profileNumber)
        if (lockPassword != null) intent.putExtra("profile_lock_password", lockPassword)
        return intent
    }

    /**
     * The profile list and profile edit are web pages in WebActivity, titled from string
     * resources. With a null context the title is null, but openWeb then returns before using it.
     */
    @JvmStatic
    fun moveToProfileList(context: Context?) = openWeb(context, context?.getString(R.string.my_menu_profile_change), urls().profileSettingUrl)

    @JvmStatic
    fun moveToProfileEdit(context: Context?, profileNo: String?) = openWeb(context, context?.getString(R.string.user_edit_profile), urls().getEditOneProfileUrl(profileNo))

    /**
     * The profile lock's PIN page, in the screen whose bridge answers profileLockPinVerificationSuccess; the profile
     * screen waits for its result (request 120) with the profile number and PIN.
     */
    @JvmStatic
    fun openWebViewByKey(context: Context?, profileNo: String?) {
        context ?: return
        val intent = intentOf(context, WEB_VIEW).putExtra("ItemWebUrl", ItemWebUrl("", urls().getProfileLockUrl(profileNo)))
        // From an activity the PIN page is started for result 120. From any other context it opens
        // without a result, so no screen receives the profile number and PIN.
        if (context is Activity) startForResult(context, intent, 120) else start(context, intent)
    }

    @JvmStatic
    fun openLogin(context: Context?) = moveToLogin(context)

    @JvmStatic
    fun moveToLogin(context: Context?) {
        context ?: return
        start(context, intentOf(context, LOGIN))
    }

    @JvmStatic
    fun openLoginForResult(activity: Activity?, requestCode: Int, action: String?) =
        moveToLoginForResult(activity, requestCode, action, false)

    @JvmStatic
    fun moveToLoginForResult(activity: Activity?, requestCode: Int, action: String?, handleAfterLogin: Boolean) {
        activity ?: return
        // handleAfterLogin is always put as a boolean (openLoginForResult passes false), and an
        // empty action is left unset.
        val intent = intentOf(activity, LOGIN).putExtra("handleAfterLogin", handleAfterLogin)
        if (!action.isNullOrEmpty()) intent.action = action
        startForResult(activity, intent, requestCode)
    }

    @JvmStatic
    fun openSignInWebForResult(activity: Activity?, requestCode: Int) = openSignInWebForResultWithAction(activity, requestCode, null)

    /** The member site's sign-up page (titled as the sign-up menu, which WebActivity treats as sign-up). */
    @JvmStatic
    fun openSignInWebForResultWithAction(activity: Activity?, requestCode: Int, action: String?) {
        activity ?: return
        val intent = intentOf(activity, WEB).putExtra("ItemWebUrl", ItemWebUrl(activity.getString(R.string.menu_sign_in), urls().signUpUrl))
        if (!action.isNullOrEmpty()) intent.action = action
        startForResult(activity, intent, requestCode)
    }

    /**
     * Both sign-up names forward to openSignInWebForResult, so they open with no action.
     */
    @JvmStatic
    fun moveToSignUp(activity: Activity?, requestCode: Int) = openSignInWebForResult(activity, requestCode)

    @JvmStatic
    fun moveToJoin(activity: Activity?, requestCode: Int) = openSignInWebForResult(activity, requestCode)

    @JvmStatic
    fun openLoginSearchWeb(context: Context?) = openWeb(context, context?.getString(R.string.login_search_id), urls().findIdUrl)

    @JvmStatic
    fun openResetPassword(context: Context?) = openWeb(context, context?.getString(R.string.login_reset_password), urls().findPasswordUrl)

    /**
     * Age verification is a WebActivity page opened for a result, titled from
     * R.string.menu_adult_verifyage and pointed at ageVerifyUrl.
     */
    @JvmStatic
    fun moveToCertification(activity: Activity?, requestCode: Int) = openWebUrl(activity, requestCode, ItemWebUrl(activity?.getString(R.string.menu_adult_verifyage), urls().ageVerifyUrl))

    /**
     * Reuses the age verification route with the caller's request code.
     */
    @JvmStatic
    fun openPreviewEndAuth(activity: Activity?, requestCode: Int) = moveToCertification(activity, requestCode)

    /** The member page, where a member also signs out: home waits for its result (103, 118 for a sign-out). */
    @JvmStatic
    fun moveToMemberInfo(context: Context?) {
        // Non-activity contexts fall back to openWeb, which cannot deliver a result, so the 103
        // and 118 handling applies only when an activity asks.
        if (context is Activity) openWebUrl(context, 103, ItemWebUrl(context.getString(R.string.str_user_info), urls().meUrl)) else openWeb(context, context?.getString(R.string.str_user_info), urls().meUrl)
    }

    @JvmStatic
    fun moveToEditUserInfo(activity: Activity?, requestCode: Int) = openWebUrl(activity, requestCode, ItemWebUrl(activity?.getString(R.string.settings_edit_user_info), urls().accountUrl))

    /**
     * This and the next three web pages open with an empty title.
     */
    @JvmStatic
    fun moveToQuickPaymentCard(context: Context?) = openWeb(context, "", urls().quickPaymentListUrl)

    @JvmStatic
    fun moveToDeviceManagement(context: Context?) = openWeb(context, "", urls().deviceHistoryUrl)

    @JvmStatic
    fun openDeviceDetail(context: Context?, deviceId: String?) = moveToDeviceManagement(context)

    @JvmStatic
    fun moveToPromotionConsent(context: Context?) = openWeb(context, "", urls().consentPromotionUrl)

    // ----- customer center, agreements, events -----

    /** pagerType 0 is the FAQ, 1 the notices, 2 the inquiries. */
    @JvmStatic
    fun openCustomerCenter(context: Context?, pagerType: Int, searchWord: String?, searchId: String?) {
        context ?: return
        // A null search word or id becomes an empty string, so the screen always finds both keys.
        start(context, intentOf(context, CUSTOMER)
            .putExtra("BUNDLE_KEY_PAGER_TYPE", pagerType)
            .putExtra("BUNDLE_KEY_SEARCH_WORD", searchWord ?: "")
            .putExtra("BUNDLE_KEY_SEARCH_ID", searchId ?: ""))
    }

    /**
     * This and the next two methods are further names for openCustomerCenter with the same
     * arguments.
     */
    @JvmStatic
    fun moveCustomerCenter(context: Context?, pagerType: Int, searchWord: String?, searchId: String?) =
        openCustomerCenter(context, pagerType, searchWord, searchId)

    @JvmStatic
    fun moveToCustomerCenter(context: Context?, pagerType: Int, searchWord: String?, searchId: String?) =
        openCustomerCenter(context, pagerType, searchWord, searchId)

    @JvmStatic
    fun moveToSupport(context: Context?, pagerType: Int, searchWord: String?, searchId: String?) =
        openCustomerCenter(context, pagerType, searchWord, searchId)

    /**
     * Notices are pager 1 and inquiries pager 2, both opened with empty search terms.
     */
    @JvmStatic
    fun moveToNotice(context: Context?) = openCustomerCenter(context, 1, "", "")

    @JvmStatic
    fun moveToInquiryHistory(context: Context?) = openCustomerCenter(context, 2, "", "")

    /**
     * A single notice opens as a web page at getNoticeViewUrl's address, not inside the customer
     * center.
     */
    @JvmStatic
    fun openNotice(context: Context?, noticeId: String?) = openWeb(context, context?.getString(R.string.str_notice), urls().getNoticeViewUrl(noticeId))

    @JvmStatic
    fun moveNoticeDetail(context: Context?, noticeId: String?) = openNotice(context, noticeId)

    @JvmStatic
    fun moveToNoticeDetail(context: Context?, noticeId: String?) = openNotice(context, noticeId)

    /** The terms pages; home waits for their result (121, 118 for a sign-out). */
    @JvmStatic
    fun openServiceAgreement(context: Context?, tabIndex: Int) {
        context ?: return
        val intent = intentOf(context, AGREEMENT).putExtra("tabIndex", tabIndex)
        // From a non-activity context the terms open with start instead, so result 121 is never
        // delivered there.
        if (context is Activity) startForResult(context, intent, 121) else start(context, intent)
    }

    @JvmStatic
    fun moveToAgreement(context: Context?, tabIndex: Int) = openServiceAgreement(context, tabIndex)

    @JvmStatic
    fun moveToTermsAndPolicy(context: Context?, tabIndex: Int) = openServiceAgreement(context, tabIndex)

    @JvmStatic
    fun moveToEventList(context: Context?, tabIndex: Int) {
        context ?: return
        start(context, intentOf(context, EVENT).putExtra("tabIndex", tabIndex))
    }

    /**
     * An event's detail is a web page titled with the event menu string; board events use
     * getEventBoardDetailUrl instead of getEventDetailUrl.
     */
    @JvmStatic
    fun moveToEventDetail(context: Context?, eventId: String?) = openWeb(context, context?.getString(R.string.menu_event), urls().getEventDetailUrl(eventId))

    @JvmStatic
    fun openEventWeb(context: Context?, eventId: String?) = moveToEventDetail(context, eventId)

    @JvmStatic
    fun moveToEventBoardDetail(context: Context?, eventId: String?) = openWeb(context, context?.getString(R.string.menu_event), urls().getEventBoardDetailUrl(eventId))

    // ----- purchase -----

    @JvmStatic
    fun openPurchase(context: Context?, title: String?, url: String?) {
        context ?: return
        // A null title or url becomes an empty string before the ItemWebUrl is built, as in
        // openWeb.
        start(context, intentOf(context, PURCHASE).putExtra("ItemWebUrl", ItemWebUrl(title ?: "", url ?: "")))
    }

    @JvmStatic
    fun moveToPurchase(context: Context?, title: String?, url: String?) = openPurchase(context, title, url)

    @JvmStatic
    fun openProductList(
        context: Context?,
        title: String?,
        cpid: String?,
        programId: String?,
        channelId: String?,
        contentId: String?,
        contentType: String?,
        isplayy: String?,
    ) {
        context ?: return
        // Each id is put as given, null included.
        start(context, intentOf(context, PRODUCT_LIST)
            .putExtra("cpid", cpid)
            .putExtra("channelId", channelId)
            .putExtra("programId", programId)
            .putExtra("contentId", contentId)
            .putExtra("contentType", contentType)
            .putExtra("isplayy", isplayy))
    }

    @JvmStatic
    fun moveToVoucher(context: Context?, tabIndex: Int) {
        context ?: return
        start(context, intentOf(context, VOUCHER).putExtra("TYPE_TAB_INDEX", tabIndex))
    }

    // ----- web pages -----

    private fun openWeb(context: Context?, title: String?, url: String?, fullScreen: Boolean = false) {
        context ?: return
        // Every plain web page goes through here: a null title or url becomes empty, and
        // FullScreen stays false unless moveToFullScreenWebView passes true. Because it uses
        // start, no result comes back.
        start(context, intentOf(context, WEB).putExtra("ItemWebUrl", ItemWebUrl(title ?: "", url ?: "")).putExtra("FullScreen", fullScreen))
    }

    @JvmStatic
    fun moveToWebView(context: Context?, title: String?, url: String?) = openWeb(context, title, url)

    /**
     * The address passed on is whatever getWebUrl returns for url, credential and isProtocol; the
     * title is left empty.
     */
    @JvmStatic
    fun moveToWebView(context: Context?, url: String?, credential: String?, isProtocol: Boolean) =
        openWeb(context, "", urls().getWebUrl(url, credential, isProtocol))

    @JvmStatic
    fun moveToWebViewWithTitle(context: Context?, url: String?, title: String?, credential: String?, isProtocol: Boolean) =
        openWeb(context, title, urls().getWebUrl(url, credential, isProtocol))

    @JvmStatic
    fun moveToFullScreenWebView(context: Context?, url: String?, credential: String?, isProtocol: Boolean) =
        openWeb(context, "", urls().getWebUrl(url, credential, isProtocol), true)

    /**
     * Only the item's url is used and the title comes from the separate argument; a null item
     * opens an empty address.
     */
    @JvmStatic
    fun moveToWebActivity(context: Context?, title: String?, item: ItemWebUrl?) = openWeb(context, title, item?.url)

    @JvmStatic
    fun openWebUrl(activity: Activity?, requestCode: Int, item: ItemWebUrl?) = openWebUrlForResult(activity, requestCode, item, null)

    @JvmStatic
    fun openWebUrlForResult(activity: Activity?, requestCode: Int, item: ItemWebUrl?, action: String?) {
        activity ?: return
        // A null item becomes a default ItemWebUrl() rather than a null extra.
        val intent = intentOf(activity, WEB).putExtra("ItemWebUrl", item ?: ItemWebUrl())
        if (!action.isNullOrEmpty()) intent.action = action
        startForResult(activity, intent, requestCode)
    }

    @JvmStatic
    fun moveToWebActivityForResult(activity: Activity?, requestCode: Int, item: ItemWebUrl?) = openWebUrl(activity, requestCode, item)

    @JvmStatic
    fun moveToWebViewForResult(activity: Activity?, requestCode: Int, item: ItemWebUrl?) = openWebUrl(activity, requestCode, item)

    /**
     * A bare url is wrapped with an empty title, and null becomes empty.
     */
    @JvmStatic
    fun moveWebActivityForResult(activity: Activity?, requestCode: Int, url: String?) = openWebUrl(activity, requestCode, ItemWebUrl("", url ?: ""))

    // ----- links out of the app -----

    /** An app deep link (captvpooq://) is handled in the app; any other address goes to the browser. */
    @JvmStatic
    fun openLink(context: Context?, link: String?) {
        // Null or empty links are ignored.
        if (link.isNullOrEmpty()) return
        // Only a ComponentActivity can hand a link to the deep-link handler. From any other
        // context even an app deep link goes to moveToExternalBrowser as an ACTION_VIEW.
        if (link.startsWith("captvpooq://") && context is ComponentActivity) {
            DeepLinkHandler.handleCaptvpooqUrl(context, link, false)
        } else {
            moveToExternalBrowser(context, link)
        }
    }

    @JvmStatic
    fun moveToLink(context: Context?, link: String?) = openLink(context, link)

    @JvmStatic
    fun moveByUrl(context: Context?, link: String?) = openLink(context, link)

    @JvmStatic
    fun moveToLandingUrl(context: Context?, link: String?) = openLink(context, link)

    @JvmStatic
    fun moveToExternalBrowser(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) return
        // NEW_TASK is added for every caller, activity or not, so the viewer opens in its own
        // task. If no app handles the address, start logs it.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) = moveToExternalBrowser(context, url)

    @JvmStatic
    fun openExternalUrlNoFlag(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) return
        // Unlike moveToExternalBrowser, no flag is added here. start still adds NEW_TASK for a
        // non-activity context, so only a call from an activity opens the viewer in the caller's
        // task.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the installed app by package name, or the address when there is none. */
    @JvmStatic
    fun launchExternalApp(context: Context?, packageName: String?, url: String?) {
        context ?: return
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which sends the call on to the browser with url. An empty package
        // name skips the lookup.
        val launch = if (packageName.isNullOrEmpty()) null else context.packageManager.getLaunchIntentForPackage(packageName)
        // When the url is also null or empty, nothing opens.
        if (launch != null) start(context, launch) else moveToExternalBrowser(context, url)
    }
}

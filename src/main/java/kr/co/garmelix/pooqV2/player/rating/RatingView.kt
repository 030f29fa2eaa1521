/*
 * Shows a timed age-rating notice over the player. For VOD and movie content it first shows a
 * caution text or rating icons, then, for adult-rated items, a second phase of icons, and hides
 * everything after about six seconds. setRatingInfoData maps either response model into the shared
 * RatingInfo. startShowRatingView then launches a main-thread coroutine that advances
 * showingMilliSec in 100 ms steps and picks the views to show at each tick. The counter, the pause
 * flag and the showing flag are shared between the public methods and that loop, and the layout
 * must be inflated before any view helper runs.
 */
package kr.co.garmelix.pooqV2.player.rating

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.co.garmelix.pooq.player.videoview.VideoView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.ViewIds
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents
import kr.co.garmelix.pooqV2.utils.Utils

class RatingView : ConstraintLayout {

    /**
     * Elapsed display time in ms, advanced by the loop each tick and kept across pauses so a
     * restart can resume from a phase boundary.
     */
    var showingMilliSec = 0
    /**
     * Set by pauseShowRatingInfo; the loop tests it at the top of every tick and breaks, and
     * startShowRatingView clears it for VOD or movie content.
     */
    var isTimerPause = false
    /**
     * Upper bound: once the counter passes 6000 the loop hides everything and ends.
     */
    private val maxShowingMilliSec = 1000 * 6 // 6초
    /**
     * Phase boundary: the first phase (notice text or icons) shows below 3000 ms, and a restart
     * anywhere from 3000 to 5999 resumes at exactly 3000.
     */
    private val minShowingMilliSec = 1000 * 3 // 3초
    private val tickMilliSec = 100 // 100ms
    /**
     * True while a loop counts as running; startShowRatingView returns early while it is set.
     */
    var isRatingInfoViewShowing = false
    /**
     * The most recently launched loop, cancelled before a new one starts so an earlier loop does
     * not keep advancing the same counter.
     */
    private var ratingJob: Job? = null

    var ratingInfo = RatingInfo()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflation has to come before initRatingSettings, whose lookups assert that the child views
     * exist.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.fragment_player_rating_caution_view, this)
        initRatingSettings()
    }

    /**
     * 아이콘 화면 크기에 맞게 조정하기
     */
    private fun updateIconSizes() {
        // Tablets get 64 dp, phones 32 dp in portrait and 48 dp otherwise; e.g. a landscape phone
        // at density 2.0 gets 48 × 2.0 = 96 px, with any fraction dropped by toInt.
        val iconSizeDip = if (Utils.isTablet(context)) 64.0f else if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) 32.0f else 48.0f
        val iconSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSizeDip, resources.displayMetrics).toInt()

        // The same square size goes to all eleven icons; the KMRB code text is not resized.
        val ibRatingAll = findViewById<ImageView>(ViewIds.ib_rating_all)!!
        ibRatingAll.layoutParams.width = iconSizePx
        ibRatingAll.layoutParams.height = iconSizePx

        val ibRating12 = findViewById<ImageView>(ViewIds.ib_rating_12)!!
        ibRating12.layoutParams.width = iconSizePx
        ibRating12.layoutParams.height = iconSizePx

        val ibRating15 = findViewById<ImageView>(ViewIds.ib_rating_15)!!
        ibRating15.layoutParams.width = iconSizePx
        ibRating15.layoutParams.height = iconSizePx

        val ibRating18 = findViewById<ImageView>(ViewIds.ib_rating_18)!!
        ibRating18.layoutParams.width = iconSizePx
        ibRating18.layoutParams.height = iconSizePx

        val ibRatingContentTheme = findViewById<ImageView>(ViewIds.ib_rating_content_theme)!!
        ibRatingContentTheme.layoutParams.width = iconSizePx
        ibRatingContentTheme.layoutParams.height = iconSizePx

        val ibRatingContentViolence = findViewById<ImageView>(ViewIds.ib_rating_content_violence)!!
        ibRatingContentViolence.layoutParams.width = iconSizePx
        ibRatingContentViolence.layoutParams.height = iconSizePx

        val ibRatingContentSexuality = findViewById<ImageView>(ViewIds.ib_rating_content_sexuality)!!
        ibRatingContentSexuality.layoutParams.width = iconSizePx
        ibRatingContentSexuality.layoutParams.height = iconSizePx

        val ibRatingContentDialogue = findViewById<ImageView>(ViewIds.ib_rating_content_dialogue)!!
        ibRatingContentDialogue.layoutParams.width = iconSizePx
        ibRatingContentDialogue.layoutParams.height = iconSizePx

        val ibRatingContentDrug = findViewById<ImageView>(ViewIds.ib_rating_content_drug)!!
        ibRatingContentDrug.layoutParams.width = iconSizePx
        ibRatingContentDrug.layoutParams.height = iconSizePx

        val ibRatingContentHorror = findViewById<ImageView>(ViewIds.ib_rating_content_horror)!!
        ibRatingContentHorror.layoutParams.width = iconSizePx
        ibRatingContentHorror.layoutParams.height = iconSizePx

        val ibRatingContentImitation = findViewById<ImageView>(ViewIds.ib_rating_content_imitation)!!
        ibRatingContentImitation.layoutParams.width = iconSizePx
        ibRatingContentImitation.layoutParams.height = iconSizePx
    }

    /**
     * 경고 텍스트 숨기기
     */
    private fun hideAgeNoticeText() {
        val tvAgeNoticeText = findViewById<TextView>(ViewIds.tv_age_notice_text)!!
        tvAgeNoticeText.visibility = View.GONE
    }

    /**
     * 등급 아이콘 숨기기
     */
    private fun hideAgeIcons() {
        val ibRatingAll = findViewById<ImageView>(ViewIds.ib_rating_all)!!
        ibRatingAll.visibility = View.GONE
        val ibRating12 = findViewById<ImageView>(ViewIds.ib_rating_12)!!
        ibRating12.visibility = View.GONE
        val ibRating15 = findViewById<ImageView>(ViewIds.ib_rating_15)!!
        ibRating15.visibility = View.GONE
        val ibRating18 = findViewById<ImageView>(ViewIds.ib_rating_18)!!
        ibRating18.visibility = View.GONE
    }

    /**
     * 콘텐츠 아이콘 숨기기
     */
    private fun hideContentIcons() {
        val ibRatingContentTheme = findViewById<ImageView>(ViewIds.ib_rating_content_theme)!!
        ibRatingContentTheme.visibility = View.GONE
        val ibRatingContentSexuality = findViewById<ImageView>(ViewIds.ib_rating_content_sexuality)!!
        ibRatingContentSexuality.visibility = View.GONE
        val ibRatingContentViolence = findViewById<ImageView>(ViewIds.ib_rating_content_violence)!!
        ibRatingContentViolence.visibility = View.GONE
        val ibRatingContentDialogue = findViewById<ImageView>(ViewIds.ib_rating_content_dialogue)!!
        ibRatingContentDialogue.visibility = View.GONE
        val ibRatingContentHorror = findViewById<ImageView>(ViewIds.ib_rating_content_horror)!!
        ibRatingContentHorror.visibility = View.GONE
        val ibRatingContentDrug = findViewById<ImageView>(ViewIds.ib_rating_content_drug)!!
        ibRatingContentDrug.visibility = View.GONE
        val ibRatingContentImitation = findViewById<ImageView>(ViewIds.ib_rating_content_imitation)!!
        ibRatingContentImitation.visibility = View.GONE
        val tvRatingKMRBCode = findViewById<TextView>(ViewIds.tv_rating_kmrbcode)!!
        // The KMRB code label is grouped with the content icons, so it disappears and reappears
        // with them.
        tvRatingKMRBCode.visibility = View.GONE
    }

    /**
     * 등급 아이콘 보여주기
     */
    private fun showAgeIcon() {
        // Clearing all four first leaves at most one age icon visible after the branches below.
        hideAgeIcons()

        // Ages 7 to 11 and negative values match no branch, so no age icon shows for them; every
        // age above 17 uses the 18 icon.
        if (ratingInfo.targetAge in 0..6) {
            val ibRatingAll = findViewById<ImageView>(ViewIds.ib_rating_all)!!
            ibRatingAll.visibility = View.VISIBLE

        } else if (ratingInfo.targetAge in 12..14) {
            val ibRating12 = findViewById<ImageView>(ViewIds.ib_rating_12)!!
            ibRating12.visibility = View.VISIBLE

        } else if (ratingInfo.targetAge in 15..17) {
            val ibRating15 = findViewById<ImageView>(ViewIds.ib_rating_15)!!
            ibRating15.visibility = View.VISIBLE

        } else if (ratingInfo.targetAge > 17) {
            val ibRating18 = findViewById<ImageView>(ViewIds.ib_rating_18)!!
            ibRating18.visibility = View.VISIBLE
        }
    }

    /**
     * 콘텐츠 아이콘 보여주기
     */
    private fun showContentIcons() {
        hideContentIcons()
        // Counts shown icons so no more than VISIBLE_ICON_COUNT_LIMIT appear; the checks run in a
        // fixed priority, theme first and imitation last.
        var visibleIconCount = 0

        // With a count of 0 the limit test reduces to limit > 0. Example: with limit 3 and flags
        // for theme, violence, horror and drug, theme, violence and horror show and drug is
        // skipped.
        if (ratingInfo.isRatingSubject && ratingInfo.VISIBLE_ICON_COUNT_LIMIT > 0) {
            val ibRatingContentTheme = findViewById<ImageView>(ViewIds.ib_rating_content_theme)!!
            ibRatingContentTheme.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingSexual && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentSexuality = findViewById<ImageView>(ViewIds.ib_rating_content_sexuality)!!
            ibRatingContentSexuality.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingViolence && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentViolence = findViewById<ImageView>(ViewIds.ib_rating_content_violence)!!
            ibRatingContentViolence.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingDialog && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentDialogue = findViewById<ImageView>(ViewIds.ib_rating_content_dialogue)!!
            ibRatingContentDialogue.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingHorror && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentHorror = findViewById<ImageView>(ViewIds.ib_rating_content_horror)!!
            ibRatingContentHorror.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingDrug && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentDrug = findViewById<ImageView>(ViewIds.ib_rating_content_drug)!!
            ibRatingContentDrug.visibility = View.VISIBLE
            visibleIconCount++
        }
        if (ratingInfo.isRatingImitation && visibleIconCount < ratingInfo.VISIBLE_ICON_COUNT_LIMIT) {
            val ibRatingContentImitation = findViewById<ImageView>(ViewIds.ib_rating_content_imitation)!!
            ibRatingContentImitation.visibility = View.VISIBLE
            visibleIconCount++
        }

        // The code label is shown whatever the flags and limit, even when no content icon is
        // visible.
        val tvRatingKMRBCode = findViewById<TextView>(ViewIds.tv_rating_kmrbcode)!!
        tvRatingKMRBCode.text = ratingInfo.kmrbcode
        tvRatingKMRBCode.visibility = View.VISIBLE
    }

    /**
     * 경고 텍스트 보여주기
     */
    private fun showAgeNoticeText() {
        val tvAgeNoticeText = findViewById<TextView>(ViewIds.tv_age_notice_text)!!
        // Default text comes from RatingInfo for the age; adult content with a KMRB code replaces
        // it with the caution text parsed as HTML.
        tvAgeNoticeText.text = ratingInfo.getRatingAgeText(ratingInfo.targetAge)

        if (ratingInfo.isKmrbcode && ratingInfo.targetAge > 17) {
            tvAgeNoticeText.text = toSpannedText(ratingInfo.getAdultCautionText())
        }

        tvAgeNoticeText.visibility = View.VISIBLE
    }

    /**
     * Parses HTML markup into styled text; API 24 and later pass the legacy mode flag, and older
     * releases use the single-argument overload.
     */
    private fun toSpannedText(sourceText: String): Spanned {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(sourceText, Html.FROM_HTML_MODE_LEGACY)
            else -> Html.fromHtml(sourceText)
        }
    }

    /**
     * 외부 함수 : 등급 레이팅뷰 숨기기
     */
    fun hideAllRatingView() {
        // The outer frame is hidden too, so showFrameView must run again before anything inside
        // can be seen; the counter and ratingJob are left untouched.
        val llViewFrame = findViewById<LinearLayout>(ViewIds.view_frame)!!
        llViewFrame.visibility = View.GONE
        hideAgeNoticeText()
        hideAgeIcons()
        hideContentIcons()
        isRatingInfoViewShowing = false
    }

    /**
     * 레이팅 설정 초기화하기
     */
    fun initRatingSettings() {
        updateIconSizes()

        showingMilliSec = 0
        isTimerPause = false
        ratingInfo.initInfo()
        // Also clears isRatingInfoViewShowing, so a later startShowRatingView is not blocked.
        hideAllRatingView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Orientation can switch a phone between 32 and 48 dp, so the icons are resized on every
        // configuration change.
        updateIconSizes()
    }

    /**
     * 외부 함수 : 등급 정보 보여주기 일시 중지
     */
    fun pauseShowRatingInfo() {
        // The loop sees the flag on its next tick, about 100 ms later, and breaks. Hiding here
        // makes the views vanish at once and clears the showing flag, while the counter is kept
        // for a resume.
        isTimerPause = true
        hideAllRatingView()
    }

    /**
     * 외부 함수 : 등급 정보 보여주기 재개하기
     */
    fun reShowRatingView() {
        // A restart goes through the normal start, which snaps the kept counter: 1500 resumes at
        // 0, 4200 at 3000, and 6000 or more is left as is, so nothing reappears.
        startShowRatingView()
    }
    /**
     * 방송 정보 데이터를 설정한다.
     * 이 경우 라이브(onair)와 VOD타입 모두 이 함수로 전달된다.
     */
    fun setRatingInfoData(data: Any?) {
        // A ResponseVodContents whose type is "onair" is stored as QVOD and any other as VOD;
        // startShowRatingView runs only for VOD and MOVIE, so live content stays hidden.
        if (data is ResponseVodContents) {
            val type = if ((data as ResponseVodContents).type == "onair") VideoView.ContentType.QVOD.toString() else VideoView.ContentType.VOD.toString()
            ratingInfo.setContentsData(type,
                    (data as ResponseVodContents).kmrbcode,
                    (data as ResponseVodContents).targetage,
                    (data as ResponseVodContents).subjectgrade,
                    (data as ResponseVodContents).sexgrade,
                    (data as ResponseVodContents).violencegrade,
                    (data as ResponseVodContents).dialoguegrade,
                    (data as ResponseVodContents).horrorgrade,
                    (data as ResponseVodContents).druggrade,
                    (data as ResponseVodContents).imitationgrade)
        } else if (data is ResponseMovieID) {
            // Movie responses are stored as MOVIE; any other data type, including null, leaves the
            // previous ratingInfo unchanged.
            ratingInfo.setContentsData(VideoView.ContentType.MOVIE.toString(),
                    (data as ResponseMovieID).kmrbcode,
                    (data as ResponseMovieID).targetAge,
                    (data as ResponseMovieID).subjectgrade,
                    (data as ResponseMovieID).sexgrade,
                    (data as ResponseMovieID).violencegrade,
                    (data as ResponseMovieID).dialoguegrade,
                    (data as ResponseMovieID).horrorgrade,
                    (data as ResponseMovieID).druggrade,
                    (data as ResponseMovieID).imitationgrade)
        }
    }

    /**
     * 외부 함수 : frame 뷰 보여주기
     */
    fun showFrameView() {
        val llViewFrame = findViewById<LinearLayout>(ViewIds.view_frame)!!
        llViewFrame.visibility = View.VISIBLE
    }

    /**
     * 외부 함수 : 등급레이팅 뷰 보여주기 시작
     */
    fun startShowRatingView() {
        // Prevents a second timer loop while one is running. The flag is set before the loop is
        // launched and inside the loop, and cleared by hideAllRatingView.
        if (isRatingInfoViewShowing) {
            return
        }

        // Content types are compared in the enum's string form, as setRatingInfoData stores them.
        if (ratingInfo.contentType == VideoView.ContentType.VOD.toString() || ratingInfo.contentType == VideoView.ContentType.MOVIE.toString()) {
            showFrameView()
            isTimerPause = false
            // Snaps the kept counter to the start of its phase: under 3000 restarts at 0, 3000 to
            // 5999 restarts at 3000, and 6000 and above is left alone.
            if (showingMilliSec < minShowingMilliSec) {
                showingMilliSec = 0
            } else if (showingMilliSec in minShowingMilliSec until maxShowingMilliSec) {
                showingMilliSec = minShowingMilliSec
            }
        } else {
            // Any other content type hides the view and launches no loop.
            hideAllRatingView()
            return
        }

        // The loop advances about 100 ms per tick and breaks on pause or once showingMilliSec
        // passes 6000. Starting from 0 it runs 61 ticks (0, 100, ..., 6000) before the check sees
        // 6100. The loop runs on Main, so the counter and flags are only touched on the main thread.
        isRatingInfoViewShowing = true
        ratingJob?.cancel()
        // GlobalScope ties the loop to no lifecycle; in this class it ends by its own break or by
        // the cancel on a later start, which takes effect at its delay.
        ratingJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                if (isTimerPause || showingMilliSec > maxShowingMilliSec) {
                    hideAllRatingView()
                    break
                }

                // Set again on every tick because hideAllRatingView, called by the branches below,
                // clears the flag while the loop keeps running.
                isRatingInfoViewShowing = true

                // Without a KMRB code only the notice text shows. With one, the age and content
                // icons show, and for ages above 17 the caution text comes first.
                if (ratingInfo.isKmrbcode) {
                    if (ratingInfo.targetAge > 17) {
                        if (showingMilliSec < minShowingMilliSec) {
                            showAgeNoticeText()

                        } else if (minShowingMilliSec > showingMilliSec || maxShowingMilliSec <= showingMilliSec) {
                            hideAllRatingView()

                        } else {
                            // Adult second phase: the caution text is swapped for the age and
                            // content icons for about three seconds.
                            hideAgeNoticeText()
                            showAgeIcon()
                            showContentIcons()
                        }
                    } else {
                        // Age 17 or below: icons show for the first three seconds, then everything
                        // stays hidden for the remaining ticks.
                        if (showingMilliSec < minShowingMilliSec) {
                            showAgeIcon()
                            showContentIcons()

                        } else {
                            hideAllRatingView()
                        }
                    }

                } else {
                    if (showingMilliSec < minShowingMilliSec) {
                        showAgeNoticeText()

                    } else {
                        hideAllRatingView()
                    }
                }

                // Counting before the delay makes the value tested at the top equal to the time
                // already displayed.
                showingMilliSec += tickMilliSec
                delay(tickMilliSec.toLong())
            }
        }

        // When called on the main thread, this runs before the first tick, because
        // Dispatchers.Main dispatches the block rather than running it inline. A counter at 6000
        // or more (e.g. 6100 after a full run) hides the view at once.
        if (showingMilliSec >= maxShowingMilliSec) {
            hideAllRatingView()
        }
    }
}

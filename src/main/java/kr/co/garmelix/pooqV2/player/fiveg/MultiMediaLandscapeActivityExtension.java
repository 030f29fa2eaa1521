/*
 * Landscape player screen on SymMediaActivity that saves the launching Intent's playback
 * identifiers in onCreate and reports bookmark data from the player's progress callbacks. The
 * first onProgress call that passes the multiple-of-ten filter builds a BookmarkManager from those
 * identifiers plus the current user, profile and zone state. Each later passing call hands that
 * same tracker a position value and a bitrate code. Back navigation, by on-screen button or system
 * key, returns result code 1014 to the caller and closes the screen.
 */
package kr.co.garmelix.pooqV2.player.fiveg;

import android.content.Intent;
import android.os.Bundle;

import com.evtavik.symbiote.media.SymMediaActivity;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.player.bookmark.BookmarkManager;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;

/**
 * Landscape Activity.
 * <p>
 * SymMediaActivity를 상속 받아, SymPlayer 동작을 처리
 */

public class MultiMediaLandscapeActivityExtension extends SymMediaActivity
{
    // Intent extra 키
    public static final String ARGS_PROGRAM_ID = "args_programId";
    public static final String ARG_PLAY_ID = "playId";
    public static final String ARG_CONCURRENCY_GROUP = "concourrencyGroup";
    public static final String ARG_ISSUE = "issue";
    public static final String ARG_CONTENT_ID = "args_contentid";
    /**
     * Built on the first onProgress call that is not filtered out, then reused, so the user
     * number, profile and zone type it holds are the ones at that moment.
     */
    private BookmarkManager bookmarkTracker = null;
    /**
     * Each of these is set from the Intent in onCreate and stays null when its extra is absent or
     * reading throws.
     */
    private String concurrencyGroup = null;
    private String playId = null;
    private String issue = null;
    private String programId = null;
    private String contentId = null;

    /**
     * onBackClick()과 onBackPressed() 모두 결과 코드 1014를 설정하고 종료.
     */
    @Override
    public void onBackClick()
    {
        super.onBackClick();
        setResult(1014, new Intent());
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // The result is set before the super call so it is already in place if that call ends the
        // activity.
        setResult(1014, new Intent());
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Any exception while reading the extras is swallowed, leaving the rest of the fields
        // null; they are passed on unchecked to BookmarkManager.
        try
        {
            concurrencyGroup = getIntent().getStringExtra(ARG_CONCURRENCY_GROUP);
            playId = getIntent().getStringExtra(ARG_PLAY_ID);
            issue = getIntent().getStringExtra(ARG_ISSUE);
            contentId = getIntent().getStringExtra(ARG_CONTENT_ID);
            programId = getIntent().getStringExtra(ARGS_PROGRAM_ID);
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public void onProgress(int position, int duration)
    {
        super.onProgress(position, duration);
        // ptVal is duration scaled by 1000 in int arithmetic, so durations above 2,147,483 wrap
        // around.
        int ptVal = duration * 1000;
        // When ptVal exceeds 1000, sec equals duration again and only multiples of ten get
        // through; e.g. duration 25 gives ptVal 25000, sec 25, mod 5 and returns, while 30 goes
        // on. Durations of 1 or less always go on.
        if (ptVal > 1000)
        {
            int sec = ptVal / 1000;
            int mod = sec % 10;
            if (mod != 0)
            {
                return;
            }
        }

        PooqApplication pooqApplication = (PooqApplication) getApplicationContext();
        String uno = UserManager.getInstance().getLoginInfoUno(); // 회원 번호
        Profile profile = UserManager.getInstance().getProfileInfo();
        String profileID = "";
        if (profile != null)
        {
            profileID = profile.profileId; // 프로필 아이디
        }

        // Stays "none" unless zone mode is on and zone info exists.
        String pooqZoneType = "none";
        if (pooqApplication.isPooqZone() == true && pooqApplication.getPooqZoneInfo() != null)
        {
            pooqZoneType = pooqApplication.getPooqZoneInfo().getPooqzonetype();
        }

        if (pooqApplication.isPooqZone() == true)
        {
            // In zone mode the zone login's user number replaces the member number read above.
            uno = pooqApplication.getPooqZoneLogIn().getUno();
        }

        VideoView.ContentType contentType = VideoView.ContentType.VMV;

        if (bookmarkTracker == null)
        {
            bookmarkTracker = new BookmarkManager(uno, profileID, concurrencyGroup, playId, issue, pooqZoneType);
            bookmarkTracker.setBookmarkExtraData(this, contentType, false);
        }

        // Starts at 9 and becomes 10, 1, 3 or 4 for the first of AUDIO, MOBILE, SD and HD whose
        // string form equals "9"; if none match it stays 9.
        int sumBitrate = 9;
        String quality = VideoView.Quality.AUDIO.toString();
        if ("9".equals(quality))
        {
            sumBitrate = 10;
        }
        else
        {
            quality = VideoView.Quality.MOBILE.toString();
            if ("9".equals(quality))
            {
                sumBitrate = 1;
            }
            else
            {
                quality = VideoView.Quality.SD.toString();
                if ("9".equals(quality))
                {
                    sumBitrate = 3;
                }
                else
                {
                    quality = VideoView.Quality.HD.toString();
                    if ("9".equals(quality))
                    {
                        sumBitrate = 4;
                    }
                }
            }
        }
        // Sent on each call that passes the filter, with ptVal as the position value and the
        // bitrate as a decimal string.
        bookmarkTracker.startExtraBookmarkThread(programId, contentId, "", ptVal, Integer.toString(sumBitrate), "N", "", "", "");
    }
}

package kr.co.garmelix.pooqV2.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evtavik.symbiote.media.vr.activity.VrMediaActivity;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.player.bookmark.BookmarkManager;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

/**
 * Builds VR bookmark reports, throttled by time, from progress callbacks.
 */
public class FiveGxPlayerActivity extends VrMediaActivity {

    /**
     * Keys of the intent extras read in onCreate; launchers must put extras under these exact
     * strings.
     */
    public static final String ARG_PROGRAM_ID = "programId";
    public static final String ARG_CONTENT_ID = "contentId";
    public static final String ARG_CONCURRENCY_GROUP = "concourrencyGroup";
    public static final String ARG_PLAY_ID = "playId";
    public static final String ARG_ISSUE = "issue";

    /**
     * Passed as the url parameter of the webview deep link in openVrGuideWebPage.
     */
    public static final String VR_GUIDE_WEB_URL = "https://m.streaming.example/vr/index.html";

    private String contentId;
    private String programId;
    private String concurrencyGroup;
    private String playId;
    private String issue;

    /**
     * Created on the first progress call that passes the throttle. The user, profile and zone
     * values captured then are reused for the life of the activity.
     */
    private BookmarkManager bookmarkManager = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        concurrencyGroup = getIntent().getStringExtra(ARG_CONCURRENCY_GROUP);
        playId = getIntent().getStringExtra(ARG_PLAY_ID);
        issue = getIntent().getStringExtra(ARG_ISSUE);
        programId = getIntent().getStringExtra(ARG_PROGRAM_ID);
        contentId = getIntent().getStringExtra(ARG_CONTENT_ID);
    }

    @Override
    public void onProgress(int i, int i2) {
        super.onProgress(i, i2);

        // Bookmark only on the first second and then every ten seconds
        int i3 = i2 * 1000;
        // The second argument is scaled by 1000 into i3. A value of 0 or 1 passes; 7 (7000)
        // returns early; 20 (20000) passes, since 20 % 10 == 0.
        if (i3 > 1000 && (i3 / 1000) % 10 != 0) {
            return;
        }
        // The cast requires the application object to be a PooqApplication.
        PooqApplication instance = (PooqApplication) getApplicationContext();
        String str = UserManager.getInstance().getLoginInfoUno();
        Profile currentProfile = UserManager.getInstance().getProfileInfo();
        String str2 = "";
        if (currentProfile != null) {
            str2 = currentProfile.profileId;
        }
        boolean isPooqZone = instance.isPooqZone();
        String str3 = "none";
        // The zone type stays "none" unless the user is in a pooq zone with zone info present.
        if (isPooqZone && instance.getPooqZoneInfo() != null) {
            str3 = instance.getPooqZoneInfo().getPooqzonetype();
        }
        if (instance.isPooqZone()) {
            // Inside a pooq zone, the zone login's user number replaces the account's.
            str = instance.getPooqZoneLogIn().getUno();
        }
        VideoView.ContentType contentType = VideoView.ContentType.VR;
        if (this.bookmarkManager == null) {
            this.bookmarkManager = new BookmarkManager(str, str2, this.concurrencyGroup, this.playId, this.issue, str3);
            this.bookmarkManager.setBookmarkExtraData(this, contentType, false);
        }
        // Each quality's string form is compared with "9" in turn, in the order AUDIO, MOBILE, SD,
        // HD, FHD. The first match sets the code, and the code falls back to "9".
        String quality_code = VideoView.Quality.AUDIO.toString();
        if ("9".equals(quality_code)) {
            quality_code = "10";
        } else if ("9".equals(VideoView.Quality.MOBILE.toString())) {
            quality_code = "1";
        } else if ("9".equals(VideoView.Quality.SD.toString())) {
            quality_code = "3";
        } else if ("9".equals(VideoView.Quality.HD.toString())) {
            quality_code = "4";
        } else {
            "9".equals(VideoView.Quality.FHD.toString());
            quality_code = "9";
        }
        // i3 is passed as the bookmark position, and content type VR is fixed by
        // setBookmarkExtraData above.
        this.bookmarkManager.startExtraBookmarkThread(this.programId, this.contentId, "", i3, quality_code, "N", "", "", "");
    }

    @Override
    protected void onVrInstallationNeeded() {
        super.onVrInstallationNeeded();
        // A cancelable dialog: OK opens the VR guide page and Cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.warning_vr_guide_connection));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.str_ok), (dialogInterface, i) -> openVrGuideWebPage(dialogInterface, i));
        builder.setNegativeButton(getString(R.string.str_cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }

    private void openVrGuideWebPage(DialogInterface dialogInterface, int i) {
        // Opens the guide through an app deep link to the in-app webview, with the guide URL, a
        // localized title and external=n.
        DeepLinkHandler.handleCaptvpooqUrl(this, "captvpooq://webview?url=" + VR_GUIDE_WEB_URL + "&title=" + getString(R.string.title_vr_guide_webview) + "&external=n", false);
    }
}

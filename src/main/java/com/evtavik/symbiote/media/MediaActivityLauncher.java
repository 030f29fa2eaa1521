/*
 * Builds and fires an Intent that opens a media player screen. Callers chain setter methods, and
 * each one stores one value in a MediaParams object made in the constructor and returns the same
 * launcher. They then call one of the start methods. Every start method builds its intent through
 * makeLaunchIntent, which picks the target activity and attaches the parameters as a bundle. The
 * intent is then launched from the context, an activity or a fragment.
 */
package com.evtavik.symbiote.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evtavik.symbiote.media.multiview.TileDescription;
import com.evtavik.symbiote.media.uwv.UwvSourceUrls;
import com.evtavik.symbiote.media.vr.activity.VrMediaActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaActivityLauncher {

    /**
     * Media type strings checked against MediaParams.getType. Only TYPE_VR changes the default
     * target activity in makeLaunchIntent.
     */
    public static final String TYPE_UWV = "com.evtavik.symbiote.media.MediaParams.TYPE_UWV";

    public static final String TYPE_VR = "com.evtavik.symbiote.media.MediaParams.TYPE_VR";

    public static final String TYPE_MULTIVIEW = "com.evtavik.symbiote.media.MediaParams.TYPE_MULTIVIEW";


    /**
     * Multiview layout codes from 1 to 13, passed to multiViewType. This class only stores them
     * and never reads them.
     */
    public static final int MULTIVIEW_TYPE_LOL = 1;

    public static final int MULTIVIEW_TYPE_PKL = 2;

    public static final int MULTIVIEW_TYPE_OWL = 3;

    public static final int MULTIVIEW_TYPE_ASL = 4;

    public static final int MULTIVIEW_TYPE_GSL= 5;

    public static final int MULTIVIEW_TYPE_PNC = 6;

    public static final int MULTIVIEW_TYPE_PGC = 7;

    public static final int MULTIVIEW_TYPE_KARTRIDER_INDIVIDUAL_GAME = 8;

    public static final int MULTIVIEW_TYPE_KARTRIDER_TEAM_GAME = 9;

    public static final int MULTIVIEW_TYPE_MUSIC_LANDSCAPE = 10;

    public static final int MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD = 11;

    public static final int MULTIVIEW_TYPE_MUSIC_PORTRAIT = 12;

    public static final int MULTIVIEW_TYPE_FIXED_UI_BASEBALL = 13;


    /**
     * VR projection codes passed to vrType. They are stored unchanged in MediaParams and never
     * interpreted here.
     */
    public static final int VR_TYPE_MONOSCOPIC_360 = 1;

    public static final int VR_TYPE_MONOSCOPIC_180 = 10;

    public static final int VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT = 30;

    public static final int VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM = 40;

    public static final int VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT = 50;

    public static final int VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM = 60;

    public static final int VR_TYPE_2D_VIDEO = 100;


    /**
     * Builds the intent, and is also the launch source whenever no activity or fragment is given.
     */
    private Context mContext;

    /**
     * When set, it takes priority over the type-based choice of target activity.
     */
    private Class<? extends Activity> mExtendedActivityClass;

    /**
     * Holds every builder value. It is created once per launcher, so reusing a launcher carries
     * earlier values into later launches.
     */
    private MediaParams mMediaParams;


    /**
     * Picks the target in this order: the extended class if set, else VrMediaActivity when the
     * type equals TYPE_VR, else SymMediaActivity. A null type falls to SymMediaActivity, because
     * equals is called on the constant. For example, type(TYPE_VR) with no extended class opens
     * VrMediaActivity.
     */
    private Intent makeLaunchIntent() {
        Intent intent = null;

        if (mExtendedActivityClass != null) {
            intent = new Intent(mContext, mExtendedActivityClass);

        } else {

            if (TYPE_VR.equals(mMediaParams.getType())) {
                intent = new Intent(mContext, VrMediaActivity.class);
				
            } else {
                intent = new Intent(mContext, SymMediaActivity.class);
            }
        }

        // setFlags replaces any earlier flags. With CLEAR_TOP, if the target is already in the
        // task, the activities above it are closed instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All parameters travel as one bundle under this fixed key, and the receiving activity
        // must read the same key.
        intent.putExtra("com.evtavik.symbiote.media.MediaParams.KEY", mMediaParams.asBundle());
        return intent;
    }


    /**
     * Each launcher starts with an empty MediaParams. The context is not checked for null, and
     * every start path except the fragment one uses it.
     */
    public MediaActivityLauncher(Context pContext) {
        this.mContext = pContext;
        this.mMediaParams = new MediaParams();
    }


    public MediaActivityLauncher contentId(String contentId) {
        mMediaParams.setContentId(contentId);
        return this;
    }


    public MediaActivityLauncher drmLicenseRequestHeaderKey(String key) {
        mMediaParams.setDrmLicenseRequestHeaderKey(key);
        return this;
    }


    public MediaActivityLauncher drmLicenseRequestHeaderValue(String value) {
        mMediaParams.setDrmLicenseRequestHeaderValue(value);
        return this;
    }


    public MediaActivityLauncher drmLicenseUri(String uri) {
        mMediaParams.setDrmLicenseUri(uri);
        return this;
    }


    /**
     * With this set, TYPE_VR no longer selects VrMediaActivity, because the class wins in
     * makeLaunchIntent.
     */
    public MediaActivityLauncher extendedActivityClass(Class<? extends Activity> pClass) {
        this.mExtendedActivityClass = pClass;
        return this;
    }


    public MediaActivityLauncher header(HashMap<String, String> header) {
        mMediaParams.setHeader(header);
        return this;
    }


    public MediaActivityLauncher multiViewColumns(int columns) {
        mMediaParams.setMultiViewColumns(columns);
        return this;
    }


    public MediaActivityLauncher multiViewInputBitrate(int bitrate) {
        mMediaParams.setMultiViewInputBitrate(bitrate);
        return this;
    }


    public MediaActivityLauncher multiViewOutputBitrate(int bitrate) {
        mMediaParams.setMultiViewOutputBitrate(bitrate);
        return this;
    }


    public MediaActivityLauncher multiViewRows(int rows) {
        mMediaParams.setMultiViewRows(rows);
        return this;
    }


    public MediaActivityLauncher multiViewTileDescriptions(ArrayList<TileDescription> tiles) {
        mMediaParams.setMultiViewTileDescriptions(tiles);
        return this;
    }


    public MediaActivityLauncher multiViewType(int type) {
        mMediaParams.setMultiViewType(type);
        return this;
    }


    public MediaActivityLauncher programEndTime(long endTime) {
        mMediaParams.setProgramEndTime(endTime);
        return this;
    }


    public MediaActivityLauncher programStartTime(long startTime) {
        mMediaParams.setProgramStartTime(startTime);
        return this;
    }


    public MediaActivityLauncher seekPosition(int position) {
        mMediaParams.setSeekPosition(position);
        return this;
    }


    public MediaActivityLauncher sourceUri(String uri) {
        mMediaParams.setSourceUri(uri);
        return this;
    }


    public void startActivity() {
        Intent intent = makeLaunchIntent();
        mContext.startActivity(intent);
    }


    /**
     * Each entry is added as a string extra after the params bundle, so a key equal to the bundle
     * key replaces the bundle. A null map throws at keySet.
     */
    public void startActivity(HashMap<String, String> extras) {
        Intent intent = makeLaunchIntent();
        for (String key : extras.keySet()) {
            intent.putExtra(key, extras.get(key));
        }
        mContext.startActivity(intent);
    }


    /**
     * With a null activity it falls back to a plain start from the context, so no result comes
     * back and requestCode is unused.
     */
    public void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = makeLaunchIntent();
        if(activity != null){
            activity.startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }


    /**
     * Merges extras the same way as startActivity(HashMap) and has the same null-activity
     * fallback, so the map must not be null.
     */
    public void startActivityForResult(Activity activity, HashMap<String, String> extras, int requestCode) {
        Intent intent = makeLaunchIntent();
        for (String key : extras.keySet()) {
            intent.putExtra(key, extras.get(key));
        }
        if(activity != null){
            activity.startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }


    /**
     * Unlike the activity variants, a null fragment launches nothing and the intent is never
     * built.
     */
    public void startActivityForResult(Fragment fragment, int requestCode) {
        if (fragment != null) {
            Intent lo_Intent = makeLaunchIntent();
            fragment.startActivityForResult(lo_Intent, requestCode);
        }
    }


    public MediaActivityLauncher title(String title) {
        mMediaParams.setTitle(title);
        return this;
    }


    public MediaActivityLauncher type(String mediaType) {
        mMediaParams.setType(mediaType);
        return this;
    }


    public MediaActivityLauncher uwvSourceUrls(UwvSourceUrls sourceUrls) {
        mMediaParams.setUwvSourceUrls(sourceUrls);
        return this;
    }


    /**
     * Expects one of the VR_TYPE codes, but the value is stored without any check.
     */
    public MediaActivityLauncher vrType(int vrType) {
        mMediaParams.setVrType(vrType);
        return this;
    }

}

/*
 * Typed wrapper around an Android Bundle that carries playback settings: source, DRM license
 * details, request headers, multi-view layout, UWV source URLs, VR mode and program times. Every
 * getter and setter reads or writes one fully qualified key in that single Bundle, so the Bundle
 * is the only state. asBundle copies the Bundle out for passing elsewhere, and MediaParams(Bundle)
 * wraps one on the receiving side. SymMediaActivity uses KEY to nest the Bundle inside an Intent
 * extra and inside fragment arguments. The static helpers classify multi-view type codes by
 * numeric range.
 */
package com.evtavik.symbiote.media;

import android.os.Bundle;

import com.evtavik.symbiote.media.multiview.TileDescription;
import com.evtavik.symbiote.media.utils.CommonUtils;
import com.evtavik.symbiote.media.uwv.UwvSourceUrls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MediaParams {

    /**
     * Backing store for every property, so nothing is cached in fields and clear() empties all
     * properties at once.
     */
    private Bundle mBundle;

    /**
     * Starts empty, so each getter returns its absent-key default until set: null for strings and
     * objects, 0 for ints and times, and -1 for the seek position.
     */
    public MediaParams() {
        mBundle = new Bundle();
    }

    /**
     * Wraps the given Bundle itself rather than a copy, so setters write into the caller's Bundle.
     * A null bundle makes every later call throw NullPointerException.
     */
    public MediaParams(Bundle bundle) {
        this.mBundle = bundle;
    }

    /**
     * Each key carries the fully qualified class name as a prefix, keeping it distinct from
     * unrelated keys that share the same Bundle.
     */
    private static final String CONTENT_ID = "com.evtavik.symbiote.media.MediaParams.CONTENT_ID";
    private static final String DRM_LICENSE_REQUEST_HEADER_KEY = "com.evtavik.symbiote.media.MediaParams.DRM_LICENSE_REQUEST_HEADER_KEY";
    private static final String DRM_LICENSE_REQUEST_HEADER_VALUE = "com.evtavik.symbiote.media.MediaParams.DRM_LICENSE_REQUEST_HEADER_VALUE";
    private static final String DRM_LICENSE_URI = "com.evtavik.symbiote.media.MediaParams.DRM_LICENSE_URI";
    private static final String HEADER = "com.evtavik.symbiote.media.MediaParams.HEADER";
    private static final String MULTIVIEW_COLUMNS = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_COLUMNS";
    private static final String MULTIVIEW_INPUT_BITRATE = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_INPUT_BITRATE";
    private static final String MULTIVIEW_OUTPUT_BITRATE = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_OUTPUT_BITRATE";
    private static final String MULTIVIEW_ROWS = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_ROWS";
    private static final String MULTIVIEW_TILE_DESCRIPTIONS = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_TILE_DESCRIPTIONS";
    private static final String MULTIVIEW_TYPE = "com.evtavik.symbiote.media.MediaParams.MULTIVIEW_TYPE";
    private static final String PROGRAM_END_TIME = "com.evtavik.symbiote.media.MediaParams.PROGRAM_END_TIME";
    private static final String PROGRAM_START_TIME = "com.evtavik.symbiote.media.MediaParams.PROGRAM_START_TIME";
    private static final String SEEK_POSITION = "com.evtavik.symbiote.media.MediaParams.SEEK_POSITION";
    private static final String SOURCE_URI = "com.evtavik.symbiote.media.MediaParams.SOURCE_URI";
    private static final String TITLE = "com.evtavik.symbiote.media.MediaParams.TITLE";
    private static final String TYPE = "com.evtavik.symbiote.media.MediaParams.TYPE";
    private static final String UWV_SOURCE_URLS = "com.evtavik.symbiote.media.MediaParams.UWV_SOURCE_URLS";
    private static final String VR_TYPE = "com.evtavik.symbiote.media.MediaParams.VR_TYPE";


    /**
     * Codes stored via setMultiViewType. isGameMultiView accepts 1 through 9 and 13, and
     * isMusicMultiView accepts 10 through 12. getMultiViewType returns 0 when unset, which matches
     * neither.
     */
    public static final int MULTIVIEW_TYPE_LCK = 1;
    public static final int MULTIVIEW_TYPE_PKL = 2;
    public static final int MULTIVIEW_TYPE_OWL = 3;
    public static final int MULTIVIEW_TYPE_ASL = 4;
    public static final int MULTIVIEW_TYPE_GSL = 5;
    public static final int MULTIVIEW_TYPE_PNC = 6;
    public static final int MULTIVIEW_TYPE_PGC = 7;
    public static final int MULTIVIEW_TYPE_KARTRIDER_INDIVIDUAL_GAME = 8;
    public static final int MULTIVIEW_TYPE_KARTRIDER_TEAM_GAME = 9;
    public static final int MULTIVIEW_TYPE_MUSIC_LANDSCAPE = 10;
    public static final int MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD = 11;
    public static final int MULTIVIEW_TYPE_MUSIC_PORTRAIT = 12;
    public static final int MULTIVIEW_TYPE_FIXED_UI_BASEBALL = 13;

    /**
     * Values for setType. SymMediaActivity creates a fragment only for TYPE_MULTIVIEW and
     * TYPE_UWV, so any other type, TYPE_VR included, gets no fragment there.
     */
    public static final String TYPE_MULTIVIEW = "com.evtavik.symbiote.media.MediaParams.TYPE_MULTIVIEW";
    public static final String TYPE_UWV = "com.evtavik.symbiote.media.MediaParams.TYPE_UWV";
    public static final String TYPE_VR = "com.evtavik.symbiote.media.MediaParams.TYPE_VR";

    /**
     * Codes stored via setVrType. getVrType returns 0 when none was set, a value none of these
     * constants use.
     */
    public static final int VR_TYPE_MONOSCOPIC_360 = 1;
    public static final int VR_TYPE_MONOSCOPIC_180 = 10;
    public static final int VR_TYPE_STEREOSCOPIC_180_LEFT_RIGHT = 30;
    public static final int VR_TYPE_STEREOSCOPIC_180_TOP_BOTTOM = 40;
    public static final int VR_TYPE_STEREOSCOPIC_360_LEFT_RIGHT = 50;
    public static final int VR_TYPE_STEREOSCOPIC_360_TOP_BOTTOM = 60;
    public static final int VR_TYPE_2D_VIDEO = 100;


    /**
     * Key under which a whole MediaParams Bundle is nested, both in the Intent extra that
     * SymMediaActivity reads and in the fragment arguments it builds.
     */
    public static final String KEY = "com.evtavik.symbiote.media.MediaParams.KEY";

    /**
     * Returns a new Bundle with the same mappings, so keys later put into or removed from it do
     * not change this object. The values themselves are shared, not duplicated.
     */
    public Bundle asBundle() {
        return new Bundle(mBundle);
    }

    /**
     * Removes every key, including from the caller's own Bundle when this object was built with
     * MediaParams(Bundle).
     */
    public void clear() {
        mBundle.clear();
    }


    public String getContentId() {
        return mBundle.getString(CONTENT_ID);
    }

    public String getDrmLicenseRequestHeaderKey() {
        return mBundle.getString(DRM_LICENSE_REQUEST_HEADER_KEY);
    }

    public String getDrmLicenseRequestHeaderValue() {
        return mBundle.getString(DRM_LICENSE_REQUEST_HEADER_VALUE);
    }

    public String getDrmLicenseUri() {
        return mBundle.getString(DRM_LICENSE_URI);
    }

    /**
     * Returns null when no header is stored or the stored value is not a HashMap. The cast is
     * unchecked: entry types are not verified, so a map with non-String entries fails only when an
     * entry is used as a String.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> getHeader() {
        HashMap<String, String> header = null;
        Serializable serializable = mBundle.getSerializable(HEADER);
        if (serializable != null && serializable instanceof HashMap) {
            header = (HashMap) serializable;
        }
        return header;
    }

    /**
     * Like the other int getters that have no explicit default, returns 0 when the key is absent.
     */
    public int getMultiViewColumns() {
        return mBundle.getInt(MULTIVIEW_COLUMNS);
    }

    public int getMultiViewInputBitrate() {
        return mBundle.getInt(MULTIVIEW_INPUT_BITRATE);
    }

    public int getMultiViewOutputBitrate() {
        return mBundle.getInt(MULTIVIEW_OUTPUT_BITRATE);
    }

    public int getMultiViewRows() {
        return mBundle.getInt(MULTIVIEW_ROWS);
    }

    /**
     * Returns null when no list was stored.
     */
    public ArrayList<TileDescription> getMultiViewTileDescriptions() {
        return mBundle.getParcelableArrayList(MULTIVIEW_TILE_DESCRIPTIONS);
    }

    public int getMultiViewType() {
        return mBundle.getInt(MULTIVIEW_TYPE);
    }

    public long getProgramEndTime() {
        return mBundle.getLong(PROGRAM_END_TIME, 0l);
    }

    public long getProgramStartTime() {
        return mBundle.getLong(PROGRAM_START_TIME, 0l);
    }

    /**
     * Defaults to -1 rather than 0, so an absent seek position can be told apart from a seek to
     * position 0.
     */
    public int getSeekPosition() {
        return mBundle.getInt(SEEK_POSITION, -1);
    }

    public String getSourceUri() {
        return mBundle.getString(SOURCE_URI);
    }

    public String getTitle() {
        return mBundle.getString(TITLE);
    }

    public String getType() {
        return mBundle.getString(TYPE);
    }

    /**
     * Returns null when nothing is stored or the stored object is not an UwvSourceUrls, so a value
     * of another type is ignored instead of throwing ClassCastException.
     */
    public UwvSourceUrls getUwvSourceUrls() {
        UwvSourceUrls uwvSourceUrls = null;
        Serializable serializable = mBundle.getSerializable(UWV_SOURCE_URLS);
        if (serializable != null && serializable instanceof UwvSourceUrls) {
            uwvSourceUrls = (UwvSourceUrls) serializable;
        }
        return uwvSourceUrls;
    }

    public int getVrType() {
        return mBundle.getInt(VR_TYPE);
    }

    /**
     * Example: 9 passes the range check and returns true; 10 fails both checks and returns false;
     * 13 matches the second clause and returns true. 0, the unset value, returns false.
     */
    public static boolean isGameMultiView(int type) {
        return (MULTIVIEW_TYPE_LCK <= type && type <= MULTIVIEW_TYPE_KARTRIDER_TEAM_GAME)
                || type == MULTIVIEW_TYPE_FIXED_UI_BASEBALL;
    }

    /**
     * Applies the static check to the stored type. When no type was set, that type is 0, so the
     * result is false.
     */
    public boolean isGameMultiView() {
        return isGameMultiView(getMultiViewType());
    }

    public static boolean isMusicMultiView(int type) {
        return type == MULTIVIEW_TYPE_MUSIC_LANDSCAPE
                || type == MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD
                || type == MULTIVIEW_TYPE_MUSIC_PORTRAIT;
    }

    public boolean isMusicMultiView() {
        return isMusicMultiView(getMultiViewType());
    }


    /**
     * A start time of 0 is also what the getter returns when the key was never set. So content
     * counts as VOD unless a non-zero start time was stored.
     */
    public boolean isVod() {
        return getProgramStartTime() == 0l;
    }


    public void setContentId(String contentId) {
        mBundle.putString(CONTENT_ID, contentId);
    }

    /**
     * Stores the String through putSerializable. Because the stored object is still a String, the
     * matching getter reads it back with getString.
     */
    public void setDrmLicenseRequestHeaderKey(String drmLicenseRequestHeaderKey) {
        mBundle.putSerializable(DRM_LICENSE_REQUEST_HEADER_KEY, drmLicenseRequestHeaderKey);
    }

    public void setDrmLicenseRequestHeaderValue(String drmLicenseRequestHeaderValue) {
        mBundle.putSerializable(DRM_LICENSE_REQUEST_HEADER_VALUE, drmLicenseRequestHeaderValue);
    }

    public void setDrmLicenseUri(String drmLicenseUri) {
        mBundle.putString(DRM_LICENSE_URI, drmLicenseUri);
    }

    /**
     * Stores the map reference as given. Passing null makes getHeader return null.
     */
    public void setHeader(HashMap<String, String> header) {
        mBundle.putSerializable(HEADER, header);
    }

    public void setMultiViewColumns(int multiViewColumns) {
        mBundle.putInt(MULTIVIEW_COLUMNS, multiViewColumns);
    }

    public void setMultiViewInputBitrate(int multiViewInputBitrate) {
        mBundle.putInt(MULTIVIEW_INPUT_BITRATE, multiViewInputBitrate);
    }

    public void setMultiViewOutputBitrate(int multiViewOutputBitrate) {
        mBundle.putInt(MULTIVIEW_OUTPUT_BITRATE, multiViewOutputBitrate);
    }

    public void setMultiViewRows(int multiViewRows) {
        mBundle.putInt(MULTIVIEW_ROWS, multiViewRows);
    }

    /**
     * Elements must be Parcelable to satisfy putParcelableArrayList. getMultiViewTileDescriptions
     * returns the list stored here.
     */
    public void setMultiViewTileDescriptions(ArrayList<TileDescription> multiViewTileDescriptions) {
        mBundle.putParcelableArrayList(MULTIVIEW_TILE_DESCRIPTIONS, multiViewTileDescriptions);
    }

    public void setMultiViewType(int multiViewType) {
        mBundle.putInt(MULTIVIEW_TYPE, multiViewType);
    }


    public void setProgramEndTime(long programEndTime) {
        mBundle.putLong(PROGRAM_END_TIME, programEndTime);
    }

    /**
     * Storing 0 makes isVod return true, the same as never setting a start time.
     */
    public void setProgramStartTime(long programStartTime) {
       mBundle.putLong(PROGRAM_START_TIME, programStartTime);
    }

    public void setSeekPosition(int seekPosition) {
        mBundle.putInt(SEEK_POSITION, seekPosition);
    }

    public void setSourceUri(String sourceUri) {
        mBundle.putString(SOURCE_URI, sourceUri);
    }

    public void setTitle(String title) {
        mBundle.putString(TITLE, title);
    }

    public void setType(String type) {
        mBundle.putString(TYPE, type);
    }

    public void setUwvSourceUrls(UwvSourceUrls uwvSourceUrls) {
        mBundle.putSerializable(UWV_SOURCE_URLS, uwvSourceUrls);
    }

    public void setVrType(int vrType) {
        mBundle.putInt(VR_TYPE, vrType);
    }

    /**
     * Builds a multi-line dump, one property per line, reading every value through the getters.
     * Absent keys therefore show their defaults: null, 0 or -1.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("type : ").append(this.getType()).append("\n");
        builder.append("sourceUri : ").append(this.getSourceUri()).append("\n");
        HashMap<String, String> mediaHeader = this.getHeader();
        // Each header entry adds two lines, one with its key and one with its value. With no
        // header map, nothing is added.
        if (mediaHeader != null) {
            Set entrySet = mediaHeader.entrySet();
            for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                builder.append("header key : ").append(entry.getKey()).append("\n");
                builder.append("header key : ").append(entry.getValue()).append("\n");
            }
        }
        builder.append("drm license uri : ").append(this.getDrmLicenseUri()).append("\n");
        builder.append("drm license request header key : ").append(this.getDrmLicenseRequestHeaderKey()).append("\n");
        builder.append("drm license request header key : ").append(this.getDrmLicenseRequestHeaderValue()).append("\n");
        builder.append("title : ").append(this.getTitle()).append("\n");
        builder.append("seek position : ").append(this.getSeekPosition()).append("\n");
        builder.append("multi view type : ").append(this.getMultiViewType()).append("\n");
        builder.append("multi view columns : ").append(this.getMultiViewColumns()).append("\n");
        builder.append("multi view rows : ").append(this.getMultiViewRows()).append("\n");
        builder.append("multi view input bitrate : ").append(this.getMultiViewInputBitrate()).append("\n");
        builder.append("multi view output bitrate : ").append(this.getMultiViewOutputBitrate()).append("\n");
        // The UWV section appears only when getUwvSourceUrls returns an object, and it uses that
        // object's own toString.
        UwvSourceUrls uwvSourceUrls = this.getUwvSourceUrls();
        if (uwvSourceUrls != null) {
            builder.append("-- uwv --").append("\n");
            builder.append(uwvSourceUrls.toString()).append("\n");
        }
        // Both times go through CommonUtils.getStringDate_ahhmm2 even when unset, in which case
        // the value 0 is formatted.
        builder.append("program start time : ").append(CommonUtils.getStringDate_ahhmm2(this.getProgramStartTime())).append("\n");
        builder.append("program end time : ").append(CommonUtils.getStringDate_ahhmm2(this.getProgramEndTime())).append("\n");
        builder.append("vr type : ").append(this.getVrType()).append("\n");
        return builder.toString();
    }
}

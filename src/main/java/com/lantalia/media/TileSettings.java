/*
 * Holds a tiled video configuration: an input grid of tile columns and rows, video and total
 * bitrates, an audio track count, and a list of output display layouts, each with its own grid and
 * tile id list. The Builder checks the input grid and the bitrates when it is created, collects
 * displays, and build() needs at least one display. Getters address displays by their position in
 * that list, and indexOfLayoutId turns a layout id into that position. Instances cross process
 * boundaries as Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TileSettings implements Parcelable {
    /**
     * Caps both the tile count of each display grid and the length of its tileIds array.
     */
    public static final int MAX_NUM_OF_OUTPUT = 64;
    /**
     * Caps columns * rows of the input grid that the Builder accepts.
     */
    public static final int MAX_NUM_OF_INPUT = 16;

    public enum ViewMode {
        NOT_SET(0),
        MULTI_VIEW(1),
        ULTRA_WIDE_VIEW(2);

        ViewMode(int i) {
        }
    }

    /**
     * One output layout, identified by layoutId, with its own columns-by-rows grid and the tile
     * ids it shows.
     */
    public static class DisplaySettings implements Parcelable {
        public int layoutId;
        public int tileCount;
        public int[] tileIds;
        public int rows;
        public int columns;
        public boolean enabled;

        public DisplaySettings(int layoutId, int columns, int rows, int[] tileIds) {
            // Displays made with this constructor start disabled.
            this(layoutId, columns, rows, tileIds, false);
        }

        public DisplaySettings(int layoutId, int columns, int rows, int[] tileIds, boolean enabled) {
            this.layoutId = layoutId;
            this.columns = columns;
            this.rows = rows;
            // tileCount is derived rather than passed in: 4 columns by 2 rows gives 8 and passes
            // the check below, while 9 by 8 gives 72, which is above 64 and is rejected.
            this.tileCount = columns * rows;
            this.enabled   = enabled;

            if (tileCount <= 0 || tileCount > MAX_NUM_OF_OUTPUT) {
                throw new IllegalArgumentException("Error UnSupport Column/Row count "
                        + columns + ", " + rows);
            }

            // The id list is not matched against tileCount: only null and lengths above 64 are
            // rejected, so a 4x2 grid with 3 ids is accepted.
            if (tileIds == null || tileIds.length > MAX_NUM_OF_OUTPUT) {
                throw new IllegalArgumentException("Error UnSupport TileId List size ");
            }

            // The array is copied, so later writes to the caller's array do not change this
            // display.
            this.tileIds = new int[tileIds.length];
            System.arraycopy(tileIds, 0, this.tileIds, 0, this.tileIds.length);
        }

        public static final Parcelable.Creator<DisplaySettings> CREATOR = new Parcelable.Creator<DisplaySettings>() {
            @Override
            public DisplaySettings createFromParcel(Parcel source) {
                return new DisplaySettings(source);
            }

            @Override
            public DisplaySettings[] newArray(int size) {
                return new DisplaySettings[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (layoutId, tileCount, tileIds, columns, rows, enabled) must match the
            // reads in DisplaySettings(Parcel), or the fields come back shifted.
            dest.writeInt(layoutId);
            dest.writeInt(tileCount);
            dest.writeIntArray(tileIds);
            dest.writeInt(columns);
            dest.writeInt(rows);
            dest.writeInt(enabled ? 1 : 0);
        }

        /**
         * Reads the fields in write order without going through the checking constructor, so
         * values are taken exactly as they were written.
         */
        protected DisplaySettings(Parcel in) {
            this.layoutId = in.readInt();
            this.tileCount = in.readInt();
            this.tileIds = in.createIntArray();
            this.columns = in.readInt();
            this.rows = in.readInt();
            this.enabled = in.readInt() == 1;
        }

    }

    public static class Builder {
        private int tileColumns;
        private int tileRows;
        private int videoBitrate;
        private int totalBitrate;
        private int audioTrackCount;
        private ArrayList<DisplaySettings> displays;

        /**
         * The input grid must have positive sides with a product of at most 16: 4x4 is accepted
         * and 5x4, which gives 20, is rejected.
         */
        public Builder(int columns, int rows, int videoBitrate, int totalBitrate) {
            this.tileColumns = columns;
            this.tileRows = rows;
            this.videoBitrate = videoBitrate;
            this.totalBitrate= totalBitrate;
            // Audio track count defaults to 1 unless setAudioTrackCount is called before build().
            this.audioTrackCount = 1;

            if(this.tileColumns <= 0 || this.tileRows <= 0 || ((tileColumns * tileRows) > MAX_NUM_OF_INPUT)){
                throw new IllegalArgumentException("Error UnSupport Tiled count "
                        + this.tileColumns + ", " + tileRows);
            }

            if (this.videoBitrate <= 0 || this.totalBitrate <= 0) {
                throw new IllegalArgumentException("Error UnSupport Bitrate Video "
                        + this.videoBitrate + ", Total " + this.totalBitrate);
            }

            this.displays = new ArrayList<>();
        }

        /**
         * The order in which displays are added becomes the display index used by the TileSettings
         * getters.
         */
        public Builder addDisplaySettings(DisplaySettings display){
            displays.add(display);
            return this;
        }

        public TileSettings build() {
            // A configuration with no display is refused at build time rather than when the
            // Builder is created.
            if (displays.size() <= 0) {
                throw new IllegalArgumentException("Error DestSettings not set");
            }
            return new TileSettings(tileColumns, tileRows, videoBitrate, totalBitrate, displays, audioTrackCount);
        }

        public TileSettings.Builder setAudioTrackCount(int audioTrackCount){
            if(audioTrackCount <= 0){
                throw new IllegalArgumentException("Error Illegal input " + audioTrackCount);
            }
            this.audioTrackCount = audioTrackCount;
            return this;
        }
    }

    private int            videoBitrate;
    private int            totalBitrate;
    private int            tileColumns;
    private int            tileRows;
    private int            audioTrackCount;
    private ArrayList<DisplaySettings> displays;

    protected int getAudioTrackCount(){
        return audioTrackCount;
    }

    /**
     * Scans displays in order and returns the first position whose layoutId matches, or -1 if none
     * does, so with duplicate ids the earlier display wins.
     */
    protected int indexOfLayoutId(int layoutId) {
        int index = -1;
        for(int i=0; i<displays.size(); i++) {
            if (displays.get(i).layoutId == layoutId) {
                index = i;
                break;
            }
        }
        return index;
    }

    protected int getDisplayColumns(int displayindex) {
        // The display getters go through ArrayList.get, so an index outside 0..getDisplayCount()-1
        // throws IndexOutOfBoundsException.
        return displays.get(displayindex).columns;
    }

    protected ArrayList<DisplaySettings> getDisplays() {
        return displays;
    }

    protected int getTileColumns() {
        return tileColumns;
    }

    protected int getDisplayRows(int displayindex) {
        return displays.get(displayindex).rows;
    }

    protected int getTileRows() {
        return tileRows;
    }

    public int getDisplayCount() {
        return displays.size();
    }

    public int getDisplayLayoutId(int displayindex) {
        return displays.get(displayindex).layoutId;
    }

    protected boolean isDisplayEnabled(int displayindex) {
        return displays.get(displayindex).enabled;
    }
    protected int getTotalBitrate() {
        return totalBitrate;
    }

    protected int getVideoBitrate() {
        return videoBitrate;
    }

    public static final Creator<TileSettings> CREATOR = new Creator<TileSettings>() {
        @Override
        public TileSettings createFromParcel(Parcel source) {
            return new TileSettings(source);
        }

        @Override
        public TileSettings[] newArray(int size) {
            return new TileSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (columns, rows, video bitrate, total bitrate, displays, audio track count)
        // must match TileSettings(Parcel).
        dest.writeInt(tileColumns);
        dest.writeInt(tileRows);
        dest.writeInt(videoBitrate);
        dest.writeInt(totalBitrate);
        dest.writeTypedList(displays);
        dest.writeInt(audioTrackCount);
    }

    private TileSettings(int tileColumns, int tileRows, int videoBitrate, int totalBitrate, ArrayList<DisplaySettings> displays, int audioTrackCount) {
        this.videoBitrate = videoBitrate;
        this.totalBitrate = totalBitrate;
        this.tileColumns = tileColumns;
        this.tileRows = tileRows;
        // Copies the Builder's list, so displays added to the Builder after build() do not appear
        // here, although the DisplaySettings objects themselves are shared.
        this.displays = new ArrayList<>();
        this.displays.addAll(displays);
        this.audioTrackCount = audioTrackCount;
    }

    protected TileSettings(Parcel in) {
        this.tileColumns = in.readInt();
        this.tileRows = in.readInt();
        this.videoBitrate = in.readInt();
        this.totalBitrate = in.readInt();
        // Rebuilds the display list through DisplaySettings.CREATOR, matching writeTypedList in
        // writeToParcel.
        this.displays = in.createTypedArrayList(DisplaySettings.CREATOR);
        this.audioTrackCount = in.readInt();
    }
}

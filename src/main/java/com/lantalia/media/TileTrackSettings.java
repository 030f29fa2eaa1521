/*
 * Maps a (groupId, trackIndex) pair to a TileSettings, stored as a list of TrackEntry. Lookups by
 * pair scan the list and use the first match, and setSettings replaces settings only on an
 * existing entry and never adds one. Positional getters let callers walk every entry from 0 to
 * getEntryCount() - 1. The list is parcelled as a typed list, and each entry nests its
 * TileSettings.
 */
package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TileTrackSettings implements Parcelable {
  private ArrayList<TrackEntry> entries;

  /**
   * One entry in the lookup list: the pair that identifies it and the TileSettings for that pair,
   * which may be replaced through setSettings.
   */
  static protected class TrackEntry implements Parcelable {
    public int groupId;
    public int trackIndex;
    public TileSettings settings;

    public TrackEntry(int groupId, int trackIndex, TileSettings settings) {
      this.groupId = groupId;
      this.trackIndex = trackIndex;
      this.settings = settings;
    }
    public static final Parcelable.Creator<TrackEntry> CREATOR = new Parcelable.Creator<TrackEntry>() {
      @Override
      public TrackEntry createFromParcel(Parcel source) {
        return new TrackEntry(source);
      }

      @Override
      public TrackEntry[] newArray(int size) {
        return new TrackEntry[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(groupId);
      dest.writeInt(trackIndex);
      // writeParcelable also records the class of settings, which is why the read side needs a
      // class loader to rebuild it.
      dest.writeParcelable(settings, flags);
    }

    protected TrackEntry(Parcel in) {
      this.groupId = in.readInt();
      this.trackIndex = in.readInt();
      this.settings = (TileSettings) in.readParcelable(TileSettings.class.getClassLoader());
    }
  }

  /**
   * Returns the position of the first entry whose group and track both match, or -1, so with
   * duplicate pairs only the earliest entry is found.
   */
  private int findEntryIndex(int groupId, int trackIndex) {
    int index = -1;
    for (int i=0; i<entries.size(); i++) {
      if (entries.get(i).groupId == groupId && entries.get(i).trackIndex == trackIndex) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * The positional getters below take an index from 0 to this count minus 1, and ArrayList.get
   * throws outside that range.
   */
  protected int getEntryCount() {
    return entries.size();
  }

  protected int getTrackIndex(int index) {
    return entries.get(index).trackIndex;
  }

  /**
   * Returns null when no entry has this pair.
   */
  protected TileSettings getSettings(int groupId, int trackIndex) {
    TileSettings settings = null;
    int index = findEntryIndex(groupId, trackIndex);
    if (index >= 0) {
      settings = entries.get(index).settings;
    }
    return settings;
  }

  /**
   * Does nothing when the pair is not present, so it cannot create new entries.
   */
  protected void setSettings(int groupId, int trackIndex, TileSettings settings) {
    int index = findEntryIndex(groupId, trackIndex);
    if (index >= 0) {
      entries.get(index).settings = settings;
    }
  }

  protected TileSettings getSettingsAt(int index) {
    return entries.get(index).settings;
  }

  protected int getGroupId(int index) {
    return entries.get(index).groupId;
  }

  // --------------------------------------------------
  // parcelable.


  public static final Parcelable.Creator<TileTrackSettings> CREATOR = new Parcelable.Creator<TileTrackSettings>() {
    @Override
    public TileTrackSettings createFromParcel(Parcel source) {
      return new TileTrackSettings(source);
    }

    @Override
    public TileTrackSettings[] newArray(int size) {
      return new TileTrackSettings[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each TrackEntry writes its own fields and nested settings, and the Parcel constructor reads
    // them back in the same order through TrackEntry.CREATOR.
    dest.writeTypedList(entries);
  }

  protected TileTrackSettings(Parcel in) {
    this.entries = in.createTypedArrayList(TrackEntry.CREATOR);
  }

}

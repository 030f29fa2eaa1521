/*
 * Fixed triple of a start time, end time and image file path. Values are stored as given, with no
 * check that the start precedes the end, and there are no setters.
 */
package kr.co.garmelix.pooqV2.data.model;

import androidx.annotation.NonNull;

public class SeekThumbnailModel {
    private int startTime;
    private int endTime;
    private String imageFilePath;

    public SeekThumbnailModel(@NonNull int start, @NonNull int end, @NonNull String imageFilePath) {
        this.startTime = start;
        this.endTime = end;
        this.imageFilePath = imageFilePath;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public int getStartTime() {
        return startTime;
    }
}

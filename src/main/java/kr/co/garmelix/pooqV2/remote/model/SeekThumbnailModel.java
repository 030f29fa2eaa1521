/*
 * Pairs an image file path with a start and end time. All three values are fixed at construction,
 * since the class has no setters.
 */
package kr.co.garmelix.pooqV2.remote.model;

public class SeekThumbnailModel {

    private int startTime;
    private int endTime;
    private String imageFilePath;

    /**
     * Stores the arguments as given, with no check on their order or for a null path.
     */
    public SeekThumbnailModel(int startTime, int endTime, String imageFilePath) {
        this.startTime = startTime;
        this.endTime = endTime;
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

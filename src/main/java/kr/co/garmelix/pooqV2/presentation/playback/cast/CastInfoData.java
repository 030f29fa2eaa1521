/*
 * Holds a fixed set of playback values: the selected quality and the list of available qualities,
 * preview message and button text, a post-screen value, two durations, subtitle type, language and
 * list, and an audio list. Every value is passed to the Builder constructor at once, and build()
 * copies the values into final fields. Getters expose the quality, preview, post-screen and
 * duration values.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;

public class CastInfoData {

  private final String                     quality;
  private final List<ResponseStreamingVideo.List> qualities;
  private final String                     previewMsg;
  private final String                     previewBtn;
  private final String                     postScreen;
  private final String                     duration;
  private final String                     endtimeduration;
  private final String                     subtitleType;
  private final String                     subtitleLanguage;
  private final ArrayList<ResponseSubtitle>      subtitleList;
  private final ArrayList<ResponseAudio>   audioList;

  /**
   * The Builder has no setters, so every value, including nulls, comes in through its constructor.
   */
  public static class Builder {

    private final String                  quality;
    private final List<ResponseStreamingVideo.List> qualities;
    private final String                  previewMsg;
    private final String                  previewBtn;
    private final String                  postScreen;
    private final String                  duration;
    private final String                  endtimeduration;
    private final String                  subtitleType;
    private final String                  subtitleLanguage;
    private final ArrayList<ResponseSubtitle>   subtitleList;
    private final ArrayList<ResponseAudio>   audioList;

    /**
     * Arguments are stored as given without any checks. Lists are kept by reference, and nulls
     * pass straight through to the getters.
     */
    public Builder(String quality, List<ResponseStreamingVideo.List> qualities, String previewMsg,
        String previewBtn, String postScreen,
        String duration, String endtimeduration, String subtitleType,
        String subtitleLanguage, ArrayList<ResponseSubtitle> subtitleList,
        ArrayList<ResponseAudio> audioList) {

      this.quality         = quality;
      this.qualities       = qualities;
      this.previewMsg      = previewMsg;
      this.previewBtn      = previewBtn;
      this.postScreen      = postScreen;
      this.duration        = duration;
      this.endtimeduration = endtimeduration;
      this.subtitleType    = subtitleType;
      this.subtitleLanguage = subtitleLanguage;
      this.subtitleList    = subtitleList;
      this.audioList       = audioList;
    }

    public CastInfoData build() {
      return new CastInfoData(this);
    }
  }

  /**
   * Private, so instances can only be made through Builder.build().
   */
  private CastInfoData(Builder builder) {
    this.quality         = builder.quality;
    this.qualities       = builder.qualities;
    this.previewMsg      = builder.previewMsg;
    this.previewBtn      = builder.previewBtn;
    this.postScreen      = builder.postScreen;
    this.duration        = builder.duration;
    this.endtimeduration = builder.endtimeduration;
    this.subtitleType = builder.subtitleType;
    this.subtitleLanguage = builder.subtitleLanguage;
    this.subtitleList = builder.subtitleList;
    this.audioList = builder.audioList;
  }

  /**
   * Durations are kept as strings exactly as they were passed in; no parsing or unit conversion
   * happens here.
   */
  public String getDuration() {
    return duration;
  }

  public String getEndtimeduration() {
    return endtimeduration;
  }

  public String getPostScreen() {
    return postScreen;
  }

  public String getPreviewBtn() {
    return previewBtn;
  }

  public String getPreviewMsg() {
    return previewMsg;
  }

  /**
   * Returns the very list passed to the builder, so a caller that modifies it changes this
   * object's data.
   */
  public List<ResponseStreamingVideo.List> getQualities() {
    return qualities;
  }

  public String getQuality() {
    return quality;
  }
}

/*
 * A mutable holder for one title's detail-screen data: text fields, response-model objects and
 * boolean flags. Callers fill it through the setters and read it back through the getters and
 * is-methods. No method validates, copies or derives a value, so each getter returns exactly the
 * reference last stored. Fields that are never set keep their defaults: false for the flags and
 * null for the strings, models and array.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseListTagValue;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieGroup;

/**
 * It declares no constructor, so a new instance starts with every field at its declared initial
 * value.
 */
public class ContentDetailInfo {

    /**
     * The flags start false, and their setters overwrite them with no checks or side effects.
     */
    private boolean adult = false;
    private boolean cached = false;

    private String actors;

    /**
     * tagValue, typeTag and genreTag share the ResponseListTagValue type but are separate fields,
     * each with its own setter and getter, so setting one leaves the others unchanged.
     */
    private ResponseListTagValue tagValue;
    private ResponseChannelsID channel;

    private String category;

    /**
     * A raw ArrayList: no element type is fixed, so readers must cast each element themselves.
     */
    private ArrayList tags;

    private ResponseMovieGroup movieGroup;

    /**
     * Image URLs are stored as given, with no check that they are well-formed or non-empty.
     */
    private String posterUrl;
    private String thumbnailUrl;

    private String rating;

    private ResponseListTagValue typeTag;

    private ResponseListTagValue genreTag;
    private boolean hasSeason = false;

    /**
     * runtime, rating and releaseYear are held as text, not numbers, and nothing here parses or
     * checks their format.
     */
    private String runtime;
    private String shareUrl;
    private ResponseListQualities qualities;

    private String releaseYear;
    private boolean locked = false;
    private boolean hd = false;
    private String version;

    /**
     * Null until setSubtitleLanguages runs, and the getter hands back that same array, so a change
     * to its elements through either side is seen by both.
     */
    private String[] subtitleLanguages = null;
    private boolean live = false;

    private boolean free = false;

    /**
     * Stays null until setContentType runs.
     */
    private ContentType contentType;
    private String subtitle;

    private String summary;

    private String title;
    private String timeInfo;
    private boolean premium = false;
    private ResponseAddinfo.ImageItem imageItem;
    private String seriesId;

    /**
     * Each setter is a plain assignment that accepts null or any value, and a later call simply
     * replaces the earlier one.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setTagValue(ResponseListTagValue tagValue) {
        this.tagValue = tagValue;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    /**
     * The channel model is stored by reference, so later changes to that object show through
     * getChannel.
     */
    public void setChannel(ResponseChannelsID channel) {
        this.channel = channel;
    }

    public void setHasSeason(boolean hasSeason) {
        this.hasSeason = hasSeason;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setImageItem(ResponseAddinfo.ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public void setSubtitleLanguages(String[] subtitleLanguages) {
        this.subtitleLanguages = subtitleLanguages;
    }

    public void setMovieGroup(ResponseMovieGroup movieGroup) {
        this.movieGroup = movieGroup;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Stores the qualities model as given.
     */
    public void setQualities(ResponseListQualities qualities) {
        this.qualities = qualities;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    /**
     * Stores the caller's list reference, so adding to or removing from that list afterwards
     * changes what this object holds.
     */
    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public void setTypeTag(ResponseListTagValue typeTag) {
        this.typeTag = typeTag;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setReleaseYear(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    /**
     * Each getter returns the stored reference itself, so a caller that mutates a returned model
     * changes what every later caller sees.
     */
    public ResponseListTagValue getGenreTag() {
        return this.genreTag;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTimeInfo() {
        return this.timeInfo;
    }

    public String getRuntime() {
        return this.runtime;
    }

    public ResponseListTagValue getTagValue() {
        return this.tagValue;
    }

    public ResponseChannelsID getChannel() {
        return this.channel;
    }

    public String[] getSubtitleLanguages() {
        return this.subtitleLanguages;
    }

    public ResponseMovieGroup getMovieGroup() {
        return this.movieGroup;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public String getVersion() {
        return this.version;
    }

    public String getRating() {
        return this.rating;
    }

    public String getActors() {
        return this.actors;
    }

    public ResponseListTagValue getTypeTag() {
        return this.typeTag;
    }

    public String getCategory() {
        return this.category;
    }

    public String getReleaseYear() {
        return this.releaseYear;
    }

    /**
     * The is-methods report each flag exactly as last set, or false if its setter has not run.
     */
    public boolean isAdult() {
        return this.adult;
    }

    public boolean isLive() {
        return this.live;
    }

    public boolean isFree() {
        return this.free;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public boolean isHd() {
        return this.hd;
    }

    /**
     * genreTag's setter sits after the getters but behaves like the others, a plain assignment.
     */
    public void setGenreTag(ResponseListTagValue genreTag) {
        this.genreTag = genreTag;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}

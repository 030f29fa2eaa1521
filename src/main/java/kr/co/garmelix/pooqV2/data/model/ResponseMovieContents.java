/*
 * Holds one page of movie contents parsed by Gson: count, page count and type as strings, plus a
 * list of entries of the nested List class, each carrying title, image, price, cast, genre,
 * synopsis and marks. Inside this file the nested class named List hides java.util.List, which is
 * why the collection type is spelled out in full on the field, the getter and the setter. Marks
 * holds a set of mark keys with getters and setters, while each List entry keeps its marks as a
 * plain string array.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieContents extends ResponseBase {

    /**
     * Kept as a string, so a numeric JSON value such as 25 arrives as "25". Callers must parse it
     * before doing arithmetic with it.
     */
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * Starts as null. It stays null when the answer has no list key or when the object is built
     * through a constructor, so check it before iterating.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * This two-argument form passes any code through to ResponseBase; the one-argument form below
     * always passes 999.
     */
    public ResponseMovieContents(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    public ResponseMovieContents(String resultMessage) {
        super(999, resultMessage);
    }

    public String getCount() {
        return count;
    }

    /**
     * Returns the held list itself, not a copy, so edits made through it change this answer.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public String getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One movie entry. Two of its accessors differ from their fields: getMovieid reads movieId and
     * getMarks reads moviemarks. When renaming, search by accessor name and by JSON key.
     */
    public class List {

        @Expose
        @SerializedName("movieid")
        private String movieId;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("targetage")
        private String targetage;
        /**
         * A single string here, whereas the detail answer in ResponseMovieID types the same actors
         * key as a ResponseListTagValue.
         */
        @Expose
        @SerializedName("actors")
        private String actors;
        @Expose
        @SerializedName("genre")
        private String genre;
        @Expose
        @SerializedName("synopsis")
        private String synopsis;
        @Expose
        @SerializedName("directors")
        private String directors;
        /**
         * Read as an array of strings from the moviemarks key. If the answer sends objects there
         * instead of strings, Gson fails the whole parse with an exception rather than skipping
         * the field.
         */
        @Expose
        @SerializedName("moviemarks")
        private String[] moviemarks;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("releasedate")
        private String releasedate;

        public String getActors() {
            return actors;
        }

        public String getDirectors() {
            return directors;
        }

        public String getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the array itself, not a copy. It is null when the moviemarks key was missing.
         */
        public String[] getMarks() {
            return moviemarks;
        }

        public String getMovieid() {
            return movieId;
        }

        public String getPrice() {
            return price;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTargetage() {
            return targetage;
        }

        public String getTitle() {
            return title;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public void setDirectors(String directors) {
            this.directors = directors;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMarks(String[] moviemarks) {
            this.moviemarks = moviemarks;
        }

        public void setMovieid(String movieid) {
            this.movieId = movieid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Holds each mark key as a string. Unlike the Marks classes of the other movie answers,
     * passtext and passtype come from two separate keys.
     */
    public class Marks {

        @Expose
        @SerializedName("translator")
        private String translator;
        @Expose
        @SerializedName("eventtext")
        private String eventtext;
        @Expose
        @SerializedName("eventtype")
        private String eventtype;
        /**
         * Read from its own passtext key. In ResponseMovie and ResponseMovieID, the field of the
         * same name is filled from passtype instead.
         */
        @Expose
        @SerializedName("passtext")
        private String passtext;
        @Expose
        @SerializedName("passtype")
        private String passtype;
        @Expose
        @SerializedName("recommendtext")
        private String recommendtext;
        @Expose
        @SerializedName("recommendtype")
        private String recommendtype;

        public String getEventtext() {
            return eventtext;
        }

        public String getEventtype() {
            return eventtype;
        }

        public String getPasstext() {
            return passtext;
        }

        public String getPasstype() {
            return passtype;
        }

        public String getRecommendtext() {
            return recommendtext;
        }

        public String getRecommendtype() {
            return recommendtype;
        }

        public String getTranslator() {
            return translator;
        }

        public void setEventtext(String eventtext) {
            this.eventtext = eventtext;
        }

        public void setEventtype(String eventtype) {
            this.eventtype = eventtype;
        }

        public void setPasstext(String passtext) {
            this.passtext = passtext;
        }

        public void setPasstype(String passtype) {
            this.passtype = passtype;
        }

        public void setRecommendtext(String recommendtext) {
            this.recommendtext = recommendtext;
        }

        public void setRecommendtype(String recommendtype) {
            this.recommendtype = recommendtype;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }
    }
}

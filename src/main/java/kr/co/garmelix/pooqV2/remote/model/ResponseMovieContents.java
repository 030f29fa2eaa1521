/*
 * Holds one page of movie contents from the server: a type string, counts as strings, and a list
 * of movie entries with title, genre, price, people, marks and synopsis. Gson maps each JSON key
 * to a field through @SerializedName, and the getters and setters return or replace the stored
 * values. The entry type is named List, which hides java.util.List inside this class, so the
 * collection is always written out as java.util.List. A Marks type with named badge fields is
 * declared here as well, while each entry keeps its marks as a plain string array.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieContents extends ResponseBase {

    public ResponseMovieContents(int code, String msg) {
        super(code, msg);
    }

    /**
     * Message-only response with the code fixed at 999; the other constructor takes the code from
     * the caller.
     */
    public ResponseMovieContents(String msg) {
        super(999, msg);
    }

    /**
     * Received as text; nothing in this class branches on its value.
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Counts are strings here, unlike the int counts of ResponseMovie, so parse before arithmetic:
     * a pagecount of "3" needs Integer.parseInt before it can be compared with a page index.
     */
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Fully qualified because the inner class List shadows java.util.List; plain List<List> would
     * name the inner class twice and fail to compile, since that class takes no type parameter.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;
    @SerializedName("pagecount")
    @Expose
    private String pagecount;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setType(String type) {
        this.type = type;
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


    /**
     * One movie entry; every field is a string or string array exactly as sent, with no parsing or
     * checks.
     */
    public class List {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("movieid")
        @Expose
        private String movieid;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("genre")
        @Expose
        private String genre;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("targetage")
        @Expose
        private String targetage;
        @SerializedName("releasedate")
        @Expose
        private String releasedate;
        /**
         * Directors and actors are single strings here, not lists, so splitting them into names is
         * left to the caller.
         */
        @SerializedName("directors")
        @Expose
        private String directors;
        @SerializedName("actors")
        @Expose
        private String actors;
        /**
         * Marks arrive as plain strings, not as Marks objects, and stay null when the key is
         * missing; they are reached through getMarks and setMarks, whose names differ from the
         * field and the key.
         */
        @SerializedName("moviemarks")
        @Expose
        private String[] moviemarks = null;
        @SerializedName("synopsis")
        @Expose
        private String synopsis;

        public String getTitle() {
            return title;
        }

        public String getMovieid() {
            return movieid;
        }

        public String getImage() {
            return image;
        }

        public String getGenre() {
            return genre;
        }

        public String getPrice() {
            return price;
        }

        public String getTargetage() {
            return targetage;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getDirectors() {
            return directors;
        }

        public String getActors() {
            return actors;
        }

        public String[] getMarks() {
            return moviemarks;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMovieid(String movieid) {
            this.movieid = movieid;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public void setDirectors(String directors) {
            this.directors = directors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public void setMarks(String[] moviemarks) {
            this.moviemarks = moviemarks;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

    }


    /**
     * Badge fields as type and text pairs plus a translator; unlike ResponseMovie.Marks, the keys
     * here are recommendtext and passtext, and there is no pcyn.
     */
    public class Marks {

        @SerializedName("recommendtype")
        @Expose
        private String recommendtype;
        @SerializedName("recommendtext")
        @Expose
        private String recommendtext;
        @SerializedName("passtext")
        @Expose
        private String passtext;
        @SerializedName("passtype")
        @Expose
        private String passtype;
        @SerializedName("eventtext")
        @Expose
        private String eventtext;
        @SerializedName("eventtype")
        @Expose
        private String eventtype;
        @SerializedName("translator")
        @Expose
        private String translator;

        public String getRecommendtype() {
            return recommendtype;
        }

        public String getRecommendtext() {
            return recommendtext;
        }

        public String getPasstext() {
            return passtext;
        }

        public String getPasstype() {
            return passtype;
        }

        public String getEventtext() {
            return eventtext;
        }

        public String getEventtype() {
            return eventtype;
        }

        public String getTranslator() {
            return translator;
        }

        public void setRecommendtype(String recommendtype) {
            this.recommendtype = recommendtype;
        }

        public void setRecommendtext(String recommendtext) {
            this.recommendtext = recommendtext;
        }

        public void setPasstext(String passtext) {
            this.passtext = passtext;
        }

        public void setPasstype(String passtype) {
            this.passtype = passtype;
        }

        public void setEventtext(String eventtext) {
            this.eventtext = eventtext;
        }

        public void setEventtype(String eventtype) {
            this.eventtype = eventtype;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }

    }

}

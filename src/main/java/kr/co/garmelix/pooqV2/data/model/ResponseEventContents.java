/*
 * Holds a parsed page of event contents and does not derive from ResponseBase. Paging fields are
 * strings, and the list holds movie rows, each with actors, directors, genre, marks and text
 * details. Actors, Directors and Genre each pair a count string with a list, and their toString
 * methods join that list into one comma-separated string. The inner List class shadows
 * java.util.List, which is why every collection type here is written as java.util.List in full.
 * Every field is marked @Expose, so all of them are read whether or not Gson is built to require
 * that mark.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEventContents {

    /**
     * Kept as a string, as are isnextpagegroup and pagecount. Callers must parse them before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("isnextpagegroup")
    private String isnextpagegroup;
    /**
     * Starts null rather than empty, so getList returns null when the reply has no list key.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    @Expose
    @SerializedName("type")
    private String type;

    public String getCount() {
        return count;
    }

    public String getIsnextpagegroup() {
        return isnextpagegroup;
    }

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

    public void setIsnextpagegroup(String isnextpagegroup) {
        this.isnextpagegroup = isnextpagegroup;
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
     * Actor names are kept as received, with their count held separately as a string.
     */
    public class Actors {

        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("list")
        private java.util.List<String> list = null;

        public String getCount() {
            return count;
        }

        public java.util.List<String> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(java.util.List<String> list) {
            this.list = list;
        }

        /**
         * Joins the names with ", " between them and nothing after the last. For example,
         * ["A","B","C"] gives "A, B, C" and an empty list gives "". list must not be null.
         */
        @Override
        public String toString() {
            String result = "";
            for(int i = 0; i < list.size(); i++) {
                result += list.get(i);
                // i+1 equals the size only on the last element, so no separator follows it.
                if(i+1 != list.size()) {
                    result += ", ";
                }
            }
            return result;
        }
    }

    public class Directors {

        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("list")
        private java.util.List<String> list = null;

        public String getCount() {
            return count;
        }

        public java.util.List<String> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(java.util.List<String> list) {
            this.list = list;
        }

        /**
         * Uses the same join as Actors.toString: ["X","Y"] becomes "X, Y", and an empty list gives
         * an empty string.
         */
        @Override
        public String toString() {
            String result = "";
            for(int i = 0; i < list.size(); i++) {
                result += list.get(i);
                if(i+1 != list.size()) {
                    result += ", ";
                }
            }
            return result;
        }
    }

    /**
     * Genre entries are text/value pairs (List_) rather than plain strings.
     */
    public class Genre {

        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("list")
        private java.util.List<List_> list = null;

        public String getCount() {
            return count;
        }

        public java.util.List<List_> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(java.util.List<List_> list) {
            this.list = list;
        }

        /**
         * Joins only each entry's value, not its text. Entries with values "a" and "b" give "a,
         * b", and a null value is appended as "null".
         */
        @Override
        public String toString() {
            String result = "";
            for(int i = 0; i < list.size(); i++) {
                result += list.get(i).getValue();
                if(i+1 != list.size()) {
                    result += ", ";
                }
            }
            return result;
        }
    }


    /**
     * One movie row. Every field is private with a getter and setter, so callers read and write
     * through those methods.
     */
    public class List {

        @Expose
        @SerializedName("actors")
        private Actors actors;
        @Expose
        @SerializedName("directors")
        private Directors directors;
        /**
         * Declared as Object rather than Genre, so Gson fills it with a generic structure (such as
         * a map or list) shaped like the JSON. Callers must check its runtime type before use.
         */
        @Expose
        @SerializedName("genre")
        private Object genre;
        @Expose
        @SerializedName("image")
        private String image;
        /**
         * Null when the reply has no marks key. Unlike the nested lists, it holds plain strings.
         */
        @Expose
        @SerializedName("marks")
        private java.util.List<String> marks = null;
        @Expose
        @SerializedName("movieid")
        private String movieid;
        /**
         * Price and release date stay as the strings sent; nothing here converts them.
         */
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("releasedate")
        private String releasedate;
        @Expose
        @SerializedName("synopsis")
        private String synopsis;
        @Expose
        @SerializedName("targetage")
        private String targetage;
        @Expose
        @SerializedName("title")
        private String title;

        public Actors getActors() {
            return actors;
        }

        public Directors getDirectors() {
            return directors;
        }

        public Object getGenre() {
            return genre;
        }

        public String getImage() {
            return image;
        }

        public java.util.List<String> getMarks() {
            return marks;
        }

        public String getMovieid() {
            return movieid;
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

        public void setActors(Actors actors) {
            this.actors = actors;
        }

        public void setDirectors(Directors directors) {
            this.directors = directors;
        }

        public void setGenre(Object genre) {
            this.genre = genre;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMarks(java.util.List<String> marks) {
            this.marks = marks;
        }

        public void setMovieid(String movieid) {
            this.movieid = movieid;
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
     * One genre entry made of text and value strings; Genre.toString reads only value.
     */
    public class List_ {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("value")
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}

/*
 * Holds one page of the movie event list as Gson reads it from JSON: paging fields at the top and
 * a list of movie entries, each with actors, directors, genre, marks and text fields. Actors,
 * Directors and Genre each pair a count with a list. Each of them turns that list into one
 * comma-separated line through toString, ready to show as text. Every value, counts included, is
 * kept as a string, so a caller that needs a number must parse it. A field whose serialized name
 * does not match a JSON key stays null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 이벤트 - 동영상 이벤트 리스트
 */
public class ResponseEventContents {

    /**
     * Total number of entries as the server sends it, kept as text; nothing here checks it against
     * the size of list.
     */
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Flag text for whether another page group follows; it is passed through unchanged and never
     * interpreted here.
     */
    @SerializedName("isnextpagegroup")
    @Expose
    private String isnextpagegroup;
    @SerializedName("pagecount")
    @Expose
    private String pagecount;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Starts null and stays null when the JSON has no list key, so callers must check it before
     * iterating.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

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
     * One movie entry. Its name shadows java.util.List inside this file, so every real list type
     * here is written with its full package name.
     */
    public class List {

        @SerializedName("actors")
        @Expose
        private Actors actors;
        @SerializedName("directors")
        @Expose
        private Directors directors;
        /**
         * Declared as Object rather than Genre, so Gson fills it with whatever shape the JSON
         * holds, such as a map for an object, a list for an array or a string; callers must check
         * its type before use.
         */
        @SerializedName("genre")
        @Expose
        private Object genre;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Starts null and stays null when the key is absent.
         */
        @SerializedName("marks")
        @Expose
        private java.util.List<String> marks = null;
        @SerializedName("movieid")
        @Expose
        private String movieid;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("releasedate")
        @Expose
        private String releasedate;
        @SerializedName("synopsis")
        @Expose
        private String synopsis;
        @SerializedName("targetage")
        @Expose
        private String targetage;
        @SerializedName("title")
        @Expose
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
     * Cast names for one entry; count comes from the server and is not compared with the list.
     */
    public class Actors {

        @SerializedName("count")
        @Expose
        private String count;
        @SerializedName("list")
        @Expose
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

        @Override
        public String toString() {
            // Joins the names with ", " and no trailing separator: for ["A", "B", "C"] the
            // separator is added after i=0 and i=1 but skipped at i=2, giving "A, B, C". An empty
            // list gives ""; a list never set is still null, so size() throws
            // NullPointerException.
            String temp = "";
            for (int i = 0; i < this.list.size(); i++) {
                temp += list.get(i);
                // True only on the last element, where no separator is added.
                if ((i + 1) == this.list.size()) {
                    continue;
                } else {
                    temp += ", ";
                }
            }
            return temp;
        }
    }

    /**
     * Same shape as Actors, for director names; its toString joins the names the same way and also
     * throws on a null list.
     */
    public class Directors {

        @SerializedName("count")
        @Expose
        private String count;
        @SerializedName("list")
        @Expose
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

        @Override
        public String toString() {
            String temp = "";
            for (int i = 0; i < this.list.size(); i++) {
                temp += list.get(i);
                if ((i + 1) == this.list.size()) {
                    continue;
                } else {
                    temp += ", ";
                }
            }
            return temp;
        }
    }


    /**
     * Genre list whose items are text/value pairs; the movie entry's genre field is typed Object,
     * not this class.
     */
    public class Genre {

        @SerializedName("count")
        @Expose
        private String count;
        @SerializedName("list")
        @Expose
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

        @Override
        public String toString() {
            String temp = "";
            for (int i = 0; i < this.list.size(); i++) {
                // Only each item's value is joined, not its text: for values "x" and "y" the
                // result is "x, y", and a null value is appended as "null".
                temp += list.get(i).getValue();
                if ((i + 1) == this.list.size()) {
                    continue;
                } else {
                    temp += ", ";
                }
            }
            return temp;
        }
    }

    /**
     * One genre item with a display text and a value, read from the keys text and value.
     */
    public class List_ {

        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("value")
        @Expose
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

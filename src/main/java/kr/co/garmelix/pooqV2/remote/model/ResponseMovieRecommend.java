/*
 * Holds one page of recommended movies: a count, a page count and a list of entries with image,
 * id, title, price, age rating, release date and marks. Gson fills the fields through
 * @SerializedName, and the getters and setters return or replace them. The entry type is named
 * List, which hides java.util.List in this class, so the collection is written out in full.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieRecommend extends ResponseBase {

    /**
     * Message-only response with the code fixed at 999; the other constructor takes the code from
     * the caller.
     */
    public ResponseMovieRecommend(String msg) {
        super(999, msg);
    }

    public ResponseMovieRecommend(int code, String msg) {
        super(code, msg);
    }

    /**
     * Count and page count are strings and must be parsed before any arithmetic.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;
    @SerializedName("pagecount")
    @Expose
    private String pagecount;

    public String getCount() {
        return count;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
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
     * One recommended movie; all values are the strings sent, unparsed.
     */
    public class List {

        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("movieid")
        @Expose
        private String movieid;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("targetage")
        @Expose
        private String targetage;
        @SerializedName("releasedate")
        @Expose
        private String releasedate;
        @SerializedName("marks")
        private String[] marks;

        public String getImage() {
            return image;
        }

        public String getMovieid() {
            return movieid;
        }

        public String getTitle() {
            return title;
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

        /**
         * The accessor names getMovieMarks and setMovieMarks differ from the field marks and its
         * key "marks".
         */
        public String[] getMovieMarks() {
            return marks;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMovieid(String movieid) {
            this.movieid = movieid;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setMovieMarks(String[] marks) {
            this.marks = marks;
        }

    }


}

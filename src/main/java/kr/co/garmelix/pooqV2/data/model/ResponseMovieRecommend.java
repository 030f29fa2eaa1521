/*
 * Holds one page of recommended movies parsed by Gson: count and page count as strings, and a list
 * of entries of the nested List class, each with id, image, marks, price, target age, title and
 * release date. As in ResponseMovieContents, the nested List hides java.util.List inside this
 * file, so the collection type is written in full. Nothing here parses the counts or checks them
 * against the list.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMovieRecommend extends ResponseBase {

    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * Starts as null and stays null when the answer has no list key or the object came from a
     * constructor, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;

    /**
     * This form passes the given code through; the one-argument form below always passes 999.
     */
    public ResponseMovieRecommend(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    public ResponseMovieRecommend(String resultMessage) {
        super(999, resultMessage);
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

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public class List {

        @Expose
        @SerializedName("movieid")
        private String movieid;
        @Expose
        @SerializedName("image")
        private String image;
        @SerializedName("marks")
        private String[] marks;
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("targetage")
        private String targetage;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("releasedate")
        private String releasedate;

        public String getImage() {
            return image;
        }

        /**
         * Returns the array filled from the marks key, not from moviemarks as in
         * ResponseMovieContents. It is null when that key is absent.
         */
        public String[] getMovieMarks() {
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

        public String getTargetage() {
            return targetage;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMovieMarks(String[] movieMarks) {
            this.marks = movieMarks;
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

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

/*
 * Gson model of an extra-info answer: a ResponseBase holding a count, a list of priced items and a
 * list of image pairs. Each item and image entry is an inner class instance, so it belongs to an
 * enclosing ResponseAddinfo.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseAddinfo extends ResponseBase {
    public ResponseAddinfo(int code, String message) {
        super(code, message);
    }
    public class ImageItem{
        @Expose
        @SerializedName("shoppingimage")
        public String shoppingimage;
        @Expose
        @SerializedName("shoppingdetailimage")
        public String shoppingdetailimage;
    }
    /**
     * This inner List hides java.util.List within this file, so ArrayList<List> below holds these
     * entries, not lists.
     */
    public class List{
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("price")
        private String price;
        /**
         * The JSON key item_title fills text, read through getText.
         */
        @Expose
        @SerializedName("item_title")
        private String text;
        @Expose
        @SerializedName("link")
        private String link;

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns link, the value from the JSON key link.
         */
        public String getPrlinkice() {
            return link;
        }

        public String getText() {
            return text;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrlinkice(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @Expose
    @SerializedName("count")
    private String count;

    /**
     * Starts as an empty list for objects built with new; setList can replace it, even with null.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<List> list = new ArrayList<List>();

    /**
     * Read from imagecount but has no getter.
     */
    @Expose
    @SerializedName("imagecount")
    private String imageCount;

    public String getCount() {
        return count;
    }

    public ArrayList<List> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    @Expose
    @SerializedName("imagelist")
    public ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();

}

/*
 * Decodes a quality list reply and offers two views of it: the entries with one of four fixed ids,
 * and the names of all entries. The list starts empty, so a reply without a list key yields empty
 * results rather than a null list.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseListQualities implements Serializable {

    @SerializedName("ishevc")
    public String ishevc;
    @SerializedName("pagecount")
    public String pagecount;
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public List<Item> list = new ArrayList<>();
    @SerializedName("mediatypes")
    public String[] mediatypes;

    /**
     * Keeps entries whose id equals 360p, 480p, 720p or 1080p ignoring case, in list order; e.g.
     * ids 270p, 720P, 1080p give the 720P and 1080p items. Each item needs a non-null id, since
     * equalsIgnoreCase is called on it.
     */
    public List<Item> getQualityList() {
        List<Item> rst = new ArrayList<>();
        for(int i = 0; i < this.list.size(); i++) {
            Item item = this.list.get(i);

            if(item.id.equalsIgnoreCase("360p")
                    || item.id.equalsIgnoreCase("480p")
                    || item.id.equalsIgnoreCase("720p")
                    || item.id.equalsIgnoreCase("1080p")) {
                rst.add(item);
            }
        }
        return rst;
    }

    /**
     * Unlike getQualityList, this takes every entry's name, unfiltered and in order, including
     * null names.
     */
    public ArrayList<String> getQualityNames(){
        ArrayList<String> rst = new ArrayList<>();
        for(int i = 0; i<this.list.size(); i++){
            rst.add(this.list.get(i).name);
        }
        return rst;
    }

    public static class Item implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("marks")
        public String marks;
        @SerializedName("filesize")
        public String filesize;

        @Override
        public String toString() {
            return "Item{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", marks='" + marks + '\'' +
                    ", filesize='" + filesize + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ResponseListQualities{" +
                "ishevc='" + ishevc + '\'' +
                ", pagecount='" + pagecount + '\'' +
                ", count='" + count + '\'' +
                ", list=" + list +
                '}';
    }
}

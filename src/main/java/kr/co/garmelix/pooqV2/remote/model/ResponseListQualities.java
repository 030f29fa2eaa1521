/*
 * Decodes a list of quality items along with ishevc, pagecount, count and mediatypes. It offers
 * two views of that list: getQualityList keeps only four fixed resolution ids, and getQualityNames
 * returns every item's name. The no-argument constructor starts list empty, so both helpers run on
 * an instance whose JSON had no list key.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseListQualities implements Serializable {

    public class Item implements Serializable {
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

    @SerializedName("ishevc")
    public String ishevc;

    @SerializedName("pagecount")
    public String pagecount;

    @SerializedName("count")
    public String count;

    @SerializedName("list")
    public List<Item> list;

    @SerializedName("mediatypes")
    public String[] mediatypes;

    public ResponseListQualities() {
        list = new ArrayList<>();
    }

    /**
     * Walks list in order and keeps items whose id is 360p, 480p, 720p or 1080p, ignoring case;
     * ids 720P, auto and 480p give the items for 720P and 480p. Every id must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public List<Item> getQualityList() {

        List<Item> filteredList = new ArrayList<Item>();

        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            String id = item.id;
            if (id.equalsIgnoreCase("360p") || id.equalsIgnoreCase("480p") || id.equalsIgnoreCase("720p") || id.equalsIgnoreCase("1080p")) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    /**
     * Returns the name of every item, unfiltered and in list order, so its indexes line up with
     * list but not with getQualityList.
     */
    public ArrayList<String> getQualityNames() {
        ArrayList<String> stringList = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            stringList.add(item.name);
        }

        return stringList;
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

/*
 * Profile image entry whose imageid and image are bound to JSON keys by Gson; both start as empty
 * strings, so an absent key reads back as "" rather than null.
 */
package kr.co.garmelix.pooqV2.data.model.user;

import com.google.gson.annotations.SerializedName;

public class ProfileImg {

    @SerializedName("imageid")
    private String imageid = "";

    @SerializedName("image")
    private String image = "";

    private int itemId;
    private boolean isSelect = false;


    public String getImage() {
        return image;
    }

    public String getImageid() {
        return imageid;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "ProfileImg{" +
                "imageid='" + imageid + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}

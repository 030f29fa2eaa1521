/*
 * Selectable profile image. Gson fills imageid and image, which default to "" when their keys are
 * absent, while itemId and isSelect have no annotation and start at 0 and false until their
 * setters run.
 */
package kr.co.garmelix.pooqV2.remote.model.user;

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

    public void setImageid(String id) {
        this.imageid = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Prints only imageid and image, leaving out itemId and the selection state.
     */
    @Override
    public String toString() {
        return "ProfileImg{" +
                "imageid='" + imageid + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}

/*
 * Describes one section with four strings read from the apitype, templatetype, api and sectionid
 * keys, plus an open flag read through getThemeIsOpen.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseMultiSectionsItem {
    @SerializedName("apitype")
    public String apiType;

    @SerializedName("templatetype")
    public String templateType;

    @SerializedName("api")
    public String api;

    @SerializedName("sectionid")
    public String sectionId;

    private boolean isOpen;

    public boolean getThemeIsOpen() {
        return isOpen;
    }

    /**
     * Delegates with false, so a section built this way reports getThemeIsOpen() as false.
     */
    public ResponseMultiSectionsItem(String apiType, String templateType, String api, String sectionId) {
        this(apiType, templateType, api, sectionId, false);
    }

    public ResponseMultiSectionsItem(String apiType, String templateType, String api, String sectionId, boolean isOpen) {
        this.apiType = apiType;
        this.templateType = templateType;
        this.api = api;
        this.sectionId = sectionId;
        this.isOpen = isOpen;
    }
}

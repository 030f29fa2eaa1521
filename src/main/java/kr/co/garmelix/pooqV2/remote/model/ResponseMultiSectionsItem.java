/*
 * Describes one section: an API type, a template type, an API string and a section id as public
 * fields, plus a private isOpen flag read through getThemeIsOpen.
 */
package kr.co.garmelix.pooqV2.remote.model;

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


    private boolean isOpen = false;
    public boolean getThemeIsOpen() {
        return isOpen;
    }


    /**
     * Delegates to the full constructor with isOpen false.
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

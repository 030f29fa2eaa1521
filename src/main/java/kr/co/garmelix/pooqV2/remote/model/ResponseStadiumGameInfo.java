/*
 * Holds the Gson-mapped reply for a stadium game view: top-level status strings plus a two-level
 * grid tree. Data runs from the top `grids` list of `Grid` cards, each with team codes, a title, a
 * section and its own `Grid_` list. Each `Grid_` holds `STADIUM` and `HOMESTADIUM` arrays of
 * `ResponseStadium` and an untyped `INNING` array. Gson fills the fields by their JSON key names.
 * The accessors only read or write a field, and setters store the given list reference as is.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStadiumGameInfo {

    /**
     * Stays null when the JSON has no `grids` key, so callers must check for null before
     * iterating; each element is one `Grid` card.
     */
    @SerializedName("grids")
    @Expose
    private List<Grid> grids = null;
    /**
     * The field `iF` is bound to the uppercase key "IF", and its accessors are named
     * `getIF`/`setIF`; renaming any of these keeps the binding only if the annotation value stays
     * "IF".
     */
    @SerializedName("IF")
    @Expose
    private String iF;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("serviceChannelId")
    @Expose
    private String serviceChannelId;
    @SerializedName("sportRedirectUrl")
    @Expose
    private String sportRedirectUrl;
    /**
     * Boxed `Integer` so that a missing or JSON-null key leaves null; assigning it to an `int`
     * without a null check throws `NullPointerException`.
     */
    @SerializedName("sportRefreshSec")
    @Expose
    private Integer sportRefreshSec;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("uwvYn")
    @Expose
    private String uwvYn;
    @SerializedName("ver")
    @Expose
    private String ver;
    @SerializedName("vrYn")
    @Expose
    private String vrYn;

    public List<Grid> getGrids() {
        return grids;
    }

    public void setGrids(List<Grid> grids) {
        this.grids = grids;
    }

    public String getIF() {
        return iF;
    }

    public void setIF(String iF) {
        this.iF = iF;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getServiceChannelId() {
        return serviceChannelId;
    }

    public void setServiceChannelId(String serviceChannelId) {
        this.serviceChannelId = serviceChannelId;
    }

    public String getSportRedirectUrl() {
        return sportRedirectUrl;
    }

    public void setSportRedirectUrl(String sportRedirectUrl) {
        this.sportRedirectUrl = sportRedirectUrl;
    }

    public Integer getSportRefreshSec() {
        return sportRefreshSec;
    }

    public void setSportRefreshSec(Integer sportRefreshSec) {
        this.sportRefreshSec = sportRefreshSec;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUwvYn() {
        return uwvYn;
    }

    public void setUwvYn(String uwvYn) {
        this.uwvYn = uwvYn;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVrYn() {
        return vrYn;
    }

    public void setVrYn(String vrYn) {
        this.vrYn = vrYn;
    }


    /**
     * Non-static inner class, so Java code that builds one directly needs an enclosing instance,
     * as in `info.new Grid()`.
     */
    public class Grid {

        @SerializedName("awayTeamCd")
        @Expose
        private String awayTeamCd;
        @SerializedName("cardTitle")
        @Expose
        private String cardTitle;
        /**
         * This inner list holds `Grid_` items, not `Grid`, so the tree is exactly two levels deep:
         * top `grids` to `Grid`, then `Grid.grids` to `Grid_`.
         */
        @SerializedName("grids")
        @Expose
        private List<Grid_> grids = null;
        @SerializedName("homeTeamCd")
        @Expose
        private String homeTeamCd;
        @SerializedName("section")
        @Expose
        private String section;

        public String getAwayTeamCd() {
            return awayTeamCd;
        }

        public void setAwayTeamCd(String awayTeamCd) {
            this.awayTeamCd = awayTeamCd;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public List<Grid_> getGrids() {
            return grids;
        }

        public void setGrids(List<Grid_> grids) {
            this.grids = grids;
        }

        public String getHomeTeamCd() {
            return homeTeamCd;
        }

        public void setHomeTeamCd(String homeTeamCd) {
            this.homeTeamCd = homeTeamCd;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

    }

    /**
     * Leaf level of the grid tree, whose arrays are keyed in uppercase and mapped onto the
     * lower-first field names below.
     */
    public class Grid_ {

        /**
         * Typed as `List<Object>`, so Gson builds generic values: JSON objects become maps, arrays
         * lists, numbers `Double` and strings `String`; callers must cast each element.
         */
        @SerializedName("INNING")
        @Expose
        private List<Object> iNNING = null;
        /**
         * Same element type as `hOMESTADIUM`, so one `ResponseStadium` handler can read both
         * lists.
         */
        @SerializedName("STADIUM")
        @Expose
        private List<ResponseStadium> sTADIUM = null;
        @SerializedName("HOMESTADIUM")
        @Expose
        private List<ResponseStadium> hOMESTADIUM = null;

        public List<ResponseStadium> getHOMESTADIUM() {
            return hOMESTADIUM;
        }

        public void setHOMESTADIUM(List<ResponseStadium> hOMESTADIUM) {
            this.hOMESTADIUM = hOMESTADIUM;
        }

        public List<Object> getINNING() {
            return iNNING;
        }

        public void setINNING(List<Object> iNNING) {
            this.iNNING = iNNING;
        }

        public List<ResponseStadium> getSTADIUM() {
            return sTADIUM;
        }

        public void setSTADIUM(List<ResponseStadium> sTADIUM) {
            this.sTADIUM = sTADIUM;
        }

    }
}

/*
 * Maps a stadium game-info response: top-level status strings (IF, result, reason, state, ver and
 * the uwvYn and vrYn values), a refresh interval in a boxed Integer, a redirect URL, a channel id,
 * and a nested list under grids. Data descends three levels: the outer grids list holds Grid
 * items, each Grid carries team codes, a card title, a section and its own grids list of Grid_,
 * and each Grid_ holds INNING entries plus STADIUM and HOMESTADIUM lists of ResponseStadium. Every
 * list starts null and stays null when its key is absent, so readers must check each level before
 * iterating.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStadiumGameInfo {

    /**
     * The JSON key IF lands in a field named iF, so the accessors are getIF and setIF rather than
     * a name derived from the field.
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
     * Boxed Integer, so an absent or null key leaves null; unboxing it into an int throws
     * NullPointerException.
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
    /**
     * The explicit null matches the default; Gson replaces it only when the response contains a
     * grids array.
     */
    @SerializedName("grids")
    @Expose
    private List<Grid> grids = null;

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
     * Non-static inner class, so each instance is tied to an enclosing ResponseStadiumGameInfo;
     * code elsewhere can only create one through an outer instance, as in outer.new Grid().
     */
    public class Grid {
        @SerializedName("awayTeamCd")
        @Expose
        private String awayTeamCd;
        @SerializedName("cardTitle")
        @Expose
        private String cardTitle;
        @SerializedName("homeTeamCd")
        @Expose
        private String homeTeamCd;
        /**
         * Reuses the key grids one level down but holds Grid_ rather than Grid, so the two
         * getGrids methods return different element types.
         */
        @SerializedName("grids")
        @Expose
        private List<Grid_> grids = null;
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


    public class Grid_ {

        /**
         * Typed as List<Object>, so Gson fills it with its generic forms (maps, lists, strings,
         * booleans, and doubles for numbers) rather than a model class, and callers must cast each
         * element.
         */
        @SerializedName("INNING")
        @Expose
        private List<Object> iNNING = null;
        /**
         * STADIUM and HOMESTADIUM both decode into ResponseStadium, so each element is Parcelable
         * and can be handed to another component on its own.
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

/*
 * Models one cell of a band as Gson maps it from JSON. It mixes content fields (titles, images,
 * tags, synopsis) and sports fields (teams, game status, player and team ranks) with display state
 * the app sets itself (count, view type, fix and shadow flags, parent and child titles). Each
 * event getter scans eventList for the first entry whose type matches a fixed string and keeps it
 * in a private field. Later calls return that kept entry without scanning. When nothing matches,
 * the field stays null and every later call scans the list again.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooq.remote.model.EventListDto;

public class CelllistDto {
    @SerializedName("actors")
    private String actors;
    @SerializedName("age")
    private String age;
    @SerializedName("age_tag")
    private String ageTag;
    @SerializedName("away_team")
    private TeamInfoDto away;
    @SerializedName("icon")
    private String bannerIcon;
    @SerializedName("icon_alt")
    private String bannerText;
    @SerializedName("bottom_taglist")
    private List<String> bottomTaglist;
    @SerializedName("commingSoonReleaseDate")
    private String comingSoonReleaseDate;
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("downloadable")
    private String downloadable;
    @SerializedName("endcolor")
    private String endColor;
    /**
     * This is the source list for every event lookup getter below; when the key is missing it
     * stays null and all of those getters return null.
     */
    @SerializedName("event_list")
    private List<EventListDto> eventList;
    @SerializedName("game_date")
    private String gameDate;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("game_place")
    private String gamePlace;
    @SerializedName("game_status")
    private String gameStatus;
    @SerializedName("game_time")
    private String gameTime;
    @SerializedName("hitter_rank")
    private HitterRankDto hitterRank;
    @SerializedName("home_team")
    private TeamInfoDto home;
    @SerializedName("image")
    private ImageDto image;
    @SerializedName("inning")
    private String inning;
    @Expose
    @SerializedName("isvr")
    private String isVR;
    @SerializedName("iszzim")
    private String isZzim;
    @Expose
    @SerializedName("vrtype")
    private String vrtype;
    @SerializedName("pitcher_rank")
    private PitcherRankDto pitcherRank;
    @SerializedName("progress")
    private String progress;
    @SerializedName("rank")
    private String rank;
    @SerializedName("rank_thumbnail")
    private String rankThumbnail;
    @SerializedName("startcolor")
    private String startColor;
    @SerializedName("svc_id")
    private String svcId;
    @SerializedName("synopsis")
    private String synopsis;
    @SerializedName("team_rank")
    private List<TeamRankDto> teamRank;
    @SerializedName("title_list")
    private List<TitlelistDto> titlelist;
    @SerializedName("top_taglist")
    private List<String> topTaglist;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("time")
    private String time;
    @SerializedName("whitelisttype")
    private String whiteListType;

    /**
     * recordYn, alarmYn and alarmOn start as empty strings, so a missing key reads as "" rather
     * than null, unlike most string fields above.
     */
    @SerializedName("record_yn")
    private String recordYn = "";
    @SerializedName("alarm_yn")
    private String alarmYn = "";
    @SerializedName("alarm_on")
    private String alarmOn = "";

    @SerializedName("background_image")
    private String backgroundImage = "";
    @SerializedName("text_image")
    private String textImage = "";
    /**
     * Defaults to "n" when the holdbackcontent key is absent.
     */
    @Expose
    @SerializedName("holdbackcontent")
    private String holdbackcontent = "n";

    /**
     * Inner Field
     **/
    private EventListDto offAlarmsEvent;
    /**
     * The event fields from offAlarmsEvent through mOnViewMoreEvent, plus onLongPressDeleteEvent
     * and onClickEvent, act as caches for the lookup getters and are filled only on a successful
     * match.
     */
    private EventListDto onAlarmsEvent;

    private EventListDto onDisplayEvent;

    private EventListDto onZzimEvent;
    private EventListDto offZzimEvent;

    private EventListDto onNavigationEvent;
    private EventListDto onInstantPlay;

    private EventListDto mOnViewMoreEvent;

    @SerializedName("tb_gb")
    private String tb_gb;
    /**
     * parentTitle and childTitle carry no key annotation and start empty; they are assigned
     * through their setters.
     */
    private String parentTitle = "";
    private String childTitle = "";

    /**
     * count, isFix, isShadow and viewType start at 0 or false, so any reader sees view type 0
     * until setViewType is called.
     */
    private int count = 0;
    private boolean isFix = false;
    private boolean isShadow = false;
    private int viewType = 0;
    private String cellType = "";
    private EventListDto onLongPressDeleteEvent;
    private EventListDto onClickEvent;

    public String getActors() {
        return actors;
    }

    public String getAge() {
        return age;
    }

    public String getAgeTag() {
        return ageTag;
    }

    public String getAlarmOn() {
        return alarmOn;
    }

    public String getAlarmYn() {
        return alarmYn;
    }

    public TeamInfoDto getAway() {
        return away;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBannerIcon() {
        return bannerIcon;
    }

    public List<String> getBottomTaglist() {
        return bottomTaglist;
    }

    public String getCellType() {
        return cellType;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public String getComingSoonReleaseDate() {
        return comingSoonReleaseDate;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadable() {
        return downloadable;
    }

    public String getEndColor() {
        return endColor;
    }

    public List<EventListDto> getEventList() {
        return eventList;
    }

    public String getGameDate() {
        return gameDate;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGamePlace() {
        return gamePlace;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public String getGameTime() {
        return gameTime;
    }

    public HitterRankDto getHitterRank() {
        return hitterRank;
    }

    public String getHoldbackcontent() {
        return holdbackcontent;
    }

    public TeamInfoDto getHome() {
        return home;
    }

    public ImageDto getImage() {
        return image;
    }

    public String getInning() {
        return inning;
    }

    public String getIsVR() {
        return isVR;
    }

    public String getIsZzim() {
        return isZzim;
    }

    /**
     * Matches the type text "off-alarams" exactly as written, ignoring case, so "OFF-ALARAMS" also
     * matches. The break keeps the first match when several entries share the type.
     */
    public EventListDto getOffAlarmsEvent() {
        if (offAlarmsEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("off-alarams")) {
                        offAlarmsEvent = event;
                        break;
                    }
                }
            }
        }
        return offAlarmsEvent;
    }

    /**
     * Returns the first entry typed "off-zzim" in any case. For types ["on-zzim", "off-zzim",
     * "Off-Zzim"], the second entry is kept and returned on every later call.
     */
    public EventListDto getOffZzimEvent() {
        if (offZzimEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("off-zzim")) {
                        offZzimEvent = event;
                        break;
                    }
                }
            }
        }
        return offZzimEvent;
    }

    /**
     * Matches "on-alarams" as written, ignoring case, mirroring the off-alarams lookup. Once a
     * match is kept, changes to eventList are not seen by this getter.
     */
    public EventListDto getOnAlarmsEvent() {
        if (onAlarmsEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-alarams")) {
                        onAlarmsEvent = event;
                        break;
                    }
                }
            }
        }
        return onAlarmsEvent;
    }

    /**
     * Uses case-sensitive equals, unlike most lookups here, so an entry typed "ON-CLICK" is not
     * returned and the list is scanned again on the next call.
     */
    public EventListDto getOnClickEvent() {
        if (onClickEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equals("on-click")) {
                        onClickEvent = event;
                        break;
                    }
                }
            }
        }
        return onClickEvent;
    }

    /**
     * The name getOnDisplay differs from its cache field onDisplayEvent. It matches "on-display"
     * ignoring case and keeps the first hit.
     */
    public EventListDto getOnDisplay() {
        if (onDisplayEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-display")) {
                        onDisplayEvent = event;
                        break;
                    }
                }
            }
        }
        return onDisplayEvent;
    }

    /**
     * Matches "on-instantplay" ignoring case and keeps the first hit in onInstantPlay, so for
     * ["on-click", "On-InstantPlay"] it returns the second entry.
     */
    public EventListDto getOnInstantPlayEvent() {
        if (onInstantPlay == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-instantplay")) {
                        onInstantPlay = event;
                        break;
                    }
                }
            }
        }
        return onInstantPlay;
    }

    /**
     * Matches "on-longpressdelete" ignoring case. A null eventList skips the scan and returns
     * whatever is already kept, which is null until a match has been found.
     */
    public EventListDto getOnLongPressDeleteEvent() {
        if (onLongPressDeleteEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-longpressdelete")) {
                        onLongPressDeleteEvent = event;
                        break;
                    }
                }
            }
        }
        return onLongPressDeleteEvent;
    }

    /**
     * Case-sensitive like the on-click lookup: only the exact lowercase "on-navigation" matches.
     */
    public EventListDto getOnNavigationEvent() {
        if (onNavigationEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equals("on-navigation")) {
                        onNavigationEvent = event;
                        break;
                    }
                }
            }
        }
        return onNavigationEvent;
    }

    /**
     * Matches "on-viewmore" ignoring case and keeps the hit in mOnViewMoreEvent. With no such
     * entry, each call walks the whole list and returns null.
     */
    public EventListDto getOnViewMoreEvent() {
        if (mOnViewMoreEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-viewmore")) {
                        mOnViewMoreEvent = event;
                        break;
                    }
                }
            }
        }
        return mOnViewMoreEvent;
    }

    /**
     * Matches "on-zzim" ignoring case, so "on-zzim" and "ON-ZZIM" both match, but "off-zzim" does
     * not, because the whole string must be equal.
     */
    public EventListDto getOnZzimEvent() {
        if (onZzimEvent == null) {
            if (eventList != null) {
                for (EventListDto event : eventList) {
                    if (event.getType().equalsIgnoreCase("on-zzim")) {
                        onZzimEvent = event;
                        break;
                    }
                }
            }
        }
        return onZzimEvent;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public PitcherRankDto getPitcherRank() {
        return pitcherRank;
    }

    public String getProgress() {
        return progress;
    }

    public String getRank() {
        return rank;
    }

    public String getRankThumbnail() {
        return rankThumbnail;
    }

    public String getRecordYn() {
        return recordYn;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTb_gb() {
        return tb_gb;
    }

    public List<TeamRankDto> getTeamRank() {
        return teamRank;
    }

    public String getTextImage() {
        return textImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public List<TitlelistDto> getTitlelist() {
        return titlelist;
    }

    public List<String> getTopTaglist() {
        return topTaglist;
    }

    public int getViewType() {
        return viewType;
    }

    public String getVrtype() {
        return vrtype;
    }

    public String getWhiteListType() {
        return whiteListType;
    }

    public boolean isFix() {
        return isFix;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeTag(String ageTag) {
        this.ageTag = ageTag;
    }

    public void setAlarmOn(String alarmOn) {
        this.alarmOn = alarmOn;
    }

    public void setAlarmYn(String alarmYn) {
        this.alarmYn = alarmYn;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBottomTaglist(List<String> bottomTaglist) {
        this.bottomTaglist = bottomTaglist;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public void setComingSoonReleaseDate(String comingSoonReleaseDate) {
        this.comingSoonReleaseDate = comingSoonReleaseDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadable(String downloadable) {
        this.downloadable = downloadable;
    }

    public void setEventList(List<EventListDto> eventList) {
        this.eventList = eventList;
    }

    /**
     * Writes isFix. isFix() is the paired getter, so the usual getFix and setIsFix naming does not
     * apply.
     */
    public void setFix(boolean fix) {
        isFix = fix;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamePlace(String gamePlace) {
        this.gamePlace = gamePlace;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public void setHitterRank(HitterRankDto hitterRank) {
        this.hitterRank = hitterRank;
    }

    public void setHoldbackcontent(String holdbackcontent) {
        this.holdbackcontent = holdbackcontent;
    }

    public void setImage(ImageDto image) {
        this.image = image;
    }

    public void setInning(String inning) {
        this.inning = inning;
    }

    public void setIsVR(String isVR) {
        this.isVR = isVR;
    }

    public void setIsZzim(String isZzim) {
        this.isZzim = isZzim;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setPitcherRank(PitcherRankDto pitcherRank) {
        this.pitcherRank = pitcherRank;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankThumbnail(String rankThumbnail) {
        this.rankThumbnail = rankThumbnail;
    }

    public void setRecordYn(String recordYn) {
        this.recordYn = recordYn;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTb_gb(String tb_gb) {
        this.tb_gb = tb_gb;
    }

    public void setTeamRank(List<TeamRankDto> teamRank) {
        this.teamRank = teamRank;
    }

    public void setTextImage(String textImage) {
        this.textImage = textImage;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitlelist(List<TitlelistDto> titlelist) {
        this.titlelist = titlelist;
    }

    public void setTopTaglist(List<String> topTaglist) {
        this.topTaglist = topTaglist;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVrtype(String vrtype) {
        this.vrtype = vrtype;
    }

    public void setWhiteListType(String whiteListType) {
        this.whiteListType = whiteListType;
    }
}

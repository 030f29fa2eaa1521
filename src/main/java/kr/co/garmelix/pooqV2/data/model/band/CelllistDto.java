/*
 * Holds one cell of a band as parsed from JSON by Gson, with each annotated field bound to the key
 * named in its @SerializedName. The cell can carry plain content data, game data for a match card,
 * banner colours and icons, tag lists and a list of typed events. It is passed between Android
 * components as a Parcelable: writeToParcel and the Parcel constructor move the same fields in the
 * same order, and CREATOR connects them. The event getters scan eventList on demand and cache the
 * first entry of each type. getNavigationCTA and getDetailCTA turn the matching event's cta string
 * into a CTA value.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.serializer.Brand;
import kr.co.garmelix.pooqV2.data.model.serializer.CTA;
import kr.co.garmelix.pooqV2.data.model.serializer.CTASerializer;
import kr.co.garmelix.pooqV2.data.model.serializer.CpBrandSerializer;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

public class CelllistDto implements Parcelable {

    @SerializedName("thumbnail")
    private String thumbnail;

    /**
     * Gson builds instances through the public no-argument constructor, so when "background_image"
     * is absent from the JSON this field stays "" rather than null; the same holds for textImage.
     */
    @SerializedName("background_image")
    private String backgroundImage = "";

    @SerializedName("text_image")
    private String textImage = "";

    @SerializedName("age")
    private String age;

    @SerializedName("age_tag")
    private String ageTag;

    @SerializedName("time")
    private String time;

    @SerializedName("actors")
    private String actors;

    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is matched literally against what the server sends, so the key string must stay
     * as written even if the Java field is renamed.
     */
    @SerializedName("commingSoonReleaseDate")
    private String comingSoonReleaseDate;

    @SerializedName("iszzim")
    private String isZzim;

    @SerializedName("whitelisttype")
    private String whiteListType;

    @SerializedName("progress")
    private String progress;

    @SerializedName("rank")
    private String rank;

    @SerializedName("rank_thumbnail")
    private String rankThumbnail;

    @SerializedName("top_taglist")
    private List<String> topTaglist;

    @SerializedName("bottom_taglist")
    private List<String> bottomTaglist;

    @SerializedName("title_list")
    private List<TitlelistDto> titlelist;

    @SerializedName("event_list")
    private List<EventListDto> eventList;

    @SerializedName("image")
    private ImageDto image;

    @Expose
    @SerializedName("downloadable")
    private String downloadable;

    /**
     * Defaults to "n" when the JSON has no "holdbackcontent" key, but a parcelled copy takes
     * whatever was written, including null.
     */
    @Expose
    @SerializedName("holdbackcontent")
    private String holdbackcontent = "n";

    @SerializedName("date")
    private String date;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("game_date")
    private String gameDate;

    @SerializedName("game_time")
    private String gameTime;

    @SerializedName("game_status")
    private String gameStatus;

    @SerializedName("game_place")
    private String gamePlace;

    @SerializedName("svc_id")
    private String svcId;

    @SerializedName("inning")
    private String inning;

    @SerializedName("tb_gb")
    private String tb_gb;

    /**
     * These three flags start as "" for a JSON cell that omits them; the Parcel constructor
     * overwrites them with the sender's values.
     */
    @SerializedName("record_yn")
    private String recordYn = "";

    @SerializedName("alarm_yn")
    private String alarmYn = "";

    @SerializedName("alarm_on")
    private String alarmOn = "";

    @SerializedName("home_team")
    private TeamInfoDto home;

    @SerializedName("away_team")
    private TeamInfoDto away;

    @SerializedName("team_rank")
    private List<TeamRankDto> teamRank;

    @SerializedName("pitcher_rank")
    private PitcherRankDto pitcherRank;

    @SerializedName("hitter_rank")
    private HitterRankDto hitterRank;

    @Expose
    @SerializedName("isvr")
    private String isVR;

    @Expose
    @SerializedName("vrtype")
    private String vrtype;

    /**
     * startColor and endColor have getters but no setters, so they are filled only by Gson or by
     * the Parcel constructor.
     */
    @SerializedName("startcolor")
    private String startColor;
    @SerializedName("endcolor")
    private String endColor;

    @SerializedName("icon")
    private String bannerIcon;

    @SerializedName("icon_alt")
    private String bannerText;

    /**
     * CpBrandSerializer handles the "brand_taglist" key instead of Gson's reflective mapping, so
     * the shape it accepts is set by that serializer; this list is not written to the parcel.
     */
    @SerializedName("brand_taglist")
    @JsonAdapter(CpBrandSerializer.class)
    private List<Brand> brandTagList;

    /**
     * This cta comes straight from the JSON through CTASerializer and is separate from the values
     * getNavigationCTA and getDetailCTA derive from eventList; it is not parceled either.
     */
    @SerializedName("cta")
    @JsonAdapter(CTASerializer.class)
    private CTA cta;

    @SerializedName("alt")
    private String alt;

    @SerializedName("content_type")
    private String contentType;

    /**
     * Values set by client code through setters; none of them from here down to isComingSoon are
     * written by writeToParcel.
     */
    private String searchTitle = "";
    private String parentTitle = "";
    private String childTitle = "";
    private int count = 0;

    private boolean isFix = false;
    private boolean isShadow = false;

    //custom
    private int viewType = -1;
    /**
     * viewType uses -1 to mean "not yet assigned" until setViewType is called; cellType starts
     * empty.
     */
    private String cellType = "";

    private boolean isComingSoon = false;

    /**
     * The write order here is the format the Parcel constructor reads back. A field added, removed
     * or moved in one method must change at the same position in the other, or every later field
     * is read into the wrong slot. Fields not written here, such as brandTagList, cta, alt,
     * contentType, the title and count fields, isFix, isShadow, viewType, cellType, isComingSoon
     * and the cached events, do not cross the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(thumbnail);
        dest.writeString(backgroundImage);
        dest.writeString(textImage);
        dest.writeString(age);
        dest.writeString(ageTag);
        dest.writeString(time);
        dest.writeString(actors);
        dest.writeString(synopsis);
        dest.writeString(description);
        dest.writeString(comingSoonReleaseDate);
        dest.writeString(isZzim);
        dest.writeString(whiteListType);
        dest.writeString(progress);
        dest.writeString(rank);
        dest.writeString(rankThumbnail);
        // writeStringList records a null list as a null marker, so createStringArrayList gives
        // back null rather than an empty list.
        dest.writeStringList(topTaglist);
        dest.writeStringList(bottomTaglist);

        // writeTypedList writes each element with its own writeToParcel and needs the matching
        // CREATOR on the read side, here TitlelistDto.CREATOR and EventListDto.CREATOR.
        dest.writeTypedList(titlelist);
        dest.writeTypedList(eventList);

        // writeParcelable stores the concrete class name before the contents, and a null reference
        // is stored as null, so readParcelable can rebuild or return null.
        dest.writeParcelable(image, flags);

        dest.writeString(downloadable);
        dest.writeString(holdbackcontent);

        dest.writeString(date);
        dest.writeString(gameId);
        dest.writeString(gameDate);
        dest.writeString(gameTime);
        dest.writeString(gameStatus);
        dest.writeString(gamePlace);
        dest.writeString(svcId);
        dest.writeString(inning);
        dest.writeString(tb_gb);
        dest.writeString(recordYn);
        dest.writeString(alarmYn);
        dest.writeString(alarmOn);
        dest.writeParcelable(home, flags);
        dest.writeParcelable(away, flags);
        dest.writeTypedList(teamRank);
        dest.writeParcelable(pitcherRank, flags);
        dest.writeParcelable(hitterRank, flags);

        dest.writeString(isVR);
        dest.writeString(vrtype);
        dest.writeString(startColor);
        dest.writeString(endColor);
        dest.writeString(bannerIcon);
        dest.writeString(bannerText);
        // imageMain and imageChannel are declared near the end of the class but must stay the last
        // two values written, matching the final two reads in the constructor.
        dest.writeString(imageMain);
        dest.writeString(imageChannel);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * Needed by Gson to create instances so that the field initializers run before JSON values are
     * applied.
     */
    public CelllistDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Field initializers run first, so
     * a field read as null here replaces its "" or "n" default.
     */
    public CelllistDto(Parcel in) {

        thumbnail = in.readString();
        backgroundImage = in.readString();
        textImage = in.readString();
        age = in.readString();
        ageTag = in.readString();
        time = in.readString();
        actors = in.readString();
        synopsis = in.readString();
        description = in.readString();
        comingSoonReleaseDate = in.readString();
        isZzim = in.readString();
        whiteListType = in.readString();
        progress = in.readString();
        rank = in.readString();
        rankThumbnail = in.readString();
        // Returns null when the writer stored a null list, so callers of getTopTaglist and
        // getBottomTaglist must still allow for null.
        topTaglist = in.createStringArrayList();
        bottomTaglist = in.createStringArrayList();
        titlelist = in.createTypedArrayList(TitlelistDto.CREATOR);
        eventList = in.createTypedArrayList(EventListDto.CREATOR);
        // The class loader lets the parcel resolve the nested class name it stored; the same
        // pattern applies to the team and rank objects below.
        image = in.readParcelable(ImageDto.class.getClassLoader());
        downloadable = in.readString();
        // Replaces the "n" default with the parceled value, so a null written by the sender stays
        // null here.
        holdbackcontent = in.readString();
        date = in.readString();
        gameId = in.readString();
        gameDate = in.readString();
        gameTime = in.readString();
        gameStatus = in.readString();
        gamePlace = in.readString();
        svcId = in.readString();
        inning = in.readString();
        tb_gb = in.readString();
        recordYn = in.readString();
        alarmYn = in.readString();
        alarmOn = in.readString();
        home = in.readParcelable(TeamInfoDto.class.getClassLoader());
        away = in.readParcelable(TeamInfoDto.class.getClassLoader());
        teamRank = in.createTypedArrayList(TeamRankDto.CREATOR);
        pitcherRank = in.readParcelable(PitcherRankDto.class.getClassLoader());
        hitterRank = in.readParcelable(HitterRankDto.class.getClassLoader());

        isVR = in.readString();
        vrtype = in.readString();
        startColor = in.readString();
        endColor = in.readString();

        bannerIcon = in.readString();
        bannerText = in.readString();

        // The last two reads, matching the tail of writeToParcel.
        imageMain = in.readString();
        imageChannel = in.readString();
    }

    public String getVrtype() {
        return vrtype;
    }

    public void setVrtype(String vrtype) {
        this.vrtype = vrtype;
    }

    /**
     * Android uses this to rebuild cells from a Parcel and to size arrays of them, for example
     * when a list of CelllistDto is read back with createTypedArrayList.
     */
    public static final Creator<CelllistDto> CREATOR = new Creator<CelllistDto>() {
        @Override
        public CelllistDto createFromParcel(Parcel in) {
            return new CelllistDto(in);
        }

        @Override
        public CelllistDto[] newArray(int size) {
            return new CelllistDto[size];
        }
    };

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getTextImage() {
        return textImage;
    }

    public void setTextImage(String textImage) {
        this.textImage = textImage;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAgeTag() {
        return ageTag;
    }

    public void setAgeTag(String ageTag) {
        this.ageTag = ageTag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComingSoonReleaseDate() {
        return comingSoonReleaseDate;
    }

    public void setComingSoonReleaseDate(String comingSoonReleaseDate) {
        this.comingSoonReleaseDate = comingSoonReleaseDate;
    }

    public String getIsZzim() {
        return isZzim;
    }

    public void setIsZzim(String isZzim) {
        this.isZzim = isZzim;
    }

    public String getWhiteListType() {
        return whiteListType;
    }

    public void setWhiteListType(String whiteListType) {
        this.whiteListType = whiteListType;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankThumbnail() {
        return rankThumbnail;
    }

    public void setRankThumbnail(String rankThumbnail) {
        this.rankThumbnail = rankThumbnail;
    }

    public List<String> getTopTaglist() {
        return topTaglist;
    }

    public void setTopTaglist(List<String> topTaglist) {
        this.topTaglist = topTaglist;
    }

    public List<String> getBottomTaglist() {
        return bottomTaglist;
    }

    public void setBottomTaglist(List<String> bottomTaglist) {
        this.bottomTaglist = bottomTaglist;
    }

    public List<TitlelistDto> getTitlelist() {
        return titlelist;
    }

    public void setTitlelist(List<TitlelistDto> titlelist) {
        this.titlelist = titlelist;
    }

    public List<EventListDto> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListDto> eventList) {
        this.eventList = eventList;
    }

    public ImageDto getImage() {
        return image;
    }

    public void setImage(ImageDto image) {
        this.image = image;
    }

    public String getDownloadable() {
        return downloadable;
    }

    public void setDownloadable(String downloadable) {
        this.downloadable = downloadable;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getGameTime() {
        return gameTime;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getGamePlace() {
        return gamePlace;
    }

    public void setGamePlace(String gamePlace) {
        this.gamePlace = gamePlace;
    }

    public String getSvcId() {
        return svcId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public String getInning() {
        return inning;
    }

    public void setInning(String inning) {
        this.inning = inning;
    }

    public String getTb_gb() {
        return tb_gb;
    }

    public void setTb_gb(String tb_gb) {
        this.tb_gb = tb_gb;
    }

    public TeamInfoDto getHome() {
        return home;
    }

    public void setHome(TeamInfoDto home) {
        this.home = home;
    }

    public TeamInfoDto getAway() {
        return away;
    }

    public void setAway(TeamInfoDto away) {
        this.away = away;
    }

    public List<TeamRankDto> getTeamRank() {
        return teamRank;
    }

    public void setTeamRank(List<TeamRankDto> teamRank) {
        this.teamRank = teamRank;
    }

    public PitcherRankDto getPitcherRank() {
        return pitcherRank;
    }

    public void setPitcherRank(PitcherRankDto pitcherRank) {
        this.pitcherRank = pitcherRank;
    }

    public HitterRankDto getHitterRank() {
        return hitterRank;
    }

    public void setHitterRank(HitterRankDto hitterRank) {
        this.hitterRank = hitterRank;
    }

    public boolean isFix() {
        return isFix;
    }

    public void setFix(boolean fix) {
        isFix = fix;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isComingSoon() {
        return isComingSoon;
    }

    public void setIsComingSoon(boolean isComingSoon) {
        this.isComingSoon = isComingSoon;
    }

    public String getHoldbackcontent() {
        return holdbackcontent;
    }

    public void setHoldbackcontent(String holdbackcontent) {
        this.holdbackcontent = holdbackcontent;
    }

    public String getRecordYn() {
        return recordYn;
    }

    public void setRecordYn(String recordYn) {
        this.recordYn = recordYn;
    }

    public String getAlarmYn() {
        return alarmYn;
    }

    public void setAlarmYn(String alarmYn) {
        this.alarmYn = alarmYn;
    }

    public String getAlarmOn() {
        return alarmOn;
    }

    public void setAlarmOn(String alarmOn) {
        this.alarmOn = alarmOn;
    }

    public String getIsVR() {
        return isVR;
    }

    public void setIsVR(String VR) {
        isVR = VR;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getBannerIcon() {
        return bannerIcon;
    }

    public void setBannerIcon(String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    // events looked up lazily from eventList and cached
    private EventListDto onAlarmsEvent, offAlarmsEvent;
    /**
     * Each cache is filled the first time its getter finds a match and is never cleared. A later
     * setEventList does not refresh an event already cached, and because these fields are not
     * parceled, a parcelled copy looks them up again from its own eventList.
     */
    private EventListDto onZzimEvent, offZzimEvent;
    private EventListDto onNavigationEvent, onDetailEvent;
    private EventListDto onDisplayEvent;
    private EventListDto onClickEvent;
    private EventListDto onInstantPlay;
    private EventListDto onLongPressDeleteEvent;
    private EventListDto mOnViewMoreEvent;

    /**
     * Returns the first event whose type equals "on-click" exactly, case included. For eventList
     * [on-display, on-click A, on-click B] it caches and returns A. With a null list or no match
     * it returns null, caches nothing and scans again on the next call.
     */
    public EventListDto getOnClickEvent() {
        if(onClickEvent == null) {
            if(eventList != null) {
                for(EventListDto eventDto : eventList) {
                    if(eventDto.getType().equals("on-click")) {
                        onClickEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onClickEvent;
    }

    /**
     * Matches "on-display" ignoring case, so a type of "ON-Display" also counts. The first match
     * is cached and returned; a null list or no match returns null.
     */
    public EventListDto getOnDisplay() {
        if(onDisplayEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-display")) {
                        onDisplayEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onDisplayEvent;
    }

    /**
     * Matches its type string ignoring case and caches the first hit. getOffAlarmsEvent does the
     * same for the matching "off" type; a null list or no match returns null and rescans later.
     */
    public EventListDto getOnAlarmsEvent() {
        if(onAlarmsEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-alarams")) {
                        onAlarmsEvent = eventDto;
                        break;
                    }
                }
            }
        }

        return onAlarmsEvent;
    }

    /**
     * Same lookup and caching as getOnAlarmsEvent, for the "off" form of the type string.
     */
    public EventListDto getOffAlarmsEvent() {
        if(offAlarmsEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("off-alarams")) {
                        offAlarmsEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return offAlarmsEvent;
    }


    /**
     * Matches "on-zzim" ignoring case and caches the first hit; a null list or no match returns
     * null.
     */
    public EventListDto getOnZzimEvent() {
        if(onZzimEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-zzim")) {
                        onZzimEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onZzimEvent;
    }


    /**
     * Counterpart of getOnZzimEvent for "off-zzim", with the same lookup and caching.
     */
    public EventListDto getOffZzimEvent() {
        if(offZzimEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("off-zzim")) {
                        offZzimEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return offZzimEvent;
    }


    /**
     * Unlike most lookups here, this one compares case-sensitively, so only "on-navigation" in
     * lowercase matches. getNavigationCTA depends on its result.
     */
    public EventListDto getOnNavigationEvent() {
        if(onNavigationEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    if(eventDto.getType().equals("on-navigation")) {
                        onNavigationEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onNavigationEvent;
    }

    /**
     * May return null. getDetailCTA turns that into CTA.INVALID.
     */
    @Nullable
    public EventListDto getOnDetailEvent() {
        if(onDetailEvent == null) {
            if(eventList != null) {
                for (EventListDto eventDto : eventList) {
                    // The literal is on the left, so an entry whose type is null is skipped
                    // instead of being dereferenced.
                    if("on-detail".equals(eventDto.getType())) {
                        onDetailEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onDetailEvent;
    }

    /**
     * Matches "on-instantplay" ignoring case and caches the first hit; a null list or no match
     * returns null.
     */
    public EventListDto getOnInstantPlayEvent() {
        if(onInstantPlay == null) {
            if(eventList != null) {
                for(EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-instantplay")) {
                        onInstantPlay = eventDto;
                        break;
                    }
                }
            }
        }
        return onInstantPlay;
    }

    /**
     * Matches "on-longpressdelete" ignoring case and caches the first hit; a null list or no match
     * returns null.
     */
    public EventListDto getOnLongPressDeleteEvent() {
        if(onLongPressDeleteEvent == null) {
            if(eventList != null) {
                for(EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-longpressdelete")) {
                        onLongPressDeleteEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return onLongPressDeleteEvent;
    }

    /**
     * Matches "on-viewmore" ignoring case. The cache field keeps an m prefix, unlike its
     * neighbours, but it behaves the same way.
     */
    public EventListDto getOnViewMoreEvent() {
        if(mOnViewMoreEvent == null) {
            if(eventList != null) {
                for(EventListDto eventDto : eventList) {
                    if(eventDto.getType().equalsIgnoreCase("on-viewmore")) {
                        mOnViewMoreEvent = eventDto;
                        break;
                    }
                }
            }
        }
        return mOnViewMoreEvent;
    }

    private String imageMain;
    private String imageChannel;

    public String getImageMain() {
        return imageMain;
    }

    public void setImageMain(String imageMain) {
        this.imageMain = imageMain;
    }

    public String getImageChannel() {
        return imageChannel;
    }

    public void setImageChannel(String imageChannel) {
        this.imageChannel = imageChannel;
    }

    public List<Brand> getBrandTagList() {
        return brandTagList;
    }

    public void setBrandTagList(List<Brand> brandTagList) {
        this.brandTagList = brandTagList;
    }

    /**
     * With no navigation event this returns CTA.INVALID without calling findByValue. Otherwise the
     * event's cta string is mapped through CTA.Companion.findByValue, and the second
     * getOnNavigationEvent call is served from the cache.
     */
    public CTA getNavigationCTA() {
        if (getOnNavigationEvent() == null) {
            return CTA.INVALID;
        }
        return CTA.Companion.findByValue(this.getOnNavigationEvent().getCta());
    }

    /**
     * Same derivation as getNavigationCTA, using the on-detail event: a missing event gives
     * CTA.INVALID, otherwise findByValue maps its cta string.
     */
    public CTA getDetailCTA() {
        if (getOnDetailEvent() == null) {
            return CTA.INVALID;
        }
        return CTA.Companion.findByValue(this.getOnDetailEvent().getCta());
    }

    /**
     * Returns the cta parsed from the JSON "cta" key, not a value derived from eventList.
     */
    public CTA getCta() { return cta; }

    public void setCta(CTA cta) { this.cta = cta; }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    /**
     * contentType has no setter, so it is filled only by Gson; it is not parceled.
     */
    public String getContentType() {
        return contentType;
    }
}

package kr.co.garmelix.pooqV2.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseVodContents extends ResponseBase implements Serializable {

    @SerializedName("update")
    public String update;

    //    cpid string CP 코드
    @SerializedName("cpid")
    public String cpid;

    //    channelid string 채널ID
    @SerializedName("channelid")
    public String channelid;

    //    contentid string 콘텐츠ID
    @SerializedName("contentid")
    public String contentid;

    //    programid string 프로그램ID
    @SerializedName("programid")
    public String programid;

    //    programtitle string 프로그램 타이틀
    @SerializedName("programtitle")
    public String programtitle;

    //    programimage string 프로그램 썸네일
    @SerializedName("programimage")
    public String programimage;

    //    prevcontent object
    @SerializedName("prevcontent")
    public Episode prevEpisode;

    //    nextcontent object
    @SerializedName("nextcontent")
    public Episode nextEpisode;

    //    nextepisode object
    @SerializedName("nextepisode")
    private Episode nextEpisodeContent;

    //    programcirlceimage string 프로그램 썸네일 (원)
    @SerializedName("programcirlceimage")
    public String programcirlceimage;

    //    programposterimage string 프로그램 포스터 썸네일
    @SerializedName("programposterimage")
    public String programposterimage;

    //    programreleaseweekday string 프로그램 방영요일
    @SerializedName("programreleaseweekday")
    public String programreleaseweekday;

    //    programstarttime string 프로그램 시작시간
    @SerializedName("programstarttime")
    public String programstarttime;

    //    programendtime string 프로그램 종료시간
    @SerializedName("programendtime")
    public String programendtime;

    //    programsynopsis string 프로그램 시놉시스
    @SerializedName("programsynopsis")
    public String programsynopsis;

    //    episodetitle string 에피소드 명
    @SerializedName("episodetitle")
    public String episodetitle;

    //    channelname string 채널명
    @SerializedName("channelname")
    public String channelname;

    //    image string 썸네일
    @SerializedName("episodeimage")
    public String image;

    //    episodenumber string 회차정보
    @SerializedName("episodenumber")
    public String episodenumber;

    //    episodeorder string 에피소드 번호
    @SerializedName("episodeorder")
    public String episodeorder;

    //    releasedate string 방영일자
    @SerializedName("releasedate")
    public String releasedate;

    //    releaseweekday string 방영요일
    @SerializedName("releaseweekday")
    public String releaseweekday;

    //    releaseyear string 방영년도
    @SerializedName("releaseyear")
    public String releaseyear;

    //    firstreleasedate string 최초방영일자
    @SerializedName("firstreleasedate")
    public String firstreleasedate;

    //    firstreleaseyear string 최초방영년도
    @SerializedName("firstreleaseyear")
    public String firstreleaseyear;

    //    genretext string 장르
    @SerializedName("genretext")
    public String genretext;

    //    genrevalue string 장르값
    @SerializedName("genrevalue")
    public String genrevalue;

    //    livechannel string Live 방송 여부
    @SerializedName("livechannel")
    public String livechannel;

    //    type string 콘텐츠 분류
    @SerializedName("type")
    public String type;

    //    targetage string 시청 제한 나이
    @SerializedName("targetage")
    public String targetage;

    //    zzim string 찜 유무
    @SerializedName("zzim")
    public String zzim;

    //    alarm string 알림설정 유무
    @SerializedName("alarm")
    public String alarm;

    //    viewratio string TV Live 시청률
    @SerializedName("viewratio")
    public String viewratio;

    //    popularlist string 인기VOD 순위
    @SerializedName("popularlist")
    public String popularlist;

    //    price string 가격
    @SerializedName("price")
    public String price;

    //    downloadable string 다운로드가능 여부
    @SerializedName("downloadable")
    public String downloadable;

    //    viewtime string VOD 시청진행시간
    @SerializedName("viewtime")
    public String viewtime;

    //    issubtitle string 자막여부 (y : 서브타이틀 지원)
    @SerializedName("issubtitle")
    public String issubtitle;

    //    ismultiaudiotrack string 음성트랙여부 (y : 음성복수지원)
    @SerializedName("ismultiaudiotrack")
    public String ismultiaudiotrack;

    //    playtime string 재생시간
    @SerializedName("playtime")
    public String playtime;

    //    nation string 국가코드
    @SerializedName("nation")
    public String nation;

    //    drms string
    @Expose
    @SerializedName("drms")
    public String drms;

    //    qualities object
    @SerializedName("qualities")
    public ResponseListQualities qualities;

    /**
     * checkSubtitleAvailable reads the issubtitle flag, not this list, so an empty list alone does
     * not make it false.
     */
    @SerializedName("subtitles")
    public ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();

    /**
     * checkMultiAudioAvailable reads ismultiaudiotrack, not this list, so the flag and the list
     * are checked separately.
     */
    @SerializedName("audios")
    public ArrayList<ResponseAudio> audioList = new ArrayList<>();

    /**
     * The preview, rating and credit markers are kept as received strings; no parsing happens
     * here.
     */
    @SerializedName("previewstarttime")
    public String previewstarttime;

    @SerializedName("previewendtime")
    public String previewendtime;

    @SerializedName("ratingendtime")
    public String ratingendtime;

    @SerializedName("creditstarttime")
    public String creditstarttime;

    @SerializedName("creditendtime")
    public String creditendtime;

    @SerializedName("title")
    public String title;

    @SerializedName("kmrbcode")
    public String kmrbcode = ""; //string	V-chip 구분 코드

    @SerializedName("subjectgrade")
    public String subjectgrade = "";// string	소재
    @SerializedName("sexgrade")
    public String sexgrade = ""; // string	성
    @SerializedName("violencegrade")
    public String violencegrade = ""; // string	폭력
    @SerializedName("horrorgrade")
    public String horrorgrade = ""; // string	공포
    @SerializedName("druggrade")
    public String druggrade = ""; // string	약물
    @SerializedName("dialoguegrade")
    public String dialoguegrade = ""; // string	대사
    @SerializedName("imitationgrade")
    public String imitationgrade = ""; // 모방위험

    //    tags object
    @SerializedName("tags")
    public ResponseListTagValue tags;

    //    synopsis string 시놉시스
    @SerializedName("synopsis")
    public String synopsis;

    //    comment string 코멘트
    @SerializedName("comment")
    public String comment;

    //    actors object 출연 정보
    @SerializedName("actors")
    public ResponseListTagValue actors;

    //    directors object 감독 정보
    @SerializedName("directors")
    public ResponseListTagValue directors;

    //    writers object 작가 정보
    @SerializedName("writers")
    public ResponseListTagValue writers;

    @SerializedName("seasontitle")
    public String seasontitle;

    @SerializedName("seasonsynopsis")
    public String seasonsynopsis;

    @SerializedName("isclosed")
    public String isClosed;

    /**
     * Gson builds the answer through this one, so the field defaults (result code 200, empty
     * rating codes) stand for the keys an answer leaves out.
     */
    public ResponseVodContents() {
    }

    /**
     * Message-only constructor; always passes result code 999.
     */
    public ResponseVodContents(String msg) {
        super(999, msg);
    }

    /**
     * True only for "y" in any case. "Y" gives true, while null, "", "n" or "yes" give false.
     * equalsIgnoreCase already returns false for null, so the isEmpty test only adds an early
     * exit.
     */
    public boolean checkMultiAudioAvailable() {
        return !TextUtils.isEmpty(ismultiaudiotrack) && "y".equalsIgnoreCase(ismultiaudiotrack);
    }

    /**
     * Same rule as checkMultiAudioAvailable, applied to issubtitle.
     */
    public boolean checkSubtitleAvailable() {
        return !TextUtils.isEmpty(issubtitle) && "y".equalsIgnoreCase(issubtitle);
    }

    /**
     * Builds the episode label, adding unit at most once. With unit "E": "12" gives "12E", "12E"
     * stays "12E", and null or blank gives "". unit must not be null, because contains would throw
     * once episodenumber is non-blank.
     */
    public String getSubtitle(@NonNull String unit) {
        if (Strings.isEmptyOrWhitespace(this.episodenumber)) return "";

        // Matches the unit anywhere in the text, not only at the end. So "E3 special" with unit
        // "E" is returned unchanged.
        if (this.episodenumber.contains(unit)) {
            return this.episodenumber;
        }

        return this.episodenumber + unit;
    }

    // 연관 시즌과 에피소드 존재 체크
    public boolean isNextSeasonExist() {
        // nextcontent counts only when it is present and its contentid is not blank.
        boolean isSeasonContainer =
                nextEpisode != null &&
                        !(Strings.isEmptyOrWhitespace(nextEpisode.contentid));

        // Reads the private nextepisode object, which has no accessor and is used only here.
        boolean isEpisode =
                nextEpisodeContent != null &&
                        !(Strings.isEmptyOrWhitespace(nextEpisodeContent.contentid));

        // True only when nextcontent has an id and nextepisode does not. If both have ids it is
        // false, if only nextcontent has one it is true, and if neither does it is false.
        return (isSeasonContainer && !isEpisode);
    }

    @Override
    public String toString() {
        return "ResponseVodContents{" +
                "update='" + update + '\'' +
                ", cpid='" + cpid + '\'' +
                ", channelid='" + channelid + '\'' +
                ", contentid='" + contentid + '\'' +
                ", programid='" + programid + '\'' +
                ", programtitle='" + programtitle + '\'' +
                ", programimage='" + programimage + '\'' +
                ", prevEpisode='" + prevEpisode + '\'' +
                ", nextEpisode='" + nextEpisode + '\'' +
                ", programcirlceimage='" + programcirlceimage + '\'' +
                ", programposterimage='" + programposterimage + '\'' +
                ", programreleaseweekday='" + programreleaseweekday + '\'' +
                ", programstarttime='" + programstarttime + '\'' +
                ", programendtime='" + programendtime + '\'' +
                ", programsynopsis='" + programsynopsis + '\'' +
                ", episodetitle='" + episodetitle + '\'' +
                ", channelname='" + channelname + '\'' +
                ", image='" + image + '\'' +
                ", episodenumber='" + episodenumber + '\'' +
                ", episodeorder='" + episodeorder + '\'' +
                ", releasedate='" + releasedate + '\'' +
                ", releaseweekday='" + releaseweekday + '\'' +
                ", releaseyear='" + releaseyear + '\'' +
                ", firstreleasedate='" + firstreleasedate + '\'' +
                ", firstreleaseyear='" + firstreleaseyear + '\'' +
                ", genretext='" + genretext + '\'' +
                ", genrevalue='" + genrevalue + '\'' +
                ", livechannel='" + livechannel + '\'' +
                ", type='" + type + '\'' +
                ", targetage='" + targetage + '\'' +
                ", zzim='" + zzim + '\'' +
                ", alarm='" + alarm + '\'' +
                ", downloadable='" + downloadable + '\'' +
                ", isClosed='" + isClosed + '\'' +
                ", title='" + title + '\'' +
                ", nation='" + nation + '\'' +
                ", tags=" + tags +
                ", synopsis=" + synopsis +
                ", comment=" + comment +
                ", actors=" + actors +
                ", directors=" + directors +
                ", writers=" + writers +
                ", seasontitle=" + seasontitle +
                ", seasonsynopsis=" + seasonsynopsis;
    }

    /**
     * Result code and message go to ResponseBase unchanged.
     */
    public ResponseVodContents(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    /**
     * Previous/next episode summary. Its image reads key "image", while the outer image reads
     * "episodeimage". As a non-static inner class, Java serialization also writes its enclosing
     * instance reference, so ResponseVodContents must stay Serializable.
     */
    public class Episode implements Serializable {
        //    - episodenumber string 회차정보
        @SerializedName("episodenumber")
        public String episodenumber;

        //    - image string 썸네일
        @SerializedName("image")
        public String image;

        //    - contentid string 콘텐츠ID
        @SerializedName("contentid")
        public String contentid;

        //    - releasedate string 방영일자
        @SerializedName("releasedate")
        public String releasedate;

        //    - releaseweekday string 방영요일
        @SerializedName("releaseweekday")
        public String releaseweekday;

        @SerializedName("text")
        public String text;

        @NonNull
        @Override
        public String toString() {
            return "Episode{" +
                    "episodenumber='" + episodenumber + '\'' +
                    ", image='" + image + '\'' +
                    ", contentid='" + contentid + '\'' +
                    ", releasedate='" + releasedate + '\'' +
                    ", releaseweekday='" + releaseweekday + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

}

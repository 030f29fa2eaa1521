/*
 * Turns content identifiers into what cast playback needs, a singleton that fetches metadata,
 * stream URLs and EPG data and hands the results to listener callbacks. Content requests go
 * through NetworkManager. For each response, loadContents picks a request by content type and
 * copies the rating fields into a KmrbInfo. It then fills a CastCustomJsonObject through its
 * Builder and round-trips it through Gson into an org.json JSONObject. Streaming requests go
 * through a BasePlayerRepository held in one shared field, which each such call replaces, so
 * clear() reaches only the newest one. loadLiveEpg can chain a second home shopping request after
 * reporting the EPG times.
 */
package kr.co.garmelix.pooqV2.data.repository.cast;

import android.text.TextUtils;

import com.priterix.utils.AudioCodec;
import com.priterix.utils.ChannelLayout;
import com.priterix.utils.VideoCodec;
import com.priterix.utils.VideoRange;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.Map;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.repository.detail.BasePlayerRepository;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastCustomJsonObject;
import kr.co.garmelix.pooqV2.presentation.playback.cast.Model.KmrbInfo;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;

import org.json.JSONException;
import org.json.JSONObject;

public class CastRepository {

    /**
     * Channel-type strings passed as the first Builder argument; TYPE_QVOD is also compared,
     * ignoring case, with the channelType given to loadStreaming.
     */
    private final static String TYPE_VOD = "vod";
    private final static String TYPE_QVOD = "onairvod";
    private final static String TYPE_LIVE = "live";
    private final static String TYPE_MOVIE = "movie";
    private final static String TYPE_CLIP = "clip";
    private final static String TYPE_AD = "ad";
    /**
     * Single-letter channel codes passed to setBookMarkData, one per builder: L for live, V for
     * VOD and quick VOD, M for movies.
     */
    private static final String CHANNEL_TYPE_LIVE = "L";
    private static final String CHANNEL_TYPE_VOD = "V";
    private static final String CHANNEL_TYPE_MOVIE = "M";
    private static final String CHANNEL_TYPE_CLIP = "C";
    /**
     * Y/N flags: loadStreaming lowercases the chosen one before sending it, and
     * generateVodCustomJSONObject compares it ignoring case to pick between TYPE_QVOD and
     * TYPE_VOD.
     */
    private static final String IS_QUICK_VOD_YES = "Y";
    private static final String IS_QUICK_VOD_NO = "N";
    /**
     * Fixed program id for the movie custom data, since generateMovieCustomJSONObject takes no
     * program id from the movie response.
     */
    private static final String MOVIE_PROGRAM_ID = "MOVIE";
    private static final String CLIP_PROGRAM_ID = "CLIP";

    /**
     * Repository created by the latest loadMostWith, loadStreaming or loadStreamingStatus call.
     * Each call assigns a new instance without clearing the old one, so clear() only acts on the
     * most recent request's repository; it is null until the first of these calls.
     */
    private BasePlayerRepository repository;

    /**
     * Eager singleton built when the class loads; the private constructor keeps getInstance() the
     * only way to reach it, so all callers share the repository field.
     */
    private static final CastRepository instance = new CastRepository();

    private CastRepository() {
    }

    public static CastRepository getInstance() {
        return instance;
    }

    /**
     * Does nothing before the first repository-backed load, because the field starts null.
     */
    public void clear() {
        if (repository != null)
            repository.clear();
    }

    /**
     * Requests a single item starting at offset 0 for the given content, passing the listener
     * straight to BasePlayerRepository. Errors reported by the repository through ErrorOutput are
     * forwarded to listener.onError with the same request id, code and message.
     */
    public void loadMostWith(String channelType, String contentId, String screenType, final APIResultListener listener) {
        int startNo = 0;
        int limit = 1;

        // The anonymous ErrorOutput captures listener, so a null listener would only fail once an
        // error is reported, not here.
        repository = new BasePlayerRepository(RestfulService.getInstance(), new ErrorOutput() {
            @Override
            public void showError(APIConstants.URL requestId, int errorCode, String errorMsg) {
                listener.onError(requestId, errorCode, errorMsg);
            }
        });
        repository.loadMostWithContent(channelType, contentId, startNo, limit, screenType, listener);
    }

    /**
     * Asks for an HLS stream URL with fixed playback settings: no preview, HEVC off, SDR range,
     * AVC video, AAC audio and two-channel layout. Per-device values come from elsewhere: the last
     * play id from AppFlags, the analytics GUID from preferences (default ""), and the permit key
     * from preferences (default "none"). The caller supplies the bit rate cap, device check and
     * carrier/MCC/MNC values.
     */
    public void loadStreaming(String channelType, String contentId, String bitmax, String deviceChk, String carrier, String mcc, String mnc, final APIResultListener listener) {

        repository = new BasePlayerRepository(RestfulService.getInstance(), new ErrorOutput() {
            @Override
            public void showError(APIConstants.URL requestId, int errorCode, String errorMsg) {
                listener.onError(requestId, errorCode, errorMsg);
            }
        });

        String lastPlayId = AppFlags.lastPlayId;

        // Example: channelType "onairvod" or "ONAIRVOD" gives "Y", lowered to "y"; "vod", "live"
        // or any other value gives "n".
        String quickVodYN = (TYPE_QVOD.equalsIgnoreCase(channelType) ? IS_QUICK_VOD_YES : IS_QUICK_VOD_NO).toLowerCase();
        String preview = "n";

        String deviceGuid = PrefMgr.INSTANCE.getString("analytics_guid", "");

        String actualHevcYN = "n";
        String authorityType = VideoRange.SDR.getStr();
        String accountPedigreeProductYN = "n";

        String randomKey = PrefMgr.INSTANCE.getString("PREF_PERMIT", "none");

        final String videoCodec = VideoCodec.AVC.getStr();
        final String audioCodec = AudioCodec.AAC.getStr();
        final String audioChannel = ChannelLayout.CH2.getStr();

        // The arguments are positional and must keep the order of
        // BasePlayerRepository.loadStreaming; "hls" and "url" are fixed format values, and the
        // empty string and true are passed through as written.
        repository.loadStreaming(channelType, contentId, "hls", bitmax, deviceGuid, "url", lastPlayId, quickVodYN, preview, deviceChk, carrier, mcc, mnc, randomKey,
                "", actualHevcYN, authorityType, accountPedigreeProductYN, videoCodec, audioCodec, audioChannel, true, listener);
    }

    /**
     * Checks the status of an already obtained streaming URL, replacing the shared repository and
     * forwarding its errors to listener.onError like the other repository-backed calls.
     */
    public void loadStreamingStatus(String streamingUrl, final APIResultListener listener) {
        repository = new BasePlayerRepository(RestfulService.getInstance(), new ErrorOutput() {
            @Override
            public void showError(APIConstants.URL requestId, int errorCode, String errorMsg) {
                listener.onError(requestId, errorCode, errorMsg);
            }
        });
        repository.loadStreamingStatus(streamingUrl, listener);
    }

    /**
     * Fetches the live channel record and reports its start and end times. When the channel's
     * homeshopping flag is "y" in any case, it then issues loadHomeShopping for the same channel.
     * A listener can therefore get onEpgSuccess followed later by onHomeshoppingSuccess or
     * onFailed. A failed channel request gives only onFailed with the server's result message.
     */
    public void loadLiveEpg(final String channelId, final loadLiveEpgListener listener) {
        NetworkManager.getInstance().requestLiveChannels(channelId, new NetworkManager.OnNetworkListener<ResponseLiveChannelsID>() {
            @Override
            public void OnNetworkResult(APIConstants.URL requestId, ResponseLiveChannelsID contents) {
                if (contents.isSuccess()) {
                    String startTime = contents.starttime;
                    String endTime = contents.endtime;

                    listener.onEpgSuccess(startTime, endTime);

                    // The EPG times are delivered before the home shopping request starts, so
                    // onEpgSuccess never waits on the second request.
                    if (contents.homeshopping.equalsIgnoreCase("y")) {
                        loadHomeShopping(channelId, listener);
                    }
                } else {
                    listener.onFailed(contents.getResultMessage());
                }
            }
        });
    }

    /**
     * Dispatches on type, comparing it with ContentType values. VOD and QVOD both call
     * requestVodContents; VOD reports through onSuccessVod with the next episode, QVOD through
     * onSuccess. LIVE and TIMEMACHINE call requestLiveChannels and differ only in title and
     * subtitle. MOVIE calls requestMovieContents. A type matching none of these sends no request
     * and never calls the listener. Most parameters are passed unchanged into the custom JSON;
     * subtitleType and subtitleLanguage are used only when the response marks the content as
     * subtitled.
     */
    public void loadContents(String type, final String id, final String quality, final String concurrencyGroup, final String playId, final String issue, final String priceType,
                             final String previewTime, final String isAllowed, final String awsCookie, final String drmHost, final Map<String, String> drmOptionalHeader, final JsonObject drmObject, final String extraItem,
                             final Object bookmarkExtra, final JsonObject adJsonObject, final JSONObject adModelObject, final String subtitleType, final String subtitleLanguage,
                             final ArrayList<ResponseStreamingVideo.Subtitle> subTitles, final loadContentsListener listener) {
        if (type.equals(ContentType.VOD.getType())) {
            NetworkManager.getInstance().requestVodContents(id, new NetworkManager.OnNetworkListener<ResponseVodContents>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseVodContents contents) {
                    if (contents.isSuccess()) {
                        String title = contents.programtitle;
                        String subTitle = contents.getSubtitle(
                                PooqApplication.getInstance().getString(R.string.str_episode)
                        );
                        String realCaptionDefaultTitle = null;
                        String realCaptionDefaultLanguage = null;

                        // Default caption title and language are set only when issubtitle is
                        // non-empty and equals "y" ignoring case. Otherwise they stay null, while
                        // the subTitles list is still passed as given.
                        if (!TextUtils.isEmpty(contents.issubtitle) && contents.issubtitle.equalsIgnoreCase("y")) {
                            realCaptionDefaultTitle = subtitleType;
                            realCaptionDefaultLanguage = subtitleLanguage;
                        }

                        String image = contents.image;

                        // Target age is always copied; each other grade and the code are set only
                        // when non-null, so missing fields leave KmrbInfo with whatever defaults
                        // it has rather than null.
                        KmrbInfo kmrbInfo = new KmrbInfo();
                        kmrbInfo.setTargetage(contents.targetage);

                        String subjectgrade = contents.subjectgrade;
                        if (subjectgrade != null) {
                            kmrbInfo.setSubjectgrade(subjectgrade);
                        }
                        String sexgrade = contents.sexgrade;
                        if (sexgrade != null) {
                            kmrbInfo.setSexgrade(sexgrade);
                        }
                        String violencegrade = contents.violencegrade;
                        if (violencegrade != null) {
                            kmrbInfo.setViolencegrade(violencegrade);
                        }
                        String horrorgrade = contents.horrorgrade;
                        if (horrorgrade != null) {
                            kmrbInfo.setHorrorgrade(horrorgrade);
                        }
                        String druggrade = contents.druggrade;
                        if (druggrade != null) {
                            kmrbInfo.setDruggrade(druggrade);
                        }
                        String dialoguegrade = contents.dialoguegrade;
                        if (dialoguegrade != null) {
                            kmrbInfo.setDialoguegrade(dialoguegrade);
                        }
                        String imitationgrade = contents.imitationgrade;
                        if (imitationgrade != null) {
                            kmrbInfo.setImitationgrade(imitationgrade);
                        }
                        String kmrbcode = contents.kmrbcode;
                        if (kmrbcode != null) {
                            kmrbInfo.setKmrbcode(kmrbcode);
                        }

                        try {
                            // Plain VOD passes IS_QUICK_VOD_NO, which makes the channel type "vod"
                            // and skips the preview-time rule. A JSONException from building the
                            // object is reported through onFailed with its message.
                            JSONObject customData = generateVodCustomJSONObject(id, IS_QUICK_VOD_NO, contents.programid, quality, concurrencyGroup, playId,
                                    issue, priceType, previewTime, isAllowed, awsCookie, drmHost, drmOptionalHeader, drmObject, extraItem,
                                    bookmarkExtra, adJsonObject, adModelObject, realCaptionDefaultTitle, realCaptionDefaultLanguage, subTitles, contents.audioList,
                                    contents.ismultiaudiotrack, kmrbInfo, contents.channelname, contents.releasedate);

                            // Falls back to the program image when the episode image is null or
                            // empty; for example, image "" picks programimage. getImage then adds
                            // a scheme if needed.
                            String imageKey = image == null || TextUtils.isEmpty(image) ? contents.programimage : image;
                            // Only the plain VOD path uses onSuccessVod, which also carries
                            // nextEpisode from the response.
                            listener.onSuccessVod(title, subTitle, getImage(imageKey), contents.nextEpisode, customData);
                        } catch (JSONException e) {
                            listener.onFailed(e.getMessage());
                        }
                    } else {
                        listener.onFailed(contents.getResultMessage());
                    }
                }
            });
        } else if (type.equals(ContentType.QVOD.getType())) {
            NetworkManager.getInstance().requestVodContents(id, new NetworkManager.OnNetworkListener<ResponseVodContents>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseVodContents contents) {
                    if (contents.isSuccess()) {
                        String title = contents.programtitle;
                        String subTitle = contents.getSubtitle(PooqApplication.getInstance().getString(R.string.str_episode));
                        String realCaptionDefaultTitle = null;
                        String realCaptionDefaultLanguage = null;

                        if (!TextUtils.isEmpty(contents.issubtitle) && contents.issubtitle.equalsIgnoreCase("y")) {
                            realCaptionDefaultTitle = subtitleType;
                            realCaptionDefaultLanguage = subtitleLanguage;
                        }

                        final String image = contents.image;

                        KmrbInfo kmrbInfo = new KmrbInfo();
                        kmrbInfo.setTargetage(contents.targetage);

                        String subjectgrade = contents.subjectgrade;
                        if (subjectgrade != null) {
                            kmrbInfo.setSubjectgrade(subjectgrade);
                        }
                        String sexgrade = contents.sexgrade;
                        if (sexgrade != null) {
                            kmrbInfo.setSexgrade(sexgrade);
                        }
                        String violencegrade = contents.violencegrade;
                        if (violencegrade != null) {
                            kmrbInfo.setViolencegrade(violencegrade);
                        }
                        String horrorgrade = contents.horrorgrade;
                        if (horrorgrade != null) {
                            kmrbInfo.setHorrorgrade(horrorgrade);
                        }
                        String druggrade = contents.druggrade;
                        if (druggrade != null) {
                            kmrbInfo.setDruggrade(druggrade);
                        }
                        String dialoguegrade = contents.dialoguegrade;
                        if (dialoguegrade != null) {
                            kmrbInfo.setDialoguegrade(dialoguegrade);
                        }
                        String imitationgrade = contents.imitationgrade;
                        if (imitationgrade != null) {
                            kmrbInfo.setImitationgrade(imitationgrade);
                        }
                        String kmrbcode = contents.kmrbcode;
                        if (kmrbcode != null) {
                            kmrbInfo.setKmrbcode(kmrbcode);
                        }

                        try {
                            // Quick VOD passes IS_QUICK_VOD_YES, so the custom data gets channel
                            // type "onairvod" and may carry a preview time.
                            JSONObject customData = generateVodCustomJSONObject(id, IS_QUICK_VOD_YES, contents.programid, quality, concurrencyGroup, playId,
                                    issue, priceType, previewTime, isAllowed, awsCookie, drmHost, drmOptionalHeader, drmObject, extraItem,
                                    bookmarkExtra, adJsonObject, adModelObject, realCaptionDefaultTitle, realCaptionDefaultLanguage, subTitles, contents.audioList,
                                    contents.ismultiaudiotrack, kmrbInfo, contents.channelname, contents.releasedate);

                            String imageKey = image == null || TextUtils.isEmpty(image) ? contents.programimage : image;
                            // Quick VOD uses onSuccess, so no next episode is reported even though
                            // the same VOD response is used.
                            listener.onSuccess(title, subTitle, getImage(imageKey), customData);
                        } catch (JSONException e) {
                            listener.onFailed(e.getMessage());
                        }
                    } else {
                        listener.onFailed(contents.getResultMessage());
                    }
                }
            });
        } else if (type.equals(ContentType.LIVE.getType())) {
            NetworkManager.getInstance().requestLiveChannels(id, new NetworkManager.OnNetworkListener<ResponseLiveChannelsID>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseLiveChannelsID contents) {
                    if (contents.isSuccess()) {
                        String subTitle;
                        // Live shows the program title as title and the channel name as subtitle.
                        String title = contents.title;
                        subTitle = contents.channelName;

                        try {
                            // Live custom data carries no DRM, subtitle, audio or rating fields,
                            // and unlike VOD it sets the preview time unconditionally.
                            JSONObject customData = generateLiveCustomJSONObject(id, contents.programid, quality, concurrencyGroup, playId,
                                    issue, priceType, isAllowed, awsCookie, previewTime,
                                    extraItem, bookmarkExtra, adJsonObject, adModelObject);
                            listener.onSuccess(title, subTitle, getImage(contents.image), customData);
                        } catch (JSONException e) {
                            listener.onFailed(e.getMessage());
                        }
                    } else {
                        listener.onFailed(contents.getResultMessage());
                    }
                }
            });
        } else if (type.equals(ContentType.TIMEMACHINE.getType())) {
            NetworkManager.getInstance().requestLiveChannels(id, new NetworkManager.OnNetworkListener<ResponseLiveChannelsID>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseLiveChannelsID contents) {
                    if (contents.isSuccess()) {
                        // Time machine shows the channel name as title and passes a null subtitle,
                        // but builds the same live custom data.
                        String title = contents.channelName;
                        String subTitle = null;

                        try {
                            JSONObject customData = generateLiveCustomJSONObject(id, contents.programid, quality, concurrencyGroup, playId, issue,
                                    priceType, isAllowed, awsCookie, previewTime,
                                    extraItem, bookmarkExtra, adJsonObject, adModelObject);
                            listener.onSuccess(title, subTitle, getImage(contents.image), customData);
                        } catch (JSONException e) {
                            listener.onFailed(e.getMessage());
                        }
                    } else {
                        listener.onFailed(contents.getResultMessage());
                    }
                }
            });
        } else if (type.equals(ContentType.MOVIE.getType())) {
            NetworkManager.getInstance().requestMovieContents(id, new NetworkManager.OnNetworkListener<ResponseMovieID>() {
                @Override
                public void OnNetworkResult(APIConstants.URL requestId, ResponseMovieID contents) {
                    if (contents.isSuccess()) {
                        String title = contents.title;
                        String subTitle = null;
                        String realCaptionDefaultTitle = null;
                        String realCaptionDefaultLanguage = null;

                        if (!TextUtils.isEmpty(contents.issubtitle) && contents.issubtitle.equalsIgnoreCase("y")) {
                            realCaptionDefaultTitle = subtitleType;
                            realCaptionDefaultLanguage = subtitleLanguage;
                        }

                        KmrbInfo kmrbInfo = new KmrbInfo();
                        kmrbInfo.setTargetage(contents.targetAge);

                        String subjectgrade = contents.subjectgrade;
                        if (subjectgrade != null) {
                            kmrbInfo.setSubjectgrade(subjectgrade);
                        }
                        String sexgrade = contents.sexgrade;
                        if (sexgrade != null) {
                            kmrbInfo.setSexgrade(sexgrade);
                        }
                        String violencegrade = contents.violencegrade;
                        if (violencegrade != null) {
                            kmrbInfo.setViolencegrade(violencegrade);
                        }
                        String horrorgrade = contents.horrorgrade;
                        if (horrorgrade != null) {
                            kmrbInfo.setHorrorgrade(horrorgrade);
                        }
                        String druggrade = contents.druggrade;
                        if (druggrade != null) {
                            kmrbInfo.setDruggrade(druggrade);
                        }
                        String dialoguegrade = contents.dialoguegrade;
                        if (dialoguegrade != null) {
                            kmrbInfo.setDialoguegrade(dialoguegrade);
                        }
                        String imitationgrade = contents.imitationgrade;
                        if (imitationgrade != null) {
                            kmrbInfo.setImitationgrade(imitationgrade);
                        }
                        String kmrbcode = contents.kmrbcode;
                        if (kmrbcode != null) {
                            kmrbInfo.setKmrbcode(kmrbcode);
                        }

                        try {
                            // Movie custom data uses MOVIE_PROGRAM_ID instead of a program id from
                            // the response and sets no broadcast channel or date; the subtitle
                            // passed to the listener is null.
                            JSONObject customData = generateMovieCustomJSONObject(id, quality, concurrencyGroup, playId, issue, priceType,
                                    isAllowed, awsCookie, drmHost, drmOptionalHeader, drmObject, extraItem,
                                    bookmarkExtra, adJsonObject, adModelObject, realCaptionDefaultTitle, realCaptionDefaultLanguage, subTitles, contents.audioList, contents.ismultiaudiotrack, kmrbInfo);
                            listener.onSuccess(title, subTitle, getImage(contents.image), customData);
                        } catch (JSONException e) {
                            listener.onFailed(e.getMessage());
                        }
                    } else {
                        listener.onFailed(contents.getResultMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds VOD or quick VOD custom data. DRM custom data and license token are read from
     * drmOptionalHeader under two fixed keys, so the map must be non-null, and an absent key
     * yields null from Map.get. The finished object is serialized with Gson and re-parsed into an
     * org.json JSONObject; a JSONException from that parse propagates to the caller, which reports
     * it through onFailed.
     */
    private JSONObject generateVodCustomJSONObject(String contentId, String isQuickVod,
                                                   String programId, String quality, String concurrencyGroup, String playId,
                                                   String issue, String priceType, String previewTime, String isAllowed, String awsCookie, String drmHost, Map<String, String> drmOptionalHeader, JsonObject drmInfo, String extraItem,
                                                   Object bookmarkExtra, JsonObject adJsonObject, JSONObject adModelObject, String subtitleType, String subtitleLanguage,
                                                   ArrayList<ResponseStreamingVideo.Subtitle> subtitleList, ArrayList<ResponseAudio> audioList,
                                                   String isMultiAudioUse, KmrbInfo kmrbInfo, String broadcastChannel, String broadcastDate) throws JSONException {
        // Example: isQuickVod "Y" or "y" gives "onairvod"; "N" gives "vod".
        String channelType = isQuickVod.equalsIgnoreCase(IS_QUICK_VOD_YES) ? TYPE_QVOD : TYPE_VOD;

        CastCustomJsonObject.Builder castJsonBuilder = new CastCustomJsonObject.Builder(channelType, contentId, isAllowed, awsCookie)
                .setBookMarkData(quality, playId, CHANNEL_TYPE_VOD, contentId, concurrencyGroup, issue, isAllowed, priceType, extraItem, bookmarkExtra)
                .setProgramId(programId)
                .setDrmHost(drmHost)
                .setDrmOptionalHeader(drmOptionalHeader.get("pallycon-customdata"))
                .setDrmLicenseToken(drmOptionalHeader.get("license-token"))
                .setDrmInfo(drmInfo)
                .setPrerollMediaLogData(adJsonObject)
                .setPrerollRequestObject(adModelObject)
                .setSubtitle(subtitleType, subtitleLanguage, subtitleList)
                .setAudios(audioList)
                .setMultiAudioTrack(isMultiAudioUse)
                .setKmrbInfo(kmrbInfo)
                .setBroadcastChannel(broadcastChannel)
                .setBroadcastDate(broadcastDate)
                ;

        // Preview time only applies to quick VOD that is not allowed for full playback
        if (channelType.equalsIgnoreCase(TYPE_QVOD)) {
            // Example: a quick VOD with isAllowed "N" gets previewTime set; isAllowed "y", or any
            // plain VOD, leaves it unset.
            if ("n".equalsIgnoreCase(isAllowed)) {
                castJsonBuilder.setPreviewTime(previewTime);
            }
        }

        // Gson turns the builder's result into a JSON string, and the JSONObject constructor
        // parses it back, giving callers an org.json object rather than a Gson tree.
        CastCustomJsonObject castCustomJsonObject = castJsonBuilder.build();
        Gson gson = new Gson();
        String jsonInString = gson.toJson(castCustomJsonObject);

        return new JSONObject(jsonInString);
    }

    private JSONObject generateMovieCustomJSONObject(String contentId, String quality,
                                                     String concurrencyGroup, String playId, String issue,
                                                     String priceType, String isAllowed, String awsCookie, String drmHost, Map<String, String> drmOptionalHeader, JsonObject drmInfo, String extraItem,
                                                     Object bookmarkExtra, JsonObject adJsonObject, JSONObject adModelObject, String subtitleType, String subtitleLanguage,
                                                     ArrayList<ResponseStreamingVideo.Subtitle> subtitleList, ArrayList<ResponseAudio> audioList,
                                                     String isMultiAudioUse, KmrbInfo kmrbInfo) throws JSONException {
        // Same chain as the VOD builder but with fixed movie type, movie channel code and program
        // id, and no broadcast channel, date or preview time. drmOptionalHeader must be non-null
        // here too.
        CastCustomJsonObject castCustomJsonObject = new CastCustomJsonObject.Builder(TYPE_MOVIE, contentId, isAllowed, awsCookie)
                .setBookMarkData(quality, playId, CHANNEL_TYPE_MOVIE, contentId, concurrencyGroup, issue, isAllowed, priceType, extraItem, bookmarkExtra)
                .setProgramId(MOVIE_PROGRAM_ID)
                .setDrmHost(drmHost)
                .setDrmOptionalHeader(drmOptionalHeader.get("pallycon-customdata"))
                .setDrmLicenseToken(drmOptionalHeader.get("license-token"))
                .setDrmInfo(drmInfo)
                .setPrerollMediaLogData(adJsonObject)
                .setPrerollRequestObject(adModelObject)
                .setSubtitle(subtitleType, subtitleLanguage, subtitleList)
                .setAudios(audioList)
                .setMultiAudioTrack(isMultiAudioUse)
                .setKmrbInfo(kmrbInfo)
                .build();

        Gson gson = new Gson();
        String jsonInString = gson.toJson(castCustomJsonObject);

        return new JSONObject(jsonInString);
    }

    /**
     * Shared by live and time machine. The bookmark content id is the empty string while contentId
     * still goes to the Builder, and no DRM fields are set.
     */
    private JSONObject generateLiveCustomJSONObject(String contentId, String programId,
                                                    String quality, String concurrencyGroup, String playId,
                                                    String issue, String priceType, String isAllowed, String awsCookie, String previewTime,
                                                    String extraItem, Object bookmarkExtra, JsonObject adJsonObject, JSONObject adModelObject) throws JSONException {


        CastCustomJsonObject castCustomJsonObject = new CastCustomJsonObject.Builder(TYPE_LIVE, contentId, isAllowed, awsCookie)
                .setBookMarkData(quality, playId, CHANNEL_TYPE_LIVE, "", concurrencyGroup, issue, isAllowed, priceType, extraItem, bookmarkExtra)
                .setProgramId(programId)
                .setPreviewTime(previewTime)
                .setPrerollMediaLogData(adJsonObject)
                .setPrerollRequestObject(adModelObject)
                .build();

        Gson gson = new Gson();
        String jsonInString = gson.toJson(castCustomJsonObject);

        return new JSONObject(jsonInString);
    }

    // Server images may come without a scheme
    private String getImage(String serverImage) {
        if (serverImage.startsWith("http"))
            return serverImage;
        else
            return "https://" + serverImage;
    }

    /**
     * Callback for loadContents. Each handled response leads to one call. VOD success uses
     * onSuccessVod, QVOD, LIVE, TIMEMACHINE and MOVIE success use onSuccess, and a failed response
     * or JSONException uses onFailed.
     */
    public interface loadContentsListener {
        void onSuccess(String title, String subTitle, String image, JSONObject customData);

        void onSuccessVod(String title, String subTitle, String image, ResponseVodContents.Episode nextEpisode, JSONObject customData);

        void onFailed(String message);
    }

    /**
     * Second step of loadLiveEpg: on success it reports the order URL, order number and assistant
     * number, with assistantNumber going into the parameter named appid. On failure it reports the
     * result message through the same onFailed used for EPG errors.
     */
    protected void loadHomeShopping(String channelId, final loadLiveEpgListener listener) {
        NetworkManager.getInstance().requestHomeShopping(channelId, new NetworkManager.OnNetworkListener<ResponseHomeShopping>() {
            @Override
            public void OnNetworkResult(APIConstants.URL requestId, ResponseHomeShopping contents) {
                if (contents.isSuccess()) {
                    listener.onHomeshoppingSuccess(contents.orderUrl, contents.orderNumber, contents.assistantNumber);
                } else {
                    listener.onFailed(contents.getResultMessage());
                }
            }
        });
    }

    /**
     * onFailed is shared by the EPG request and the follow-up home shopping request, so a listener
     * cannot tell from the call alone which request failed.
     */
    public interface loadLiveEpgListener {
        void onEpgSuccess(String epgStarttime, String epgEndtime);

        void onHomeshoppingSuccess(String orderUrl, String orderNum, String appid);

        void onFailed(String message);
    }
}

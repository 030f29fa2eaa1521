/*
 * Answers getAdvertisements from two JSON strings kept in memory, without any network access. Only
 * the url argument decides which string is parsed; apiHeader and apiQuery are accepted to match
 * the AmsDataSource signature but are never read. On each call the chosen string is parsed with a
 * new Gson into an AdvertisementModelDTO, which is then wrapped in DataResponse.Success. The two
 * string fields are fixed at construction and nothing else is stored, so calls can come in any
 * order and no state is shared between them.
 */
package com.quarania.wvbusiness.data.datasource.ams.local

import com.google.gson.Gson
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.ams.AmsDataSource
import com.quarania.wvbusiness.data.model.ams.AdvertisementModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery

/**
 * ad data provide from local
 * 광고 데이터를 로컬에서 제공합니다.
 *
 * Returns the outstream-only dummy when the url contains "outstream", otherwise the splash + outstream dummy.
 */
class AmsLocalDataSource : AmsDataSource {

    private val dummy = """
{"data":[{"type":"splash","bg_image_url":{"mobile":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mgohpgst_bggegjq_ztvzc6hwhnz90bcg.webp","tablet":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mgohpgst_bggegjq_ztvzc6hwhnz90bcg.webp"},"display_duration_ms":2000,"tracking_events":{"impression":["https://rtb-tracker.example/rtb/imp?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBSSk6OqKVLQpm-TrkgO7XYEMDu7MoGGhQIBRoQe34MW4RfS7CAAAAAAAAAACACKgAyADgD\u0026campaign_name=FzsDMXm1DckKtplW\u0026imp_id=ff6cedb2-d031-4b87-98eb-230611421271\u0026price=9.012","https://dev-events.example/apis/v1/adevent?eventtype=impression\u0026network=moloco\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=%2F%2FKOR%2F%2F%2F%2F%2F\u0026lat=1"]}},{"type":"outstream","bg_color":"#F43849","bg_image_url":{"web":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdjiw_ivhf8uo_pyxtuk14sy4oltn3.jpg","tablet":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdny7_w26b1bo_f6ijf9nkavibgphc.jpg"},"thumbnail_image_url":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzds9h_mhoaltw_xlnm4jqz90lku44o.jpg","video_url":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdd8m_hswd9c2_ribuje3fw8pl2x0q_transcoded_720p.mp4","video_click_url":"https://www.naver.com/","tracking_events":{"impression":["https://rtb-tracker.example/rtb/imp?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026campaign_name=Cnd2tyfFM361AH1Y\u0026imp_id=7464ed64-2359-40af-a2ff-1fcb21d7bf23\u0026price=9.012","https://dev-events.example/apis/v1/adevent?eventtype=impression\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"start":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=start","https://dev-events.example/apis/v1/adevent?eventtype=start\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"first_quartile":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_1q","https://dev-events.example/apis/v1/adevent?eventtype=fq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"midpoint":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_2q","https://dev-events.example/apis/v1/adevent?eventtype=mq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"third_quartile":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_3q","https://dev-events.example/apis/v1/adevent?eventtype=tq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"complete":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_4q","https://dev-events.example/apis/v1/adevent?eventtype=com\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"click":["https://rtb-tracker.example/rtb/click?exchange=PRIVATE_MOLOCO_PAS\u0026imp_id=7464ed64-2359-40af-a2ff-1fcb21d7bf23\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026campaign_name=Cnd2tyfFM361AH1Y\u0026dcr=","https://dev-events.example/apis/v1/adevent?eventtype=click\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"]}}]}
"""

    /**
     * The "data" array here holds only the outstream entry, the same one that follows the splash
     * entry in dummy. A request routed here therefore receives that single entry and no splash.
     * Any change to the outstream creative or to its tracking URLs has to be made in both strings,
     * or the two responses will disagree.
     */
    private val dummy_out_stream = """
{"data":[{"type":"outstream","bg_color":"#F43849","bg_image_url":{"web":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdjiw_ivhf8uo_pyxtuk14sy4oltn3.jpg","tablet":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdny7_w26b1bo_f6ijf9nkavibgphc.jpg"},"thumbnail_image_url":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzds9h_mhoaltw_xlnm4jqz90lku44o.jpg","video_url":"https://media.ads.example/az8Gw2zPdbTszM3i/creative/mhwzdd8m_hswd9c2_ribuje3fw8pl2x0q_transcoded_720p.mp4","video_click_url":"https://www.naver.com/","tracking_events":{"impression":["https://rtb-tracker.example/rtb/imp?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026campaign_name=Cnd2tyfFM361AH1Y\u0026imp_id=7464ed64-2359-40af-a2ff-1fcb21d7bf23\u0026price=9.012","https://dev-events.example/apis/v1/adevent?eventtype=impression\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"start":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=start","https://dev-events.example/apis/v1/adevent?eventtype=start\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"first_quartile":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_1q","https://dev-events.example/apis/v1/adevent?eventtype=fq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"midpoint":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_2q","https://dev-events.example/apis/v1/adevent?eventtype=mq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"third_quartile":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_3q","https://dev-events.example/apis/v1/adevent?eventtype=tq\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"complete":["https://rtb-tracker.example/rtb/imp_extra?exchange=PRIVATE_MOLOCO_PAS\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026event_type=play_4q","https://dev-events.example/apis/v1/adevent?eventtype=com\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"],"click":["https://rtb-tracker.example/rtb/click?exchange=PRIVATE_MOLOCO_PAS\u0026imp_id=7464ed64-2359-40af-a2ff-1fcb21d7bf23\u0026info=ChBFm3gUt5VJk635tEynuhtmEP-_7MoGGhQIBRoQUggWpO8VRpS_ryRFmcYOAiACKgAyADgD\u0026campaign_name=Cnd2tyfFM361AH1Y\u0026dcr=","https://dev-events.example/apis/v1/adevent?eventtype=click\u0026network=moloco\u0026lat=1\u0026targeting=0\u0026select=%2F%2F2%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F%2F\u0026p=0%2F%2FKOR%2F%2F%2F%2F%2FTODO_auxid"]}}]}
"""

    /**
     * The choice is a case-sensitive substring test on url. For example, a path such as
     * "/v1/outstream/list" gets the outstream-only payload, while "/v1/splash", an empty string or
     * "OutStream" all fall through to dummy. Because the JSON is parsed again on every call, each
     * call returns a newly built DTO. A caller can change that object without affecting what later
     * calls return.
     */
    override fun getAdvertisements(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        url: String
    ): DataResponse<AdvertisementModelDTO> {
        // The result is always Success, because both inputs are fixed strings. If either string
        // were edited into invalid JSON, Gson's fromJson would throw a JsonSyntaxException out of
        // this method instead of producing a DataResponse. A new Gson is created per call rather
        // than kept in a field, so the class holds no parser between calls.
        return DataResponse.Success(
            if (url.contains("outstream")) Gson().fromJson(
                dummy_out_stream,
                AdvertisementModelDTO::class.java
            )
            else Gson().fromJson(dummy, AdvertisementModelDTO::class.java));
    }
}

/*
 * Parses one media entry from a JSON node. The object under the upper-cased media name supplies an
 * H:M:S duration and a list of media files. A target bitrate comes from the quality context
 * through BitrateMapper, and one mp4 file is chosen, whose bitrate and url are stored. A
 * JSONException is printed, and the fields keep whatever was filled before it.
 */
package com.lordevik.adproxyima;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaFile {
    private int durationSeconds;
    private String url;
    private int bitrate ;

    public MediaFile(JSONObject node, String context, String mediaName) {
        try {
            JSONObject jmedias = null ;
            // A null mediaName leaves jmedias null, so the constructor returns with every field at
            // its default. A name absent from node instead makes getJSONObject throw
            // JSONException.
            if (mediaName != null) jmedias = node.getJSONObject(mediaName.toUpperCase());
            if (jmedias == null) {
                return ;
            }

            // A missing duration throws here, which also skips file selection and leaves url null.
            String durationString = jmedias.getString("duration");
            if (durationString != null) {
                // Parts are read left to right as hours, minutes and seconds, and any parts after
                // the third are ignored. "01:02:03" gives 3600 + 120 + 3 = 3723. A non-numeric
                // part throws NumberFormatException, which propagates out of the constructor
                // because only JSONException is caught.
                String[] durationUnit = durationString.split(":");
                int h=0, m=0, s=0, df=0;
                if (0 < durationUnit.length) h = Integer.parseInt(durationUnit[0]);
                if (1 < durationUnit.length) m = Integer.parseInt(durationUnit[1]);
                if (2 < durationUnit.length) s = Integer.parseInt(durationUnit[2]);
                df = h*60*60 + m*60 + s ;

                durationSeconds = df ;
            }

            int targetBitrate = BitrateMapper.bitrateForQuality(context);

            JSONArray ja = jmedias.getJSONArray("mediafiles");
            if (ja != null) {

                JSONObject curObj = null ;
                for ( int i=0 ; i<ja.length() ; i++ ) {
                    JSONObject mediaJSON = ja.getJSONObject(i);

                    // Every entry's bitrate must parse as an int, even when its type is not mp4.
                    int bitrate = Integer.parseInt(mediaJSON.getString("bitrate"));
                    String type = mediaJSON.getString("type");

                    // Keeps the last mp4 entry whose bitrate strictly exceeds the target, not the
                    // closest one. With a target of 2000 and mp4 entries of 2500 then 4000, the
                    // 4000 entry is chosen.
                    if (targetBitrate < bitrate && type.contains("mp4")) {
                        curObj = mediaJSON ;
                    }
                }

                // If no mp4 entry exceeds the target, the first mp4 entry of any bitrate is used.
                // With no mp4 entries at all, url stays null and bitrate stays 0.
                if (curObj == null) {
                    for ( int i=0 ; i<ja.length() ; i++ ) {
                        JSONObject mediaJSON = ja.getJSONObject(i);
                        String type = mediaJSON.getString("type");
                        if (type.contains("mp4")) {
                            curObj = mediaJSON ;
                            break;
                        }
                    }
                }

                if (curObj != null) {
                    this.bitrate = Integer.parseInt(curObj.getString("bitrate"));
                    this.url = curObj.getString("url") ;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getUrl() {
        return url;
    }
}

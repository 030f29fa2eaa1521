/*
 * Builds an ad group from JSON: an optional type, a required id and an ordered priority array,
 * with each entry turned into a VastSource using the shared check object and break type. Weight
 * stays -1 unless the four-argument constructor sets it. mergeQuery rewrites each source URL it
 * can parse, and new query parameters override existing ones with the same key; appendAdLength
 * uses it to add an adlen parameter. copy makes a new group that shares the same VastSource
 * objects. played and failed are per-group flags, and reset clears both.
 */
package com.lordevik.adproxyima;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdGroup {
    private String type;
    private String adId;
    private double weight = -1;
    private boolean played = false;
    private boolean failed = false;
    /**
     * Holds VastSource objects in priority order. Only the JSON constructors and copy set this
     * list, so an instance from the no-argument constructor has a null list.
     */
    ArrayList priorityList ;

    public AdGroup() {
    }

    /**
     * Delegates all parsing to the three-argument constructor, then replaces the default weight of
     * -1 with the given value.
     */
    public AdGroup(JSONObject jobj, JSONObject jcheck, int weight, AdProxy.AdBreakType breakType) throws JSONException {
        this(jobj, jcheck, breakType) ;
        this.weight = weight ;
    }

    public AdGroup(JSONObject jobj, JSONObject jcheck, AdProxy.AdBreakType breakType) throws JSONException {
        this.priorityList = new ArrayList() ;
        if (!jobj.isNull("type")) {
            this.type = jobj.getString("type");
        }
        // getString throws JSONException when id is absent. type, by contrast, may be missing or
        // null.
        this.adId = jobj.getString("id");

        // A missing priority array also throws. An empty array leaves the list empty.
        JSONArray jlength = jobj.getJSONArray("priority");
        for ( int l=0 ; l<jlength.length() ; l++ ) {
            this.priorityList.add(new VastSource(jlength.getJSONObject(l), jcheck, breakType));
        }
    }

    public void appendAdLength(int length) {
        // For a length of 30 the query is "&adlen=30", which replaces any existing adlen value on
        // each source URL.
        String query = "&adlen=" + length;

        //make query string
        mergeQuery(query);

    }

    /**
     * Parses the new query and each URL's existing query into maps. Each pair is split at its
     * first '=' only, and a segment without '=' is kept with an empty value. The URL is then
     * rebuilt from protocol, host, optional port and path, so any fragment is dropped. Parameter
     * order follows HashMap iteration, not the original order.
     */
    public void mergeQuery(String query) {
        for (VastSource vs : (ArrayList<VastSource>) this.getPriorityList()) {
            try {
                // new URL throws MalformedURLException for a string it cannot parse. That source
                // then keeps its old URL and the loop moves on to the next one.
                URL url = new URL(vs.getUrl());

                HashMap<String, String> param = new HashMap<>();
                HashMap<String, String> newparam = new HashMap<>();
                HashMap<String, String> mergeParam;
                String[] nqs = query.split("&");
                for ( String kv : nqs) {
                    String[] s = kv.split("=", 2);
                    if (s.length > 1) newparam.put(s[0], s[1]);
                    else if (s.length == 1) newparam.put(s[0], "");
                }

                // A URL with no query yields no existing parameters, rather than one empty
                // parameter.
                String[] qs = url.getQuery() == null ? new String[0] : url.getQuery().split("&");
                for ( String kv : qs) {
                    String[] s = kv.split("=", 2);
                    if (s.length > 1) param.put(s[0], s[1]);
                    else if (s.length == 1) param.put(s[0], "");
                }

                mergeParam = new HashMap<>(param);

                //remove same params
                Set ks = param.keySet();
                // Removing the shared keys here and re-adding every new pair below amounts to an
                // overwrite. For example, an existing a=1&b=2 merged with b=3 gives a=1 and b=3.
                Iterator it = ks.iterator();
                while (it.hasNext()) {
                    String k = (String) it.next();
                    for ( String nk : newparam.keySet() ) {
                        if (k.equals(nk)) {
                            mergeParam.remove(k);
                        }
                    }
                }

                for ( String k : newparam.keySet() ) {
                    mergeParam.put(k, newparam.get(k));
                }


                StringBuilder sb = new StringBuilder();
                for ( Map.Entry<String, String> nh : mergeParam.entrySet() ) {
                    sb.append("&").append(nh.getKey()).append("=").append(nh.getValue());
                }

                // Every pair is prefixed with '&', so the rebuilt query starts with "?&". If no
                // parameters remain, the URL ends in a bare "?".
                vs.setUrl(url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + url.getPath() + "?" + sb.toString());
            } catch (MalformedURLException e) {
            }
        }
    }

    /**
     * The new list is a separate ArrayList that holds the same VastSource references. Calling
     * mergeQuery on the copy therefore also changes the original's source URLs. failed keeps its
     * default of false, like played.
     */
    public AdGroup copy () {
        AdGroup ag = new AdGroup();
        ag.adId = this.adId ;
        ag.weight = this.weight ;
        ag.type = this.type ;
        ag.played = false ; //always false
        ag.priorityList = new ArrayList() ;
        ag.priorityList.addAll(this.priorityList);
        return ag ;
    }

    public boolean isPlayed() {return played;}

    public boolean isFailed() {return failed;}

    public double getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }

    public ArrayList getPriorityList() {
        return priorityList;
    }

    /**
     * Clears both status flags and keeps weight, type and sources.
     */
    public void reset () {
        this.failed = false ;
        this.played = false ;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}

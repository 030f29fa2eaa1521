package com.lordevik.adproxyima;

import com.lordevik.adproxyima.Utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdRule {
    private RuleType ruleType = RuleType.unknown ;
    private List positions = new ArrayList();
    private HashMap ruleParams = new HashMap() ;

    /**
     * Any JSONException, such as a missing "rule" or "apply", or an unknown name sets lastad.
     * Positions parsed before the failure stay in the list.
     */
    public AdRule(JSONObject jobj) {
        try {
            // valueOf throws IllegalArgumentException for an unknown name, which the catch
            // handles as it does a JSONException.
            ruleType = RuleType.valueOf(jobj.getJSONObject("rule").getString("type"));
            // ruleParams holds every key of the rule object, including "type".
            ruleParams = (HashMap) JsonUtils.toMap(jobj.getJSONObject("rule"));

            JSONArray japply = jobj.getJSONArray("apply");
            for ( int index=0 ; index< japply.length() ; index++ ) {
                positions.add(AdPosition.valueOf(japply.getString(index)));
            }
        } catch (JSONException | IllegalArgumentException exception) {
            ruleType = RuleType.lastad ;
        }

    }

    public List getPositions() {
        return positions;
    }

    public HashMap getRuleParams() {
        return ruleParams;
    }

    public RuleType getRuleType() {
        return ruleType;
    }
}

/*
 * Mutable row for one stadium: id and service id, left and right team codes, scores kept as
 * strings, a state string, and a callback for the row.
 */
package com.evtavik.symbiote.baseball.data.item;

import com.evtavik.symbiote.baseball.callback.IBaseballEachStadiumCallback;

public class BaseballEachStadiumItem {
	
	public static final String STATE_LIVE = "LIVE";
	public String id;
	public String serviceId;
	public String leftTeamCd;
	public String rightTeamCd;
	public String leftTeamScore;
	public String rightTeamScore;
	public String state;
	public IBaseballEachStadiumCallback callback;
	
}

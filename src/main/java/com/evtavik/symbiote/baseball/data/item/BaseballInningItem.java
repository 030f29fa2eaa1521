/*
 * One inning's top and bottom results, both "-" until set, plus a current-inning flag.
 */
package com.evtavik.symbiote.baseball.data.item;

public class BaseballInningItem {

	public String resultOfTopTeam = "-";
	public String resultOfBottomTeam = "-";
	public boolean isCurrent;
	
}

/*
 * Plain mutable holder for one game's channel id, both team names and their integer scores.
 */
package com.evtavik.symbiote.baseball.data.dto;

public class BaseballStadiumDto {
	
	public String channelId;
	
	public String homeTeamName;
	public String awayTeamName;
	public int homeTeamScore;
	public int awayTeamScore;
	
}

/*
 * Plain mutable holder for one team's result, name, walks, errors and hits, all kept as strings.
 */
package com.evtavik.symbiote.baseball.data.dto;

public class BaseballScoreDto {

	public String result;
	public String teamName;

	public String baseOnBalls;
	public String errors;
	public String hits;

	public BaseballScoreDto() {

	}
}

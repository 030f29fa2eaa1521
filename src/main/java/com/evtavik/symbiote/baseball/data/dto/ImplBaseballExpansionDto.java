/*
 * Plain in-memory implementation of IBaseballExpansionDto where every setter stores the given
 * reference in a field and the matching getter returns it unchanged, with no copying, validation
 * or defaults.
 */
package com.evtavik.symbiote.baseball.data.dto;

import com.evtavik.symbiote.baseball.data.item.BaseballEachStadiumItem;
import com.evtavik.symbiote.baseball.data.item.BaseballInningItem;

import java.util.List;

public class ImplBaseballExpansionDto implements IBaseballExpansionDto {
	
	/**
	 * No field has an initializer, so each getter returns null until its setter has run.
	 */
	private BaseballCurrentPlayDto currentPlayData;
	
	/**
	 * Unlike its siblings this field is public, so the list can also be read or replaced directly
	 * without going through the accessor pair.
	 */
	public List<BaseballEachStadiumItem> eachStadiumStatusItems;
	private BaseballScoreDto currentHomeTeamScore;
	private BaseballScoreDto currentAwayTeamScore;
	private List<BaseballInningItem> currentInningItems;
	
	@Override
	public BaseballScoreDto getCurrentAwayTeamScore() {
		return currentAwayTeamScore;
	}
	
	@Override
	public BaseballScoreDto getCurrentHomeTeamScore() {
		return currentHomeTeamScore;
	}
	
	@Override
	public List<BaseballInningItem> getCurrentInningItems() {
		return currentInningItems;
	}

	@Override
	public BaseballCurrentPlayDto getCurrentPlayData() {
		return currentPlayData;
	}
	
	@Override
	public List<BaseballEachStadiumItem> getEachStadiumStatusItems() {
		return eachStadiumStatusItems;
	}

	@Override
	public void setCurrentAwayTeamScore(BaseballScoreDto score) {
		this.currentAwayTeamScore = score;
	}

	@Override
	public void setCurrentHomeTeamScore(BaseballScoreDto score) {
		this.currentHomeTeamScore = score;
	}
	
	@Override
	public void setCurrentInningItems(List<BaseballInningItem> items) {
		this.currentInningItems = items;
	}

	@Override
	public void setCurrentPlayData(BaseballCurrentPlayDto dto) {
		this.currentPlayData = dto;
	}

	@Override
	public void setEachStadiumStatusItems(List<BaseballEachStadiumItem> items) {
		// Keeps the caller's list object itself, so later edits to that list show up through
		// getEachStadiumStatusItems.
		this.eachStadiumStatusItems = items;
	}
	
}

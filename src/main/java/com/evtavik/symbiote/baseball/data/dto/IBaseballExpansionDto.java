/*
 * Accessor-pair contract bundling five parts of one expanded game view: the current play detail,
 * per-stadium status rows, separate home and away score lines, and per-inning results, each with
 * exactly one setter and one getter.
 */
package com.evtavik.symbiote.baseball.data.dto;

import com.evtavik.symbiote.baseball.data.item.BaseballEachStadiumItem;
import com.evtavik.symbiote.baseball.data.item.BaseballInningItem;

import java.util.List;

public interface IBaseballExpansionDto {

	void setCurrentPlayData(BaseballCurrentPlayDto dto);

	BaseballCurrentPlayDto getCurrentPlayData();

	void setEachStadiumStatusItems(List<BaseballEachStadiumItem> items);

	List<BaseballEachStadiumItem> getEachStadiumStatusItems();

	void setCurrentHomeTeamScore(BaseballScoreDto score);

	BaseballScoreDto getCurrentHomeTeamScore();

	void setCurrentAwayTeamScore(BaseballScoreDto score);

	BaseballScoreDto getCurrentAwayTeamScore();

	void setCurrentInningItems(List<BaseballInningItem> items);

	List<BaseballInningItem> getCurrentInningItems();

}

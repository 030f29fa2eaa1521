/*
 * Single-method callback that receives a BaseballStadiumDto describing the target stadium.
 */
package com.evtavik.symbiote.baseball.callback;

import com.evtavik.symbiote.baseball.data.dto.BaseballStadiumDto;

public interface IBaseballEachStadiumCallback {
	public void moveToOtherChannel(BaseballStadiumDto dto);
}

package com.evtavik.symbiote.baseball.data.dto;

/**
 * Each panel is created with the DTO, so callers can fill fields without null checks on versus,
 * vsScore or seasonScore.
 */
public class BaseballCurrentPlayDto {

	public Versus versus = new Versus();
	public VsScore vsScore = new VsScore();
	public SeasonScore seasonScore = new SeasonScore();

	/**
	 * Inner classes are non-static, so creating one elsewhere needs an enclosing
	 * BaseballCurrentPlayDto instance.
	 */
	public class Versus {

		/**
		 * Colors stay 0 until set, and every string stat stays null until filled.
		 */
		public int leftColor = 0;
		public int rightColor = 0;

		public String leftImageUrl;
		public String leftName;
		public String leftNo;
		public String rightImageUrl;
		public String rightName;
		public String rightNo;

		public String inning; // 이닝
		public String batting; // 타율
		public String battingCount; // 타석
		public String hit; // 안타
		public String homerun; // 홈런
		public String strike; // 스트라이크
		public String ball; // 볼
		public String ballCount; // 투구 수
	}

	public class VsScore {
		public String title = "상대 전적";

		public String seasonBatting; // 시즌 타율
		public String seasonBattingCount; // 시즌 타석
		public String seasonHit; // 시즌 안타
		public String seasonHitRate; // 시즌 장타율
		public String seasonHomerun; // 시즌 홈런

		public String allBatting; // 통산 타율
		public String allBattingCount; // 통산 타석
		public String allHit; // 통산 안타
		public String allHitRate; // 통산 장타율
		public String allHomerun; // 통산 홈런
	}

	public class SeasonScore {
		public String title = "시즌 성적";
		
		public String hitRate; // 장타율
		public String hit; // 안타
		public String era; // 방어율
		public String save; // 세이브
		public String homerun; // 홈런
		public String rbi; // 타점
		public String win; // 승
		public String lose; // 패
	}

}

package kr.co.obsaren.trsplayer;

class Tempo
{
	private long 	mDiffStackedUsec;			/**< 중간에 TEMPO가 변경되었을 때, 그 이전까지 경과된 usec의 합산값 */
	private long 	mStartCalcUsec;
	private double 	mCurTempo;
	private double 	mLastTempo;
	
	Tempo()
	{
		mDiffStackedUsec = 0;
		mStartCalcUsec    = 0;
		mCurTempo = 1.00;
		mLastTempo = 0.9999;
	}
	
	double getLastTempo()
	{
		return mLastTempo;
	}
	
	double getTempo()
	{
		return mCurTempo;
	}
	
	long getTempoDelayUsec()
	{
		long elapsedUsec;

		// Delay is the time since the last change scaled by tempo-1, plus earlier spans. For
		// example, 2,000,000 usec at 1.5 adds 1,000,000.
		elapsedUsec = (long)((JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec)*(mCurTempo-1.0)) + mDiffStackedUsec;

		return elapsedUsec;
	}
	
	// 이전 템포로 경과한 시간의 차이를 누적한 뒤 새 템포로 교체한다
	void setTempo(double tempo)
	{
		if (mStartCalcUsec == 0)
			mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
		mDiffStackedUsec += (long)((JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec)*(mCurTempo-1.0));

		mLastTempo = mCurTempo;
		mCurTempo = tempo;
		// Restart only after accumulating, or the span would be counted twice.
		mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
	}
	
}

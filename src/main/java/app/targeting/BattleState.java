package app.targeting;

public interface BattleState 
extends BattleInfo, RoundStatus {
    /**
     * Sentinels for missing data; callers compare them by identity.
     */
    ScanState NULL_WAVE = AbsentState.INSTANCE;
    StateRecord NULL_HIT = AbsentRecord.INSTANCE;
    
	@Override
	long getTime();
	
	Iterable getWaves();
	
    StatsTracker getStats();
}

/*
 * Battle view used by the gun code. Its two constants are sentinel instances that callers compare
 * by identity to detect a robot with no recorded state.
 */
package app.targeting;

public interface BattleState 
extends BattleInfo, RoundStatus {
    ScanState NULL_STATE = AbsentState.INSTANCE;
    StateRecord NULL_RECORD = AbsentRecord.INSTANCE;
    
	@Override
	long getTime();
	
	Iterable activeRobots();
	
    StatsTracker getStats();
}

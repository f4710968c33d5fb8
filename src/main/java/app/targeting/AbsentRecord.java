package app.targeting;

/**
 * The record of a robot with no stored state; callers compare it by identity.
 */
final class AbsentRecord implements StateRecord {
	static final AbsentRecord INSTANCE = new AbsentRecord();

	private AbsentRecord() {
	}

	@Override
	public final long getTime() {
		return -1;
	}

	@Override
	public final Position getPosition() {
		return AbsentState.INSTANCE.getPosition();
	}

	@Override
	public final double getHeading() {
		return 0.0;
	}

	@Override
	public final double getVelocity() {
		return 0.0;
	}

	@Override
	public final double getEnergy() {
		return 0.0;
	}
}

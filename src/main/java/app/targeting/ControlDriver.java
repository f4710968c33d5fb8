package app.targeting;

/**
 * Hands the robot's controls to every steering part each turn.
 */
public final class ControlDriver extends ListenerSupport implements RobotEventHandler {
	private final RobotControl control;

	public ControlDriver(RobotControl control) {
		super(Steerer.class);
		this.control = control;
	}

	/**
	 * Steers in the last phase of the turn, after the gun firer registered before it has fired
	 * what the last turn asked for.
	 */
	@Override
	public final void beforeExecute() {
		for (Steerer steerer : (Iterable<Steerer>) listeners())
			steerer.steer(control);
	}
}

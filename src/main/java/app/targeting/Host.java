package app.targeting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import robocode.BattleEndedEvent;
import robocode.Event;
import robocode.StatusEvent;

/**
 * Keeps the registered parts of the robot and hands every Robocode event and every phase of a turn
 * to them by the interfaces they implement. Listener lists are filled as parts register.
 */
public final class Host {
	private final List parts = new ArrayList();
	private int round = -1;

	/**
	 * Registers a part and returns it, so a constructor call can be registered in place.
	 */
	public <T> T register(T part) {
		for (Object other : parts) {
			if (other instanceof ListenerSupport)
				((ListenerSupport) other).offer(part);
		}
		if (part instanceof ListenerSupport) {
			ListenerSupport support = (ListenerSupport) part;
			for (Object other : parts)
				support.offer(other);
		}
		parts.add(part);
		return part;
	}

	/**
	 * Registers a part that its owner keeps under the owner's own type.
	 */
	public Object attach(Object part) {
		return register(part);
	}

	/**
	 * Starts a new round once, on the first status of the round.
	 */
	private void startRound(int roundNum) {
		if (roundNum == round)
			return;
		round = roundNum;
		each(RoundAware.class, RoundAware::onNewRound);
		for (Object part : parts.toArray()) {
			if (part instanceof Resettable)
				((Resettable) part).reset();
			if (part instanceof Lifecycle)
				((Lifecycle) part).onReset();
		}
	}

	/**
	 * The status reaches every part first, so the clock reads the new round when the parts are
	 * reset; the parts that keep states of their own take the status after the reset.
	 */
	public void onStatus(StatusEvent event) {
		each(RobotEventHandler.class, part -> part.onStatus(event));
		startRound(event.getStatus().getRoundNum());
		each(RobotEventHandler.class, part -> part.afterStatus(event));
	}

	public void onEvent(Event event) {
		for (Object part : parts.toArray()) {
			if (part instanceof RobotEventHandler)
				((RobotEventHandler) part).onEvent(event);
			if (event instanceof BattleEndedEvent && part instanceof RoundAware)
				((RoundAware) part).onBattleEnded();
		}
	}

	/**
	 * One turn after the events: scans are complete, the trackers update, then the gun fires and
	 * the parts steer before the robot executes.
	 */
	public void onTurn() {
		each(RobotEventHandler.class, RobotEventHandler::afterScans);
		each(Lifecycle.class, Lifecycle::update);
		each(RobotEventHandler.class, RobotEventHandler::beforeExecute);
	}

	/**
	 * Calls every part of a type, in registration order, over a copy so a call may register more.
	 */
	private <T> void each(Class<T> type, Consumer<T> call) {
		for (Object part : parts.toArray()) {
			if (type.isInstance(part))
				call.accept(type.cast(part));
		}
	}

	public void onPaint(Canvas canvas) {
		for (Object part : parts.toArray()) {
			if (part instanceof Drawable)
				((Drawable) part).draw(canvas);
			if (part instanceof Paintable)
				((Paintable) part).draw(canvas);
		}
	}
}

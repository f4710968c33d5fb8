package app.targeting;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import robocode.Bullet;
import robocode.Event;
import robocode.RobotStatus;
import robocode.ScannedRobotEvent;
import robocode.StatusEvent;
import robocode.robotinterfaces.peer.IAdvancedRobotPeer;

/**
 * Drives the parts as ScalarR composes them, one turn at a time, with events made up by a test in
 * place of the engine's; the robot's peer answers from the last status, keeps the commands and
 * fires every bullet it is asked to.
 */
final class Sim {
	final Host host = new Host();
	final BaseRobot robot = new BaseRobot();
	final Map<String, Object> commands = new HashMap<>();
	private final int others;
	private RobotStatus status;

	Sim(int others) {
		this.others = others;
		robot.peer = (IAdvancedRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {IAdvancedRobotPeer.class}, (proxy, method, args) -> answer(method.getName(), args,
				method.getReturnType()));
		status(0, 400, 300, 0, 0, 100);
		new aaa.r.ScalarR().compose(host, robot);
	}

	private Object answer(String name, Object[] args, Class<?> type) {
		if (name.startsWith("set") && args != null && args.length == 1)
			commands.put(name, args[0]);
		switch (name) {
			case "getName": return "aaa.r.ScalarR*";
			case "getOthers": return others;
			case "getNumRounds": return 10;
			case "getBattleFieldWidth": return 800.0;
			case "getBattleFieldHeight": return 600.0;
			case "getGunCoolingRate": return 0.1;
			case "getTime": return status.getTime();
			case "getEnergy": return status.getEnergy();
			case "getGunHeat": return status.getGunHeat();
			case "setFire": return new Bullet(0.0, 400.0, 300.0, (Double) args[0], "aaa.r.ScalarR*", null, true, 1);
			default:
		}
		if (type == double.class)
			return 0.0;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == boolean.class)
			return false;
		return null;
	}

	/**
	 * This robot's status at a tick: energy, place, heading and speed; the gun is cool from tick 30.
	 */
	StatusEvent status(long time, double x, double y, double heading, double velocity, double energy) {
		try {
			Constructor<RobotStatus> make = RobotStatus.class.getDeclaredConstructor(double.class, double.class,
				double.class, double.class, double.class, double.class, double.class, double.class, double.class,
				double.class, double.class, double.class, int.class, int.class, int.class, int.class, long.class);
			make.setAccessible(true);
			status = make.newInstance(energy, x, y, heading, heading, heading, velocity, 0.0, 0.0, 0.0, 0.0,
				Math.max(0.0, 3.0 - 0.1 * time), others, 0, 0, 10, time);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		StatusEvent event = new StatusEvent(status);
		event.setTime(time);
		return event;
	}

	/**
	 * One turn: the status, the other events, then the turn itself.
	 */
	void turn(long time, double energy, Event... events) {
		host.onStatus(status(time, 400, 300, 0, 0, energy));
		for (Event event : events) {
			event.setTime(time);
			host.onEvent(event);
		}
		host.onTurn();
	}

	/**
	 * A scan of name, due north of this robot at distance, standing still.
	 */
	static ScannedRobotEvent scan(String name, double distance, double energy) {
		return new ScannedRobotEvent(name, energy, 0.0, distance, 0.0, 0.0);
	}

	/**
	 * The registered part of that type.
	 */
	<T> T part(Class<T> type) {
		try {
			Field field = Host.class.getDeclaredField("parts");
			field.setAccessible(true);
			for (Object part : (List<?>) field.get(host))
				if (type.isInstance(part))
					return type.cast(part);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no " + type.getSimpleName());
	}

	/**
	 * Calls a part's own method by name, private or not.
	 */
	static Object call(Object part, String name, Object... args) {
		try {
			for (Method method : part.getClass().getDeclaredMethods())
				if (method.getName().equals(name)) {
					method.setAccessible(true);
					return method.invoke(part, args);
				}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no " + name);
	}

	static List<Object> list(Iterable<?> items) {
		List<Object> list = new ArrayList<>();
		items.forEach(list::add);
		return list;
	}
}

package app.targeting;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.Event;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.Rules;

/**
 * Finds the enemies' shots in their energy: each enemy's energy is carried from one reading to the
 * next with what is known to change it (this robot's bullets that hit it, its bullets that hit this
 * robot, rams, walls, the zap of a battle gone without damage), and what is left unexplained
 * becomes a window for the wave matching. The zap shows in this robot's own energy.
 */
public final class Initializer extends ListenerSupport
		implements BulletListener, StateUpdateListener, FireListener, RobotEventHandler, Lifecycle {
	/**
	 * How near a wall a robot that stopped dead must be to have hit it.
	 */
	private static final double WALL_MARGIN = 18.5;
	/**
	 * What an inactive battle takes from every robot each tick.
	 */
	private static final double ZAP = 0.1;

	private final BattleState state;
	private final ActionPool energies;
	/**
	 * This robot's expected energy, and the tick of the status it was last set to; unsure after a
	 * wall hit, whose damage it cannot tell.
	 */
	private double ownEnergy;
	private long ownTime;
	private boolean unsure;
	private boolean zapping;

	public Initializer(Host host, BattleState state) {
		super(WaveManagerSource.class);
		this.state = state;
		this.energies = ActionPool.create(host, Energy::new);
	}

	/**
	 * One enemy's energy: the expected one since the last reading taken into account, and the
	 * newest reading.
	 */
	private static final class Energy implements Resettable {
		final int id;
		long time;
		double energy;
		long readTime;
		double readEnergy;
		long scanTime;
		double scanVelocity;

		Energy(int id) {
			this.id = id;
		}

		@Override
		public final void reset() {
			time = -1;
			energy = 0.0;
			readTime = -1;
			readEnergy = 0.0;
			scanTime = -1;
			scanVelocity = 0.0;
		}

		/**
		 * Of two readings events give in one tick, the lower came later: events only take
		 * energy away.
		 */
		final void read(long at, double value) {
			if (at > readTime || at == readTime && value < readEnergy) {
				readTime = at;
				readEnergy = value;
			}
		}
	}

	private static final class Window implements WaveWindow {
		private final int index;
		private final double offset;
		private final long earliest;
		private final long latest;
		private final double energy;

		Window(int index, double offset, long earliest, long latest, double energy) {
			this.index = index;
			this.offset = offset;
			this.earliest = earliest;
			this.latest = latest;
			this.energy = energy;
		}

		@Override
		public int index() {
			return index;
		}

		@Override
		public double offset() {
			return offset;
		}

		@Override
		public long earliest() {
			return earliest;
		}

		@Override
		public long latest() {
			return latest;
		}

		@Override
		public double energy() {
			return energy;
		}
	}

	private Energy energyOf(int id) {
		return (Energy) energies.getAction(id);
	}

	@Override
	public final void onReset() {
		ownTime = -1;
		unsure = false;
		zapping = false;
	}

	@Override
	public final void onBulletHit(int enemyId, BulletHitEvent event) {
		Energy energy = energyOf(enemyId);
		energy.energy -= Bullets.damage(event.getBullet().getPower());
		energy.read(event.getTime(), event.getEnergy());
		ownEnergy += Bullets.gain(event.getBullet().getPower());
	}

	@Override
	public final void onHitByBullet(int enemyId, HitByBulletEvent event) {
		energyOf(enemyId).energy += Bullets.gain(event.getPower());
		ownEnergy -= Bullets.damage(event.getPower());
	}

	@Override
	public final void onHitRobot(int enemyId, HitRobotEvent event) {
		Energy energy = energyOf(enemyId);
		energy.energy -= Rules.ROBOT_HIT_DAMAGE;
		energy.read(event.getTime(), event.getEnergy());
		ownEnergy -= Rules.ROBOT_HIT_DAMAGE;
	}

	@Override
	public final void onEvent(Event event) {
		if (event instanceof HitWallEvent)
			unsure = true;
	}

	/**
	 * The power leaves this robot's energy in the next status.
	 */
	@Override
	public final void onFire(Bullet bullet) {
		ownEnergy -= bullet.getPower();
	}

	/**
	 * A scan is the last reading of its tick. An enemy at a wall that has stopped dead since the
	 * tick before has hit that wall, mostly still speeding up.
	 */
	@Override
	public final void onStateUpdate(int id, ScanState scan) {
		if (id == 0) {
			onOwnState(scan);
			return;
		}
		Energy energy = energyOf(id);
		if (energy.scanTime == scan.getTime() - 1 && scan.getVelocity() == 0.0
				&& Math.abs(energy.scanVelocity) > Rules.ACCELERATION && atWall(scan.getPosition()))
			energy.energy -= Rules.getWallHitDamage(
					Math.min(Rules.MAX_VELOCITY, Math.abs(energy.scanVelocity) + Rules.ACCELERATION));
		energy.scanTime = scan.getTime();
		energy.scanVelocity = scan.getVelocity();
		energy.readTime = scan.getTime();
		energy.readEnergy = scan.getEnergy();
	}

	/**
	 * The battle zaps while this robot's energy drops by the zap and nothing else; it stops once
	 * its energy holds.
	 */
	private void onOwnState(ScanState own) {
		if (ownTime >= 0 && !unsure) {
			double drop = ownEnergy - own.getEnergy();
			if (Math.abs(drop - ZAP) < 1e-6)
				zapping = true;
			else if (Math.abs(drop) < 1e-6)
				zapping = false;
		}
		ownEnergy = own.getEnergy();
		ownTime = own.getTime();
		unsure = false;
	}

	/**
	 * Once the scans of the tick are in, every new reading is set against the expected energy; the
	 * first reading of a round only sets it.
	 */
	@Override
	public final void afterScans() {
		for (Energy energy : (Iterable<Energy>) energies.getActions()) {
			if (zapping)
				energy.energy -= ZAP;
			if (energy.readTime <= energy.time)
				continue;
			if (energy.time >= 0) {
				double offset = energy.readEnergy - Math.max(0.0, energy.energy);
				if (Math.abs(offset) > 1e-6)
					notifyWave(new Window(energy.id, offset, energy.time + 1, energy.readTime, energy.readEnergy));
			}
			energy.time = energy.readTime;
			energy.energy = energy.readEnergy;
		}
	}

	private boolean atWall(Position position) {
		Battlefield field = state.getField();
		return position.getX() < WALL_MARGIN || position.getY() < WALL_MARGIN
				|| position.getX() > field.getWidth() - WALL_MARGIN || position.getY() > field.getHeight() - WALL_MARGIN;
	}

	private void notifyWave(WaveWindow wave) {
		for (WaveManagerSource listener : (Iterable<WaveManagerSource>) listeners())
			listener.onWave(wave.index(), wave);
	}
}

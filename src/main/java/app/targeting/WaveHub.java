package app.targeting;

import java.util.List;
import java.util.function.Function;

import robocode.Rules;

/**
 * Keeps each enemy's gun: when it fired last, as the wave matching decided, and the virtual waves
 * it is taken to fire whenever its gun is cool. The listeners hear of each virtual wave once it
 * breaks.
 */
public final class WaveHub extends ListenerSupport implements TargetSolver, WaveManagerListener, Lifecycle {
	/**
	 * The gun heat every robot starts a round with.
	 */
	private static final double START_HEAT = 3.0;

	private final BattleState state;
	private final ActionPool guns;
	private final WaveRegistry waves;

	public WaveHub(Host host, BattleState state) {
		super(WaveListener.class);
		this.state = state;
		this.guns = ActionPool.create(host, GunStats::new);
		this.waves = WaveRegistries.create(host, state, new WaveHitHandler(this),
				(Function<WaveData, VirtualWave>) wave -> new VirtualWave(wave, (byte) 0));
	}

	/**
	 * The first tick the enemy's gun is cool after its last decided shot.
	 */
	@Override
	public final long fireTime(int enemyId) {
		GunStats gun = (GunStats) guns.getAction(enemyId);
		return coolTime(gun.lastTime, gun.lastPower);
	}

	@Override
	public final void onShotHit(Shot candidate, int victimId, long time) {
	}

	/**
	 * A real shot restarts the virtual ones from its time; the latest virtual wave, standing for a
	 * shot at or before this one, is dropped.
	 */
	@Override
	public final void onWaveDecided(int shooterId, long time, double power) {
		GunStats gun = (GunStats) guns.getAction(shooterId);
		if (gun.wave != null && coolTime(gun.lastFireTime, gun.lastFirePower) >= time) {
			gun.wave.active = false;
			gun.wave = null;
		}
		gun.lastTime = time;
		gun.lastPower = power;
		gun.lastFireTime = time;
		gun.lastFirePower = power;
	}

	/**
	 * Fires a virtual wave for the next tick from each living enemy whose gun is cool by then, and
	 * moves the origins guessed earlier once the enemy's state at the tick before firing is known.
	 */
	@Override
	public final void update() {
		long now = state.getTime();
		long time = now + 1;
		for (TrackedWave enemy : (Iterable<TrackedWave>) state.activeRobots()) {
			int id = enemy.getId();
			GunStats gun = (GunStats) guns.getAction(id);
			double power = Math.min(gun.lastPower, enemy.getEnergy());
			if (power >= Rules.MIN_BULLET_POWER && coolTime(gun.lastFireTime, gun.lastFirePower) <= time) {
				gun.lastFireTime = time;
				gun.lastFirePower = power;
				gun.wave = waves.add(new RobotState(id, time, power), state.recordAt(id, now).getPosition());
				if (enemy.getTime() >= now)
					((VirtualWave) gun.wave.getValue()).fireTime = time;
			}
		}
		// A wave's fireTime stays -1 while its origin is a guess.
		for (WaveRecord record : (List<WaveRecord>) waves.records) {
			VirtualWave wave = (VirtualWave) record.getValue();
			long before = wave.getFireTime() - 1;
			if (wave.fireTime == -1 && state.stateAt(wave.getIndex(), before).getTime() >= before) {
				Position origin = state.recordAt(wave.getIndex(), before).getPosition();
				record.position = origin;
				wave.position = origin;
				wave.fireTime = wave.getFireTime();
			}
		}
	}

	/**
	 * The gun, fired at time with power, is cool again after its heat has cooled away tick by
	 * tick; before any shot it has the heat of the round's start, and the first turn checks a
	 * fire before it cools.
	 */
	private long coolTime(long time, double power) {
		double rate = state.getGunCoolingRate();
		if (time < 0)
			return 1 + (long) Math.ceil(START_HEAT / rate - 1e-9);
		return time + (long) Math.ceil(Rules.getGunHeat(power) / rate - 1e-9);
	}

	/**
	 * Tells the listeners of hub of a virtual wave that broke.
	 */
	static void notifyWave(WaveHub hub, VirtualWave wave) {
		for (WaveListener listener : (Iterable<WaveListener>) hub.listeners())
			listener.onVirtualWave(wave);
	}
}

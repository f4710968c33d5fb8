/*
 * Checks single rules of ScalarR's parts through Sim, which feeds made-up statuses and events to
 * the composed robot one turn at a time. Parts are looked up by type with Sim.part, and private
 * methods are called by name with Sim.call. Each test builds its own Sim, so no robot state is
 * shared between tests; only Logs.out is swapped, and it is restored.
 */
package app.targeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

import robocode.BattleEndedEvent;
import robocode.BattleResults;
import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

/**
 * The rules the jobs rest on, through the parts as ScalarR composes them.
 */
public class RulesTest {
	@Test
	public void enemyEnergyDropBecomesRealWaveAndHitsAreMatchedToIt() {
		// Sim keeps this robot at (400, 300) facing north, and Sim.scan places the enemy due
		// north, so a distance of 200 puts it at y 500.
		Sim sim = new Sim(1);
		// Guns start hot: the enemy can fire from tick 31 on.
		for (long t = 1; t < 40; t++)
			sim.turn(t, 100, Sim.scan("E", 200, 100));
		Options options = sim.part(Context.class).options;
		assertTrue(Sim.list(options.waves()).isEmpty());
		// A drop from 100 to 98 is a shot of power 2.0.
		sim.turn(40, 100, Sim.scan("E", 200, 98));
		List<Object> waves = Sim.list(options.waves());
		assertEquals(1, waves.size());
		Wave wave = (Wave) waves.get(0);
		assertEquals(1, wave.getShooterId());
		assertEquals(2.0, wave.getPower(), 0.01);
		assertTrue(Math.abs(wave.getFireTime() - 40) <= 1);
		assertEquals(500.0, wave.getOrigin().getY(), 1.0);
		// The bullet reaches this robot about 200 / 14 ticks later, where the wave is.
		long hit = wave.getFireTime() + 14;
		// Places the bullet on the wave's front at the hit tick, on the line between the two
		// robots.
		double y = 500.0 - wave.radiusAt(hit);
		Bullet bullet = new Bullet(Math.PI, 400.0, y, 2.0, "E", "aaa.r.ScalarR*", false, 1);
		for (long t = 41; t < hit; t++)
			sim.turn(t, 100, Sim.scan("E", 200, 98));
		// The enemy's energy rising from 98 to 104 is Robocode's gain of three times the power for
		// a hit; the hit must be matched to the wave, which then is no longer active.
		sim.turn(hit, 90, new HitByBulletEvent(0.0, bullet), Sim.scan("E", 200, 104));
		assertTrue(sim.part(WaveGun3.class).hitByBulletEvents.isEmpty());
		assertFalse(wave.isActive());
		assertTrue(Sim.list(options.waves()).isEmpty());
	}

	@Test
	public void aGainFromAHitIsMatchedPastTheVictimsEndedViews() {
		Sim sim = new Sim(2);
		for (long t = 1; t < 59; t++)
			sim.turn(t, 100, Sim.scan("A", 200, t < 40 ? 100 : 98), new ScannedRobotEvent("B", 100, Math.PI / 2, 200, 0, 0));
		List<Object> waves = Sim.list(sim.part(Context.class).options.waves());
		assertEquals(1, waves.size());
		// B's queue: a drop of its own that ended before the hit, then the damage of A's bullet.
		WaveManager manager = sim.part(WaveManager.class);
		// B's queue gets a drop of 1.0 that ended at tick 46 and then the damage of a power 2.0
		// bullet at ticks 59 to 60.
		manager.onWave(2, window(-1.0, 45, 46));
		manager.onWave(2, window(-Bullets.damage(2.0), 59, 60));
		WaveView gain = new WaveView(window(Bullets.gain(2.0), 59, 60), (byte) 0);
		assertSame(waves.get(0), Sim.call(manager, "findFallbackShot", new TargetWaves(1), gain, true));
	}

	/**
	 * A window with index 0 whose energy is 100 plus the offset; for example an offset of -1.0
	 * gives 99.
	 */
	private static WaveWindow window(double offset, long earliest, long latest) {
		return new WaveWindow() {
			public int index() {
				return 0;
			}

			public double offset() {
				return offset;
			}

			public long earliest() {
				return earliest;
			}

			public long latest() {
				return latest;
			}

			public double energy() {
				return 100.0 + offset;
			}
		};
	}

	@Test
	public void dropsThatOurHitsExplainAreNoShots() {
		Sim sim = new Sim(1);
		for (long t = 1; t < 40; t++)
			sim.turn(t, 100, Sim.scan("E", 200, 100));
		// Robocode deals 4 × 0.5 = 2 damage for a bullet of power 0.5, which explains all of E's
		// drop from 100 to 98.
		Bullet ours = new Bullet(0.0, 400.0, 500.0, 0.5, "aaa.r.ScalarR*", "E", false, 1);
		sim.turn(40, 100, new BulletHitEvent("E", 98.0, ours), Sim.scan("E", 200, 98));
		sim.turn(41, 100, Sim.scan("E", 200, 98));
		assertTrue(Sim.list(sim.part(Context.class).options.waves()).isEmpty());
	}

	@Test
	public void aRoundEndedByDeathIsCountedAndTheBattleEndAfterItPrinted() {
		Sim sim = new Sim(1);
		StatsTracker stats = sim.part(StatsCollector.class);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream engine = Logs.out;
		// Captures the printed report; the finally puts the original stream back for later tests.
		Logs.out = new PrintStream(out, true);
		try {
			long t = 1;
			// Runs turns until the stats part has counted a shot; Sim's gun is cool only from tick
			// 30 on.
			while (stats.getShots() == 0)
				sim.turn(t++, 100, Sim.scan("E", 200, 100));
			Bullet ours = new Bullet(0.0, 400.0, 500.0, 1.0, "aaa.r.ScalarR*", "E", false, 1);
			// A power 1.0 bullet deals 4 damage, so E goes from 100 to 96.
			sim.turn(t++, 100, new BulletHitEvent("E", 96.0, ours), Sim.scan("E", 200, 96));
			// The robot dies: no turn follows, and the battle ends many ticks later.
			sim.host.onStatus(sim.status(t, 400, 300, 0, 0, 0));
			DeathEvent death = new DeathEvent();
			death.setTime(t);
			sim.host.onEvent(death);
			sim.host.onEvent(new BattleEndedEvent(false, new BattleResults("aaa.r.ScalarR*", 2, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0)));
			assertTrue(out.toString().contains("round 1: " + t + " ticks, energy 0.0, " + stats.getShots()
				+ " shots, 1 hits"));
			assertTrue(out.toString().contains("hit rate 1 of " + stats.getShots() + " shots"));
		} finally {
			Logs.out = engine;
		}
	}

	@Test
	public void gunAimsWhereMostWeightIsAndKeepsEveryCandidateCoveringThere() {
		Sim sim = new Sim(2);
		Position me = new Vector2(400, 300);
		// At 180 a point covers 0.1 either side. Candidate 0 covers -0.1 to 0.1 and -0.06 to 0.14,
		// candidate 1, heavier, opens at 0.12 after the first span of candidate 0 closed.
		List<Bucket> candidates = List.of(points(me, 1.0, 0.0, 0.04), points(me, 3.0, 0.22));
		long[] mask = new long[1];
		assertEquals(0.13, (Double) Sim.call(sim.part(WaveGun.class), "findBestAngle", me, candidates, mask), 1e-9);
		assertEquals(3L, mask[0]);
	}

	private static Bucket points(Position me, double weight, double... bearings) {
		Object[] keys = new Object[bearings.length];
		double[] weights = new double[bearings.length];
		for (int i = 0; i < bearings.length; i++) {
			// Puts each point 180 from me along a compass bearing: sine for x, cosine for y.
			keys[i] = new Vector2(me.getX() + 180 * Math.sin(bearings[i]), me.getY() + 180 * Math.cos(bearings[i]));
			weights[i] = weight;
		}
		return new ScoredBin(keys, weights, (byte) 0);
	}

	@Test
	public void trackerStoresScansAndInterpolatesBetweenThem() {
		Sim sim = new Sim(1);
		sim.turn(10, 100, Sim.scan("E", 100, 100));
		sim.turn(11, 100);
		sim.turn(20, 100, Sim.scan("E", 200, 100));
		BattleState battle = sim.part(BattleContext.class);
		// Scans at tick 10 (y 400) and tick 20 (y 500) put tick 15 halfway, at 450. Id 2 was never
		// seen, so its record is NULL_RECORD.
		assertEquals(450.0, battle.recordAt(1, 15).getPosition().getY(), 1e-6);
		assertEquals(500.0, battle.stateAt(1, 20).getPosition().getY(), 1e-6);
		assertSame(BattleState.NULL_RECORD, battle.recordAt(2, 15));
		assertTrue(battle.getIdsAt(20).contains(0) && battle.getIdsAt(20).contains(1));
		assertEquals(1, Sim.list(battle.activeRobots()).size());
		sim.host.onEvent(new robocode.RobotDeathEvent("E"));
		assertTrue(Sim.list(battle.activeRobots()).isEmpty());
	}

	@Test
	public void nextPositionFollowsRobocodePhysics() {
		PositionState state = new PositionState();
		state.set(0, new Vector2(100, 100), 0.0, 8.0);
		// Robocode slows by 2 per tick, so a speed of 8 becomes 6 and the robot moves 6 north.
		state.advance(new MotionCommand(0.0, 0.0, 8.0));
		assertEquals(6.0, state.getVelocity(), 1e-9);
		assertEquals(106.0, state.getPosition().getY(), 1e-9);
		state.set(0, new Vector2(100, 100), 0.0, 8.0);
		state.advance(new MotionCommand(1.0, 100.0, 8.0));
		// At speed 8 Robocode's turn rate is 10 - 0.75 × 8 = 4 degrees.
		assertEquals(Math.toRadians(4.0), state.getHeading(), 1e-9);
		state.set(0, new Vector2(100, 100), 0.0, 0.0);
		state.advance(new MotionCommand(0.0, 100.0, 8.0));
		// From rest a robot speeds up by 1 per tick.
		assertEquals(1.0, state.getVelocity(), 1e-9);
		state.set(0, new Vector2(100, 100), 0.0, 2.0);
		state.advance(new MotionCommand(0.0, 1.0, 8.0));
		assertEquals(1.0, state.getVelocity(), 1e-9);
		// Reversing from under 2: braking stops it in half a tick, the other half accelerates.
		state.set(0, new Vector2(100, 100), 0.0, -1.0);
		state.advance(new MotionCommand(0.0, 100.0, 8.0));
		assertEquals(0.5, state.getVelocity(), 1e-9);
	}

	@Test
	public void radarGoesToTheEnemySeenLongestAgo() {
		Sim sim = new Sim(2);
		ScannedRobotEvent east = new ScannedRobotEvent("A", 100, Math.PI / 2, 200, 0, 0);
		ScannedRobotEvent west = new ScannedRobotEvent("B", 100, -Math.PI / 2, 200, 0, 0);
		// A is seen east at tick 1 and B west at tick 2, so A is the one seen longest ago and the
		// radar turns clockwise. Once A is seen again at tick 3, B is older and the turn is
		// negative.
		sim.turn(1, 100, east);
		sim.turn(2, 100, west);
		assertTrue((Double) sim.commands.get("setTurnRadar") > 0);
		sim.turn(3, 100, new ScannedRobotEvent("A", 100, Math.PI / 2, 200, 0, 0));
		assertTrue((Double) sim.commands.get("setTurnRadar") < 0);
	}
}

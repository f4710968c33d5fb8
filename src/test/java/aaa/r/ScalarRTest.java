package aaa.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;

/**
 * One test a job, through ScalarR as the engine loads it: headless battles in the real engine with
 * painting on, read from the robot's output, the turn snapshots and the results.
 */
public class ScalarRTest {
	private static BattleRun duel;
	private static BattleRun melee;
	private static BattleRun fire;

	@BeforeClass
	public static void battles() {
		duel = BattleRun.run(10, "sample.Walls");
		melee = BattleRun.run(10, "sample.SpinBot", "sample.Crazy", "sample.Fire", "sample.RamFire", "sample.Tracker");
		fire = BattleRun.run(5, "sample.Fire");
	}

	private static int count(String text, String pattern) {
		Matcher matcher = Pattern.compile(pattern).matcher(text);
		int count = 0;
		while (matcher.find())
			count++;
		return count;
	}

	@Test
	public void startComposesOnceAndRunsEveryRoundWithoutFailing() {
		for (BattleRun run : new BattleRun[] {duel, melee, fire}) {
			String output = run.output.toString();
			assertTrue(run.errors.toString(), run.errors.isEmpty());
			assertFalse(output, output.contains("Exception") || output.contains("disabled") || output.contains("ERROR"));
			// The parts live across rounds: the round counter is made once and counts them all.
			assertEquals(1, count(output, "round 1 of \\d+\n"));
		}
		assertEquals(1, count(duel.output.toString(), "round 10 of 10\n"));
	}

	@Test
	public void trackingReportsTheRoundsAndTheBattleAsTheEngineSawThem() {
		String output = duel.output.toString();
		assertEquals(10, count(output, "round \\d+: \\d+ ticks, energy"));
		Matcher rank = Pattern.compile("battle over after 10 rounds: rank (\\d+)").matcher(output);
		assertTrue(output, rank.find());
		assertEquals(duel.own.getRank(), Integer.parseInt(rank.group(1)));
		Matcher rate = Pattern.compile("hit rate (\\d+) of (\\d+) shots").matcher(output);
		assertTrue(rate.find());
		// The robot counts what the engine shows, but for a bullet set on a round's last tick that
		// the end of the round never fires.
		int shots = Integer.parseInt(rate.group(2));
		assertTrue(shots + " of " + duel.shots, shots >= duel.shots && shots <= duel.shots + 10);
		assertEquals(duel.hits, Integer.parseInt(rate.group(1)));
	}

	@Test
	public void radarLocksInDuelAndSweepsEveryEnemyInMelee() {
		assertTrue(duel.radarNearTurns + " of " + duel.enemyTurns, duel.radarNearTurns >= 0.9 * duel.enemyTurns);
		assertTrue(duel.unsweptTurns + " of " + duel.enemyTurns, duel.unsweptTurns * 40 <= duel.enemyTurns);
		assertEquals(5, melee.longestUnscanned.size());
		for (int gap : melee.longestUnscanned.values())
			assertTrue(melee.longestUnscanned.toString(), gap <= 40);
	}

	@Test
	public void gunFiresAndHits() {
		assertTrue(duel.shots >= 50);
		assertTrue(duel.hits + " of " + duel.shots, duel.hits * 4 >= duel.shots);
		assertTrue(duel.own.getBulletDamage() > 0 && melee.hits > 0);
	}

	@Test
	public void movementKeepsMovingAndDodgesEnemyFire() {
		for (BattleRun run : new BattleRun[] {duel, melee, fire})
			assertTrue(run.travelled / run.turns > 2.0);
		BattleResults enemy = null;
		for (BattleResults result : fire.results)
			if (result != fire.own)
				enemy = result;
		assertEquals(5, fire.own.getFirsts());
		assertTrue(enemy.getBulletDamage() + " against " + fire.own.getBulletDamage(),
			enemy.getBulletDamage() * 4 < fire.own.getBulletDamage());
	}
}

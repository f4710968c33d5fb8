/*
 * Runs one battle of ScalarR against named opponents on one Robocode engine that every run shares,
 * and turns what the engine reports into counts and a console report. run() registers a fresh
 * instance as a listener on that engine, waits for the battle to finish, then unregisters it.
 * While the battle runs, the engine calls onTurnEnded every turn, onBattleError on each error and
 * onBattleCompleted once at the end. Per-round tracking state is reset whenever the round number
 * in a snapshot changes.
 */
package aaa.r;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.BattleErrorEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.control.snapshot.RobotState;

/**
 * Runs a headless battle of aaa.r.ScalarR in the real Robocode engine and keeps what the tests and
 * the battle command read: the robot's own output, its results and what the turn snapshots show.
 */
public final class BattleRun extends BattleAdaptor {
	/**
	 * The trailing star stays part of the name passed to the repository; snapshot and result
	 * matching below use the prefix without it.
	 */
	static final String ROBOT = "aaa.r.ScalarR*";

	/**
	 * Created lazily by engine() and reused by every later run; only main closes it.
	 */
	private static RobocodeEngine engine;

	/** Everything ScalarR printed, with the engine's notes about it. */
	public final StringBuilder output = new StringBuilder();
	public final List<String> errors = new ArrayList<>();
	/**
	 * Indexed in the order the robots were specified, so ScalarR is at index 0. own stays null if
	 * no sorted result's team leader name starts with the ScalarR prefix.
	 */
	public BattleResults[] results;
	public BattleResults own;
	/** Turns ScalarR lived, and the distance it covered. */
	public int turns;
	/**
	 * Summed only between consecutive live turns of the same round, so no jump is counted across a
	 * round boundary or a death.
	 */
	public double travelled;
	/** Bullets ScalarR fired, and those that hit a robot. */
	public int shots;
	/**
	 * A bullet counts as a hit once, on the first turn its victim index turns non-negative.
	 */
	public int hits;
	/** Per enemy name: the longest run of turns in which ScalarR's radar did not sweep over it. */
	public final Map<String, Integer> longestUnscanned = new HashMap<>();
	/** Turns in which the radar's turn did not sweep over an enemy alive. */
	public int unsweptTurns;
	/** Turns in which an enemy was alive, and those in which the radar was within 45 degrees of one. */
	public int enemyTurns;
	public int radarNearTurns;

	/**
	 * Per round: bullet id to the victim index seen last turn, which tells new bullets and new
	 * hits apart.
	 */
	private final Map<Integer, Integer> bulletIds = new HashMap<>();
	/**
	 * Per round: enemy name to the turn of its last sweep, or of its first sight this round.
	 */
	private final Map<String, Integer> lastSwept = new HashMap<>();
	/**
	 * NaN means no earlier position this round, so the first live turn adds no distance.
	 */
	private double lastX = Double.NaN;
	private double lastY;
	private double lastRadar = Double.NaN;
	/**
	 * Starts at -1 so the first snapshot, round 0, triggers the per-round reset.
	 */
	private int round = -1;

	/**
	 * Blocks until the battle ends because runBattle is called with waiting on. The finally
	 * removes the listener even when the battle throws, so it does not stay on the shared engine.
	 */
	public static BattleRun run(int rounds, String... opponents) {
		BattleRun run = new BattleRun();
		RobocodeEngine engine = engine();
		engine.addBattleListener(run);
		try {
			StringBuilder names = new StringBuilder(ROBOT);
			for (String opponent : opponents)
				names.append(',').append(opponent);
			RobotSpecification[] robots = engine.getLocalRepository(names.toString());
			// The repository lookup returns only the robots it finds, so a shorter array means
			// some name did not resolve.
			if (robots.length != opponents.length + 1)
				throw new IllegalStateException("robots not found: " + names);
			engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600), robots), true);
		} finally {
			engine.removeBattleListener(run);
		}
		return run;
	}

	/**
	 * Synchronized so that concurrent callers build only one engine.
	 */
	private static synchronized RobocodeEngine engine() {
		if (engine == null) {
			try {
				File home = home();
				engine = new RobocodeEngine(home);
				engine.setVisible(false);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return engine;
	}

	/**
	 * A Robocode home of our own under target/: the sample robots, and the compiled robot found
	 * through the development path.
	 */
	private static File home() throws IOException {
		// Resolved against the working directory. Sample robots are copied in afresh on every
		// call, overwriting earlier copies.
		File home = new File("target/robocode-home").getAbsoluteFile();
		File samples = new File(home, "robots/sample");
		samples.mkdirs();
		new File(home, "config").mkdirs();
		String jar = System.getProperty("java.class.path");
		for (String entry : jar.split(File.pathSeparator)) {
			// Only classpath entries whose path contains this text are opened as jars; every file
			// under sample/ is copied to robots/sample/.
			if (!entry.contains("robocode.samples"))
				continue;
			try (JarFile file = new JarFile(entry)) {
				for (JarEntry item : java.util.Collections.list(file.entries())) {
					if (!item.getName().startsWith("sample/") || item.isDirectory())
						continue;
					File target = new File(home, "robots/" + item.getName());
					try (InputStream in = file.getInputStream(item); OutputStream out = new FileOutputStream(target)) {
						in.transferTo(out);
					}
				}
			}
		}
		File properties = new File(home, "config/robocode.properties");
		String classes = new File("target/classes").getAbsolutePath();
		// Existing settings are kept except empty lines and any earlier development path, so
		// repeated runs leave exactly one development path entry.
		String text = properties.exists() ? Files.readString(properties.toPath(), StandardCharsets.UTF_8) : "";
		StringBuilder kept = new StringBuilder();
		for (String line : text.split("\n"))
			if (!line.isEmpty() && !line.startsWith("robocode.options.development.path"))
				kept.append(line).append('\n');
		// Backslashes become forward slashes because a backslash is an escape character in a
		// properties file.
		kept.append("robocode.options.development.path=").append(classes.replace("\\", "/")).append('\n');
		Files.writeString(properties.toPath(), kept.toString(), StandardCharsets.UTF_8);
		return home;
	}

	@Override
	public void onTurnEnded(TurnEndedEvent event) {
		ITurnSnapshot turn = event.getTurnSnapshot();
		IRobotSnapshot[] robots = turn.getRobots();
		IRobotSnapshot self = null;
		for (IRobotSnapshot robot : robots) {
			if (robot.getName().startsWith("aaa.r.ScalarR")) {
				self = robot;
				String text = robot.getOutputStreamSnapshot();
				// Output is collected before the death check, so text from a dead turn is still
				// captured.
				if (text != null)
					output.append(text);
			}
		}
		// The reset has to come before the tracking below, or the first turn of a round would use
		// the previous round's position, radar and bullet ids.
		if (turn.getRound() != round) {
			round = turn.getRound();
			lastX = Double.NaN;
			lastRadar = Double.NaN;
			lastSwept.clear();
			bulletIds.clear();
		}
		if (self == null || self.getState() == RobotState.DEAD)
			return;
		turns++;
		if (!Double.isNaN(lastX))
			travelled += Math.hypot(self.getX() - lastX, self.getY() - lastY);
		lastX = self.getX();
		lastY = self.getY();
		for (IBulletSnapshot bullet : turn.getBullets()) {
			if (bullet.getOwnerIndex() != self.getRobotIndex())
				continue;
			// put returns the previous victim index. Example: bullet 7 first seen with victim -1
			// adds a shot; next turn with victim 2 adds a hit; later turns with victim 2 add
			// nothing.
			Integer before = bulletIds.put(bullet.getBulletId(), bullet.getVictimIndex());
			if (before == null)
				shots++;
			if ((before == null || before < 0) && bullet.getVictimIndex() >= 0)
				hits++;
		}
		double radar = self.getRadarHeading();
		boolean near = false;
		boolean enemy = false;
		for (IRobotSnapshot other : robots) {
			if (other == self || other.getState() == RobotState.DEAD)
				continue;
			enemy = true;
			// atan2(dx, dy) gives Robocode's compass bearing: 0 is north and angles grow
			// clockwise, so an enemy due east gives π/2.
			double bearing = Math.atan2(other.getX() - self.getX(), other.getY() - self.getY());
			if (Math.abs(normalize(bearing - radar)) < Math.PI / 4)
				near = true;
			// covered means the enemy's bearing lies within this turn's radar arc, from the
			// previous heading to the current one in either direction, widened by 0.05 radians.
			// Example: last 0, now 0.5: bearing 0.3 is covered, 0.7 is not.
			if (!Double.isNaN(lastRadar)) {
				double swept = normalize(radar - lastRadar);
				double offset = normalize(bearing - lastRadar);
				boolean covered = swept >= 0 ? offset >= -0.05 && offset <= swept + 0.05
					: offset <= 0.05 && offset >= swept - 0.05;
				String name = other.getName();
				// Incremented once per uncovered enemy, so in melee one turn can add more than
				// one.
				if (!covered)
					unsweptTurns++;
				// The first sighting also starts the clock. Example: swept at turns 10 and 35
				// gives a gap of 25. A gap still open when the round ends is not recorded.
				if (covered || !lastSwept.containsKey(name)) {
					Integer last = lastSwept.get(name);
					if (last != null)
						longestUnscanned.merge(name, turn.getTurn() - last, Math::max);
					lastSwept.put(name, turn.getTurn());
				}
			}
		}
		if (enemy) {
			enemyTurns++;
			if (near)
				radarNearTurns++;
		}
		lastRadar = radar;
	}

	private static double normalize(double angle) {
		// Maps any angle into [-π, π]; for example 3π/2 becomes -π/2.
		return Math.atan2(Math.sin(angle), Math.cos(angle));
	}

	@Override
	public void onBattleCompleted(BattleCompletedEvent event) {
		results = event.getIndexedResults();
		for (BattleResults result : event.getSortedResults())
			if (result.getTeamLeaderName().startsWith("aaa.r.ScalarR"))
				own = result;
	}

	@Override
	public void onBattleError(BattleErrorEvent event) {
		errors.add(event.getError());
	}

	/**
	 * The battle command: rounds, then the opponents, e.g. {@code 10 sample.Walls}.
	 */
	public static void main(String[] args) {
		// Expects the round count first; every later argument is an opponent name.
		int rounds = Integer.parseInt(args[0]);
		String[] opponents = java.util.Arrays.copyOfRange(args, 1, args.length);
		BattleRun run = run(rounds, opponents);
		System.out.println("---- output of " + ROBOT);
		System.out.println(run.output);
		System.out.println("---- results");
		for (BattleResults result : run.results)
			System.out.printf("%d. %-28s score %5d  survival %5d  bullet damage %5d  firsts %d%n", result.getRank(),
				result.getTeamLeaderName(), result.getScore(), result.getSurvival(), result.getBulletDamage(),
				result.getFirsts());
		System.out.printf("ScalarR: %d turns alive, travelled %.0f, %d shots, %d hits, radar near an enemy %d of %d turns%n",
			run.turns, run.travelled, run.shots, run.hits, run.radarNearTurns, run.enemyTurns);
		for (String error : run.errors)
			System.out.println("battle error: " + error);
		// Exits with status 0 whether or not battle errors were printed.
		engine.close();
		System.exit(0);
	}
}

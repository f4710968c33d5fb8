package app.targeting;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import robocode.BulletHitEvent;
import robocode.HitRobotEvent;

/**
 * Matches observed energy changes of enemies with candidate shots.
 */
public final class WaveManager extends EventSubscriber implements BattleListener, BulletListener, Lifecycle,
        WaveManagerSource {

    /**
     * The state of the battle.
     */
    private final BattleState state;

    /**
     * Tracks the waves that involved each enemy.
     */
    private final ActionPool actions;

    /**
     * The source of candidate shots.
     */
    private final Options options;

    /**
     * The source of fire times.
     */
    private final TargetSolver solver;

    /**
     * Creates a new instance of this type.
     * 
     * @param host the host of this component
     * @param state the state of the battle
     * @param options the source of candidate shots
     * @param solver the source of fire times
     */
    public WaveManager(final Host host, final BattleState state, final Options options, final TargetSolver solver) {
        // Listeners are kept as WaveManagerListener; both notify methods cast listeners() to that
        // type.
        super(WaveManagerListener.class);
        this.state = state;
        // One TargetWaves per enemy index, created with that index as its targetId.
        this.actions = host.register(ActionPool.create(host, TargetWaves::new));
        this.options = options;
        this.solver = solver;
    }

    /**
     * Records a wave for the specified enemy.
     * 
     * @param enemyId the enemy ID
     * @param wave the wave
     */
    @Override
    public final void onWave(final int enemyId, final WaveWindow wave) {
        final TargetWaves target = (TargetWaves) this.actions.getAction(enemyId);
        // The same view is queued and made pending, so a pending view that update has not yet
        // handled is replaced.
        final WaveView view = new WaveView(wave, (byte) 0);
        target.waves.add(view);
        target.pendingWave = view;
    }

    /**
     * Handles a died enemy.
     * 
     * @param enemyId the enemy index
     * @param event the event with the death information
     */
    @Override
    public final void onUnitDeath(final int enemyId, final UnitEvent event) {
        final TargetWaves target = (TargetWaves) this.actions.getAction(enemyId);
        // The event time is recorded whether or not the enemy is alive; finished is only set here,
        // never cleared.
        target.fireTime = event.time;
        if (!event.alive) {
            target.finished = true;
        }
    }

    /**
     * Updates the internal state when a bullet left an enemy with no energy.
     * 
     * @param enemyId the enemy index
     * @param event the bullet-hit event
     */
    @Override
    public final void onBulletHit(final int enemyId, final BulletHitEvent event) {
        // Only a hit that leaves exactly 0.0 energy counts.
        if (event.getEnergy() == 0.0) {
            final TargetWaves target = (TargetWaves) this.actions.getAction(enemyId);
            // Without a recorded time there is nothing to close.
            if (target.fireTime != -1) {
                target.finished = true;
                // Only evaluated; the log entry using these values is disabled.
                this.state.getTime();
                this.state.nameOf(enemyId);
            }
        }
    }

    /**
     * Updates the internal state when a ram left an enemy with no energy.
     * 
     * @param enemyId the enemy index
     * @param event the hit-robot event
     */
    @Override
    public final void onHitRobot(final int enemyId, final HitRobotEvent event) {
        // Only rams the robot caused that leave the enemy at exactly 0.0 energy count.
        if (event.getEnergy() == 0.0 && event.isMyFault()) {
            final TargetWaves target = (TargetWaves) this.actions.getAction(enemyId);
            if (target.fireTime != -1) {
                target.finished = true;
                // Only evaluated; the log entry using these values is disabled.
                this.state.getTime();
                this.state.nameOf(enemyId);
            }
        }
    }

    /**
     * Matches the pending wave of each enemy and prunes old waves.
     */
    @Override
    public final void update() {
        // Offsets from -0.49 up to -0.39 search without slack; offsets at or above -0.39 skip the
        // first search.
        final double minSlackDrop = 0.49;
        final double minDrop = 0.39;
        for (final TargetWaves target : (Collection<TargetWaves>) this.actions.getActions()) {
            final WaveView tracked;
            // The pending view is cleared before it is processed, so each view goes through this
            // block at most once.
            if ((tracked = target.pendingWave) != null) {
                target.pendingWave = null;
                if (!tracked.used) {
                    final long fireTime = this.timeOf(target.targetId);
                    // Direct matching is tried only when the window reaches the solver's fire
                    // time; otherwise the searches below only report shots.
                    if (tracked.latest() >= fireTime) {
                        // Example: fireTime 100 with earliest 97 gives 100; with earliest 103 it
                        // gives 103.
                        final long decisionTime = Math.max(fireTime, tracked.earliest());
                        if (this.tryDirectHit(target, tracked.drop(), decisionTime, tracked.energy())) {
                            tracked.used = true;
                        } else {
                            final double offset = tracked.offset();
                            double drop = Double.NaN;
                            // The fallback search runs only if no candidate was found first.
                            boolean matched = false;
                            // Example: offset -2.0 searches with slack; offset -0.45 searches
                            // without slack and leaves drop NaN.
                            if (-19.01 < offset && offset < -minDrop) {
                                final boolean slack = offset < -minSlackDrop;
                                final Shot candidate;
                                if ((candidate = this.findCandidate(target, tracked, slack)) != null) {
                                    matched = true;
                                    if (slack) {
                                        // Example: offset -2.0 and damage 1.5 give drop 0.5.
                                        drop = -(offset + candidate.getDamage());
                                    }
                                }
                            }
                            // Runs only when the first search found nothing; offset 1.0 searches
                            // with slack, offset 8.95 without.
                            if (!matched && -2.71 < offset && offset < 9.01) {
                                final boolean slack = offset < 8.91;
                                final Shot candidate;
                                if ((candidate = this.findFallbackShot(target, tracked, slack)) != null && slack) {
                                    // Example: offset 2.0 and gain 2.5 give drop 0.5.
                                    drop = -(offset - candidate.getGain());
                                }
                            }
                            // A search that returns a shot has already marked the view used, so
                            // this result is not needed.
                            if (!Double.isNaN(drop)) {
                                this.tryDirectHit(target, drop, decisionTime, tracked.energy());
                            }
                        }
                    } else {
                        final double offset = tracked.offset();
                        // Both searches may run here, with no slack and no shared matched guard.
                        if (-16.01 < offset && offset < -minDrop) {
                            this.findCandidate(target, tracked, false);
                        }
                        if (0.29 < offset && offset < 9.01) {
                            this.findFallbackShot(target, tracked, false);
                        }
                    }
                }
            }
        }

        // Finds the earliest scan time among robots scanned within the last 30 ticks.
        long earliest = -1L;
        // With no track scanned in the last 30 ticks, the cutoff stays -1 and only views ending
        // before tick -1 are dropped.
        for (final TrackedWave other : (Iterable<TrackedWave>) this.state.trackedRobots()) {
            final ScanState scan = other.getState();
            // Example: at time 200 a scan from tick 165 is skipped (35 > 30), while one from tick
            // 170 counts.
            if (this.state.getTime() - scan.getTime() > 30) {
                continue;
            }
            if (earliest == -1L || scan.getTime() < earliest) {
                earliest = scan.getTime();
            }
        }
        // Drops the waves that ended before that time.
        for (final TargetWaves targets : (Collection<TargetWaves>) this.actions.getActions()) {
            final long cutoff = earliest;
            final ObjectQueue queue = targets.waves;
            // Only the head is tested, so a later-ending view at the head stops the pruning of
            // older views queued behind it.
            while (queue.size() > 0 && ((WaveView) queue.peek()).latest() < cutoff) {
                queue.poll();
            }
        }
    }

    /**
     * Reports a decision if the drop is in the accepted range.
     * 
     * @param target the waves of the enemy
     * @param drop the energy drop to test as a bullet power
     * @param earliest the earliest time at which the time intervals overlap
     * @param energy the enemy's energy
     * @return {@code true} if a decision was reported.
     */
    private boolean tryDirectHit(final TargetWaves target, final double drop, final long earliest,
            final double energy) {
        // NaN drops never lead to a decision.
        if (MathUtil.exceeds(drop, 0.0) && !Double.isNaN(drop)) {
            final double power;
            // Zero energy lowers the bound from 0.09 to 0.009, so a drop of 0.05 passes only
            // when energy is 0.
            if (energy == 0.0) {
                if (0.009 < drop && drop < 3.01) {
                    power = MathUtil.clamp(0.01, drop, 3.0);
                } else {
                    power = Double.NaN;
                }
            } else {
                if (0.09 < drop && drop < 3.01) {
                    power = MathUtil.clamp(0.1, drop, 3.0);
                } else {
                    power = Double.NaN;
                }
            }
            if (!Double.isNaN(power)) {
                // The decision carries the time passed in as earliest, for this enemy's targetId.
                this.notifyDecision(target.targetId, earliest, power);
                return true;
            }
        }
        return false;
    }

    /**
     * Finds a shot candidate for the provided wave view.
     * 
     * @param target the waves of the enemy
     * @param wave the wave view
     * @param slack whether to widen the accepted range
     * @return the matched shot, or {@code null}
     */
    private Shot findCandidate(final TargetWaves target, final WaveView wave, final boolean slack) {
        final double drop = wave.drop();
        final double minDamage;
        final double maxDamage;
        // Example: drop 5.0 gives the damage range [2.0, 5.0] and drop 2.0 gives [0.4, 2.0];
        // without slack the range is the drop alone.
        if (slack) {
            minDamage = Math.max(0.4, drop - 3.0);
            maxDamage = drop;
        } else {
            minDamage = maxDamage = drop;
        }
        final long earliest = wave.earliest();
        final long latest = wave.latest();

        final Iterable top = this.options.shotsAt(target.targetId);
        final Iterable recent = this.filterCandidates(top, target.targetId, earliest, latest, minDamage, maxDamage);
        // The list is built once because it is scanned twice: in the overlap loop and in the
        // fallback below.
        final List seq = Filters.toList(recent);
        for (final Iterator iterator = seq.iterator(); iterator.hasNext();) {
            final Shot shot = (Shot) iterator.next();

            final int index = shot.getIndex();
            final TargetWaves origin = (TargetWaves) this.actions.getAction(index);

            final long fireTime = this.timeOf(index);
            // reliable belongs to the shooter: its fire time is no later than this view's end.
            final boolean reliable = latest >= fireTime;

            // Looks for a wave of the shooter whose time interval overlaps this one.
            for (final WaveView real : (Iterable<WaveView>) origin.waves) {
                // A shooter view that starts after this view ends stops that shooter's scan (the
                // break below), because queued views are taken to be in time order.
                if (earliest <= real.latest()) {
                    if (real.earliest() <= latest) {
                        final double offset = real.offset();
                        final double minGain;
                        final double maxGain;
                        // Example: with a reliable time and offset 1.0, gains in [1.0, 4.0]
                        // match; otherwise the gain must equal the offset.
                        if (reliable) {
                            minGain = offset;
                            maxGain = offset + 3.0;
                        } else {
                            minGain = maxGain = offset;
                        }
                        if (MathUtil.between(minGain, shot.getGain(), maxGain)) {
                            // Both views are marked used, so neither is matched again.
                            real.used = true;
                            wave.used = true;
                            if (reliable) {
                                // Example: offset 1.0 and gain 2.5 give 1.5, decided for the
                                // shooter rather than the target.
                                final double distance0 = -(offset - shot.getGain());
                                final long earliest0 = Math.max(fireTime, real.earliest());
                                this.tryDirectHit(origin, distance0, earliest0, real.energy());
                            }
                            final long start = Math.max(earliest, real.earliest());
                            // The shot is reported for the target at the start of the overlap.
                            this.notifyShotHit(shot, target.targetId, start);
                            return shot;
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // Otherwise takes the first candidate whose robot does not report isDead().
        final Predicate<Shot> filter = shot -> {
            if (!this.state.getRobot(shot.getIndex()).isDead()) {
                return true;
            }
            return false;
        };
        final Iterator iterator;
        if ((iterator = Filters.filter(seq, filter).cursor()).hasNext()) {
            final Shot shot = (Shot) iterator.next();
            wave.used = true;
            // Reported at this view's own earliest time; this path sends no decision.
            this.notifyShotHit(shot, target.targetId, earliest);
            return shot;
        }
        return null;
    }

    /**
     * Finds a shot candidate for the provided wave view among the waves of all
     * enemies.
     * 
     * @param target the waves of the enemy
     * @param wave the wave view
     * @param slack whether to widen the accepted range
     * @return the matched shot, or {@code null}
     */
    private Shot findFallbackShot(final TargetWaves target, final WaveView wave, final boolean slack) {
        final double from;
        final double to;
        // Example: offset 1.5 gives bounds of 0.5 and 1.5 before Factors.damage; without slack
        // both ends come from offset / 3.
        if (slack) {
            final double lower = wave.offset() / 3.0;
            final double upper = Math.min(3.0, (wave.offset() + 3.0) / 3.0);
            from = Factors.damage(lower);
            to = Factors.damage(upper);
        } else {
            from = to = Factors.damage(wave.offset() / 3.0);
        }
        final Iterable analogs = this.options.shotsFrom(target.targetId);
        // The list is built once because it is filtered again for every overlapping view.
        final List source = Filters.toList(analogs);

        // Every enemy's views are scanned, including the target's own.
        for (final TargetWaves targets : (Collection<TargetWaves>) this.actions.getActions()) {
            final int index = targets.targetId;
            final long earliest = this.timeOf(index);

            for (final WaveView real : (Iterable<WaveView>) targets.waves) {
                if (wave.earliest() <= real.latest()) {
                    if (real.earliest() <= wave.latest()) {
                        final boolean reliable = real.latest() >= earliest;
                        final double drop;
                        final double lower;
                        if (reliable) {
                            drop = real.drop();
                            // Example: drop 5.0 gives lower 2.0; without a reliable time,
                            // lower equals drop.
                            lower = Math.max(0.4, drop - 3.0);
                        } else {
                            lower = drop = real.drop();
                        }
                        // A 0.01 tolerance pre-check comes before the costlier per-tick filter.
                        if (from - 0.01 < drop && lower < to + 0.01) {
                            final long earliest0 = Math.max(real.earliest(), wave.earliest());
                            final long latest0 = Math.min(real.latest(), wave.latest());
                            // Candidates are checked against this enemy's recorded positions over
                            // the overlap; an overlap longer than 16 ticks yields none.
                            final Iterable top = this.filterCandidates(source, index, earliest0, latest0, from, to);
                            for (final Shot shot : (Iterable<Shot>) top) {
                                if (MathUtil.between(lower, shot.getDamage(), drop)) {
                                    wave.used = true;
                                    real.used = true;
                                    if (reliable) {
                                        // Example: drop 5.0 and damage 3.5 give 1.5.
                                        final double distance0 = drop - shot.getDamage();
                                        final long earliest1 = Math.max(earliest, real.earliest());
                                        this.tryDirectHit(targets, distance0, earliest1, real.energy());
                                    }
                                    // The shot is reported for the other enemy at the start of the
                                    // overlap.
                                    this.notifyShotHit(shot, index, earliest0);
                                    return shot;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // Falls back to the recorded time stamp of another enemy within this wave's interval.
        for (final TargetWaves other : (Collection<TargetWaves>) this.actions.getActions()) {
            final long fireTime;
            final Iterator iterator;
            // The recorded time is tested as a single-tick window, and setting finished below lets
            // each recorded time match only once.
            if ((fireTime = other.fireTime) != -1 && !other.finished && wave.earliest() <= fireTime
                    && fireTime <= wave.latest()
                    && (iterator = this.filterCandidates(source, other.targetId, fireTime, fireTime, from, to)
                            .iterator()).hasNext()) {
                final Shot shot = (Shot) iterator.next();
                // Only evaluated; the log entry using these values is disabled.
                this.state.getTime();
                this.state.nameOf(other.targetId);
                this.state.nameOf(target.targetId);
                wave.used = true;
                other.finished = true;
                this.notifyShotHit(shot, other.targetId, fireTime);
                return shot;
            }
        }
        return null;
    }

    /**
     * Sends a matched shot to all listeners.
     * 
     * @param wave the matched shot
     * @param enemyId the enemy id
     * @param earliest the earliest time of the match
     */
    private void notifyShotHit(final Shot wave, final int enemyId, final long earliest) {
        for (final WaveManagerListener target : (Iterable<WaveManagerListener>) this.listeners()) {
            // A failing listener is logged and the others are still notified.
            try {
                target.onShotHit(wave, enemyId, earliest);
            } catch (final Throwable error) {
                Logger.log.error(error);
            }
        }
    }

    /**
     * Sends a decision to all listeners.
     * 
     * @param enemyId the enemy id
     * @param time the time of the decision
     * @param power the decided power
     */
    private void notifyDecision(final int enemyId, final long time, final double power) {
        for (final WaveManagerListener target : (Iterable<WaveManagerListener>) this.listeners()) {
            // Unlike notifyShotHit, a listener exception here propagates out of the caller.
            target.onWaveDecided(enemyId, time, power);
        }
    }

    /**
     * Filters the candidates by damage range and position over the time interval.
     * 
     * @return a view over {@code candidates} where the damages are in the range
     * {@code [minDamage, maxDamage]}, or an empty view if the interval is longer than
     * 16 ticks.
     */
    private Iterable filterCandidates(final Iterable candidates, final int enemyId, final long earliest,
            final long latest, final double minDamage, final double maxDamage) {
        // Example: ticks 100 to 115 are 16 ticks and allowed; 100 to 116 are 17 and give an empty
        // view.
        if (latest - earliest + 1 > 16) {
            return Filters.empty();
        }
        final double loThresh = 50.0;
        final Predicate<Shot> filter = shot -> {
            if (MathUtil.between(minDamage, shot.getDamage(), maxDamage)) {
                for (long time = earliest; time <= latest; time += 1) {
                    // A shot passes if, at any tick in the window, its radius is within 50 of its
                    // distance to the enemy's recorded position.
                    if (Math.abs(shot.radiusAt(time)
                            - shot.distanceTo(this.state.recordAt(enemyId, time).getPosition())) < loThresh) {
                        return true;
                    }
                }
            }
            return false;
        };
        return Filters.filter(candidates, filter);
    }

    /**
     * Obtains the fire time of the specified enemy.
     * 
     * @param enemyId the ID of the enemy
     * @return the fire time reported by the solver
     */
    private long timeOf(final int enemyId) {
        return this.solver.fireTime(enemyId);
    }

}

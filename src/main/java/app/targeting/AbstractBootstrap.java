/*
 * Builds the robot's services in a fixed order, registers each with the host, and passes the
 * shared battle context to a subclass that builds the gun. `host.register` returns the object it
 * was given, so each component can be created, registered and wired in one expression. The stats
 * tracker and round status are assigned to the context after it is constructed.
 */
package app.targeting;

/**
 * Composes the components of the robot.
 */
public abstract class AbstractBootstrap extends Bootstrap {
    @Override public final Result compose(Host host, BaseRobot robot) {
        BattleContext battle =
            host.register(new BattleContext(host, robot));
        RobotControl control =
            host.register(
                    new MotionControl(robot,
                            host.register(new GunFirer(robot))));
        
        StatsTracker s = host.register(
                        new StatsCollector(control));
        
        // `BattleContext.getStats` returns this field, so it stays null until this assignment
        // runs.
        battle.stats = s;

        host.register(new RoundCounter(robot.getNumRounds()));
        host.register(new ControlDriver(control));

        host.register(new TurnHandler());
        host.register(new StatsReporter(s));
        RoundStatus status = host.register(
                new RoundStatusTracker(s));

        // `BattleContext.isOver` delegates to this field and would throw a `NullPointerException`
        // if called before it is set.
        battle.status = status;
        
        host.register(new BattleReporter(battle));
        
        // Subclasses see the context only through the `BattleState` interface.
        return this.createGun(host, battle);
    }

    protected abstract Result createGun(Host host, BattleState battle);
}

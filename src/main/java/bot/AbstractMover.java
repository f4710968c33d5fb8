/*
 * Splits movement planning into two steps: a subclass picks a destination point from the current
 * motion, a center and an orbit, and the shared solver turns that point into a motion vector.
 */
package bot;

public abstract class AbstractMover implements Mover {
  private final AimSolver solver;

  protected AbstractMover(final AimSolver solver) {
    this.solver = solver;
  }

  public abstract MouseState computeDestination(Motion me,
                                                MouseState center, int orbit);

  @Override
  public final MotionVector plan(
    final Motion me,
    final MouseState center,
    final int orbit
  ) {
    final var destination = computeDestination(me, center, orbit);
    return solver.solve(me, destination);
  }
}

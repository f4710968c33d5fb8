/*
 * Contract for turning the current motion and a destination point into a motion vector.
 */
package bot;

public interface AimSolver {
  MotionVector solve(Motion me, MouseState destination);
}

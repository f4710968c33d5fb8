package bot;

/**
 * Interface for creating movement plans to control robot motion.
 * MovePlanners generate MotionVector objects that describe how a robot
 * should move to reach a desired position or orientation.
 */
public interface MovePlanner {
  MotionVector plan(Motion current, MouseState center, int orbit);
}

package bot;

public final class AimSolverImpl implements AimSolver {
  private final ArenaSize battlefield;

  public AimSolverImpl(final ArenaSize battlefield) {
    this.battlefield = battlefield;
  }

  /**
   * Attempts to go to a destination smoothly.
   * Takes into account the walls coming up and the distance to the destination.
   *
   * @param me The current motion of the robot.
   * @param destination The destination to move to.
   */
  @Override
  public final MotionVector solve(final Motion me, final MouseState destination) {
    final var position = me.getPosition();
    final double destinationAngle = Geometry.angle(position, destination);
    final double distance = Geometry.distance(position, destination);

    double turnAngle;
    int direction;
    if (distance > 1) {
      double heading = me.getHeading();

      final double angle = Geometry.normalRelativeAngle(destinationAngle - heading);
      if (Math.abs(angle) > Math.PI / 2) {
        // turn 180
        heading += Math.PI;
        turnAngle = Geometry.normalRelativeAngle(destinationAngle - heading);
        direction = -1;
      } else {
        turnAngle = angle;
        direction = 1;
      }

      final double velocity = me.getVelocity();
      if (turnAngle * direction < 0) {
        if (Math.abs(velocity) > 2.0) {
          // don't turn when the room behind is shorter than the braking distance
          final double wallDist = Walls.distance(
            position,
            MoveMath.travelAngle(heading, turnAngle, velocity) + Math.PI,
            battlefield
          );
          final var dist = Math.abs(velocity);
          final var temp = (int)Math.floor(dist / 2.0);
          if (Math.max(0, (dist - 1.0 - temp) * temp) > wallDist) {
            turnAngle = 0;
          }
        }
        return new MotionVector(
          turnAngle,
          Double.POSITIVE_INFINITY * direction,
          8.0
        );
      }

      final double wallDist = Geometry.min(
        distance,
        Walls.distance(
          position, heading, battlefield));
      double maxSpeed;
      if (wallDist != 0.0) {
        final double dist = Math.abs(wallDist);
        if (dist < 20.0) {
          // slow down so that we can stop within the remaining distance
          final int deceleration = (int) ((Math.sqrt(4 * dist + 1) - 1) / 2);
          final var approachSpeed = dist / (deceleration + 1);
          maxSpeed = Geometry.min(8.0,
            deceleration + approachSpeed);
        } else {
          maxSpeed = 8.0;
        }
      } else {
        maxSpeed = 0;
      }
      return new MotionVector(turnAngle, Double.POSITIVE_INFINITY * direction, maxSpeed);
    } // end distance existence
    else {
      return new MotionVector(MotionVector.ZERO);
    }
  }
}

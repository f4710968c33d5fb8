/*
 * Plans orbiting movement around a center point. It aims 120 units away, at 81 to 135 degrees from
 * the line toward the center depending on distance. It then slides that aim along the walls, at
 * the same radius from the robot, until the aim lies at least 19 units inside each edge. The
 * result goes to the solver inherited from AbstractMover.
 */
package bot;

public final class OrbitalMover extends AbstractMover {
  private final ArenaSize battlefield;
  private final double limit;

  public OrbitalMover(final AimSolver solver, final ArenaSize battlefield) {
    super(solver);
    this.battlefield = battlefield;
    this.limit = 500.0;
  }

  /**
   * Calculates a destination for orbital movement around a target point.
   * Takes into account the distance to target and perpendicular movement direction
   * to create an orbital movement pattern.
   *
   * @param center The target point to orbit around
   * @param orbit The orbital direction (+1 or -1)
   * @return The destination point
   */
  @Override
  public final MouseState computeDestination(
    final Motion me,
    final MouseState center,
    final int orbit
  ) {
    final var position = me.getPosition();
    final double destinationAngle = Geometry.angle(position, center);

    // The factor scales the quarter turn. Beyond 500 units it drops toward 0.9, bending the aim
    // inward; closer in it rises toward 1.5, bending the aim away. For example, at distance 250,
    // 500/250 = 2 is clamped to 1.5, an offset of 135 degrees.
    final double factor = Geometry.clamp(
      0.9,
      limit / Geometry.distance(position, center),
      1.5
    );

    // orbit sets the side: +1 and -1 rotate the aim in opposite directions from the line to the
    // center.
    final double leftRight = factor * orbit * (Math.PI / 2);
    final var strafeAngle = destinationAngle - leftRight;
    final var strafeRadius = 120.;
    final GuessPoint aim = Geometry.project(position, strafeAngle, strafeRadius);
    orbitalSmooth(position, aim, orbit);
    return aim;
  }

  private void orbitalSmooth(final MouseState origin, final GuessPoint destination,
                             final int orbit) {
    final int maxTries = 4;
    final var bf = battlefield;

    final double left = 19.0;
    final double right = bf.getWidth() - 19.0;
    final double bottom = 19.0;
    final double top = bf.getHeight() - 19.0;

    // NaN means the radius has not been measured yet. It is measured from the first out-of-bounds
    // aim, so every later wall correction keeps that same distance from the origin.
    var aimRadiiSquare = Double.NaN;
    var iter = 0;
    // Up to four passes are made, because moving the aim onto one wall can push its other
    // coordinate past a perpendicular wall, for example near a corner.
    for (; iter < maxTries; ++iter) {
      if (destination.x < left) {
        if (Double.isNaN(aimRadiiSquare)) {
          aimRadiiSquare = Geometry.distanceSq(origin, destination);
        }
        destination.x = left;
        // Puts the point on the left wall at the same radius; orbit chooses which of the two
        // intersections. For example, origin (30, 300) with radius 120 gives y = 300 ± sqrt(14400
        // − 121), about 300 ± 119.5.
        destination.y = origin.getY() + orbit * Math.sqrt(
          aimRadiiSquare - Geometry.square(origin.getX() - left)
        );
      } else if (destination.x > right) {
        if (Double.isNaN(aimRadiiSquare)) {
          aimRadiiSquare = Geometry.distanceSq(origin, destination);
        }
        destination.x = right;
        // Mirror of the left-wall case, with the sign of orbit flipped.
        destination.y = origin.getY() - orbit * Math.sqrt(
          aimRadiiSquare - Geometry.square(destination.x - origin.getX())
        );
      } else if (destination.y < bottom) {
        if (Double.isNaN(aimRadiiSquare)) {
          aimRadiiSquare = Geometry.distanceSq(origin, destination);
        }
        // The bottom and top walls solve for x instead, with the same stored radius and a per-wall
        // sign on orbit.
        destination.x = origin.getX() - orbit * Math.sqrt(
          aimRadiiSquare - Geometry.square(origin.getY() - bottom)
        );
        destination.y = bottom;
      } else if (destination.y > top) {
        if (Double.isNaN(aimRadiiSquare)) {
          aimRadiiSquare = Geometry.distanceSq(origin, destination);
        }
        destination.x = origin.getX() + orbit * Math.sqrt(
          aimRadiiSquare - Geometry.square(top - origin.getY())
        );
        destination.y = top;
      } else {
        break;
      }
    }
    // Reaching this means no pass found the point inside, so the clamp below decides the final
    // position.
    if (iter >= maxTries) {
      Log.out.debug("orbitalSmooth takes 4 times to finish");
    }
    // keep the destination inside the battlefield
    Walls.clamp(destination, bf);
  }
}

/*
 * Supplies the move states for surfing, each pairing an orbit direction with a center point. The
 * center is the nearest known enemy, or the battlefield center when none is known. initialState
 * starts with direction 1, candidates offers the same center in both directions, nextState keeps
 * the direction but finds the center again, and planMove hands center and direction to an orbital
 * mover wrapped around a limited mover.
 */
package bot;

public final class SurfMover implements WaveSourceSupplier {

    private final RobotState world;
    private final Battlefield self;
    private final MovePlanner planner;

    public SurfMover(RobotState world) {
        this.world = world;
        self = world.getMyState();
        planner = new OrbitalMover(new LimitedMover(world.getBattlefield()), world.getBattlefield());
    }

    @Override
    public final boolean hasTargets() {
        // False only when there are no move states while opponents remain; no states and no
        // opponents still gives true.
        return !(!world.getMoveStates().iterator().hasNext() && world.getOthers() != 0);
    }

    private MouseState nearestEnemyPosition() {
        MouseState center = self.getPosition();
        double minDistance = Double.POSITIVE_INFINITY;
        MoveState nearest = null;
        for (MoveState enemy : world.getMoveStates()) {
            double distance;
            // Strict comparison, so with equal distances the enemy that comes first is kept.
            if ((distance = Geometry.distance(center, enemy.getPosition())) < minDistance) {
                minDistance = distance;
                nearest = enemy;
            }
        }
        if (nearest == null) {
            return world.getBattlefield().getCenter();
        }
        return nearest.getPosition();
    }

    @Override
    public final MotionVector planMove(Object object, MoveBoard board) {
        SurfState state = (SurfState) object;
        return planner.plan(board, state.center, state.direction);
    }

    @Override
    public final Iterable<?> candidates(StatusRecord record, Object object) {
        SurfState state = (SurfState) object;
        return ArrayIterables.of(new SurfState[]{
                new SurfState(state.direction, state.center),
                new SurfState(-state.direction, state.center)
        });
    }

    @Override
    public final Object nextState(Object object) {
        SurfState state = (SurfState) object;
        return new SurfState(state.direction, nearestEnemyPosition());
    }

    @Override
    public final Object initialState() {
        return new SurfState(1, nearestEnemyPosition());
    }
}

/*
 * Holder in two forms. One owns a SurfWave built from the robot state and its clock, which update
 * resets. The other carries only a direction and center, with no wave.
 */
package bot;

final class SurfState implements LazyUpdatable {

    final SurfWave wave;
    int visits = 0;
    int direction;
    MouseState center;

    SurfState(RobotState robotState) {
        this.wave = new SurfWave(robotState, robotState.clock());
    }

    SurfState(int direction, MouseState center) {
        this.wave = null;
        this.direction = direction;
        this.center = center;
    }

    @Override
    public final void update() {
        this.wave.reset();
    }
}

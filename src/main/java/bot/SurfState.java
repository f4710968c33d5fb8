package bot;

final class SurfState implements LazyUpdatable {

    final SurfWave wave;
    int visits = 0;
    int distance;
    MouseState velocity;

    SurfState(RobotState robotState) {
        this.wave = new SurfWave(robotState, robotState.clock());
    }

    SurfState(int distance, MouseState velocity) {
        this.wave = null;
        this.distance = distance;
        this.velocity = velocity;
    }

    @Override
    public final void update() {
        this.wave.reset();
    }
}

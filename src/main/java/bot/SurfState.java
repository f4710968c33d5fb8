package bot;

final class SurfState implements LazyUpdatable {

    final SurfWave wave;
    int visits = 0;

    SurfState(RobotState robotState) {
        this.wave = new SurfWave(robotState, robotState.clock());
    }

    @Override
    public final void update() {
        this.wave.reset();
    }
}

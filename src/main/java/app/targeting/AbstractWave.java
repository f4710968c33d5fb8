package app.targeting;

/**
 * Base implementation of a wave that copies the values of another wave.
 */
public abstract class AbstractWave implements WaveData {

    private RobotState robot;

    /**
     * The wave's center of origin.
     */
    public Position state;

    private int index;

    private double distance;

    private double speed;

    private double bearing;

    private double lateralVelocity;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave to copy
     */
    protected AbstractWave(final WaveData wave) {
        // Primitive values are copied once; robot and state keep the references the source's
        // getters returned.
        this.robot = wave.getRobot();
        // state is public and non-final, so getPosition returns whatever it holds now.
        this.state = wave.getPosition();
        this.index = wave.getIndex();
        this.distance = wave.getDistance();
        this.speed = wave.getSpeed();
        this.bearing = wave.getBearing();
        this.lateralVelocity = wave.getLateralVelocity();
    }

    @Override
    public final RobotState getRobot() {
        return this.robot;
    }

    @Override
    public final Position getPosition() {
        return this.state;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final double getDistance() {
        return this.distance;
    }

    @Override
    public final double getSpeed() {
        return this.speed;
    }

    @Override
    public final double getBearing() {
        return this.bearing;
    }

    @Override
    public final double getLateralVelocity() {
        return this.lateralVelocity;
    }

}

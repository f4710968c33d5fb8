package app.targeting;

/**
 * Base implementation of a wave that copies the values of another wave.
 */
public abstract class AbstractWave implements WaveData {

    private RobotState robot;

    /**
     * The wave's center of origin.
     */
    public Position position;

    private int index;

    private double power;

    private double damage;

    private double gain;

    private double velocity;

    /**
     * Creates a new instance of this type.
     * 
     * @param wave the wave to copy
     */
    protected AbstractWave(final WaveData wave) {
        // Primitive values are copied once; robot and position keep the references the source's
        // getters returned.
        this.robot = wave.getRobot();
        // position is public and non-final, so getPosition returns whatever it holds now.
        this.position = wave.getPosition();
        this.index = wave.getIndex();
        this.power = wave.getPower();
        this.damage = wave.getDamage();
        this.gain = wave.getGain();
        this.velocity = wave.getVelocity();
    }

    @Override
    public final RobotState getRobot() {
        return this.robot;
    }

    @Override
    public final Position getPosition() {
        return this.position;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final double getPower() {
        return this.power;
    }

    @Override
    public final double getDamage() {
        return this.damage;
    }

    @Override
    public final double getGain() {
        return this.gain;
    }

    @Override
    public final double getVelocity() {
        return this.velocity;
    }

}

/*
 * Read-only wave data; the reverse velocity is simply the negated velocity.
 */
package bot;

public interface Wave2 extends Indexed {

    @Override
    int index();

    double getVelocity();

    default double getReverseVelocity() {
        return -getVelocity();
    }

    long getStartTime();

    long getEndTime();

    double getEnergy();
}

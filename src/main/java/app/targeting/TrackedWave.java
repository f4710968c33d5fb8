/*
 * A tracked robot whose time, energy, position, heading and velocity all come from its latest scan
 * state.
 */
package app.targeting;

public interface TrackedWave 
extends Snapshot {
    ScanState getState();
    
    @Override int getId();
    
    boolean isDead();
    
    /**
     * Each default method calls `getState` again, so two calls in a row can read different states
     * if the state is replaced between them.
     */
    @Override
    default long getTime() {
    	return this.getState().getTime();
    }
    
    @Override
    default double getEnergy() {
    	return this.getState().getEnergy();
    }
    
    @Override
    default Position getPosition() {
    	return this.getState().getPosition();
    }
    
    @Override
    default double getHeading() {
    	return this.getState().getHeading();
    }
    
    @Override
    default double getVelocity() {
    	return this.getState().getVelocity();
    }
}

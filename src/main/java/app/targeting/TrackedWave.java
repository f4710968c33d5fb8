package app.targeting;

public interface TrackedWave 
extends Snapshot {
    ScanState getWave();
    
    @Override int getId();
    
    boolean isFinished();
    
    @Override
    default long getTime() {
    	return this.getWave().getTime();
    }
    
    @Override
    default double getEnergy() {
    	return this.getWave().getEnergy();
    }
    
    @Override
    default Position getPosition() {
    	return this.getWave().getPosition();
    }
    
    @Override
    default double getHeading() {
    	return this.getWave().getHeading();
    }
    
    @Override
    default double getVelocity() {
    	return this.getWave().getVelocity();
    }
}

/*
 * One target's gun data: a 6-dimension k-d tree, 35 track logs indexed by round, and the latest
 * wave and features, which execute clears.
 */
package app.targeting;

final class BinState implements ActionItem {
	private static int dimensions = WaveGun.waveParams(Params.EMPTY).length;
	SpatialIndex kdTree = new KdTree(BinState.dimensions);
	IndexedArray bins = new FixedArray(35, i -> new Bin());
	WaveSnapshot wave;
	double[] angles;

	@Override
	public final void execute() {
		wave = null;
		angles = null;
	}
}

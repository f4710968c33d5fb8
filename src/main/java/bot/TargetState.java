/*
 * Per-enemy gun data: a nearest-neighbour index of past shots, a table of path buckets keyed by
 * round, and the latest shot and features, which update clears.
 */
package bot;

final class TargetState implements Updatable {

    private static int featureCount = WaveGun.toFeatures(ShotData.EMPTY).length;
    WeightedIndex<Shot> index = new KdIndex<>(featureCount);
    BucketTable<Bucket> buckets = new IntFunctionBuckets<>(35, i -> new Bucket());
    Shot lastShot;
    double[] features;

    @Override
    public final void update() {
        lastShot = null;
        features = null;
    }
}

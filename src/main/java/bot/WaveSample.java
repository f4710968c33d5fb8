/*
 * Holds one shot's feature vector, the shot itself and its move state.
 */
package bot;

final class WaveSample {
    final double[] features;
    final Shot shot;
    final MoveState wave;

    WaveSample(double[] features, Shot shot, MoveState wave) {
        this.features = features;
        this.shot = shot;
        this.wave = wave;
    }
}

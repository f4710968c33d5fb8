package bot;

public interface WaveListener extends BaseListener {
  void onWave(int index, int index1, Wave wave);
}

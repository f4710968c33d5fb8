package bot;

public interface Armable {
  boolean isArmed();
}

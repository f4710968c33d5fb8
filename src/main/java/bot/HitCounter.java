/*
 * Mutable shot count for one shooter; its update hook does nothing, so the count is never reset
 * here.
 */
package bot;

final class HitCounter implements LazyUpdatable {
  int count = 0;

  HitCounter() {}

  @Override
  public final void update() {
  }
}

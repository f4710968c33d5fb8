/*
 * Joins MotionAware and Handler into one strategy type.
 */
package bot;

public interface SurfStrategy extends MotionAware, Handler {
}

/*
 * Declares one callback that receives a Painter to act on.
 */
package bot;

public interface Handler {
     void handle(Painter painter);
}

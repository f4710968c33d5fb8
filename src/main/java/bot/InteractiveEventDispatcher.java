/*
 * Takes Robocode interactive input and forwards only key presses and mouse moves to registered
 * KeyInputListener instances; every other input callback is ignored. A RuntimeException from a
 * key-press listener is written to a fresh log entry and then rethrown, so listeners after it miss
 * that key. Mouse-move exceptions pass through unlogged.
 */
package bot;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.PrintStream;

import robocode.robotinterfaces.IInteractiveEvents;

public final class InteractiveEventDispatcher extends ListenerRegistry implements IInteractiveEvents {
    public InteractiveEventDispatcher() {
        // Listeners are fetched below as KeyInputListener, the type given here.
        super(KeyInputListener.class);
    }

    @Override
    public final void onKeyPressed(KeyEvent e) {
        for (KeyInputListener listener : this.<KeyInputListener>listeners()) {
            try {
                listener.onKeyPressed(e);
            } catch (RuntimeException ex) {
                LogWriter log = DataFileHolder.get().openLog();
                PrintStream stream = log.open();
                try {
                    ex.printStackTrace(stream);
                } catch (Throwable throwable) {
                    throwable.printStackTrace(System.out);
                } finally {
                    // Closing in finally ends the log entry even when printing the trace itself
                    // fails.
                    log.close();
                }
                throw ex;
            }
        }
    }

    @Override
    public final void onKeyReleased(KeyEvent e) {

    }

    @Override
    public final void onKeyTyped(KeyEvent e) {

    }

    @Override
    public final void onMouseClicked(MouseEvent e) {

    }

    @Override
    public final void onMouseEntered(MouseEvent e) {

    }

    @Override
    public final void onMouseExited(MouseEvent e) {

    }

    @Override
    public final void onMousePressed(MouseEvent e) {

    }

    @Override
    public final void onMouseReleased(MouseEvent e) {

    }

    @Override
    public final void onMouseMoved(MouseEvent e) {
        // One point is built per event, and the same object goes to every listener.
        GuessPoint state = new GuessPoint(e.getX(), e.getY());
        for (KeyInputListener listener : this.<KeyInputListener>listeners()) {
            listener.onMouseMoved(state);
        }
    }

    @Override
    public final void onMouseDragged(MouseEvent e) {

    }

    @Override
    public final void onMouseWheelMoved(MouseWheelEvent e) {

    }
}

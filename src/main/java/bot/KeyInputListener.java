/*
 * Key-press and mouse-move callbacks with empty defaults, so listeners override only what they
 * use.
 */
package bot;

import java.awt.event.KeyEvent;

public interface KeyInputListener extends BaseListener {
    default void onMouseMoved(MouseState event) {

    }

    default void onKeyPressed(KeyEvent e) {

    }
}

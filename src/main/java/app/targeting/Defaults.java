package app.targeting;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * The battle view's default marks: each robot where it was last seen this round.
 */
public final class Defaults implements StateUpdateListener, Drawable, RoundAware {
	private final Map seen = new HashMap();

	@Override
	public final void onNewRound() {
		seen.clear();
	}

	@Override
	public final void onStateUpdate(int id, ScanState state) {
		seen.put(id, state);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.setColor(Color.GREEN);
		for (ScanState state : (Iterable<ScanState>) seen.values()) {
			canvas.drawPoint(state.getPosition());
			canvas.drawRotatedArrow(state.getPosition(), state.getHeading());
		}
	}
}

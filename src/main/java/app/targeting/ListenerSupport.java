package app.targeting;

import java.util.ArrayList;
import java.util.List;

/**
 * A part that keeps the registered parts of one listener type; the host offers it every part.
 */
public abstract class ListenerSupport {
	private final Class type;
	private final List listeners = new ArrayList();

	protected ListenerSupport(Class type) {
		this.type = type;
	}

	final void offer(Object part) {
		if (part != this && type.isInstance(part))
			listeners.add(part);
	}

	public final Iterable listeners() {
		return listeners;
	}
}

package app.targeting;

/**
 * A part that publishes its own events to the registered listeners of one type.
 */
public abstract class EventSubscriber extends ListenerSupport {
	protected EventSubscriber(Class type) {
		super(type);
	}
}

package app.targeting;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

/**
 * Renders an object as its class name and the values of its own fields.
 */
public final class Describer {
	private Describer() {
	}

	public static String describe(Object input) {
		StringJoiner joiner = new StringJoiner(", ", input.getClass().getSimpleName() + "{", "}");
		for (Field field : input.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			try {
				field.setAccessible(true);
				joiner.add(Strings.format("{}={}", field.getName(), field.get(input)));
			} catch (RuntimeException | IllegalAccessException e) {
				joiner.add(field.getName());
			}
		}
		return joiner.toString();
	}
}

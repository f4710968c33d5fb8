/*
 * Uses reflection to build a "{name=value, ...}" string from an object's own public instance
 * fields. Inherited fields, static fields and non-public fields are left out.
 */
package app.targeting;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringJoiner;

public final class Describer {
    public static String describe(Object input) {
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        for (Field field : input.getClass().getDeclaredFields()) {
            int mod = field.getModifiers();
            if ((mod & Modifier.STATIC) != 0 || (mod & Modifier.PUBLIC) == 0) {
                continue;
            }
            try {
                joiner.add(Strings.format("{}={}", field.getName(), field.get(input)));
            } catch (IllegalAccessException ignored) {
            }
        }
        return joiner.toString();
    }
}

package app.targeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each robot name an id, in the order the names are first asked for.
 */
public final class NameRegistry {
	private final Map ids = new HashMap();
	private final List names = new ArrayList();

	public int idOf(String name) {
		Integer id = (Integer) ids.get(name);
		if (id == null) {
			id = names.size();
			ids.put(name, id);
			names.add(name);
		}
		return id;
	}

	public String nameOf(int id) {
		return (String) names.get(id);
	}
}

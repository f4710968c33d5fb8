/*
 * Orders (color, position) tuples for drawing: gray ones first, then white, then all other colors,
 * which are ranked by their red component so lower red sorts earlier.
 */
package app.targeting;

import java.awt.Color;
import java.util.Comparator;
import java.util.Objects;

final class ColorComparator implements Comparator {
	private WaveGun owner;

	ColorComparator(WaveGun gun) {
		owner = gun;
	}

	private static int colorRank(Color color) {
		if (Objects.equals(color, Color.GRAY))
			return 0;
		if (Objects.equals(color, Color.WHITE))
			return 1;
		return 2;
	}

	@Override
	public final int compare(Object o, Object o1) {
		Tuple left = (Tuple)o;
		Tuple right = (Tuple)o1;
		int leftRank = colorRank((Color)left.first());
		int rightRank = colorRank((Color)right.first());
		if (leftRank != rightRank)
			return Integer.compare(leftRank, rightRank);
		// For example, red 40 sorts before red 200 within the third rank.
		return Integer.compare(((Color)left.first()).getRed(), ((Color)right.first()).getRed());
	}
}

/*
 * Orders painted entries so gray ones come first, then white, then every other color, and within
 * the same rank by ascending red component, so red-shaded points are drawn after gray and white
 * ones.
 */
package bot;

import java.awt.Color;
import java.util.Comparator;
import java.util.Objects;

final class ColorOrder implements Comparator<Entry> {

    private WaveGun gun;

    ColorOrder(WaveGun gun) {
        this.gun = gun;
    }

    private static int colorRank(Color color) {
        if (Objects.equals(color, Color.GRAY)) {
            return 0;
        } else if (Objects.equals(color, Color.WHITE)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final int compare(Entry a, Entry b) {
        int i1 = colorRank((Color) a.color());
        int i2 = colorRank((Color) b.color());
        if (i1 != i2) {
            return Integer.compare(i1, i2);
        }
        // Ties in rank fall back to the red channel, which only separates entries in the third
        // rank, since all gray entries share one red value and all white entries share another.
        return Integer.compare(((Color) a.color()).getRed(), ((Color) b.color()).getRed());
    }
}

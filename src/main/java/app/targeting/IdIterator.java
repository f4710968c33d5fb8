package app.targeting;

import java.util.PrimitiveIterator;

public interface IdIterator extends PrimitiveIterator.OfInt {
}

/*
 * Provides a Graphics2D on which every call has no effect: drawing, filling and state setters do
 * nothing, each boolean method returns false, and each getter, including create(), returns null.
 * One shared instance is exposed through INSTANCE. Because set values are never kept, reading
 * state back (getColor after setColor, getTransform after translate) yields null, so code handed
 * this object must tolerate null results.
 */
package bot;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

final class NullGraphics extends Graphics2D {
    /**
     * It keeps no state, so one instance serves every caller; the private constructor below leaves
     * this as the only one.
     */
    public static final Graphics2D INSTANCE = new NullGraphics();

    private NullGraphics() {}

    @Override
    public final void draw(Shape s) {}

    /**
     * Returning false reports the image as not fully drawn, and the observer is never called back.
     */
    @Override
    public final boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return false; }

    /**
     * This variant returns nothing, so the caller gets no sign that the filter and image were
     * dropped.
     */
    @Override
    public final void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {}

    @Override
    public final void drawRenderedImage(RenderedImage img, AffineTransform xform) {}

    @Override
    public final void drawRenderableImage(RenderableImage img, AffineTransform xform) {}

    @Override
    public final void drawString(String s, int x, int y) {}

    @Override
    public final void drawString(String s, float x, float y) {}

    @Override
    public final void drawString(AttributedCharacterIterator iterator, int x, int y) {}

    @Override
    public final boolean drawImage(Image img, int x, int y, ImageObserver observer) { return false; }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) { return false; }

    @Override
    public final boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) { return false; }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) { return false; }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) { return false; }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) { return false; }

    /**
     * Doing nothing here keeps the shared instance usable after a caller disposes it.
     */
    @Override
    public final void dispose() {}

    @Override
    public final void drawString(AttributedCharacterIterator iterator, float x, float y) {}

    @Override
    public final void drawGlyphVector(GlyphVector g, float x, float y) {}

    @Override
    public final void fill(Shape s) {}

    /**
     * No shape is ever reported as hitting the rectangle.
     */
    @Override
    public final boolean hit(Rectangle rect, Shape s, boolean onStroke) { return false; }

    /**
     * Callers get no device configuration to create compatible images from.
     */
    @Override
    public final GraphicsConfiguration getDeviceConfiguration() { return null; }

    @Override
    public final void setComposite(Composite comp) {}

    @Override
    public final void setPaint(Paint paint) {}

    @Override
    public final void setStroke(Stroke s) {}

    @Override
    public final void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {}

    /**
     * Hints set above are discarded, so every lookup returns null.
     */
    @Override
    public final Object getRenderingHint(RenderingHints.Key hintKey) { return null; }

    @Override
    public final void setRenderingHints(Map<?, ?> hints) {}

    @Override
    public final void addRenderingHints(Map<?, ?> hints) {}

    @Override
    public final RenderingHints getRenderingHints() { return null; }

    /**
     * Returns null instead of a copy, so callers that create a child context and draw on it must
     * check for null.
     */
    @Override
    public final Graphics create() { return null; }

    @Override
    public final void translate(int x, int y) {}

    /**
     * Null even right after setColor, because colors are never stored.
     */
    @Override
    public final Color getColor() { return null; }

    @Override
    public final void setColor(Color c) {}

    @Override
    public final void setPaintMode() {}

    @Override
    public final void setXORMode(Color c1) {}

    @Override
    public final Font getFont() { return null; }

    @Override
    public final void setFont(Font font) {}

    /**
     * Text measuring gets no metrics, so layout code must handle null.
     */
    @Override
    public final FontMetrics getFontMetrics(Font f) { return null; }

    /**
     * Null is what the Graphics contract returns when no clip is set, so callers see an unclipped
     * context.
     */
    @Override
    public final Rectangle getClipBounds() { return null; }

    @Override
    public final void clipRect(int x, int y, int width, int height) {}

    @Override
    public final void setClip(int x, int y, int width, int height) {}

    @Override
    public final Shape getClip() { return null; }

    @Override
    public final void setClip(Shape clip) {}

    @Override
    public final void copyArea(int x, int y, int width, int height, int dx, int dy) {}

    @Override
    public final void drawLine(int x1, int y1, int x2, int y2) {}

    @Override
    public final void fillRect(int x, int y, int width, int height) {}

    @Override
    public final void clearRect(int x, int y, int width, int height) {}

    @Override
    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {}

    @Override
    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {}

    @Override
    public final void drawOval(int x, int y, int width, int height) {}

    @Override
    public final void fillOval(int x, int y, int width, int height) {}

    @Override
    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {}

    @Override
    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {}

    @Override
    public final void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {}

    @Override
    public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {}

    @Override
    public final void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {}

    /**
     * This and the following transform calls are ignored, so getTransform stays null.
     */
    @Override
    public final void translate(double tx, double ty) {}

    @Override
    public final void rotate(double theta) {}

    @Override
    public final void rotate(double theta, double x, double y) {}

    @Override
    public final void scale(double sx, double sy) {}

    @Override
    public final void shear(double shx, double shy) {}

    @Override
    public final void transform(AffineTransform Tx) {}

    @Override
    public final void setTransform(AffineTransform Tx) {}

    @Override
    public final AffineTransform getTransform() { return null; }

    /**
     * Paint, composite, background and stroke getters all return null regardless of earlier
     * setters.
     */
    @Override
    public final Paint getPaint() { return null; }

    @Override
    public final Composite getComposite() { return null; }

    @Override
    public final void setBackground(Color color) {}

    @Override
    public final Color getBackground() { return null; }

    @Override
    public final Stroke getStroke() { return null; }

    @Override
    public final void clip(Shape s) {}

    /**
     * There is no render context, so glyph and text layout that needs one cannot be built from
     * this object.
     */
    @Override
    public final FontRenderContext getFontRenderContext() { return null; }
}

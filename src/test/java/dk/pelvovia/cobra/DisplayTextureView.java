/*
 * Robolectric shadow of TextureView. lockCanvas hands out a canvas over a fresh bitmap,
 * unlockCanvasAndPost makes that bitmap the posted frame, and draw paints the posted frame, so a
 * window drawn later shows the last frame posted.
 */
package dk.pelvovia.cobra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;

/**
 * The display's part for a TextureView, which Robolectric lacks: lockCanvas hands out a canvas over
 * a frame of the view's size, unlockCanvasAndPost puts that frame on screen, and drawing the window
 * draws the frame last posted in the view's place (AppHost's png).
 */
@Implements(TextureView.class)
public class DisplayTextureView extends ShadowTextureView {
    @RealObject
    private TextureView real;
    private Bitmap locked;
    private Bitmap posted;

    @Implementation
    protected Canvas lockCanvas(Rect dirty) {
        // Returns null while the view has no surface or has zero width or height, so callers get
        // no canvas before layout.
        if (!real.isAvailable() || real.getWidth() == 0 || real.getHeight() == 0) return null;
        // A new bitmap on every lock keeps the previously posted frame unchanged until the next
        // post.
        locked = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
        return new Canvas(locked);
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        // Ignores the canvas argument and publishes whatever the last lock created.
        posted = locked;
    }

    @Implementation
    protected void draw(Canvas canvas) {
        // Before the first post nothing is drawn in the view's place.
        if (posted != null) canvas.drawBitmap(posted, 0, 0, null);
    }
}

/*
 * All state is used on the main thread, because the render loop posts to the main looper and touch
 * events arrive there too, so the drag counters need no locking. Every engine call goes through
 * NavMapEngine.getInstance. A NotInitializedException is ignored for settings but stops the render
 * loop in render. The surface callbacks start and stop the loop, and rendering keeps it from being
 * posted twice.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

/**
 * Drives the map engine for one TextureView: sizes the native map to the surface, redraws and
 * copies the frame onto the surface about every 200 ms while the surface exists, and turns pinch
 * and drag gestures into zoom and map position changes.
 */
class MapView implements TextureView.SurfaceTextureListener, View.OnTouchListener {
    private static final String TAG = MapView.class.getSimpleName();
    /**
     * Milliseconds between frames, so about five redraws a second.
     */
    private static final int RENDER_DELAY = 200;

    final TextureView textureView;
    private final MapScaleGestureDetector scaleDetector;
    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    private final Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            render();
            // This is checked after render, so a render that met an uninitialized engine, or a
            // destroyed surface, ends the loop without another post.
            if (rendering)
                renderHandler.postDelayed(this, RENDER_DELAY);
        }
    };
    private boolean rendering = false;
    /**
     * Last surface size, passed to getMapBitmap; it is 0 until the surface exists.
     */
    private int width = 0;
    private int height = 0;
    private float lastX;
    private float lastY;
    /**
     * Drag distance in device pixels not yet passed to the engine. It is handed over just before
     * the next redraw, so every move counts from the centre that was last drawn.
     */
    private int dragX = 0;
    private int dragY = 0;

    MapView(Context context, TextureView textureView) {
        this.textureView = textureView;
        scaleDetector = new MapScaleGestureDetector(this, context);
        textureView.setOnTouchListener(this);
    }

    /**
     * Multiplies the engine zoom level by f; 0.5 zooms in, 2 zooms out.
     */
    public void setScale(float f) {
        try {
            NavMapEngine engine = NavMapEngine.getInstance();
            // The product is rounded to an int: zoom 1000 with f 0.5 gives 500, and zoom 3 with f
            // 0.5 gives round(1.5) = 2.
            engine.setZoomLevel(Math.round(engine.getZoomLevel() * f));
        } catch (NotInitializedException ignored) {

        }
    }

    public void setZoomLevel(int zoomLevel) {
        try {
            NavMapEngine.getInstance().setZoomLevel(zoomLevel);
        } catch (NotInitializedException ignored) {

        }
    }

    public void setFollowCar(boolean followCar) {
        try {
            NavMapEngine.getInstance().setFollowCar(followCar);
        } catch (NotInitializedException ignored) {

        }
    }

    /**
     * Redraws the map if anything changed and copies the frame onto the surface.
     */
    void render() {
        try {
            NavMapEngine engine = NavMapEngine.getInstance();
            if (dragX != 0 || dragY != 0) {
                // The summed offset goes to the engine as one Point and is then zeroed, so all
                // moves between two frames become one call: finger moves of 3 and then 4 pixels to
                // the left leave dragX at 7.
                engine.setScreenPosition(new Point(dragX, dragY));
                dragX = 0;
                dragY = 0;
            }
            engine.redrawIfDirty();
            Bitmap bitmap = engine.getMapBitmap(width, height);
            // With no bitmap there is nothing to draw, and the canvas is not locked.
            if (bitmap == null) return;
            // lockCanvas returns null when the surface cannot be drawn on, and every lock that
            // succeeds must be paired with unlockCanvasAndPost.
            Canvas canvas = textureView.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
                textureView.unlockCanvasAndPost(canvas);
            }
        } catch (NotInitializedException e) {
            FLog.warning(TAG, "map engine not initialized: " + e.getMessage());
            rendering = false;
        }
    }

    private void resize(int width, int height) {
        this.width = width;
        this.height = height;
        try {
            NavMapEngine.getInstance().resizeMap(width, height);
        } catch (NotInitializedException ignored) {

        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The engine's map bitmap exists only after resizeMap, so this comes before any render.
        resize(width, height);
        // A second available callback with no destroy in between does not start a second loop.
        if (!rendering) {
            rendering = true;
            renderHandler.post(renderTask);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        resize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        rendering = false;
        // removeCallbacks drops a frame that is already queued, and returning true lets the
        // TextureView release the SurfaceTexture.
        renderHandler.removeCallbacks(renderTask);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Pinches go to the scale detector. Dragging stops following the car and moves the map
     * against the finger.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event first, including those later used for dragging.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            // Keeping the baseline current during a pinch stops the first one-finger move
            // afterwards from jumping by the whole pinch distance.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The difference is baseline minus finger: a move from x 100 to 107.4 gives
                // round(-7.4) = -7. While dx rounds to 0 the baseline stays put, so slow moves add
                // up until they pass half a pixel.
                int dx = Math.round(lastX - event.getX());
                int dy = Math.round(lastY - event.getY());
                if (dx != 0 || dy != 0) {
                    setFollowCar(false);
                    dragX += dx;
                    dragY += dy;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        return true;
    }
}

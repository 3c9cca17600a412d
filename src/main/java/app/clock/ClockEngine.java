/*
 * Hosts a GLSurfaceView inside a wallpaper engine. onCreate loads the settings and builds the
 * ClockSurface, whose renderer draws only when a render is requested. onVisibilityChanged posts
 * tickTask to the engine's handler when the wallpaper is shown and removes it when hidden, and
 * onDestroy removes it before stopping the surface. Each frame reloads the settings, draws the
 * face into a bitmap sized in onSurfaceChanged, uploads it into the texture made in
 * onSurfaceCreated, and draws it over the whole viewport.
 */
package app.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.render.FrameTask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The OpenGL live wallpaper's engine: its surface draws the clock face as a texture on the
 * engine's surface, rendered on request each tick while visible (FrameTask kind 20).
 */
public final class ClockEngine extends WallpaperService.Engine {
    public final Context context;
    public final Handler handler = new Handler();
    public final FrameTask tickTask = new FrameTask(20, this);
    public final ClockSettings face = new ClockSettings();
    public ClockSurface surface;

    public ClockEngine(WallpaperService service) {
        service.super();
        context = service;
    }

    /** A GL surface drawn on the wallpaper engine's surface rather than a window's. */
    public final class ClockSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
        public final ClockFaceDrawer drawer = new ClockFaceDrawer();
        public final int[] texture = new int[1];
        /**
         * Four corners in clip space, ordered bottom-left, bottom-right, top-left, top-right, so a
         * four-vertex triangle strip covers the whole viewport.
         */
        public final FloatBuffer quad = floats(-1, -1, 1, -1, -1, 1, 1, 1);
        /**
         * Matches quad corner for corner, with v flipped (1 at the bottom corners): a bitmap's
         * first row is its top, while clip-space y grows upward.
         */
        public final FloatBuffer uv = floats(0, 1, 1, 1, 0, 0, 1, 0);
        public Bitmap frame;

        public ClockSurface() {
            super(context);
            setRenderer(this);
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }

        @Override
        public SurfaceHolder getHolder() {
            // Hands GLSurfaceView the wallpaper engine's holder instead of the view's own, so its
            // drawing goes to the wallpaper surface.
            return getSurfaceHolder();
        }

        public void destroy() {
            // Called directly because the view is never attached to a window; GLSurfaceView stops
            // its render thread here.
            onDetachedFromWindow();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs on the GL thread whenever a new EGL context is made, so the texture id comes
            // from the current context.
            gl.glGenTextures(1, texture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
            // Sets both filters to linear. The default minifying filter expects mipmaps, and none
            // are uploaded.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            // The frame bitmap matches the viewport, so the texture has one texel per pixel.
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Gives the drawer the same size; onDrawFrame draws into its faceBitmap.
            drawer.ensureBitmap(width, height);
        }

        /** Draws the clock into a bitmap of the surface's size and shows it as one texture. */
        @Override
        public void onDrawFrame(GL10 gl) {
            // Reloads the settings on every frame, so changes saved elsewhere show at the next
            // requested render.
            face.load(context, true);
            drawer.drawFace(context, drawer.faceBitmap, face);
            // Builds a full-surface frame: the background colour first, then the face bitmap
            // placed by drawFaceBitmap according to the settings.
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(face.backColor);
            ClockFaceDrawer.drawFaceBitmap(canvas, face, drawer.faceBitmap);
            // Uploads the frame into the texture bound in onSurfaceCreated.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, frame, 0);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uv);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    public static FloatBuffer floats(float... values) {
        // Packs the values into a direct buffer in native order, which the GL pointer calls read
        // from. It takes 4 bytes per float, so quad's 8 values take 32 bytes. The position is
        // reset to 0 so GL reads from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        face.load(context, true);
        surface = new ClockSurface();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            handler.post(tickTask);
        } else {
            handler.removeCallbacks(tickTask);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tickTask);
        surface.destroy();
        super.onDestroy();
    }
}

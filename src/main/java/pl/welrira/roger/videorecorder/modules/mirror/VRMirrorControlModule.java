/*
 * Displays camera frames from a SurfaceTexture in an OpenGL ES 2 view that is added to a frame
 * layout. createPreview builds the GLSurfaceView and its MirrorRenderer, which attaches the
 * texture to the view's GL context when the surface is created. Each new camera frame then
 * requests one render, and onDrawFrame latches that frame and draws it across the whole viewport.
 * pausePreview stops the frame callbacks and queues a GlPauseTask on the GL thread, so the texture
 * is handled there rather than on the caller's thread.
 */
package pl.welrira.roger.videorecorder.modules.mirror;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.GlPauseTask;

/**
 * Shows the camera's mirror SurfaceTexture (GL path) in a GLSurfaceView laid into the given frame.
 * The texture comes detached from any GL context and is attached to the view's context here.
 */
public class VRMirrorControlModule {

    public final Activity activity;
    public final FrameLayout container;
    public final SurfaceTexture surfaceTexture;
    public GLSurfaceView glView;
    public MirrorRenderer renderer;

    public VRMirrorControlModule(Activity activity, FrameLayout container, SurfaceTexture surfaceTexture) {
        this.activity = activity;
        this.container = container;
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Does nothing while a preview is shown.
     */
    public void createPreview() {
        if (glView != null) {
            return;
        }
        glView = new GLSurfaceView(activity);
        glView.setEGLContextClientVersion(2);
        renderer = new MirrorRenderer(surfaceTexture);
        glView.setRenderer(renderer);
        // With WHEN_DIRTY the view draws only on requestRender, so the frame listener below drives
        // every redraw.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The listener keeps its own reference to this view, so it keeps requesting renders from
        // it even if glView is later reassigned.
        final GLSurfaceView view = glView;
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture texture) {
                view.requestRender();
            }
        });
        container.addView(glView);
    }

    /**
     * The texture leaves the GL context on the GL thread, so a later module can attach it again.
     */
    public void pausePreview() {
        if (glView != null) {
            // The listener is cleared first so that no new render requests arrive while the
            // texture is being let go.
            surfaceTexture.setOnFrameAvailableListener(null);
            glView.queueEvent(new GlPauseTask(9, this, surfaceTexture, null, null));
        }
    }

    /**
     * Draws the external (camera) texture over the whole view.
     */
    public static class MirrorRenderer implements GLSurfaceView.Renderer {

        /**
         * Passes the position through unchanged and runs the texture coordinates through the
         * SurfaceTexture's transform matrix, which carries the camera buffer's orientation and
         * cropping.
         */
        public static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\n"
                + "attribute vec4 aPosition;\n"
                + "attribute vec4 aTexCoord;\n"
                + "varying vec2 vTexCoord;\n"
                + "void main() {\n"
                + "  gl_Position = aPosition;\n"
                + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                + "}\n";
        /**
         * Samples an external OES texture, which a camera stream needs. The extension directive
         * has to come before any other token for samplerExternalOES to compile.
         */
        public static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTexCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                + "}\n";
        // x, y, s, t of a strip of two triangles covering the view
        public static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

        public final SurfaceTexture surfaceTexture;
        public final float[] texMatrix = new float[16];
        public final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        public int program;
        public boolean attached = false;

        public MirrorRenderer(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
            quad.put(QUAD).position(0);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            int[] textures = new int[1];
            // A fresh texture name is made in this context and the SurfaceTexture is attached to
            // it. attachToGLContext fails if the texture is still attached to another context.
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            surfaceTexture.attachToGLContext(textures[0]);
            attached = true;
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // updateTexImage needs the texture attached to this context. Drawing is therefore
            // skipped before onSurfaceCreated has attached it and after beforePause clears the
            // flag.
            if (!attached) {
                return;
            }
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
            GLES20.glUseProgram(program);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            quad.position(0);
            // Both attributes read the same interleaved buffer with a 16-byte stride (4 floats of
            // 4 bytes each): position starts at float 0 and texture coordinate at float 2. For the
            // second vertex this gives x, y = 1, -1 and s, t = 1, 0.
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
            quad.position(2);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glEnableVertexAttribArray(texCoord);
            // Four vertices drawn as a strip make two triangles, (-1,-1),(1,-1),(-1,1) and
            // (1,-1),(-1,1),(1,1), which together fill the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        /**
         * Stops drawing before the texture is detached from this context.
         */
        public void beforePause() {
            attached = false;
        }

        public static int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}

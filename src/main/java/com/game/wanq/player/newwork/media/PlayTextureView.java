/*
 * Hosts one TextureView that fills this layout and scales the video so it covers the whole view,
 * centred, with the overflowing side cropped. A SurfaceTexture is created at construction, or
 * passed in through replaceSurface, and set on each new TextureView before it is added. Surface
 * callbacks are forwarded to an optional SurfaceTextureAdapter. setVideoSize only stores the
 * dimensions; the transform is applied on the TextureView's next layout change, once both are
 * non-zero.
 */
package com.game.wanq.player.newwork.media;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PlayTextureView extends FrameLayout {
    
    private TextureView textureView;
    private SurfaceTextureAdapter surfaceListener;
    /**
     * The texture most recently created or passed in by setupTextureView; getSurfaceTexture
     * returns it.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * Both stay zero until setVideoSize is called; zero in either one disables the transform.
     */
    private int videoWidth;
    private int videoHeight;

    public PlayTextureView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupTextureView(null);
    }

    /**
     * Builds a fresh TextureView and inserts it at child index 0, so any other children stay drawn
     * above it. A null texture makes a new one; otherwise the given texture is reused.
     */
    private void setupTextureView(SurfaceTexture texture) {
        textureView = new TextureView(getContext());
        textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skipping unknown sizes also keeps applyTransform from dividing by zero.
                if (videoWidth != 0 && videoHeight != 0) {
                    applyTransform(textureView.getWidth(), textureView.getHeight(), videoWidth, videoHeight);
                }
            }
        });
        if (texture == null) surfaceTexture = createSurfaceTexture();
        else surfaceTexture = texture;
        textureView.setSurfaceTexture(surfaceTexture);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (surfaceListener != null)
                    surfaceListener.onSurfaceTextureAvailable(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (surfaceListener != null)
                    surfaceListener.onSurfaceTextureSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // With no adapter this returns false, so the TextureView does not release the
                // texture and it can still be passed to replaceSurface.
                return surfaceListener != null && surfaceListener.onSurfaceTextureDestroyed(surface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (surfaceListener != null)
                    surfaceListener.onSurfaceTextureUpdated(surface);
            }
        });
        addView(textureView, 0);
    }

    /**
     * TextureView stretches content to the view, so the pre-scale first undoes that stretch to the
     * video's own size, the translate centres it, and the post-scale enlarges it about the view
     * centre. Example: view 1080x1920, video 1920x1080 gives sx 0.5625 and sy 1.78, so the scale
     * is 1.78; the video rect becomes x -420..1500 and y 420..1500, then grows to about 3413x1920
     * around (540, 960), filling the height and cropping the sides.
     */
    private void applyTransform(float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        final Matrix videoScaledMatrix = new Matrix();

        final float sx = viewWidth / videoWidth;
        final float sy = viewHeight / videoHeight;
        // The larger ratio is taken so the video covers the view instead of leaving bars.
        final float minScale = Math.max(sx, sy);

        // 先将视频映射至0，0，viewWidth，viewHeight这块区域，然后再用缩放比 * 视频的比例，
        // 然后再用scaleX / 2居中映射至屏幕中间

        // 先将视频映射至0，0，viewWidth，viewHeight这块区域
        final float postTranslateX = (viewWidth - videoWidth) / 2f;
        final float postTranslateY = (viewHeight - videoHeight) / 2f;
        videoScaledMatrix.preTranslate(postTranslateX, postTranslateY);
        // 然后将mapX，mapY映射至屏幕坐标
        videoScaledMatrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);

        // 将视频缩放至minScale，并以viewWidth/2，viewHeight/2为中心居中至屏幕
        videoScaledMatrix.postScale(minScale, minScale, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(videoScaledMatrix);
        textureView.postInvalidate();
    }

    public void resetSurface() {
        replaceSurface(null);
    }
    /**
     * The adapter and video size are fields, so they carry over to the new TextureView.
     */
    public void replaceSurface(SurfaceTexture texture) {
        removeView(textureView);
        setupTextureView(texture);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setSurfaceTextureListener(SurfaceTextureAdapter listener) {
        this.surfaceListener = listener;
    }

    /**
     * Generates one GL texture name, wraps it in a SurfaceTexture and detaches it from the GL
     * context, so the view that uses it can attach it to its own.
     */
    public SurfaceTexture createSurfaceTexture() {
        final int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        final int textureId = textures[0];

        final SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.detachFromGLContext();
        return surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture != null) return surfaceTexture;
        return null;
    }

    /**
     * Gives empty bodies for all four callbacks so a subclass overrides only what it needs; by
     * default onSurfaceTextureDestroyed returns false and leaves the texture alive.
     */
    public static abstract class SurfaceTextureAdapter implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

}

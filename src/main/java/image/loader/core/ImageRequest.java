package image.loader.core;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;

/**
 * One image load made by ImageLoader.
 */
public class ImageRequest {
    private final DrawableTypeRequest<String> request;

    ImageRequest(DrawableTypeRequest<String> request) {
        this.request = request;
    }

    /**
     * The image fills the view, cropped to its centre.
     */
    public void applyDefaults() {
        request.centerCrop();
    }

    public void into(ImageView view) {
        request.into(view);
    }
}

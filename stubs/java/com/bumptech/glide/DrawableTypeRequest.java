package com.bumptech.glide;

/**
 * Stand-in for Glide 3's request for a model: placeholder(id), and asBitmap().
 */
public class DrawableTypeRequest extends GenericRequestBuilder {

    DrawableTypeRequest(Object model) {
        super(model);
    }

    public DrawableTypeRequest placeholder(int placeholderId) {
        placeholder = placeholderId;
        return this;
    }

    /**
     * This loader always decodes to a bitmap, so the same request serves.
     */
    public GenericRequestBuilder asBitmap() {
        return this;
    }
}

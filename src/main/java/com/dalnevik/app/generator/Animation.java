package com.dalnevik.app.generator;

import com.dalnevik.app.generator.bitmap.BitmapLayer;
import com.dalnevik.app.generator.bitmap.RenderStage;

import java.util.ArrayList;
import java.util.List;

/**
 * What one GIF is made of: its size and frame rate, the frame pictures in play order (each with
 * its overlay stages) and the layers drawn between a frame picture and its overlays.
 */
public class Animation {
    private final int width;
    private final int height;
    private final int fps;
    /**
     * Both lists start empty, so an Animation with nothing set renders no frames.
     */
    private List<BitmapLayer> frames = new ArrayList<>();
    private List<RenderStage> layers = new ArrayList<>();

    public Animation(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        // fps must be positive: the generator divides 1000 by it.
        this.fps = fps;
    }

    /**
     * Keeps the list passed in, not a copy; later changes to it show in the render.
     */
    public void setFrames(List<BitmapLayer> frames) {
        this.frames = frames;
    }

    public void setLayers(List<RenderStage> layers) {
        this.layers = layers;
    }

    public List<BitmapLayer> getFrames() {
        return frames;
    }

    public List<RenderStage> getLayers() {
        return layers;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }
}

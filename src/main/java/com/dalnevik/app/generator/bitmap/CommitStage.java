/*
 * Adds a commit step to RenderStage, which BitmapLayer.apply(pool) calls for each stage.
 */
package com.dalnevik.app.generator.bitmap;

import java.io.IOException;

public abstract class CommitStage extends RenderStage {

    public abstract void commit(BitmapPool p) throws IOException;
}

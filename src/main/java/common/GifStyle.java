package common;

import com.dalnevik.app.generator.Animation;
import com.dalnevik.app.generator.AnimationSceneFactory;
import com.dalnevik.app.generator.PuzzleGenerator;

import java.io.File;

/**
 * The two GIF animations the user can choose from.
 */
public enum GifStyle {
    /**
     * Each method reference must take the two page files and return an Animation.
     */
    TRUMP_1(PuzzleGenerator::generate),
    TRUMP_2(AnimationSceneFactory::buildScene);

    /** Builds the animation from the two page pictures. */
    public interface FrameFactory {
        /**
         * Page one's picture comes first, page two's second.
         */
        Animation createFrames(File page1Image, File page2Image);
    }

    private final FrameFactory frameFactory;

    GifStyle(FrameFactory frameFactory) {
        this.frameFactory = frameFactory;
    }

    public FrameFactory getFrameFactory() {
        return frameFactory;
    }
}

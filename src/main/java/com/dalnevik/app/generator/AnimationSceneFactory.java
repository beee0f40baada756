/*
 * Assembles one fixed animation description from hard-coded data and two image files chosen by the
 * caller. buildScene is the entry point: it builds a frame list with frameAssets, then builds two
 * RenderStage layers and hands both lists to a new Animation. There are 70 base frames, named by
 * numbered path strings, and the first 42 are each paired with an overlay path. Each stage layer
 * combines a bitmap decoded from a caller's file with a literal list of BezierSegment values.
 * Every method is static and no field exists, so calls share no state and each call decodes its
 * files again.
 */
package com.dalnevik.app.generator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnevik.app.generator.bitmap.BitmapLayer;
import com.dalnevik.app.generator.bitmap.RenderStage;

import java.io.File;
import java.util.ArrayList;

/**
 * Has no fields and no instance methods, so nothing is cached: two calls to buildScene produce two
 * independent Animation objects with freshly decoded bitmaps and freshly built segment lists.
 */
public class AnimationSceneFactory {
    /**
     * Frames are set before layers, and each setter is called exactly once. Both image files are
     * decoded inside this call. A null File fails with a NullPointerException at getPath, but a
     * file that cannot be decoded does not throw here; it ends up as a null bitmap inside its
     * layer.
     */
    public static Animation buildScene(File trumpFrameFile, File handFrameFile) {
        Animation animation = new Animation(422, 234, 9);
        animation.setFrames(frameAssets());
        // The list keeps insertion order, so the trump layer sits at index 0 and the hands layer
        // at index 1. Swapping the next two lines changes the order in which Animation receives
        // them.
        ArrayList<RenderStage> layers = new ArrayList<>();
        layers.add(trumpOutlineLayer(trumpFrameFile));
        layers.add(handsOutlineLayer(handFrameFile));
        animation.setLayers(layers);
        return animation;
    }

    /**
     * Public, unlike handsOutlineLayer, so a caller can build this single stage from any image
     * file without building a whole scene. It follows the same steps as the hands builder: a
     * literal segment list, a 16-bit decode preference, then a BitmapShapeLayer wrapping both.
     */
    public static RenderStage trumpOutlineLayer(File imageFile) {

        // The 43 entries below each pass eight literals to BezierSegment, and every literal lies
        // between 49.3 and 315. The list order is the order the layer receives, so inserting or
        // deleting a line shifts the position of every later entry.
        ArrayList<BezierSegment> shapes = new ArrayList<>();
        shapes.add(new BezierSegment(233.5,60,233.3,93,160.3,117.8,154.5,152));
        shapes.add(new BezierSegment(219.5,55.3,229.8,93.2,151.6,118.3,153.9,157.6));
        shapes.add(new BezierSegment(220.3,58,234,95.5,151.8,122,156.8,161));
        shapes.add(new BezierSegment(226.4,60.8,248.1,96.9,158.3,124.7,172.1,164.3));
        shapes.add(new BezierSegment(228.1,58.4,257.7,93.4,162.4,128.9,186.2,166.1));
        shapes.add(new BezierSegment(226.6,54.5,265.6,86.6,168.3,130.8,202.4,166.5));
        shapes.add(new BezierSegment(228.3,53.2,274.4,82.7,177.8,137.6,221.2,168.1));
        shapes.add(new BezierSegment(225.5,55.4,277.8,80.4,184.5,145,235.6,170.9));
        shapes.add(new BezierSegment(226.5,59.5,286.3,77.6,198.8,154.1,256.5,172.2));
        shapes.add(new BezierSegment(236.9,67.6,296.8,76.7,222.9,165.9,282.7,173.8));
        shapes.add(new BezierSegment(240.7,72,297.4,74.6,238.5,171.9,296.4,172.6));
        shapes.add(new BezierSegment(244.5,71,299.9,69.4,249.5,170.2,306,166.9));
        shapes.add(new BezierSegment(249.7,65.5,303.3,63.4,255.7,164.2,310.4,160.1));
        shapes.add(new BezierSegment(251.5,63.5,303.5,61.8,257.4,162.2,310.4,158.2));
        shapes.add(new BezierSegment(251,62.2,303.2,60.8,256,161.4,308.5,157.9));
        shapes.add(new BezierSegment(247,62.9,299,62.3,251.5,162.8,303.8,159.3));
        shapes.add(new BezierSegment(243,64.1,295.6,63.7,247.1,164.1,300.1,160.9));
        shapes.add(new BezierSegment(238.9,65.3,291.9,65,242.4,165.1,295.9,162.3));
        shapes.add(new BezierSegment(228.6,64.3,284.4,65.4,229.2,165.9,285.1,164.7));
        shapes.add(new BezierSegment(211,64.5,271.6,66.3,208.2,166.9,269.3,167.2));
        shapes.add(new BezierSegment(190.4,65.1,254.7,67.8,184.6,167.7,248.6,170.8));
        shapes.add(new BezierSegment(165,65.3,228.7,69.5,155.3,167.9,219.3,174.3));
        shapes.add(new BezierSegment(149.7,64.1,210.8,69.9,137.8,165.2,198.5,174.6));
        shapes.add(new BezierSegment(135.4,61.2,191.7,70,121.5,162.6,176.2,174.2));
        shapes.add(new BezierSegment(120.5,61.3,170,69.9,103.8,160,152.9,173.9));
        shapes.add(new BezierSegment(115.7,60.4,161.3,69,99.8,157.8,144.7,171.9));
        shapes.add(new BezierSegment(113.7,58.5,158.1,68.7,98.8,156.6,141.7,170.8));
        shapes.add(new BezierSegment(112.9,62.1,157.1,70.5,99.3,159.3,140.8,173));
        shapes.add(new BezierSegment(113.9,65.1,158,73.5,100.9,162,142.4,175.6));
        shapes.add(new BezierSegment(116,66.6,159.9,75.4,103.2,163.3,144.4,177.8));
        shapes.add(new BezierSegment(120.3,67.3,164.9,76.5,107.2,163.4,149.1,178.5));
        shapes.add(new BezierSegment(121.7,64.4,166.8,74.5,108.5,162.6,150.6,177.6));
        shapes.add(new BezierSegment(121.5,63.7,167,73.6,108.2,161.3,151.4,176.4));
        shapes.add(new BezierSegment(122.6,64.2,169.3,73.9,109.9,161.9,154.5,176.8));
        shapes.add(new BezierSegment(124.8,63.6,173.2,72.8,112.3,162.1,159.3,176.8));
        shapes.add(new BezierSegment(130.4,64.2,182.4,72.5,118.3,163.2,167.9,177.4));
        shapes.add(new BezierSegment(144.1,63.3,202.9,72.4,131,165,189,177.6));
        shapes.add(new BezierSegment(158.6,63.4,221,72.2,146.1,166.5,208.7,177.7));
        shapes.add(new BezierSegment(172.3,64,236.7,71.7,160.8,167.7,223.9,177.4));
        shapes.add(new BezierSegment(195.5,56.5,259,72.2,172.9,156.6,233.5,171.7));
        shapes.add(new BezierSegment(232.8,49.3,286.2,76.2,189.3,141,239.4,162));
        shapes.add(new BezierSegment(269.6,59.7,308.9,91.9,204.1,135.5,242.4,161.7));
        shapes.add(new BezierSegment(298.3,89,315,118,210.9,140.2,233.1,162.7));

        // ARGB_4444 keeps 4 bits per channel, which is 2 bytes per pixel against 4 for ARGB_8888.
        // A 100 by 100 image therefore needs 20,000 bytes instead of 40,000. The decoder treats
        // this setting as a preference, so the returned bitmap's config can differ from the one
        // requested.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        // BitmapFactory.decodeFile returns null rather than throwing when the path is missing or
        // is not a decodable image. Whatever it returns is passed as is to BitmapShapeLayer on the
        // next line.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
        // The concrete BitmapShapeLayer is exposed only as a RenderStage, so callers and
        // buildScene depend only on that type.
        return new BitmapShapeLayer(bitmap, shapes);
    }

    /**
     * Called only from buildScene, and it mirrors trumpOutlineLayer step for step. Only the
     * segment data differs: 42 entries here against 43 there. A change to the decode options or
     * the layer type must be made in both methods to keep the two stages alike.
     */
    private static RenderStage handsOutlineLayer(File imageFile) {

        // Every literal in this list lies between 58.6 and 372.7, so its values reach further than
        // the trump list's maximum of 315.
        ArrayList<BezierSegment> shapes = new ArrayList<>();

        shapes.add(new BezierSegment(234.8,98.5,264.3,159.0,153.8,156.5,176.8,215));
        shapes.add(new BezierSegment(231.5,98.3,261.9,153,154.6,161.5,178.7,217.1));
        shapes.add(new BezierSegment(235.8,100.7,267.2,152.7,157.9,164.8,182.7,218.8));
        shapes.add(new BezierSegment(250.6,102.1,283.4,150.1,172.1,168.8,198.3,219.7));
        shapes.add(new BezierSegment(261,98.2,300.4,140.9,187,170.7,220.8,218.6));
        shapes.add(new BezierSegment(270.1,90.7,318.3,128.1,205.2,171.2,248.2,212.6));
        shapes.add(new BezierSegment(280.6,85.9,333.2,116.7,225.4,172.9,276.2,208.5));
        shapes.add(new BezierSegment(284,81.2,343.5,107.4,239.3,174.8,297.7,204.6));
        shapes.add(new BezierSegment(292.3,78.7,355.7,96.4,261,175.7,323.9,197.9));
        shapes.add(new BezierSegment(303.6,77.4,368,84.7,289.5,176.2,353.4,186.6));
        shapes.add(new BezierSegment(304.4,74.4,366.5,74.2,302.3,172.3,365.9,175.1));
        shapes.add(new BezierSegment(307.4,69.2,366.5,65.4,311.7,166.1,372.7,163.8));
        shapes.add(new BezierSegment(311.1,63.1,366,59.6,315.9,159.3,372.4,155.7));
        shapes.add(new BezierSegment(310.8,61.6,363.8,58.6,315.6,157.6,369.4,154.1));
        shapes.add(new BezierSegment(309.5,61.8,361.2,59.3,313.7,156.8,365.8,153.2));
        shapes.add(new BezierSegment(305.6,63.3,357,61.4,309.5,158.6,361.2,155.1));
        shapes.add(new BezierSegment(302.5,64.8,353.3,63,305.5,160.4,356.7,157.1));
        shapes.add(new BezierSegment(298.2,65.4,350.1,64.7,301,162.3,352.8,159.2));
        shapes.add(new BezierSegment(290.9,67,345.6,67.3,290.6,165.2,345.5,163.8));
        shapes.add(new BezierSegment(277.4,67.5,335.2,69,274.7,167.6,333.2,167.4));
        shapes.add(new BezierSegment(260.5,69.3,322.6,72.1,253.7,171.7,316.3,173.3));
        shapes.add(new BezierSegment(235.5,70.9,300.9,76.2,224.7,175.8,291.6,181.7));
        shapes.add(new BezierSegment(217.8,71.5,282.8,77.7,203.5,176.4,269.9,186.2));
        shapes.add(new BezierSegment(198.8,72.1,259.9,80,180.7,176.3,243.9,189.1));
        shapes.add(new BezierSegment(176.2,71.6,234.4,81.2,157.9,176.1,215.2,190.5));
        shapes.add(new BezierSegment(167.8,70.7,223.3,79.7,149.3,174.4,203.7,189.5));
        shapes.add(new BezierSegment(163.8,69.5,217.6,79,146,173.6,198,189.2));
        shapes.add(new BezierSegment(162.3,72.3,214.8,81,145.9,176.2,196.7,191.7));
        shapes.add(new BezierSegment(163.4,75.3,215.9,83.5,147.4,178.9,198.5,194.9));
        shapes.add(new BezierSegment(165.4,76.5,218.4,86.3,150.2,180.7,201.9,197.5));
        shapes.add(new BezierSegment(170.7,77.6,223.7,87.8,154.7,181.5,206.7,199.2));
        shapes.add(new BezierSegment(172.6,76.9,225.5,87,155.9,180.4,207.4,197.8));
        shapes.add(new BezierSegment(173,76,226.2,85.6,156.4,179.3,208.2,196.7));
        shapes.add(new BezierSegment(174.6,75,229.3,85.2,159.2,179.5,212,197));
        shapes.add(new BezierSegment(179.1,74.5,234.9,83.3,163.9,179.4,218.5,195.7));
        shapes.add(new BezierSegment(188.5,74,248.1,81.8,173.7,179.4,232.2,194.8));
        shapes.add(new BezierSegment(209.3,73.6,273.1,80.8,194.5,179.4,257.2,192.9));
        shapes.add(new BezierSegment(227.4,72.4,293.4,79,214.1,179,280.2,190.3));
        shapes.add(new BezierSegment(243.4,73.7,310,80,230.3,179.1,296.8,189.2));
        shapes.add(new BezierSegment(264.8,75.6,328.5,88.7,239,174.7,300.3,194));
        shapes.add(new BezierSegment(288.7,78.6,337.3,100.8,242.3,165.9,284.2,195.5));
        shapes.add(new BezierSegment(309.4,92.3,330.5,108.1,244.2,164.7,256.5,185.8));

        // A new Options object is created on every call and never shared, so changing it here
        // cannot affect the trump layer's decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        // The same null case applies as in trumpOutlineLayer: an unreadable handFrameFile gives a
        // null bitmap inside the second stage, and buildScene still returns normally.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
        return new BitmapShapeLayer(bitmap, shapes);
    }


    /**
     * Returns 70 entries in ascending name order, from trump_00000 to trump_00069, so the list
     * index equals the five-digit number in each path. For example, index 41 holds
     * trump_00041.jpg, and index 42 holds trump_00042.jpg with no overlay.
     */
    private static ArrayList<BitmapLayer> frameAssets() {
        // A new list is built on every call, so a caller that edits the returned list does not
        // affect later scenes.
        ArrayList<BitmapLayer> layers = new ArrayList<>();

        // For entries 0 through 41 the value stored is the result of apply, given an OverlayAsset
        // whose path carries the same number as the base frame. Renumbering one path without the
        // other breaks that pairing.
        layers.add(new BitmapLayer("trump2/trump_00000.jpg").apply(new OverlayAsset("trump2/hands/hands_00000.png")));
        layers.add(new BitmapLayer("trump2/trump_00001.jpg").apply(new OverlayAsset("trump2/hands/hands_00001.png")));
        layers.add(new BitmapLayer("trump2/trump_00002.jpg").apply(new OverlayAsset("trump2/hands/hands_00002.png")));
        layers.add(new BitmapLayer("trump2/trump_00003.jpg").apply(new OverlayAsset("trump2/hands/hands_00003.png")));
        layers.add(new BitmapLayer("trump2/trump_00004.jpg").apply(new OverlayAsset("trump2/hands/hands_00004.png")));
        layers.add(new BitmapLayer("trump2/trump_00005.jpg").apply(new OverlayAsset("trump2/hands/hands_00005.png")));
        layers.add(new BitmapLayer("trump2/trump_00006.jpg").apply(new OverlayAsset("trump2/hands/hands_00006.png")));
        layers.add(new BitmapLayer("trump2/trump_00007.jpg").apply(new OverlayAsset("trump2/hands/hands_00007.png")));
        layers.add(new BitmapLayer("trump2/trump_00008.jpg").apply(new OverlayAsset("trump2/hands/hands_00008.png")));
        layers.add(new BitmapLayer("trump2/trump_00009.jpg").apply(new OverlayAsset("trump2/hands/hands_00009.png")));
        layers.add(new BitmapLayer("trump2/trump_00010.jpg").apply(new OverlayAsset("trump2/hands/hands_00010.png")));
        layers.add(new BitmapLayer("trump2/trump_00011.jpg").apply(new OverlayAsset("trump2/hands/hands_00011.png")));
        layers.add(new BitmapLayer("trump2/trump_00012.jpg").apply(new OverlayAsset("trump2/hands/hands_00012.png")));
        layers.add(new BitmapLayer("trump2/trump_00013.jpg").apply(new OverlayAsset("trump2/hands/hands_00013.png")));
        layers.add(new BitmapLayer("trump2/trump_00014.jpg").apply(new OverlayAsset("trump2/hands/hands_00014.png")));
        layers.add(new BitmapLayer("trump2/trump_00015.jpg").apply(new OverlayAsset("trump2/hands/hands_00015.png")));
        layers.add(new BitmapLayer("trump2/trump_00016.jpg").apply(new OverlayAsset("trump2/hands/hands_00016.png")));
        layers.add(new BitmapLayer("trump2/trump_00017.jpg").apply(new OverlayAsset("trump2/hands/hands_00017.png")));
        layers.add(new BitmapLayer("trump2/trump_00018.jpg").apply(new OverlayAsset("trump2/hands/hands_00018.png")));
        layers.add(new BitmapLayer("trump2/trump_00019.jpg").apply(new OverlayAsset("trump2/hands/hands_00019.png")));
        layers.add(new BitmapLayer("trump2/trump_00020.jpg").apply(new OverlayAsset("trump2/hands/hands_00020.png")));
        layers.add(new BitmapLayer("trump2/trump_00021.jpg").apply(new OverlayAsset("trump2/hands/hands_00021.png")));
        layers.add(new BitmapLayer("trump2/trump_00022.jpg").apply(new OverlayAsset("trump2/hands/hands_00022.png")));
        layers.add(new BitmapLayer("trump2/trump_00023.jpg").apply(new OverlayAsset("trump2/hands/hands_00023.png")));
        layers.add(new BitmapLayer("trump2/trump_00024.jpg").apply(new OverlayAsset("trump2/hands/hands_00024.png")));
        layers.add(new BitmapLayer("trump2/trump_00025.jpg").apply(new OverlayAsset("trump2/hands/hands_00025.png")));
        layers.add(new BitmapLayer("trump2/trump_00026.jpg").apply(new OverlayAsset("trump2/hands/hands_00026.png")));
        layers.add(new BitmapLayer("trump2/trump_00027.jpg").apply(new OverlayAsset("trump2/hands/hands_00027.png")));
        layers.add(new BitmapLayer("trump2/trump_00028.jpg").apply(new OverlayAsset("trump2/hands/hands_00028.png")));
        layers.add(new BitmapLayer("trump2/trump_00029.jpg").apply(new OverlayAsset("trump2/hands/hands_00029.png")));
        layers.add(new BitmapLayer("trump2/trump_00030.jpg").apply(new OverlayAsset("trump2/hands/hands_00030.png")));
        layers.add(new BitmapLayer("trump2/trump_00031.jpg").apply(new OverlayAsset("trump2/hands/hands_00031.png")));
        layers.add(new BitmapLayer("trump2/trump_00032.jpg").apply(new OverlayAsset("trump2/hands/hands_00032.png")));
        layers.add(new BitmapLayer("trump2/trump_00033.jpg").apply(new OverlayAsset("trump2/hands/hands_00033.png")));
        layers.add(new BitmapLayer("trump2/trump_00034.jpg").apply(new OverlayAsset("trump2/hands/hands_00034.png")));
        layers.add(new BitmapLayer("trump2/trump_00035.jpg").apply(new OverlayAsset("trump2/hands/hands_00035.png")));
        layers.add(new BitmapLayer("trump2/trump_00036.jpg").apply(new OverlayAsset("trump2/hands/hands_00036.png")));
        layers.add(new BitmapLayer("trump2/trump_00037.jpg").apply(new OverlayAsset("trump2/hands/hands_00037.png")));
        layers.add(new BitmapLayer("trump2/trump_00038.jpg").apply(new OverlayAsset("trump2/hands/hands_00038.png")));
        layers.add(new BitmapLayer("trump2/trump_00039.jpg").apply(new OverlayAsset("trump2/hands/hands_00039.png")));
        layers.add(new BitmapLayer("trump2/trump_00040.jpg").apply(new OverlayAsset("trump2/hands/hands_00040.png")));
        layers.add(new BitmapLayer("trump2/trump_00041.jpg").apply(new OverlayAsset("trump2/hands/hands_00041.png")));
        // From here to the end, the 28 entries for frames 42 through 69 are built without apply,
        // so only the first 42 frames carry an overlay path. Moving this boundary means adding or
        // removing apply calls line by line.
        layers.add(new BitmapLayer("trump2/trump_00042.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00043.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00044.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00045.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00046.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00047.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00048.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00049.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00050.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00051.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00052.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00053.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00054.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00055.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00056.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00057.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00058.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00059.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00060.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00061.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00062.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00063.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00064.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00065.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00066.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00067.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00068.jpg"));
        layers.add(new BitmapLayer("trump2/trump_00069.jpg"));

        // The returned list always holds 70 elements, 42 with an overlay and 28 without.
        // buildScene passes it straight to Animation.setFrames.
        return layers;
    }

}

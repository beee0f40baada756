/*
 * Assembles an Animation from fixed data. It builds a list of 51 frame layers, each made by
 * applying a numbered PNG overlay to the JPEG with the same number. It also builds two RenderStage
 * layers, each pairing a bitmap decoded from a file the caller passes in with a hard-coded list of
 * 51 BezierSegment values. generate ties these together: it builds the frame list first, then the
 * two stages in a fixed order, and gives both to the Animation before returning it. Nothing is
 * kept between calls, so each call decodes both files again and allocates new lists and layers.
 */
package com.dalnevik.app.generator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnevik.app.generator.bitmap.BitmapLayer;
import com.dalnevik.app.generator.bitmap.RenderStage;

import java.io.File;
import java.util.ArrayList;

/**
 * All members are static and the class has no fields, so a call needs no instance and no earlier
 * setup.
 */
public class PuzzleGenerator {

  /**
   * Builds a new Animation on every call. The result carries the 51 frame layers from
   * createImagePairs and a two-element stage list. Index 0 is the shape layer decoded from
   * mannequinImage and index 1 is the one decoded from trumpImage. Each stage pairs its image with
   * its own hard-coded path. If a caller passes the two files in the wrong order, each image ends
   * up with the other one's path. A null File argument throws a NullPointerException inside the
   * layer builder when getPath is called on it.
   */
  public static Animation generate(File mannequinImage, File trumpImage) {
    // The three constructor arguments are fixed literals. They are not computed from the decoded
    // images or from the number of frames, so replacing the images or adding frames leaves them as
    // they are.
    Animation animation = new Animation(373, 324, 9);
    // The frames come from fixed relative path strings and do not depend on either File argument.
    animation.setFrames(createImagePairs());

    // The list is filled in a fixed order, and its positions decide which stage is first and which
    // is second when it reaches setLayers.
    ArrayList<RenderStage> stages = new ArrayList<>();
    stages.add(createFirstLayer(mannequinImage));
    stages.add(createSecondLayer(trumpImage));

    animation.setLayers(stages);

    return animation;
  }

  /**
   * Creates the first shape layer by pairing the bitmap decoded from the given file with a fixed
   * path of 51 BezierSegment values, each built from eight double literals. createSecondLayer and
   * createImagePairs also hold 51 entries each, so adding or dropping a segment here makes this
   * count differ from theirs. The file is decoded on every call, so repeated calls each keep their
   * own bitmap in memory.
   */
  public static RenderStage createFirstLayer(File image) {
    // A new list is made per call, so callers never share or change each other's path.
    ArrayList<BezierSegment> path = new ArrayList<>();
    // Neighbouring entries change by small steps rather than jumping. For example, the first
    // argument runs 224.00, 218.00 and 211.00 over the first three entries, so a change to one
    // entry stands out against the entries around it.
    path.add(new BezierSegment(224.00, 246.50, 239.00, 276.00, 110.00, 248.00, 111.00, 278.00));
    path.add(new BezierSegment(218.00, 244.50, 235.00, 273.50, 105.50, 247.00, 109.50, 276.50));
    path.add(new BezierSegment(211.00, 243.00, 229.50, 272.50, 98.00, 245.50, 106.50, 277.50));
    path.add(new BezierSegment(194.00, 204.50, 219.50, 266.00, 82.50, 214.50, 98.00, 277.50));
    path.add(new BezierSegment(184.00, 184.00, 212.00, 254.00, 73.50, 204.00, 94.00, 276.00));
    path.add(new BezierSegment(157.50, 131.00, 209.50, 195.50, 64.00, 196.00, 110.50, 264.50));
    path.add(new BezierSegment(135.50, 106.00, 207.00, 149.00, 70.00, 197.50, 141.00, 244.50));
    path.add(new BezierSegment(136.00, 104.00, 211.00, 144.50, 76.00, 199.00, 152.50, 243.00));
    path.add(new BezierSegment(136.00, 107.50, 217.50, 140.50, 92.00, 213.50, 175.50, 246.50));
    path.add(new BezierSegment(139.00, 111.50, 225.50, 136.50, 106.50, 223.00, 195.50, 247.50));
    path.add(new BezierSegment(162.00, 129.50, 244.00, 137.00, 150.50, 251.00, 233.00, 251.50));
    path.add(new BezierSegment(181.00, 144.00, 253.00, 143.50, 181.00, 268.50, 254.00, 260.00));
    path.add(new BezierSegment(179.00, 147.00, 255.00, 144.00, 183.00, 271.50, 259.00, 261.50));
    path.add(new BezierSegment(177.50, 149.50, 245.50, 143.50, 186.50, 274.00, 253.50, 259.00));
    path.add(new BezierSegment(178.50, 146.00, 244.00, 141.00, 184.50, 270.50, 249.50, 256.00));
    path.add(new BezierSegment(176.00, 144.00, 244.00, 141.00, 181.00, 269.00, 248.00, 256.50));
    path.add(new BezierSegment(171.00, 144.50, 240.00, 141.00, 176.00, 269.00, 245.00, 257.00));
    path.add(new BezierSegment(171.00, 144.50, 240.50, 140.50, 176.50, 268.50, 245.00, 256.50));
    path.add(new BezierSegment(170.50, 140.50, 240.00, 137.50, 175.50, 265.00, 244.00, 253.50));
    path.add(new BezierSegment(169.50, 139.50, 239.00, 136.50, 174.00, 264.00, 243.50, 252.50));
    path.add(new BezierSegment(168.00, 139.50, 237.50, 137.00, 172.50, 264.00, 241.00, 253.00));
    path.add(new BezierSegment(168.00, 139.00, 237.50, 137.00, 172.50, 263.50, 242.00, 252.50));
    path.add(new BezierSegment(168.50, 138.00, 237.50, 135.50, 172.50, 262.50, 242.00, 252.00));
    path.add(new BezierSegment(165.50, 133.50, 235.50, 132.00, 169.50, 258.50, 239.50, 248.50));
    path.add(new BezierSegment(157.00, 131.00, 230.00, 129.50, 160.50, 256.00, 233.50, 246.50));
    path.add(new BezierSegment(130.00, 128.00, 215.00, 127.50, 133.00, 253.50, 218.00, 246.50));
    path.add(new BezierSegment(102.00, 122.50, 194.00, 127.50, 98.00, 249.50, 192.00, 249.00));
    path.add(new BezierSegment(92.50, 121.50, 186.50, 128.00, 86.00, 248.00, 181.50, 250.00));
    path.add(new BezierSegment(79.50, 126.00, 178.00, 132.00, 72.00, 253.00, 171.00, 257.50));
    path.add(new BezierSegment(80.00, 129.00, 179.00, 136.00, 70.50, 256.50, 169.50, 262.00));
    path.add(new BezierSegment(87.00, 133.50, 185.50, 140.00, 78.50, 261.00, 177.00, 265.00));
    path.add(new BezierSegment(89.50, 133.00, 187.50, 139.50, 81.50, 261.00, 179.50, 264.50));
    path.add(new BezierSegment(99.00, 135.00, 197.50, 140.50, 92.00, 262.00, 189.50, 265.50));
    path.add(new BezierSegment(105.00, 137.00, 203.50, 142.00, 98.00, 264.50, 195.50, 267.50));
    path.add(new BezierSegment(105.50, 137.00, 204.00, 142.50, 98.00, 265.00, 196.00, 268.00));
    path.add(new BezierSegment(106.50, 137.50, 205.00, 144.00, 98.50, 265.50, 197.00, 269.00));
    path.add(new BezierSegment(107.00, 137.00, 205.00, 143.00, 98.50, 264.50, 197.00, 268.00));
    path.add(new BezierSegment(103.00, 134.50, 201.50, 141.50, 93.50, 262.00, 192.00, 266.00));
    path.add(new BezierSegment(85.00, 130.00, 183.50, 139.00, 73.00, 256.00, 171.00, 262.00));
    path.add(new BezierSegment(71.00, 127.50, 168.50, 138.00, 57.00, 251.00, 154.00, 259.50));
    path.add(new BezierSegment(50.50, 125.50, 143.50, 137.00, 36.00, 244.50, 128.00, 257.00));
    path.add(new BezierSegment(44.50, 123.50, 134.00, 136.50, 28.00, 240.50, 116.50, 255.50));
    path.add(new BezierSegment(34.00, 122.50, 115.00, 135.50, 18.50, 237.00, 99.00, 254.00));
    path.add(new BezierSegment(35.00, 125.00, 117.00, 139.50, 20.00, 240.50, 101.50, 258.50));
    path.add(new BezierSegment(37.00, 127.00, 122.50, 141.00, 22.50, 243.50, 107.00, 261.00));
    path.add(new BezierSegment(34.50, 128.00, 120.50, 142.00, 19.50, 247.50, 105.00, 265.00));
    path.add(new BezierSegment(33.00, 128.50, 120.50, 142.50, 18.50, 249.50, 105.00, 267.00));
    path.add(new BezierSegment(32.50, 126.50, 122.00, 141.00, 17.50, 251.00, 106.00, 269.00));
    path.add(new BezierSegment(28.00, 125.00, 120.50, 140.00, 12.00, 253.50, 104.00, 272.00));
    path.add(new BezierSegment(24.50, 126.50, 119.00, 142.00, 8.50, 257.00, 102.00, 275.50));
    path.add(new BezierSegment(19.00, 127.00, 115.50, 142.50, 2.50, 260.00, 98.50, 279.00));

    // A new Options object is made for each decode, so the setting below applies to this one file
    // only.
    BitmapFactory.Options options = new BitmapFactory.Options();
    // ARGB_4444 stores 4 bits per channel, which is 2 bytes per pixel instead of the 4 used by
    // ARGB_8888. A 400 by 300 image therefore takes about 240,000 bytes rather than 480,000, at
    // the cost of colour precision. The field is only a preference, and the decoder may pick a
    // different config.
    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
    // BitmapFactory.decodeFile returns null when the file cannot be read or decoded. That result
    // goes to BitmapShapeLayer as it is, since no check happens here.
    return new BitmapShapeLayer(BitmapFactory.decodeFile(image.getPath(), options), path);
  }

  /**
   * Builds the second shape layer the same way as createFirstLayer, with its own 51-entry path and
   * the same decode settings. It is private, so within this class only generate reaches it, while
   * createFirstLayer is public.
   */
  private static RenderStage createSecondLayer(File image) {
    // A new list per call, as in createFirstLayer, so the two layers never share a path list.
    ArrayList<BezierSegment> path = new ArrayList<>();
    // This path has the same length and the same eight-argument entries as the first layer's path,
    // but different values. The two lists share nothing, so editing one leaves the other
    // unchanged.
    path.add(new BezierSegment(240.50, 280.00, 258.00, 319.00, 111.50, 280.50, 113.50, 320.50));
    path.add(new BezierSegment(237.00, 277.00, 257.50, 315.00, 110.00, 279.00, 115.50, 318.50));
    path.add(new BezierSegment(232.50, 276.00, 256.00, 313.50, 106.50, 279.50, 115.50, 319.00));
    path.add(new BezierSegment(221.00, 271.50, 253.50, 308.50, 99.00, 280.00, 119.00, 319.00));
    path.add(new BezierSegment(214.00, 258.50, 249.50, 295.00, 96.00, 278.50, 118.00, 317.00));
    path.add(new BezierSegment(213.50, 196.50, 248.50, 230.00, 114.00, 268.00, 141.50, 308.00));
    path.add(new BezierSegment(214.50, 153.50, 286.00, 189.00, 147.00, 249.00, 216.00, 293.50));
    path.add(new BezierSegment(218.00, 148.50, 290.50, 180.00, 158.50, 247.00, 229.50, 286.50));
    path.add(new BezierSegment(225.50, 143.00, 304.50, 168.50, 182.00, 249.50, 261.00, 283.00));
    path.add(new BezierSegment(233.50, 138.50, 320.50, 161.00, 201.50, 249.50, 289.50, 277.00));
    path.add(new BezierSegment(251.00, 138.00, 342.00, 147.50, 239.00, 252.00, 330.00, 264.00));
    path.add(new BezierSegment(259.50, 143.50, 346.50, 143.00, 260.50, 259.50, 348.50, 258.00));
    path.add(new BezierSegment(261.50, 143.50, 344.00, 141.00, 266.00, 260.00, 349.00, 254.50));
    path.add(new BezierSegment(252.00, 142.50, 336.50, 136.00, 260.00, 257.50, 345.50, 249.50));
    path.add(new BezierSegment(250.00, 140.50, 337.00, 135.50, 256.00, 255.50, 343.50, 249.50));
    path.add(new BezierSegment(250.50, 140.50, 338.50, 137.00, 254.50, 256.00, 343.00, 252.00));
    path.add(new BezierSegment(246.50, 140.50, 334.50, 137.00, 251.50, 256.00, 339.50, 252.00));
    path.add(new BezierSegment(246.50, 140.00, 334.50, 136.50, 251.50, 256.00, 340.00, 251.50));
    path.add(new BezierSegment(246.00, 137.50, 334.00, 134.00, 250.50, 253.00, 339.00, 249.00));
    path.add(new BezierSegment(245.50, 136.50, 333.00, 133.00, 250.00, 252.00, 338.00, 248.00));
    path.add(new BezierSegment(243.50, 136.50, 331.50, 133.50, 248.00, 252.50, 336.00, 248.50));
    path.add(new BezierSegment(244.00, 136.50, 331.50, 133.00, 248.50, 252.00, 336.50, 248.00));
    path.add(new BezierSegment(244.00, 135.50, 331.50, 132.00, 248.50, 251.00, 336.50, 247.00));
    path.add(new BezierSegment(242.00, 131.50, 330.50, 128.50, 246.00, 247.50, 335.00, 244.00));
    path.add(new BezierSegment(236.50, 129.00, 327.50, 126.00, 240.00, 245.50, 331.00, 243.50));
    path.add(new BezierSegment(221.50, 127.00, 315.50, 123.50, 225.00, 246.50, 320.00, 245.00));
    path.add(new BezierSegment(201.50, 128.00, 294.00, 126.50, 198.00, 249.50, 292.00, 253.50));
    path.add(new BezierSegment(193.50, 128.50, 284.50, 127.50, 188.00, 251.00, 280.00, 256.50));
    path.add(new BezierSegment(186.00, 132.00, 281.00, 133.50, 178.50, 258.00, 275.00, 265.00));
    path.add(new BezierSegment(186.00, 137.00, 281.50, 142.00, 176.50, 263.00, 272.50, 273.50));
    path.add(new BezierSegment(192.50, 140.50, 287.50, 146.50, 184.00, 266.00, 278.50, 278.00));
    path.add(new BezierSegment(195.00, 140.00, 290.00, 146.00, 187.00, 265.50, 282.00, 277.00));
    path.add(new BezierSegment(205.00, 141.00, 300.50, 147.50, 197.00, 266.00, 292.50, 278.00));
    path.add(new BezierSegment(211.00, 142.50, 307.50, 148.00, 203.50, 268.50, 299.50, 279.50));
    path.add(new BezierSegment(211.50, 143.50, 307.50, 148.50, 203.50, 268.50, 299.50, 280.00));
    path.add(new BezierSegment(213.00, 144.50, 309.00, 150.00, 204.50, 270.00, 301.00, 281.50));
    path.add(new BezierSegment(213.00, 143.00, 309.00, 149.00, 205.00, 269.00, 301.00, 281.00));
    path.add(new BezierSegment(209.50, 142.00, 305.00, 148.50, 200.00, 267.50, 295.00, 280.00));
    path.add(new BezierSegment(190.00, 140.00, 281.50, 149.00, 177.50, 263.50, 267.50, 280.00));
    path.add(new BezierSegment(174.50, 139.00, 261.00, 150.50, 160.00, 260.50, 244.50, 280.50));
    path.add(new BezierSegment(149.00, 137.50, 226.00, 149.00, 133.00, 258.50, 209.00, 279.00));
    path.add(new BezierSegment(139.50, 137.00, 209.50, 148.50, 121.50, 256.50, 190.00, 278.50));
    path.add(new BezierSegment(121.50, 136.50, 185.50, 149.00, 104.00, 255.50, 165.50, 279.00));
    path.add(new BezierSegment(123.50, 140.50, 186.00, 156.50, 106.50, 260.00, 167.00, 287.00));
    path.add(new BezierSegment(129.00, 142.50, 188.00, 158.50, 112.00, 263.00, 169.50, 290.00));
    path.add(new BezierSegment(127.50, 143.00, 192.00, 158.50, 110.50, 266.50, 173.00, 294.00));
    path.add(new BezierSegment(127.50, 143.50, 192.50, 159.50, 110.50, 269.00, 173.50, 296.00));
    path.add(new BezierSegment(129.50, 142.00, 196.00, 158.50, 112.50, 271.00, 177.00, 299.00));
    path.add(new BezierSegment(128.50, 141.50, 198.00, 158.00, 110.50, 273.50, 177.50, 302.50));
    path.add(new BezierSegment(127.00, 143.00, 197.50, 160.50, 108.50, 278.00, 177.00, 306.50));
    path.add(new BezierSegment(124.00, 144.00, 196.00, 161.50, 105.00, 281.50, 175.50, 311.00));

    // Each method builds its own Options, so changing the config in createFirstLayer does not
    // affect this decode.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
    // As with the first layer, a failed decode yields null, and that value goes into
    // BitmapShapeLayer without a check.
    return new BitmapShapeLayer(BitmapFactory.decodeFile(image.getPath(), options), path);
  }

  /**
   * Builds 51 frame layers, numbered 1 to 51 in ascending order. Entry i of the list uses JPEG
   * number i+1 with PNG overlay number i+1. For example, index 0 pairs trump-1.jpg with
   * hands-1.png, and index 50 pairs the two files numbered 51. The paths are relative strings, and
   * nothing here checks that the files exist. Each element is whatever apply returns, which must
   * be a BitmapLayer for it to be added to this list.
   */
  private static ArrayList<BitmapLayer> createImagePairs() {
    ArrayList<BitmapLayer> layers = new ArrayList<>();

    // Each line creates a new BitmapLayer and a new OverlayAsset. Keeping both numbers equal and
    // in ascending order keeps list position i tied to file number i+1. A mismatched number pairs
    // a frame with another frame's overlay.
    layers.add(new BitmapLayer("images/trump-1.jpg").apply(new OverlayAsset("hands/hands-1.png")));
    layers.add(new BitmapLayer("images/trump-2.jpg").apply(new OverlayAsset("hands/hands-2.png")));
    layers.add(new BitmapLayer("images/trump-3.jpg").apply(new OverlayAsset("hands/hands-3.png")));
    layers.add(new BitmapLayer("images/trump-4.jpg").apply(new OverlayAsset("hands/hands-4.png")));
    layers.add(new BitmapLayer("images/trump-5.jpg").apply(new OverlayAsset("hands/hands-5.png")));
    layers.add(new BitmapLayer("images/trump-6.jpg").apply(new OverlayAsset("hands/hands-6.png")));
    layers.add(new BitmapLayer("images/trump-7.jpg").apply(new OverlayAsset("hands/hands-7.png")));
    layers.add(new BitmapLayer("images/trump-8.jpg").apply(new OverlayAsset("hands/hands-8.png")));
    layers.add(new BitmapLayer("images/trump-9.jpg").apply(new OverlayAsset("hands/hands-9.png")));
    layers.add(new BitmapLayer("images/trump-10.jpg").apply(new OverlayAsset("hands/hands-10.png")));
    layers.add(new BitmapLayer("images/trump-11.jpg").apply(new OverlayAsset("hands/hands-11.png")));
    layers.add(new BitmapLayer("images/trump-12.jpg").apply(new OverlayAsset("hands/hands-12.png")));
    layers.add(new BitmapLayer("images/trump-13.jpg").apply(new OverlayAsset("hands/hands-13.png")));
    layers.add(new BitmapLayer("images/trump-14.jpg").apply(new OverlayAsset("hands/hands-14.png")));
    layers.add(new BitmapLayer("images/trump-15.jpg").apply(new OverlayAsset("hands/hands-15.png")));
    layers.add(new BitmapLayer("images/trump-16.jpg").apply(new OverlayAsset("hands/hands-16.png")));
    layers.add(new BitmapLayer("images/trump-17.jpg").apply(new OverlayAsset("hands/hands-17.png")));
    layers.add(new BitmapLayer("images/trump-18.jpg").apply(new OverlayAsset("hands/hands-18.png")));
    layers.add(new BitmapLayer("images/trump-19.jpg").apply(new OverlayAsset("hands/hands-19.png")));
    layers.add(new BitmapLayer("images/trump-20.jpg").apply(new OverlayAsset("hands/hands-20.png")));
    layers.add(new BitmapLayer("images/trump-21.jpg").apply(new OverlayAsset("hands/hands-21.png")));
    layers.add(new BitmapLayer("images/trump-22.jpg").apply(new OverlayAsset("hands/hands-22.png")));
    layers.add(new BitmapLayer("images/trump-23.jpg").apply(new OverlayAsset("hands/hands-23.png")));
    layers.add(new BitmapLayer("images/trump-24.jpg").apply(new OverlayAsset("hands/hands-24.png")));
    layers.add(new BitmapLayer("images/trump-25.jpg").apply(new OverlayAsset("hands/hands-25.png")));
    layers.add(new BitmapLayer("images/trump-26.jpg").apply(new OverlayAsset("hands/hands-26.png")));
    layers.add(new BitmapLayer("images/trump-27.jpg").apply(new OverlayAsset("hands/hands-27.png")));
    layers.add(new BitmapLayer("images/trump-28.jpg").apply(new OverlayAsset("hands/hands-28.png")));
    layers.add(new BitmapLayer("images/trump-29.jpg").apply(new OverlayAsset("hands/hands-29.png")));
    layers.add(new BitmapLayer("images/trump-30.jpg").apply(new OverlayAsset("hands/hands-30.png")));
    layers.add(new BitmapLayer("images/trump-31.jpg").apply(new OverlayAsset("hands/hands-31.png")));
    layers.add(new BitmapLayer("images/trump-32.jpg").apply(new OverlayAsset("hands/hands-32.png")));
    layers.add(new BitmapLayer("images/trump-33.jpg").apply(new OverlayAsset("hands/hands-33.png")));
    layers.add(new BitmapLayer("images/trump-34.jpg").apply(new OverlayAsset("hands/hands-34.png")));
    layers.add(new BitmapLayer("images/trump-35.jpg").apply(new OverlayAsset("hands/hands-35.png")));
    layers.add(new BitmapLayer("images/trump-36.jpg").apply(new OverlayAsset("hands/hands-36.png")));
    layers.add(new BitmapLayer("images/trump-37.jpg").apply(new OverlayAsset("hands/hands-37.png")));
    layers.add(new BitmapLayer("images/trump-38.jpg").apply(new OverlayAsset("hands/hands-38.png")));
    layers.add(new BitmapLayer("images/trump-39.jpg").apply(new OverlayAsset("hands/hands-39.png")));
    layers.add(new BitmapLayer("images/trump-40.jpg").apply(new OverlayAsset("hands/hands-40.png")));
    layers.add(new BitmapLayer("images/trump-41.jpg").apply(new OverlayAsset("hands/hands-41.png")));
    layers.add(new BitmapLayer("images/trump-42.jpg").apply(new OverlayAsset("hands/hands-42.png")));
    layers.add(new BitmapLayer("images/trump-43.jpg").apply(new OverlayAsset("hands/hands-43.png")));
    layers.add(new BitmapLayer("images/trump-44.jpg").apply(new OverlayAsset("hands/hands-44.png")));
    layers.add(new BitmapLayer("images/trump-45.jpg").apply(new OverlayAsset("hands/hands-45.png")));
    layers.add(new BitmapLayer("images/trump-46.jpg").apply(new OverlayAsset("hands/hands-46.png")));
    layers.add(new BitmapLayer("images/trump-47.jpg").apply(new OverlayAsset("hands/hands-47.png")));
    layers.add(new BitmapLayer("images/trump-48.jpg").apply(new OverlayAsset("hands/hands-48.png")));
    layers.add(new BitmapLayer("images/trump-49.jpg").apply(new OverlayAsset("hands/hands-49.png")));
    layers.add(new BitmapLayer("images/trump-50.jpg").apply(new OverlayAsset("hands/hands-50.png")));
    // The last pair is number 51, which brings the list to the same count as each of the two
    // BezierSegment paths.
    layers.add(new BitmapLayer("images/trump-51.jpg").apply(new OverlayAsset("hands/hands-51.png")));

    // The list is returned in insertion order, 1 through 51, and generate passes it to setFrames
    // unchanged.
    return layers;
  }
}

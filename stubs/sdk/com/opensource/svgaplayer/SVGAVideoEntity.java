// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), not served by any registry:
// the parsed animation. An entity read from an SVGA 1.x file (a zip holding movie.spec, the JSON
// movie) keeps its frame rate, frame count, view box and the plain shapes (rect, ellipse, each with
// its fill) of its sprites' first frames; one made from nothing holds no frames.
package com.opensource.svgaplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SVGAVideoEntity {

    /** A filled shape in view-box units: ellipse (else rect), its bounds and ARGB colour. */
    public static final class Shape {
        public final boolean ellipse;
        public final float left, top, right, bottom;
        public final int color;

        Shape(boolean ellipse, float left, float top, float right, float bottom, int color) {
            this.ellipse = ellipse;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.color = color;
        }
    }

    private boolean cleared;
    private int fps = 20;
    private int frames;
    private float width, height;
    private final List<Shape> shapes = new ArrayList<>();

    public SVGAVideoEntity() {
    }

    /** Reads the JSON movie of an SVGA 1.x file (movie.spec). */
    SVGAVideoEntity(JSONObject spec) throws JSONException {
        JSONObject movie = spec.getJSONObject("movie");
        fps = movie.optInt("fps", 20);
        frames = movie.getInt("frames");
        width = (float) movie.getJSONObject("viewBox").getDouble("width");
        height = (float) movie.getJSONObject("viewBox").getDouble("height");
        JSONArray sprites = spec.optJSONArray("sprites");
        for (int i = 0; sprites != null && i < sprites.length(); i++) {
            JSONArray spriteFrames = sprites.getJSONObject(i).getJSONArray("frames");
            if (spriteFrames.length() == 0) continue;
            JSONObject frame = spriteFrames.getJSONObject(0);
            JSONObject transform = frame.optJSONObject("transform");
            float tx = transform == null ? 0 : (float) transform.optDouble("tx", 0);
            float ty = transform == null ? 0 : (float) transform.optDouble("ty", 0);
            JSONArray frameShapes = frame.optJSONArray("shapes");
            for (int k = 0; frameShapes != null && k < frameShapes.length(); k++) {
                JSONObject shape = frameShapes.getJSONObject(k);
                JSONObject args = shape.getJSONObject("args");
                JSONArray fill = shape.getJSONObject("styles").getJSONArray("fill");
                int color = Math.round((float) fill.getDouble(3) * 255) << 24 | Math.round((float) fill.getDouble(0) * 255) << 16
                        | Math.round((float) fill.getDouble(1) * 255) << 8 | Math.round((float) fill.getDouble(2) * 255);
                if ("ellipse".equals(shape.getString("type"))) {
                    float x = (float) args.getDouble("x") + tx, y = (float) args.getDouble("y") + ty;
                    float rx = (float) args.getDouble("radiusX"), ry = (float) args.getDouble("radiusY");
                    shapes.add(new Shape(true, x - rx, y - ry, x + rx, y + ry, color));
                } else if ("rect".equals(shape.getString("type"))) {
                    float x = (float) args.getDouble("x") + tx, y = (float) args.getDouble("y") + ty;
                    shapes.add(new Shape(false, x, y, x + (float) args.getDouble("width"), y + (float) args.getDouble("height"), color));
                }
            }
        }
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    /** How long one loop plays, in ms (0 for an entity with no frames). */
    long loopMillis() {
        return frames * 1000L / Math.max(1, fps);
    }

    public void clear() {
        cleared = true;
    }
}

/*
 * Test screen that plays three looping SVGA animations, a heart wave and left and right waves.
 * Each is parsed from an asset by name and shown in its own DynamicImageView once parsing
 * completes.
 */
package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.chatroommodule.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import cn.lansarex.effectlib.views.DynamicImageView;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        DynamicImageView heartSvgaImage = findViewById(R.id.svga_heart);
        // Parsing reports back through the callback, and the three parsers are independent, so the
        // animations may start in any order; each callback captures its own view.
        new SVGAParser(this).parse("heart_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // The parsed entity is wrapped in a drawable so the view can render it, and only
                // then is playback started.
                SVGADrawable drawable = new SVGADrawable(videoItem);
                heartSvgaImage.setImageDrawable(drawable);
                heartSvgaImage.startAnimation();
                heartSvgaImage.setClearsAfterStop(true);
                heartSvgaImage.setLoops(100);
            }

            @Override
            public void onError() {

            }
        });

        // Same steps as the heart animation, with left_wave.svga going into svga_1v1_left.
        DynamicImageView leftSvgaImage = findViewById(R.id.svga_1v1_left);
        new SVGAParser(this).parse("left_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                leftSvgaImage.setImageDrawable(drawable);
                leftSvgaImage.startAnimation();
                leftSvgaImage.setClearsAfterStop(true);
                leftSvgaImage.setLoops(100);
            }

            @Override
            public void onError() {

            }
        });

        // Same steps again, with right_wave.svga going into svga_1v1_right.
        DynamicImageView rightSvgaImage = findViewById(R.id.svga_1v1_right);
        new SVGAParser(this).parse("right_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                rightSvgaImage.setImageDrawable(drawable);
                rightSvgaImage.startAnimation();
                rightSvgaImage.setClearsAfterStop(true);
                rightSvgaImage.setLoops(100);
            }

            @Override
            public void onError() {

            }
        });
    }
}

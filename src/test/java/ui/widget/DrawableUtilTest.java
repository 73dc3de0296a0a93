/*
 * Checks DrawableUtil. copyBackground paints a source view's background at a target view's size
 * into a bitmap, sets that bitmap as the target's background and returns it. The bitmap uses
 * RGB_565 for an opaque background and ARGB_8888 for a translucent one. It returns null when the
 * source has no background or the target has no size. The two gradient helpers are drawn into a
 * bitmap and their ends sampled.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View view(int width, int height, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        // Layout gives the view its width and height, which copyBackground takes from the target.
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void copyBackgroundDrawsTheSourceAtTheTargetsSize() {
        View target = view(100, 50, Color.WHITE);
        View source = view(10, 10, Color.RED);
        // Bounds are set here so the assert below can show they are 0,0,10,10 again after the
        // background was drawn at 100 by 50.
        source.getBackground().setBounds(0, 0, 10, 10);
        Bitmap opaque = DrawableUtil.copyBackground(target, source);
        assertEquals(new Rect(0, 0, 10, 10), source.getBackground().getBounds());
        assertEquals(100, opaque.getWidth());
        assertEquals(50, opaque.getHeight());
        assertEquals(Bitmap.Config.RGB_565, opaque.getConfig());
        // The bottom-right pixel of the 100 by 50 bitmap is red, so the 10 by 10 background was
        // stretched over the whole target.
        assertEquals(Color.RED, opaque.getPixel(99, 49));
        assertSame(opaque, ((BitmapDrawable) target.getBackground()).getBitmap());

        // An alpha of 0x80 makes the source half transparent, and that switches the result to
        // ARGB_8888.
        Bitmap translucent = DrawableUtil.copyBackground(target, view(10, 10, 0x80FF0000));
        assertEquals(Bitmap.Config.ARGB_8888, translucent.getConfig());
    }

    @Test
    public void copyBackgroundGivesNullWithoutABackgroundOrALaidOutTarget() {
        // The three cases are a source with no background, a target never laid out (0 by 0), and a
        // target of width 100 but height 0.
        assertNull(DrawableUtil.copyBackground(view(100, 50, Color.WHITE), new View(context)));
        assertNull(DrawableUtil.copyBackground(new View(context), view(10, 10, Color.RED)));
        assertNull(DrawableUtil.copyBackground(view(100, 0, Color.WHITE), view(10, 10, Color.RED)));
    }

    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void gradientsBlendFromTheFirstColourToTheSecond() {
        Bitmap horizontal = draw(DrawableUtil.horizontalGradient(Color.RED, Color.BLUE));
        // Edge pixels are allowed a margin of 8 per channel. The horizontal gradient runs red at
        // the left to blue at the right, and the vertical one red at the top to blue at the
        // bottom.
        assertEquals(0xFF, Color.red(horizontal.getPixel(0, 50)), 8);
        assertEquals(0xFF, Color.blue(horizontal.getPixel(99, 50)), 8);
        Bitmap vertical = draw(DrawableUtil.verticalGradient(Color.RED, Color.BLUE));
        assertEquals(0xFF, Color.red(vertical.getPixel(50, 0)), 8);
        assertEquals(0xFF, Color.blue(vertical.getPixel(50, 99)), 8);
    }
}

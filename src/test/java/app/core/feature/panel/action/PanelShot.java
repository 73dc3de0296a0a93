package app.core.feature.panel.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a person would see it: opens PanelScreen, takes it to resumed, and saves a
 * picture of its screen to target/panel.png. Run it with -Dtest=PanelShot (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PanelShot {
    @Test
    public void start() throws Exception {
        // setup() creates, starts and resumes the screen, so states are delivered before the draw.
        View screen = Robolectric.buildActivity(PanelScreen.class).setup().get().getWindow().getDecorView();
        // The size comes from the qualifiers: 360 by 640 dp at xhdpi is 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the test run's working directory, and the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/panel.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen to target/panel.png");
    }
}

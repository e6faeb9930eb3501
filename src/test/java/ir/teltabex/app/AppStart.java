package ir.teltabex.app;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): runs the app with Robolectric as its host against the API stand-in,
 * from the launcher or from the link given as -Dapp.link, prints each screen it reaches and saves
 * a picture of the last one to target/screen.png (or -Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fa-w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        String link = System.getProperty("app.link", "");
        host.launch(link.isEmpty() ? null : link);
        host.settle(3000);
        File png = host.screenshot(new File(System.getProperty("app.screenshot", "target/screen.png")));
        System.out.println("last screen: " + host.top().getClass().getSimpleName() + ", picture: " + png);
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class PageLoaderTest {
    /** Saving a photo at a chosen size fits it inside that size and keeps its proportions; 0 x 1 keeps it as it is. */
    @Test
    void photoIsFittedIntoTheChosenSize() {
        BufferedImage photo = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        BufferedImage small = PageLoader.scale(photo, 450, 408);
        assertEquals(450, small.getWidth());
        assertEquals(338, small.getHeight());
        BufferedImage original = PageLoader.scale(photo, 0, 1);
        assertEquals(800, original.getWidth());
        assertEquals(600, original.getHeight());
    }
}

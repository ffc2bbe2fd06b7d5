package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImagePanelTest {
    @TempDir
    Path dir;

    /** A photo shown with its caption (display, slide show, save view) is painted, for a photo never zoomed (state 0) too. */
    @Test
    void captionedPhotoIsPainted() throws Exception {
        AppMain.initPanelRects();
        AppMain.treeRect = new Rectangle(3, 36, 156, 105);
        BufferedImage photo = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 240, 160);
        g.dispose();
        File file = dir.resolve("red.png").toFile();
        ImageIO.write(photo, "png", file);
        ImagePanel panel = new ImagePanel(800, 600, 0, 0, 1, 1, true);
        panel.showCaptioned(file.getPath(), "red", 0);
        BufferedImage page = new BufferedImage(panel.width, panel.height + panel.footerHeight, BufferedImage.TYPE_INT_RGB);
        panel.paint(page.createGraphics());
        assertEquals(Color.RED.getRGB(), page.getRGB(panel.width / 2, panel.height / 2));
    }

    /** A page of the album's contact sheet (PageLoader) with more rows than fit at the width's scale is scaled down to hold them, not left empty. */
    @Test
    void pageOfMoreRowsThanFitHoldsThemAll() {
        AppMain.initPanelRects();
        ImagePanel page = new ImagePanel(400, 300, 0, 0, 2, 3, true);
        assertTrue(page.contentHeight > 0 && 3 * page.contentHeight <= 300, "row height " + page.contentHeight);
    }

    /** A slide whose file no image reader takes (BookViewer.advanceSlide) leaves the slide show going. */
    @Test
    void slideThatIsNoImageIsPassedOver() throws Exception {
        AppMain.initPanelRects();
        File file = dir.resolve("note.txt").toFile();
        Files.write(file.toPath(), "text".getBytes("UTF-8"));
        ImagePanel slide = new ImagePanel(400, 300, 0, 0, 1, 1, true);
        assertDoesNotThrow(() -> slide.loadImage(file.getPath()));
    }
}

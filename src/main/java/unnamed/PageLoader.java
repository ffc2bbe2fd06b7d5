package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Saves or mails what a BookViewer shows: one photo (an item), or the contact sheet of an album
 * (a NodeList, rendered page by page through the offscreen ImagePanel). The constructor asks for
 * the settings with SavePhotoDialog: result holds the dialog when saving was confirmed, text the
 * recipients when sending was confirmed; both stay null after a cancel.
 */
public final class PageLoader
{
    public SavePhotoDialog result = null;
    public String text = null;

    private final DocumentItem item;
    private final NodeList book;
    private final SavePhotoDialog dialog;
    private final Vector pages = new Vector();
    private boolean sent = false;

    public PageLoader(DocumentItem item, boolean save)
    {
        this(item, null, save);
    }

    public PageLoader(NodeList book, boolean save)
    {
        this(null, book, save);
    }

    private PageLoader(DocumentItem item, NodeList book, boolean save)
    {
        this.item = item;
        this.book = book;
        String name = item != null ? item.getName() : book.context.getName();
        dialog = new SavePhotoDialog(AppMain.mainFrame, !save, book != null, name);
        dialog.showDialog();
        if (save && dialog.fullPath != null)
            result = dialog;
        if (!save && dialog.recipients != null)
            text = dialog.sendToText;
    }

    /**
     * Renders the pages; when sending, also mails them. Returns false when nothing could be
     * rendered.
     */
    public final boolean prepare() throws IOException
    {
        pages.clear();
        if (item != null) {
            BufferedImage photo = ImageIO.read(new File(item.getFilePath()));
            if (photo == null)
                return false;
            pages.addElement(scale(photo, dialog.outputWidth, dialog.outputHeight));
        } else {
            int cols = dialog.rowCount > 0 ? dialog.rowCount : 3;
            int rows = dialog.rowsPerPageCount > 0 ? dialog.rowsPerPageCount : 2;
            ImagePanel panel = new ImagePanel(dialog.outputWidth, dialog.outputHeight, 0, 0, cols, rows, true);
            panel.setItems(panel.scale, book, dialog.includeTitle);
            int pageCount = (panel.scrollMax + rows - 1) / rows;
            for (int page = 0; page < pageCount; page++) {
                BufferedImage image = new BufferedImage(panel.width, panel.height + panel.footerHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                panel.selectItem(page * rows);
                panel.paint(g);
                g.dispose();
                pages.addElement(image);
            }
        }
        if (text != null && !sent) {
            sent = true;
            File folder = File.createTempFile("pages", "");
            folder.delete();
            folder.mkdirs();
            write(folder.getPath() + AppMain.fileSeparator + "page");
            AppMain.appContext.sendMailWithAttachments(dialog.subject, dialog.message, folder.getPath(), dialog.recipients, new Vector());
        }
        return pages.size() > 0;
    }

    /** Writes the rendered pages as JPEG files at the chosen path, rendering them first if needed. */
    public final void apply() throws IOException
    {
        if (pages.size() == 0)
            prepare();
        write(dialog.fullPath);
    }

    /**
     * The number of pages, rendered (and, when sending, mailed) on the first call; 0 when they
     * cannot be rendered.
     */
    public final int count()
    {
        try {
            if (pages.size() == 0)
                prepare();
        } catch (IOException e) {
            Messages.reportException(e, "FILEOE", dialog.fullPath);
        }
        return pages.size();
    }

    /** One page is written as path.jpg, several as path_1.jpg, path_2.jpg, ... */
    private void write(String path) throws IOException
    {
        for (int i = 0; i < pages.size(); i++) {
            String name = pages.size() == 1 ? path + ".jpg" : path + "_" + (i + 1) + ".jpg";
            ImageIO.write((BufferedImage) pages.elementAt(i), "jpg", new File(name));
        }
    }

    /**
     * Fits the photo into width x height keeping its proportions. 0 x 1 keeps the original size,
     * 1 x 0 fits the main window.
     */
    public static final BufferedImage scale(BufferedImage photo, int width, int height)
    {
        if (width == 0 && height == 1)
            width = height = 0;
        else if (width == 1 && height == 0) {
            width = AppMain.mainRect.width;
            height = AppMain.mainRect.height;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        if (width > 0 && height > 0) {
            double ratio = Math.min((double) width / w, (double) height / h);
            w = Math.max(1, (int) Math.round(w * ratio));
            h = Math.max(1, (int) Math.round(h * ratio));
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(photo, 0, 0, w, h, null);
        g.dispose();
        return image;
    }
}

/*
 * Paints one of several views chosen by an integer mode: a single picture scaled to fit, a picture
 * panned with scroll bars, a captioned picture with a speech-bubble callout, a title card, or a
 * grid of cells filled from a NodeList. Constructors size the panel and pick a scale, and setScale
 * turns that scale into every rectangle, tail coordinate, inset and font, using AppMain reference
 * geometry. The load, show and select methods only store state and set mode, and paint later
 * switches on mode to draw it. The grid painter reuses the same origin, offset, source-rectangle
 * and layout fields for each cell in turn, so they hold whatever the last drawn cell left there.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public final class ImagePanel extends JPanel {

    /**
     * Default zoom, recomputed by each constructor through computeScale. Geometry reads baseScale
     * and currentScale instead.
     */
    public double scale = 2;
    private ImageIcon placeholderIcon = AppMain.photoLargeIcon;
    /**
     * Selects the paint branch: 1 plain picture, 2 framed captioned picture, 3 title card, 4 blank
     * background, 5 item grid, 6 background plus overlay. Any other value paints nothing except
     * the pending-path message.
     */
    public int mode = 4;
    public int height;
    public int width;
    public int imageHeight;
    public int imageWidth;
    /**
     * Destination size of the picture in panel pixels. It is paired with offsetX/offsetY as the
     * top-left corner given to drawImage.
     */
    public int drawWidth;
    public int drawHeight;
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * srcX/srcY with srcWidth/srcHeight give the part of the image that is copied, so scrolling
     * only moves srcX and srcY.
     */
    public int srcX = 0;
    public int srcY = 0;
    public int srcWidth;
    public int srcHeight;
    private BufferedImage image = null;
    public ImageObserver imageObserver = null;
    public Font labelFont = AppMain.smallFont;
    public Font inputFont = AppMain.boldFont;
    public Font titleFont = AppMain.boldFont;
    public Font captionFont = AppMain.boldFont;
    public int lineHeight = 15;
    /**
     * Extra strip below the content, added to the painted height and to getTotalHeight. It stays 0
     * unless a constructor finds too little room for a text line.
     */
    public int footerHeight = 0;
    /**
     * Top-left corner of the current content cell. The callout, title and frame coordinates are
     * shifted by it, and advanceCell moves it from cell to cell.
     */
    public int originX = 0;
    public int originY = 0;
    /**
     * baseScale is the zoom set by setScale. currentScale starts equal to it and is then narrowed
     * by layoutCallout for the picture actually drawn.
     */
    public double baseScale;
    public double currentScale;
    /**
     * Outer size of one scaled content cell: the body rectangle's offset plus its size, plus one
     * rounded scale unit.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * Scaled copy of AppMain.bodyRect, the area the picture is fitted into inside a cell.
     */
    public Rectangle viewRect = new Rectangle();
    public Rectangle headerRect = new Rectangle();
    public Rectangle footerRect = new Rectangle();
    /**
     * Scaled x and y triples handed to PrintLayout to build the callout. Slot 2 of topYs and
     * bottomYs is relative to viewRect.y.
     */
    public int[] leftXs = new int[3];
    public int[] topYs = new int[3];
    public int[] rightXs = new int[3];
    public int[] bottomYs = new int[3];
    public int tipY;
    public int arrowWidth = 25;
    public int arrowHeight = 15;
    public int cornerRadius;
    public int textInsetX = 3;
    public int textInsetY = 0;
    public int textX;
    public int textY;
    public int titleX;
    public int titleY;
    public int subtitleX;
    public int subtitleY;
    public int titleWidth;
    public int titleHeight;
    public int subtitleHeight;
    public int gap;
    public int columns;
    public int rows;
    public int cellHeight;
    public int cellWidth;
    /**
     * Entry of indexMap where grid painting starts. A value of 0 means the section title comes
     * first; any other value is the 1-based item number.
     */
    public int resumeIndex = 0;
    public int entryCount;
    /**
     * True when painting should begin with a header cell: the section title if resumeIndex is 0,
     * otherwise the item's own subject.
     */
    public boolean stepPending = true;
    /**
     * 1-based grid position of the next free cell, advanced by advanceCell.
     */
    public int currentRow = 1;
    public int currentCol = 1;
    public NodeList items;
    public boolean scrollable = false;
    /**
     * Display order of the grid. A positive k stands for item k-1, a negative -k for the subject
     * header of item k-1, and a leading 0 for the section title.
     */
    public int[] indexMap;
    /**
     * Number of filled slots in indexMap, including header and title slots.
     */
    public int itemCount;
    public int selected = 0;
    public RenderingHints renderHints = new RenderingHints(null);
    /**
     * Bubble outline and tail triangle in panel coordinates, filled by layoutCallout and then
     * shifted by shiftLayout.
     */
    private Rectangle bubbleRect = new Rectangle();
    private int[] tailXs = new int[3];
    private int[] tailYs = new int[3];
    private PrintLayout layout;
    private String title;
    private String subtitle;
    /**
     * Number of grid rows needed to show all itemCount slots, used as the scroll bar maximum.
     */
    public int scrollMax;

    public ImagePanel() {
        // With no size given, the panel takes the main rectangle plus a 16-pixel margin and a
        // 3-by-2 grid scale with the fit option on.
        setBackground(Color.black);
        setLayout(null);
        renderHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        setBounds(0, 0, AppMain.mainRect.width + 16, AppMain.mainRect.height + 16);
        height = getSize().height;
        width = getSize().width;
        drawWidth = width;
        drawHeight = height;
        setOpaque(true);
        setVisible(true);
        scale = computeScale(3, 2, width, height, true);
    }

    public ImagePanel(int reqWidth, int reqHeight, int ratioW, int ratioH, int cols, int rowCount, boolean fit) {
        setBackground(Color.black);
        setLayout(null);
        renderHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        double ratio;
        // A non-positive requested height discards both requested dimensions and uses the main
        // rectangle plus 16 instead.
        if (reqHeight <= 0) {
            width = AppMain.mainRect.width + 16;
            height = AppMain.mainRect.height + 16;
        } else {
            width = reqWidth;
            height = reqHeight;
        }
        // Enlarges one side until width:height equals ratioW:ratioH. For example, 600x600 at 4:3
        // gives ratio 1800/2400 = 0.75, so height becomes 800. A ratio above 1 widens instead.
        if ((ratioW > 0) && (ratioH > 0)) {
            ratio = (width * ratioH) / (double) (height * ratioW);
            if (ratio > 1d) {
                width = (int) (width * ratio);
            } else {
                height = (int) (height * (1d / ratio));
            }
        }
        // setScale must run before the fit branch, because the fit branch reads contentWidth and
        // contentHeight.
        baseScale = computeScale(cols, rowCount, width, height, false);
        setScale(baseScale);
        // With fit, the panel shrinks to exactly cols x rowCount cells plus a 4-pixel border and
        // always keeps a footer line. Without fit, a footer is added only when half the leftover
        // height is smaller than a text line plus 5.
        if (fit) {
            width = cols * contentWidth + 4;
            height = rowCount * contentHeight + 4;
            footerHeight = lineHeight + 5;
        } else if ((height - rowCount * contentHeight) / 2 < lineHeight + 5) {
            footerHeight = lineHeight + 5;
        }
        setBounds(0, 0, width, height);
        drawWidth = width;
        drawHeight = height;
        setOpaque(true);
        setVisible(false);
        // Recomputed against the final size. The value stored in scale can differ from baseScale,
        // which keeps the scale from before the resize.
        scale = computeScale(cols, rowCount, width, height, false);
    }

    public ImagePanel(int reqWidth, int reqHeight, int ratioW, int ratioH, String path, boolean fit) {
        double ratio;
        double scale;
        // Reads the picture into image first. If reading fails (type -1), the constructor skips
        // all sizing, so width, height and the scale stay unset.
        int imageType = loadImageType(path);
        renderHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        if (imageType != -1) {
            // A non-positive requested width sizes the panel from the picture: computeFitScale
            // gives the zoom at which the body rectangle covers the image, applied to
            // AppMain.panelWidth and rowHeight.
            if (reqWidth <= 0) {
                scale = computeFitScale(image.getWidth(), image.getHeight());
                int tempWidth = (int) (AppMain.panelWidth * scale);
                int tempHeight = (int) (AppMain.rowHeight * scale);
                width = tempWidth;
                height = tempHeight;
            } else {
                if (reqHeight <= 0) {
                    width = AppMain.mainRect.width + 16;
                    height = AppMain.mainRect.height + 16;
                } else {
                    width = reqWidth;
                    height = reqHeight;
                    // Only when a ratio is given are the requested dimensions replaced by the
                    // picture-derived size, which is then stretched to ratioW:ratioH as in the
                    // grid constructor.
                    if ((ratioW > 0) && (ratioH > 0)) {
                        scale = computeFitScale(image.getWidth(), image.getHeight());
                        int tempWidth = (int) (AppMain.panelWidth * scale);
                        int tempHeight = (int) (AppMain.rowHeight * scale);
                        width = tempWidth;
                        height = tempHeight;
                        ratio = (width * ratioH) / (double) (height * ratioW);
                        if (ratio > 1d) {
                            width = (int) (width * ratio);
                        } else {
                            height = (int) (height * (1d / ratio));
                        }
                    }
                }
            }
            setBackground(Color.WHITE);
            setLayout(null);
            // The smaller of height/rowHeight and width/panelWidth is kept, so one scaled row cell
            // fits both dimensions. The variable names are crossed relative to what they divide.
            double widthRatio = (double) height / (double) AppMain.rowHeight;
            double heightRatio = (double) width / (double) AppMain.panelWidth;
            if (widthRatio > heightRatio) {
                scale = heightRatio;
            } else {
                scale = widthRatio;
            }
            setScale(scale);
            // Caption font metrics come from the image's own graphics, because the panel has no
            // graphics yet. lineHeight is max ascent plus max descent.
            Graphics2D g2d = image.createGraphics();
            g2d.setFont(captionFont);
            FontMetrics fm = g2d.getFontMetrics();
            lineHeight = fm.getMaxAscent() + fm.getMaxDescent();
            if (fit) {
                width = contentWidth + 4;
                height = contentHeight + 4;
                footerHeight = lineHeight + 4;
            } else if ((height - contentHeight) / 2 < lineHeight) {
                footerHeight = lineHeight + 4;
            }
            // Bounds are set and then read back, so width and height hold the size the component
            // actually took.
            setBounds(0, 0, width, height);
            height = getSize().height;
            width = getSize().width;
            drawHeight = height;
            drawWidth = width;
            setOpaque(true);
            setVisible(false);
            // Reapplied after the bounds change with the same scale, so the cell geometry matches
            // the value used for fit sizing.
            setScale(scale);
            int left;
            // Centres the cell in the panel, or pins it to 0 when the cell is larger. With fit,
            // the top is fixed at 2, matching the 4-pixel slack added above.
            if (contentWidth < width) {
                left = (width - contentWidth) / 2;
            } else {
                left = 0;
            }
            int top;
            if (contentHeight < height) {
                top = (height - contentHeight) / 2;
                if (fit) {
                    top = 2;
                }
            } else {
                top = 0;
            }
            setOrigin(left, top);
        }

    }

    private double computeFitScale(int w, int h) {
        double scale;
        // Returns roughly the larger of w/bodyWidth and h/bodyHeight. For example, with a 150x100
        // body and a 300x250 image: 300/150 = 2, but 2*100 = 200 < 250, so the scale becomes 2.5.
        if (w > h) {
            scale = w / (double) AppMain.bodyRect.width;
            if ((int) (scale * AppMain.bodyRect.height) < h) {
                scale = h / (double) AppMain.bodyRect.height;
            }
        } else {
            scale = h / (double) AppMain.bodyRect.height;
            if ((int) (scale * AppMain.bodyRect.width) < w) {
                scale = w / (double) AppMain.bodyRect.width;
            }
        }
        return (scale);
    }

    // Scale that fits the given number of columns across, shrunk if fewer than the wanted rows fit
    public final double computeScale(int cols, int rowCount, int w, int h, boolean fit) {
        double scale;
        // A column extent is the body rectangle's offset plus its size plus 4. 15 pixels are
        // reserved on the right. For example, extent 100, w 615 and cols 3 give (615-15)/300 =
        // 2.0.
        scale = (w - 15) / (double) ((AppMain.bodyRect.x + AppMain.bodyRect.width + 4) * cols);
        // Counts how many whole rows of height extent x scale fit in h. With a height extent of
        // 150, scale 2 and h 1000, that is 3 rows.
        int nr = (int) (h / (scale * (AppMain.bodyRect.y + AppMain.bodyRect.height + 4)));
        // Too few rows: the scale is lowered so exactly rowCount rows fill h. For rowCount 4 and h
        // 1000 this gives 1000/600 = 1.667.
        if (nr < rowCount) {
            scale = h / (double) (rowCount * (AppMain.bodyRect.y + AppMain.bodyRect.height + 4));
        } else {
            // Leftover height below the whole rows. For h 1150 and 3 rows of 300, this is 250.
            double ha = h - nr * (scale * (AppMain.bodyRect.y + AppMain.bodyRect.height + 4));
            // With fit and at most 4 rows, a leftover of at least 80% of a row (250 >= 240 here)
            // shrinks the scale to fit one more row: 1150/(4*150) = 1.917.
            if ((ha >= (0.8 * (scale * (AppMain.bodyRect.y + AppMain.bodyRect.height + 4)))) && (nr <= 4) && fit) {
                scale = (h / (double) ((nr + 1) * (AppMain.bodyRect.y + AppMain.bodyRect.height + 4)));
            }

        }
        return (scale);
    }

    public final int getImageType() {
        // Falls back to TYPE_3BYTE_BGR both when no image is loaded and when the image reports -1.
        int imageType = BufferedImage.TYPE_3BYTE_BGR;
        if (image != null) {
            imageType = image.getType();
        }
        if (imageType == -1) {
            imageType = BufferedImage.TYPE_3BYTE_BGR;
        }
        return (imageType);
    }

    public final int getTotalHeight() {
        // Counts the footer strip, which lies below the panel's own height.
        return height + footerHeight;
    }

    public final void setOrigin(int v, int w) {
        originX = v;
        originY = w;
    }

    private boolean advanceCell() {
        boolean incomplete = true;

        // When the column passes the last one, wraps to the next row, or returns false on the last
        // row without moving the origin. Callers stop painting on false.
        if (currentCol > columns) {
            if (currentRow >= rows) {
                incomplete = false;
                return (incomplete);
            }
            currentRow += 1;
            currentCol = 1;
        }
        // Each cell is preceded by one gap. For example, with cellHeight 10 and contentHeight 200,
        // row 2 starts at 2*10 + 200 = 220.
        originY = currentRow * cellHeight + contentHeight * (currentRow - 1);
        originX = currentCol * cellWidth + contentWidth * (currentCol - 1);
        // The column is advanced after the origin is set, so the origin just computed belongs to
        // the cell the caller is about to paint.
        currentCol += 1;
        return (incomplete);
    }

    public final void loadImage(String path) {

        File f;
        // A null path or a read error leaves the previous image and geometry in place. A read
        // error still sets mode 1.
        if (path == null) {
            Messages.showMessage(null, true, "PRODUCT", "FILENF", "Null", "ERROR");
            return;
        }
        f = new File(path);
        mode = 1;
        try {
            image = ImageIO.read(f);
        } catch (Exception ex) {
            Messages.reportException(ex, "FILER", path);
            return;
        }
        if (image != null) {
            imageHeight = image.getHeight();
            imageWidth = image.getWidth();
            srcWidth = imageWidth;
            srcX = 0;
            srcHeight = imageHeight;
            srcY = 0;
        }
        // A zero-size image returns before fitting, which also prevents the divisions below from
        // dividing by zero.
        if ((imageWidth == 0) || (imageHeight == 0)) {
            return;
        }
        // Letterboxes the picture into width x height. For example, a 400x300 panel and an 800x400
        // image give drawHeight 400*400/800 = 200 < 300, so it fills the width and sits 50 pixels
        // down.
        if (imageWidth > imageHeight) {
            drawHeight = (width * imageHeight) / imageWidth;
            if (drawHeight < height) {
                drawWidth = width;
                offsetX = 0;
                offsetY = (height - drawHeight) / 2;
            } else {
                drawWidth = (height * imageWidth) / imageHeight;
                drawHeight = height;
                offsetY = 0;
                offsetX = (width - drawWidth) / 2;
            }
        } else {
            drawWidth = (height * imageWidth) / imageHeight;
            if (drawWidth < width) {
                drawHeight = height;
                offsetY = 0;
                offsetX = (width - drawWidth) / 2;
            } else {

                drawHeight = (width * imageHeight) / imageWidth;
                drawWidth = width;
                offsetY = (height - drawHeight) / 2;
                offsetX = 0;
            }
        }
    }

    public final void loadImageWithScrollBars(String path, JScrollBar bar1, JScrollBar bar2, ImageObserver ib) {

        File f;
        if (path == null) {
            Messages.showMessage(null, true, "PRODUCT", "FILENF", "Null", "ERROR");
            return;
        }
        f = new File(path);
        // Records the observer given to drawImage. Sizes are read from the component, so the panel
        // must already be laid out.
        imageObserver = ib;
        mode = 1;
        try {
            image = ImageIO.read(f);
        } catch (Exception ex) {
            Messages.reportException(ex, "FILER", path);
            return;
        }
        if (image != null) {
            imageHeight = image.getHeight();
            imageWidth = image.getWidth();
            width = getSize().width;
            height = getSize().height;
            // A picture shorter than the panel is centred vertically. A taller one keeps the top
            // at 0, takes 16 pixels of width for bar1 and shows bar1.
            if (imageHeight < height) {
                offsetY = (height - imageHeight) / 2;
                drawHeight = imageHeight;
                srcHeight = imageHeight;
            } else {
                offsetY = 0;
                width = width - 16;
                bar1.setEnabled(true);
                bar1.setVisible(true);
            }
            // Compared after a possible width reduction, so a tall picture can also need bar2.
            // Showing bar2 takes 16 pixels of height.
            if (imageWidth < width) {
                offsetX = (width - imageWidth) / 2;
                drawWidth = imageWidth;
                srcWidth = imageWidth;
            } else {
                offsetX = 0;
                height = height - 16;
                bar2.setEnabled(true);
                bar2.setVisible(true);
            }
        }
        // A wider picture is clipped to the visible width. Its source window starts at srcX 0 and
        // moves through setSrcX.
        if (imageWidth > width) {
            srcWidth = width;
            drawWidth = width;
        }
        // bar2 runs across the bottom and spans the full image width, with the visible width as
        // its thumb. bar1 below runs down the right edge and spans the image height.
        int v = imageWidth;
        bar2.setMaximum(v);
        bar2.setValue(0);
        bar2.setVisibleAmount(width);
        bar2.setUnitIncrement(5);
        bar2.setBlockIncrement(50);
        bar2.setBounds(0, height, width, 16);
        if (imageHeight > height) {
            srcHeight = height;
            drawHeight = height;
        }
        v = imageHeight;
        bar1.setMaximum(v);
        bar1.setValue(0);
        bar1.setVisibleAmount(height);
        bar1.setUnitIncrement(5);
        bar1.setBlockIncrement(50);
        bar1.setBounds(width, 0, 16, height);
    }

    public final void showLabeled(String title_, int orientation) {

        mode = 6;
        // Resets currentScale before layoutCallout narrows it. It lays out whatever image is
        // already loaded instead of loading a new one.
        currentScale = baseScale;
        title = title_;
        layoutCallout(orientation);
    }

    private void layoutCallout(int orientation) {
        double hRatio;
        if (image != null) {
            imageHeight = image.getHeight();
            imageWidth = image.getWidth();
            // The picture is placed at the view rectangle's corner relative to the cell.
            // shiftLayout adds the cell origin afterwards.
            offsetX = viewRect.x;
            offsetY = viewRect.y;
            srcWidth = imageWidth;
            srcX = 0;
            srcHeight = imageHeight;
            srcY = 0;
            // A landscape image is fitted to the view width. If the height then overflows, both
            // the width and the zoom shrink, and the three tail y values are recomputed at that
            // zoom. For example, view 200x100 and image 400x300 give 200x150, then width 133 and
            // scale × 100/150.
            if (imageWidth > imageHeight) {
                drawWidth = viewRect.width;
                drawHeight = (drawWidth * imageHeight) / imageWidth;
                if (drawHeight > viewRect.height) {
                    drawWidth = (drawWidth * viewRect.height) / drawHeight;
                    currentScale = (baseScale * viewRect.height) / drawHeight;
                    hRatio = AppMain.tabY * currentScale;
                    bottomYs[2] = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    hRatio = AppMain.midY * currentScale;
                    topYs[2] = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    hRatio = AppMain.rowY * currentScale;
                    tipY = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    drawHeight = viewRect.height;
                }
            } else {
                // A portrait or square image is fitted to the view height first, with the
                // symmetric fallback when its width overflows.
                drawHeight = viewRect.height;
                drawWidth = (drawHeight * imageWidth) / imageHeight;
                if (drawWidth > viewRect.width) {
                    drawHeight = (drawHeight * viewRect.width) / drawWidth;
                    currentScale = (baseScale * viewRect.width) / drawWidth;
                    hRatio = AppMain.tabY * currentScale;
                    bottomYs[2] = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    hRatio = AppMain.midY * currentScale;
                    topYs[2] = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    hRatio = AppMain.rowY * currentScale;
                    tipY = ((int) Math.round(new Double(hRatio).doubleValue()) - offsetY);
                    drawWidth = viewRect.width;
                }
            }
        }
        // Overwrites the narrowed scale with the drawn width over AppMain.treeRect.width. This
        // value is what PrintLayout receives.
        currentScale = drawWidth / (double) AppMain.treeRect.width;
        layout = new PrintLayout(rightXs, bottomYs, leftXs, topYs, arrowWidth, arrowHeight, tipY, headerRect,
                footerRect, currentScale, cornerRadius, offsetX, offsetY);
        // PrintLayout is built on the shared arrays and rectangles, then updated and rotated.
        // copyPositions fills tailXs/tailYs and returns the bubble outline, which is copied field
        // by field into bubbleRect.
        layout.updatePoints();
        layout.setRotation(orientation);
        Rectangle bubbleOutline = layout.copyPositions(tailXs, tailYs);
        bubbleRect.x = bubbleOutline.x;
        bubbleRect.y = bubbleOutline.y;
        bubbleRect.height = bubbleOutline.height;
        bubbleRect.width = bubbleOutline.width;
        // Must run last, because everything above is relative to the cell and the painters use
        // panel coordinates.
        shiftLayout();
    }

    private void shiftLayout() {

        // Adds the origin to the offsets in place, so each call assumes offsetX/offsetY were
        // freshly set by layoutCallout.
        offsetX += originX;
        offsetY += originY;
        bubbleRect.x = bubbleRect.x + originX;
        bubbleRect.y = bubbleRect.y + originY;
        textX = textInsetX + originX;
        textY = textInsetY + originY;
        tailXs[0] = tailXs[0] + originX;
        tailXs[1] = tailXs[1] + originX;
        tailXs[2] = tailXs[2] + originX;
        tailYs[0] = tailYs[0] + originY;
        tailYs[1] = tailYs[1] + originY;
        tailYs[2] = tailYs[2] + originY;
    }

    public final void setItems(double scale_, NodeList items, boolean insertSeparators) {

        setScale(scale_);
        // Fits whole cells across and down, then spreads the leftover space into columns+1 gaps.
        // For example, width 615 and contentWidth 200 give 3 columns and gaps of (615-600-15)/4 =
        // 0.
        columns = width / contentWidth;
        cellWidth = (width - columns * contentWidth - 15) / (columns + 1);
        rows = height / contentHeight;
        cellHeight = (height - rows * contentHeight) / (rows + 1);
        this.items = items;
        int i = 0;
        int arraySize = 0;
        entryCount = this.items.count;
        // entryCount*2+1 covers the worst case: a leading title slot plus a header and an item for
        // every entry.
        indexMap = new int[entryCount * 2 + 1];
        // Starting arraySize at 0 reserves slot 0 as the section-title marker. Starting at -1
        // makes the first item land in slot 0.
        if (insertSeparators) {
            indexMap[0] = 0;
        } else {
            arraySize = -1;
        }
        // a negative entry marks the subject header shown before item -entry
        i = 0;
        // Example with separators: items A, B (with a subject) and C give [0, 1, -2, 2, 3], so
        // itemCount is 5.
        while (i < entryCount) {
            DocumentItem menuItem = this.items.getNode(i);
            String subject;
            if (((subject = menuItem.getSubject()) != null) && (subject.length() > 0)) {
                arraySize += 1;
                indexMap[arraySize] = (-(i + 1));
            }
            arraySize += 1;
            indexMap[arraySize] = (i + 1);
            i += 1;
        }
        itemCount = (arraySize + 1);
        // Rounds up. For example, 5 slots in 3 columns make 2 rows.
        int maxDisplayRows = itemCount / columns;
        if (columns * maxDisplayRows < itemCount) {
            maxDisplayRows += 1;
        }
        scrollMax = maxDisplayRows;
    }

    public final void setItemsWithScroll(double scale_, NodeList items, JScrollBar scrollBar) {
        setItems(scale_, items, true);
        // The bar is set up only when the slots overflow one screen. It is measured in grid rows,
        // and a block step is one full screen of rows.
        if (itemCount > rows * columns) {
            scrollBar.setEnabled(true);
            scrollBar.setVisible(true);
            int maxScrollRows = scrollMax;
            scrollBar.setMaximum(maxScrollRows);
            scrollBar.setValue(0);
            scrollBar.setVisibleAmount(rows);
            scrollBar.setUnitIncrement(1);
            scrollBar.setBlockIncrement(rows);
            scrollBar.setBounds(width - 16, 0, 16, height);
            scrollable = true;
        }
    }

    public final void selectFirst(boolean selectionState) {

        selected = 0;
        // Slot 0 is either the title marker 0 or an item. Only a value of 0 or below takes the
        // caller's flag. A positive item index starts without a header.
        int indexValue = indexMap[selected];
        boolean showItem = false;
        if (indexValue <= 0) {
            showItem = selectionState;
            indexValue = -indexValue;
        }
        setSelection(indexValue, showItem);
    }

    public final void selectItem(int offsetRow) {

        // Converts a scroll row into the first slot of that row, clamped to the range from 0 to
        // itemCount-1.
        selected = offsetRow * columns;
        if (selected >= itemCount) {
            selected = (itemCount - 1);
        }
        if (selected < 0) {
            selected = 0;
        }
        int indexEntry = indexMap[selected];
        boolean showItem = false;
        // A header or title slot (value 0 or below) starts with its header cell, and a positive
        // item slot starts at the item itself.
        if (indexEntry <= 0) {
            showItem = true;
            indexEntry = (-indexEntry);
        }
        setSelection(indexEntry, showItem);
    }

    private void setSelection(int indexEntry, boolean showItem) {

        resumeIndex = indexEntry;
        // Only stores where to resume and switches to grid mode. Drawing waits for the next paint.
        stepPending = showItem;
        mode = 5;
    }

    public final void setScale(double v) {

        // Every scaled value below is an AppMain reference value times baseScale, rounded to the
        // nearest integer.
        baseScale = v;
        currentScale = v;
        double value = (double) AppMain.bodyRect.height * baseScale;
        viewRect.height = ((int) Math.round(new Double(value).doubleValue()));
        value = (double) AppMain.bodyRect.width * baseScale;
        viewRect.width = ((int) Math.round(new Double(value).doubleValue()));
        value = (double) AppMain.bodyRect.x * baseScale;
        viewRect.x = ((int) Math.round(new Double(value).doubleValue()));
        value = (double) AppMain.bodyRect.y * baseScale;
        viewRect.y = ((int) Math.round(new Double(value).doubleValue()));
        // One extra rounded scale unit is added to each content dimension beyond the body
        // rectangle's far edge.
        contentWidth = viewRect.x + viewRect.width + ((int) Math.round(new Double(baseScale).doubleValue()));
        contentHeight = viewRect.y + viewRect.height + ((int) Math.round(new Double(baseScale).doubleValue()));
        double hRatio = (double) AppMain.headerSmallRect.height * baseScale;
        headerRect.height = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerSmallRect.width * baseScale;
        headerRect.width = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerSmallRect.x * baseScale;
        headerRect.x = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerSmallRect.y * baseScale;
        headerRect.y = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerRect.height * baseScale;
        footerRect.height = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerRect.width * baseScale;
        footerRect.width = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerRect.x * baseScale;
        footerRect.x = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.headerRect.y * baseScale;
        footerRect.y = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.sliderX[0] * baseScale;
        leftXs[0] = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.sliderX[1] * baseScale;
        leftXs[1] = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.sliderX[2] * baseScale;
        leftXs[2] = ((int) Math.round(new Double(hRatio).doubleValue()));
        // The first two top and bottom y values are copies of header and footer height plus x. The
        // third is measured from the scaled midY or tabY, minus viewRect.y.
        topYs[0] = headerRect.height + headerRect.x;
        topYs[1] = topYs[0];
        hRatio = (double) AppMain.midY * baseScale;
        topYs[2] = (((int) Math.round(new Double(hRatio).doubleValue())) - viewRect.y);
        hRatio = (double) AppMain.sliderW[0] * baseScale;
        rightXs[0] = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.sliderW[1] * baseScale;
        rightXs[1] = ((int) Math.round(new Double(hRatio).doubleValue()));
        hRatio = (double) AppMain.sliderW[2] * baseScale;
        rightXs[2] = ((int) Math.round(new Double(hRatio).doubleValue()));
        bottomYs[0] = footerRect.height + footerRect.x;
        bottomYs[1] = bottomYs[0];
        hRatio = (double) AppMain.tabY * baseScale;
        bottomYs[2] = (((int) Math.round(new Double(hRatio).doubleValue())) - viewRect.y);
        double hWidth = (double) AppMain.columnGap * baseScale;
        arrowWidth = ((int) Math.round(new Double(hWidth).doubleValue()));
        hWidth = (double) AppMain.columnGapSmall * baseScale;
        arrowHeight = ((int) Math.round(new Double(hWidth).doubleValue()));
        hWidth = (double) AppMain.bottomY * baseScale;
        tipY = (((int) Math.round(new Double(hWidth).doubleValue())) - viewRect.y);
        int gapW;
        // From scale 3 upward the corner radius grows by (scale-1). For example, with iconMargin
        // 6, scale 3 gives 12 instead of 18.
        if (baseScale < 3) {
            hWidth = (double) AppMain.iconMargin * baseScale;
            cornerRadius = ((int) Math.round(new Double(hWidth).doubleValue()));
        } else {
            hWidth = (double) AppMain.iconMargin * (baseScale - 1);
            cornerRadius = ((int) Math.round(new Double(hWidth).doubleValue()));
        }
        gapW = 5;
        // The gap is a fiftieth of the content width. For example, 210 gives 4.
        gap = contentWidth / (10 * gapW);
        hWidth = (double) 4 * baseScale;
        textInsetX = ((int) Math.round(new Double(hWidth).doubleValue()));
        double fSize;
        textInsetY = (0);
        // Fonts scale from point sizes 10 (label), 12 (title) and 10 (input), using the Dialog and
        // DialogInput logical fonts.
        fSize = 10 * baseScale;
        int i = ((int) Math.round(new Double(fSize).doubleValue()));
        labelFont = new Font("Dialog", Font.PLAIN, i);
        fSize = 12 * baseScale;
        i = ((int) Math.round(new Double(fSize).doubleValue()));
        titleFont = new Font("Dialog", Font.BOLD, i);
        fSize = 10 * baseScale;
        i = ((int) Math.round(new Double(fSize).doubleValue()));
        inputFont = new Font("DialogInput", Font.ITALIC, i);
        fSize = 2 * baseScale;
        int n = ((int) Math.round(new Double(fSize).doubleValue()));
        // The caption font grows at only 2 points per scale unit and never drops below 12.
        if (n < 12) {
            n = 12;
        }
        captionFont = new Font("DialogInput", Font.ITALIC, n);

    }

    public final void showTitles(String title, String subtitle) {
        // Mode 3 draws a single title card at the current origin.
        mode = 3;
        setTitles(title, subtitle);
    }

    private void setTitles(String aTitle, String subtitle) {

        title = aTitle;
        this.subtitle = subtitle;
        // With contentHeight 210 and gap 5, a fifth of 200 is 40, subtitleHeight is 4 × 40 − 10 =
        // 150, and titleHeight keeps 40.
        titleWidth = contentWidth - 2 * gap;
        // The card height is split into one title fifth and four fifths for the subtitle, minus
        // the gaps.
        titleHeight = ((contentHeight - 2 * gap) / 5);
        subtitleHeight = (4 * titleHeight - 2 * gap);
        titleX = gap + originX;
        subtitleX = titleX;
        titleY = originY;
        subtitleY = titleY + titleHeight + 2 * gap;
        // Rebuilds the layout from the current arrays so later paints have a layout to read. No
        // positions are copied out here.
        layout = new PrintLayout(rightXs, bottomYs, leftXs, topYs, arrowWidth, arrowHeight, tipY, headerRect,
                footerRect, currentScale, cornerRadius, offsetX, offsetY);
    }

    public final void showCaptioned(String path, String caption, int id) {
        // Mode 2 loads the picture and lays out its callout now. The id is passed on as the
        // callout orientation.
        mode = 2;
        setCaptionedImage(path, caption, id);

    }

    public final int loadImageType(String path) {
        int imageType = -1;
        if (path == null) {
            Messages.showMessage(null, true, "PRODUCT", "FILENF", "Null", "ERROR");
            return (imageType);
        }
        File file = new File(path);
        try {
            // Replaces image as a side effect. A read that yields null returns -1, and so does a
            // null path or an exception.
            image = ImageIO.read(file);
        } catch (Exception ex) {
            Messages.reportException(ex, "FILER", path);
            return (imageType);
        }
        if (image != null) {
            imageType = image.getType();
        }
        return imageType;
    }

    private void setCaptionedImage(String path, String caption, int orientation) {

        // The reload happens before layout, so the callout geometry follows the new image's
        // proportions.
        currentScale = baseScale;
        title = caption;
        loadImageType(path);
        layoutCallout(orientation);
    }

    public final void paint(Graphics g) {

        // AppMain.enabledFlag is false for as long as a mode is painting and is set back to true
        // afterwards.
        AppMain.enabledFlag = false;
        switch (mode) {
            case 1:
                paintPlain(g);
                break;
            case 2:
                paintImageAndRect(g);
                break;
            case 3:
                paintTitled(g);
                break;
            case 4:
                paintBackground(g);
                break;
            case 5:
                paintItems(g);
                break;
            case 6:
                paintBackground(g);
                paintOverlay(g);
                break;
            default:
                break;
        }
        AppMain.enabledFlag = true;
        // A pending path message is drawn in red over the view once, then cleared so the next
        // paint does not repeat it.
        if (AppMain.pendingPath != null) {
            g.setFont(titleFont);
            g.setColor(Color.RED);
            FontMetrics fm = g.getFontMetrics();
            int fontHeight = fm.getHeight();
            AppMain.drawWrappedString(g, AppMain.pendingPath, 10, 5, width - 20,
                    4 * fontHeight);
            AppMain.pendingPath = null;
        }
    }

    public final void paintBackground(Graphics g) {
        g.setColor(Color.WHITE);
        // Leaves the 16-pixel scroll bar column unpainted when the grid scrolls, and covers the
        // footer strip.
        if (scrollable) {
            g.fillRect(0, 0, width - 16, height + footerHeight);
        } else {
            g.fillRect(0, 0, width, height + footerHeight);
        }

    }

    public final void paintItems(Graphics g) {

        // Works on local copies, so repainting the same grid starts from the same stored entry
        // each time.
        int idx = resumeIndex;
        boolean firstItemPending = stepPending;

        currentRow = 1;
        currentCol = 1;
        paintBackground(g);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        boolean stillRoom;
        // Entry 0 with the flag set paints the section title in the first cell. Entry 0 without it
        // starts at item 0 with its subject header. Other entries are 1-based and become 0-based
        // here.
        if (idx == 0) {
            if (firstItemPending) {
                String sectionTitle = items.context.getDescription();
                String sectionSubtitle = items.context.getSubject();
                stillRoom = advanceCell();
                setTitles(sectionTitle, sectionSubtitle);
                paintTitles(g);
            } else {
                firstItemPending = true;
            }
        } else {
            idx--;
        }

        // Claims the first or next cell. After a title card this moves past the cell the title
        // used.
        stillRoom = advanceCell();
        while ((stillRoom) && (idx < entryCount)) {

            DocumentItem menuItem;
            if ((menuItem = items.getNode(idx)) != null) {
                String subject;
                // The flag allows at most one subject header before each item. It is set again
                // after every item drawn, so the next item may show its own header.
                if (firstItemPending) {
                    firstItemPending = false;
                    if (((subject = menuItem.getSubject()) != null) && (subject.length() > 0)) {
                        setTitles(null, subject);
                        paintTitles(g);
                        stillRoom = advanceCell();
                    }
                }
                // The header may have used the last cell, in which case the item is not drawn.
                if (stillRoom) {
                    setCaptionedImage(menuItem.resolvePhotoPath(), menuItem.getDescription(),
                            menuItem.getStatus());
                    paintFramed(g);
                    firstItemPending = true;
                    stillRoom = advanceCell();
                    idx += 1;
                }
            } else {
                stillRoom = false;
                firstItemPending = false;
                mode = 4;
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void paintImageAndRect(Graphics g) {
        paintBackground(g);
        paintFramed(g);
    }

    private void paintFramed(Graphics g) {

        paintImage(g);
        g.setColor(Color.black);
        // The black frame is drawn after the picture, so it stays on top of the image edges.
        g.drawRect(originX, originY, contentWidth, contentHeight);
    }

    public final void paintOverlay(Graphics g) {

        paintImage(g);
        paintFooter(g, -1);
    }

    public final void paintFooter(Graphics g, int pageNo) {

        g.setColor(Color.black);
        g.setFont(captionFont);
        FontMetrics fm = null;
        String s = "";
        // Non-positive page numbers print an empty string, and paintOverlay always passes -1.
        if (pageNo > 0) {
            s += pageNo;
        }
        fm = g.getFontMetrics();
        String label = Messages.messages.getString("MAINSITE");
        int lblWidth = fm.stringWidth(label);
        int fontHeight = fm.getHeight();
        // The label is drawn just below the picture's bottom edge. Its measured width sizes both
        // text boxes.
        AppMain.drawWrappedString(g, label, offsetX, drawHeight + offsetY, lblWidth + 3, fontHeight + 1);
        // The page text sits near the panel bottom but no higher than the picture's bottom. Its x
        // is width minus half the label width.
        int pageY = height - fontHeight - 2;
        if (pageY < drawHeight + offsetY) {
            pageY = drawHeight + offsetY;
        }
        AppMain.drawWrappedString(g, s, width - (lblWidth / 2), pageY, lblWidth + 3, fontHeight + 1);

    }

    private void paintImage(Graphics g) {

        // Without an image the placeholder icon is drawn at the offsets, and no frame fill or
        // callout is drawn.
        if (image == null) {
            placeholderIcon.paintIcon(this, g, offsetX, offsetY);
        } else {
            g.setColor(Color.WHITE);
            g.fillRect(originX, originY, contentWidth, contentHeight);
            Graphics2D g2d = (Graphics2D) g;
            Graphics2D g2bi = ((Graphics2D) g);
            g2d.setRenderingHints(renderHints);
            // Copies the source window into the destination box, so a zoom or a crop is purely a
            // matter of these eight numbers.
            g2bi.drawImage(image, offsetX, offsetY, drawWidth + offsetX, drawHeight + offsetY, srcX, srcY,
                    srcWidth + srcX, srcHeight + srcY, imageObserver);
            if (bubbleRect != null) {
                g.setColor(Color.WHITE);
                g.fillRoundRect(bubbleRect.x, bubbleRect.y, bubbleRect.width, bubbleRect.height, cornerRadius,
                        cornerRadius);
                // The callout needs layout to have been built by layoutCallout or setTitles. The
                // tail is filled and outlined only while layout is not hidden.
                if (!layout.hidden) {
                    g.fillPolygon(tailXs, tailYs, 3);
                }
                g.setColor(Color.black);
                g.drawRoundRect(bubbleRect.x, bubbleRect.y, bubbleRect.width, bubbleRect.height,
                        cornerRadius, cornerRadius);
                g.setFont(labelFont);
                // The caption box shrinks by 3 scale units in width and 2 in height inside the
                // bubble.
                AppMain.drawWrappedString(g, title, textX, textY,
                        new Double(bubbleRect.width - 3 * baseScale).intValue(),
                        new Double(bubbleRect.height - 2 * baseScale).intValue());
                if (!layout.hidden) {
                    g.drawPolygon(tailXs, tailYs, 3);
                    g.setColor(Color.WHITE);
                    // Two white strokes along the edge from tail point 0 to point 1 are drawn over
                    // the black outline just painted.
                    g.drawLine(tailXs[0] + 1, tailYs[0], tailXs[1] - 1, tailYs[1]);
                    g.drawLine(tailXs[0], tailYs[0] - 1, tailXs[1], tailYs[1] - 1);
                }
            }
        }
    }

    private void paintTitled(Graphics g) {

        paintBackground(g);
        paintTitles(g);
    }

    private void paintTitles(Graphics g) {

        g.setColor(Color.WHITE);
        g.fillRect(originX, originY, contentWidth, contentHeight);
        g.setColor(Color.black);
        g.drawRect(originX, originY, contentWidth, contentHeight);
        // With a title, the subtitle goes in the lower box. Without one, the subtitle takes the
        // whole card height starting at the title's y.
        if (title != null) {
            g.setFont(titleFont);
            AppMain.drawWrappedString(g, title, titleX, titleY, titleWidth, titleHeight);
            if (subtitle != null) {
                g.setFont(inputFont);
                AppMain.drawWrappedString(g, subtitle, subtitleX, subtitleY, titleWidth, subtitleHeight);
            }
        } else {
            g.setFont(inputFont);
            AppMain.drawWrappedString(g, subtitle, subtitleX, titleY, titleWidth, contentHeight - 2 * gap);
        }
    }

    private void paintPlain(Graphics g) {

        // Unlike the callout views, the plain view clears with the component background rather
        // than white.
        g.setColor(getBackground());
        g.fillRect(0, 0, width, height);
        if (image == null) {
            placeholderIcon.paintIcon(this, g, offsetX, offsetY);
        } else {
            Graphics2D g2d = (Graphics2D) g;
            Graphics2D g2bi = ((Graphics2D) g);
            g2d.setRenderingHints(renderHints);
            g2bi.drawImage(image, offsetX, offsetY, drawWidth + offsetX, drawHeight + offsetY, srcX, srcY,
                    srcWidth + srcX, srcHeight + srcY, imageObserver);
        }
    }

    public final void setSrcY(int v) {

        srcY = v;
        // Clamps only the upper end, so the window cannot run past the image bottom. For example,
        // height 1000, window 400 and v 700 give 600.
        if ((srcY + srcHeight) > imageHeight) {
            srcY = imageHeight - srcHeight;
        }
    }

    public final void setSrcX(int v) {

        srcX = v;
        // The same clamp horizontally, so srcX never exceeds imageWidth - srcWidth.
        if ((srcX + srcWidth) > imageWidth) {
            srcX = imageWidth - srcWidth;
        }
    }
}

package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * This is an Label that lets you set the Alignment of the text.  Additionally if the 
 * text doesn't fit on a single line of the label, it is wrapped.
 * 
 * <p> This class is technically a JComponent (so that it can be added to containers and have bounds) but
 * you should think about it as a JLabel
 * 
 * <p> The default alignment is LEFT 
 */
public final class AlignedLabel extends JComponent implements SwingConstants{

    /**
     * The string we are rendering.  The default is "" 
     * 
     */
    public String text = "" ;
    /**
     * The alignment to use.
     * @see javax.swing.SwingConstants
     */
    public int alignment ;

    // listeners may veto text and alignment changes and are told of them
    private VetoableSupport    vetoSupport =
        new VetoableSupport(this);
    private PropertyChangeRegistry changeSupport =
        new PropertyChangeRegistry(this);


    /**
     * Constructs an aligned label with empty text and left alignment. 
     */
    public AlignedLabel () {
        this("");
    }
    /**
     * Constructs an aligned label with a given text and left alignment. 
     * @param text The text to be displayed. 
     */
    public AlignedLabel (String text) {
        this(text, LEFT);
    }

    /**
     * Constructs an aligned label with a given  text and a specified alignment. 
     * @param text The text to be displayed. 
     * @param alignment The alignment of the text.
     */
    public AlignedLabel (String text, int alignment) {
        // Vetoes are swallowed here, so construction always succeeds; a vetoed value leaves the
        // field at its initial value.
        try {
            setText(text);
        }
        catch (PropertyVetoException e) {
            // veto'ed, ignore
        }
        try {
            setAlignment(alignment);
        }
        catch (PropertyVetoException e) {
            // veto'ed, ignore
        }
    }

    /**
     * This method allows you to change the alignment of the text
     * @param alignment The alignment of the text.
     */
    public void setAlignment (int alignment) throws PropertyVetoException {
        // Veto listeners are asked before the field changes. A veto throws PropertyVetoException,
        // which keeps the old value and sends no change event.
        if (this.alignment != alignment ) {
            Integer oldObject = new Integer(this.alignment);
            Integer newObject = new Integer(alignment);

            // let listeners veto the change.
            vetoSupport.fireVetoableChange("textAlignment",
                oldObject,
                newObject);
            this.alignment = alignment;

            // notify property observers of the new value, passing
            // the objects.
            changeSupport.firePropertyChange("textAlignment",
                oldObject,
                newObject);

            repaint();
        }

    }

    /**
     * This method allows you to change the text
     * @param text The text to be displayed. 
     */
    public void setText (String text) throws PropertyVetoException {
        // A null argument differs from any current text and is stored; paintComponent draws
        // nothing while text is null.
        if (this.text == null ? text != null : !this.text.equals(text)) {
            String oldObject = this.text;
            String newObject = text;

            // let listeners veto the change.
            vetoSupport.fireVetoableChange("text",
                oldObject,
                newObject);
            this.text = text;

            // notify property observers of the new value, passing
            // the objects.
            changeSupport.firePropertyChange("text",
                oldObject,
                newObject);

            repaint();
        }

    }



    /**
     * Debug info
     */
    public String paramString() {
        return "";
    }


    /**
     * Wraps text at spaces into lines of fm.getHeight() pixels. It stops when the next line would
     * not fit in the height or the text is used up (spaceLoc == -1).
     */
    public void paintComponent(Graphics g) {
        if (text != null) {
            int spaceLoc = 0;
            int charLoc = 0;

            FontMetrics fm = g.getFontMetrics(getFont());
            int ascent = fm.getMaxAscent();
            Dimension size = getSize();
            int clipWidth = size.width;
            int clipHeight = size.height;

            for (int lineOffset = 0;
            lineOffset + fm.getHeight() <= clipHeight && spaceLoc != -1;
            lineOffset += fm.getHeight()) {
                // find the first nonspace char
                while (spaceLoc < text.length() && text.charAt(spaceLoc) == ' ') {
                    spaceLoc++;
                    if (spaceLoc >= text.length()) break;
                }
                String toPrint = null;
                int toPrintLen = -1;
                int nextSpaceLoc = spaceLoc;
                // find the last space that will fit into the line.
                while (nextSpaceLoc >= spaceLoc) {
                    String prefix;
                    // Example: for "one two three" where only "one two" fits, the scan tries
                    // "one", then "one two", then "one two three", which is too wide. It draws
                    // "one two" and resumes at index 7.
                    nextSpaceLoc = text.indexOf(' ', nextSpaceLoc);
                    if (nextSpaceLoc == -1)
                        prefix = text.substring(spaceLoc);
                    else
                        prefix = text.substring(spaceLoc, nextSpaceLoc);

                    // Strict less-than: a piece exactly as wide as the component counts as too
                    // wide.
                    if (fm.stringWidth(prefix) < clipWidth) {                       
                        toPrint = prefix;                       
                        toPrintLen = nextSpaceLoc;
                        // The rest of the text fits. toPrintLen stays -1, which ends the outer
                        // loop after this line.
                        if (nextSpaceLoc == -1) {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                    nextSpaceLoc++;
                }

                if (toPrint != null) {  // there was at least one space to break at
                    drawAlignedString(g, fm, ascent, toPrint, 0, lineOffset, clipWidth);
                    spaceLoc = toPrintLen;
                }
                else { // no spaces to break at, so we have to show full line.
                    // A word wider than the line is cut after the last character that fits and
                    // continues on the next line.
                    int breakLoc = spaceLoc;
                    int widthSoFar = 0;
                    while (breakLoc < text.length()) {
                        int charWidth = fm.charWidth(text.charAt(breakLoc));
                        if (widthSoFar + charWidth < clipWidth) {
                            widthSoFar += charWidth;
                        }
                        else
                            break;  // next char will give us to much
                        breakLoc++;
                    }
                    drawAlignedString(g, fm, ascent, text.substring(spaceLoc, breakLoc), 0, lineOffset, clipWidth);
                    // If not even one character fits, breakLoc equals spaceLoc. An empty string is
                    // drawn and the same position is retried on each remaining line.
                    spaceLoc = breakLoc;
                }
            }
        }
    }  

    //********************************
    // property change support methods
    //********************************
    /**
     * Adds property listeners.
     */
    public synchronized void addPropertyChangeListener(
        PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    /**
     * Removes property listeners.
     */
    public synchronized void removePropertyChangeListener(
        PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    //********************************
    // vetoable change support methods
    //********************************
    /**
     * Adds vetoable property listeners.
     */
    public synchronized void addVetoableChangeListener(
        VetoableChangeListener l) {
        vetoSupport.addVetoableChangeListener(l);
    }

    /**
     * Removes vetoable property listeners.
     */
    public synchronized void removeVetoableChangeListener(
        VetoableChangeListener l) {
        vetoSupport.removeVetoableChangeListener(l);
    }


    /**
    *   Draw text according to justification type
    */
    public void drawAlignedString (Graphics g, 
    FontMetrics fontMetrics, 
    int ascent , String str, 
    int left, int top, 
    int width) {
        int xAlign = left;
        // drawString takes the baseline, so adding the maximum ascent keeps the tallest glyphs
        // below the line's top.
        int yAlign = top + ascent;

        // Alignment values other than CENTER and RIGHT draw from the left edge, as LEFT does.
        if (alignment != LEFT) {
            int strLen = fontMetrics.stringWidth(str);
            if (alignment == CENTER) {
                // Example: width 100 and text 40 wide give x = left + 30. Text wider than the
                // component gets a negative offset and is cut on both sides.
                xAlign = left + (width - strLen) / 2;
            }
            else if (alignment == RIGHT) {
                xAlign = left + width - strLen;
            }
        }

        g.drawString(str, xAlign, yAlign);
    }

}

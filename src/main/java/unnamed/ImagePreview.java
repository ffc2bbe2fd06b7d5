package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

// Displays a preview of a possible selected file
public final class ImagePreview extends JComponent implements PropertyChangeListener
{
    public ImageIcon icon = null;
    public File      file = null;

    /**
     * Registers on the chooser so directory and selection changes reach propertyChange. A
     * preferred width of 100 leaves room for a 90 pixel icon plus the 5 pixel left margin used in
     * paintComponent.
     */
    public ImagePreview(JFileChooser fc)
    {
        this.setPreferredSize(new Dimension(100, 50));
        fc.addPropertyChangeListener(this);
    }

    public void loadImage()
    {
         if (file == null)
         {
             icon = null;
             return;
         }

         File          f   = new File(file.getPath());
         BufferedImage img = null;

         // Load the raw image
         try
         {
             // ImageIO.read returns null for formats it cannot decode, and any exception is
             // treated the same way. Either way icon stays null.
             img = ImageIO.read(f);
         }

         catch(java.lang.Exception ex)
         {
             img = null;
         }

         // See if we have proper data
         if (img != null)
         {
             // Need to scale image?
             if (img.getWidth() > 90)
             {
                 // Width -1 keeps the aspect ratio, so a 300x200 image becomes 90x60.
                 icon = new ImageIcon(img.getScaledInstance(90, -1, Image.SCALE_FAST));
             }

             // Nope
             else
             {
                 icon = new ImageIcon(img);
             }
         }
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        String   prop    = e.getPropertyName();
        boolean  update  = false;

        //If the directory changed, don't show an image.
        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop))
        {
            file    = null;
            update  = true;
        }

        //If a file became selected, find out which one.
        else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop))
        {
            file    = (File) e.getNewValue();
            update  = true;
        }

        //Update the icon
        if (update)
        {
            // The old icon is dropped even while hidden. paintComponent loads the new one when the
            // component is next drawn.
            icon = null;

            if (isShowing())
            {
                loadImage();

                repaint();
            }
        }
    }

    @Override
    public void paintComponent(Graphics gr)
    {
        // Do we have to load the new image?
        if (icon == null) {
            loadImage();
        }

        if (icon != null)
        {
            int x = getWidth()/2 - icon.getIconWidth()/2;
            int y = getHeight()/2 - icon.getIconHeight()/2;
            // Clamps keep an icon larger than the component from starting above the top edge, and
            // keep it at least 5 pixels from the left.
            if (y < 0) {
                y = 0;
            }

            if (x < 5) {
                x = 5;
            }
            icon.paintIcon(this, gr, x, y);
        }
    }
}

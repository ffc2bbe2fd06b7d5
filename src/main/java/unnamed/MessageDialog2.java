/*
 * Builds a modal message box from an AboutDialog's text. It adds one bold label row for each of
 * the first panelMode lines. When panelLevel is positive, it adds a larger AlignedLabel for the
 * next line. Last comes a centered OK button whose "ok" action goes to the same AboutDialog. The
 * shared fields height, width, maxTextLength and buttonPanelSize build up as rows are added, so
 * rows must come before the long text is sized and the window is centered. The dialog is built
 * hidden.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class MessageDialog2 extends JDialog {

    public JPanel messagePanel;
    public JPanel contentPane;
    public JPanel rowPanels[] = new JPanel[13];
    public JLabel rowLabels[] = new JLabel[13];
    public int height;
    public int width;
    public Dimension buttonPanelSize;
    public AlignedLabel messageArea;
    public int maxTextLength;

    public MessageDialog2(JFrame parent, String title, AboutDialog messageBox) {
        super(parent, true);
        messagePanel = new JPanel();
        height = 20;
        width = 0;
        super.setTitle(title);
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
        messagePanel.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED), "QueryStudio    -  http://www.querystudio.example"));
        contentPane.add("Center", messagePanel);
        int i = 0;

        JPanel rowPanel;
        // Seeded with the first line's length. addMessageRow raises it to the longest row length,
        // which is the divisor for the long text below.
        maxTextLength = messageBox.infoLines[0].length();
        for (i = 0; i < messageBox.panelMode; i++) addMessageRow(rowPanels[i], messageBox.infoLines[i], rowLabels[i]);

        if (messageBox.panelLevel > 0) {

            rowPanel = new JPanel();
            // After the loop i equals panelMode, so the long text is the line right after the last
            // row.
            messageArea = new AlignedLabel(messageBox.infoLines[i]);
            messageArea.setFont(AppMain.boldFont);
            // Ratio of the long text to the longest row, then scaled by 10/15 in integer steps.
            // For example, 300 characters over a 40-character row gives 7, then 70, then 4. The
            // area is then 6 row heights tall and the width grows by half. A result of 1 or less
            // becomes 2, giving 4 row heights, and the width is kept.
            maxTextLength = messageBox.infoLines[i].length() / maxTextLength;
            maxTextLength *= 10;
            maxTextLength /= 15;
            if (maxTextLength <= 1) maxTextLength = 2;
            else {
                width *= 15;
                width /= 10;
            }
            // buttonPanelSize still holds the preferred size of the last message row here, so its
            // height is the unit for each text line.
            messageArea.setSize(width, buttonPanelSize.height * (maxTextLength + 2));
            height += (buttonPanelSize.height * (maxTextLength + 2)) + 3;
            rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
            rowPanel.setBorder(new EmptyBorder(15, 2, 2, 5));
            rowPanel.add(messageArea);
            messagePanel.add(rowPanel);
            rowPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        }

        rowPanel = new JPanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
        rowPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        AbstractButton abstractButton = new JButton(Messages.messages.getMessage("OK"));
        rowPanel.add(Box.createHorizontalGlue());
        rowPanel.add(abstractButton);
        rowPanel.add(Box.createHorizontalGlue());
        abstractButton.setActionCommand("ok");
        abstractButton.addActionListener(messageBox);
        contentPane.add("South", rowPanel);
        // From here buttonPanelSize is the button row's own size, and its height and width fold
        // into the totals used to center the dialog.
        buttonPanelSize = rowPanel.getPreferredSize();
        height += buttonPanelSize.height + 3;
        if (width < buttonPanelSize.width) width = buttonPanelSize.width;
        AppMain.centerDialog(width + 50, height, this);
        setVisible(false);
    }

    /**
     * Each row adds its preferred height plus a 3-pixel gap to height, and widens width to the
     * widest row so far.
     */
    public final void addMessageRow(JPanel rowPanel, String message, JLabel label) {
        rowPanel = new JPanel();
        label = new JLabel(message, SwingConstants.LEFT);
        if (maxTextLength < message.length())
            maxTextLength = message.length();
        label.setFont(AppMain.boldFont);
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
        rowPanel.setBorder(new EmptyBorder(5, 2, 2, 5));
        rowPanel.add(label);
        messagePanel.add(rowPanel);
        rowPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        buttonPanelSize = rowPanel.getPreferredSize();
        height += buttonPanelSize.height + 3;
        if (width < buttonPanelSize.width) width = buttonPanelSize.width;
    }
}

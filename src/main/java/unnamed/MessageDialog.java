/*
 * Builds a modal dialog whose title, icon and buttons are fixed in the constructor. It then fills
 * the centre with either wrapped text (show) or the scrolled text of a file (showText), and blocks
 * in display until the dialog is hidden. Each button's action command is its slot number, which
 * actionPerformed parses into choice. display resets choice to 0 before showing, so a close
 * without a button keeps that value.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Modal message box with up to four buttons. The title is the text of the refers key (PRODUCT
 * with the version), the type key (ERROR, WARNING, QUESTION, INFORMATION...) chooses the icon, and
 * the buttons carry the texts of their keys. show and ask return the number of the button pressed,
 * 1 to 4, or 0 when the window is closed.
 */
public final class MessageDialog extends JDialog implements ActionListener {

    public JTextArea textArea = new JTextArea();
    public JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    public int choice = 0;
    public int width;

    public MessageDialog(JFrame owner, String refers, String type, String b1, String b2, String b3, String b4, int width) {
        super(owner, true);
        this.width = width;
        // refers is dereferenced, so it must not be null. Only PRODUCT gets the version formatted
        // into its text.
        if (refers.equals("PRODUCT")) {
            setTitle(Messages.messages.getFormattedMessage(refers, Messages.version));
        }
        else {
            setTitle(Messages.messages.getMessage(refers));
        }
        getContentPane().setLayout(new BorderLayout(8, 8));
        // Any other type, including null, keeps the information icon.
        String icon = "OptionPane.informationIcon";
        if ("ERROR".equals(type)) {
            icon = "OptionPane.errorIcon";
        }
        else if ("WARNING".equals(type)) {
            icon = "OptionPane.warningIcon";
        }
        else if ("QUESTION".equals(type)) {
            icon = "OptionPane.questionIcon";
        }
        JLabel iconLabel = new JLabel(UIManager.getIcon(icon));
        iconLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 0));
        getContentPane().add(iconLabel, BorderLayout.WEST);
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setFont(AppMain.boldFont);
        textArea.setBackground(getContentPane().getBackground());
        String[] keys = { b1, b2, b3, b4 };
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                JButton button = new JButton(Messages.messages.getMessage(keys[i]));
                // The number is the slot, not the count of buttons shown. With b1 and b3 set and
                // b2 null, the second visible button returns 3.
                button.setActionCommand(String.valueOf(i + 1));
                button.addActionListener(this);
                buttonPanel.add(button);
            }
        }
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    public final void actionPerformed(ActionEvent e) {
        // Only the numbered buttons are registered with this listener, so parseInt sees 1 to 4.
        choice = Integer.parseInt(e.getActionCommand());
        setVisible(false);
    }

    /**
     * Shows the text and returns the button pressed.
     */
    public final int show(String text) {
        textArea.setText(text);
        textArea.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 8));
        // The text is at least 240 pixels wide. A width of 100 gives 240, and the dialog is asked
        // for 320, which leaves 80 pixels for the icon and gaps. setSize comes first so the
        // wrapped area can compute its preferred height at that width.
        int textWidth = Math.max(width, 240);
        textArea.setSize(textWidth, 10);
        textArea.setPreferredSize(new Dimension(textWidth, textArea.getPreferredSize().height));
        getContentPane().add(textArea, BorderLayout.CENTER);
        return display(textWidth + 80, 0);
    }

    public final int ask(String text) {
        return show(text);
    }

    public final void showMessage(String text) {
        show(text);
    }

    /**
     * Shows the contents of a text file, such as a licence agreement.
     */
    public final int showText(String fileName) {
        textArea.setText(readFile(fileName));
        textArea.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(textArea);
        getContentPane().add(scroll, BorderLayout.CENTER);
        return display(width + 200, 360);
    }

    public final int showAndGetChoice(String fileName) {
        return showText(fileName);
    }

    private final int display(int w, int h) {
        choice = 0;
        pack();
        // A height of 0 keeps the packed height. The width never shrinks below the packed width.
        setSize(Math.max(w, getWidth()), h > 0 ? h : getHeight());
        // The dialog is centred only when Messages.dialogSize is set; otherwise it keeps its
        // default position.
        if (Messages.dialogSize != null) {
            AppMain.centerDialog(getWidth(), getHeight(), this);
        }
        // Because the dialog is modal, this call blocks until actionPerformed or a window close
        // hides it.
        setVisible(true);
        dispose();
        return choice;
    }

    private static final String readFile(String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            Reader reader = new InputStreamReader(new FileInputStream(fileName), "UTF-8");
            char[] buffer = new char[4096];
            int n;
            // read returns -1 at end of file, and a zero result also ends the loop.
            while ((n = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, n);
            }
            reader.close();
        }
        catch (Exception e) {
            // On any failure the file name is appended after whatever text was already read, so
            // the dialog still shows something.
            sb.append(fileName);
        }
        return sb.toString();
    }
}

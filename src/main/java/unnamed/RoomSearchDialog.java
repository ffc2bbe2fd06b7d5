package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Chooses the rooms a search runs over. The candidates are the rooms the user may enter, as the
 * access-right query gives them (ACCESRIGHT rows, DbItem, the room key in getAccessKey); the
 * chosen list starts with the current room's row. After OK, selectedRooms holds the chosen rows;
 * after Cancel it is empty, so the caller keeps its former choice.
 */
public final class RoomSearchDialog extends JDialog implements ActionListener
{
    public Vector selectedRooms = new Vector();

    private final Vector candidates;
    private final Vector chosen;
    private final DbSession session;
    private final DefaultListModel candidateModel = new DefaultListModel();
    private final DefaultListModel chosenModel = new DefaultListModel();
    private final JList candidateList = new JList(candidateModel);
    private final JList chosenList = new JList(chosenModel);

    public RoomSearchDialog(JFrame frame, Vector candidateRooms, Vector selected, DbSession session)
    {
        super(frame, Messages.messages.getMessage("ROOMSEARCH"), true);
        this.candidates = candidateRooms;
        this.chosen = new Vector(selected);
        this.session = session;
        for (int i = 0; i < chosen.size(); i++)
            chosenModel.addElement(roomName(((DbItem) chosen.elementAt(i)).getAccessKey()));
        for (int i = 0; i < candidates.size(); i++) {
            String key = ((DbItem) candidates.elementAt(i)).getAccessKey();
            candidateModel.addElement(indexOf(key) < 0 ? roomName(key) : null);
        }
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 5));
        lists.add(new JScrollPane(candidateList));
        lists.add(new JScrollPane(chosenList));
        JPanel buttons = new JPanel();
        String[] commands = { "ADDBUT", "REMOVE", "OK", "CANCEL" };
        for (int i = 0; i < commands.length; i++) {
            JButton button = new JButton(Messages.messages.getMessage(commands[i]));
            button.setActionCommand(commands[i]);
            button.addActionListener(this);
            buttons.add(button);
        }
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(500, 300);
        AppMain.centerDialog(500, 300, this);
    }

    private String roomName(String key)
    {
        DocumentItem room = AppMain.findDocument(key, session);
        return room != null ? room.getName() : key;
    }

    /** Index of the chosen row for this room key, or -1. */
    private int indexOf(String key)
    {
        for (int i = 0; i < chosen.size(); i++)
            if (key.equals(((DbItem) chosen.elementAt(i)).getAccessKey()))
                return i;
        return -1;
    }

    public final void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        if (command.equals("ADDBUT")) {
            int i = candidateList.getSelectedIndex();
            if (i < 0 || candidateModel.elementAt(i) == null)
                return;
            chosen.addElement(candidates.elementAt(i));
            chosenModel.addElement(candidateModel.elementAt(i));
            candidateModel.set(i, null);
        } else if (command.equals("REMOVE")) {
            int i = chosenList.getSelectedIndex();
            // the last room stays: a search needs at least one
            if (i < 0 || chosen.size() <= 1)
                return;
            DbItem room = (DbItem) chosen.elementAt(i);
            chosen.removeElementAt(i);
            Object name = chosenModel.remove(i);
            for (int j = 0; j < candidates.size(); j++)
                if (room.getAccessKey().equals(((DbItem) candidates.elementAt(j)).getAccessKey()))
                    candidateModel.set(j, name);
        } else {
            if (command.equals("OK"))
                selectedRooms = chosen;
            setVisible(false);
        }
    }
}

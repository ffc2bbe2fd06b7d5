package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the reply dialog.
 *
 */
public final class EventForwarder implements ActionListener {
	private ReplyDialog handler;
/**
 * Builds a forwarder for the given dialog.
 */
public EventForwarder(ReplyDialog handler1) {
	handler = handler1;
}
/**
 * actionPerformed implement the actionPerformed method 
 */
public final void actionPerformed(ActionEvent event) {
	// Every action event goes to onReply. A null dialog passed in at construction throws here.
	handler.onReply(event);
} 
}

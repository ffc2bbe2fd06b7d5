package unnamed;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Pumps AWT events on the calling thread until asyncResult.done becomes true, so the UI keeps
 * responding while the caller waits.
 */
public final
class AwtEventPump
  implements RowVisitor
{
  private EventFilter fFilter = null;
  public static Class throwableClass;
  private EventQueue getEventQueue()
  {
    // Read inside doPrivileged so the lookup also works under a security manager.
    return (EventQueue)
        AccessController.doPrivileged(new PrivilegedAction()
	{
	  public Object run()
	  {
	    return Toolkit.getDefaultToolkit().
		getSystemEventQueue();
	  }
	}
	);
  }

  public void visit(AsyncResult asyncResult)
  {
    if (asyncResult == null)
    {
      return;
    }

    EventQueue eq = getEventQueue();

    // done is checked only between events. getNextEvent blocks, so the loop ends only after the
    // next event arrives.
    while (!asyncResult.done )
    {
      try
      {
        AWTEvent theEvent = eq.getNextEvent();

        // Does anyone have an a priori reason for 
	// us not to dispatch this Event?
	if (fFilter == null || fFilter.accept(theEvent))
        {
	  // OK, no one wants to block this Event,
	  // so dispatch it.
	  try
	    {
	      dispatchEvent2(eq, theEvent);
	    }
	  catch (Throwable err)
	    {
	      // A failing event is reported and the loop goes on with the next one.
	      handleException(err);
	    }
        }
      }
      catch (InterruptedException exc)
      {
        // Preserve interrupt status because we can't throw 
	// an InterruptedException here.
	Thread.currentThread().interrupt();
	  
	// Our thread has been interrupted:
	// Fall out and die
	return;
      }
    }
  }

  public void dispatchEvent2(EventQueue eq,AWTEvent event) 
  {
    Object src = event.getSource();
  
    // ActiveEvents dispatch themselves and are checked before the source type.
    if (event instanceof ActiveEvent) 
    {
      ((ActiveEvent)event).dispatch();
    } 
    else if (src instanceof Component) 
    {
	((Component)src).dispatchEvent(event);
    } 
    else if (src instanceof MenuComponent) 
    {
	((MenuComponent)src).dispatchEvent(event);
    } 
    else 
    {
      System.err.println("[JDK13QueueEventPump]" +
	    " Unable to dispatch event " + event);
    }
  }
 
  public void handleException(Throwable thrown)
  {
    String handlerName;

    handlerName = (String)
        AccessController.doPrivileged(new PrivilegedAction() {
          public Object run() {
              return System.getProperty(
                  "sun.awt.exception.handler");
          }
        });
    // The named class needs a public no-argument constructor and a public handle(Throwable). Any
    // failure falls back to printing the trace.
    if (handlerName != null) // handler property defined
      {
      try
        {
          Class handlerClass;

          handlerClass =
              Thread.currentThread().getContextClassLoader().
              loadClass(handlerName);

          Object handlerObj = handlerClass.newInstance();

          // this one throws: NoSuchMethodException,
          // SecurityException; we'll catch it down below

          Method handleMethod =
              handlerObj.getClass().getMethod("handle",
               throwableClass==null?throwableClass=classForName("java.lang.Throwable"):throwableClass);

          // this one throws: IllegalArgumentException,
          // IllegalAccessException, InvocationTargetException;
          // we'll catch it down below

          handleMethod.invoke(handlerObj, thrown);
          return;
        }
        catch (Throwable otherThrown)
        {
          // Will print this one out, then continue as if no
          // handler was defined
          System.err.println("[JDK13QueueEventPump]" +
              " Exception occurred while invoking AWT exception" +
              " handler: " + otherThrown);
        }
      }
        
    // Print out exception's trace info
    System.err.println("[JDK13QueueEventPump]" +
        " Exception occurred during event dispatching:");
    thrown.printStackTrace();
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked error.
   */
  public static final Class classForName(String s)
  {
    try
      {
        return Class.forName(s);
      }
    catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
  }
  
}

/*
 * Runs a worker thread that sleeps interval milliseconds and then sends one ActionEvent carrying
 * command to a single listener, once or repeatedly depending on repeating. start and stop set the
 * running and active flags and start, resume or interrupt the worker, which suspends itself
 * between runs. At design time no worker is created. The worker is not serialized, and readObject
 * gives a fresh, unstarted one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class PeriodicTimer
   implements Runnable, Serializable
{
   public int     interval;
   public String  command;

   public boolean repeating;
   public boolean ticked;
   public boolean running;
   public boolean active;
   public boolean designTime;

   public transient Thread worker;
   public ActionListener listener = null;


   public PeriodicTimer()
   {
      this(1000, false);
   }


   public PeriodicTimer(int newInterval, boolean repetitive)
   {
      super();
      VetoableListeners vlistener = new VetoableListeners(this);
      ObservablePropertySupport olistener = new ObservablePropertySupport(this);

      interval = newInterval;
      repeating = repetitive;
      running = false;
      active = false;
      designTime = Beans.isDesignTime();
      if (!designTime)
         worker = new Thread(this);
   }


   public synchronized void start()
   {
      running = true;
      active = true;
      if (!designTime)
      {
         // A dead or interrupted worker is replaced and started; a live one is resumed.
         if (!worker.isAlive() || worker.isInterrupted())
         {
            worker = new Thread(this);
            worker.start();
         }
         else if (worker.isAlive())
            worker.resume();

      }
   }

   public synchronized void stop()
   {
      running = false;
      active = false;
      if (!designTime)
      {
         if (worker.isAlive())
         {
            // Resuming after the interrupt lets a suspended worker continue, then either leave its
            // loop because active is false or return from the interrupted sleep; the new unstarted
            // thread is what the next start launches.
            worker.interrupt();
            worker.resume();
         }
         worker = new Thread(this);
      }
   }


   public void run()
   {
      if (!running)
         Thread.currentThread().suspend();


      while (active)
      {

         do
         {
            // With repeating false, the inner loop ends after one tick and the worker suspends
            // until start resumes it.
            ticked = repeating;

            try {
               Thread.sleep(interval);
               if (running)
                  fire();
            }
            catch (InterruptedException ex)
            {
               return;
            }

         } while (ticked && active);

         if ((!running && active) || !ticked)
            Thread.currentThread().suspend();
      }
   }


   public void fire()
   {
      if (listener != null)
      {
         ActionEvent event = new ActionEvent
                                (this, ActionEvent.ACTION_PERFORMED, command);
         listener.actionPerformed(event);
      }
   }


   private void readObject(ObjectInputStream ois)
      throws ClassNotFoundException, IOException
   {
      ois.defaultReadObject();
      running = false;
      worker = new Thread(this);
   }


}

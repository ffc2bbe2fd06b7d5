package unnamed;

import java.util.Vector;

/**
 * A list of locks, each a pair of index and count.  Adding a lock highlights
 * the photo at its index; removing a lock hides that highlight again.
 */

public final class LockList
{
  /**
   * Holds CountedIndex entries; it starts with room for 10 and grows by 5.
   */
  public Vector entries;

  public LockList()
  {
    entries = new Vector(10,5);
  }

  /**
   * Add a lock to the list of locks. 
   * @param pIndex of 1st item locked
   * @param pCount of how many items locked
   */
  public void addLock(int pIndex, int pCount)
  {
    // Duplicates are allowed; every call adds a new entry and highlights the photo at pIndex.
    CountedIndex lock = new CountedIndex(pIndex, pCount);
    PhotoPanel photo = AppMain.appContext.listView.getRowAt(pIndex);
    photo.showHighlight();
    entries.add(lock);
  }

  /**
   * Remove one lock from the list.  
   * @param pIndex of 1st item locked
   * @param pCount of how many items locked
   */
  public void removeLock(int pIndex, int pCount)
  {
    int count = entries.size();
    CountedIndex lock;
    boolean doLoop = true;
    PhotoPanel photo;
    // Removes only the first entry matching both index and count; stopping right after the removal
    // keeps the loop clear of the shifted tail. With no match, nothing changes.
    for (int i = 0; i < count && doLoop; i++)
    {
      lock = (CountedIndex)entries.elementAt(i);
      if (lock.index == pIndex && lock.size == pCount)
      {
        doLoop = false;
        photo = AppMain.appContext.listView.getRowAt(pIndex);
        photo.hideHighlight();
        entries.removeElementAt(i);
      }
    }
  }

  /**
   * Count the number of locks in our list.
   */
  public int count() { return entries.size(); }

  public void clearAll()
  {
    int count = entries.size();
    CountedIndex lock;
    PhotoPanel photo;
    // Walks backwards so that each removal does not shift the entries still to be visited.
    for (int i = count - 1; i >= 0; i--)
    {
      lock = (CountedIndex)entries.elementAt(i);
      photo = AppMain.appContext.listView.getRowAt(lock.index);
      photo.hideHighlight();
      entries.removeElementAt(i);
    }
  }

  public CountedIndex getEntry(int pIndex)
  {
    CountedIndex lock = null;
    // Returns null past the end; a negative index throws from Vector.
    if (pIndex < entries.size())
    {
      lock = (CountedIndex)entries.elementAt(pIndex);
    }
    return lock;
  }

  public void removeAt(int pIndex)
  {
    CountedIndex lock;
    PhotoPanel photo;
    if (pIndex < entries.size())
    {
      lock = (CountedIndex)entries.elementAt(pIndex);
      photo = AppMain.appContext.listView.getRowAt(lock.index);
      photo.hideHighlight();
      entries.removeElementAt(pIndex);
    }
  }

  /**
   * Passes the same position to every lock's adjustForInsert.
   */
  public void applyFirstToAll(int pIndex)
  {
    CountedIndex lock;
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
       lock = (CountedIndex)entries.elementAt(i);
       lock.adjustForInsert(pIndex);
    }
  }

  /**
   * Passes the same position to every lock's adjustForRemove.
   */
  public void applySecondToAll(int pIndex)
  {
    CountedIndex lock;
    int count = entries.size();
    for (int i = 0; i < count; i++)
    {
       lock = (CountedIndex)entries.elementAt(i);
       lock.adjustForRemove(pIndex);
    }
  }
}

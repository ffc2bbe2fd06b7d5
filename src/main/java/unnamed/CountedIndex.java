/*
 * Pairs a public index with a size that insert and remove calls shift by one; index itself is
 * never adjusted here.
 */
package unnamed;

/****************************************************************************************************************
   Counted index class
****************************************************************************************************************/

public final class CountedIndex  
{
   public int index;
   public int size;

   public CountedIndex(int newIndex, int newSize)
   {
      index = newIndex;
      size = newSize;
   }

   public final void adjustForInsert(int insertIndex)
   {
      // Example: size 5 becomes 6 for insertIndex 5, but stays 5 for insertIndex 6.
      if (size >= insertIndex)
         size += 1;
   }

   public final void adjustForRemove(int removeIndex)
   {
      if (size > removeIndex)
         size -= 1;
   }
}

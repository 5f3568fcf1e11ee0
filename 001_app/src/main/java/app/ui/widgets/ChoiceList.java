/*
 * Holds a vector of choices and at most one selected choice, and accepts a selection only if it
 * belongs to that vector.
 */
package app.ui.widgets;

import java.util.Vector;

/**
 * A class to keep track of items representing a choice model
 */
public class ChoiceList
{
   private Vector choices = null;
   private Object selection = null;

   public void addChoice(Object c)
   {
      choices.addElement(c);
   }

   public int getChoiceCount()
   {
      return choices.size();
   }

   public Object getChoice(int index)
   {
      return choices.elementAt(index);
   }

   public void select(Object o)
   {
      // Membership is tested with equals; an object not in the list leaves the previous selection
      // unchanged.
      if (choices.contains(o))
         selection = o;
   }

   public void select(int index)
   {
      select(choices.elementAt(index));
   }

   public Object getSelection()
   {
      return selection;
   }

   public ChoiceList(Vector choices)
   {
      // The vector is kept, not copied, so addChoice also changes the caller's vector.
      this.choices = choices;
   }
}

/*
 * Adapts a list of catalog Column rows to an eleven-column table for editing column definitions:
 * name, type, nullability, length, precision, scale, default, the auto-increment flag with its
 * start and increment, and a class name. isEditable decides per cell from the column's state and
 * type, and isCellEditable adds a status message on top. setValueAt writes through
 * applyColumnValue, then forces the auto-increment and default fields into a consistent
 * combination before refreshing the whole table. Type and nullability cells are served as
 * ChoiceList objects built fresh on each read.
 */
package app.ui.widgets;

import app.catalog.Column;
import c8e.e.LocaleManager;

public class ColumnMetadataTableModel extends AbstractObjectTableModel
{
   /**
    * Indexes run 0 to 10 in the same order as the names and classes arrays set in the constructor.
    */
   public static final int NAME_COLUMN = 0;
   public static final int TYPE_COLUMN = 1;
   public static final int NULL_COLUMN = NAME_COLUMN + 2;
   public static final int LENGTH_COLUMN = NAME_COLUMN + 3;
   public static final int PRECISION_COLUMN = NAME_COLUMN + 4;
   public static final int SCALE_COLUMN = NAME_COLUMN + 5;
   public static final int DEFAULT_COLUMN = NAME_COLUMN + 6;
   public static final int AUTO_INC_COLUMN = NAME_COLUMN + 7;
   public static final int AUTO_INC_INIT_COLUMN = NAME_COLUMN + 8;
   public static final int AUTO_INC_INCR_COLUMN = NAME_COLUMN + 9;
   public static final int CLASS_COLUMN = NAME_COLUMN + 10;

    public boolean isCellEditable(int row, int column)
    {
       // When the cell is read-only, or editable but its row is a date or text column, the
       // column's header name goes to showStatusMessage.
       boolean result = isEditable(row, column);
       if (!result)
         showStatusMessage(super.columnNames[column]);
       else if (getRow(row).isDateOrText())
           showStatusMessage(super.columnNames[column]);
       return result;
    }

    public boolean isEditable(int row, int column)
    {
       Column r = getRow(row);
       try
       {
         r.getRow();
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }

       // A column whose getRow() scope is "SYS" is never editable, whatever its state.
       if (r.getRow().getScope().equals("SYS"))
           return false;

       boolean result = true;
       // In the initial state, name, type and nullability are open with no further check. The
       // other cells open only where the type allows them: length only for character types,
       // precision for float, scale for decimal, auto-increment for integer, and class only when
       // isSerializeType is true.
       if (r.isInitialState())
       {
           switch (column)
           {
               case LENGTH_COLUMN:
                    if (!r.isCharType())
                        result = false;
               break;
               case PRECISION_COLUMN:
                    if (!r.isFloatType())
                        result = false;
               break;
               case SCALE_COLUMN:
                    if (!r.isDecimalType())
                        result = false;
               break;
               case DEFAULT_COLUMN:
                    if (r.isAutoIncrement())
                        result = false;
               break;
               case AUTO_INC_COLUMN:
                    if (!r.isIntegerType())
                        result = false;
               break;
               case AUTO_INC_INIT_COLUMN:
                    if (!r.isAutoIncrement())
                        result = false;
               break;
               case AUTO_INC_INCR_COLUMN:
                    if (!r.isAutoIncrement())
                        result = false;
               break;
               case CLASS_COLUMN:
                if (!r.isSerializeType())
                    result = false;
               break;
            }
       } else if (r.isSaved() || r.isSuspended())
       {
            switch (column)
            {
               case NAME_COLUMN:
                   result = false;
                   break;
               case TYPE_COLUMN:
                   result = false;
                   break;
               case NULL_COLUMN:
                   result = true;
               break;
               case LENGTH_COLUMN:
                   if (!r.isCharType())
                       result = false;
                   // Length stays editable only when the type name is exactly BIT VARYING,
                   // NATIONAL CHAR VARYING or VARCHAR; any other name is fixed even if isCharType
                   // is true.
                   if (  !r.getTypeName().equals(
                                  "BIT VARYING")
                      && !r.getTypeName().equals(
                                  "NATIONAL CHAR VARYING")
                      && !r.getTypeName().equals(
                                  "VARCHAR")
                     )
                       result = false;
               break;
               case PRECISION_COLUMN: // cannot change now
                   result = false;
               break;
               case SCALE_COLUMN: // cannot change now
                   result = false;
               break;
               case DEFAULT_COLUMN:
                    // The default cannot be edited while auto-increment is on, since setValueAt
                    // clears the default in that case anyway.
                    if (r.isAutoIncrement())
                       result = false;
               break;
               case AUTO_INC_COLUMN:
                    if (!r.isIntegerType())
                    {
                        result = false;
                    }
                    else result = true;
               break;
               case AUTO_INC_INIT_COLUMN:
                    if (!r.isAutoIncrement())
                    {
                        result = false;
                    }
                    else result = true;
               break;
               case AUTO_INC_INCR_COLUMN:
                    if (!r.isAutoIncrement())
                    {
                        result = false;
                    }
                    else result = true;
               break;
               case CLASS_COLUMN: // cannot change now
                    result = false;
               break;
            }
       }
       else
           result = false;

       return result;
    }

    /**
     * Writes one cell's value into the Column and returns the value it replaced, boxed for numeric
     * and boolean cells. An index outside 0 to 10 changes nothing and returns null. Each case
     * casts the value to String, Integer or Boolean, so a value of another type throws
     * ClassCastException.
     */
    public Object applyColumnValue(Column r, Object aValue, int column)
    {
        Object oldValue = null;
        switch (column)
        {
            case NAME_COLUMN:
                oldValue = r.getName();
                r.setName((String)aValue);
                break;
            case TYPE_COLUMN:
                oldValue = r.getTypeName();
                r.setTypeName((String)aValue);
               break;
            case NULL_COLUMN:
                oldValue = r.getNullableLabel();
                r.setNullableLabel((String)aValue);
               break;
            case LENGTH_COLUMN:
                oldValue = new Integer(r.getLength());
                r.setLength((Integer)aValue);
               break;
            // The precision cell reads and writes the Column's scale, and the scale cell reads and
            // writes its secondary scale.
            case PRECISION_COLUMN:
                oldValue = new Integer(r.getScale());
                r.setScale((Integer)aValue);
               break;
            case SCALE_COLUMN:
                oldValue = new Integer(r.getSecondaryScale());
                r.setSecondaryScale((Integer)aValue);
               break;
            case DEFAULT_COLUMN:
                oldValue = r.getDefaultValue();
                r.setDefaultValue((String)aValue);
               break;
            case AUTO_INC_COLUMN:
                oldValue = new Boolean( r.isAutoIncrement() );
                r.setAutoIncrement((Boolean)aValue);
               break;
            case AUTO_INC_INIT_COLUMN:
                oldValue = r.getAutoIncrementStart();
                r.setAutoIncrementStart((String)aValue);
                break;
            case AUTO_INC_INCR_COLUMN:
                oldValue = r.getAutoIncrementInc();
                r.setAutoIncrementInc((String)aValue);
               break;
            case CLASS_COLUMN:
                oldValue = r.getSerializeClass();
                r.setSerializeClass((String)aValue);
                break;
        }
        return oldValue;
    }

    public void setValueAt(Object aValue, int row, int column)
    {
       // A write to a row index past the end of the row list is ignored.
       if (row >= getRows().size())
           return;
       Column r = getRow(row);

       // The row stays locked while its fields change and is unlocked only after the clean-up
       // below.
       r.setLocked(true);
       applyColumnValue(r, aValue, column);
       // After the edit, the auto-increment fields are made consistent. A non-integer column loses
       // auto-increment along with its start and increment, an auto-increment integer column loses
       // its default, and a plain integer column loses start and increment. For example, moving an
       // auto-increment column to a type isIntegerType rejects turns the flag off and empties both
       // fields.
       if (!r.isIntegerType())
       {
           r.setAutoIncrement(false);
           r.setAutoIncrementInc("");
           r.setAutoIncrementStart("");
       }
       else if (r.isAutoIncrement())
       {
           r.setDefaultValue("");
       }

       else
       {
           r.setAutoIncrementInc("");
           r.setAutoIncrementStart("");
       }

       r.setLocked(false);

       // The whole table is refreshed because the clean-up can change cells other than the one
       // edited.
       fireTableDataChanged();
    }

    public Object getValueAt(int row, int column)
    {
        Object value = null;
        Column r = getRow(row);
        // A null row yields null for every column.
        if ( r == null)
            value = null;
            else if (column == NAME_COLUMN)
                 value = r.getName();
            else if (column == TYPE_COLUMN)
            {
                // Each read builds a new ChoiceList over the known type names with the column's
                // type preselected; a type name missing from that list leaves the selection null.
                ChoiceList choices = new ChoiceList( Column.getKnownTypeNames().get() );

                choices.select(r.getTypeName());
                value = choices;
            }
            else if (column == AUTO_INC_COLUMN)
                 value = new Boolean( r.isAutoIncrement());
            else if (column == AUTO_INC_INIT_COLUMN)
                 value = r.getAutoIncrementStart();
            else if (column == AUTO_INC_INCR_COLUMN)
                 value = r.getAutoIncrementInc();
            else if (column == NULL_COLUMN)
            {
                // The nullability choices come from the Column itself, with its current label
                // preselected when that label is among them.
                ChoiceList choices = new ChoiceList(r.getNullableChoices());

                choices.select( r.getNullableLabel());
                value = choices;
            }
            else if (column == LENGTH_COLUMN)
                 value = new Integer(r.getLength());
            else if (column == PRECISION_COLUMN)
                 value = new Integer(r.getScale());
            else if (column == SCALE_COLUMN)
                 value = new Integer(r.getSecondaryScale());
            else if (column == DEFAULT_COLUMN)
                 value = r.getDefaultValue();
            else if (column == CLASS_COLUMN)
                 value = r.getSerializeClass();

       return value;
    }

    public ColumnMetadataTableModel()
    {
       // Header labels are looked up in column-index order, and the classes array below must keep
       // that same order so each cell gets the matching renderer and editor.
       super.columnNames = new String[]{ LocaleManager.getTextMessage("CV_Name_823"),
                                         LocaleManager.getTextMessage("CV_Type_825"),
                                         LocaleManager.getTextMessage("CV_Null"),
                                         LocaleManager.getTextMessage("CV_Leng"),
                                         LocaleManager.getTextMessage("CV_Prec"),
                                         LocaleManager.getTextMessage("CV_Scal"),
                                         LocaleManager.getTextMessage("CV_Defa"),
                                         LocaleManager.getTextMessage("CV_AutoInc"),
                                         LocaleManager.getTextMessage("CV_AutoIncInit"),
                                         LocaleManager.getTextMessage("CV_AutoIncIncVal"),
                                         LocaleManager.getTextMessage("CV_Clas_831"),
                                        };
       super.columnClasses = new Class[]{String.class,
                                         ChoiceList.class,
                                         ChoiceList.class,
                                         Integer.class,
                                         Integer.class,
                                         Integer.class,
                                         String.class,
                                         Boolean.class,
                                         String.class,
                                         String.class,
                                         String.class,
                                        };
    }

}

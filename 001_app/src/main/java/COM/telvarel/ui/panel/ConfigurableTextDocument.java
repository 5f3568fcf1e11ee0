package COM.telvarel.ui.panel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for the path field. Every insert or remove is reported to the parent edit panel.
 */
class ConfigurableTextDocument extends PlainDocument {

    private final JarFileEditPanel owner;

    public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException {
        super.insertString( offs, str, a );
        process();
    }

    public void remove( int offs, int len ) throws BadLocationException {
        super.remove( offs, len );
        process();
    }

    void process()
    {
        // Text events can arrive before the owner has assigned its path field.
        if (owner == null || owner.jTF_pathName == null){
            return;
        }

        EditPanel parent = owner.getParentEditPanel();
        if(parent == null) {
            return ;
        }

        // An empty path on a dirty jar file turns the parent's edit state off; any other text
        // turns it on.
        if (owner.jTF_pathName.getText().equalsIgnoreCase("")
                && owner.jarFile.isSaved())  {
            // path text is now empty, domain changed
            parent.setEdits(false);
        }
        else {
            // Either an edited domain has had its path changed,
            // or an existing domain has more than 0 letters in it
            parent.setEdits(true);
        }
    }


    ConfigurableTextDocument() {
        this(null);
    }

    ConfigurableTextDocument(JarFileEditPanel panel) {

        owner = panel;
    }

}

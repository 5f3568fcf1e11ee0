/*
 * Forwards each action event, unchanged, to the stored ScriptMenuSource's onNewJarFile method.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseJarFileListener implements ActionListener {
    ScriptMenuSource source;
    public void actionPerformed(ActionEvent e){
        source.onNewJarFile(e);
    }
    DatabaseJarFileListener(ScriptMenuSource source){
        this.source = source;
    }
}

/*
 * Forwards each action event, unchanged, to the stored ScriptMenuSource's onNewTrigger method.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewTriggerListener implements ActionListener {
    ScriptMenuSource source;
    public void actionPerformed(ActionEvent e){
        source.onNewTrigger(e);
    }
    NewTriggerListener(ScriptMenuSource source){
        this.source = source;
    }
}

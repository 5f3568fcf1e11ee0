/*
 * Static helper that shows a com.borland.jbcl.control.Message box with localized button labels and
 * returns the result code read back from it. The main showMessage maps a button-set constant to
 * its label array, falling back to a single OK button for any unknown set. It then sets frame,
 * title and text, calls show and reads getResult. The shorter overloads fill in a default title,
 * MSG_WARNING and the OK set. The BUTTONS_ values are passed unchanged to setButtonSet and
 * compared against the result.
 */
package app.dialogs;

import com.borland.jbcl.control.Message;

import c8e.e.LocaleManager;

import java.awt.Frame;

public class MessageDialogs {

    /**
     * Single-button sets are distinct powers of two: OK 1, YES 2, NO 4, CANCEL 8.
     */
    public static final int BUTTONS_YES = 2;
    
    public static final int BUTTONS_NO = 4;
    
    /**
     * Combined sets are sums of single ones: YES_NO 6 = 2 + 4, YES_NO_CANCEL 14 = 2 + 4 + 8,
     * OK_CANCEL 9 = 1 + 8.
     */
    public static final int BUTTONS_YES_NO = 6;
    
    public static final int BUTTONS_YES_NO_CANCEL = 14;
    
    public static final int BUTTONS_CANCEL = 8;
    
    public static final int BUTTONS_OK_CANCEL = 9;

    public static final int BUTTONS_OK = 1;
    
    /**
     * showMessage(Frame, Object, int) uses these type codes to pick a title; only MSG_ERROR gets a
     * different one.
     */
    public static final int MSG_INFO = 1;
    
    public static final int MSG_QUESTION = 2;
    
    public static final int MSG_WARNING = 3;
    
    public static final int MSG_ERROR = 4;
    
    public static final int MSG_PLAIN = 5;
    
    //-----------------------------------------------
    // Show message.
    //-----------------------------------------------
    
    public static final int showMessage(Frame frame, Object message, String title, int messageType, int buttonSet) {
    
        // A null message shows as empty text instead of failing.
        String msgText = message!=null ? message.toString() : "";
        Message msg = new Message();
        
        // Each supported set gets one label per button, in the order Yes, No, Cancel or Ok,
        // Cancel.
        switch (buttonSet) {
            case BUTTONS_OK: {
                msg.setButtonSet(BUTTONS_OK);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Ok")
                });
            } break;
            case BUTTONS_YES: {
                msg.setButtonSet(BUTTONS_YES);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Yes")
                });
            } break;
            case BUTTONS_CANCEL: {
                msg.setButtonSet(BUTTONS_CANCEL);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Canc")
                });
            } break;
            case BUTTONS_NO: {
                msg.setButtonSet(BUTTONS_NO);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_No")
                });
            } break;
            case BUTTONS_YES_NO: {
                msg.setButtonSet(BUTTONS_YES_NO);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Yes"),
                    LocaleManager.getTextMessage("CV_No")
                });
            } break;
            case BUTTONS_OK_CANCEL: {
                msg.setButtonSet(BUTTONS_OK_CANCEL);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Ok"),
                    LocaleManager.getTextMessage("CV_Canc")
                });
            } break;
            case BUTTONS_YES_NO_CANCEL: {
                msg.setButtonSet(BUTTONS_YES_NO_CANCEL);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Yes"),
                    LocaleManager.getTextMessage("CV_No"),
                    LocaleManager.getTextMessage("CV_Canc")
                });
            } break;
            // Unknown values, such as 0 or 10 (YES plus CANCEL), fall back to a single OK button.
            default: {
                msg.setButtonSet(BUTTONS_OK);
                msg.setLabels(new String[] {
                    LocaleManager.getTextMessage("CV_Ok")
                });           
            }
        } 
        
        msg.setFrame(frame);
        msg.setTitle(title);
        msg.setMessage(msgText);
        msg.show();
        
        int result = msg.getResult();
        // Each single-button code maps to itself and any other value passes through, so result is
        // returned exactly as Message reported it.
        switch (result) {
            case BUTTONS_OK: result = BUTTONS_OK; break;
            case BUTTONS_YES: result = BUTTONS_YES; break;
            case BUTTONS_NO: result = BUTTONS_NO; break;
            case BUTTONS_CANCEL: result = BUTTONS_CANCEL; break;
        }
        
        return result;
    }

    public static final int showMessage(Frame frame, Object message, String title, int messageType) {
        return showMessage(frame, message, title, messageType, BUTTONS_OK);
    }

    public static final int showMessage(Frame frame, Object message) {
        // Defaults: the CV_Clou_699 title, MSG_WARNING and an OK button only.
        return showMessage(frame, message, LocaleManager.getTextMessage("CV_Clou_699"), MSG_WARNING, BUTTONS_OK);
    }

    public static final int showMessage(Frame frame, Object message, String title) {
        return showMessage(frame, message, title, MSG_WARNING, BUTTONS_OK);
    }

    public static final int showMessage(Frame frame, Object message, int messageType) {
        String title;
        // Only MSG_ERROR gets the CV_Erro title; every other type, known or not, gets CV_Clou_699.
        switch (messageType) {
            case MSG_INFO: title = LocaleManager.getTextMessage("CV_Clou_699"); break;
            case MSG_QUESTION: title = LocaleManager.getTextMessage("CV_Clou_699"); break;
            case MSG_WARNING: title = LocaleManager.getTextMessage("CV_Clou_699"); break;
            case MSG_ERROR: title = LocaleManager.getTextMessage("CV_Erro"); break;
            case MSG_PLAIN: title = LocaleManager.getTextMessage("CV_Clou_699"); break;
            default: title = LocaleManager.getTextMessage("CV_Clou_699"); break;
        }
        return showMessage(frame, message, title, messageType, BUTTONS_OK);
    }
    
    /**
     * The private constructor means no instance is created outside this class; it is used through
     * its static methods.
     */
    private MessageDialogs() {
    }

}

// Stand-in for the JBCL Message: a modal message box whose buttons are flags OK=1, YES=2, NO=4, CANCEL=8.
package com.borland.jbcl.control;

import java.awt.Frame;
import javax.swing.JOptionPane;

public class Message {
  public static final int OK = 1;
  public static final int YES = 2;
  public static final int NO = 4;
  public static final int CANCEL = 8;
  private static final int[] FLAGS = {OK, YES, NO, CANCEL};
  private static final String[] DEFAULT_LABELS = {"OK", "Yes", "No", "Cancel"};

  private Frame frame;
  private String title = "";
  private String message = "";
  private int buttonSet = OK;
  private String[] labels;
  private int result;

  public Message() {
  }

  public Message(Frame frame, String title, String message) {
    this.frame = frame;
    this.title = title;
    this.message = message;
  }

  public void setFrame(Frame frame) {
    this.frame = frame;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /** Sum of the button flags to show. */
  public void setButtonSet(int buttonSet) {
    this.buttonSet = buttonSet;
  }

  /** Captions of the shown buttons, in the order OK, Yes, No, Cancel. */
  public void setLabels(String[] labels) {
    this.labels = labels;
  }

  /** Flag of the button pressed; closing the box counts as Cancel, or No, or the only button. */
  public int getResult() {
    return result;
  }

  /** Shows the box and waits until it is closed. */
  public void show() {
    int n = 0;
    for (int f : FLAGS)
      if ((buttonSet & f) != 0)
        n++;
    if (n == 0) {
      buttonSet = OK;
      n = 1;
    }
    int[] flags = new int[n];
    String[] captions = new String[n];
    for (int i = 0, k = 0; i < FLAGS.length; i++) {
      if ((buttonSet & FLAGS[i]) == 0)
        continue;
      flags[k] = FLAGS[i];
      captions[k] = labels != null && k < labels.length && labels[k] != null ? labels[k] : DEFAULT_LABELS[i];
      k++;
    }
    int choice = JOptionPane.showOptionDialog(frame, message, title, JOptionPane.DEFAULT_OPTION,
                                              JOptionPane.PLAIN_MESSAGE, null, captions, captions[0]);
    if (choice >= 0)
      result = flags[choice];
    else
      result = (buttonSet & CANCEL) != 0 ? CANCEL : (buttonSet & NO) != 0 ? NO : flags[0];
  }
}

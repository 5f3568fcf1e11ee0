// Stand-in for the ICE HTML browser bean: shows HTML pages in a Swing JEditorPane and follows their links.
package ice.htmlbrowser;

import java.io.IOException;
import java.net.URL;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

public class ICEBrowser extends JScrollPane {
  private final JEditorPane page = new JEditorPane();

  public ICEBrowser() {
    page.setEditable(false);
    page.setContentType("text/html");
    page.addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
        show(e.getURL());
    });
    setViewportView(page);
  }

  /** Loads and shows the page at the URL. */
  public void setCurrentLocation(String url) {
    try {
      show(new URL(url));
    } catch (IOException e) {
      page.setContentType("text/plain");
      page.setText(url + "\n\n" + e);
    }
  }

  private void show(URL url) {
    try {
      page.setPage(url);
    } catch (IOException e) {
      page.setContentType("text/plain");
      page.setText(url + "\n\n" + e);
    }
  }
}

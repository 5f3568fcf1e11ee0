/*
 * Starts a database-browsing interface either standalone or inside a host applet. The
 * three-argument constructor first checks that Swing can be loaded, then picks a look and feel
 * from the OS name and sends System.err to a log file. With no host applet it creates a u, sets
 * its icon, shows it and passes it the database names. With a host applet it stores the host and
 * connSource, then init clears the host and jbInit lays out a bevel panel holding a q.
 * setDatabases forwards to whichever of the two was built.
 */
package c8e.ce;

import c8e.cd.z;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DatabasesApplet extends Applet
{
  boolean packFrame = false;
  BorderLayout borderLayout1;
  m connSource;
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout2;
  BevelPanel bevelPanel1;
  c8e.ci.a images;
  /**
   * This is set only in standalone mode; setDatabases uses a non-null value to pick it as the
   * target.
   */
  u frame;
  /**
   * It is created lazily in jbInit, so it stays null until init has run.
   */
  q visualDatabasePanel1;
  /**
   * This is the container the layout is built in: the host applet, or this object itself when init
   * runs with none given.
   */
  Applet applet;

  //Construct the application
  public DatabasesApplet()
  {
    // This constructor does not check for Swing and leaves applet null, so a later init call
    // builds the layout inside this object.
    setLookAndFeel();
    redirectSystemErrToLog();
    this.connSource = new m();
  }

  public DatabasesApplet( String[] databases )
  {
    this( null, new m(), databases );
  }

  //Construct the application
  public DatabasesApplet( Applet applet, m connSource, String[] databases )
  {
  	// Without Swing, the modal AWT dialog blocks until it is closed, and then the process exits.
  	if ( ! swingInClasspath() ) System.exit(0);
  	
         setLookAndFeel();
      
        redirectSystemErrToLog();
      
        if (applet == null)
        {
        	frame = new u(connSource);
        	if (packFrame)
        		frame.pack();
        	else
        		frame.validate();

		    	images = new c8e.ci.a(null);
		    	
		    	frame.setIconImage( images.getSolbeTixIcon(this) );
		    	
        	frame.setVisible(true);
        	
        	frame.openDatabases( databases );
        }
        else
        {
        	this.applet = applet;
        	this.connSource = connSource;
        	// init runs here so the layout is built in the host applet rather than in this object.
        	init();
        }

  } // constructor

	public boolean swingInClasspath()
	{
		try
		{
			// Loading the class by name tests for Swing; any exception, not only a missing class,
			// counts as absent.
			Class.forName("javax.swing.UIManager");
			return true;
		}
		catch (Exception e)
		{
			showAWTErrorDialog();
		}
		
		return false;
	}
	
	public void showAWTErrorDialog()
	{
		Dialog dialog = new Dialog( new Frame(), p_.getTextMessage( "CV_Erro_28" ), true);
		dialog.setSize( 400, 150 );
		dialog.setLayout(new FlowLayout( FlowLayout.LEFT ) );
		
		dialog.add( new Label( p_.getTextMessage( "CV_TheSwinJarFi" ) ) );
		dialog.add( new Label( p_.getTextMessage( "CV_ForHelpInFix" ) ) );
		dialog.add( new TextField( "http://www.dbvendor.example/support/TechInfo/fyi_swing.html" ) );
		
		dialog.addWindowListener(new z());
		
		c8e.ci.a.centerOnScreen(dialog);
		
		dialog.show();
	}

	public void redirectSystemErrToLog()
	{
		try
		{
			// If this fails, for example because the log file cannot be opened, the error is
			// ignored and System.err is left unchanged.
			System.setErr(new t(f_.logFileName()));
		}
		catch(Exception e) {}	
	}
	
	public void setLookAndFeel()
	{
	  //Set the Look & Feel
	  try 
	  {
	  	String osName = System.getProperty("os.name").toUpperCase();
	  	
	  	// The Windows look and feel is used when the upper-cased OS name contains WIN, unless the
	  	// system property SolbeTix.forceMetal is true.
	  	if ( osName.indexOf("WIN") != -1 && ! Boolean.getBoolean("SolbeTix.forceMetal") )
	    	UIManager.setLookAndFeel(new WindowsLookAndFeel());
	    else
	    	UIManager.setLookAndFeel(new MetalLookAndFeel());
	   }
	  catch(Exception e) { e.printStackTrace(); }
	}
	
	public void fixWindowsColorsBug()
	{
	     //Fixing Windows color bug
	  try 
	  {
	    UIDefaults defs = UIManager.getDefaults();
	    Enumeration keys = defs.keys();
	    while(keys.hasMoreElements())
	    {
	      String key = (String)keys.nextElement();
	      Object value = defs.get(key);
	      // Every default whose value equals light gray is replaced with the system control color;
	      // all other entries keep their values.
	      if( value instanceof Color && ((Color)value).equals(Color.lightGray) )
	        defs.put( key, SystemColor.control );
	    }
	  }
	  catch(Exception e) { e.printStackTrace(); }	
	}


	/**
	* Starts the application; the arguments name the databases to open.
	**/

	public static void main(String[] args)
	{
		// No host applet is passed, so the constructor takes the standalone path and opens the
		// databases named in args.
		new DatabasesApplet(null, new m( true ), args);
	}

	public void setDatabases( Vector databases )
	{
		// When frame is null, the q panel must already exist, which means init must have run
		// first.
		if ( frame != null )
			frame.setDatabases( databases );
		else
			visualDatabasePanel1.setDatabases( databases );
	}
	
  //Initialize the applet
  public void init()
  {
    try
    {
     	if (applet == null)
   			applet = this;
			else
			{
				// The host applet is emptied and invalidated so jbInit rebuilds its contents; when
				// none was given, this object becomes the container.
				applet.removeAll();
				applet.invalidate();    			
			}
			jbInit();
			
			postInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception  
  {
    applet.setSize(new Dimension(650, 510));
    // The null checks let jbInit run again without replacing components that already exist.
    if( borderLayout1 == null ) borderLayout1 = new BorderLayout();
    applet.setLayout(borderLayout1);
    // flowLayout1 lays out this object itself, while borderLayout1 is used for the container that
    // holds the panel.
    this.setLayout(flowLayout1);
    applet.setBackground(SystemColor.control);
    if( borderLayout2 == null ) borderLayout2 = new BorderLayout();
    if( bevelPanel1 == null ) bevelPanel1 = new BevelPanel();
    
		bevelPanel1.setLayout( borderLayout2 );
    applet.add( bevelPanel1, BorderLayout.CENTER);
    
    if( visualDatabasePanel1 == null ) visualDatabasePanel1 = new q(this, connSource);
    bevelPanel1.add(visualDatabasePanel1, BorderLayout.CENTER);
    
		applet.validate();
		applet.repaint();
  
  }

	public void postInit()
	{
	}
	
  //Get Applet information
  public String getAppletInfo()
  {
    return "Databases";
  }

  //Get parameter info
  public String[][] getParameterInfo()
  {
    return null;
  }
}

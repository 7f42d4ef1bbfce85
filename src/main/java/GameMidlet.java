import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet 
{
	public static GameMidlet midlet;
	private Display display;
	public GameCanvas canvas;
	
	public GameMidlet()
	{
		// The static handle is set before the canvas is built, so it is already assigned while
		// GameCanvas is constructed.
		midlet = this;	
		display = Display.getDisplay(this);
		canvas = new GameCanvas(this);
	}
	
	protected void startApp()
	{		
		display.setCurrent(canvas);
	}
	
	/** The platform is requesting that the midlet enter the Paused state */
	protected void pauseApp()
	{
		notifyPaused();
	}
	
	/** The platform is requesting that the midlet enter the Destroyed state. */
	protected void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}	
	
	public void exit()
	{
		// The screen is cleared before the midlet reports itself destroyed.
		display.setCurrent(null);
		destroyApp(true);
	}		
}

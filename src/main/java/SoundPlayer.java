/*
 * Wraps two MMAPI players, one for music and one for effects, each built from a resource path in
 * the jar. prepareTrack and prepareSfx replace the player in their slot with one that is realized
 * and prefetched but not started. The play methods go through playSound, which replaces the music
 * player and starts it with a loop count, but only while GameCanvas.soundOff is 0. Every method
 * catches its own exceptions, so a missing or unplayable file only prints a message.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer
{
	Player musicPlayer,sfxPlayer;
	
	private String extension = "mid";

	/**
	 * Field initialisers run in textual order, so extension is already "mid" when these paths are
	 * built, and changing it changes every path.
	 */
	private String[] trackPaths =
	{
			"/sounds/title."+extension,
			"/sounds/challeng."+extension,
			"/sounds/gamewin."+extension,
			"/sounds/gamelose."+extension,
			"/sounds/highscore."+extension,
			"/sounds/four_six."+extension,
			"/sounds/out."+extension
	};
	
	public SoundPlayer()
	{
		// The title track is prepared but not started, because prepareTrack only realizes and
		// prefetches.
		prepareTrack(trackPaths[0]);
	}
	
	public final void prepareTrack(String trackPath) 
	{			
		try 
		{			
    		// The old player is stopped, deallocated and closed before the slot is refilled, so
    		// each slot holds at most one player.
    		if(musicPlayer!=null)
    		{
    			musicPlayer.stop();
    			musicPlayer.deallocate();
    			musicPlayer.close();
    			musicPlayer = null;
    		}
    		musicPlayer = Manager.createPlayer("".getClass().getResourceAsStream(trackPath), "audio/midi");	    		
    		musicPlayer.realize();	
    		musicPlayer.prefetch();	    		
		} 
		catch (Exception e) 
		{			
			System.out.println(" Playing Sound    "+e);
		}
	}
	
	public final void prepareSfx(String trackPath) 
	{			
		try 
		{			
    		if(sfxPlayer!=null)
    		{
    			sfxPlayer.stop();
    			sfxPlayer.deallocate();
    			sfxPlayer.close();
    			sfxPlayer = null;
    		}
    		sfxPlayer = Manager.createPlayer("".getClass().getResourceAsStream(trackPath), "audio/midi");	    		
    		sfxPlayer.realize();	
    		sfxPlayer.prefetch();	    		
		} 
		catch (Exception e) 
		{			
			System.out.println(" Playing Sound    "+e);
		}
	}
	
	private void playSound(String trackPath, String type, int count) 
	{ 		
	  // With sound off nothing happens, and the current music player is left untouched.
	  if(GameCanvas.soundOff==0)
      {			
		try 
		{ 			
    		if(musicPlayer!=null)
    		{				
    			musicPlayer.stop();
    			musicPlayer.deallocate();
    			musicPlayer.close();
    			musicPlayer = null;
    			System.out.println("plyr=null;");
    		}				
    		musicPlayer = Manager.createPlayer("".getClass().getResourceAsStream(trackPath), type);	    		
    		musicPlayer.realize();	
    		musicPlayer.prefetch();
    		// The loop count is set before start: callers pass -1 to repeat without end and 1 to
    		// play once.
    		musicPlayer.setLoopCount(count);			
    		System.out.println("plyr."+musicPlayer);
    		musicPlayer.start(); 			
		} 		
		catch (Exception e) 
		{			 
		    System.out.println(" Playing Sound :::::::   "+e);		  
		} 
	  }
	}	
	
	public final void stopAll()
	{
		if(musicPlayer!=null)
		{
			// A failure here is ignored, and the field then keeps its old player.
			try {
				musicPlayer.stop();
    			musicPlayer.deallocate();
    			musicPlayer.close();
    			musicPlayer = null;
			} catch (Exception e) 
			{
			}
		}
		if(sfxPlayer!=null)
		{
			try 
			{
				sfxPlayer.stop();
				sfxPlayer.deallocate();
				sfxPlayer.close();
				sfxPlayer = null;
			} 
			catch (Exception e) 
			{
			}
		}
	}		
	public final void playChallenge() 
	{
	   System.out.println("challenge sound ");
	   playSound(trackPaths[1],"audio/midi",-1);	 
	}
	public final void playHighScore() 
	{
	   System.out.println("comming in playHighScore");		   
	   playSound(trackPaths[4],"audio/midi",1);		 
	}			
	public final void playWin() 
	{
	   System.out.println("game win sound ");
	   playSound(trackPaths[2],"audio/midi",-1);		 
	}	
	public final void playLose() 
	{
		System.out.println("game lose sound ");
		playSound(trackPaths[3],"audio/midi",-1);		 
	}	
	public final void playFourSix() 
	{
		playSound(trackPaths[5],"audio/midi",1);	
	}	
	public final void playOut() 
	{
		playSound(trackPaths[6],"audio/midi",1);
		startLooping(1);
	}
	
	/**
	 * A null musicPlayer or a failing call is swallowed, and the loop count is set even with sound
	 * off, though start runs only with sound on.
	 */
	public final void startLooping(int count)
	{		
		try
		{			    			 					  					
			musicPlayer.setLoopCount(count);
			if(GameCanvas.soundOff==0)
			musicPlayer.start();				
		}
		catch(Exception e){}
	}		
}

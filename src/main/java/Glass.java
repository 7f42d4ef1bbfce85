import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * Class Represents Glass Coming from various sides.
 * Also it has methods to update glass coordinates and boundingbox coordinate and animate Glass shattering.
 *
 */
public final class Glass 
{
	long startTime;
	long elapsed;
	
	int x;//x-coordinate of Glass
	int y;//y-coordainte of Glass
	
	int speed; //Glass travelling speed

	private int width;//Width of the Glass . i.e 11
	private int height;//Height of the Glass . i.e 13
	byte phaseShow = 1; //Phase to show the glass.
	byte phaseBreak = 2;//Phase to show the glass shattering.
	byte phaseGone = 3;//Phase after shattering.
	byte phase; 
	
	/**
	 * BoundingBox of the glass, used for collisions.
	 */
	BoundingBox bounds;
	int delay;
	int breakType;
	int bottomY;
	
	/**
	 * randomize() picks an index from 0 to 14, so this array and y_array must each keep 15
	 * entries.
	 */
	private int[] x_array = {45,45,185,185, 0, 0,// entries 4 and 5 are replaced by random x values
		                   16,97,112,185,211, 25,3,210,215
	                      }; //x-coord for the glass to come from if using randomize method		                   
	
	private int[] y_array = {129,206,205,129, 0, 0, // entries 4 and 5 are replaced by random values
							271,273,272,271,276,
							129,206,205,129
						};//bottom y-coord for the glass if using randomize method
	
	private int frame;
	private int tick; 
	
	// Start points for glasses entering from the left (kinds 0 and 3) and from the right (kinds 2 and 5).
	private int kindZeroX = -10;
	private int kindZeroY = 107;
	
	
	private int kindThreeX = -10;
	private int kindThreeY = 181;
	
	
	private int kindTwoX = 250;
	private int kindTwoY = 107;
	
	private int kindFiveX = 250;
	private int kindFiveY = 181;
		
	/**
	 * Indexed by randomInRange(0, 3), so this array must keep exactly four entries.
	 */
	private int[]	duration = 						   {5000,6000,7000,8000};//How long (ms) a side glass waits at its pause point before moving on
	
	/**
	 * Indexed by randomInRange(0, 3). Kinds 0 and 3 start on the left, and kinds 2 and 5 start on
	 * the right.
	 */
	private byte[] kindArray = {0,3,5,2}; //Kinds a glass can be given by pickMove().
	
	private int mode;
	private int pauseX;	
	private byte target;	
	private byte state;
	private int index;
	private byte kind;	

	private int upperLimitA = 52;
	private int upperLimitB = 132;
	private int minX = -10;
	private int maxX = 330;
	
	//Next targets to choose from after a side glass has waited at its pause point.
	private byte[] lateralTargets5 =        {5,3},
					lateralTargets2 =       {2,0},
					lateralTargets3 =       {3,5},
					lateralTargets0 =       {0,2};
					 
	 
		/**
		 * Constructor to set the speed of all similar glasses
		 * store the  speed locally.
		 * 
		 */
		public Glass(int s,byte k) //s represent speed .
		{
			width = 11; 
			height = 13;
			x = -100;
			y = -100;
			kind = 3;
			speed = s;
			bounds = new BoundingBox(x,y,width,height);
			
			// The constructor always overwrites the field initialisers. Speed 4 starts rows 12 or 14
			// pixels lower than other speeds, for example kind 0 at y 111 instead of 99.
			if(speed == 4) 
			{
				kindZeroX = -10;
				kindZeroY = 111;
				
				
				kindThreeX = -10;
				kindThreeY = 185;
				
				
				kindTwoX = 250;
				kindTwoY = 111;
				
				kindFiveX = 250;
				kindFiveY = 185;              
			}
			
			else
			{ 
				kindZeroX = -10;
				kindZeroY = 99;
				
				
				kindThreeX = -10;
				kindThreeY = 171;
				
				
				kindTwoX = 250;
				kindTwoY = 99;
				
				kindFiveX = 250;
				kindFiveY = 171;  				
			}	
			// This replaces the placeholder position and kind set above with a real side start
			// point.
			pickMove();
		}
		

		/**
		 * Constructs a Glass object that comes from the top at a random position.
		 */
		public Glass(int k) 
		{
			width = 11; 
			height = 13;
			x = 60;
			y = -10;
			bounds = new BoundingBox(x,y,width,height);
			speed = 12;
			randomize();
		}
		
		final void collide(BoundingBox otherBox)
		{
			// A hit only counts while the glass waits at its pause point. It then restarts from a
			// freshly chosen side.
			if((state == 2) && otherBox.intersects(bounds))
			{
				GameData.glassHits++;
				pickMove();
			}
		}
		
		/**
		 * sets the random top coordinates of the glass 
		 * phase is set to show, which is 1.
		 */
		final void randomize() //randomises glass coordinates
		{
			// Indices 4 and 5 take random positions, and every other index takes its fixed pair
			// from the two arrays.
			index = GameCanvas.randomInRange(0, 14); //choose one out of the 15 coordinates in x_array and y_array 
			phase = phaseShow;
			
			
			if(index == 4)
			{
				 x = GameCanvas.randomInRange(90, 150);
				 bottomY = GameCanvas.randomInRange(131, 170);
			}
			else if(index == 5)
			{
				 x = GameCanvas.randomInRange(90, 150);
				 bottomY = GameCanvas.randomInRange(205, 240);
			}
			else
			{
				x = x_array[index];
				bottomY = y_array[index];
			}
			
			y = -10;
			delay = duration[GameCanvas.randomInRange(0, 3)];
		}

		/**
		 * Picks a random kind (entry side) and resets the glass to that side's start point.
		 */
		private void pickMove()
		{
			// The target is always the opposite side. Mode 1 stops at x = pauseX (20 to 220),
			// and mode 2 crosses without stopping.
			kind = kindArray[GameCanvas.randomInRange(0, 3)];
			delay = duration[GameCanvas.randomInRange(0, 3)];
			if(kind == 0)
			{
				mode = GameCanvas.randomInRange(1, 2);
				target = 2;
				if(mode == 1)
				{
					pauseX = GameCanvas.randomInRange(20, 220);
				}
				x = kindZeroX;
				y = kindZeroY;
			}
			else if(kind == 3)
			{
				mode = GameCanvas.randomInRange(1, 2);
				target = 5;
				if(mode == 1)
				{
					pauseX = GameCanvas.randomInRange(20, 220);
				}
				x = kindThreeX;
				y = kindThreeY;
			}
			else if(kind == 2)
			{
				mode = GameCanvas.randomInRange(1, 2);
				target = 0;
				if(mode == 1)
				{
					pauseX = GameCanvas.randomInRange(20, 220);
				}
				x = kindTwoX;
				y = kindTwoY;
			}
			else if(kind == 5)
			{
				mode = GameCanvas.randomInRange(1, 2);
				target = 3;
				if(mode == 1)
				{
					pauseX = GameCanvas.randomInRange(20, 220);
				}
				x = kindFiveX;
				y = kindFiveY;
			}
		}
		

		/**
		 * Draws the glass, or its shattering when it is in the break or gone phase.
		 */
		final void draw()
		{	
			// The image loads on first draw and is shared by all glasses. After a failed load the
			// field stays null and loading is tried again on the next draw.
			if(GameCanvas.glassShatter==null)
			{
				try 
				{								
					GameCanvas.glassShatter = Image.createImage("/GlassShatter.png");									
				} 
				catch (Exception exp) 
				{	
					exp.printStackTrace();
					System.out.println("GlassShatter::: image loading"+exp);
				}
			}
			if(phase == phaseBreak || phase == phaseGone)
			{				
				if(breakType == 4)
					{
	    				// The clip exposes one window of the sprite sheet, and the sheet is drawn
	    				// offset so only that frame shows. The full 240x320 clip is restored
	    				// afterwards.
	    				GameCanvas.graphics.setClip(x,bottomY+9, 12, 5);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-2, bottomY-38+9, Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(x-3,y + 4, 14, 8);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-3, y-29+4, Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(0,0, 240, 320);
					}	
				else if(breakType == 3 || breakType == 2 || breakType == 1)
					{
	    				GameCanvas.graphics.setClip(x,bottomY+9, 12, 5);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-2, bottomY-38+9, Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(x,y, GameData.spriteWidths[GameData.spriteIndex], GameData.spriteHeights[GameData.spriteIndex]);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-GameData.spriteOffsetXs[GameData.spriteIndex], y-GameData.spriteOffsetYs[GameData.spriteIndex], Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(0,0, 240, 320);
					}
				else
					{
	    				GameCanvas.graphics.setClip(x,bottomY+9, 12, 5);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-2, bottomY-38+9, Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(x, y, GameData.spriteWidths[GameData.spriteIndex], GameData.spriteHeights[GameData.spriteIndex]);
	    				GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-GameData.spriteOffsetXs[GameData.spriteIndex], y-GameData.spriteOffsetYs[GameData.spriteIndex], Graphics.LEFT|Graphics.TOP);
	    				
	    				GameCanvas.graphics.setClip(0,0, 240, 320);
					}
			}
			else if(phase == phaseShow)
			{
    			GameCanvas.graphics.setClip(x,y, GameData.spriteWidths[GameData.spriteIndex], GameData.spriteHeights[GameData.spriteIndex]);
    			GameCanvas.graphics.drawImage(GameCanvas.glassShatter, x-GameData.spriteOffsetXs[GameData.spriteIndex], y-GameData.spriteOffsetYs[GameData.spriteIndex], Graphics.LEFT|Graphics.TOP);
    			GameCanvas.graphics.setClip(0,0, 240, 320);
			}
		}
		
		final void animate()
		{
			if(state == 1)
			{
				tick++;
				// The frame advances every second tick and cycles 0 to 3 across a strip of
				// 11-pixel frames, so frame 2 is drawn at x-22.
				if(tick % 2 == 0)
				{
					frame++;
					if(frame > 3)
					{
						frame = 0;
					}
				}
    			GameCanvas.graphics.setClip(x,y, width, height);
    			GameCanvas.graphics.drawImage(GameCanvas.rollingBall, x-frame*width, y, Graphics.LEFT|Graphics.TOP);
    			GameCanvas.graphics.setClip(0,0, 240, 320);
				return;
			}
			
			else if(state == 2)
			{
				// A waiting glass always shows frame 0.
				frame = 0;
    			GameCanvas.graphics.setClip(x,y, width, height);
    			GameCanvas.graphics.drawImage(GameCanvas.rollingBall, x-frame*width, y, Graphics.LEFT|Graphics.TOP);
    			GameCanvas.graphics.setClip(0,0, 240, 320);
				return;
			}
		}
		
		/**
		 * Moves the glass according to its kind, target and mode and updates the bounding box.
		 * A side glass in mode 1 stops at its pause point and waits for some time before choosing its next target.
		 */
		final void update()
		{
			// The bounds take the position from before this update's move, so they trail the drawn
			// glass by one step.
			bounds.x = x;
			bounds.y = y;
			if(kind == 0)
			{
				if(target == 0)
				{
					state = 1;
					if(x > minX)
					{
						x -= speed;
					}
					else
					{
						pickMove();
						return;
					}
				}
				if(target == 2)
				{
					if(mode == 2)
					{
						state = 1;
						if(x < kindTwoX)
						{
							x += speed;
						}
						else
						{
							pickMove();
							return;
						}
					}
					else if(mode == 1)
					{
						// startTime is refreshed on every moving step, so the wait is measured
						// from the last step before the pause point.
						if(x < pauseX)
						{
							x+= speed; 
							startTime = System.currentTimeMillis();
							state = 1; //Animation of rolling Ball
						}
						else
						{
							state = 2;//glass waits at its pause point
							elapsed = System.currentTimeMillis() - startTime;
							// delay is 5000 to 8000 ms, chosen in pickMove().
							if(elapsed > delay)
							{
								// Target 0 turns back and leaves at minX, while target 2 switches
								// to mode 2 and keeps crossing.
								target = lateralTargets0[GameCanvas.randomInRange(0, 1)];
								if(target == 2)
								{
									mode = 2;
								}
							}
							return;
						}
						
					}
					
				}
			}
			
			else if(kind == 3) //default kind in constructor.
			{
				if(target == 3)
				{
					state = 1;
					if(x > minX)
					{
						x -= speed;
					}
					else
					{
						pickMove();
						return;
					}
				}
				else if(target == 5)
				{
					if(mode == 2)
					{
						state = 1;
						if(x < kindFiveX)
						{
							x += speed;
						}
						else
						{
							pickMove();
							return;
						}
					}
					else if(mode == 1)
					{
						if(x < pauseX)
						{
							state = 1; 
							x += speed; 
							startTime = System.currentTimeMillis();
						}
						else
						{
							state = 2; //glass waits at its pause point
							elapsed = System.currentTimeMillis() - startTime;
							if(elapsed > delay)
							{
								// Target 3 turns back and leaves at minX.
								target = lateralTargets3[GameCanvas.randomInRange(0, 1)];
								if(target == 5)
								{
									mode = 2;
								}
							}
							return;
						}
						
					}
					
				}
			}				
			else if(kind == 2)//reverse to kind 0
			{
				if(target == 2)
				{
					state = 1;
					// A right-moving glass leaves and restarts only once x reaches maxX (330).
					if(x < maxX) 
					{
						x += speed;
					}
					else
					{
						pickMove();
						return;
					}
				}
				else if(target == 0)
				{
					if(mode == 2)
					{
						state = 1;
						if(x > kindZeroX)
						{
							x -= speed;
						}
						else
						{
							pickMove();
							return;
						}
					}
					else if(mode == 1)
					{
						// A right-side glass moves left, so it stops once x drops to pauseX or
						// below.
						if(x > pauseX)
						{
							state = 1; 
							x -= speed; 
							startTime = System.currentTimeMillis();
						}
						else
						{
							state = 2; //glass waits at its pause point
							elapsed = System.currentTimeMillis() - startTime;
							if(elapsed > delay)
							{
								target = lateralTargets2[GameCanvas.randomInRange(0, 1)];//choose = 0 or 2
								if(target == 0)
								{
									mode = 2;
								}
							}
						}
						// This return runs both while moving and while waiting; the bounds were already
						// set to the pre-move position at the top of update().
						return;
					}
				}
				
			}
			else if(kind == 5) //reverse to kind 3.
			{
				if(target == 5)
				{
					state = 1;									
					if(x < maxX)
					{
						x += speed;
					}
					else
					{
						pickMove();
						return;
					}
				}
				else if(target == 3)
				{
					if(mode == 2)
					{
						state = 1;
						if(x > kindThreeX)
						{
							x -= speed;
						}
						else
						{
							pickMove();
							return;
						}
					}
					else if(mode == 1)
					{
						if(x > pauseX)
						{
							state = 1; 
							x -= speed; 
							startTime = System.currentTimeMillis();
						}
						else
						{
							state = 2; //glass waits at its pause point
							elapsed = System.currentTimeMillis() - startTime;
							if(elapsed > delay)
							{
								target = lateralTargets5[GameCanvas.randomInRange(0, 1)];//choose= 5 or 3
								if(target == 3)
								{
									mode = 2;
								}
							}
						}
						return;
					}
				}
				
			}				
			
			else if(kind == 6)
			{							
				if(target == 0)
				{
					if(x > minX)
					{
						x -= speed;
					}
					else
					{
						pickMove();
					}
				}
				if(target == 1)
				{
					if(y > upperLimitA)
					{
						y -= speed;
					}
					else
					{
						logTermination();
					}
				}
				else if(target == 2)
				{
					if(x < kindTwoX) 
					{
						x += speed;
					}
					else
					{
						pickMove();
					}
				}
				else if(target == 4)
				{
					if(y > upperLimitB)
					{
						y -= speed;
					}
					else
					{
						logTermination();
					}
				}
				else if(target == 3)
				{
					if(x > minX)
					{
						x -= speed;
					}
					else
					{
						pickMove();
					}
				}
				else if(target == 6)
				{
					pickMove();
				}
				else if(target == 5)
				{					
					if(x < maxX)
					{
						x += speed;
					}
					else
					{
						pickMove();
					}
				}
					
			}
		}
		
		private void logTermination()
		{
			System.out.println("termination_Point:::"+target);
			System.out.println("termination_Point==="+target);
		}
		
	}

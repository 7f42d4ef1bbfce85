public final class BoundingBox {

	int x,y,width,height;

    public BoundingBox(int _x,int _y,int _width, int _height)
    {
    	this.x = _x;       /** The X Coordinate of the bounding box */
    	this.y = _y;       /** The Y Coordinate of the bounding box */
    	this.width = _width;   /** The width of the bounding box */
    	this.height = _height; /** The height of the bounding box */   	
    } 


	/**
	 * True when any corner of either box lies inside the other. Two boxes that cross without any
	 * corner inside the other return false.
	 */
	final boolean intersects(BoundingBox otherBox)
	{
		
		// Check 4 corners of this box to see if any of them lie within the other box
		if( containsPoint(otherBox, x, y ) ||
	                containsPoint(otherBox, x+width, y ) ||
	                containsPoint(otherBox, x, y+height ) ||
	                containsPoint(otherBox, x+width, y+height ) )
	        {
	            return true;
	        }


	    // Check 4 corners of otherBox to see if any of them lie within this box
		int x2 = otherBox.x;
		int y2 = otherBox.y;
		int width2 = otherBox.width;
		int height2 = otherBox.height;
		if( containsPoint(this, x2, y2 ) ||
	                containsPoint(this, x2+width2, y2 ) ||
	                containsPoint(this, x2, y2+height2 ) ||
	                containsPoint(this, x2+width2, y2+height2 ) )
	        {
	            return true;
	        }

	        return false;
	    }   
	 
	private static boolean containsPoint(BoundingBox box, int px, int py)
	{
		int x1 = box.x;
		int y1 = box.y;
		int width1 = box.width;
		int height1 = box.height;
		// The edges are inclusive, so a box at x 0 with width 11 contains px 11, and boxes that
		// only touch count as intersecting.
		if( px >= x1 && px <= x1+width1 && py >= y1 && py <= y1+height1 )
	        return true;
	    
	    return false;
    }
}

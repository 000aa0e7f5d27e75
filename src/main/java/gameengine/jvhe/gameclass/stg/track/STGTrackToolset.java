/*
 * Static geometry helpers for track motion. They split a speed into per-step x and y velocity
 * along a segment, give the y on a segment's line for a given x, and convert linear speed into
 * degrees per step on a circle.
 */
package gameengine.jvhe.gameclass.stg.track;

import toolset.java.math.geometry.shape.CPoint;

public class STGTrackToolset {
	/**
	 * The direction comes from atan of the slope, or π/2 for a vertical segment. The signs are
	 * then chosen from where the end lies relative to the start. For example, start (0,0) and end
	 * (30,40) at speed 5 give angle 0.927 and velocity (3, 4).
	 */
	public static float[] speed(CPoint startPoint, CPoint endPoint, float speed) {
	    float[] speeds = new float[2];
	    float angle;
	    if (endPoint.x() == startPoint.x())
			angle = 1.5707964F;
		else 
			angle = (float)Math.atan((endPoint.y() - startPoint.y()) / (endPoint.x() - startPoint.x()));
	    if (endPoint.y() == startPoint.y()) {
		    if (endPoint.x() < startPoint.x()){ 
		    	speeds[0] = -(float)(speed * Math.cos(angle));
		    }else {
		    	speeds[0] = (float)(speed * Math.cos(angle));
		    }
		    speeds[1] = 0;
	    }else if (endPoint.x() == startPoint.x()) {
		    speeds[0] = 0;
		    if (endPoint.y() < startPoint.y()){ 
		    	speeds[1] = -(float)(speed * Math.sin(angle));
		    }else{
		    	speeds[1] = (float)(speed * Math.sin(angle));
		    }
	    }else if ((endPoint.x() > startPoint.x()) && (endPoint.y() < startPoint.y())) {
		    speeds[0] = (float)(speed * Math.cos(angle));
		    speeds[1] = (float)(speed * Math.sin(angle));
	    }else if ((endPoint.x() < startPoint.x()) && (endPoint.y() < startPoint.y())) {
		    speeds[0] = -(float)(speed * Math.cos(angle));
		    speeds[1] = -(float)(speed * Math.sin(angle));
	    }else if ((endPoint.x() < startPoint.x()) && (endPoint.y() > startPoint.y())) {
		    speeds[0] = -(float)(speed * Math.cos(angle));
		    speeds[1] = -(float)(speed * Math.sin(angle));
	    }else if ((endPoint.x() > startPoint.x()) && (endPoint.y() > startPoint.y())) {
		    speeds[0] = (float)(speed * Math.cos(angle));
		    speeds[1] = (float)(speed * Math.sin(angle));
	    }else {
		    speeds[0] = (float)(speed * Math.sin(angle));
		    speeds[1] = (float)(speed * Math.cos(angle));
	    }
	    return speeds;
	}
	
	public static float straightTracks(CPoint startPoint, CPoint endPoint, float x)
	{
	    float y;
	    if (endPoint.x() == startPoint.x())
		     y = startPoint.y();
	    else {
	      // Line equation through both points. A vertical segment returns the start's y.
	      y = (x - startPoint.x()) * (endPoint.y() - startPoint.y()) / (endPoint.x() - startPoint.x()) + startPoint.y();
	    }
	    return y;
	}
	
	public static float getAngleSpeed(float speed, float r)
	{
	    float PI = 3.1415927F;
	    // This is speed / r radians converted to degrees. For example, speed 3 and radius 60 give
	    // about 2.86 degrees per step.
	    return 180.0F * speed / (PI * r);
	}
}

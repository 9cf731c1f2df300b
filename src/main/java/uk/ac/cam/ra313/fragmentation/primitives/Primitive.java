/*
 * Base class for fitted primitives. It keeps its own ordered list of the input points, derives the
 * drawn path length and the start time from them, and leaves the fitted distance and length to
 * subclasses. The IShape members for strokes, sub-shapes, IDs and labels throw
 * UnsupportedOperationException, except getStrokes, which returns an empty list.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShape;
import org.ladder.core.sketch.IStroke;

public abstract class Primitive implements IShape,Cloneable {
    
    /**
     * Kept in drawing order; subclass constructors read it right after super returns.
     */
    protected List<IPoint> points;
    public Primitive(List<IPoint> aPoints) {
        // Copies the list, so later changes to the caller's list do not reach the primitive,
        // though the point objects are shared.
        points = new ArrayList<IPoint>(aPoints);
    }
    
    public abstract double distance(IPoint p);
    
    /**
     * A new list on each call, so callers can edit it without changing the primitive.
     */
    public List<IPoint> getOriginalPoints() {
        
        return new ArrayList<IPoint>(points);
    }
    
    public int getNumPoints() {
        return points.size();
    }
    
    public abstract double getLength();
    
    /**
     * Sums the distances between consecutive points: (0,0), (3,4), (3,10) gives 5+6=11, and zero
     * or one point gives 0.
     */
    public double getOriginalLength() {
        double l=0; 
        
        for (int i=1; i<points.size(); i++) {
            l+=points.get(i).distance(points.get(i-1));
        }
        return l;
    }
    
    /**
     * Uses the first point's time, so it throws on an empty point list.
     */
    public long getTime() {
        return points.get(0).getTime();
    }

    public Object clone() {
        throw new UnsupportedOperationException(); }

    public void addStroke(IStroke stroke) {
        throw new UnsupportedOperationException(); } 

    public IStroke getFirstStroke() {
        throw new UnsupportedOperationException(); }

    public IStroke getLastStroke() {
        throw new UnsupportedOperationException(); }

    public IStroke getStroke(int index) {
        throw new UnsupportedOperationException(); }

    public void setStrokes(List<IStroke> strokes) {
        throw new UnsupportedOperationException(); }

    /**
     * Returns a new empty list rather than throwing, so callers that walk the strokes see none.
     */
    public List<IStroke> getStrokes() {
        return new ArrayList<IStroke>(); }

    public IShape getSubShape(int index) {
        throw new UnsupportedOperationException(); }

    public void setSubShapes(List<IShape> subShapes) {
        throw new UnsupportedOperationException(); }

    public List<IShape> getSubShapes() {
        throw new UnsupportedOperationException(); }

    public UUID getID() {
        throw new UnsupportedOperationException(); }

    public void setLabel(String label) {
        throw new UnsupportedOperationException(); }

    public String getLabel() {
        throw new UnsupportedOperationException(); }

    public void flagExternalUpdate() {
        throw new UnsupportedOperationException(); }

    public int compareTo(IShape shape) {
        throw new UnsupportedOperationException(); }
    
}

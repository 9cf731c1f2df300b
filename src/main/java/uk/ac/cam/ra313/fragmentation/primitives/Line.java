/*
 * Models a stroke as the straight segment between its first and last points; the points in between
 * stay only in Primitive's list. A unit normal worked out once in the constructor drives distance,
 * which gives the perpendicular distance to the infinite line through both ends. When the ends
 * round to the same spot, the normal is (0,0) and distance falls back to the distance to the end
 * point. The drawing methods expose the segment as a Line2D and its bounding box, and their
 * setters throw.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.awt.Color;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.List;

import org.ladder.core.sketch.BoundingBox;
import org.ladder.core.sketch.IBeautifiable;
import org.ladder.core.sketch.IDrawingAttributes;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShapePainter;
import org.ladder.core.sketch.Point;

public class Line extends Primitive implements IDrawingAttributes,IBeautifiable {
    private IPoint start;
    private IPoint end;
    /**
     * Unit vector perpendicular to start→end, or (0,0) when both components of that direction
     * round to zero.
     */
    private IPoint normal;
    
    /**
     * Needs a non-empty list; a single point makes start and end the same point.
     */
    public Line(List<IPoint> aPoints) {
        super(aPoints);
        start = points.get(0);
        end   = points.get(points.size()-1);
        // Must run after start and end are set, since the normal is computed from them.
        setLineNormal();
    }

    /**
     * With start (0,0) and end (3,4) the normal is (0.8,-0.6), so point (3,0) gives |0·0.8 +
     * (-4)·(-0.6)| = 2.4.
     */
    @Override
    public double distance(IPoint p) {
        
        // This is true only for the (0,0) normal, because a unit vector always has a component of
        // magnitude at least about 0.707, which never rounds to zero.
        if (Math.round(normal.getX())==0 && Math.round(normal.getY())==0) {
            
            // start and end (almost) coincide: distance to the end point
            
            return Math.sqrt(Math.pow(p.getX()-end.getX(),2)+Math.pow(p.getY()-end.getY(),2));
        } else
            // perpendicular distance to the line through start and end
            
        return Math.abs((p.getX()-end.getX())*normal.getX()+(p.getY()-end.getY())*normal.getY());
        
    }

    @Override
    public double getLength() {
        // Straight distance between the ends, unlike getOriginalLength, which follows every point.
        return start.distance(end);
    }

    private void setLineNormal() {
        double lineX = end.getX()-start.getX();
        double lineY = end.getY()-start.getY();
        
        // A direction such as (0.4,-0.3) rounds to (0,0), so ends less than half a unit apart on
        // each axis count as one point.
        if (Math.round(lineX)==0&&Math.round(lineY)==0) {
            normal = new Point(0,0,0);
            
        } else
            normal = new Point(lineY/Math.sqrt(Math.pow(lineX,2)+Math.pow(lineY,2)),
                                    -lineX/Math.sqrt(Math.pow(lineX,2)+Math.pow(lineY,2)),
                                    0);
        
    }

    public IPoint getStart() {
        return start;
    }

    public IPoint getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return new StringBuilder("line: st=(").append(start.getX()).append(",").append(start.getY()).append("), end=(").append(end.getX()).append(",").append(end.getY()).append(")").toString();
    }

    @Override
    public BoundingBox getBoundingBox() {
        // min and max are needed because start may lie to the right of or below end.
        return new BoundingBox(Math.min(start.getX(),end.getX()),Math.min(start.getY(),end.getY()),
                                Math.max(start.getX(),end.getX()),Math.max(start.getY(),end.getY()));
    }

    @Override
    public Type getBeautificationType() {
        return IBeautifiable.Type.SHAPE;
    }

    @Override
    public Shape getBeautifiedShape() {
        return new Line2D.Double(start.getX(),start.getY(),end.getX(),end.getY());
    }

    public IShapePainter getBeautifiedShapePainter() {
        return null;
    }

    public Image getBeautifiedImage() {
        throw new UnsupportedOperationException();
    }

    public BoundingBox getBeautifiedImageBoundingBox() {
        throw new UnsupportedOperationException();
    }

    public void setBeautificationType(Type type) {
        throw new UnsupportedOperationException(); 
    }

    public void setBeautifiedImage(Image image, BoundingBox boundingBox) {
        throw new UnsupportedOperationException();
    }

    public void setBeautifiedShape(Shape shape) {
        throw new UnsupportedOperationException(); 
    }

    public void setBeautifiedShapePainter(IShapePainter panp) {
        throw new UnsupportedOperationException();
    }

    /**
     * A new fixed dark red is returned on each call.
     */
    public Color getColor() {
        return new Color(160, 0,0);
    }

    public Boolean isVisible() {
        return true;
    }

    public void setColor(Color color) {
        throw new UnsupportedOperationException();
    }

    public void setVisible(boolean bln) {
        throw new UnsupportedOperationException();
    }

    
}

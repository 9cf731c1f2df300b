/*
 * Fits an axis-aligned ellipse to a stroke's points from their extreme x and y values and measures
 * how far the stroke winds around the fitted centre. The centre, the semi-axes and that winding
 * (extent) are fixed in the constructor and never change afterwards. distance uses the extent to
 * ignore arcs that wind too little, otherwise it samples the outline. The drawing and
 * beautification methods describe the same ellipse as a bounding box or an Ellipse2D, and their
 * setters throw.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.awt.Color;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.util.List;

import org.ladder.core.sketch.BoundingBox;
import org.ladder.core.sketch.IBeautifiable;
import org.ladder.core.sketch.IDrawingAttributes;
import org.ladder.core.sketch.IPoint;
import org.ladder.core.sketch.IShapePainter;
import org.ladder.core.sketch.Point;

public class Ellipse extends Primitive implements IDrawingAttributes,IBeautifiable {
    private IPoint centre;
    private double a;            // semi-axis along x
    private double b;            // semi-axis along y
    /**
     * Signed total angle in radians swept by consecutive points around the centre, clamped to the
     * range -2π to 2π.
     */
    private double extent;
    /**
     * Compared with the absolute extent in distance; below it the ellipse is treated as infinitely
     * far from every point.
     */
    private double minimalEllipseExtent;
    
    /**
     * Builds a new Point from x, y and time, so the extremes tracked below are separate objects
     * from the stroke's points.
     */
    private static IPoint copyPoint(IPoint p) {
        
        return new Point(p.getX(),p.getY(),p.getTime());
        
    }
    
    /**
     * Needs at least one point, because points.get(0) throws on an empty list.
     */
    public Ellipse(List<IPoint> aPoints,double aMinimalEllipseExtent) { 
        super(aPoints);
        minimalEllipseExtent=aMinimalEllipseExtent;
        int n = points.size();
        
        // All four extremes start at the first point, and the strict comparisons below keep the
        // earliest point on ties.
        IPoint left  = copyPoint(points.get(0));
        IPoint right = copyPoint(points.get(0));
        IPoint up    = copyPoint(points.get(0));
        IPoint down  = copyPoint(points.get(0));
        
        for (int pI=1; pI<n; pI++) {
            IPoint p = points.get(pI);
            if (p.getX()<left.getX()) {
                left = copyPoint(p);
            }
            if (p.getX()>right.getX()) {
                right = copyPoint(p);
            }
            if (p.getY()<up.getY()) {
                up = copyPoint(p);
            }
            if (p.getY()>down.getY()) {
                down = copyPoint(p);
            }
        }
        
        // The centre is the midpoint of the points' bounding box, not their mean: x from 0 to 10
        // and y from 2 to 6 give centre (5,4), a=5 and b=2.
        centre = new Point((left.getX()+right.getX())/2,(up.getY()+down.getY())/2,points.get(0).getTime());
        a = Math.abs(left.getX()-right.getX())/2;
        b = Math.abs(up.getY()  -down.getY() )/2;
        
        // calculating extent: accumulated signed angle swept around the centre
        
        double angle = 0;
        int di=1; 
        for (int i=di; i<n;i+=di) {
            // A difference of two atan2 results lies between -2π and 2π, and the folds below bring
            // it to a single short step, so moving from 170° to -170° counts as +20° rather than
            // -340°.
            double dangle =Math.atan2((points.get(i).getY()-centre.getY()), (points.get(i).getX()-centre.getX())) - Math.atan2((points.get(i-di).getY()-centre.getY()), (points.get(i-di).getX()-centre.getX()));
            
            if (dangle>=Math.PI)
                dangle -=(2*Math.PI);
            if (dangle<=-Math.PI)
                dangle +=(2*Math.PI);
            angle+=dangle;
        }

        
        // Clamping makes any stroke that goes round more than once count as exactly one turn, so
        // 1.5 turns (3π) becomes 2π.
        extent = angle;
        if (extent>=2*Math.PI) extent=(2*Math.PI);
        else
        if (extent<=-2*Math.PI) extent=-(2*Math.PI);
        
    }

    @Override
    public double distance(IPoint p) {
        
        // With a threshold of 1.5π, a stroke sweeping only half a turn (π) returns infinity, so it
        // never wins as the nearest primitive.
        if (minimalEllipseExtent>Math.abs(extent))
            return Double.POSITIVE_INFINITY;
        
        
        double minimal=Double.POSITIVE_INFINITY;
        
        // Checks 360 outline samples one degree apart, so the result is the distance to the
        // nearest sample, and the gap between samples widens as a and b grow.
        for (double angle=0; angle<2*Math.PI; angle+=Math.PI/180) {
            
            minimal = Math.min(minimal, p.distance(new Point(centre.getX()+a*Math.cos(angle),centre.getY()+b*Math.sin(angle),0))); 
        }
        
        return minimal;
    }

    @Override
    public double getLength() {

        // Ramanujan's perimeter approximation; with a=b=r it gives π(6r-4r)=2πr, the exact circle
        // circumference.
        return Math.PI*(3*(a+b)-Math.sqrt((3*a+b)*(a+3*b)));
        
    }

    public IPoint getCentre() {
        return centre;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getExtent() {
        return extent;
    }

    @Override
    public String toString() {

        return new StringBuilder("ellipse: c=(").append(centre.getX()).append(",").append(centre.getY()).append("), a=").append(a).append(" b=").append(b).toString();

    }

    /**
     * Because a and b come from the extreme points, this box matches the bounding box of the
     * points themselves.
     */
    @Override
    public BoundingBox getBoundingBox() {
        return new BoundingBox(centre.getX()-a,centre.getY()-b,
                               centre.getX()+a,centre.getY()+b);         
    }

    @Override
    public Type getBeautificationType() {
        return IBeautifiable.Type.SHAPE;
    }

    @Override
    public Shape getBeautifiedShape() {
        // Ellipse2D takes the upper-left corner plus width and height, hence the centre minus the
        // semi-axes and the doubled axes.
        return new Ellipse2D.Double(centre.getX()-a,centre.getY()-b,2*a,2*b);
        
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
     * A new fixed dark blue is returned on each call.
     */
    public Color getColor() {
        return new Color(0, 0, 160);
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

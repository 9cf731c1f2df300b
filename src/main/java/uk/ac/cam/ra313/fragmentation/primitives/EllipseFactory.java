/*
 * Builds Ellipse primitives from point lists, giving each the minimal extent fixed when the
 * factory was constructed, and reports Ellipse as its product class.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.List;

import org.ladder.core.sketch.IPoint;

public class EllipseFactory implements IPrimitiveFactory{
    private double minimalEllipseExtent;
    
    @Override
    public Class<? extends Primitive> getPrimitiveClass() {
        return Ellipse.class;
    }

    @Override
    public Primitive create(List<IPoint> aPoints) {
        return new Ellipse(aPoints,minimalEllipseExtent);
    }

    public EllipseFactory(double aMinimalEllipseExtent) {
        minimalEllipseExtent=aMinimalEllipseExtent;
    }
}

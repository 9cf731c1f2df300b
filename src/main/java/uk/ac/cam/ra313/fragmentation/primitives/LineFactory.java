/*
 * Builds Line primitives from point lists with no extra settings and reports Line as its product
 * class.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.List;

import org.ladder.core.sketch.IPoint;

public class LineFactory implements IPrimitiveFactory{

    @Override
    public Class<? extends Primitive> getPrimitiveClass() {
        return Line.class;
    }

    @Override
    public Primitive create(List<IPoint> aPoints) {
        return new Line(aPoints);
    }
}

/*
 * Contract for building one kind of primitive from a point list and naming the class it builds.
 */
package uk.ac.cam.ra313.fragmentation.primitives;

import java.util.List;

import org.ladder.core.sketch.IPoint;

public interface IPrimitiveFactory {
    
    public Class<? extends Primitive> getPrimitiveClass();
    
    public Primitive create(List<IPoint> aPoints);   
}
